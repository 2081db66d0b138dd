/*
 * Registration request body with phone, pwd and code strings.
 */
package com.jalnolin.common.service.impl.team;

public class RegisterRequest {
    public String phone;
    public String pwd;
    public String code;
}
