/*
 * Plain public-field holder for a member's user id, phone, name, account and team number.
 */
package com.jalnolin.common.model;

public class AddMemberBean {
    public long user;
    public String phone;
    public String name;
    public String account;
    public int team;
}
