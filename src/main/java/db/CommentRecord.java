/*
 * Holds one comment row for a SQLite table, with the list of at-mentioned users stored as a JSON
 * string column. The full constructor serializes the users into atUsersJson, and parseAtUsers
 * turns the string back into AtUser objects. createTableSql and toContentValues share the same
 * static column keys.
 */
package db;

import android.content.ContentValues;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.article.AtUsersBean;

import java.util.List;

import json.JsonParser;
import json.JsonSerializer;

public class CommentRecord {
    public static String userIdKey = "userId";
    public static String typeKey = "type";
    public static String articleIdKey = "articleId";
    public static String commentIdKey = "commentId";
    public static String commentTextKey = "commentText";
    public static String timeStampKey = "timeStamp";
    public static String atUsersKey = "atUsers";

    /**
     * Defaults of "" mean the no-arg and six-argument constructors leave atUsersJson as "" rather
     * than null, so toContentValues writes an empty string for it.
     */
    public String userId = "";
    public String type = "";
    public String articleId = "";
    public String commentId = "";
    public String commentText = "";
    public String timeStamp = "";
    public String atUsersJson = "";

    /**
     * A null or empty user list gives "". Serialization failure also falls back to "" after
     * printing the stack trace, so building a record never throws JsonFormaterException.
     */
    public CommentRecord(String userId, String type, String articleId, String commentId, String commentText,
                         String timeStamp, List<AtUser> atUsers) {
        this.userId = userId;
        this.type = type;
        this.articleId = articleId;
        this.commentId = commentId;
        this.timeStamp = timeStamp;
        this.commentText = commentText;

        // For example, an empty list skips serialization entirely, and the row stores "" in the
        // atUsers column.
        if (atUsers != null && atUsers.size() != 0) {
            AtUsersBean atUsersBean = new AtUsersBean();
            atUsersBean.setAtUsers(atUsers);
            try {
                atUsersJson = JsonSerializer.serialize(atUsersBean);
            } catch (JsonFormaterException e) {
                atUsersJson = "";
                e.printStackTrace();
            }
        } else {
            this.atUsersJson = "";
        }
    }

    /**
     * Builds a record without at-mentions, so atUsersJson keeps its "" default.
     */
    public CommentRecord(String userId, String type, String articleId, String commentId, String commentText,
                         String timeStamp) {
        this.userId = userId;
        this.type = type;
        this.articleId = articleId;
        this.commentId = commentId;
        this.timeStamp = timeStamp;
        this.commentText = commentText;
    }

    public CommentRecord() {
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns null when parsing throws DataParserException or yields no bean; otherwise it returns
     * the bean's list.
     */
    public List<AtUser> parseAtUsers() {
        try {
            AtUsersBean atUserBean = JsonParser.parse(atUsersJson, AtUsersBean.class);
            return atUserBean != null ? atUserBean.getAtUsers() : null;

        } catch (DataParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Column order matches the keys used in toContentValues. _id is an autoincrement primary key
     * that no field in this class reads.
     */
    public static String createTableSql(String tableName) {
        String str = "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + userIdKey + " VARCHAR,"
                + typeKey + " VARCHAR,"
                + articleIdKey + " VARCHAR,"
                + commentIdKey + " VARCHAR,"
                + commentTextKey + " VARCHAR,"
                + timeStampKey + " VARCHAR,"
                + atUsersKey + " VARCHAR)";
        return str;
    }

    /**
     * Writes all seven columns, with atUsers taken from the stored JSON string and _id left for
     * SQLite.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(userIdKey, userId);
        cv.put(typeKey, type);
        cv.put(articleIdKey, articleId);
        cv.put(commentIdKey, commentId);
        cv.put(commentTextKey, commentText);
        cv.put(timeStampKey, timeStamp);
        cv.put(atUsersKey, atUsersJson);
        return cv;
    }

}
