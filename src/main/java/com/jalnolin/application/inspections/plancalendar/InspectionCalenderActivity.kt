/*
 * Shows a month's inspection plan as two tabs, each an InspectionCalenderFragmentKt that is told
 * its tab index through a "position" argument. Callers build the launch intent with getSkipIntent,
 * which stores the date in seconds, the company, the team ids and the starting tab. The user
 * component injects the activity, the action bar title is built from the month of the date extra,
 * and the layout and pager are set up only when a user session has started. The tab layout and
 * pager fields are filled by the generated view binder.
 */
package com.jalnolin.application.inspections.plancalendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager

import butterknife.BindView

import com.jalnolin.application.R
import com.jalnolin.common.user.BaseUserActivity
import com.jalnolin.common.user.UserComponent

import java.util.Date

class InspectionCalenderActivity : BaseUserActivity() {
    @BindView(R.id.tab_layout)
    lateinit var myTableLayout : TabLayout
    @BindView(R.id.view_pager)
    lateinit var myviewpager : ViewPager

    /**
     * Assigned only when a user component is supplied; reading it otherwise throws an
     * uninitialized-property error.
     */
    lateinit var component : InspectionCalenderComponent
    lateinit var pagerAdapter : InternalPagerAdapter

    var position = 0

    override fun onUserComponentSetup(userComponent: UserComponent?) {
        if (userComponent != null) {
            component = userComponent.inspectionCalenderComponent(InspectionCalendarModule())
            component.inject(this)
        }
    }

    override fun onSetupActionBar() {
        val actionBar = supportActionBar
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)

            // The extra is in seconds and defaults to 0 (the epoch). Date.month is zero-based, so
            // March gives 2, plus 1 makes 3, and the title is that number followed by a fixed
            // suffix.
            val time = intent.getLongExtra(KEY_INSPECTION_DATE,0)
            val date = Date()
            date.time = 1000 * time
            val month = date.month+1
            actionBar.title = "${month}月巡检"
        }
    }

    companion object {
        val KEY_POSITION = "key_position"
        val KEY_COMPANY  = "key_company"
        val KEY_TEAM_IDS  = "key_team_ids"
        val KEY_INSPECTION_DATE = "key_inspection_date"

        /**
         * The date is expected in seconds; onSetupActionBar multiplies it by 1000.
         */
        fun getSkipIntent(timeSecond: Long,context: Context,company:Long,teamIds : String,position:Int):Intent{
            val intent = Intent(context,InspectionCalenderActivity::class.java)
            intent.putExtra(KEY_COMPANY,company)
            intent.putExtra(KEY_TEAM_IDS,teamIds)
            intent.putExtra(KEY_POSITION,position)
            intent.putExtra(KEY_INSPECTION_DATE,timeSecond)
            return intent
        }
    }

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // Without a started session no layout is set and initView is skipped, so the views and
        // pagerAdapter stay uninitialized.
        if (isUserSessionStarted) {
            setContentView(R.layout.activity_inspection_calender)
            position = intent.getIntExtra(KEY_POSITION, 0)
            initView()
        }
    }

    fun initView(){
        pagerAdapter = InternalPagerAdapter(supportFragmentManager, this)
        // The adapter must be set before setupWithViewPager, because the tabs take their titles
        // from the adapter's getPageTitle.
        myviewpager.adapter = pagerAdapter
        myTableLayout.setupWithViewPager(myviewpager)
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // tabs.
        myviewpager.offscreenPageLimit = 1
        // Opens on the tab from the intent; a missing extra selects the first tab.
        myviewpager.currentItem = position
    }

    inner class InternalPagerAdapter(fm: FragmentManager,private val context: Context) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // Must match the cases handled in getItem and getPageTitle.
            return 2
        }

        override fun getItem(position: Int): Fragment? {
            when(position){
                    0 -> {
                        val bundle = Bundle()
                        bundle.putInt("position",0)
                        // Fragment.instantiate creates the fragment by class name and attaches the
                        // bundle as its arguments, so the fragment can read which tab it is.
                        return Fragment.instantiate(this@InspectionCalenderActivity, InspectionCalenderFragmentKt::class.java.name,bundle) as InspectionCalenderFragmentKt
                    }
                1 -> {
                    val bundle = Bundle()
                    bundle.putInt("position",1)
                    return Fragment.instantiate(this@InspectionCalenderActivity, InspectionCalenderFragmentKt::class.java.name,bundle) as InspectionCalenderFragmentKt
                }else -> {
                     return null
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            when(position){
                0 -> return this@InspectionCalenderActivity.getString(R.string.inspection_plan_date)
                1 -> return this@InspectionCalenderActivity.getString(R.string.inspectioned_date)
                else -> return ""
            }
        }
    }

}
