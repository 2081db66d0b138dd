/*
 * Contract for a part that hands back the permission string after it has changed.
 */
package com.jalnolin.application.company.roleEdit;

/**
 * 当权限有变化时，获取新的权限
 */

public interface UpdatePermission {
    String getNewPermission();
}
