/*
 * Maps one clip row between Java fields and a SQLite table. Static key strings name the columns,
 * createTableSql builds the table from them with an autoincrement _id, and toContentValues copies
 * each field under the same key. Because the keys are public, static and not final, reassigning
 * one changes both the schema and the values map.
 */
package db;

import android.content.ContentValues;

public class ClipRecord {
    public static String userIdKey = "userId";
    public static String clipIdKey = "clipId";
    public static String clipNameKey = "clipName";
    public static String titleKey = "title";
    public static String contentKey = "content";
    public static String imageIdsKey = "imageIds";
    public static String hasContactKey = "hasContact";
    public static String contactNameKey = "contactName";
    public static String contactAddrKey = "contactAddr";
    public static String contactTelKey = "contactTel";
    public static String linkUrlKey = "linkUrl";
    public static String linkTitleKey = "linkTitle";
    public static String linkDescKey = "linkDesc";
    public static String linkImgKey = "linkImg";
    public static String linkTypeKey = "linkType";
    public static String uploadStatKey = "uploadStat";
    public static String timeStampKey = "timeStamp";

    public String userId;
    public String clipId;
    public String clipName;
    public String title;
    public String content;
    public String imageIds;
    /**
     * An int, stored in an INTEGER column, like linkType.
     */
    public int hasContact;
    public String contactName;
    public String contactAddr;
    public String contactTel;
    public String linkUrl;
    public String linkTitle;
    public String linkDesc;
    public String linkImg;
    public int linkType;
    public String uploadStat;
    public String timeStamp;

    /**
     * The table name is joined into the SQL as it is given. IF NOT EXISTS makes a repeat call
     * leave an existing table alone, even if its columns differ from these.
     */
    public static String createTableSql(String name) {
        return "CREATE TABLE IF NOT EXISTS " + name + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + userIdKey + " VARCHAR,"
                + clipIdKey + " VARCHAR,"
                + clipNameKey + " VARCHAR,"
                + titleKey + " VARCHAR,"
                + contentKey + " VARCHAR,"
                + imageIdsKey + " VARCHAR,"
                + hasContactKey + " INTEGER,"
                + contactNameKey + " VARCHAR,"
                + contactAddrKey + " VARCHAR,"
                + contactTelKey + " VARCHAR,"
                + linkUrlKey + " VARCHAR,"
                + linkTitleKey + " VARCHAR,"
                + linkDescKey + " VARCHAR,"
                + linkImgKey + " VARCHAR,"
                + linkTypeKey + " INTEGER,"
                + uploadStatKey + " VARCHAR,"
                + timeStampKey + " VARCHAR)";
    }

    /**
     * _id is left out, so SQLite assigns it on insert. Null String fields are put as nulls, and
     * the two ints are always written, as 0 when unset.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(userIdKey, userId);
        cv.put(clipIdKey, clipId);
        cv.put(clipNameKey, clipName);
        cv.put(titleKey, title);
        cv.put(contentKey, content);
        cv.put(imageIdsKey, imageIds);
        cv.put(hasContactKey, hasContact);
        cv.put(contactNameKey, contactName);
        cv.put(contactAddrKey, contactAddr);
        cv.put(contactTelKey, contactTel);
        cv.put(linkUrlKey, linkUrl);
        cv.put(linkTitleKey, linkTitle);
        cv.put(linkDescKey, linkDesc);
        cv.put(linkImgKey, linkImg);
        cv.put(linkTypeKey, linkType);
        cv.put(uploadStatKey, uploadStat);
        cv.put(timeStampKey, timeStamp);
        return cv;
    }
}
