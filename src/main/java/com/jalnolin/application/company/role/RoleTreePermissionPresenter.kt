/*
 * Builds a role's permission tree and turns an edited tree back into a list of permission ids.
 * start gets the current company id and then zips three repository queries on an IO thread: all
 * permissions, the company's permissions and the role's permissions. It marks the company
 * permissions the role holds as checked, groups them by pid, and links them into TreeNodes from
 * pid 0 down through getTree. The result goes to the view on the main thread, and errors go to
 * showError. getUpdatePermission walks a tree, recomputing each node's check status, and collects
 * the ids of partly or fully checked nodes.
 */
package com.jalnolin.application.company.role

import com.jalnolin.common.data.auth.AuthRepository
import com.jalnolin.common.model.Auth
import com.jalnolin.common.model.AuthPermissionEx
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.widget.TreeRecyleView.TreeNode
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

import javax.inject.Inject

import org.apache.log4j.Logger

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RoleTreePermissionPresenter @Inject constructor(
    val mAuthRepository: AuthRepository,
    val mUserCompanyManager: UserCompanyManager) : MvpBasePresenter<RoleTreePermissionView>() {
    private var mLogger: Logger = Logger.getLogger(javaClass.name)

    /**
     * Cleared and refilled on each zip with the ids of all permissions.
     */
    val allAuthList: MutableList<Int> = ArrayList()

    fun start(roleId: Int) {
        mUserCompanyManager.currentCompanyId()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                mAuthRepository.allPermission()
                Observable.zip(
                    mAuthRepository.allPermission(),
                    mAuthRepository.allPermissionByCompany(it, 0),
                    mAuthRepository.permissionOfRole(roleId),
                    { allAuth: List<Auth>, authList: List<AuthPermissionEx>, authRoleList: List<Auth> ->
                        allAuthList.clear()
                        allAuth.forEach { allAuthList.add(it.id) }

                        // Only the keys are used, so the map serves as a set of the role's
                        // permission ids.
                        val roleMAP = LinkedHashMap<Int, String>()
                        authRoleList.forEach {
                            roleMAP[it.id] = ""
                        }

                        // Groups company permissions by parent id in input order; for example (id
                        // 1, pid 0) and (id 2, pid 1) give {0: [1], 1: [2]}.
                        val rolePidMap = LinkedHashMap<Int, MutableList<AuthPermissionEx>>()

                        for (allItem in authList) {
                            if (roleMAP.containsKey(allItem.id)) {
                                allItem.isChecked = true
                            }

                            var childList: MutableList<AuthPermissionEx>? = rolePidMap[allItem.pid]
                            if (childList == null) {
                                childList = ArrayList()
                            }
                            childList.add(allItem)
                            rolePidMap[allItem.pid] = childList
                        }

                        val list = ArrayList<TreeNode<AuthPermissionEx>>()
                        // Only pid 0 entries become roots at level 0. If none exists, the list is
                        // empty, and entries whose parent chain never reaches pid 0 do not appear.
                        rolePidMap[0]?.forEach { item ->
                            val mTreeNode = TreeNode(item.name ?: "", ArrayList(), 0, false, TreeNode.CheckStatus.NOT_CHECKED, item)
                            list.add(mTreeNode)
                            getTree(rolePidMap, item, mTreeNode)
                        }
                        list
                    })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.apply {
                    setData(it)
                    showContent()
                }
            }, {
                // Errors are logged and passed to the view.
                mLogger.debug(it)
                // Errors always go to the view with pullToRefresh set to false.
                view?.showError(it, false)
            })
    }

    private fun getTree(rolePidMap: Map<Int, List<AuthPermissionEx>>, item: AuthPermissionEx, mTreeNode: TreeNode<AuthPermissionEx>) {
        // Each child sits one level below its parent, and recursion continues while rolePidMap
        // holds children for the current id.
        rolePidMap[item.id]?.forEach {
            val treeNode = TreeNode(it.name ?: "", ArrayList(), mTreeNode.level + 1, false, TreeNode.CheckStatus.NOT_CHECKED, it)
            mTreeNode.childList.add(treeNode)
            getTree(rolePidMap, it, treeNode)
        }
    }

    fun getUpdatePermission(mData: List<TreeNode<AuthPermissionEx>>): String {
        // A LinkedHashSet keeps ids in first-visit order and drops duplicates.
        val list = LinkedHashSet<Int>()
        getPermissionList(mData, list)
        val sb = StringBuilder()
        list.forEach { sb.append(",").append(it) }
        // For example, ids 3 then 7 build ",3,7", which becomes "3,7"; an empty tree gives an
        // empty string.
        return if (sb.startsWith(",", true)) {
            sb.substring(1)
        } else {
            sb.toString()
        }
    }

    private fun getPermissionList(mData: List<TreeNode<AuthPermissionEx>>, list: MutableSet<Int>) {
        mData.forEach {
            // The recomputed status is written back to the node, so this walk changes the tree it
            // reads.
            it.checkStatus = RoleTreeBindView.getCheckStatus(it)
            when (it.checkStatus) {
                // Both partly and fully checked nodes contribute their id, so a parent with any
                // checked descendant is included.
                TreeNode.CheckStatus.SOME_CHECKED ->
                    list.add(it.data.id)
                TreeNode.CheckStatus.ALL_CHECKED ->
                    list.add(it.data.id)
                TreeNode.CheckStatus.NOT_CHECKED -> {
                }
                else -> {}
            }

            // Children are visited whatever the parent's status is.
            if (it.isExistChild()) {
                getPermissionList(it.childList, list)
            }
        }
    }
}
