/*
 * Adds a checked flag, a group name and a list position to the permission record.
 */
package com.jalnolin.common.model

class AuthPermissionEx:AuthPermission() {
    var isChecked:Boolean = false
    var groupName: String? = null;
    var position:Int =0
}
