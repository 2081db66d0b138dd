/*
 * Shows one station inspection record as a list with sticky group headers inside a drawer layout,
 * and moves the record through starting, saving, finishing, deleting and device reordering. The
 * presenter's loadData result reaches setData, which builds a new InspectionRecordDetailsAdapter
 * and picks its editStatus from the record's status; that status then decides which menu items and
 * footer buttons are shown. Menu items, footer buttons and activity results call presenter methods
 * that return Rx observables, and named subscribers handle the results on the main thread. The
 * presenter's details object is shared state: defect ids and chosen users are written into it, and
 * each presenter.saveData call is preceded by one of the adapter's collection calls. A search
 * overlay and a device sort overlay are created on first use and reused afterwards, with isSort
 * marking the active sort overlay.
 */
package com.jalnolin.application.inspections.stationrecord

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.jalnolin.application.R
import com.jalnolin.application.app.RequestCodes
import com.jalnolin.application.defect.add.DefectAddActivity
import com.jalnolin.application.defect.add.DefectAddFragment
import com.jalnolin.application.inspections.stationrecord.InspectionRecordDetailsAdapter.EditStatus
import com.jalnolin.common.app.BaseActivity
import com.jalnolin.common.app.imageselector.utils.FileUtils
import com.jalnolin.common.model.InspectionRecordDeviceView
import com.jalnolin.common.model.InspectionRecordMeasureView
import com.jalnolin.common.model.InspectionStationRecordDetails
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.model.TourChecKInAdd
import com.jalnolin.common.utils.NetWorkUtils
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.utils.Utils
import com.jalnolin.common.widget.LoadingDialogView
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration
import com.gavin.com.library.StickyDecoration
import com.gavin.com.library.listener.OnGroupClickListener
import com.gavin.com.library.listener.PowerGroupListener
import com.google.zxing.integration.android.IntentIntegrator
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment
import com.videogo.util.ConnectionDetector
import com.zxing.activity.ScannerActivity

import java.io.Serializable

import org.apache.log4j.Logger

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Serves as the MVP LCE view for the presenter, as the search overlay's visibility callback and as
 * the host activity's back-press handler. The presenter is taken from the host activity's
 * component, so this fragment needs InspectionStationRecordDetailsActivity as its host.
 */
