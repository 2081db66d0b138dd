/*
 * Holds only the name used when creating a role.
 */
package com.jalnolin.common.model;

public class RoleCreateBean {
    public String name;
}
