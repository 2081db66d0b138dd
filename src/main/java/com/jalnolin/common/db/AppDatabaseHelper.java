/*
 * Creates and upgrades the app database through the shared base helper. onCreate creates whatever
 * tables are listed, and onUpgrade drops tables chosen by the version number stored in the old
 * file.
 */
package com.jalnolin.common.db;

import android.content.Context;

import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.UnitDimensionDef;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Database helper class used to manage the creation and upgrading of the app database.
 */
public class AppDatabaseHelper extends BaseDatabaseHelper {

    /**
     * Empty, so onCreate creates no tables here; any class added to this list is created only if
     * its table is missing.
     */
    private static final Class<?>[] DATABASE_TABLES = {
    };


    /**
     * Constructor used when no password is supplied.
     */
    public AppDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName);
    }

    /**
     * Constructor used when the password is known to the application.
     */
    public AppDatabaseHelper(Context context, String databaseName, int rawDbFileResId, String databasePassword) {
        super(context, databaseName, rawDbFileResId, databasePassword);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        LOGGER.debug("onCreate");
        createTablesIfNotExist(DATABASE_TABLES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LOGGER.debug("onUpgrade:" + oldVersion);
        // The checks are independent rather than else-chained, so an older file runs every
        // matching step. For example, oldVersion 19000 passes both tests and drops
        // UnitDimensionDef first and then EmEventGroup, while 19003 drops only UnitDimensionDef.
        if (oldVersion < 19004) {
            upgradeTo19004(database, connectionSource);
        }
        if (oldVersion < 19003) {
            upgradeTo17400(database, connectionSource);
        }
    }

    private void upgradeTo19004(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // With ignoreErrors false a missing table throws, and that exception is caught and
            // printed so the upgrade still finishes.
            TableUtils.dropTable(connectionSource, UnitDimensionDef.class, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo17400(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.dropTable(connectionSource, EmEventGroup.class, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
