/*
 * Shows, for one chosen day, a grid of the users who handle inspection plans for the teams passed
 * in the launch intent. onCreateImpl reads the team ids, sets the date to today, builds a
 * four-column grid and calls loadToday. The two arrow clicks move the stored mYear, mMonth and
 * mDay one day back or forward and reload. loadToday gets the current company id and then that
 * day's plans on an IO thread, merges their handler ids and names without repeats, and hands them
 * to the adapter on the main thread. Each bound cell then fetches that user's record to load the
 * avatar.
 */
package com.jalnolin.application.inspections.planuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.OnClick
import com.jalnolin.application.R
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.data.sysman.SysManRepository
import com.jalnolin.common.model.InspectionPlanVo
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.thirdparty.qiniu.QiniuService
import com.jalnolin.common.user.BaseUserActivity
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.user.UserComponent
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.utils.Utils
import com.jalnolin.common.widget.CustomAvatarImageView
import java.util.Calendar
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 按日显示巡检计划处理人员的列表
 */
class PlanUserActivity : BaseUserActivity() {
    @BindView(R.id.recyle_view)
    lateinit var mRecyleView: RecyclerView
    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView
    @BindView(R.id.tv_date)
    lateinit var mTvDate: TextView
    @BindView(R.id.toobar)
    lateinit var mToolBar: Toolbar

    @Inject
    lateinit var mSysManRepository: SysManRepository
    @Inject
    lateinit var mQiniuServer: QiniuService
    @Inject
    lateinit var mUserCompanyManager: UserCompanyManager
    @Inject
    lateinit var mInspectionRepository: InspectionRepository

    /**
     * Comma-separated team ids from the intent, passed unchanged to every plan query.
     */
    var teamIds: String = ""
    /**
     * mYear, mMonth and mDay are the one shared record of the shown day; mMonth is 1-based, so
     * every Calendar.set below subtracts 1.
     */
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0

    var mAdapter: PlanUserAdapter? = null

    override fun onUserComponentSetup(userComponent: UserComponent?) {
        userComponent?.inject(this)
    }

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // Without a started user session, no layout is set and no views are bound, so the rest
        // must not run.
        if (!isUserSessionStarted) {
            return
        }
        setContentView(R.layout.activity_plan_user)
        Utils.translateTheme(this)

        mTvTitle.text = getString(R.string.inspections_details_title)
        mToolBar.setNavigationOnClickListener { onBackPressed() }

        mTvTitle.text = getString(R.string.inspection_user_list)

