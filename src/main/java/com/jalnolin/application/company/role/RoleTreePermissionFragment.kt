/*
 * Shows a role's permissions as a checkable tree in a RecyclerView and reports the checked ones
 * back as a string. onViewCreated sets up the list and its adapter, then calls loadData. loadData
 * reads ROLE_ID from the hosting activity's intent and starts the presenter, which later pushes
 * the built tree into setData. getNewPermission hands the adapter's current tree to the presenter,
 * which turns it into comma-separated permission ids. The presenter can only be created while the
 * host is a RoleEditActivity.
 */
package com.jalnolin.application.company.role

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jalnolin.application.R
import com.jalnolin.application.company.roleEdit.RoleEditActivity
import com.jalnolin.application.company.roleEdit.UpdatePermission
import com.jalnolin.common.model.AuthPermissionEx
import com.jalnolin.common.widget.RepairLayoutManager
import com.jalnolin.common.widget.TreeRecyleView.TreeNode
import com.jalnolin.common.widget.TreeRecyleView.TreeRecyleAdapter
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment

/**
 * Implementing UpdatePermission is what supplies getNewPermission to callers holding that
 * interface.
 */
class RoleTreePermissionFragment : MvpLceFragment<RecyclerView, List<TreeNode<AuthPermissionEx>>, RoleTreePermissionView, RoleTreePermissionPresenter>(), RoleTreePermissionView, UpdatePermission {

    var mAdapter: TreeRecyleAdapter<AuthPermissionEx>? = null
    /**
     * Shared with the RoleTreeBindView created in onViewCreated; the fragment passes it on without
     * filling it itself.
     */
    val mCheckedList: MutableList<AuthPermissionEx> = ArrayList()

    override fun getNewPermission(): String {
        if (mAdapter != null) {
            return presenter.getUpdatePermission(mAdapter!!.mData)
        }
        // Before onViewCreated creates the adapter there is no tree to read, so an empty string is
        // returned.
        return ""
    }

    override fun setData(data: List<TreeNode<AuthPermissionEx>>) {
        // Copies into a mutable list; if the adapter does not exist yet, the call has no effect.
        mAdapter?.mData = data.toMutableList()
    }

    override fun getErrorMessage(e: Throwable, pullToRefresh: Boolean): String {
        return e.localizedMessage
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Stays -1 when there is no activity or intent, and getIntExtra also yields -1 when the
        // extra is missing.
        var roleID = -1
        if (activity != null && activity.intent != null) {
            roleID = activity.intent.getIntExtra("ROLE_ID", -1)
        }
        presenter.start(roleID)
    }

    override fun createPresenter(): RoleTreePermissionPresenter {
        val presenter: RoleTreePermissionPresenter
        // The presenter is taken from RoleEditActivity's component, so any other host makes
        // presenter creation throw.
        if (activity is RoleEditActivity) {
            val activity = activity as RoleEditActivity
            presenter = activity.component.roleTreePermissionPresenter()
        } else {
            throw Exception("presenter error")
        }
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_role_child, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorView.visibility = View.GONE
        val layoutManager = RepairLayoutManager(activity)
        layoutManager.orientation = LinearLayout.VERTICAL
        contentView.layoutManager = layoutManager
        contentView.addItemDecoration(SimpleLinearLayoutItemDecoration(context, LinearLayout.VERTICAL))
        contentView.itemAnimator = DefaultItemAnimator()
        val treeView = RoleTreeItemView()
        val bindHolder = RoleTreeBindView(mCheckedList)
        // The adapter pairs RoleTreeItemView with a RoleTreeBindView that shares mCheckedList.
        mAdapter = TreeRecyleAdapter(context, treeView, bindHolder)
        contentView.adapter = mAdapter
        // Loading starts only after the adapter is attached, so the presenter's setData call finds
        // a non-null mAdapter.
        loadData(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.authority_edit) {
            // The edit item is consumed here without further action.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.activity_authority_edit, menu)
    }
}
