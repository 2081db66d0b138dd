/*
 * Customer record with contact details, image URL, parent id and owning company id.
 */
package com.jalnolin.common.model;

public class Customer {
    public String tel;
    public long id;
    public long pid;
    public String name;
    public String contact;
    public String addr;
    public String imgurl;
    public long company;
}
