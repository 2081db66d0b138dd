/*
 * Shows the inspection manager screen: a pager whose pages come from the host activity, with a
 * bottom bar whose tabs depend on whether the user may carry out inspections. Once the view exists
 * it binds views, attaches the bar and asks the presenter to load, and the presenter answers with
 * showContent or showError. The permission flag stored by showContent later picks both the bar
 * menu and how a tapped tab id maps to a pager page.
 */
package com.jalnolin.application.inspections.manager

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalnolin.application.R
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.roughike.bottombar.BottomBar
import com.roughike.bottombar.OnMenuTabClickListener

class InspectionManagerFragmentKt : MvpFragment<InspectionManagerViewKt,InspectionManagerPresenterKt>(),InspectionManagerViewKt,OnMenuTabClickListener {
    var mBottomBar: BottomBar? = null
    private var mCanExeInspection = false
    /**
     * Tab ids in pager order when inspection is allowed; an id's position is its page index, so
     * inspection_plan opens page 2.
     */
    private var mMenuCanInspection = intArrayOf(R.id.my_inspection, R.id.inspection_profile, R.id.inspection_plan, R.id.inspection_report)
    /**
     * Same order without my_inspection, so each remaining tab moves one page down: inspection_plan
     * opens page 1.
     */
    private var mMenuComm = intArrayOf(R.id.inspection_profile, R.id.inspection_plan, R.id.inspection_report)
    @BindView(R.id.contentView)
    lateinit var contentView:ViewPager
    @BindView(R.id.errorView)
    lateinit var errorView:TextView

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.inspection_manager_fragment_kt, container, false)
    }

    override fun showContent(canExeInspection: Boolean) {
        // Stored before initBottomBar and any tab tap, since both read it.
        mCanExeInspection = canExeInspection
        // The host decides which pages go with the menu that the permission selects.
        contentView.adapter = (activity as InspectionsPlanManager).pagerAdapter(childFragmentManager, canExeInspection)
        initBottomBar()
    }

    /**
     * Returns null without setting anything up if the bar has not been attached yet.
     */
    private fun initBottomBar(): BottomBar? {
        if (mCanExeInspection) {
            mBottomBar?.apply {
                useFixedMode()
                setItemsFromMenu(R.menu.inspection_manager_bottombar_kt, this@InspectionManagerFragmentKt)
                return this
            }
        } else {
           mBottomBar?.apply {
                useFixedMode()
                setItemsFromMenu(R.menu.inspection_manager_bottombar_kt_comm, this@InspectionManagerFragmentKt)
                return this
            }
        }
        return null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound and the bar attached before loading, because the loaded result writes to
        // contentView and configures mBottomBar.
        view?.let { ButterKnife.bind(this, it) }
        mBottomBar = BottomBar.attach(view, savedInstanceState)
        presenter.loadData()
    }
    override fun showError(localizedMessage: String?) {
        // A null message leaves the error view as it is; otherwise the text is raised above the
        // pager.
        localizedMessage?.let {
            errorView.text = it
            errorView.bringToFront()
        }
    }

    override fun createPresenter(): InspectionManagerPresenterKt {
        // The host activity supplies the presenter through its component, so any other host fails
        // here.
        if (activity !is InspectionsPlanManager) {
            throw Exception("error in InspectionManagerFragmentKt-createPresenter ")
        }

        return (activity as InspectionsPlanManager).component.inspectionManagerPresenter()
    }

    override fun onMenuTabSelected(menuItemId: Int) {
        val index = getMenuTabSelectIndex(menuItemId)
        contentView.setCurrentItem(index, false)
    }

    private fun getMenuTabSelectIndex(menuItemId: Int): Int {
        // indexOf gives -1 for an id absent from the active array.
        return if (mCanExeInspection) mMenuCanInspection.indexOf(menuItemId) else mMenuComm.indexOf(menuItemId)
    }

    /**
     * Tapping the already selected tab does nothing.
     */
    override fun onMenuTabReSelected(menuItemId: Int) {

    }
}
