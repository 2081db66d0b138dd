/*
 * Hosts the plan map fragment for a signed-in user. The user component supplies a per-activity
 * Dagger component. Only when a user session has started does it apply the theme and add the
 * fragment to the content view. Two companion builders create the launch intents: one carries a
 * station list and a line-drawing flag, and the other marks user-map mode.
 */
package com.jalnolin.application.inspections.planmap

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.user.BaseUserActivity
import com.jalnolin.common.user.UserComponent
import com.jalnolin.common.utils.ActivityUtils
import com.jalnolin.common.utils.Utils

import java.util.ArrayList

class PlanMapActivityKt : BaseUserActivity() {

    var planMapComponent: PlanMapComponent? = null


    override fun onUserComponentSetup(userComponent: UserComponent?) {
        // This stays null when no user component is supplied, because the safe call skips the
        // lookup.
        planMapComponent = userComponent?.planMapComponent()

    }

    override fun onSetupActionBar() {

    }

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        if (isUserSessionStarted) {
            Utils.translateTheme(this)
            // Checking the container first keeps a recreated activity from stacking a second
            // fragment over the one the framework restored.
            if (supportFragmentManager?.findFragmentById(android.R.id.content) == null) {
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        PlanMapFragmentKt2(), android.R.id.content)
            }
        }
    }

    companion object {

        val STATION_LIST = "station_list"
        val USER_MAP = "user_map"
        val DRAW_LINE = "draw_line"

        /**
         * drawLine defaults to false, so callers passing only stations get no line.
         */
        fun getSkipIntent(mContext: Context, stationList: ArrayList<PlanStationVoMore>, drawLine: Boolean = false): Intent {
            val intent = Intent(mContext, PlanMapActivityKt::class.java)
            intent.putParcelableArrayListExtra(STATION_LIST, stationList)
            intent.putExtra(DRAW_LINE, drawLine)
            return intent
        }

        fun getSkipIntent(mContext: Context): Intent {
            val intent = Intent(mContext, PlanMapActivityKt::class.java)
            intent.putExtra(USER_MAP, true)
            return intent
        }

    }

}
