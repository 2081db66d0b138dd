/*
 * Creates and migrates the per-user database. onCreate builds the Event and Notify tables plus
 * indexes on the events table, and onUpgrade replays, in ascending order, every migration step
 * whose threshold is above the stored version. Steps either drop whole tables through the base
 * helper or run raw SQL to add columns and indexes. Each step catches its own failure, so a failed
 * statement is logged or printed and the remaining steps still run.
 */
package com.jalnolin.common.db;

import android.content.Context;

import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.DefectNotification;
import com.jalnolin.common.model.HisEvent;
import com.jalnolin.common.model.LocalInspectionRecord;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.model.msg.Notify;
import com.j256.ormlite.support.ConnectionSource;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Database helper class used to manage the creation and upgrading of the user database.
 */
public class UserDatabaseHelper extends BaseDatabaseHelper {

    /**
     * Tables created on a fresh install; databases upgraded from older versions get these through
     * the 16500 step instead.
     */
    private static final Class<?>[] DATABASE_TABLES = {
            Event.class,
            Notify.class
    };

    /**
     * Constructor used when no password is supplied.
     */
    public UserDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName);
    }

    /**
     * Constructor used when the password is known to the application.
     */
    public UserDatabaseHelper(Context context, String databaseName, int rawDbFileResId, String databasePassword) {
        super(context, databaseName, rawDbFileResId, databasePassword);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        LOGGER.debug("onCreate");
        createTablesIfNotExist(DATABASE_TABLES);
        // Runs after table creation because the indexes need the events table to exist.
        createEventIndexes(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LOGGER.debug("onUpgrade-user:" + oldVersion);
        // Thresholds are checked one after another without else, so an old file also runs every
        // later step; from 19105, only the 19108 and 19202 steps run.
        if (oldVersion < 16300) {
            dropTables(new Class[]{
                    HisEvent.class
                    , Station.class
            });
            createTablesIfNotExist(new Class[]{
                    HisEvent.class
            });
        }
        if (oldVersion < 16400) {
            createTableIfNotExist(DefectNotification.class);
        }
        // Coming from below 16300, the earlier blocks create HisEvent and DefectNotification, and
        // this block then drops both before creating Event and Notify.
        if (oldVersion < 16500) {
            dropTables(new Class[]{
                    HisEvent.class,
                    DefectNotification.class
            });
            createTablesIfNotExist(new Class[]{
                    Event.class,
                    Notify.class
            });
        }

        if (oldVersion < 16600) {
            upgradeTo16600(database);
        }


        if (oldVersion < 17000) {
            upgradeTo17000(database);
        }

        if (oldVersion < 17100) {
           upgradeTo17100(database);
        }

        if (oldVersion < 17600) {
            upgradeTo17600(database);
        }

        if (oldVersion < 18010) {
            upgradeTo18010(database);
        }

        if (oldVersion < 18200) {
            upgradeTo18200(database);
        }

        // Threshold 19100 runs the step that adds is_notify to events.
        if (oldVersion < 19100) {
           upgradeTo19010(database);
        }

        if (oldVersion < 19103) {
            upgradeTo19103(database);
        }

        if (oldVersion < 19108) {
            upgradeTo19108(database);
        }
        if (oldVersion < 19202) {
            upgradeTo19202(database);
        }
    }

    private void upgradeTo19202(SQLiteDatabase database) {
        try {
            // ALTER TABLE fails if the column already exists, and that error is only logged at
            // debug level; existing rows get 0 for upload_image.
            database.execSQL("ALTER TABLE localinspectionrecord ADD COLUMN upload_image INTEGER NOT NULL DEFAULT 0");
        } catch (Exception e) {
            LOGGER.debug(e.getMessage());
        }
    }

    private void upgradeTo19108(SQLiteDatabase database) {
        try {
            // Uses the base helper's dropTable with ignoreErrors true, so a missing Station table
            // is not treated as an error.
            dropTable(Station.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo19103(SQLiteDatabase database) {
        try {
            dropTable(LocalInspectionRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo19010(SQLiteDatabase database) {
        try {
            // Existing rows get 0 for is_notify; if the column already exists the ALTER fails and
            // only a debug log is written.
            database.execSQL("ALTER TABLE events ADD COLUMN is_notify INTEGER NOT NULL DEFAULT 0");
        } catch (Exception e) {
            LOGGER.debug(e.getMessage());
        }
    }

    private void createEventIndexes(SQLiteDatabase database) {
        try {
            // IF NOT EXISTS lets this run both on create and again from upgradeTo16600 without
            // error; the first statement that fails skips the rest.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_event_type_level_substation ON events (event_type,event_level,substation)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_event_type_level_read ON events (event_type,event_level,read)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_event_type_level ON events (event_type,event_level)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo16600(SQLiteDatabase database) {
        try {
            // Single-column indexes are added first, then the composite ones shared with onCreate.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_event_level ON events (event_level)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_event_type ON events (event_type)");
            createEventIndexes(database);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo17000(SQLiteDatabase database) {
        try {
            // Existing event rows get -9999 in the new no column; a failure, such as the column
            // already existing, is printed and skipped.
            database.execSQL("ALTER TABLE events ADD COLUMN no INTEGER NOT NULL DEFAULT -9999");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo17100(SQLiteDatabase database) {
        try {
            // Same change as upgradeTo17000, applied to the notify table.
            database.execSQL("ALTER TABLE notify ADD COLUMN no INTEGER NOT NULL DEFAULT -9999");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo17600(SQLiteDatabase database) {
        try {
            // Drops the Area table; errors are already logged inside dropTable.
            dropTable(Area.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo18010(SQLiteDatabase database) {
        try {
            dropTable(Station.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upgradeTo18200(SQLiteDatabase database) {
        try {
            dropTable(Station.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
