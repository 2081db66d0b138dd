/*
 * Public-field holder pairing a user id with apptype, isadmin and isowner integers.
 */
package com.jalnolin.common.data.sysman.models;

public class Role {
    public long  user;
    public int     apptype;
    public int  isadmin;
    public int  isowner;
}
