/*
 * Shows a list of schedule check items in a Mosby MVP frame layout, taking its presenter and
 * fragment manager from whichever of three activity types hosts it. The constructor inflates the
 * layout and hides the list and error views. Mosby then calls createPresenter, which wires the
 * adapter to the presenter and starts it. The presenter reports back through setData to fill the
 * list, through notifyInspection to pass items to an optional by-day fragment, and through
 * showCheckInResult to show a dialog. The toolbar back button and the home key only hide the
 * layout.
 */
package com.jalnolin.schedule.temporary

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayFragment
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity
import com.jalnolin.application.tourchekin.v2.add.CheckInUtil
import com.jalnolin.common.model.ScheduleCheck
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout

import java.util.Calendar

class ScheduleCheckInFrameLayout : MvpFrameLayout<ScheduleCheckInView, ScheduleCheckInPresenter>, ScheduleCheckInView {

    lateinit var loadingView: ProgressBar
    lateinit var errorView: TextView
    lateinit var contentView: RecyclerView
    lateinit var toolbar: Toolbar
    /**
     * Kept from the constructor because createPresenter switches on its runtime type. Any context
     * that is not one of the three activity types ends in the exception there.
     */
    var mContext: Context? = null

    /**
     * Stays null unless assigned from outside, and then notifyInspection does nothing.
     */
    var inspectionByDay: InspectionPlanByDayFragment? = null
    /**
     * Null until createPresenter runs. A setData call before then changes visibility but drops the
     * list.
     */
    var mAdapter: ScheduleCheckAdapter? = null
    var fragmentManager: FragmentManager? = null
    /**
     * Set in createPresenter and passed to the check-in dialog.
     */
    var activity: Activity? = null

    /**
     * Null until createPresenter has stored the host's support fragment manager.
     */
    override val viewFragmentManager: FragmentManager?
        get() = fragmentManager
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor chains into this one, so inflation and view lookup run exactly once. The
     * list and error views start hidden, so only the progress bar shows until setData arrives.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) :  super(context, attrs, defStyleAttr) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.schedule_check_fragment, this)
        loadingView = findViewById(R.id.loadingView) as ProgressBar
        errorView = findViewById(R.id.errorView) as TextView
        contentView = findViewById(R.id.contentView) as RecyclerView
        toolbar = findViewById(R.id.toolbar) as Toolbar
        contentView.layoutManager = LinearLayoutManager(mContext)
        contentView.addItemDecoration(SimpleLinearLayoutItemDecoration.getSimpleItemDecoration(mContext))
        contentView.visibility = View.GONE
        errorView.visibility = View.GONE

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_workday_back)
            setTitle(R.string.work_check_in)
            // Hides the layout without detaching it, so the presenter and adapter stay in place.
            setNavigationOnClickListener { this@ScheduleCheckInFrameLayout.visibility = View.GONE }
        }

    }

    override fun notifyInspection(mScheduleCheck: List<ScheduleCheck>) {
        inspectionByDay?.apply {
            notifyWorkOn(mScheduleCheck)
        }
    }

    override fun setData(mScheduleCheck: List<ScheduleCheck>?) {
        // The work runs through View.post, so the view changes happen on the main thread.
        loadingView.post {
            loadingView.visibility = View.GONE
            // translationY is an absolute target, so repeated calls move the list to 30 pixels
            // over 300 ms rather than adding another 30 each time.
            ViewCompat.animate(contentView).translationY(30f).setDuration(300).setInterpolator(DecelerateInterpolator()).withLayer().start()
            contentView.visibility = View.VISIBLE
            // A null list only switches visibility, and the old adapter contents stay. An empty
            // list is still given to the adapter, and the empty message is shown over it.
            mScheduleCheck?.let {
                mAdapter?.scheduleCheckList = it.toMutableList()
                if (it.isEmpty()) {
                    errorView.setText(R.string.schedule_empty)
                    errorView.visibility = View.VISIBLE
                } else {
                    errorView.visibility = View.GONE
                }
            }

        }
    }

    override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child)

    }

    override fun createPresenter(): ScheduleCheckInPresenter {
        // Each branch does the same work against a different host type: it stores the activity and
        // its fragment manager, builds the adapter around the presenter, and starts the presenter
        // before returning it.
        return when(mContext) {
            is ScheduleReActivity -> {
                activity = mContext as ScheduleReActivity
                fragmentManager = (mContext as ScheduleReActivity).supportFragmentManager
                var presenter: ScheduleCheckInPresenter = (mContext as ScheduleReActivity).scheduleReComponent.presenter()
                mAdapter = ScheduleCheckAdapter(mContext, presenter)
                contentView.adapter = mAdapter
                presenter.start()
                presenter
            }
            is TourCheckInActivity -> {
                activity = mContext as TourCheckInActivity
                fragmentManager = (mContext as TourCheckInActivity).supportFragmentManager
                val presenter: ScheduleCheckInPresenter = (mContext as TourCheckInActivity).component.scheduleCheckPresenter()
                mAdapter = ScheduleCheckAdapter(mContext, presenter)
                contentView.adapter = mAdapter
                presenter.start()
                presenter
            }
            is InspectionsPlanManager -> {
                activity = mContext as InspectionsPlanManager
                fragmentManager = (mContext as InspectionsPlanManager).supportFragmentManager
                val presenter: ScheduleCheckInPresenter = (mContext as InspectionsPlanManager).component.scheduleCheckPresenter()
                mAdapter = ScheduleCheckAdapter(mContext, presenter)
                contentView.adapter = mAdapter
                presenter.start()
                presenter
            }
            else -> throw Exception("ScheduleReActivity cast wrong!")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the home key, so the layout is hidden instead of the key passing
        // on.
        return if(keyCode == KeyEvent.KEYCODE_HOME){
            visibility = View.GONE
            true
        }else{
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The dialog gets the current time in milliseconds. The list is redrawn only when the check
     * succeeded, so a failed check leaves the rows unchanged.
     */
    override fun showCheckInResult(address: String?, checkSuccess: Boolean, checkType: Int) {
        CheckInUtil.showCheckInDialog(
                activity,
                address,
                checkSuccess,
                Calendar.getInstance().timeInMillis,
                false,
                checkType,
                false
        )
        if(checkSuccess)
            mAdapter?.notifyDataSetChanged()
    }
}
