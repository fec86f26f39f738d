package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.sqlite.model.DBRedPackage;

/**
 * The red packets the chat has seen, kept on the device: one row a packet (its key), with the conversation it came
 * in and its status ("1" claimable, "2" claimed, "3" returned).
 */
public class DBRedPackageDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "red_package.db";
    private static final String TABLE = "red_package";

    public DBRedPackageDao(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBRedPackage.createTableSql(TABLE));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the packet, replacing the row its key already has. */
    public void save(DBRedPackage redPackage) {
        SQLiteDatabase db = getWritableDatabase();
        String[] key = {redPackage.getKey()};
        if (db.update(TABLE, redPackage.toContentValues(), DBRedPackage.keyColumn + " = ?", key) == 0) {
            db.insert(TABLE, null, redPackage.toContentValues());
        }
    }
}
