/*
 * Holds register's four String inputs plus name as public fields.
 */
package com.jalnolin.common.data.sysman.remote;

public class RegisterArgs {
    public String account;
    public String phone;
    public String pwd;
    public String code;
    public String name;
}
