/*
 * Badge counter stored by ORMLite in the badgenumber table, one row per type id, with setters that
 * return this for chaining. Each type id packs a category number into the bits above 16 and a
 * 1-based index into the low 16 bits. The MIN and MAX constants bound each category's range, so a
 * type's category can be found by range checks or by shifting right 16.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "badgenumber")
public class BadgeNumber {
    /**
     * Values meant for display_mode.
     */
    public static final int DISPLAY_MODE_ON_PARENT_DOT = 0;
    public static final int DISPLAY_MODE_ON_PARENT_NUMBER = 1;
    private static final int CATEGORY_MONITOR = 1;
    /**
     * 1 << 16 is 65536, plus 1 gives 65537; MIN and MAX are equal, so this category holds exactly
     * one type.
     */
    public static final int CATEGORY_MONITOR_MIN = (CATEGORY_MONITOR << 16) + 1;
    public static final int CATEGORY_MONITOR_MAX = (CATEGORY_MONITOR << 16) + 1;
    public static final int TYPE_MONITOR_STATIONS = CATEGORY_MONITOR_MIN;
    private static final int CATEGORY_OPERATION = 2;
    public static final int CATEGORY_OPERATION_MIN = (CATEGORY_OPERATION << 16) + 1;
    /**
     * 2 << 16 is 131072, so operation types run from 131073 to 131076, which makes four types; the
     * last one is TYPE_OPERATION_YUNXIN_MANAGER.
     */
    public static final int CATEGORY_OPERATION_MAX = (CATEGORY_OPERATION << 16) + 4;
    public static final int TYPE_OPERATION_WORK_ORDER = CATEGORY_OPERATION_MIN;
    public static final int TYPE_OPERATION_DEFECT_MANAGER = CATEGORY_OPERATION_MIN + 1;
    public static final int TYPE_OPERATION_INSPECTION_MANAGER = CATEGORY_OPERATION_MIN + 2;
    public static final int TYPE_OPERATION_YUNXIN_MANAGER = CATEGORY_OPERATION_MAX;
    private static final int CATEGORY_NEWS = 3;
    public static final int CATEGORY_NEWS_MIN = (CATEGORY_NEWS << 16) + 1;
    /**
     * 3 << 16 is 196608, so news types are 196609 and 196610.
     */
    public static final int CATEGORY_NEWS_MAX = (CATEGORY_NEWS << 16) + 2;
    public static final int TYPE_NEWS_WARNING = CATEGORY_NEWS_MIN;
    public static final int TYPE_NEWS_MINE = CATEGORY_NEWS_MIN + 1;
    private static final int CATEGORY_SETTING = 4;
    public static final int CATEGORY_SETTING_MIN = (CATEGORY_SETTING << 16) + 1;
    /**
     * 4 << 16 is 262144, so the single setting type is 262145.
     */
    public static final int CATEGORY_SETTING_MAX = (CATEGORY_SETTING << 16) + 1;
    public static final int TYPE_SETTING_UPDATE = CATEGORY_SETTING_MIN;

    /**
     * type is the id column, so each type maps to at most one stored row.
     */
    @DatabaseField(columnName = Field.TYPE, id = true)
    private int type;

    @DatabaseField(columnName = Field.COUNT)
    private int count;

    @DatabaseField(columnName = Field.DISPLAY_MODE)
    private int display_mode;

    public int getType() {
        return type;
    }

    /**
     * Returning this lets a badge be built in one chained expression.
     */
    public BadgeNumber setType(int type) {
        this.type = type;
        return this;
    }

    public int getCount() {
        return count;
    }

    public BadgeNumber setCount(int count) {
        this.count = count;
        return this;
    }

    public int getDisplayMode() {
        return display_mode;
    }

    public BadgeNumber setDisplayMode(int display_mode) {
        this.display_mode = display_mode;
        return this;
    }

    /**
     * Column names used by the field annotations above, kept as constants so queries can name the
     * same columns.
     */
    public static class Field {
        public static final String TYPE = "type";
        public static final String COUNT = "count";
        public static final String DISPLAY_MODE = "display_mode";
    }
}
