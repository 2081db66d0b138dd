/*
 * ORMLite entity for table rel_user_company that links a user to a company with the company name,
 * owner and admin flags, station count and permission ids.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "rel_user_company")
public class UserCompanyRel {
    /**
     * uniqueCombo on user and company makes the pair unique per row, while either value alone may
     * repeat.
     */
    @DatabaseField(uniqueCombo = true)
    public long                user;
    @DatabaseField(uniqueCombo = true)
    public long                company;
    @DatabaseField
    public String              companyname;
    @DatabaseField
    public int                 isowner;
    @DatabaseField
    public int                 isadmin;
    @DatabaseField
    public int                 station_count;
    /**
     * The whole list is stored as one serialized Java object column.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<Integer>  permissions;

}
