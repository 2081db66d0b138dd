/*
 * Shows one tab of inspection results for a plan. The fragment reads its tab position from its
 * arguments and an InspectionStatisticVo from the host PlanResultActivity's intent. It asks the
 * presenter from that activity's component to load the tab, and gets the list back through
 * setData, which feeds a PlanResultAdapter in a vertical RecyclerView. Loading, content and error
 * views follow MvpLceFragment, with the SwipeRefreshLayout as the content view and pull-to-refresh
 * reloading the same tab.
 */
package com.jalnolin.application.inspections.planresult

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.jalnolin.application.R
import com.jalnolin.common.app.BaseActivity
import com.jalnolin.common.model.InspectionResultVo
import com.jalnolin.common.model.InspectionStationExVo
import com.jalnolin.common.model.InspectionStatisticVo
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment

import java.util.ArrayList

class PlanResultFragmentKt : MvpLceFragment<SwipeRefreshLayout, List<InspectionResultVo>, PlanResultViewKt, PlanResultPresenterKt>(), PlanResultViewKt, BaseActivity.BackPressedCallback {
    @BindView(R.id.recycler_view)
    lateinit var mRecyleView: RecyclerView
    var mAdapter:PlanResultAdapter? = null
    /**
     * Tab index from the PAGER_POSITION argument; the presenter treats positions 0 to 3 as
     * different record sets.
     */
    var mPosition: Int = 0
    /**
     * Statistic read from the host intent; while it stays null, loadData only shows a toast.
     */
    var mProperData: InspectionStatisticVo? = null

    companion object {
        val PAGER_POSITION = "pager_position"
        val INSPECTION_RESULT = "inspection_result"
        val INSPECTION_SHOULD_INSPECT = "inspection_should_inspect"
        /**
         * Use this factory so PAGER_POSITION is in the arguments; onViewCreated reads it with
         * getInt, which yields 0 when it is absent.
         */
        fun getInstance(position: Int): PlanResultFragmentKt {
            val fragment = PlanResultFragmentKt()
            val args = Bundle()
            args.putInt(PlanResultFragmentKt.PAGER_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onBackPressed(): Boolean {
        // Finishes the host activity and returns true, so the back press counts as handled here.
        activity.finish()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_plan_result_kt, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // super must run first: MvpLceFragment looks up loadingView, contentView and errorView
        // there, and they are used below.
        super.onViewCreated(view, savedInstanceState)
        view?.let {
            ButterKnife.bind(this,it)
        }
        mPosition = arguments.getInt(PAGER_POSITION)
        this.activity.let {
            if (activity is PlanResultActivity){
                mProperData = it.intent.getParcelableExtra(PlanResultFragmentKt.INSPECTION_RESULT)
            }
        }

        errorView.visibility = View.GONE
        showLoading(true)

        // Reloads the same tab and stops the swipe spinner right away rather than waiting for the
        // result.
        contentView.setOnRefreshListener {
            loadData(true)
            contentView.isRefreshing = false
        }

        mRecyleView.layoutManager=LinearLayoutManager(mRecyleView.context,LinearLayoutManager.VERTICAL,false)
        mRecyleView.addItemDecoration(SimpleLinearLayoutItemDecoration.getSimpleItemDecoration(mRecyleView.context))
        mAdapter =PlanResultAdapter(mRecyleView.context)
        mRecyleView.adapter = mAdapter
        loadData(true)
    }

    override fun setData(data: List<InspectionResultVo>?) {
        if (mAdapter!=null && data!=null){
            // Replaces the adapter's list with a mutable copy; a null list or a missing adapter
            // leaves the current rows in place.
            mAdapter?.mData = data.toMutableList()
        }
    }

    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        super.showError(e, pullToRefresh)
        errorView.text = e?.localizedMessage
        // After the superclass switches to the error view, the error text is set from the
        // exception message and the loading view is hidden.
        loadingView.visibility = View.GONE
    }

    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        return e?.localizedMessage?:""
    }

    override fun loadData(pullToRefresh: Boolean) {
        // pullToRefresh is not used; every call with a statistic reloads the current tab through
        // the presenter.
        if (mProperData!=null){
            presenter.loadData(mProperData!!,mPosition)
        }else{
            Toast.makeText(context,"数据反序列化异常",Toast.LENGTH_LONG).show()
        }
    }

    override fun createPresenter(): PlanResultPresenterKt {
        if (activity is PlanResultActivity){
            // The presenter comes from the host activity's component; a host of another type or a
            // missing component throws instead of returning null.
            return (activity!! as PlanResultActivity).planResultComponent?.presenter()?:throw Exception("PlanResultFragmentKt create presenter 异常")
        }else{
            throw Exception("PlanResultFragmentKt create presenter 异常")
        }
    }

    override fun getShouldInspectStation(): ArrayList<InspectionStationExVo>{
        // Stations that should be inspected, taken from the host intent; an empty list when the
        // activity, intent or extra is absent.
        return activity?.intent?.getParcelableArrayListExtra(INSPECTION_SHOULD_INSPECT)?: arrayListOf()
    }
}
