package com.jalnolin.common.db;

import android.content.Context;

import com.j256.ormlite.sqlcipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.table.TableUtils;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import org.apache.log4j.Logger;

/**
 * Provides common functionality that various database helper implementations can use.
 */
abstract class BaseDatabaseHelper extends OrmLiteSqliteOpenHelper {

    // any time a change is made to the database schema, the version number will need to be changed below
    private final static int DATABASE_VERSION_ = 19300;

    /**
     * getClass() names the concrete subclass in log output, not this base class.
     */
    final Logger LOGGER = Logger.getLogger(getClass());

    /**
     * Constructor used when no password is supplied.
     */
    BaseDatabaseHelper(Context context, String databaseName) {
        // Every subclass shares this version number, so raising it triggers onUpgrade in both the
        // app and the user database.
        super(context, databaseName, null, DATABASE_VERSION_);
    }

    /**
     * Constructor used when the password is known to the application.
     */
    BaseDatabaseHelper(Context context, String databaseName, int rawDbFileResId, String databasePassword) {
        super(context, databaseName, null, DATABASE_VERSION_, rawDbFileResId, databasePassword);
    }

    public void dropAllTables() {
        SQLiteDatabase database = null;
        Cursor cursor = null;

        try {
            // Opening needs the password held by the helper; getWritableDatabase fails on an
            // encrypted file when no password is set.
            database = getWritableDatabase(getPassword());
            // Each row is a ready-made statement such as "drop table events" or "drop index
            // index_event_type", built for every object listed in sqlite_master.
            cursor = database.rawQuery("select 'drop ' || type || ' ' || " +
                    "name from sqlite_master", null);

            // Nothing to drop when the query returns no rows.
            if ((cursor == null) || !cursor.moveToFirst()) {
                return;
            }

            do {
                try {
                    String sql = cursor.getString(0);

                    if (sql == null) continue;

                    if (sql.isEmpty()) continue; // There's no reason to execute an empty statement, so skip...

                    // Dropping a table also removes its indexes, so later "drop index" rows for
                    // them fail; the SQLException is logged and the loop goes on to the next row.
                    database.execSQL(sql);
                } catch (SQLException e) {
                    LOGGER.info(e.getLocalizedMessage());
                }

            } while (cursor.moveToNext());

        } finally {
            if (cursor != null) cursor.close();
            // The database is closed after the drop, so callers must reopen it before using it
            // again.
            if (database != null) database.close();
        }
    }

    void dropTable(Class<?> tableTypeClass) {
        try {
            // A true ignoreErrors lets the drop go on quietly when the table does not exist.
            TableUtils.dropTable(connectionSource, tableTypeClass, true);
        } catch (Exception e) {
            LOGGER.info(e.getLocalizedMessage());
        }
    }

    void dropTables(Class<?>[] tableTypesClass) {
        // Each table is dropped on its own, so one failure does not stop the rest.
        for (Class<?> cls : tableTypesClass) {
            try {
                TableUtils.dropTable(connectionSource, cls, true);
            } catch (Exception e) {
                LOGGER.info(e.getLocalizedMessage());
            }
        }
    }

    void createTableIfNotExist(Class<?> tableTypeClass) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, tableTypeClass);
        } catch (Exception e) {
            LOGGER.info(e.getLocalizedMessage());
        }
    }

    void createTablesIfNotExist(Class<?>[] tableTypesClass) {
        // Tables are created one at a time, and a failure is only logged, so a missing table shows
        // up later when it is first queried.
        for (Class<?> cls : tableTypesClass) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, cls);
            } catch (Exception e) {
                LOGGER.info(e.getLocalizedMessage());
            }
        }
    }
}
