/*
 * Adds a roles string to every SysUser field.
 */
package com.jalnolin.common.data.sysman.models;

import com.jalnolin.common.model.SysUser;

public class UserRoles extends SysUser {
    /*
    team user role
     */
    public String   roles;
}
