/*
 * Empty class in the role package, declared with no members.
 */
package com.jalnolin.application.company.role

class RoleTreePermissionModule
