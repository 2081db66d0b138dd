/*
 * Holds the name and company id used when creating a role.
 */
package com.jalnolin.common.model;

public class RoleCreateBean1 {
    public String name;
    public long company;
}
