/*
 * Callbacks that a row binder uses to expand, collapse or refresh the tree list.
 */
package com.jalnolin.common.widget.TreeRecyleView

interface UpdataView<T> {

    fun updateParent(position: Int)

    fun insertData(item: TreeNode<T>, position: Int)

    fun removeData(item: TreeNode<T>, position: Int)
}
