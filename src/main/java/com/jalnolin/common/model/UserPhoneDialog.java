/*
 * A DialogItem that also carries a phone number alongside the id and name passed to the
 * superclass.
 */
package com.jalnolin.common.model;

public class UserPhoneDialog extends DialogItem{
    public String phone;

    public UserPhoneDialog(long id, String name, String phone) {
        super(id, name);
        this.phone = phone;
    }
}
