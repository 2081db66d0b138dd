/*
 * One node of a tree shown as a flat list, with its children, depth level, expanded flag, check
 * state and payload.
 */
package com.jalnolin.common.widget.TreeRecyleView

class TreeNode<T>(var parentName: String,
                            var childList: MutableList<TreeNode<T>> = mutableListOf(),
                            var level: Int,
                            var isExpandable: Boolean = false,
                            var checkStatus: CheckStatus = CheckStatus.NOT_CHECKED,
                            var data: T) {

    /**
     * True when the node has children, which insertData requires before it changes the list.
     */
    fun isExistChild(): Boolean = childList.isNotEmpty()

    enum class CheckStatus {
        NOT_CHECKED, SOME_CHECKED, ALL_CHECKED, DEFAULT
    }


}
