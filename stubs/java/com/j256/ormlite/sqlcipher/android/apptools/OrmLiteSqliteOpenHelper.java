// Stand-in for ormlite's SQLCipher helper (not served): hands on to ormlite-android's OrmLiteSqliteOpenHelper on Android's own SQLite; keeps the password it is given, encrypts nothing.
package com.j256.ormlite.sqlcipher.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.j256.ormlite.support.ConnectionSource;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class OrmLiteSqliteOpenHelper extends com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper {

    private final String mPassword;

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
        mPassword = null;
    }

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, CursorFactory factory, int databaseVersion,
                                   int configFileId, String password) {
        super(context, databaseName, factory, databaseVersion, configFileId);
        mPassword = password;
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource) {
        onCreate(new SQLiteDatabase(database), connectionSource);
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource,
                                int oldVersion, int newVersion) {
        onUpgrade(new SQLiteDatabase(database), connectionSource, oldVersion, newVersion);
    }

    public String getPassword() {
        return mPassword;
    }

    /** Opens the database for writing; the password is not checked, since nothing is encrypted. */
    public SQLiteDatabase getWritableDatabase(String password) {
        // Unlike SQLCipher, where a wrong password makes opening fail with an exception, any
        // password here, null included, opens the same unencrypted database.
        return new SQLiteDatabase(getWritableDatabase());
    }
}
