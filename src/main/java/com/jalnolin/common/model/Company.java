/*
 * Company record stored by ORMLite in the obj_company table and keyed by id. It carries a parent
 * id, contact details, image and logo URLs, and a deleted marker stored as an int.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
//公司信息
@DatabaseTable(tableName = "obj_company")
public class Company {
    @DatabaseField(id = true)
    public long id;
    @DatabaseField
    public long pid;
    @DatabaseField
    public String name;
    @DatabaseField
    public String contact;
    @DatabaseField
    public String tel;
    @DatabaseField
    public String addr;
    @DatabaseField
    public String imgurl;
    @DatabaseField
    public String logo;
    @DatabaseField
    public int deleted;
}
