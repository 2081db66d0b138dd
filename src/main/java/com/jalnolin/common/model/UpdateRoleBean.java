/*
 * Plain data holder for a role's id and name with its pushevt and permission strings.
 */
package com.jalnolin.common.model;

public class UpdateRoleBean {
    public int id;
    public String name;
    public String pushevt;
    public String permission;


}
