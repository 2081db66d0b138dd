/*
 * Drives the station inspection record details screen as one RecyclerView, with fixed rows for the
 * station image, basic info, work list, check-in and defects around a run of per-measurement rows
 * built from the record's devices. Assigning details rebuilds devicesList, groupList and groupMap.
 * getItemViewType and getRealPosition then map list positions onto devicesList, offset by 3 in
 * LOOK_FINISH and by 2 otherwise. Most fixed rows are filled on their first bind, and their
 * holders are kept in fields, so the save checks, change detection and the photo, time and
 * executor setters work on those held views. Edits go straight into the measurement objects and
 * details, and isChanged compares details with baselines stored in view tags during binding.
 */
package com.jalnolin.application.inspections.stationrecord

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.appeaser.sublimepickerlibrary.SublimePickerFragment
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.jalnolin.application.R
import com.jalnolin.application.app.RequestCodes
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity
import com.jalnolin.common.app.imageselector.ImageConfig
import com.jalnolin.common.app.imageselector.ImageSelector
import com.jalnolin.common.app.imageselector.PicassoLoader
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.model.InspectionRecordDeviceView
import com.jalnolin.common.model.InspectionRecordMeasureView
import com.jalnolin.common.model.InspectionStationRecordDetails
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.utils.Utils
import com.jalnolin.common.widget.DefectListView
import com.jalnolin.common.widget.DigitalClock
import com.jalnolin.common.widget.IGridView
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity
import com.jalnolin.common.widget.TextInputValueView
import com.jalnolin.common.widget.TextItemView
import com.jalnolin.common.widget.TextItemViewLeft
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem
import com.jalnolin.common.widget.listView.CommonAdapter
import com.jalnolin.common.widget.listView.FullListView
import com.squareup.picasso.Picasso
import com.tbruyelle.rxpermissions.RxPermissions

import java.io.File
import java.io.Serializable
import java.util.Calendar

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements OnHasChangeData so input watchers can mark the record as edited. The hosting activity
 * must be an InspectionStationRecordDetailsActivity, because userComponent is read through a cast
 * while the adapter is being built.
 */
class InspectionRecordDetailsAdapter(val fragment: InspectionRecordDetailsFragmentKt) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnHasChangeData {

    /**
     * Holders for the work content row and the basic info row are stored on their first bind and
     * then kept. saveBefore, startCheck, isChanged, initTagView and the setters reach the
     * on-screen views only through these two fields, and they skip the view work while a field is
     * null.
     */
    var mHolderWorkInfo: InspectionRecordDetailsAdapter.HolderWorkInfo? = null
    var mHolderStationInfoList: InspectionRecordDetailsAdapter.HolderStationInfoList? = null
    var cusInfoAdapter: CustomerInfoAdapter? = null
    var mWorkInfoList: InspectionRecordDetailsAdapter.WorkInfoList? = null
    var mOrderPhotosAdapter: InspectionRecordDetailsAdapter.OrderPhotosAdapter? = null

    /**
     * Row count returned by getItemCount. The details setter assigns it only on the path without
     * device rows; on the device path it is left to DetailsSubscriber.
     */
    var mItemCount = 0

    /**
     * 是否已加载电站图片
     */
    var loadStationImag = false

    /**
     * 巡维列表的缓存视图,key:数据位置
     */
    val inspectionCacheViewMap = mutableMapOf<Int, LinearLayout>()

    /**
     * Labels used by index. Indexes 0 to 3 title the code, meter code, capacity and meter rate of
     * a point. Indexes 4 and 5 title the monthly demand and mean power factor rows, which appear
     * only in LOOK_FINISH.
     */
    val mPowerPoint = fragment.getResources().getStringArray(R.array.power_point_info)

    /**
     * Set to true by the input watchers through setOnHasChangeData and by setPhotosStr. While it
     * is true, isChanged reports a change whatever the tag comparisons find.
     */
    var hasChanged = false
    /**
     * One-shot flags for the check-in and defect rows. Each flag is set after the first bind of
     * its row, even if details was still null at that point, so each of those rows is filled at
     * most once per adapter.
     */
    var loadCheckItem = false
    var loadDefectList = false
    var mQrGroup = 0
    var isAllExpandle = false
    var isEdit = false
    /**
     * Shared guard for every input watcher: afterTextChanged does nothing while it is true. An
     * edit-row bind raises it before clearing and refilling the input, and OnInputFucusListener
     * lowers it at its end, so text set by code is not taken as user input. A bind with editing
     * disabled leaves it raised.
     */
    var isFocus = false

    /**
     * Only stores the flag; nothing is refreshed and no view is touched.
     */
    override fun setOnHasChangeData(change: Boolean) {
        hasChanged = change;
    }


