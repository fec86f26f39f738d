/*
 * Stores draft posts in a local SQLite table, one row per insert, and every read, delete and
 * update is scoped to the user id given at construction plus a clip id. find turns the newest
 * matching row back into a ClipRecord. save inserts without replacing, so a clip can have several
 * rows. updateState writes the upload state as text. The other public methods are aliases of these
 * operations.
 */
package postdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.ClipRecord;

/**
 * The unsent posts kept on the phone, one row (ClipRecord) per user and clip, with its upload
 * state ("1" sending, "3" failed...). The screens and upload tasks name the same operations
 * differently, so each has its names here.
 */
public class PostInfoDbManager extends SQLiteOpenHelper {
    private static final String TABLE = "post_info";
    /**
     * Added to every WHERE clause, so one manager only sees and changes its own user's rows.
     */
    private final String userId;

    public PostInfoDbManager(Context context, String userId) {
        // Database file name and schema version 1; the table itself is created from ClipRecord's
        // SQL.
        super(context, "post_info.db", null, 1);
        this.userId = userId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ClipRecord.createTableSql(TABLE));
    }

    /**
     * The version is fixed at 1, so this only runs if the constructor's version is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ClipRecord find(String clipId) {
        // Newest row first, limited to 1, so when a clip was saved several times the latest insert
        // is the one returned.
        try (Cursor c = getReadableDatabase().query(TABLE, null, ClipRecord.userIdKey + "=? AND " + ClipRecord.clipIdKey + "=?",
                new String[]{String.valueOf(userId), String.valueOf(clipId)}, null, null, "_id DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            ClipRecord r = new ClipRecord();
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
            // these columns.
            r.userId = c.getString(c.getColumnIndexOrThrow(ClipRecord.userIdKey));
            r.clipId = c.getString(c.getColumnIndexOrThrow(ClipRecord.clipIdKey));
            r.clipName = c.getString(c.getColumnIndexOrThrow(ClipRecord.clipNameKey));
            r.title = c.getString(c.getColumnIndexOrThrow(ClipRecord.titleKey));
            r.content = c.getString(c.getColumnIndexOrThrow(ClipRecord.contentKey));
            r.imageIds = c.getString(c.getColumnIndexOrThrow(ClipRecord.imageIdsKey));
            r.hasContact = c.getInt(c.getColumnIndexOrThrow(ClipRecord.hasContactKey));
            r.contactName = c.getString(c.getColumnIndexOrThrow(ClipRecord.contactNameKey));
            r.contactAddr = c.getString(c.getColumnIndexOrThrow(ClipRecord.contactAddrKey));
            r.contactTel = c.getString(c.getColumnIndexOrThrow(ClipRecord.contactTelKey));
            r.linkUrl = c.getString(c.getColumnIndexOrThrow(ClipRecord.linkUrlKey));
            r.linkTitle = c.getString(c.getColumnIndexOrThrow(ClipRecord.linkTitleKey));
            r.linkDesc = c.getString(c.getColumnIndexOrThrow(ClipRecord.linkDescKey));
            r.linkImg = c.getString(c.getColumnIndexOrThrow(ClipRecord.linkImgKey));
            r.linkType = c.getInt(c.getColumnIndexOrThrow(ClipRecord.linkTypeKey));
            r.uploadStat = c.getString(c.getColumnIndexOrThrow(ClipRecord.uploadStatKey));
            r.timeStamp = c.getString(c.getColumnIndexOrThrow(ClipRecord.timeStampKey));
            // The cursor is closed by try-with-resources on every return, including the null one.
            return r;
        }
    }

    public ClipRecord queryByClipId(String clipId) {
        return find(clipId);
    }

    public boolean contains(String clipId) {
        // Runs the full find, including building the record, just to test whether one exists.
        return find(clipId) != null;
    }

    public boolean isClipExist(String clipId) {
        return contains(clipId);
    }

    /**
     * A plain insert: an existing row for the same clip is kept, not replaced. The row's user
     * comes from the record's own values, not from this manager's userId.
     */
    public void save(ClipRecord record) {
        getWritableDatabase().insert(TABLE, null, record.toContentValues());
    }

    public void insert(ClipRecord record) {
        save(record);
    }

    public void saveClip(ClipRecord record) {
        save(record);
    }

    public void delete(String clipId) {
        // Removes every row of this user for the clip, including duplicates.
        getWritableDatabase().delete(TABLE, ClipRecord.userIdKey + "=? AND " + ClipRecord.clipIdKey + "=?",
                new String[]{String.valueOf(userId), String.valueOf(clipId)});
    }

    public void deleteByClipId(String clipId) {
        delete(clipId);
    }

    public void deleteClip(String clipId) {
        delete(clipId);
    }

    public void updateState(int state, String clipId) {
        android.content.ContentValues cv = new android.content.ContentValues();
        // The state is stored as text, so state 3 becomes "3". Every matching row for the clip is
        // updated.
        cv.put(ClipRecord.uploadStatKey, String.valueOf(state));
        getWritableDatabase().update(TABLE, cv, ClipRecord.userIdKey + "=? AND " + ClipRecord.clipIdKey + "=?",
                new String[]{String.valueOf(userId), String.valueOf(clipId)});
    }

    public void updateUploadStatus(int state, String clipId) {
        // Alias of updateState with the same argument order: state first, then clip id.
        updateState(state, clipId);
    }
}
