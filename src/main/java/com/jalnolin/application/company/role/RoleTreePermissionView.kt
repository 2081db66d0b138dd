/*
 * Load-content-error view contract whose content is the list of the permission tree's root nodes.
 */
package com.jalnolin.application.company.role

import com.jalnolin.common.model.AuthPermissionEx
import com.jalnolin.common.widget.TreeRecyleView.TreeNode
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface RoleTreePermissionView : MvpLceView<List<TreeNode<AuthPermissionEx>>> {

}
