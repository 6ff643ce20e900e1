/*
 * Keeps the login screen's remembered logins in a local SQLite table in which each phone is
 * unique, through one helper per process. Every query, insert and update goes through
 * openWriteLink, which opens the writable database lazily and reuses it until closeLink closes it.
 * A later call simply opens it again.
 */
package io.dcloud.H5B3E0512.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.dcloud.H5B3E0512.bean.UserInfo;

/**
 * Phone and password pairs remembered by the login screen, one row per phone.
 */
public class UserDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "user.db";
    private static final String TABLE = "user_info";
    /**
     * The single helper; the first getInstance call fixes it for the whole process.
     */
    private static UserDBHelper mHelper;
    private SQLiteDatabase mDB;

    private UserDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    /**
     * The version passed in the first call is kept, and later calls get the same helper whatever
     * version they pass. Using the application context keeps the helper from holding on to an
     * activity.
     */
    public static UserDBHelper getInstance(Context context, int version) {
        if (mHelper == null) {
            mHelper = new UserDBHelper(context.getApplicationContext(), version);
        }
        return mHelper;
    }

    public SQLiteDatabase openWriteLink() {
        if (mDB == null || !mDB.isOpen()) {
            mDB = getWritableDatabase();
        }
        return mDB;
    }

    public void closeLink() {
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
        }
        // Cleared even when the database was already closed, so the next openWriteLink always
        // opens a fresh connection.
        mDB = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE NOT NULL on phone keeps one row per phone, so inserting a phone that is already
        // stored fails and SQLiteDatabase.insert returns -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " phone TEXT UNIQUE NOT NULL, password TEXT, update_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, so every remembered login is
        // lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public UserInfo queryByPhone(String phone) {
        Cursor cursor = openWriteLink().query(TABLE, new String[]{"phone", "password", "update_time"},
                "phone = ?", new String[]{phone}, null, null, null);
        try {
            // An empty result gives null, not an empty UserInfo, so callers must check for null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfo info = new UserInfo();
            // Cursor indexes 0 to 2 follow the order of the column array in the query above.
            info.phone = cursor.getString(0);
            info.password = cursor.getString(1);
            info.update_time = cursor.getString(2);
            return info;
        } finally {
            cursor.close();
        }
    }

    public long insert(UserInfo info) {
        return openWriteLink().insert(TABLE, null, values(info));
    }

    public int update(UserInfo info) {
        // Returns the number of rows changed, which is 0 for a phone not yet stored; insert is the
        // call that adds a new phone.
        return openWriteLink().update(TABLE, values(info), "phone = ?", new String[]{info.phone});
    }

    private static ContentValues values(UserInfo info) {
        ContentValues values = new ContentValues();
        values.put("phone", info.phone);
        values.put("password", info.password);
        values.put("update_time", info.update_time);
        return values;
    }
}
