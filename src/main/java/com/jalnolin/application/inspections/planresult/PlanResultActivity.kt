/*
 * Shows a month's inspection plan results as four tabs, each page built by PlanResultFragmentKt
 * for its index. getIntent packs the month, starting tab and statistics into the launch intent,
 * and onCreateImpl reads the month and tab back. The title, pager adapter and tab strip are set up
 * only after a user session has started. mTabStringResId sets both the tab count and the tab
 * titles, so adding a title adds a page.
 */
package com.jalnolin.application.inspections.planresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.Toolbar
import android.widget.TextView

import butterknife.BindView

import com.jalnolin.application.R
import com.jalnolin.common.model.InspectionStatisticVo
import com.jalnolin.common.user.BaseUserActivity
import com.jalnolin.common.user.UserComponent
import com.jalnolin.common.utils.Utils
import com.jalnolin.common.widget.MyViewPager

import java.util.Calendar

class PlanResultActivity : BaseUserActivity() {
    companion object {
        var PAGER_POSITION = "pager_position"
            private set
        var DATE_MONTH = "month"
            private set
        fun getIntent(mMonth: Int, postion: Int, mContext: Context, mData: InspectionStatisticVo): Intent {
            val intent = Intent(mContext, PlanResultActivity::class.java)
            intent.putExtra(DATE_MONTH, mMonth)
            intent.putExtra(PAGER_POSITION, postion)
            // The cast picks the Parcelable overload of putExtra, and it throws ClassCastException
            // if the statistics object is not Parcelable.
            intent.putExtra(PlanResultFragmentKt.INSPECTION_RESULT, mData as Parcelable)
            return intent
        }

        /**
         * The order of these titles is the tab order: index 0 is the first page and the default
         * for PAGER_POSITION.
         */
        var mTabStringResId: IntArray = intArrayOf(
                R.string.should_inspection_station,
                R.string.already_inspection_station,
                R.string.wait_inspection_station,
                R.string.forget_inspection_station
        )
    }

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.toobar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.tab_layout)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.view_pager)
    lateinit var mViewPager: MyViewPager

    var planResultComponent: PlanResultComponent? = null

    override fun onUserComponentSetup(userComponent: UserComponent?) {
        planResultComponent = userComponent?.planResultComponent()
    }

    override fun onSetupActionBar() {
        mToolBar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // Without a session no layout is inflated, so the lateinit views stay unbound and must not
        // be touched.
        if (isUserSessionStarted) {
            setContentView(R.layout.activity_plan_result)
            Utils.translateTheme(this)
            tvTitle.text = getString(R.string.inspection_plan_result_title
                    , intent.getIntExtra(DATE_MONTH, Calendar.getInstance()[Calendar.MONTH] + 1))
            val pagerAdapter = PagerAdapter(supportFragmentManager)
            mViewPager.setAdapter(pagerAdapter)
            // With four tabs, a limit of 4 reaches every other page.
            mViewPager.setOffscreenPageLimit(4)
            mTabLayout.setupWithViewPager(mViewPager)
            // This runs after setupWithViewPager so the tab strip highlights the requested page.
            mViewPager.currentItem = intent.getIntExtra(PAGER_POSITION, 0)
        }
    }

    inner class PagerAdapter(val fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mTabStringResId.size
        }

        override fun getItem(position: Int): Fragment {
            // Each position gets a fresh instance, and FragmentPagerAdapter keeps it in the
            // fragment manager once created.
            return PlanResultFragmentKt.getInstance(position)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return getString(mTabStringResId[position])
        }

    }
}
