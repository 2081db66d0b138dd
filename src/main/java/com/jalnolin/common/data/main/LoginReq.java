/*
 * Login request body that the remote data source fills in and posts.
 */
package com.jalnolin.common.data.main;

public class LoginReq {
    public String account;
    public String pwd;
    public int apptype;
    public long clientid;
}
