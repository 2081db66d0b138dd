/*
 * Shows the check-ins whose ids arrive in the launching Intent. Callers build that Intent with
 * getSkipIntent, which stores the id string under CHECK_IDS. onCreateImpl sets the layout and
 * configures the RecyclerView with a vertical layout, a divider, the adapter and a sticky-header
 * scroll listener, then calls loadData. loadData fetches the list on an IO thread and hands it to
 * the adapter on the main thread.
 */
package com.jalnolin.application.tourchekin.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import butterknife.BindView

import com.jalnolin.application.R
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository
import com.jalnolin.common.model.TourCheckInDetails
import com.jalnolin.common.thirdparty.qiniu.QiniuService
import com.jalnolin.common.user.BaseUserActivity
import com.jalnolin.common.user.UserComponent
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.widget.StickyHeaderView
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CheckInListActivity : BaseUserActivity() {

    /**
     * Stays null until onCreateImpl creates it, which is why the load callback uses a safe call.
     */
    var mAdapter: CheckInListAdapter? = null
    @BindView(R.id.recyclerView)
    lateinit var mRecyleView: RecyclerView
    @BindView(R.id.tv_sticky_header_view_track)
    lateinit var tv_sticky_header_view_track: TextView
    @Inject
    lateinit var mTourCheckInRepository: TourCheckInRepository
    @Inject
    lateinit var mQiniuService: QiniuService

    override fun onUserComponentSetup(userComponent: UserComponent?) {
        userComponent?.inject(this)
    }

    override fun onSetupActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(R.string.checkin_list)
        }
    }

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // Without a started session the activity sets no layout and loads nothing.
        if (!isUserSessionStarted) {
            return
        }

        // The layout is set before any of the view fields below are used.
        setContentView(R.layout.activity_check_list)
        mRecyleView.setLayoutManager(LinearLayoutManager(application, LinearLayoutManager.VERTICAL, false))
        mRecyleView.addItemDecoration(SimpleLinearLayoutItemDecoration.getSimpleItemDecoration(application))
        mAdapter = CheckInListAdapter(this, mQiniuService)
        mRecyleView.setAdapter(mAdapter)
        // On every scroll event, the activity's own header TextView and the scrolled list are
        // handed to StickyHeaderView.
        mRecyleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                StickyHeaderView.onScrolled(tv_sticky_header_view_track, recyclerView)
            }
        })
        loadData()
    }

    private fun loadData() {
        // The whole id string from the Intent goes to the repository as one value; without the
        // extra, getStringExtra yields null.
        mTourCheckInRepository.checkInListByIds(intent.getStringExtra(CHECK_IDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<TourCheckInDetails>>(javaClass) {
                    // A null list is ignored and the rows already shown stay. A non-null list
                    // replaces them through the adapter's checkList setter, which copies it and
                    // refreshes.
                    override fun onNext(tourTrackDetailses: List<TourCheckInDetails>?) {
                        if (tourTrackDetailses != null) {
                            mAdapter?.checkList = tourTrackDetailses
                        }
                    }
                })
    }

    companion object {

        /**
         * Extra key written by getSkipIntent and read back by loadData.
         */
        val CHECK_IDS = "check_ids"

        fun getSkipIntent(ids: String, mContext: Context): Intent {
            val it = Intent(mContext, CheckInListActivity::class.java)
            it.putExtra(CHECK_IDS, ids)
            return it
        }
    }
}
