/*
 * Hosts InspectionPlanByDayFragment as the whole content view of the screen. A caller opens it
 * with the Intent from getPlanByDayIntent, which carries the team name, team id and plan date as
 * extras. The user component supplies the screen's InspectionPlanByDayComponent. Setup in
 * onCreateImpl stops early when no user session has started.
 */
package com.jalnolin.application.inspections.planbyday

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.jalnolin.common.user.BaseUserActivity
import com.jalnolin.common.user.UserComponent
import com.jalnolin.common.utils.ActivityUtils
import com.jalnolin.common.utils.Utils

class InspectionPlanByDayActivity:BaseUserActivity(){
    companion object {
        val TEAM_NAME = "team_name"
        val TEAM_ID = "team_id"
        val PLAN_DATE = "plan_date"

        /**
         * Each argument is stored under its companion key, so code reading these extras must use
         * TEAM_NAME, TEAM_ID and PLAN_DATE.
         */
        fun getPlanByDayIntent(
            mContext: Context?, teamName: String?, teamId: Int, planDate: Long
        ): Intent {
            val intent = Intent(mContext, InspectionPlanByDayActivity::class.java)
            intent.putExtra(TEAM_NAME, teamName)
            intent.putExtra(TEAM_ID, teamId)
            intent.putExtra(PLAN_DATE, planDate)
            return intent
        }
    }
    /**
     * Stays null until onUserComponentSetup runs, and also stays null if that call gets a null
     * user component.
     */
    var component:InspectionPlanByDayComponent? = null
    override fun onUserComponentSetup(userComponent: UserComponent?) {
        component = userComponent?.inspectionPlanByDayComponent()
    }

    override fun onSetupActionBar() {
    }

    override fun onCreateImpl(savedInstanceState: Bundle?) {

        // Without a started session, neither the theme nor the fragment is set up.
        if (isUserSessionStarted) {
            Utils.translateTheme(this)
        } else {
            return
        }

        var fragment: Fragment? = supportFragmentManager?.findFragmentById(android.R.id.content)
        // When the activity is recreated, the existing fragment is found in the container, so a
        // second copy is not added over it.
        if (fragment == null)
        {
            fragment = InspectionPlanByDayFragment()
            ActivityUtils.addFragmentToActivity(supportFragmentManager,fragment,android.R.id.content)
        }
    }
}
