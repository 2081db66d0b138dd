/*
 * Plain data holder naming a user within a company, with a roles string and an app type.
 */
package com.jalnolin.common.model;

public class UpDataRoleOfUserBean {

    //输入变量
    public long company;
    public long user;
    public String roles;
    public int apptype;
}