    /**
     * Setting details picks one of two paths. If device_info has entries, the flat row lists are
     * rebuilt on the main thread and handed to DetailsSubscriber, and the setter returns before
     * mItemCount is set or notifyDataSetChanged is called. Otherwise the fixed item count is set
     * at the bottom and the list is refreshed here.
     */
    var details: InspectionStationRecordDetails? = null
        set(info) {
            // The new value is stored before either branch runs, so binds and helpers that read
            // details see the new record even while the device rows are still being rebuilt.
            field = info
            if (info != null) {
                info.device_info?.apply {
                    if (!isEmpty()) {
                        // devicesList, groupList and devList are cleared and refilled on the main
                        // thread, in the same step that hands them to the subscriber, so no bind
                        // reads them half built.
                        Observable.just(this).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { deviceinfo ->
                                    devicesList.clear();
                                    groupList.clear();
                                    devList.clear();
                                    // The counter follows the list position of the row most
                                    // recently added. Each group is registered just after its
                                    // first row is added, or just before the title row when the
                                    // device has a point, so the group takes that row's list
                                    // position. Trace outside LOOK_FINISH: basic is registered at
                                    // 0 and the counter becomes 1. The first device row is
                                    // devicesList index 0, which getRealPosition places at
                                    // position 2, and its group is registered at 2.
                                    var mGroupPosition = 0;
                                    var mRealGroupPosition = 0;
                                    // LOOK_FINISH adds a second fixed group for the work list row
                                    // at position 2. The counter therefore ends at 2, and device
                                    // rows start at 3, matching the offset of 3 used in
                                    // getRealPosition.
                                    if (editStatus == EditStatus.LOOK_FINISH.value) {
                                        addGroup(InspectionRecordMeasureView(), R.string.inspection_basic, mGroupPosition);
                                        mGroupPosition++;
                                        addGroup(InspectionRecordMeasureView(), R.string.inspection_collect, ++mGroupPosition);
                                    } else {
                                        addGroup(InspectionRecordMeasureView(), R.string.inspection_basic, mGroupPosition);
                                        mGroupPosition++;
                                    }
                                    deviceinfo.withIndex().forEach {
                                        val index = it.index;
                                        val dataDevice = it.value
                                        var isFisrt = false;
                                        dataDevice.apply {
                                            if (powerpoint != null) {//点位信息，如果有，则进行数据创建
                                                val temp = InspectionRecordMeasureView().apply {//设置点位数据
                                                    code = dataDevice.powerpoint?.code ?: ""
                                                    meterCode = dataDevice.powerpoint?.getMeterCode()
                                                    capacity = dataDevice.powerpoint?.getCapacity()
                                                    meterRate = dataDevice.powerpoint?.getMeterRate()
                                                    groupName = dataDevice.deviceName
                                                    groupPosition = index
                                                    groupType = InspectionRecordMeasureView.GroupType.GROUP.value
                                                }
                                                // The synthetic title row holds the point's code,
                                                // meter code, capacity and meter rate for the
                                                // INSPECTION_CONTENT_TITLE binding. The ++ that
                                                // registers the group moves the counter onto this
                                                // title row's own position.
                                                devicesList.add(temp)
                                                addGroupName(InspectionRecordMeasureView(), dataDevice, dataDevice.deviceName
                                                        ?: "", ++mGroupPosition);
                                                isFisrt = true;
                                            } else {
                                                mRealGroupPosition = mGroupPosition;
                                            }
                                            // Same filter as addChild. Measurements with a null
                                            // rdpType are skipped. Any type other than 501 becomes
                                            // an EDIT row, and 501 becomes a CHILD choice row only
                                            // when digitStats is present. Each added row moves the
                                            // counter on by one.
                                            measurements.forEach {
                                                if (it.rdpType != null && (it.rdpType != 501)) {
                                                    it.groupName = dataDevice.deviceName
                                                    it.groupPosition = index
                                                    it.groupType = InspectionRecordMeasureView.GroupType.EDIT.value
                                                    devicesList.add(it)
                                                    mGroupPosition++
                                                } else if (it.rdpType != null && it.rdpType == 501 && it.digitStats != null) {
                                                    it.groupName = dataDevice.deviceName
                                                    it.groupPosition = index
                                                    it.groupType = InspectionRecordMeasureView.GroupType.CHILD.value
                                                    devicesList.add(it)
                                                    mGroupPosition++
                                                }
                                                // For a device without a point, the group name is
                                                // registered on its first measurement with a
                                                // non-null rdpType, after the counter has already
                                                // moved onto that row.
                                                if (it.rdpType != null && !isFisrt) {
                                                    isFisrt = true;
                                                    addGroupName(InspectionRecordMeasureView(), dataDevice, dataDevice.deviceName
                                                            ?: "", mGroupPosition);
                                                }
                                            }
                                            // Finished records get two read-only LOOK rows for
                                            // each device that has a point, one for monthly demand
                                            // and one for mean power factor. Each of these rows
                                            // advances the counter.
                                            if (editStatus == EditStatus.LOOK_FINISH.value) {
                                                if (powerpoint != null) {//点位信息，如果有，则进行数据创建
                                                    val maxDemand = InspectionRecordMeasureView().apply {
                                                        monthTitle = mPowerPoint.get(4);
                                                        monthValue = dataDevice.monthDemand;
                                                        groupName = dataDevice.deviceName
                                                        groupPosition = index
                                                        groupType = InspectionRecordMeasureView.GroupType.LOOK.value
                                                    }
                                                    devicesList.add(maxDemand)
                                                    mGroupPosition++;
                                                    val maxCos = InspectionRecordMeasureView().apply {
                                                        monthTitle = mPowerPoint.get(5);
                                                        monthValue = dataDevice.meanPowerFactor;
                                                        groupName = dataDevice.deviceName
                                                        groupPosition = index
                                                        groupType = InspectionRecordMeasureView.GroupType.LOOK.value
                                                    }
                                                    devicesList.add(maxCos)
                                                    mGroupPosition++
                                                }


                                            }
                                        }
                                    }
                                    // The trailing groups take the next positions after the last
                                    // device row. In LOOK_FINISH that is check-in and then
                                    // defects, matching the last two rows in getItemViewType; in
                                    // other statuses it is the collect group of the work content
                                    // row.
                                    if (editStatus == EditStatus.LOOK_FINISH.value) {
                                        if ((info!!.defect_info?.size
                                                        ?: 0) > 0) {//如果已完成，数据缺陷信息大于0
                                            addGroup(InspectionRecordMeasureView(), R.string.check_in_records, ++mGroupPosition)
                                            addGroup(InspectionRecordMeasureView(), R.string.station_details_defect_record, ++mGroupPosition)
                                        } else {
                                            addGroup(InspectionRecordMeasureView(), R.string.check_in_records, ++mGroupPosition)
                                            InspectionRecordMeasureView()
                                        }
                                    } else {
                                        addGroup(InspectionRecordMeasureView(), R.string.inspection_collect, ++mGroupPosition)
                                    }
                                    devicesList
                                }.subscribe(DetailsSubscriber(this@InspectionRecordDetailsAdapter, info,this@InspectionRecordDetailsAdapter.javaClass))
                        // Returning here skips the fixed count below. That count is at most 5 and
                        // leaves no room for device rows.
                        return;
                    }
                }
            }
            // This is the item count for the path without device rows. In LOOK_FINISH it is image,
            // info, work list and check-in (4), plus defects (5) unless defect_info is null or an
            // empty list. Other states give image, info and work content (3). A null details gives 0.
            mItemCount = when {
                info != null -> when {
                    editStatus == EditStatus.LOOK_FINISH.value -> when {
                        info.defect_info == null || info.defect_info!!.isEmpty() -> 4
                        else -> 5
                    }
                    else -> 3
                }
                else -> 0
            };
            // A null details sets the count to 0 without asking the list to refresh.
            if (info != null) {
                this@InspectionRecordDetailsAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Flat list of measurement rows in device order. Index i is shown at list position i+3 in
     * LOOK_FINISH and i+2 otherwise. Only the details setter's main-thread step clears and refills
     * it.
     */
    val devicesList = mutableListOf<InspectionRecordMeasureView>()

    val devList = mutableListOf<InspectionRecordMeasureView>()

    /**
     * One entry per group header, holding its name and list position. saveBefore uses its size to
     * scroll to the last group.
     */
    val groupList = mutableListOf<InspectionRecordMeasureView>()

    /**
     * Maps a group's index in groupList to its list position. addGroup and addGroupName write it,
     * and getRealPostion reads it. The details setter clears groupList but not this map, so
     * entries are replaced index by index as the groups are added again.
     */
    val groupMap = mutableMapOf<Int, Int>()

    /**
     * 编辑状态
     */
    var editStatus = EditStatus.NOT_START.value
        set(value) {
            // Every assignment also asks the fragment to show the footer buttons for the new
            // status, so setting the status from anywhere has that side effect.
            field = value
            fragment.showFooter(value);//显示底部按钮
        }

    /**
     * These presenter values, together with canEdit, are read once while the adapter is built. If
     * the presenter later swaps one of these objects for another, the adapter keeps the one it
     * read.
     */
    internal var teamListBean = (fragment.getPresenter()).teamListBean

    internal var disposeInfo = (fragment.getPresenter()).disposeInfo

    internal var procUserInfo = (fragment.getPresenter()).procUserInfo

    internal var customerList = (fragment.getPresenter()).customerList

    val mContent: Context = fragment.getContext();

    var canEdit = fragment.getPresenter().canEdit;

    /**
     * This cast throws if the fragment's activity is not an
     * InspectionStationRecordDetailsActivity.
     */
    var userComponent = (fragment.getActivity() as InspectionStationRecordDetailsActivity).userComponent;

    /**
     * Index of the disposeInfo row that WorkInfoList makes clickable for the executor users.
     */
    val PHONETAG = 3

    /**
     * Photo grid adapter for the editable work content row. It reads the same photos list as
     * mOrderPhotosAdapter.
     */
    val mAddPhotosAdapter = OrderPhotosAdapter()

    /**
     * Photo keys or paths shown by both grids. Binds refill it from getMultiPhotos, picked images
     * are added to it and setPhotosStr replaces it. isChanged, getWorkEditText and
     * getClearSaveData write it back into details.
     */
    internal var photos = ArrayList<String>()

    val mLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    /**
     * One pixel high, since LayoutParams sizes are in pixels. The same instance is shared by every
     * divider view.
     */
    private var dividerLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            1)

    /**
     * editStatus holds one of these values as a plain Int, and every status check in this adapter
     * compares against value.
     */
    enum class EditStatus(var value: Int) {
        NOT_START(0), START(1), EDIT_FINISH(2), LOOK_FINISH(3);
    }

    /**
     * Returns true when saving must stop. Empty work content scrolls to the last group. When the
     * basic info holder is bound, an empty team name or user name scrolls to the top and tints
     * that field. Only when every check passes does it set status to 2 and stamp end_date. It
     * returns false and changes nothing when details is null.
     */
    fun saveBefore(): Boolean {
        details ?: return false;
        if (TextUtils.isEmpty(details!!.work_content)) {
            Toast.makeText(mContent, "工作情况不能为空", Toast.LENGTH_SHORT).show();
            fragment.scrollToPosition(groupList.size - 1)
            return true;
        }
        mHolderStationInfoList?.apply {
            if (TextUtils.isEmpty(details!!.proc_teamname)) {
                Toast.makeText(mContent, "执行团队不能为空", Toast.LENGTH_SHORT).show();
                fragment.scrollToPosition(0)
                tvExecuteTeam.setSummerTextHintColor(ContextCompat.getColor(mContent, R.color.colorPrimary));
                return true;
            }
            if (TextUtils.isEmpty(details!!.proc_username)) {
                Toast.makeText(mContent, "执行人员不能为空", Toast.LENGTH_SHORT).show();
                fragment.scrollToPosition(0)
                tvExecuteUser.setSummerTextHintColor(ContextCompat.getColor(mContent, R.color.colorPrimary));
                return true;
            }
        }
        details!!.status = 2
        // Times are seconds since the epoch: the millisecond clock is divided by 1000. An end time
        // already above 0 is kept.
        if (details!!.end_date < 1) {
            var c = Calendar.getInstance()
            details!!.end_date = (c.getTimeInMillis() / 1000);//结束巡检时间
        }
        return false;
    }

    /**
     * Returns true when starting must stop. start_date is stamped first, so it stays set even when
     * the team or user check that follows fails. Unlike saveBefore, it checks the team id and the
     * user id string rather than the names, and it does not scroll.
     */
    fun startCheck(): Boolean {
        details ?: return false;
        if (details!!.start_date < 1) {
            var c = Calendar.getInstance()
            details!!.start_date = (c.getTimeInMillis() / 1000);//开始巡检时间
        }
        mHolderStationInfoList?.apply {
            if (details!!.proc_team < 1) {
                Toast.makeText(mContent, "执行团队不能为空", Toast.LENGTH_SHORT).show();
                tvExecuteTeam.setSummerTextHintColor(ContextCompat.getColor(mContent, R.color.colorPrimary));
                return true;
            }
            if (TextUtils.isEmpty(details!!.proc_user)) {
                Toast.makeText(mContent, "执行人员不能为空", Toast.LENGTH_SHORT).show();
                tvExecuteUser.setSummerTextHintColor(ContextCompat.getColor(mContent, R.color.colorPrimary));
                return true;
            }
        }
        return false;
    }

    /**
     * The executor team and user can be picked when canEdit is set and the status is NOT_START,
     * START or EDIT_FINISH, which is every status except LOOK_FINISH.
     */
    fun exeEdit(): Boolean {
        return this.canEdit && (editStatus == EditStatus.NOT_START.value
                || editStatus == EditStatus.START.value
                || editStatus == EditStatus.EDIT_FINISH.value);
    }

    /**
     * Measurement inputs, the work text, photo deletion in the browser and the add cell all depend
     * on this. It is true only with canEdit and a status of START or EDIT_FINISH.
     */
    fun inspectionEdit(): Boolean {
        return this.canEdit && (editStatus == EditStatus.START.value
                || editStatus == EditStatus.EDIT_FINISH.value);
    }

    /**
     * The sense is reversed: true means onClickGridView ignores grid taps. That happens when
     * canEdit is off or the record has not started.
     */
    fun inspectionGridEdit(): Boolean {
        return !this.canEdit || editStatus == EditStatus.NOT_START.value;
    }

    /**
     * The start time can be picked only before the record starts, and the end time only while it
     * is in START.
     */
    fun timeStartEdit(): Boolean {
        return this.canEdit && editStatus == EditStatus.NOT_START.value;
    }

    fun timeEndEdit(): Boolean {
        return this.canEdit && editStatus == EditStatus.START.value;
    }

    /**
     * 添加组名称的行
     */
    private fun addGroupName(receiver: InspectionRecordMeasureView, dev: InspectionRecordDeviceView, desc: String, position: Int): Boolean {
        // The map key is groupList's size before the add, which is the index this entry takes in
        // the list.
        receiver.groupName = desc
        receiver.groupPosition = position;
        groupMap.put(groupList.size, position)
        return groupList.add(receiver)
    }

    /**
     * 添加组名称的行
     */
    private fun addGroup(receiver: InspectionRecordMeasureView, desc: Int, position: Int): Boolean {
        // Same as addGroupName, except that the name comes from a string resource.
        receiver.groupName = mContent.getString(desc)
        receiver.groupPosition = position;
        groupMap.put(groupList.size, position)
        return groupList.add(receiver)
    }


    /**
     * 是否修改了
     */
    fun isChanged(): Boolean {
        // Returns false for a null record or for LOOK_FINISH. Otherwise it first copies the
        // on-screen work text and the joined photos into details, so calling it has that side
        // effect. It then compares details with the tag baselines set at bind time or by
        // initTagView.
        details ?: return false;
        if (editStatus == EditStatus.LOOK_FINISH.value) {
            return false;
        }
        val workEdit: String = mHolderWorkInfo?.workInfoEdit?.text?.toString() ?: "";
        details!!.work_content = workEdit
        // Entries are joined with commas and any square brackets are stripped from the result.
        // Example: entries k1 and k2 give the string k1,k2.
        details!!.photos = TextUtils.join(",", photos).replace("[", "").replace("]", "")
        val team: Boolean = mHolderStationInfoList?.run {
            // A name counts as changed only when it is non-null and differs from the tag, which
            // holds the name as it was at bind time.
            details!!.proc_teamname != null && details!!.proc_teamname != tvExecuteTeam.tag
        } ?: false;
        val user: Boolean = mHolderStationInfoList?.run {
            details!!.proc_username != null && details!!.proc_username != tvExecuteUser.tag
        } ?: false;
        val edit: Boolean = mHolderWorkInfo?.run {
            details?.work_content != null && details!!.work_content != workInfoEdit.tag;
        } ?: false;
        ///签到数据修改
        val checkId: Int = mHolderWorkInfo?.run {
            // -100 marks a missing holder or tag, and then the check-in comparison is skipped. The
            // tag holds check_id and is read back through toString and toInt.
            tvCheckin.tag?.toString()?.toInt() ?: -100
        } ?: -100;
        val defects: Boolean = mHolderWorkInfo?.run {
            // defects is compared as text with its tag, and a null tag counts as an empty string.
            // Example: defects that was null at bind and is later set to a non-empty string
            // reports a change.
            details!!.defects != null && details!!.defects.toString() != (tvDefectRecord.tag ?: "")
        } ?: false;
        return hasChanged || team ||
                user || edit ||
                (checkId != -100 && (details?.check_id != checkId)) ||
                defects;
    }

    override fun getItemCount() = mItemCount;

    /**
     * Dispatches on the type from getItemViewType. Fixed rows are filled only on their first bind,
     * guarded by held holders or load flags. Measurement rows are filled again every time a holder
     * is reused for a position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            Type.STATION_INFO_LIST.value -> {//基本信息
                // Only the first holder bound for this row is stored and filled. Later binds of
                // the row leave any other holder as it came from onCreateViewHolder.
                if (mHolderStationInfoList == null) {
                    if (holder is HolderStationInfoList) {//基本信息
                        mHolderStationInfoList = holder;
                        // Everything below, including the executor team and user fields, is filled
                        // only when customerList has entries.
                        if (customerList.isNotEmpty()) {//客户联系人
                            if (cusInfoAdapter != null) {
                                cusInfoAdapter!!.notifyDataSetChanged();
                            } else {
                                cusInfoAdapter = CustomerInfoAdapter(mContent, R.layout.fragment_inspection_station_record_customer, customerList)
                                holder.listCustomer.adapter = cusInfoAdapter;
                                cusInfoAdapter!!.notifyDataSetChanged();
                            }
                            //查看状态下隐藏执行人员
                            if (editStatus == EditStatus.LOOK_FINISH.value) {

                                holder.linearProcUser.visibility = View.GONE;
                            } else {
                                holder.linearProcUser.visibility = View.VISIBLE;
                                if (details != null) {//设置执行信息的内容
                                    if (!TextUtils.isEmpty(details!!.proc_teamname))
                                        holder.tvExecuteTeam.text = details!!.proc_teamname;
                                    // The tags are set even when a name is empty, as baselines for
                                    // isChanged and saveBefore.
                                    holder.tvExecuteTeam.tag = details!!.proc_teamname;
                                    if (!TextUtils.isEmpty(details!!.proc_username))
                                        holder.tvExecuteUser.text = details!!.proc_username;
                                    holder.tvExecuteUser.tag = details!!.proc_username;
                                }
                                if (exeEdit()) {//启用编辑
                                    holder.tvExecuteUser.setOnClickListener {
                                        if (details != null) {
                                            // The user picker opens only after a team with an id
                                            // above 0 and a name has been chosen. It receives the
                                            // current user ids and the team id, and its result
                                            // returns to the fragment under request code 10036.
                                            if (details!!.proc_team > 0 && !TextUtils.isEmpty(details!!.proc_teamname)) {
                                                val intent = Intent(mContent, UserPickerActivity::class.java);
                                                intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_MULTIPLE_PICKER)
                                                intent.putExtra("HAS_LIST", getProcUsers() as Serializable);
                                                intent.putExtra("team", details!!.proc_team);
                                                fragment.startActivityForResult(intent, 10036);//选择执行人员
                                            } else {
                                                Toast.makeText(mContent, "请先选择执行团队", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                    holder.tvExecuteTeam.setOnClickListener(TeamSelectClickListener(holder, this@InspectionRecordDetailsAdapter))
                                } else {
                                    // Without edit rights the team field is disabled. The user
                                    // field stays enabled, but no click listener is set on it
                                    // here.
                                    holder.tvExecuteTeam.isEnabled = false;
                                    holder.tvExecuteUser.isEnabled = true;
                                }
                            }
                        }
                    }
                }
            }
            Type.WORK_CONTENT_LIST.value -> {//工作信息和图片信息
                if (holder is HolderWorkInfoList) {
                    // The dispose list adapter is created once, over the disposeInfo list captured
                    // from the presenter at construction.
                    if (mWorkInfoList == null) {//处理信息
                        mWorkInfoList = WorkInfoList(mContent, R.layout.fragment_inspection_station_record_customer, disposeInfo);
                        holder.listOrderDispose.adapter = mWorkInfoList;
                        mWorkInfoList!!.notifyDataSetChanged();
                    }
                    if (mOrderPhotosAdapter == null) {//处理图片信息
                        // Photo grid for finished records, since this row type appears only in
                        // LOOK_FINISH. It is hidden when both the stored photo string and
                        // imageFilePaths are empty; otherwise it is filled from getMultiPhotos.
                        // Assigning false to add goes through its setter, which also gives false
                        // in LOOK_FINISH, so no add cell is shown.
                        details?.apply {
                            this@InspectionRecordDetailsAdapter.photos.clear()
                            if (this@apply.photos.trim().length == 0 && this@apply.imageFilePaths.isEmpty()) {
                                holder.llGrid.visibility = View.GONE;
                            } else {
                                this@InspectionRecordDetailsAdapter.photos.addAll(getMultiPhotos().split(",").toMutableList());
                                holder.llGrid.visibility = View.VISIBLE;
                                mOrderPhotosAdapter = OrderPhotosAdapter()
                                mOrderPhotosAdapter!!.add = false;
                                holder.workPhoto.adapter = mOrderPhotosAdapter
                                mOrderPhotosAdapter!!.notifyDataSetChanged()
                                holder.workPhoto.setOnItemClickListener(GridItemClickListener(holder, this@InspectionRecordDetailsAdapter))
                            }
                        }
                    }
                }
            }
            Type.INSPECTION_KINDLE.value -> {}
            Type.INSPECTION_CONTENT.value -> {
                if (holder is HolderInspectionContent) {
                    if (details != null) {
                        details!!.device_info?.apply {
                            val real = getRealPosition(position);
                            val dev = get(real)
                            holder.linearInspectionContent.removeAllViews();//移除可能的残留
                            // A cached layout may still sit inside the CardView of another holder.
                            // An Android view can have only one parent, so it is detached from
                            // there before being added here.
                            if (inspectionCacheViewMap.containsKey(real)) {
                                inspectionCacheViewMap.get(real)?.apply {
                                    val par = this.parent;
                                    if (par != null && par is CardView) {
                                        par.removeView(this);
                                    }
                                };
                                holder.linearInspectionContent.addView(inspectionCacheViewMap.get(real));
                            } else {
                                // A device's layout is built off the main thread on first sight,
                                // then cached by DeviceViewFunc and AddDeviceViewAction for
                                // later binds.
                                Observable.just("")
                                        .subscribeOn(Schedulers.io())
                                        .map(DeviceViewFunc(dev, real, holder, this@InspectionRecordDetailsAdapter, position))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(AddDeviceViewAction(holder, this@InspectionRecordDetailsAdapter, position));
                            }
                        }
                    }
                }
            }
            Type.INSPECTION_WORK_CONTENT.value -> {
                if (holder is HolderWorkInfo) {
                    if (mHolderWorkInfo == null) {
                        mHolderWorkInfo = holder
                        // Filled once from details. Times are stored in seconds and multiplied by
                        // 1000 for formatting. A time of 0 or less shows the live clock widget
                        // instead of the fixed text.
                        if (details != null) {//显示工作内容相关
                            if (!TextUtils.isEmpty(details!!.work_content))
                                holder.workInfoEdit.setText(details!!.work_content)
                            holder.workInfoEdit.isEnabled = inspectionEdit()
                            if (details!!.start_date > 0) {
                                holder.tcStartTime.visibility = View.GONE;
                                holder.workTimeStart.visibility = View.VISIBLE;
                                holder.workTimeStart.text = com.jalnolin.common.app.imageselector.utils.TimeUtils.timeFormat(details!!.start_date * 1000, "yyyy.MM.dd HH:mm:ss");
                            } else {
                                holder.tcStartTime.visibility = View.VISIBLE;
                                holder.workTimeStart.visibility = View.GONE;
                            }

                            if (editStatus == EditStatus.NOT_START.value) {//未开始时不显示结束时间
                                holder.linearLayoutEnd.visibility = View.GONE
                            } else {
                                holder.linearLayoutEnd.visibility = View.VISIBLE
                                if (details!!.end_date > 0) {
                                    holder.tcEndTime.visibility = View.GONE
                                    holder.workTimeEnd.visibility = View.VISIBLE
                                    holder.workTimeEnd.text = com.jalnolin.common.app.imageselector.utils.TimeUtils.timeFormat(details!!.end_date * 1000, "yyyy.MM.dd HH:mm:ss")
                                } else {
                                    holder.tcEndTime.visibility = View.VISIBLE;
                                    holder.workTimeEnd.visibility = View.GONE;
                                }
                            }
                            if (editStatus == EditStatus.NOT_START.value) {//未开始时不显示签到和缺陷
                                holder.tvCheckin.visibility = View.GONE;
                                holder.tvDefectRecord.visibility = View.GONE;
                            } else {
                                // START enables only the end time widgets, EDIT_FINISH disables
                                // both pairs, and LOOK_FINISH leaves them as they are.
                                when (editStatus) {//设置编辑状态
                                    EditStatus.NOT_START.value -> {
                                        holder.tcStartTime.setEnabled(true)
                                        holder.workTimeStart.setEnabled(true)
                                        holder.tcEndTime.setEnabled(false);
                                        holder.workTimeEnd.setEnabled(false);
                                    }
                                    EditStatus.START.value -> {
                                        holder.tcStartTime.setEnabled(false)
                                        holder.workTimeStart.setEnabled(false)
                                        holder.tcEndTime.setEnabled(true);
                                        holder.workTimeEnd.setEnabled(true);
                                    }
                                    EditStatus.EDIT_FINISH.value -> {
                                        holder.tcStartTime.setEnabled(false)
                                        holder.workTimeStart.setEnabled(false)
                                        holder.tcEndTime.setEnabled(false);
                                        holder.workTimeEnd.setEnabled(false);
                                    }
                                    EditStatus.LOOK_FINISH.value -> {
                                        //don't deal
                                    }
                                }
                                //签到、缺陷记录
                                holder.tvCheckin.tag = details!!.check_id;
                                // Both tags keep their values as bound, as baselines for
                                // isChanged.
                                holder.tvDefectRecord.tag = details!!.defects;
                                // The check-in text falls back from addr to the check-in address
                                // and then to the station name, ending as an empty string when
                                // none of them is set. Without a check_id above 0, the row shows
                                // the no-check-in text and is disabled.
                                if (details!!.check_id > 0) {
                                    var address = "";
                                    if (!TextUtils.isEmpty(details!!.addr)) {
                                        address = details!!.addr
                                    } else if (details!!.check_info != null && !TextUtils.isEmpty(details!!.check_info!!.address)) {
                                        address = details!!.check_info!!.address ?: ""
                                    } else if (details!!.check_info != null && !TextUtils.isEmpty(details!!.check_info!!.station_name)) {
                                        address = details!!.check_info!!.station_name ?: ""
                                    }
                                    holder.tvCheckin.text = address
                                    holder.tvCheckin.setShowArrow(true)
                                    holder.tvCheckin.isEnabled = true
                                } else {
                                    holder.tvCheckin.setText(R.string.no_check_in);
                                    holder.tvCheckin.setShowArrow(false);
                                    holder.tvCheckin.isEnabled = false;
                                }
                                // Empty defects disables the row without an arrow. Any other value
                                // shows the registered text and enables the row, the same state
                                // that setDefectView applies later.
                                if (TextUtils.isEmpty(details!!.defects)) {
                                    holder.tvDefectRecord.setShowArrow(false);
                                    holder.tvDefectRecord.isEnabled = false;
                                    holder.tvDefectRecord.setText(R.string.no_register_defect);
                                } else {
                                    holder.tvDefectRecord.setShowArrow(true);
                                    holder.tvDefectRecord.isEnabled = true;
                                    holder.tvDefectRecord.setText(mContent.getString(R.string.alreay_register_defect));
                                }
                            }
                            // The time listeners are attached only when the matching time is
                            // editable; otherwise tapping the time does nothing.
                            if (timeStartEdit()) {//时间设置
                                holder.tcStartTime.setOnClickListener(StartTimeClickListener(holder, this@InspectionRecordDetailsAdapter))
                                holder.workTimeStart.setOnClickListener(SecondStartTimeClickListener(holder, this@InspectionRecordDetailsAdapter))
                            }
                            if (timeEndEdit()) {
                                holder.tcEndTime.setOnClickListener(EndTimeClickListener(holder, this@InspectionRecordDetailsAdapter))
                                holder.workTimeEnd.setOnClickListener(SecondEndTimeClickListener(holder, this@InspectionRecordDetailsAdapter))
                            }
                            holder.tvCheckin.setOnClickListener(CheckInDetailIdClickListener(holder,this@InspectionRecordDetailsAdapter))
                            holder.tvDefectRecord.setOnClickListener(DefectListClickListener(holder, this@InspectionRecordDetailsAdapter))
                            details!!.apply {
                                // The photos are rebuilt from getMultiPhotos. A blank string adds
                                // nothing, because splitting an empty string on commas would give
                                // one empty entry. The add setter turns add into inspectionEdit()
                                // or NOT_START, so a record that has not started also shows the
                                // add cell.
                                val data = getMultiPhotos();
                                if (data != null) {
                                    holder.workInfoEdit.tag = details!!.work_content ?: ""//初步判断是否有过修改
                                    this@InspectionRecordDetailsAdapter.photos.clear();
                                    if (data.trim().length > 0) {
                                        this@InspectionRecordDetailsAdapter.photos.addAll(data.split(",").toMutableList());
                                    }
                                    mAddPhotosAdapter.add = inspectionEdit()
                                    holder.workPhotoGrid.adapter = mAddPhotosAdapter
                                    mAddPhotosAdapter.notifyDataSetChanged()
                                    holder.workPhotoGrid.setOnItemClickListener(GridItemWithDetailsClickListener(this@apply, holder, this@InspectionRecordDetailsAdapter));
                                }
                            }
                            holder.workPhotoGrid.tag = details!!.photos;
                        }
                    }
                }
            }
            Type.CHECK_IN_LIST.value -> {//签到记录
                if (holder is HolderCheckIn) {
                    if (!loadCheckItem) {
                        if (details != null) {
                            holder.itemCheck.injectView(userComponent)
                            holder.itemCheck.setData(fragment.getActivity(), details!!.check_info)
                            holder.itemCheck.visibility = View.VISIBLE
                            holder.itemView.setOnClickListener(CheckInDetailClickListener(details!!,holder,this@InspectionRecordDetailsAdapter));//调用签到详情
                        }
                        loadCheckItem = true;
                    }
                }
            }
            Type.DEFECT_LIST.value -> {//缺陷记录
                if (holder is HolderDefectList) {
                    if (!loadDefectList) {//绑定缺陷列表的信息。
                        if (details != null) {
                            holder.listDefect.injectView(userComponent)
                            holder.listDefect.setData(details!!.defect_info)
                        }
                        loadDefectList = true;
                    }
                }
            }
            // Point header of a device. It is filled from the synthetic GROUP row that the details
            // setter places before that device's measurements.
            Type.INSPECTION_CONTENT_TITLE.value -> {
                if (holder is HolderInspectionTitle) {
                    val real = getRealPosition(position);
                    val measure = devicesList.get(real)
                    holder.titleLeftTop.text = mPowerPoint[0]
                    holder.valueLeftTop.text = measure.code
                    holder.titleRightTop.text = mPowerPoint[1]
                    holder.valueRightTop.text = measure.meterCode
                    holder.titleLeft.text = mPowerPoint[2]
                    holder.valueLeft.text = measure.capacity
                    holder.titleRight.text = mPowerPoint[3]
                    holder.valueRight.text = measure.meterRate

                }
            }
            Type.INSPECTION_CONTENT_CHOOSE.value -> {//选择类型
                if (holder is HolderInspectionChoose) {
                    val view = holder.view
                    val real = getRealPosition(position);
                    val measure = devicesList.get(real)
                    view.setTitle(measure.measureName)
                    view.setTitleColor(ContextCompat.getColor(mContent, R.color.colorPrimaryDark))
                    view.tag = measure
                    //设置状态
                    setDialogText(view, measure);
                    // Passes inspectionEdit() as enable, so only START and EDIT_FINISH get a
                    // picking listener. Other statuses disable the row and clear its hint.
                    enbleTextVew(view, inspectionEdit(), measure);
                }
            }
            Type.INSPECTION_CONTENT_EDIT.value -> {
                if (holder is HolderInspectionEdit) {
                    val view = holder.view;
                    // isFocus is raised before the old watcher is removed and the text is cleared,
                    // so neither the clearing nor setEtText reaches any watcher's update code.
                    isFocus = true;
                    val tag = view.etInput.tag;
                    // The previous watcher is found through the input's tag. A watcher stores
                    // itself there the first time it runs with isFocus false; before that, this
                    // lookup finds nothing to remove.
                    if (tag is TextWatcher) {
                        view.etInput.removeTextChangedListener(tag);
                    }
                    view.etInput.setText("");
                    view.tvName.setText("");
                    val real = getRealPosition(position);
                    val measure = devicesList.get(real)
                    view.setTitle(measure.measureName);
                    setEtText(view, measure);
                    // enableInputView stores position in tvName's tag. A watcher acts only while
                    // that tag still equals the position it was created for, so a watcher left on
                    // a reused view does not write into another row's measurement.
                    enableInputView(view, position, inspectionEdit(), measure);
                }
            }
            Type.INSPECTION_CONTENT_LOOK.value -> {//查看类型
                if (holder is HolderInspectionLook) {
                    val view = holder.view;
                    val real = getRealPosition(position);
                    val measure = devicesList.get(real)
                    view.setTitle(measure.monthTitle)
                    view.setText(measure.monthValue);
                }
            }
            else -> {
                // Reached for STATION_IMG and also for the -100 type that getItemViewType returns
                // for an unknown groupType, because onCreateViewHolder builds a HolderStationImg
                // for both.
                if (holder is HolderStationImg) {
                    // Loaded once per adapter. The flag is set even when details or imgurl is
                    // missing, so a later bind does not retry.
                    if (!loadStationImag) {//图片信息
                        if (details != null) {
                            details!!.apply {
                                if (imgurl != null && imgurl.length != 0) {
                                    fragment.getPresenter().qiniuService().loadImage(imgurl, holder.imgStation)
                                }
                            }
                        }
                        loadStationImag = true;
                    }
                }
            }
        }
    }

    private fun setEtText(inputView: TextInputValueView, measure: InspectionRecordMeasureView) {
        if (measure.value != null) {
            inputView.setText(measure.displayStringValue)
        } else {
            inputView.setText("")
        }
    }

    /**
     * Acts only when inspectionGridEdit() is false. The add cell is recognised by its camera tag
     * and starts image picking. Any other cell opens the image browser at that index, with
     * deleting allowed only in editable states, and the result returns under
     * RequestCodes.IMAGE_BROWSING.
     */
    fun onClickGridView(view: View, position: Int) {
        if (!inspectionGridEdit()) {
            if ("camera" == view.tag.toString()) {
                startChooseCoverImage()
            } else {
                val intent = Intent(mContent, ImageDetailsActivity::class.java)
                intent.putExtra("IMAGE_CURR_PAGE", position)
                intent.putExtra("IMAGE_SHOW_DELETE", inspectionEdit())//编辑状态
                intent.putStringArrayListExtra("IMAGE_KEYS_LIST", photos)//图片
                fragment.startActivityForResult(intent, RequestCodes.IMAGE_BROWSING)
            }
        }
    }

    /**
     *  选择照片
     */
    private fun startChooseCoverImage() {
        // A permission result of false stops here, while true or null goes on. The selector opens
        // only if some activity can handle a camera capture intent. It allows 28 minus the current
        // photo count, so 25 photos leave room for 3 more.
        RxPermissions.getInstance(mContent).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                object : SimpleSubscriber<Boolean>(this@InspectionRecordDetailsAdapter.javaClass) {
                    override fun onNext(aBoolean: Boolean?) {
                        if (aBoolean != false) {
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            if (cameraIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                                val config = ImageConfig.Builder(PicassoLoader()).titleBgColor(ContextCompat.getColor(mContent, R.color.colorPrimary)).titleSubmitTextColor(ContextCompat.getColor(mContent, R.color.colorPrimary)).titleTextColor(ContextCompat.getColor(mContent, R.color.white)).mutiSelect().mutiSelectMaxSize(28 - photos.size).showCamera().build()
                                ImageSelector.open(fragment, config);
                            } else {
                                Toast.makeText(mContent, R.string.msg_no_camera, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                });
    }

    /**
     * Builds a device's layout from scratch and caches it under its device index, so later binds
     * of that index reuse the same views. This class never removes entries from the cache.
     */
    fun getInspectionChildLinear(holder: InspectionRecordDetailsAdapter.HolderInspectionContent, deviceView: InspectionRecordDeviceView, realPosition: Int): LinearLayout {
        val linear = getChildLinerLayout();
        linear.removeAllViews()
        addChild(linear, deviceView);
        inspectionCacheViewMap.put(realPosition, linear);
        return linear;
    }


    /**
     * Maps each view type to a holder. The three measurement types build their views in code. Any
     * other type, including STATION_IMG and the -100 fallback, inflates the station image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder;
        when (viewType) {
            Type.STATION_INFO_LIST.value -> {
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_station_info_list_kt, parent, false)
                holder = HolderStationInfoList(view)
            }
            Type.WORK_CONTENT_LIST.value -> {//图片
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_work_info_list_kt, parent, false)
                holder = HolderWorkInfoList(view)
            }
            Type.INSPECTION_KINDLE.value -> {
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_inspection_kindle_kt, parent, false)
                holder = HolderKindle(view);
            }
            Type.INSPECTION_CONTENT.value -> {//巡检列表
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_inspection_content_kt, parent, false)
                holder = HolderInspectionContent(view)
            }
            Type.INSPECTION_WORK_CONTENT.value -> {//工作内容，时间选择
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_work_content_kt, parent, false)
                holder = HolderWorkInfo(view)
            }
            Type.CHECK_IN_LIST.value -> {//签到列表
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_check_in_kt, parent, false)
                holder = HolderCheckIn(view);
            }
            Type.DEFECT_LIST.value -> {//缺陷列表
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_defect_list_kt, parent, false)
                holder = HolderDefectList(view)
            }
            Type.INSPECTION_CONTENT_TITLE.value -> {
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_content_title, parent, false)
                holder = HolderInspectionTitle(view)
            }
            Type.INSPECTION_CONTENT_CHOOSE.value -> {
                val view = getHolderTextView();
                holder = HolderInspectionChoose(view);
            }
            Type.INSPECTION_CONTENT_EDIT.value -> {
                val view = getInputEditView();
                holder = HolderInspectionEdit(view);
            }
            Type.INSPECTION_CONTENT_LOOK.value -> {
                val view = getLookTextView();
                holder = HolderInspectionLook(view);
            }
            else -> {//电站图片
                val view = LayoutInflater.from(this.fragment.context).inflate(R.layout.inspection_record_station_img_kt, parent, false)
                holder = HolderStationImg(view)
            }
        }
        return holder
    }

    /**
     * Read-only row, disabled and shown without an arrow, used for the LOOK measurement rows.
     */
    private fun getLookTextView(): TextItemView {
        val view = TextItemView(mContent);
        view.setBackgroundColor(ContextCompat.getColor(mContent, R.color.white))
        view.layoutParams = mLayoutParams;
        view.setTitleColor(ContextCompat.getColor(view.context, R.color.purple_progress))
        view.setSummerTextColor(ContextCompat.getColor(view.context, R.color.dark_purple_progress))
        view.showArrow(false);
        view.isEnabled = false;
        return view;
    }

    /**
     * Uses three layouts by status. LOOK_FINISH with defects: 0 image, 1 basic info, 2 work list,
     * the last-but-one row check-in and the last row defects. LOOK_FINISH without defects drops
     * the defect row. Other statuses: 0 image, 1 basic info and the last row work content. Every
     * other position is a devicesList row typed by its groupType. Example with defects and 10
     * rows: positions 3 to 7 read devicesList 0 to 4, 8 is check-in and 9 is defects.
     */
    override fun getItemViewType(position: Int): Int {
        // This choice and mItemCount both test defect_info, so they agree on whether a defect row
        // exists.
        if (editStatus == EditStatus.LOOK_FINISH.value && details != null && details!!.defect_info != null && details!!.defect_info!!.isNotEmpty()) {
            when (position) {
                0 -> return Type.STATION_IMG.value;
                1 -> return Type.STATION_INFO_LIST.value;
                2 -> return Type.WORK_CONTENT_LIST.value;
                itemCount - 2 -> return Type.CHECK_IN_LIST.value;
                itemCount - 1 -> return Type.DEFECT_LIST.value;
                else -> {
                    val type = devicesList.get(getRealPosition(position)).groupType;
                    return when (type) {
                        InspectionRecordMeasureView.GroupType.GROUP.value -> Type.INSPECTION_CONTENT_TITLE.value
                        InspectionRecordMeasureView.GroupType.CHILD.value -> Type.INSPECTION_CONTENT_CHOOSE.value
                        InspectionRecordMeasureView.GroupType.EDIT.value -> Type.INSPECTION_CONTENT_EDIT.value
                        InspectionRecordMeasureView.GroupType.LOOK.value -> Type.INSPECTION_CONTENT_LOOK.value
                        else -> -100
                    }
                }
            }
        } else if (editStatus == EditStatus.LOOK_FINISH.value) {
            when (position) {
                0 -> return Type.STATION_IMG.value;
                1 -> return Type.STATION_INFO_LIST.value;
                2 -> return Type.WORK_CONTENT_LIST.value;
                itemCount - 1 -> return Type.CHECK_IN_LIST.value;
                else -> {
                    val type = devicesList.get(getRealPosition(position)).groupType;
                    return when (type) {
                        InspectionRecordMeasureView.GroupType.GROUP.value -> Type.INSPECTION_CONTENT_TITLE.value
                        InspectionRecordMeasureView.GroupType.CHILD.value -> Type.INSPECTION_CONTENT_CHOOSE.value
                        InspectionRecordMeasureView.GroupType.EDIT.value -> Type.INSPECTION_CONTENT_EDIT.value
                        InspectionRecordMeasureView.GroupType.LOOK.value -> Type.INSPECTION_CONTENT_LOOK.value
                        else -> -100
                    }
                }
            }
        } else {
            when (position) {
                0 -> return Type.STATION_IMG.value;
                1 -> return Type.STATION_INFO_LIST.value;
                itemCount - 1 -> return Type.INSPECTION_WORK_CONTENT.value;
                else -> {
                    val type = devicesList.get(getRealPosition(position)).groupType;
                    return when (type) {
                        InspectionRecordMeasureView.GroupType.GROUP.value -> Type.INSPECTION_CONTENT_TITLE.value
                        InspectionRecordMeasureView.GroupType.CHILD.value -> Type.INSPECTION_CONTENT_CHOOSE.value
                        InspectionRecordMeasureView.GroupType.EDIT.value -> Type.INSPECTION_CONTENT_EDIT.value
                        InspectionRecordMeasureView.GroupType.LOOK.value -> Type.INSPECTION_CONTENT_LOOK.value
                        else -> -100
                    }
                }
            }
        }
    }

    /**
     * 带边距的布局参数
     */
    private fun getPara(heiht: Float = 1.0f) = android.support.v7.widget.RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginStart = Utils.convertDpToPixel(heiht, mContent).toInt();
                                                                // All four margins use the same heiht in dp,
                                                                // converted to pixels: 1 dp by default and 0 for
                                                                // measurement rows.
                                                                marginEnd = Utils.convertDpToPixel(heiht, mContent).toInt();
                                                                topMargin = Utils.convertDpToPixel(heiht, mContent).toInt()
                                                                bottomMargin = Utils.convertDpToPixel(heiht, mContent).toInt()}

    /**
     * Vertical container for one device block. It shares mLayoutParams with the other rows.
     */
    private fun getChildLinerLayout(): LinearLayout {
        val linear = LinearLayout(mContent);
        linear.layoutParams = mLayoutParams;
        linear.orientation = LinearLayout.VERTICAL;
        return linear;
    }

    private fun getContentTitle(tv: String = ""): LinearLayout {
        val linear: LinearLayout = View.inflate(mContent, R.layout.inspection_record_title_content, null) as LinearLayout;
        val tvTitle = linear.findViewById(R.id.tv_title) as TextView
        tvTitle.setText(tv);
        return linear;
    }

    /**
     * Builds a device block in this order: a divider; then, when the device has a point, two
     * header rows, each followed by a divider. Next comes one view per measurement, using the same
     * filter as the details setter, and a divider after every measurement with a non-null rdpType.
     * In LOOK_FINISH a device with a point then gets the two monthly rows. Clipping is turned off
     * on the container.
     */
    fun addChild(linear: LinearLayout, dataDevice: InspectionRecordDeviceView) {
        val context = linear.context;
        val powerPoint = context.resources.getStringArray(R.array.power_point_info);
        linear.addView(getDivider());//分割线
        dataDevice.powerpoint?.apply {
            linear.addView(getPointHeaderView(powerPoint[0], (this.code
                    ?: ""), powerPoint[1], this.getMeterCode()));
            linear.addView(getDivider());
            linear.addView(getPointHeaderView(powerPoint[2], this.getCapacity(), powerPoint[3], this.getMeterRate()));
            linear.addView(getDivider());
        }
        linear.setClipToPadding(false);
        linear.setClipChildren(false);
        dataDevice.measurements.forEach {
            if (it.rdpType != null && (it.rdpType != 501)) {
                linear.addView(getInputEditView(it, inspectionEdit()))
            } else if (it.rdpType != null && it.rdpType == 501 && it.digitStats != null) {
                linear.addView(getTextView(it, inspectionEdit()))
            }
            if (it.rdpType != null) {
                linear.addView(getDivider());
            }
        }
        if (editStatus == EditStatus.LOOK_FINISH.value && dataDevice.powerpoint != null) {
            linear.addView(getNormalTextView(powerPoint[4], dataDevice.monthDemand))
            linear.addView(getDivider());
            linear.addView(getNormalTextView(powerPoint[5], dataDevice.meanPowerFactor))
            linear.addView(getDivider());
        }
    }

    private fun getNormalTextView(title: String, value: String): TextItemView {
        var textView = TextItemView(mContent);
        textView.setBackgroundColor(ContextCompat.getColor(mContent, R.color.white))
        textView.layoutParams = mLayoutParams;
        textView.setTitle(title);
        textView.setTitleColor(ContextCompat.getColor(textView.context, R.color.purple_progress))
        textView.setText(value)
        textView.setSummerTextColor(ContextCompat.getColor(textView.context, R.color.dark_purple_progress))
        textView.showArrow(false);
        textView.isEnabled = false;
        return textView;
    }

    private fun getDivider(): View {
        val view = View(mContent);
        view.layoutParams = dividerLayoutParams;
        view.setBackgroundColor(ContextCompat.getColor(mContent, R.color.separation))
        return view;
    }

    /**
     * Bare input row for a reusable holder. Its title, text and listeners are set later, during
     * the bind.
     */
    private fun getInputEditView(): TextInputValueView {
        val input = View.inflate(mContent, R.layout.inspection_station_record_input, null) as TextInputValueView;
        input.etInput.setTextColor(ContextCompat.getColor(mContent, R.color.dark))
        return input;
    }

    /**
     * Input row for a device block, tagged with its measurement and already showing that
     * measurement's current value.
     */
    private fun getInputEditView(measure: InspectionRecordMeasureView, enable: Boolean): TextInputValueView {
        val input = View.inflate(mContent, R.layout.inspection_station_record_input, null) as TextInputValueView;
        input.setTitle(measure.measureName);
        input.setTag(measure);
        input.etInput.setTextColor(ContextCompat.getColor(mContent, R.color.dark))
        //设置状态
        setEtText(input, measure);
        return input;
    }

    /**
     * Stores position on tvName so the watcher can tell whether the view still belongs to its row.
     * When enable is false, the row and its input are disabled and the hint is removed.
     */
    fun enableInputView(inputView: TextInputValueView, position: Int, enable: Boolean, measure: InspectionRecordMeasureView) {
        val obserable = Observable.just("")
        inputView.showArrow(false);
        inputView.tvName.tag = position;
        inputView.tvName.setTextColor(ContextCompat.getColor(mContent, R.color.gray));
        if (enable) {
            OnInputFucusListener(inputView, position, this, inputView.context, obserable, measure)
        } else {//不可编辑，则禁用输入
            inputView.isEnabled = false;
            inputView.etInput.hint = "";
            inputView.etInput.isEnabled = false;
        }
    }

    /**
     * Attaches the input behaviour: a click listener on the row, signed decimal number input, a
     * focus listener, and a new TextWatcher that writes parsed values into measure. It ends by
     * lowering isFocus, which lets every watcher act again.
     */
    fun OnInputFucusListener(inputView: TextInputValueView, position: Int = -1, change: OnHasChangeData, mContent: Context, obserable: Observable<String>, measure: InspectionRecordMeasureView) {
        inputView.setOnClickListener(InputClickListener(inputView))
        inputView.etInput.visibility = View.VISIBLE;
        inputView.etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL;
        inputView.etInput.setHint(R.string.please_input_value);
        inputView.etInput.setOnFocusChangeListener(InputFocusListener(inputView, mContent))
        inputView.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // On its first run the watcher stores itself in the input's tag, so the next bind
                // of this view can remove it.
                if (!isFocus) {
                    inputView.etInput.tag = this;
                    val posi = inputView.tvName.tag;
                    if (posi is Int && posi == position && text != null) {
                        val inputString: String = text.toString().trim();
                        try {
                            if (inputString.length > 0) {
                                // A non-empty value is stored as displayValue only when measure
                                // has no value yet or the number differs. Storing it marks the
                                // measurement changed, flags the adapter through change, and
                                // stamps ymd as year*10000 + month*100 + day, an eight-digit day
                                // number. Example: typing 12.5 over a displayValue of 12.5 changes
                                // nothing.
                                if ((measure.value == null || inputString.toDouble() != measure.displayValue)) {
                                    val calendar = Calendar.getInstance();
                                    change.setOnHasChangeData(true);
                                    measure.displayValue = inputString.toDouble();
                                    measure.change = true;
                                    measure.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                                }
                            } else if (inputString.length == 0 && measure.value != null) {
                                val calendar = Calendar.getInstance();
                                change.setOnHasChangeData(true);
                                // Clearing the text of a measurement that had a value sets the
                                // value to 0.0, not to null.
                                measure.value = 0.0;
                                measure.change = true;
                                measure.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                            }
                        } catch (e: Exception) {
                            val calendar = Calendar.getInstance();
                            change.setOnHasChangeData(true);
                            // Text that does not parse, such as a lone minus sign, sets the value
                            // to null and still counts as a change.
                            measure.value = null;
                            measure.change = true;
                            measure.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        });
        isFocus = false;
    }

    /**
     * Inflates one two-column header row, with a title and value on the left and a title and value
     * on the right.
     */
    private fun getPointHeaderView(titleLeft: String, valueLeft: String, titleRight: String, valueRight: String): View {
        val view = View.inflate(mContent, R.layout.inspection_station_record_details_point_item, null);
        (view.findViewById(R.id.tv_title_left) as TextView).setText(titleLeft);
        (view.findViewById(R.id.tv_value_left) as TextView).setText(valueLeft);
        (view.findViewById(R.id.tv_title_right) as TextView).setText(titleRight);
        (view.findViewById(R.id.tv_value_right) as TextView).setText(valueRight);
        return view;
    }

    /**
     * Bare choice row for a reusable holder. Its title, text and listener are set during the bind.
     */
    private fun getHolderTextView(): TextItemView {
        val view = TextItemView(mContent);
        view.setBackgroundColor(ContextCompat.getColor(mContent, R.color.white))
        view.layoutParams = mLayoutParams;
        return view;
    }

    private fun getTextView(measure: InspectionRecordMeasureView, enable: Boolean): TextItemView {
        val view = TextItemView(mContent);
        view.setBackgroundColor(ContextCompat.getColor(mContent, R.color.white))
        view.layoutParams = mLayoutParams;
        view.setTitle(measure.measureName);
        view.tag = measure;
        //设置状态
        setDialogText(view, measure);
        enbleTextVew(view, enable, measure);
        return view;
    }

    /**
     * Shows the option whose digVal equals the value truncated to Int, so 2.7 matches option 2,
     * and no match leaves the text unchanged. With no value, the first option is written into
     * measure and shown, so binding the row itself sets a value. Nothing happens when digitStats
     * is null or empty.
     */
    private fun setDialogText(view: TextItemView, measure: InspectionRecordMeasureView) {
        if (measure.digitStats != null && measure.digitStats.size != 0) {
            if (measure.value != null) {
                measure.digitStats.forEach {
                    if (it.digVal == measure.value.toInt()) {
                        view.setText(it.digDesc)
                    }
                }
            } else {
                measure.setValue(measure.digitStats.get(0).digVal.toDouble())
                view.setText(measure.digitStats.get(0).digDesc)
            }
        }
    }

    /**
     * Disabled rows lose their hint and are disabled. Enabled rows get their listener from
     * InspectionStationRecordExpandleView.onFoucsListener, with this adapter passed in.
     */
    fun enbleTextVew(view: TextItemView, enable: Boolean, measure: InspectionRecordMeasureView) {
        view.showArrow(enable);
        view.setTitleColor(ContextCompat.getColor(mContent, R.color.gray));
        if (enable) {
            InspectionStationRecordExpandleView.onFoucsListener(view, this, view.context, measure);
        } else {//不可编辑，则禁用
            view.mTextViewText.hint = "";
            view.isEnabled = false;
        }
    }

    /**
     * 初始化tag，并返回Adapter需要使用的details数据
     */
    internal fun initTagView(): InspectionStationRecordDetails? {
        // Resets every tag baseline from details, so the tag comparisons in isChanged find no
        // difference until something is edited again. hasChanged is not reset here.
        if (details != null) {
            mHolderWorkInfo?.apply {
                workInfoEdit.tag = details!!.work_content ?: "";
                workPhotoGrid.tag = (details!!.photos)
                tvCheckin.tag = details!!.check_id
                tvDefectRecord.tag = details!!.defects;
            }
            mHolderStationInfoList?.apply {
                tvExecuteUser.tag = details!!.proc_username;
                tvExecuteTeam.tag = details!!.proc_teamname;
            }
        }
        return details;
    }

    /**
     * Only the displayed text changes; proc_username and its tag baseline stay as they are.
     */
    fun setProUser(usernames: String): HolderStationInfoList? {
        mHolderStationInfoList?.apply {
            tvExecuteUser.setText(usernames);
        }
        return mHolderStationInfoList;
    }

    /**
     * 添加照片
     */
    fun addPhoto(key: String): InspectionRecordDetailsAdapter.HolderWorkInfo? {
        // Does nothing while the work content holder is not bound or when key is empty. Otherwise
        // the photo appears in mAddPhotosAdapter after the refresh.
        mHolderWorkInfo?.apply {
            if (!TextUtils.isEmpty(key)) {
                photos.add(key);
                mAddPhotosAdapter.notifyDataSetChanged();
            }
        }
        return mHolderWorkInfo;
    }

    /**
     * Copies the on-screen work text into details, using an empty string when the holder is not
     * bound, and hands the photo list to setPathOrKey.
     */
    fun getWorkEditText() {
        details ?: return;
        details!!.work_content = mHolderWorkInfo?.workInfoEdit?.text?.toString() ?: "";
        details!!.setPathOrKey(photos);
    }

    /**
     * 获取工作内容，并整理清除照片数据
     */
    fun getClearSaveData() {
        // Same as getWorkEditText, except that the photos go to setPathOrKeyAndClear.
        details ?: return;
        details!!.work_content = mHolderWorkInfo?.workInfoEdit?.text?.toString() ?: "";
        details!!.setPathOrKeyAndClear(photos);
    }

    fun setDefectView() {
        mHolderWorkInfo?.apply {
            tvDefectRecord.setShowArrow(true);
            tvDefectRecord.isEnabled = true;
            tvDefectRecord.setText(R.string.alreay_register_defect);
        }
    }

    /**
     * 用新的照片列表替换当前照片
     */
    fun setPhotosStr(keys: ArrayList<String>? = ArrayList()): ArrayList<String> {
        // Replaces the photo list in place, leaving it empty when keys is null. It marks the
        // record changed even when the new list equals the old one, refreshes the editable grid
        // and returns the same list object.
        return photos.apply {
            clear()
            keys?.forEach {
                photos.add(it)
            }
            hasChanged = true
            mAddPhotosAdapter.notifyDataSetChanged()
        }
    }

    /**
     * These values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder dispatch on.
     */
    private enum class Type(var value: Int) {
        STATION_IMG(0), STATION_INFO_LIST(1), WORK_CONTENT_LIST(3),///工作内容图片
        INSPECTION_KINDLE(4),//巡维种类
        INSPECTION_CONTENT(5),//巡维信息
        INSPECTION_WORK_CONTENT(6),//工作内容
        DEFECT_LIST(7),//缺陷列表
        CHECK_IN_LIST(8),//签到记录
        INSPECTION_CONTENT_TITLE(9),//巡检标题
        INSPECTION_CONTENT_CHOOSE(10),//巡检下拉框
        INSPECTION_CONTENT_EDIT(11),//巡检输入框
        INSPECTION_CONTENT_LOOK(12);//巡检查看项

    }

    /**
     * 执行人员的id列表
     */
    fun getProcUsers(): ArrayList<Int> {
        // proc_user is a comma-separated id list, so "3,7" gives [3, 7]. A null or empty string
        // gives an empty list, and a part that is not a number throws NumberFormatException.
        if (details != null && details!!.proc_user != null && details!!.proc_user!!.isNotEmpty()) {
            return ArrayList(details!!.proc_user!!.split(",").mapTo(mutableListOf<Int>()) { it.toInt() })
        }
        return ArrayList<Int>()
    }

    /**
     * 列表位置对应的数据位置
     */
    fun getRealPosition(position: Int): Int {
        // Subtracts the fixed leading rows: 3 in LOOK_FINISH (image, info and work list) and 2
        // otherwise (image and info). Example: position 5 maps to devicesList index 2 in
        // LOOK_FINISH and to index 3 otherwise.
        return when (editStatus == EditStatus.LOOK_FINISH.value) {
            true -> position - 3;
            false -> position - 2;
        };
    }

    /**
     * Name of the group a list position belongs to, chosen by its view type. Measurement rows use
     * the groupName copied from their device in the details setter, and the station image or any
     * unmatched type falls back to the basic group name.
     */
    fun getGroupName(position: Int): String {
        return when (getItemViewType(position)) {
            Type.STATION_INFO_LIST.value -> mContent.getString(R.string.inspection_basic)
            Type.WORK_CONTENT_LIST.value -> mContent.getString(R.string.inspection_collect)
            Type.INSPECTION_KINDLE.value -> mContent.getString(R.string.inspection_collect)
            Type.INSPECTION_CONTENT.value -> details?.device_info?.get(getRealPosition(position))?.deviceName ?: ""
            Type.INSPECTION_WORK_CONTENT.value -> mContent.getString(R.string.inspection_collect)
            Type.CHECK_IN_LIST.value -> mContent.getString(R.string.tourcheckin_inspection)
            Type.DEFECT_LIST.value -> mContent.getString(R.string.defect_home_defect_details_tilte)
            Type.INSPECTION_CONTENT_TITLE.value,
            Type.INSPECTION_CONTENT_CHOOSE.value,
            Type.INSPECTION_CONTENT_EDIT.value,
            Type.INSPECTION_CONTENT_LOOK.value -> devicesList[getRealPosition(position)].groupName
            else -> mContent.getString(R.string.inspection_basic)
        }
    }

    /**
     * Adds 2 in LOOK_FINISH and 1 otherwise, so group position 4 gives 6 or 5.
     */
    fun getViewPosition(groupPosition: Int): Int {
        return if (editStatus == EditStatus.LOOK_FINISH.value) groupPosition + 2 else groupPosition + 1
    }

    /**
     * Looks up groupMap by group index and returns null when no group has that index.
     */
    fun getRealPostion(position: Int): Int? {
        return groupMap[position]
    }

    /**
     * Enables or disables both clock widgets together, and only when the work content holder is
     * bound.
     */
    fun enableTextClock(iscan: Boolean): HolderWorkInfo? {
        mHolderWorkInfo?.apply {
            tcStartTime.setEnabled(iscan)
            tcEndTime.setEnabled(iscan)
        }
        return mHolderWorkInfo
    }

    inner class HolderStationImg(val view: View) : RecyclerView.ViewHolder(view) {
        val imgStation: ImageView = view.findViewById(R.id.img_station) as ImageView
    }

    inner class HolderStationInfoList(val view: View) : RecyclerView.ViewHolder(view) {
        val listCustomer: FullListView = view.findViewById(R.id.list_customer) as FullListView
        val linearProcUser: LinearLayout = view.findViewById(R.id.linear_proc_user) as LinearLayout
        val tvExecuteTeam: TextItemViewLeft = view.findViewById(R.id.tv_execute_team) as TextItemViewLeft
        val tvExecuteUser: TextItemViewLeft = view.findViewById(R.id.tv_execute_user) as TextItemViewLeft

        init {
            // Card rows get a 1 dp margin on every side; the measurement row holders below use 0.
            view.layoutParams = getPara()
        }
    }

    inner class HolderWorkInfoList(val view: View) : RecyclerView.ViewHolder(view) {
        val listOrderDispose: FullListView = view.findViewById(R.id.list_order_dispose) as FullListView
        val llGrid: LinearLayout = view.findViewById(R.id.ll_grid) as LinearLayout
        val workPhoto: IGridView = view.findViewById(R.id.work_photo) as IGridView

        init {
            view.layoutParams = getPara()
        }
    }

    inner class HolderKindle(val view: View) : RecyclerView.ViewHolder(view) {
        val deviceVoltage: Button = view.findViewById(R.id.device_voltage) as Button
        val deviceBreaker: Button = view.findViewById(R.id.device_breaker) as Button
        val deviceOther: Button = view.findViewById(R.id.device_other) as Button
        val ivFold: ImageView = view.findViewById(R.id.iv_fold) as ImageView//折叠信息

        init {
            view.layoutParams = getPara()
        }
    }

    inner class HolderInspectionContent(val view: View) : RecyclerView.ViewHolder(view) {
        val linearInspectionContent: CardView = view.findViewById(R.id.linear_inspection_content) as CardView//inspection list

        init {
            view.layoutParams = getPara()
        }
    }

    inner class HolderInspectionTitle(val view: View) : RecyclerView.ViewHolder(view) {
        var titleLeft = view.findViewById(R.id.tv_title_left) as TextView
        var valueLeft = view.findViewById(R.id.tv_value_left) as TextView
        var titleRight = view.findViewById(R.id.tv_title_right) as TextView
        var valueRight = view.findViewById(R.id.tv_value_right) as TextView
        var titleLeftTop = view.findViewById(R.id.tv_title_left_top) as TextView
        var valueLeftTop = view.findViewById(R.id.tv_value_left_top) as TextView
        var titleRightTop = view.findViewById(R.id.tv_title_right_top) as TextView
        var valueRightTop = view.findViewById(R.id.tv_value_right_top) as TextView


        init {
            view.layoutParams = getPara(0.0f)
        }
    }

    inner class HolderInspectionChoose(val view: TextItemView) : RecyclerView.ViewHolder(view) {

        init {
            view.layoutParams = getPara(0.0f)
        }
    }

    inner class HolderInspectionEdit(val view: TextInputValueView) : RecyclerView.ViewHolder(view) {

        init {
            view.layoutParams = getPara(0.0f)
        }
    }

    inner class HolderInspectionLook(val view: TextItemView) : RecyclerView.ViewHolder(view) {

        init {
            view.layoutParams = getPara(0.0f)
        }
    }

    /**
     * Holds the work content row's views and its date-time pickers. The picker callbacks write
     * start_date and end_date directly into details.
     */
    inner class HolderWorkInfo(val view: View) : RecyclerView.ViewHolder(view) {
        val workInfoEdit: EditText = view.findViewById(R.id.work_info_edit) as EditText//工作内容编辑
        val workPhotoGrid: IGridView = view.findViewById(R.id.work_photo_grid) as IGridView
        val tcStartTime: DigitalClock = view.findViewById(R.id.tc_start_time) as DigitalClock
        val workTimeStart: TextView = view.findViewById(R.id.work_time_start) as TextView
        val linearLayoutEnd: LinearLayout = view.findViewById(R.id.linear_layout_end) as LinearLayout
        val tcEndTime: DigitalClock = view.findViewById(R.id.tc_end_time) as DigitalClock
        val workTimeEnd: TextView = view.findViewById(R.id.work_time_end) as TextView
        val tvCheckin: TextItemViewLeft = view.findViewById(R.id.tv_checkin) as TextItemViewLeft
        val tvDefectRecord: TextItemViewLeft = view.findViewById(R.id.tv_defect_record) as TextItemViewLeft

        init {
            view.layoutParams = getPara()
            // The live clocks use the same pattern as the fixed start and end texts.
            tcStartTime.setYmdhms("yyyy.MM.dd HH:mm:ss")
            tcEndTime.setYmdhms("yyyy.MM.dd HH:mm:ss")
        }

        /**
         * A single options object serves both pickers; its date and time are set again each time a
         * picker opens.
         */
        private var startOptions: SublimeOptions? = null
        private var endOptions: SublimeOptions? = null

        private var startDatePicker: StartDatePicker? = null
        private var endDatePicker: EndDatePicker? = null

        /**
         * Opens the date-then-time picker for the start time when isStart is true, or the end time
         * otherwise. It begins at the stored time when that is above 0, otherwise at now, and
         * sends the result to the matching callback, each created on first use.
         */
        internal fun clickStartTimeView(isStart: Boolean) {
            if (startOptions == null) {
                startOptions = SublimeOptions().setIs24HourView(true).setCanPickDateRange(false).setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER or SublimeOptions.ACTIVATE_TIME_PICKER)
            }
            if (isStart && startDatePicker == null) {
                startDatePicker = StartDatePicker()
            }
            if (!isStart && endDatePicker == null) {
                endDatePicker = EndDatePicker()
            }
            val date = Calendar.getInstance()
            if (details != null) {
                if (isStart) {
                    if (details!!.start_date > 0) {
                        date.timeInMillis = details!!.start_date * 1000
                    }
                } else {
                    if (details!!.end_date > 0) {
                        date.timeInMillis = details!!.end_date * 1000
                    }
                }
            }
            startOptions?.setTimeParams(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true)?.setPickerToShow(SublimeOptions.Picker.DATE_PICKER)?.setDateParams(date)
            if (startOptions != null) {
                SublimePickerFragment.show(fragment.getChildFragmentManager(), startOptions!!, if (isStart) startDatePicker!! else endDatePicker!!)
            }
        }

        /**
         * Stores the picked moment as start_date in seconds with the seconds zeroed, and switches
         * from the live clock to the fixed text. It does not compare the new value with end_date.
         */
        inner class StartDatePicker : SublimePickerFragment.Callback {
            override fun onDateTimeRecurrenceSet(selectedDate: SelectedDate?, hourOfDay: Int, minute: Int, recurrenceOption: com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker.RecurrenceOption?, recurrenceRule: String?) {
                var calendar = selectedDate?.startDate
                calendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar?.set(Calendar.MINUTE, minute)
                calendar?.set(Calendar.SECOND, 0)
                // A null selection falls back to the current time.
                val time = (if (calendar != null) calendar.timeInMillis else Calendar.getInstance().timeInMillis) / 1000;
                details?.apply {
                    details!!.start_date = time;
                    tcStartTime.visibility = View.GONE
                    workTimeStart.visibility = View.VISIBLE
                    workTimeStart.text = TimeUtils.timeFormat(time * 1000, "yyyy.MM.dd HH:mm:ss");
                }
            }

            override fun onCancelled() {

            }
        }

        inner class EndDatePicker : SublimePickerFragment.Callback {
            override fun onCancelled() {

            }

            /**
             * An end time earlier than start_date is refused with a message and leaves end_date
             * unchanged. Example: with start_date 1000, a pick of 940 seconds is refused and 1000
             * is accepted.
             */
            override fun onDateTimeRecurrenceSet(selectedDate: SelectedDate?, hourOfDay: Int, minute: Int, recurrenceOption: com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker.RecurrenceOption?, recurrenceRule: String?) {
                val calendar = selectedDate?.startDate
                calendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar?.set(Calendar.MINUTE, minute)
                calendar?.set(Calendar.SECOND, 0)
                val time = (if (calendar != null) calendar.timeInMillis else Calendar.getInstance().timeInMillis) / 1000;
                details?.apply {
                    if (time < start_date) {
                        Toast.makeText(mContent, R.string.start_date_under_real_start_date, Toast.LENGTH_SHORT).show()
                    } else {
                        details!!.end_date = time
                        tcEndTime.setVisibility(View.GONE);
                        workTimeEnd.setVisibility(View.VISIBLE);
                        workTimeEnd.setText(TimeUtils.timeFormat(time * 1000, "yyyy.MM.dd HH:mm:ss"));
                    }
                }
            }

        }
    }

    inner class HolderDefectList(val view: View) : RecyclerView.ViewHolder(view) {
        val listDefect: DefectListView = view.findViewById(R.id.list_defect) as DefectListView
        val tvDefectRecordTitle: TextView = view.findViewById(R.id.tv_defect_record_title) as TextView

        init {
            view.layoutParams = getPara()
        }
    }

    inner class HolderCheckIn(val view: View) : RecyclerView.ViewHolder(view) {
        val itemCheck: CheckInDetailsItem = view.findViewById(R.id.item_check) as CheckInDetailsItem
        val tvCheckRecordTitle: TextView = view.findViewById(R.id.tv_check_record_title) as TextView

        init {
            view.layoutParams = getPara()
        }
    }

    /**
     * photoAdapter
     */
    inner class OrderPhotosAdapter : BaseAdapter() {
        /**
         * The setter does not use the assigned value. With details present it stores
         * inspectionEdit() or NOT_START; with details null it keeps the old value. So add = false
         * in LOOK_FINISH gives false, and add = true in NOT_START gives true.
         */
        var add = false
            set(value) {
                if (details != null) {
                    field = inspectionEdit() || editStatus == EditStatus.NOT_START.value;
                }
            }

        /**
         * Photo limit, the same 28 used in startChooseCoverImage.
         */
        private val INT_MAX = 28
        private var mLayoutInflater: LayoutInflater? = null

        init {
            this.mLayoutInflater = LayoutInflater.from(mContent)
            if (details != null) {
                this.add = true
            }
        }

        /**
         * At 28 photos no add cell is counted. Otherwise the add cell is one extra slot after the
         * photos when add is true. Example: 5 photos give 6 cells with add and 5 without.
         */
        override fun getCount(): Int {
            return if (photos.size == INT_MAX) INT_MAX else if (add) photos.size + 1 else photos.size
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Each cell is built from adapter_defect_image, and its image is tagged so onClickGridView
         * can tell the add cell from a photo key.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val mConvertView: View = mLayoutInflater!!.inflate(
                    R.layout.adapter_defect_image, parent, false)
            val holder = ViewHolder(mConvertView)
            if (position == photos.size) {// 最后一位是添加图片的按钮，通过tag识别
                holder.photo_image.tag = "camera"
                holder.photo_image.setBackgroundResource(R.drawable.add_pic)
                if (position == INT_MAX) {
                    holder.photo_image.visibility = View.GONE
                } else {
                    holder.photo_image.visibility = if (add) View.VISIBLE else View.GONE
                }
            } else {// 显示图片的设置
                holder.photo_image.tag = photos[position]
                // The entry is resolved to an image key. An existing local file loads through
                // Picasso, while anything else loads remotely at 200 by 200 with gray
                // placeholders. An empty key leaves the cell blank.
                val key = InspectionStationRecordDetails.getImageKey(InspectionStationRecordDetails.getImageAbsolutePath(photos[position]))
                if (!TextUtils.isEmpty(key)) {
                    val file = File(key)
                    if (file.exists()) {
                        Picasso.with(mContent).load(Uri.fromFile(file)).into(holder.photo_image)
                    } else {
                        fragment.getPresenter().qiniuService().loadImage(key, holder.photo_image, 200, 200, R.color.gray, R.color.gray)
                    }
                }
            }
            return mConvertView
        }

        inner class ViewHolder(itemView: View) {
            var photo_image: ImageView

            init {
                photo_image = itemView.findViewById(R.id.photo_image) as ImageView
                itemView.tag = this
            }

        }
    }

    /**
     * 处理信息列表的adapter
     */
    inner class WorkInfoList(activity: Context, resId: Int, list: List<InfoList>) : CommonAdapter<InfoList>(activity, resId, list) {
        /** The record adapter this list belongs to (its listeners reach the context and the users through it). */
        val adapter: InspectionRecordDetailsAdapter get() = this@InspectionRecordDetailsAdapter

        /**
         * Each row shows its title and its description. Row PHONETAG gets the primary colour and a
         * click listener when disposeInfo has more than PHONETAG entries and procUserInfo is not
         * empty. Rows at any other index are set to black.
         */
        override fun convert(viewHolder: com.jalnolin.common.widget.listView.ViewHolder?, t: InfoList?, position: Int) {
            if (viewHolder != null && t != null) {
                viewHolder.setLinkPhoneText(R.id.text, t.desc);
                viewHolder.setText(R.id.tv_property_name, t.title);
                if (disposeInfo.size > PHONETAG && position == PHONETAG) {//执行人员一行可点击
                    if (procUserInfo.size > 0) {
                        viewHolder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.colorPrimary));
                        viewHolder.setOnClickListener(R.id.text, WorkInfoListClickListener(this));
                    }
                } else
                    viewHolder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.black));
            }
        }
    }

}
