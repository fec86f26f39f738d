package localdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.sqlite.model.DBLocalData;

/**
 * The values pages keep on the device, one row a key, in a database of their own.
 */
public class LocalDataManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "local_data.db";
    private static final String TABLE = "local_data";

    public LocalDataManager(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key VARCHAR PRIMARY KEY, value VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The value stored under the key, or null. */
    public DBLocalData find(String key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"key", "value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? new DBLocalData(cursor.getString(0), cursor.getString(1)) : null;
        }
    }

    /** Stores the value, replacing the key's earlier one; false when it could not be written. */
    public boolean save(DBLocalData data) {
        ContentValues values = new ContentValues();
        values.put("key", data.getKey());
        values.put("value", data.getValue());
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** Removes the key's value; false when there was none. */
    public boolean delete(String key) {
        return getWritableDatabase().delete(TABLE, "key = ?", new String[]{key}) > 0;
    }

    public boolean remove(String key) {
        return delete(key);
    }
}