        teamIds = intent.getStringExtra(TEAM_ID)
        val calendar = Calendar.getInstance()
        setTvDate(calendar)
        // Four columns, scrolled vertically; each cell is one handler.
        mRecyleView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mAdapter = PlanUserAdapter()
        mRecyleView.adapter = mAdapter
        loadToday()
    }

    private fun setTvDate(calendar: Calendar) {
        mYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so March gives 2 and is stored as 3 for display.
        mMonth = calendar.get(Calendar.MONTH) + 1
        mDay = calendar.get(Calendar.DAY_OF_MONTH)
        mTvDate.text = getString(R.string.year_and_month_and_day, mYear, mMonth, mDay)
    }

    @OnClick(R.id.iv_left)
    fun clickLeftMonth() {
        // Goes back one day rather than one month: midnight of the shown day minus one second
        // lands at 23:59:59 of the day before, and on the 1st it lands on the last day of the
        // previous month, with Calendar handling month and year rollover.
        val calendar = Calendar.getInstance()
        calendar.set(mYear, mMonth - 1, mDay, 0, 0, 0)
        val timeInMillis = calendar.timeInMillis
        calendar.timeInMillis = timeInMillis - 1000
        setTvDate(calendar)
        loadToday()
    }

    @OnClick(R.id.iv_right)
    fun clickRightMonth() {
        val calendar = Calendar.getInstance()
        // Mirror of clickLeftMonth: 23:59:59 plus one second is midnight of the next day, so the
        // last day of a month moves to the 1st of the next.
        calendar.set(mYear, mMonth - 1, mDay, 23, 59, 59)
        val timeInMillis = calendar.timeInMillis
        calendar.timeInMillis = timeInMillis + 1000
        setTvDate(calendar)
        loadToday()
    }

    override fun onSetupActionBar() {}

    private fun loadToday() {
        val calendar = Calendar.getInstance()
        // One second past midnight places the query start inside the shown day.
        calendar.set(mYear, mMonth - 1, mDay, 0, 0, 1)
        val timeInMillis = calendar.timeInMillis
        // The repository takes seconds, so milliseconds are divided by 1000 and the remainder
        // dropped.
        val startDate = timeInMillis / 1000
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    // The company id arrives as a string and is converted here; the DAY query type
                    // asks for plans of that single day.
                    mInspectionRepository.getInspectionPlanVoList(it.toInt(), "", teamIds, startDate, "", InspectionPlanVo.QueryType.DAY.value)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<InspectionPlanVo>>(javaClass) {

                    override fun onNext(t: List<InspectionPlanVo>?) {
                        // The linked set drops repeated ids across plans while keeping first-seen
                        // order, and a name is kept only with its newly added id, so a user shared
                        // by several plans appears once.
                        val proUserNumberList = LinkedHashSet<String>()
                        val proUserNameList = ArrayList<String>()
                        mAdapter?.apply {
                            userIdList = proUserNumberList.toMutableList()
                            userNameList = proUserNameList.toMutableList()
                        }
                        // Plans missing either the id list or the name list are skipped.
                        t?.forEach {
                            val procUser = it.procUser
                            val procUsername = it.procUsername
                            if (procUser != null && procUsername != null) {
                                // procUser and procUsername list the same users in the same order,
                                // so each id is paired with the name at its position.
                                procUser.split(",".toRegex())
                                        .zip(procUsername.split(",".toRegex()))
                                        .forEach { if (proUserNumberList.add(it.first)) proUserNameList.add(it.second) }
                            }
                        }
                        // Ids are set before names because only the userNameList setter refreshes
                        // the grid, so both lists match when it redraws.
                        mAdapter?.userIdList = proUserNumberList.toMutableList()
                        mAdapter?.userNameList = proUserNameList.toMutableList()
                    }

                    // Besides the base handling, the error message is shown to the user; the grid
                    // keeps its previous contents.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        Toast.makeText(this@PlanUserActivity, e?.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Each cell shows the name at its position and asynchronously loads the avatar of the id at
     * the same position.
     */
    inner class PlanUserAdapter : RecyclerView.Adapter<VH>() {
        var imageWidth: Int = 0
        /**
         * The setter copies into the existing list instead of replacing it, so outside lists can
         * change without affecting the adapter.
         */
        var userIdList: MutableList<String> = mutableListOf()
            set(value) {
                field.clear()
                field.addAll(value)
            }
        /**
         * Setting this list is what triggers a full redraw, so it must be assigned after
         * userIdList.
         */
        var userNameList: MutableList<String> = mutableListOf()
            set(value) {
                field.clear()
                field.addAll(value)
                notifyDataSetChanged()
            }

        init {
            // Cell images are requested at 80dp, converted to pixels for this screen.
            imageWidth = Utils.convertDpToPixel(80f, this@PlanUserActivity).toInt()
        }

        override fun getItemCount(): Int {
            // The count follows the name list; ids and names come from the same zipped pairs, so
            // both have the same length.
            return userNameList.size
        }

        override fun onBindViewHolder(holder: VH?, position: Int) {
            holder?.apply {
                tvName.text = userNameList[position]
                // One user lookup per bind; a cell whose lookup yields no user keeps whatever
                // avatar it had.
                mSysManRepository.employInfo(userIdList[position].toLong())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimpleSubscriber<SysUser>(javaClass) {

                            override fun onNext(t: SysUser?) {
                                t?.apply {
                                    // The image is requested square, at imageWidth on both sides.
                                    mQiniuServer.loadImage(t.imgurl, ivAvatar, imageWidth, imageWidth)
                                }
                            }
                        })
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
            // Inflated against parent with attach set to false so the RecyclerView adds the item
            // view itself.
            return VH(LayoutInflater.from(this@PlanUserActivity).inflate(R.layout.plan_user_item, parent, false))
        }

    }

    inner class VH(val mView: View) : RecyclerView.ViewHolder(mView) {
        val ivAvatar = mView.findViewById(R.id.iv_avatar) as CustomAvatarImageView
        val tvName = mView.findViewById(R.id.tv_name) as TextView
    }

    companion object {
        /**
         * Intent extra key shared by getSkipIntent and onCreateImpl.
         */
        val TEAM_ID = "team_id"

        /**
         * Builds the launch intent; teamIds should be the comma-separated ids that loadToday sends
         * to the plan query.
         */
        fun getSkipIntent(context: Context, teamIds: String): Intent {
            val intent = Intent(context, PlanUserActivity::class.java)
            intent.putExtra(TEAM_ID, teamIds)
            return intent
        }
    }
}
