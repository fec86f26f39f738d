package draftdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.CommentRecord;

/**
 * The comment drafts kept on the phone (one CommentRecord row per user, type, article and comment),
 * so that a comment box reopened on the same target gets its unsent text back.
 */
public class DraftStore extends SQLiteOpenHelper {
    private static final String TABLE = "comment_draft";
    private static final String KEY = CommentRecord.userIdKey + "=? AND " + CommentRecord.typeKey + "=? AND "
            + CommentRecord.articleIdKey + "=? AND " + CommentRecord.commentIdKey + "=?";

    public DraftStore(Context context) {
        super(context, "comment_draft.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CommentRecord.createTableSql(TABLE));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String[] args(String... values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(values[i]);
        }
        return values;
    }

    /** The newest draft under the four keys, or null. */
    public CommentRecord find(String userId, String type, String articleId, String commentId) {
        try (Cursor c = getReadableDatabase().query(TABLE, null, KEY, args(userId, type, articleId, commentId),
                null, null, "_id DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            CommentRecord r = new CommentRecord(c.getString(c.getColumnIndexOrThrow(CommentRecord.userIdKey)),
                    c.getString(c.getColumnIndexOrThrow(CommentRecord.typeKey)),
                    c.getString(c.getColumnIndexOrThrow(CommentRecord.articleIdKey)),
                    c.getString(c.getColumnIndexOrThrow(CommentRecord.commentIdKey)),
                    c.getString(c.getColumnIndexOrThrow(CommentRecord.commentTextKey)),
                    c.getString(c.getColumnIndexOrThrow(CommentRecord.timeStampKey)));
            r.atUsersJson = c.getString(c.getColumnIndexOrThrow(CommentRecord.atUsersKey));
            return r;
        }
    }

    public void insert(CommentRecord record) {
        getWritableDatabase().insert(TABLE, null, record.toContentValues());
    }

    /** Rewrites the text, time and mentions of the draft under the record's keys. */
    public void update(CommentRecord record) {
        getWritableDatabase().update(TABLE, record.toContentValues(), KEY,
                args(record.getUserId(), record.getType(), record.getArticleId(), record.getCommentId()));
    }

    /** Deletes the drafts of the target, whatever their type. */
    public void delete(String userId, String articleId, String commentId) {
        getWritableDatabase().delete(TABLE, CommentRecord.userIdKey + "=? AND " + CommentRecord.articleIdKey + "=? AND "
                + CommentRecord.commentIdKey + "=?", args(userId, articleId, commentId));
    }
}