class InspectionRecordDetailsFragmentKt:MvpLceFragment<LinearLayout, InspectionStationRecordDetails, InspectionRecordDetailsViewKt, InspectionRecordDetailsPresenterKt>(), InspectionRecordDetailsViewKt, RecordSearchView.VisibleChange,
    BaseActivity.BackPressedCallback{
    var mLogger: Logger = Logger.getLogger(javaClass)
    /**
     * Adapter position of the item that should end up at the top after an off-screen scroll; move
     * sets it and RecyclerViewListener reads it once the scroll lands.
     */
    private var mIndex:Int = 0
    /**
     * Set by smoothMoveToPosition only when the target was below the visible range;
     * RecyclerViewListener clears it on the next scroll or idle event and applies the final offset
     * once.
     */
    var move: Boolean = false
    lateinit var mLayoutManager: LinearLayoutManager//滑动的布局
    lateinit var drawLayoutAdapter: InspectionDrawLayoutAdapter
    @BindView(R.id.root_layout)
    lateinit var rootLayout: DrawerLayout
    @BindView(R.id.recyleview)
    lateinit var mRecyleWiew: RecyclerView//数据详情
    @BindView(R.id.view_shadow)
    lateinit var viewShadow: View
    @BindView(R.id.order_delete)
    lateinit var order_delete: TextView //删除
    @BindView(R.id.order_save)
    lateinit var order_save: TextView //保存
    @BindView(R.id.recyle_group)
    lateinit var recyleGroup: RecyclerView
    @BindView(R.id.order_start_btn)
    lateinit var order_start_btn: TextView //进入巡检
    @BindView(R.id.order_end_btn)
    lateinit var order_end_btn: TextView; //结束巡检
    @BindView(R.id.footer_layout)
    lateinit var footer_layout: LinearLayout
    var recordAdapter: InspectionRecordDetailsAdapter? = null//适配器
    /**
     * Group index stored by setQrPosition; it reaches the adapter only when setData builds a new
     * one.
     */
    var mQrGroup: Int = 0 //扫码项
    var mSearchView: RecordSearchView? = null//搜索界面
    /**
     * While true, the menu hides add-defect and scanning and shows save instead of sort, and
     * onBackPressed closes the sort overlay instead of leaving the page.
     */
    var isSort: Boolean = false //是否进入排序
    var sortView: LinearDeviceSort? = null //排序界面
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag onCreateOptionsMenu never runs, and none of the visibility rules for
        // the menu would apply.
        setHasOptionsMenu(true); //有菜单显示
        if (view != null) {
            // Binding has to happen before any of the lateinit view fields below are read.
            ButterKnife.bind(this, view); //绑定控件
        }
        rootLayout.setScrimColor(ContextCompat.getColor(context, R.color.trans_bg))
        // Kept as a field because the scroll helpers and RecyclerViewListener query its first and
        // last visible positions.
        mLayoutManager = LinearLayoutManager(mRecyleWiew.context, LinearLayoutManager.VERTICAL, false);
        mRecyleWiew.setLayoutManager(mLayoutManager)
        // Header titles come from the adapter through CustomPowerGroupListener; the 35dp header
        // height equals the mHeight that smoothMoveToPosition adds per header.
        val build = StickyDecoration.Builder.init(CustomPowerGroupListener())
            .setGroupBackground(Color.parseColor("#FFF5F5F5"))
            .setGroupHeight(Utils.convertDpToPixel(35f, mRecyleWiew.context).toInt())
            .setGroupTextColor(Color.BLACK)
            .setGroupTextSize(Utils.convertDpToPixel(16f, mRecyleWiew.context).toInt())
            .setDivideColor(ContextCompat.getColor(mRecyleWiew.context, R.color.divider))
            .setDivideHeight(Utils.convertDpToPixel(1f, mRecyleWiew.context).toInt())
            .setTextSideMargin(Utils.convertDpToPixel(15f, mRecyleWiew.context).toInt())
            .isAlignLeft(true)
            .setOnClickListener(object : OnGroupClickListener {
                // Tapping any sticky header toggles the start drawer, whose list is filled through
                // drawLayoutAdapter.
                override fun onClick(position: Int) {
                    if (rootLayout.isDrawerOpen(Gravity.START)) {
                        rootLayout.closeDrawer(Gravity.START)
                    } else {
                        rootLayout.openDrawer(Gravity.START)
                    }
                }
            })
            .build();
        mRecyleWiew.addItemDecoration(build)
        mRecyleWiew.addOnScrollListener(RecyclerViewListener())
        // Tapping the LCE content view only closes an open drawer and never opens it.
        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rootLayout.isDrawerOpen(Gravity.START)) {
                    rootLayout.closeDrawer(Gravity.START)
                }
            }
        })
        // The drawer stays disabled until notifyGroup supplies the group list and enables it.
        rootLayout.isEnabled = false
        // Hands the activity's intent to presenter.loadData; the loaded record comes back through
        // setData.
        loadData(false)
        recyleGroup.setLayoutManager(LinearLayoutManager(recyleGroup.getContext(), LinearLayoutManager.VERTICAL, false));
        recyleGroup.addItemDecoration(SimpleLinearLayoutItemDecoration.getSimpleItemDecoration(recyleGroup.context));
        drawLayoutAdapter = InspectionDrawLayoutAdapter(this)
        recyleGroup.setAdapter(drawLayoutAdapter)
    }


    /**
     * Called by RecordSearchView. Showing it clears its hasChanged flag; hiding it removes it from
     * layout and, when a group was chosen, maps the group through getViewPosition and scrolls
     * there. A groupPosition of -1 means nothing was chosen, so the list stays where it is.
     */
    override fun onVisibleChange(visible: Int, groupPosition: Int) {
        if (visible == View.VISIBLE) {
            mSearchView?.hasChanged = false
        } else {
            mSearchView?.setVisibility(View.GONE)
            if (groupPosition >= 0) scrollToPosition(recordAdapter?.getViewPosition(groupPosition) ?: 0)
        }
    }

    /**
     * Only stores the index; the adapter built by the next setData receives it.
     */
    override fun setQrPosition(index: Int) {
        this.mQrGroup = index
    }

    /**
     * Rebuilt each time invalidateOptionsMenu is called after setData, edit, or a sort toggle.
     * Example: status 1 (START), not sorting, three devices, canEdit true: add-defect, scanning
     * and sort show, save stays hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(R.menu.fragment_inspection_station_record, menu)
        var actionSearch = menu!!.findItem(R.id.action_search)//搜素
        var addDefect = menu!!.findItem(R.id.action_add)//新增缺陷
        var edit = menu!!.findItem(R.id.action_menu_edit)
        var action_sort = menu!!.findItem(R.id.action_sort)//排序
        var action_save = menu!!.findItem(R.id.action_save) //保存巡检项的位置
        var action_share = menu!!.findItem(R.id.action_share) //分享
        var action_scanning = menu!!.findItem(R.id.action_scanning) //扫码
        if (presenter.canEdit) {
            // With no adapter yet, both comparisons against a null editStatus are true, so
            // visibility then depends only on isSort.
            val isVisible = !isSort && recordAdapter?.editStatus != EditStatus.LOOK_FINISH.value && recordAdapter?.editStatus != EditStatus.NOT_START.value
            addDefect.setVisible(isVisible)
            action_scanning.setVisible(isVisible)
            // The elvis binds tighter than the comparison, so missing details or a null device
            // list count as zero devices and hide both sort and save.
            if (presenter.details?.device_info?.size ?: 0 > 0) {
                action_sort.setVisible(!isSort)
                action_save.setVisible(isSort)
            } else {
                action_sort.setVisible(false)
                action_save.setVisible(false)
            }
        } else {
            addDefect.setVisible(false)
            action_sort.setVisible(false)
            action_save.setVisible(false)
            action_scanning.setVisible(false)
        }
        // Edit and share appear only for a LOOK_FINISH record the user can edit; share also needs
        // presenter.sharePermission.
        if (recordAdapter != null && recordAdapter!!.editStatus == EditStatus.LOOK_FINISH.value && presenter.canEdit) {
            edit.setVisible(true)
            action_share.setVisible(presenter.sharePermission)
        } else {
            edit.setVisible(false)
            action_share.setVisible(false)
        }
        // Search depends only on a non-empty device list, not on canEdit.
        actionSearch.setVisible(presenter.details != null && presenter.details!!.device_info != null && presenter.details!!.device_info!!.size > 0)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.action_scanning -> {
                // The scan result returns to onActivityResult under IntentIntegrator.REQUEST_CODE;
                // the SCAN_MODEL extra 1003 equals the default SCAN_MODEL_VALUE, under which the
                // node-query branch runs.
                val scanIntegrator = IntentIntegrator.forSupportFragment(this)
                scanIntegrator.setOrientationLocked(true)
                scanIntegrator.setCaptureActivity(ScannerActivity::class.java).addExtra("SCAN_MODEL", 1003)
                    .addExtra("SHOW_BINDING", false).addExtra("SHOW_BINDING", getString(R.string.inspection_get_info))
                scanIntegrator.initiateScan()
                return true
            }
            R.id.action_add -> {//新增缺陷
                // Without loaded details the station name is null and the station id falls back to
                // -1L; the new defect id returns under REQUEST_CODE_ADD_DEFECT_WITH_STATION.
                DefectAddActivity.addDefectWithStation(this, RequestCodes.REQUEST_CODE_ADD_DEFECT_WITH_STATION, presenter.details?.station_name, presenter.details?.station ?: -1L)
                return true
            }

            R.id.action_save -> {
                // Save only applies once the sort overlay exists; returning false reports the item
                // as not handled.
                if (sortView == null) {
                    return false;
                }
                var loadViewDialog = LoadingDialogView.Builder(context).builderLoadingView(R.string.save_work)
                // Sends the overlay's current order to the presenter; DeviceOrderSaveSubscriber
                // receives this fragment and the loading dialog.
                presenter.updateDeviceOrder(context, sortView!!.getData())
                    .subscribe(DeviceOrderSaveSubscriber(this@InspectionRecordDetailsFragmentKt, loadViewDialog, javaClass))
                return true
            }
            R.id.action_menu_edit -> {
                if (presenter.details != null) {
                    // Edit switches a finished record to EDIT_FINISH by building a new adapter;
                    // editStatus is set before details, the same order setData uses.
                    recordAdapter = InspectionRecordDetailsAdapter(this@InspectionRecordDetailsFragmentKt)
                    mRecyleWiew.setAdapter(recordAdapter)
                    recordAdapter!!.editStatus = EditStatus.EDIT_FINISH.value
                    recordAdapter!!.details = presenter.details
                }
                item.setVisible(false)
                // Re-running onCreateOptionsMenu with editStatus no longer LOOK_FINISH keeps edit
                // and share hidden.
                activity.invalidateOptionsMenu()
                return true
            }
            R.id.action_search -> {
                // A negative filter opens the search with empty text.
                addSearchView(-1)
                return true
            }
            R.id.action_share -> {
                LoadingDialogView.Builder(context).builderLoadingView(R.string.share_create_img)
                return true
            }
            R.id.action_sort -> {
                // Parses as (adapter changed) or (sort overlay modified); pending edits are saved
                // first by clicking the footer save button, which runs saveOrderView.
                if (recordAdapter != null && recordAdapter!!.isChanged() || (sortView != null && sortView!!.isModed())) {
                    Toast.makeText(context, getString(R.string.msg_change_save), Toast.LENGTH_LONG).show()
                    order_save.performClick()
                }
                // Sorting is refused offline, and isSort stays false in that case.
                if (!NetWorkUtils.IsNetWorkEnable(context)) {
                    Toast.makeText(context, context!!.getString(R.string.net_is_abnormal), Toast.LENGTH_SHORT).show()
                    return true
                }
                isSort = true
                try {
                    // The overlay is built once, filling the DrawerLayout root; later entries
                    // reuse it and only refresh its data.
                    if (sortView == null) {
                        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)//设置填充父级
                        sortView = LinearDeviceSort(context)
                        sortView?.orientation = LinearLayout.VERTICAL
                        sortView?.layoutParams = params
                        view!!.findViewById<DrawerLayout>(R.id.root_layout).addView(sortView)//添加这个布局
                    }
                    sortView?.setData(presenter.details?.device_info)
                    sortView?.visibility = View.VISIBLE
                    (activity as InspectionStationRecordDetailsActivity).supportActionBar?.title = getString(R.string.inspection_record_sort)
                    // Slides the overlay in from 200 pixels above over 500 milliseconds.
                    sortView?.translationY = -200f
                    sortView?.animate()
                        ?.translationY(0f)
                        ?.setDuration(500)
                        ?.start()
                    activity.invalidateOptionsMenu()
                } catch (ignore: Exception) {
                }
                return true
            }
        }
        // Ids not matched above go to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A negative filtStr clears the search text, otherwise getDisplayValue turns it into text. The
     * first call builds the overlay, adds it to the activity's rootLayout and registers this
     * fragment for visibility changes; later calls only reset the text and rerun performFiltering,
     * so the device list is the one copied at creation.
     */
    private fun addSearchView(filtStr: Int) {
        if (mSearchView == null) {
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mSearchView = RecordSearchView(context)
            mSearchView?.setLayoutParams(lp)
            mSearchView?.initToolBar(activity)
            mSearchView?.mSearchText = if (filtStr < 0) "" else mSearchView!!.getDisplayValue(filtStr)
            // A null device list becomes an empty list and a missing workspace becomes 0.
            mSearchView?.setData(if (presenter.details?.device_info == null) ArrayList<InspectionRecordDeviceView>() else presenter.details?.device_info!!.toMutableList(), false,
                presenter.details?.workspace ?: 0)
            (activity as InspectionStationRecordDetailsActivity).rootLayout.addView(mSearchView)

            mSearchView?.onVisibleChange = this
        } else {
            mSearchView?.mSearchText = if (filtStr < 0) "" else mSearchView!!.getDisplayValue(filtStr)
            mSearchView?.performFiltering()
        }
        mSearchView?.setVisibility(View.VISIBLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.inspection_record_fragment_kt, container, false)
    }

    /**
     * Any host other than InspectionStationRecordDetailsActivity throws while the presenter is
     * created.
     */
    override fun createPresenter(): InspectionRecordDetailsPresenterKt {
        return if (activity is InspectionStationRecordDetailsActivity) (activity as InspectionStationRecordDetailsActivity).component.presenterInspectionDetailsKt()
        else throw Exception("InspectionRecordDetailsPresenterKt create error")
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        setSaveData()
        // The let chain is non-null only when outState, the presenter and details all exist and
        // the record id is at least 1; new records with id 0 are neither saved nor remembered.
        if (outState?.let { presenter?.let { presenter -> presenter.details?.let { details -> if (details.id >= 1) details } } } != null) {
            // The save result is ignored; errors go to SaveStateErrorAction together with the
            // bundle.
            presenter.saveData()?.subscribe(IgnoreSaveResultAction, SaveStateErrorAction(outState,
                this@InspectionRecordDetailsFragmentKt))
            outState!!.putLong("save_state", presenter.details?.id ?: 0)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // The id is written into the activity intent as date_id before reloading, because
            // loadData passes that intent to the presenter; a missing key yields 0.
            val id = savedInstanceState.getLong("save_state", 0)
            activity.intent.putExtra("date_id", id)
            loadData(false)
        }
    }

    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        // A null throwable or one without a message gives an empty string.
        return e?.localizedMessage ?: ""
    }

    /**
     * Every load replaces the adapter. Status 0 maps to NOT_START, 1 to START and 2 to
     * LOOK_FINISH; any other value leaves the adapter's own default. Details are assigned last,
     * after mQrGroup and editStatus.
     */
    override fun setData(data: InspectionStationRecordDetails?) {
        if (data != null) {
            val details = data
            recordAdapter = InspectionRecordDetailsAdapter(this@InspectionRecordDetailsFragmentKt)
            mRecyleWiew.setAdapter(recordAdapter)
            recordAdapter?.mQrGroup = mQrGroup
            when (details.status) {
                0 -> recordAdapter?.editStatus = EditStatus.NOT_START.value
                2 -> recordAdapter?.editStatus = EditStatus.LOOK_FINISH.value
                1 -> recordAdapter?.editStatus = EditStatus.START.value
            }
            recordAdapter?.details = data
        }
        // Runs even for null data; each call registers another FooterKeyboardLayoutListener on the
        // root layout before the menu is refreshed.
        view!!.findViewById<View>(R.id.root_layout).viewTreeObserver.addOnGlobalLayoutListener(FooterKeyboardLayoutListener(this))
        activity.invalidateOptionsMenu()
    }


    @OnClick(R.id.order_save)//保存
    internal fun saveOrderView(view: View) {
        // The button stays disabled while the save runs; RecordSaveSubscriber receives this
        // fragment and the loading dialog.
        order_save.isEnabled = false
        val loadView = LoadingDialogView.Builder(context).builderLoadingView(R.string.save_work)
        // This path calls the adapter's getClearSaveData, while the other save paths call
        // getWorkEditText through setSaveData.
        setClearSaveData()
        presenter.saveData()!!.observeOn(AndroidSchedulers.mainThread()).subscribe(
            RecordSaveSubscriber(
                this@InspectionRecordDetailsFragmentKt,
                loadView,
                javaClass
            )
        )
    }

    private fun setClearSaveData() {
        recordAdapter?.getClearSaveData()
    }


    @OnClick(R.id.order_delete)//删除
    internal fun clickDeleteView(view: View) {
        // Delete runs only when the confirmation dialog emits true.
        Rx.confirmationDialog(childFragmentManager, getString(R.string.confirm_delete)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<Boolean>(javaClass) {
            override fun onNext(aBoolean: Boolean?) {
                if (aBoolean!!) {
                    delete()
                }
            }
        })
    }

    internal fun delete() {
        // The button is disabled during the request; success toasts and returns to the caller with
        // status -1, failure re-enables it and toasts.
        order_delete.isEnabled = false
        presenter.deleteInspectionRecord().observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimpleSubscriber<Boolean>(javaClass) {
            override fun onNext(aBoolean: Boolean?) {
                if (aBoolean!!) {
                    Toast.makeText(context, R.string.delete_success, Toast.LENGTH_SHORT).show()
                    onBackIntent(-1)
                } else {
                    order_delete.isEnabled = true
                    Toast.makeText(context, R.string.delete_failed, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    @OnClick(R.id.order_start_btn) //进入巡检
    internal fun clickStart(view: View) {
        // Proceeds only when an adapter exists and startCheck returns false. The check-in screen
        // later answers under RequestCodes.CHECK_IN, where startInspection is called.
        if (recordAdapter != null && !recordAdapter!!.startCheck()) {
            order_start_btn.isEnabled = false
            presenter.intoCheckInSms(activity!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckInIntentSubscriber(javaClass, this))
        }
    }

    /**
     * Collects the adapter's edits first; a true result stops finishing, and with no adapter it
     * returns false.
     */
    fun saveBefore(): Boolean {
        setSaveData()
        return recordAdapter?.saveBefore() ?: false
    }

    @OnClick(R.id.order_end_btn) //结束巡检
    internal fun clickFinishView(view: View) {
        if (!saveBefore()) {
            // Disabled before the request; FinishInspectionSubscriber receives this fragment and
            // the loading dialog.
            order_end_btn.isEnabled = false
            //loadingView
            val loadView = LoadingDialogView.Builder(context).builderLoadingView(R.string.save_work)
            presenter.finishInspection().observeOn(AndroidSchedulers.mainThread()).subscribe(FinishInspectionSubscriber(this, loadView, javaClass))
        }
    }

    //带着状态和记录id返回上一页
    fun onBackIntent(status: Int? = -1) {
        // Reuses the activity's own launch intent as the result, adding status and record_id,
        // which is -1 when no details are loaded.
        val intent = activity.intent
        intent.putExtra("status", status as Serializable?)
        intent.putExtra("record_id", presenter.details?.id ?: -1L)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }


    /**
     * Second stage of the off-screen case in smoothMoveToPosition. Example: mIndex 20 and first
     * visible item 17 give child index 3, and scrolling by that child's top brings it to the top.
     * Whichever callback fires first clears move, so the correction happens once.
     */
    inner class RecyclerViewListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                val n = mIndex - mLayoutManager.findFirstVisibleItemPosition()
                // When the target child is not laid out, no correction is made.
                if (0 <= n && n < mRecyleWiew.childCount) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    val top = mRecyleWiew.getChildAt(n).top
                    //最后的移动
                    mRecyleWiew.smoothScrollBy(0, top)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (move) {
                move = false
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                val n = mIndex - mLayoutManager.findFirstVisibleItemPosition()
                if (0 <= n && n < mRecyleWiew.childCount) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    val top = mRecyleWiew.getChildAt(n).top
                    //最后的移动
                    mRecyleWiew.scrollBy(0, top)
                }
            }
        }
    }

    //重新定义粘性部分的标题
    inner class CustomPowerGroupListener : PowerGroupListener {
        override fun getGroupName(position: Int): String {
            // Gives an empty title until an adapter exists.
            return recordAdapter?.getGroupName(position) ?: ""
        }

        override fun getGroupView(position: Int): View {
            var itemView = View.inflate(context, R.layout.inspection_stick_title_item, null)
            var tvTitle = itemView.findViewById(R.id.tv_title) as TextView
            tvTitle.setText(recordAdapter?.getGroupName(position))
            // The header view for position 0 is returned hidden (GONE).
            itemView.setVisibility(if (position == 0) View.GONE else View.VISIBLE)
            return itemView
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    //加载数据
    override fun loadData(pullToRefresh: Boolean) {
        // The intent may hold a date_id written by onViewStateRestored.
        presenter.loadData(pullToRefresh, activity.intent)
    }

    /**
     * Ignores the value; onCreateOptionsMenu reads presenter.sharePermission directly.
     */
    override fun setShare(sharePermission: Boolean) {
    }

    /**
     * Ignores the value; onCreateOptionsMenu reads presenter.canEdit directly.
     */
    override fun setCanEdit(canEdit: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; every other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                var qr_code = data?.getStringExtra("qr_code")
                // Only scanner results without a qr_code extra and with contents are parsed; the
                // contents are split on commas.
                if (result != null && qr_code == null && result.contents != null) {
                    var mQrCode = result.contents
                    val mData = mQrCode.split(",")
                    // Runs only when SCAN_MODEL_VALUE equals 1001; indexing fields 2 and 3 needs
                    // at least four comma-separated fields.
                    if (SCAN_MODEL_VALUE == 1001) {
                        if ("1000" == mData[2]) {
                            Toast.makeText(context, getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show()
                        } else {
                            val intent = Intent(context, DefectAddActivity::class.java)
                            intent.putExtra("obj_type", mData[2])
                            intent.putExtra("obj_id", mData[3])
                            intent.putExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_ADD)
                            intent.putExtra("MODEL_ADD_WITH_STATION", true)
                            startActivityForResult(intent, RequestCodes.REQUEST_CODE_ADD_DEFECT_WITH_STATION)
                        }
                    } else {
                        // Accepts exactly four fields with FR first and 1 second, then parses the
                        // fourth as a Long. Example: FR,1,x,42 calls query_node(42); anything else
                        // shows the binding toast.
                        if (mData.size == 4 && "FR" == mData[0] && "1" == mData[1]) {
                            presenter.query_node(mData[3].toLong())
                        } else {
                            Toast.makeText(context, getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                return
            } else if (requestCode == RequestCodes.CHECK_IN) {//进入巡检
                // Expects the check-in data and phone extras; StartInspectionSubscriber receives
                // the phone.
                val add = data!!.getParcelableExtra<TourChecKInAdd>("check_in_add_data")
                val phone = data.getStringExtra("check_in_phone")
                presenter.startInspection(activity, add)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(StartInspectionSubscriber(this@InspectionRecordDetailsFragmentKt, phone, javaClass))
            } else if (requestCode == 10036) {//人员选择回调
                val userList = data!!.getParcelableArrayListExtra<SysUser>("member_list_bean")
                // A missing or empty user list returns without changing anything.
                if (userList == null || userList.size == 0) return
                var userIds = ""
                var proUser = ""
                // Joins ids and names with commas and no trailing comma. Example: users (5, A) and
                // (9, B) give userIds 5,9 and proUser A,B.
                for ((mItemPosition) in userList.withIndex()) {
                    if (mItemPosition == userList.size - 1) {
                        userIds += userList[mItemPosition].id
                        proUser += userList[mItemPosition].name
                    } else {
                        userIds += userList[mItemPosition].id.toString() + ","
                        proUser += userList[mItemPosition].name + ","
                    }
                }
                // The joined values are written into the shared details object and the names are
                // shown through the adapter.
                presenter.details?.proc_user = userIds
                presenter.details?.proc_username = proUser
                recordAdapter?.setProUser(proUser)
                return
            } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE) {//上传图片
                if (data != null) {
                    val details = presenter.details
                    if (details != null) {
                        // Picked images are compressed first; CompressedFilesSubscriber gets the
                        // details, this fragment and the intent. Without data or details nothing
                        // happens.
                        FileUtils.compressFileList(data, activity).subscribe(CompressedFilesSubscriber(details, details.javaClass, this, data))
                    }
                }
            } else if (requestCode == RequestCodes.REQUEST_CODE_ADD_DEFECT_WITH_STATION) {//新增缺陷
                // The returned defect id, -1 if absent, is appended to the comma-separated defects
                // field unless already there. Example: 3,7 plus 9 gives 3,7,9; 3,7 plus 7 stays
                // 3,7; a null or empty field becomes 9.
                val mDefectId = data!!.getLongExtra("defect_id", -1)
                val details = presenter.details
                details?.let {
                    //将返回的缺陷id拼接到defects字段
                    details.defects = if (details.defects == null) "" else details.defects
                    if (TextUtils.isEmpty(details.defects)) details.defects = mDefectId.toString()
                    else {
                        // Only the whole string is trimmed, so a token with inner spaces will not
                        // match the id.
                        var defects = details.defects!!.trim().split(",").toMutableList()
                        if (!defects.contains(mDefectId.toString()))
                            details.defects = details.defects + "," + mDefectId
                    }
                    // Collects the adapter's edits before saving; DefectSaveSubscriber receives
                    // the new defect id.
                    setSaveData()
                    presenter.saveData()?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                        DefectSaveSubscriber(details,
                            details.javaClass, this, mDefectId))
                }
            } else if (requestCode == RequestCodes.IMAGE_BROWSING) {
                if (resultCode == Activity.RESULT_OK) {
                    // The final key list from the image browser is handed to the adapter's
                    // setPhotosStr.
                    val mdefects = data!!.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST")
                    data!!.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST_DELETE")
                    recordAdapter?.setPhotosStr(mdefects)
                }
            }

        }
    }

    override fun addImagePath(fileAbPath: String) {
        // Hops to the main thread before touching the adapter; empty paths are dropped and errors
        // go to IgnoreImagePathErrorAction.
        Observable.just(fileAbPath).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (!TextUtils.isEmpty(fileAbPath)) {
                recordAdapter?.addPhoto(fileAbPath)
            }
        }, IgnoreImagePathErrorAction)
    }

    override fun showDeleteDialogDialog() {
        Rx.DeleteDialog(activity, getString(R.string.record_lose_or_time_out))
    }

    private fun setSaveData() {
        // Called before presenter.saveData in onSaveInstanceState and the add-defect result, and
        // by saveBefore.
        recordAdapter?.getWorkEditText()
    }

    override fun addImageKey(key: String) {
        // Unlike addImagePath, the key is added on the caller's thread; empty keys are ignored.
        if (!TextUtils.isEmpty(key)) {
            recordAdapter?.addPhoto(key)
        }
    }

    override fun showSnackbar(toast_cannot_retrieve_cropped_image: Int) {
        Toast.makeText(context, toast_cannot_retrieve_cropped_image, Toast.LENGTH_LONG).show()
    }


    /**
     * Maps an edit status to the footer. NOT_START shows start, enabled by the intent's CAN_CHANGE
     * extra (default true), and a disabled save. START keeps start visible but disabled and
     * enables save and end. LOOK_FINISH hides the whole footer. Any other status, such as
     * EDIT_FINISH, shows enabled delete and save.
     */
    fun  showFooter(editStatus: Int) {
        if (editStatus == EditStatus.NOT_START.value) {//没开始
            order_delete.setVisibility(View.GONE)
            order_start_btn.setVisibility(View.VISIBLE)
            order_start_btn.isEnabled = activity.intent.getBooleanExtra("CAN_CHANGE",true)
            order_save.setVisibility(View.VISIBLE)
            order_save.isEnabled = false
            order_end_btn.setVisibility(View.GONE)
            viewShadow.setVisibility(View.VISIBLE)
            footer_layout.setVisibility(View.VISIBLE)
        } else if (editStatus == EditStatus.START.value) {//进行中 录入
            order_delete.setVisibility(View.GONE)
            order_start_btn.setVisibility(View.VISIBLE)
            order_start_btn.setText(R.string.start_inspection_station)
            order_start_btn.isEnabled = false
            order_save.setVisibility(View.VISIBLE)
            order_save.isEnabled = true
            order_end_btn.setVisibility(View.VISIBLE)
            order_end_btn.isEnabled = true
            viewShadow.setVisibility(View.VISIBLE)
            footer_layout.setVisibility(View.VISIBLE)
        } else if (editStatus == EditStatus.LOOK_FINISH.value) {//完成
            order_delete.setVisibility(View.GONE)
            order_start_btn.setVisibility(View.GONE)
            order_save.setVisibility(View.GONE)
            order_end_btn.setVisibility(View.GONE)
            viewShadow.setVisibility(View.GONE)
            footer_layout.setVisibility(View.GONE)
        } else {
            order_delete.setVisibility(View.VISIBLE)
            order_delete.isEnabled = true
            order_start_btn.setVisibility(View.GONE)
            order_save.setVisibility(View.VISIBLE)
            order_save.isEnabled = true
            order_end_btn.setVisibility(View.GONE)
            viewShadow.setVisibility(View.VISIBLE)
            footer_layout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Every path returns true. In sort mode the overlay closes, after confirmation if it was
     * modified, and the title and menu are restored. Otherwise an online, unchanged record returns
     * its status to the caller; anything else asks first.
     */
    override fun onBackPressed(): Boolean {
        if (isSort && sortView != null) {//排序
            if (sortView!!.isModed()) {
                Rx.confirmationDialog(childFragmentManager, getString(R.string.dialog_had_change), getString(R.string.common_cancle), getString(R.string.sure))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<Boolean>(javaClass) {
                        override fun onNext(aBoolean: Boolean?) {
                            if (aBoolean!!) {
                                // Confirming discards the new order through resetMode and leaves
                                // sort mode.
                                sortView?.visibility = View.GONE
                                (activity as InspectionStationRecordDetailsActivity).supportActionBar!!.setTitle(R.string.inspection_station_record)
                                isSort = false
                                sortView?.resetMode()
                                activity.invalidateOptionsMenu()
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    })
            } else {
                sortView?.visibility = View.GONE
                (activity as InspectionStationRecordDetailsActivity).supportActionBar!!.setTitle(R.string.inspection_station_record)
                isSort = false
                sortView?.resetMode()
                activity.invalidateOptionsMenu()
            }
        }
        else {
            // With no adapter, isChanged counts as false.
            if (ConnectionDetector.isNetworkAvailable(context) && !(recordAdapter?.isChanged() ?: false)) {
                onBackIntent(presenter.details?.status ?: 0)
                return true
            }
            Rx.confirmationDialog(childFragmentManager, getString(if (!ConnectionDetector.isNetworkAvailable(context)) R.string.confirmation_exist_without_net else R.string.confirmation_it_edit))
                .subscribe(object : SimpleSubscriber<Boolean>(javaClass) {
                    override fun onNext(aBoolean: Boolean?) {
                        // Confirming finishes the activity without onBackIntent, so no status or
                        // record_id result is set here.
                        if (aBoolean!!) activity.finish()
                    }
                })
        }

        return true
    }

    override fun scrollToPosition(position: Int) {
        // The adapter's text clock is disabled around the jump and then enabled again.
        recordAdapter?.enableTextClock(false)
        // getRealPostion maps the position (0 without an adapter) and a zero offset puts the item
        // at the top; the drawers close afterwards.
        mLayoutManager.scrollToPositionWithOffset(recordAdapter?.getRealPostion(position) ?: 0, 0)

        recordAdapter?.enableTextClock(true)
        rootLayout?.closeDrawers()
    }

    fun notifyGroup(groupList: MutableList<InspectionRecordMeasureView>) :InspectionDrawLayoutAdapter{
        // drawLayoutAdapter is lateinit and is only set in onViewCreated; the drawer becomes
        // usable once the groups arrive.
        drawLayoutAdapter.mData = groupList
        rootLayout?.setEnabled(true)
        return drawLayoutAdapter
    }
    private fun move(n: Int, m: Int) {
        // Positions outside zero to item count minus one only show a toast and never scroll.
        if (n < 0 || n >= (recordAdapter?.getItemCount() ?: 0)) {
            Toast.makeText(context, "超出范围了", Toast.LENGTH_SHORT).show()
            return
        }
        mIndex = n
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        //如果n在这个返回内，则说明要滚动到置顶项已经可看见，所以只需要计算我们要滑动的距离，使用RecyclerView.smoothScrollBy()滑动即可
        //如果n不在这个返回内，则说明要滚到到置顶项不可见，那么需要先用RecyclerView.smoothScrollToPosition()滚动到指定项，再一次滚动
        mRecyleWiew.stopScroll()
        // m is the number of 35dp header heights added to the scroll distance.
        smoothMoveToPosition(n, m)
    }
     private  fun smoothMoveToPosition(n: Int, m: Int) {
         val firstItem = mLayoutManager.findFirstVisibleItemPosition()
         val lastItem = mLayoutManager.findLastVisibleItemPosition()
         val mHeight = Utils.convertDpToPixel(35f, context).toInt()//分组标题的高度
         // Three cases. Example: visible 10 to 18, n 14, m 1, child top 300px, density 2: 35dp is
         // 70px, so the list smooth-scrolls by 370px.
         if (n <= firstItem) {
             mRecyleWiew.smoothScrollToPosition(n)
             mRecyleWiew.smoothScrollBy(0, mHeight * m);
        } else if (n <= lastItem) {
            // The child index equals the offset from the first visible item.
            val top = mRecyleWiew.getChildAt(n - firstItem).getTop()
            mRecyleWiew.smoothScrollBy(0, mHeight * m + top)
        } else {
         //目标项不可见时，由RecyclerViewListener在滚动后再校正位置
             mRecyleWiew.smoothScrollToPosition(n)
             mRecyleWiew.smoothScrollBy(0, mHeight * m);
             // Left for RecyclerViewListener, which corrects the position once this scroll reports
             // back.
             move = true
         }
    }


    companion object {
        /**
         * Exposed as a static field; onActivityResult chooses its scan branch from it, and the
         * default 1003 matches the SCAN_MODEL extra sent to the scanner.
         */
        @JvmField
        var SCAN_MODEL_VALUE = 1003
    }
}
