/*
 * Maps one locally stored inspection record to the localinspectionrecord table through ORMLite
 * annotations. The nested Field constants hold the column names, so a query can name a column with
 * the same string the mapping uses. The primary key is not the id column but multi_id, a string
 * built from id and station by setMultiId. Callers therefore set id and station first and then
 * call setMultiId before saving, and the same id under two stations gives two rows. The upload
 * image flag is stored as an integer but read and written as a boolean.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

//本地数据库的巡检记录
@DatabaseTable(tableName = "localinspectionrecord")
public class LocalInspectionRecord {

    /**
     * Column names shared by the annotations below, so a column renamed here changes in the
     * mapping and in any query that uses the constant.
     */
    public static class Field {
        public static final String ID = "id";
        public static final String USER = "user";
        public static final String STATION = "station";
        public static final String STATION_NAME = "station_name";
        public static final String COMPANY = "company";
        public static final String DATE_ID = "date_id";
        public static final String DATA = "data";
        public static final String ADD_DATE = "add_date";
        public static final String MULTI_ID = "multi_id";
        public static final String MODE = "mode";
        public static final String UPLOAD_DATE = "upload_date";
        public static final String UPLOAD_IMAGE = "upload_image";
    }

    @DatabaseField(columnName = Field.ID, defaultValue = "0")
    public long id;

    @DatabaseField(canBeNull = false, columnName = Field.USER)
    public long user;

    @DatabaseField(columnName = Field.STATION, defaultValue = "0")
    public long station;

    @DatabaseField(columnName = Field.STATION_NAME, defaultValue = "")
    public String station_name;

    @DatabaseField(columnName = Field.COMPANY, defaultValue = "0")
    public long company;

    @DatabaseField(columnName = Field.DATE_ID)
    public long date_id;

    @DatabaseField(canBeNull = false, columnName = Field.DATA)
    public String data;

    @DatabaseField(columnName = Field.ADD_DATE, defaultValue = "0")
    public long add_date;   //该记录创建的时间

    @DatabaseField(columnName = Field.UPLOAD_DATE, defaultValue = "0")
    public long upload_date; //完成上传的时间


    @DatabaseField(columnName = Field.UPLOAD_IMAGE, defaultValue = "0")
    public Integer upload_image;

    /**
     * Stores true as 1 and false as 0, matching the integer column and its default of 0.
     */
    public void setUploadImage(boolean data) {
        upload_image = data ? 1 : 0;
    }

    /**
     * Any nonzero stored value reads as true, not just 1.
     */
    public boolean getUploadImage() {
        return upload_image != 0;
    }

    /**
     * Primary key of the table, so it must be filled by setMultiId before the record is written.
     */
    @DatabaseField(id = true, columnName = Field.MULTI_ID, defaultValue = "0")
    private String multi_id;

    /**
     * For id 12 and station 5 the key becomes "12_5". The values are read at call time, so a later
     * change to id or station leaves the key stale until this is called again.
     */
    public void setMultiId() {
        multi_id = id + "_" + station;
    }

    public String getMultid() {
        return multi_id;
    }
}
