/*
 * Keeps one row per audio id of the clip editor's background-music tracks in its own SQLite file,
 * holding the id, name, type and source path. findByAudioId reads those four columns back into a
 * DBVideoClipBGM. save writes all four, and delete-then-insert keeps the id unique. Both open the
 * database through the helper, which creates the table on first use.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.sqlite.model.DBVideoClipBGM;

/**
 * The downloaded background-music tracks of the clip editor, one row an audio id, in a database
 * of their own.
 */
public class VideoClipBgmDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "video_clip_bgm.db";
    private static final String TABLE = "video_clip_bgm";

    public VideoClipBgmDao(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table's schema comes from the model class, so the column names used below must match
        // what createTableSql declares.
        db.execSQL(DBVideoClipBGM.createTableSql(TABLE));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored track with that audio id, or null. */
    public DBVideoClipBGM findByAudioId(String audioId) {
        // The projection fixes the column order, so the getString indexes 0 to 3 below depend on
        // it and must change with it.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"audio_id", "name", "type", "source_path"},
                "audio_id = ?", new String[]{audioId}, null, null, null)) {
            // No row for the id means the track is not stored, which the caller sees as null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new DBVideoClipBGM()
                    .setAudioId(cursor.getString(0))
                    .setName(cursor.getString(1))
                    .setType(cursor.getString(2))
                    .setSourcePath(cursor.getString(3));
        }
    }

    /** Stores the track, replacing an earlier row of the same audio id. */
    public void save(DBVideoClipBGM bgm) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("audio_id", bgm.getAudioId());
        values.put("name", bgm.getName());
        values.put("type", bgm.getType());
        values.put("source_path", bgm.getSourcePath());
        // The delete and the insert run in one transaction, so a reader never sees the id missing
        // in between, and a failure leaves the old row in place.
        db.beginTransaction();
        try {
            db.delete(TABLE, "audio_id = ?", new String[]{bgm.getAudioId()});
            db.insert(TABLE, null, values);
            // Without this mark, endTransaction rolls back both the delete and the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
