/*
 * Shows a searchable, flat list of inspection devices and their measurements, and lets numeric
 * values be edited in place. setData flattens the device groups on an io thread into header rows
 * and measurement rows. It stores each row in measeMap under a composite text key and hands the
 * rows matching the current search text to RecordAdapter on the main thread. initToolBar must run
 * after construction to find the inflated toolbar and wire its SearchView; a submitted or cleared
 * query sets mSearchText and calls performFiltering, which rescans measeMap and makes the view
 * visible. Edits in bound rows write back into the measure objects and raise hasChanged through
 * setOnHasChangeData, and row taps report the device's group index through onVisibleChange.
 */
package com.jalnolin.application.inspections.stationrecord

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jalnolin.application.R
import com.jalnolin.common.model.InspectionRecordDeviceView
import com.jalnolin.common.model.InspectionRecordMeasureView
import com.jalnolin.common.utils.IMMUtils
import com.jalnolin.common.utils.Utils
import com.jalnolin.common.widget.TextInputValueView
import com.jalnolin.common.widget.TextItemView
import java.util.Calendar
import org.apache.log4j.Logger
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * Implements OnHasChangeData so the adapter's edit watchers can take this view as their change
 * sink; its only effect is setting hasChanged.
 */
class RecordSearchView : LinearLayout, OnHasChangeData {

    /**
     * Suffix counter shared by every getDisplayKey call for the life of the view; setData advances
     * it inside its io-thread mapping.
     */
    @Volatile
    var index: Long = 1

    // log
    val mLogger: Logger = Logger.getLogger(javaClass)

    // search content
    var mSearchText: String = ""
        set(value) {
            // Only a different value touches the title, so setting the same query again leaves the
            // toolbar alone; before initToolBar runs, toolBar is null and the title update is
            // skipped.
            if (value != mSearchText) {
                field = value
                if (mSearchText.isEmpty()) {
                    toolBar?.setTitle(R.string.inspection_equpment)
                } else {
                    toolBar?.title = mSearchText
                }
            }
        }

    // search key -> item
    var measeMap: MutableMap<String, InspectionRecordMeasureView> = LinkedHashMap()

    // Not named mLayoutParams: with the full framework on the classpath that name reads View's own (null) field.
    val mListParams: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    /**
     * Rows collected by setData and returned as its result; each setData call appends to it, and
     * the adapter copies the rows into its own list instead of keeping this one.
     */
    val mData: MutableList<InspectionRecordMeasureView> = mutableListOf()

    var toolBar: Toolbar? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * Children are added in order, the inflated toolbar layout first and then the RecyclerView, so
     * the vertical layout puts the toolbar on top and the list below it.
     */
    constructor(context: Context?, attr: AttributeSet?, style: Int) : super(context, attr, 0) {
        orientation = VERTICAL
        // A clickable view consumes the touches it receives, so taps on empty parts of this view
        // do not reach views drawn behind it.
        isClickable = true

        // add toolbar
        val appBarlayout = LayoutInflater.from(context).inflate(R.layout.toolbar_normal, null)
        // Inflated with a null parent; initToolBar later finds R.id.tool_bar inside this layout.
        addView(appBarlayout)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white_light))

        val recycler = RecyclerView(context)
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler.setLayoutParams(mListParams)
        // The adapter is created here, so recordAdapter is set once construction ends; setData and
        // performFiltering still check it for null.
        recordAdapter = RecordAdapter()
        recycler.adapter = recordAdapter
        addView(recycler)
        mRecyleView = recycler
    }

    var mRecyleView: RecyclerView? = null

    var recordAdapter: RecordAdapter? = null

    var onVisibleChange: VisibleChange? = null

    /**
     * Row-tap callback: every row kind passes View.GONE and the row's groupPosition, which is the
     * index of its device in the list given to setData.
     */
    interface VisibleChange {
        fun onVisibleChange(visible: Int, positin: Int)
    }

    /**
     * Raised through setOnHasChangeData(true) when an edit stores a new value in a measure.
     */
    var hasChanged = false

    var mBlock: Boolean = false

    /**
     * Binds one mixed list with a single view type: every holder carries both a TextItemView and a
     * TextInputValueView, and binding picks which one to show from the measure's groupType and
     * rdpType.
     */
    inner class RecordAdapter : RecyclerView.Adapter<RecordAdapter.VH>() {

        var textChangeList: MutableList<TextWatcher> = ArrayList()

        /**
         * Read at bind time, and input rows get the edit listeners only while it is true, so it
         * must be set before setMRcyleData, as setData's subscriber does.
         */
        var canEdit: Boolean = false
        var mWorkSpace: Int = 0

        val mRcyleData: MutableList<InspectionRecordMeasureView> = mutableListOf()

        /**
         * Copies the rows into mRcyleData, so later changes to the caller's list do not show until
         * the next call, then redraws every row.
         */
        fun setMRcyleData(value: List<InspectionRecordMeasureView>) {
            mRcyleData.clear()
            mRcyleData.addAll(value)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = this.mRcyleData.size

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
            val view = View.inflate(context, R.layout.inspection_station_record_search_vew_item, null)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val measure = mRcyleData[position]
            // The position goes into the name view's tag before any branch, so watchers from
            // earlier binds can tell that their holder now shows another row.
            holder.tvEtInput.tvName.setTag(position)
            // Device header row: shows the device name as a title and reports its group when
            // tapped.
            if (measure.groupType == InspectionRecordMeasureView.GroupType.GROUP.value) { // top
                holder.showGroupView()
                val header = holder.tvPicker
                header.setTitle(measure.measName)
                header.setEnabled(false)
                header.setBackgroundColor(ContextCompat.getColor(header.context, R.color.white_light))
                header.setTitleColor(ContextCompat.getColor(header.context, R.color.dark))
                header.setOnClickListener { onVisibleChange?.onVisibleChange(View.GONE, measure.groupPosition) }
            } else {
                // rdpType 501 rows show a read-only description picked by getValueStr; a null
                // result shows as empty text.
                if (measure.rdpType != null && measure.rdpType != null && measure.rdpType == 501) { // text
                    holder.showTextView()
                    val holderText = holder.tvPicker
                    holderText.setBackgroundColor(ContextCompat.getColor(holderText.context, R.color.white))
                    holderText.setTitle(measure.getMeasureName())
                    holderText.setTitleColor(ContextCompat.getColor(holderText.context, R.color.gray))
                    holderText.mTextViewText.setText(getValueStr(measure) ?: "")
                    holderText.showArrow(false)
                    holderText.setOnClickListener { onVisibleChange?.onVisibleChange(View.GONE, measure.groupPosition) }
                } else if (measure.rdpType != null && (measure.rdpType != null && measure.rdpType == 502 || measure.rdpType != null && measure.rdpType == 500)) {
                    holder.showEtView()
                    val holderEt = holder.tvEtInput
                    holderEt.tvName.setTag(position)
                    holderEt.tvName.setTextColor(ContextCompat.getColor(holderEt.context, R.color.gray))
                    holderEt.setTitle(measure.getMeasureName())
                    // The stored value is written before OnInputFucusListener adds this bind's
                    // watcher, so filling the field is not counted as an edit.
                    holderEt.etInput.setText(if (measure.getValue() != null) measure.getDisplayStringValue() else "")
                    if (canEdit) holderEt.OnInputFucusListener(position, this@RecordSearchView, holderEt.context, Observable.just(""), measure)
                    holderEt.showArrow(false)
                    holderEt.setOnClickListener { onVisibleChange?.onVisibleChange(View.GONE, measure.groupPosition) }
                    holderEt.etInput.setVisibility(View.VISIBLE)
                }
            }

        }

        /**
         * Sets the field up for decimal number input, styles it on focus, and adds a watcher that
         * writes valid edits back into the captured measure for the captured position.
         */
        fun TextInputValueView.OnInputFucusListener(position: Int = -1, change: OnHasChangeData, mContent: Context, obserable: Observable<String>, measure: InspectionRecordMeasureView) {
            setOnClickListener { etInput.requestFocus() }
            etInput.setVisibility(View.VISIBLE)
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

            etInput.setHint(R.string.please_input_value)
            // On focus the row is tinted and scaled to 1.05 over 200 ms; on focus loss the colors
            // and the 1.0 scale come back.
            etInput.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tvName.setTextColor(ContextCompat.getColor(mContent, R.color.colorPrimaryDark))
                    etInput.setTextColor(ContextCompat.getColor(mContent, R.color.colorPrimary))
                    ViewCompat.animate(this@OnInputFucusListener).scaleY(1.05f).scaleX(1.05f).setDuration(200).start()
                } else {
                    etInput.setTextColor(ContextCompat.getColor(mContent, R.color.dark))
                    tvName.setTextColor(ContextCompat.getColor(mContent, R.color.gray))
                    ViewCompat.animate(this@OnInputFucusListener).scaleY(1.0f).scaleX(1.0f).setDuration(200).start()
                }

            }
            // Each call adds a new watcher; removing the previous one is left to showEtView on the
            // next bind.
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The watcher stores itself as the field's tag when it fires, which is how
                    // showEtView later finds and detaches it.
                    this@OnInputFucusListener.etInput.setTag(this)
                    val curPos = this@OnInputFucusListener.tvName.getTag()
                    // Acts only while the holder still shows the row this watcher was made for;
                    // after recycling, the tag holds the new position and the write is skipped.
                    if (curPos is Int && curPos == position) {
                        if (s != null) {
                            val inputStr = s!!.toString()
                            // Text that does not parse as a double, including an empty field,
                            // changes nothing, so clearing the input never clears a stored value.
                            // With a display value of 3.0, typing "3." parses to 3.0 and is
                            // ignored, while "3.5" is stored.
                            if (inputStr.toDoubleOrNull() != null && (measure.getValue() == null || inputStr.toDouble() != measure.getDisplayValue())) {// Cache input data
                                val calendar = Calendar.getInstance()
                                change.setOnHasChangeData(true)
                                measure.setDisplayValue(inputStr.toDouble())
                                measure.change = true
                                // Calendar.MONTH counts from zero, hence the +1; the sum packs
                                // year, month and day as yyyymmdd digits, so month index 0 and day
                                // 9 give last four digits 0109.
                                measure.ymd = calendar[Calendar.YEAR] * 10000 + (calendar[Calendar.MONTH] + 1) * 100 + calendar[Calendar.DAY_OF_MONTH]
                            }
                        }

                    }
                }
            })
        }

        /**
         * Returns null when the measure has no digitStats, an empty string when its value matches
         * none of them, and otherwise the description of the matching state.
         */
        private fun getValueStr(measure: InspectionRecordMeasureView): String? {
            var valueStr: String? = null
            val digitStaus = measure.digitStats
            if (digitStaus != null) {
                valueStr = ""
                if (measure.getValue() != null) {
                    for (digit in digitStaus) {
                        // The stored value is cut with toInt before comparing, so 2.7 matches
                        // digVal 2; the loop does not stop, so the last matching entry wins.
                        if (digit.digVal != null && digit.digVal == measure.getValue()!!.toInt()) {
                            valueStr = digit.digDesc
                        }
                    }

                } else if (digitStaus.isNotEmpty()) {
                    // With no value yet, the first digit state becomes the measure's stored value
                    // as a side effect of binding. An empty digitStats list leaves the value unset.
                    measure.setValue(digitStaus[0].digVal.toDouble())
                    valueStr = digitStaus[0].digDesc
                }
            }

            return valueStr
        }

        /**
         * Always the default type, so every row shares the one VH layout and binding switches its
         * children's visibility.
         */
        override fun getItemViewType(position: Int): Int = super.getItemViewType(position)

        inner class VH(iView: View) : RecyclerView.ViewHolder(iView) {
            val tvPicker: TextItemView
            val tvEtInput: TextInputValueView

            init {
                // The item is inflated with a null parent and has no layout params of its own;
                // these give full width, content height and a 1dp margin on every side.
                val para = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                para.setMarginStart(Utils.convertDpToPixel(1f, context).toInt())
                para.setMarginEnd(Utils.convertDpToPixel(1f, context).toInt())
                para.topMargin = Utils.convertDpToPixel(1f, context).toInt()
                para.bottomMargin = Utils.convertDpToPixel(1f, context).toInt()
                iView.layoutParams = para
                tvPicker = iView.findViewById(R.id.tv_picker) as TextItemView
                tvEtInput = iView.findViewById(R.id.tv_input) as TextInputValueView

            }

            // Text-row mode: the picker with its value text and arrow, input hidden; bind then
            // hides the arrow again for 501 rows.
            fun showTextView() {
                tvPicker.visibility = View.VISIBLE
                tvEtInput.visibility = View.GONE
                tvPicker.showArrow(true)
                tvPicker.mTextViewText.visibility = View.VISIBLE
            }

            // Input-row mode: besides detaching the old watcher, it blanks the field and title so
            // nothing from the holder's previous row shows before bind refills them.
            fun showEtView() {
                tvPicker.visibility = View.GONE
                tvEtInput.visibility = View.VISIBLE
                val textWatcher = tvEtInput.etInput.getTag()
                // detach the previous watcher before clearing the recycled view
                if (textWatcher is TextWatcher) {
                    // With the old watcher still attached, the setText calls here and at bind
                    // would run it again against the measure it captured.
                    tvEtInput.etInput.removeTextChangedListener(textWatcher)
                }
                tvEtInput.etInput.setText("")
                tvEtInput.tvName.setText("")
            }

            // Header mode: the picker as a plain title, with no arrow and no value text.
            fun showGroupView() {
                tvPicker.visibility = View.VISIBLE
                tvEtInput.visibility = View.GONE
                tvPicker.showArrow(false)
                tvPicker.mTextViewText.visibility = View.GONE
            }
        }
    }


    override fun setOnHasChangeData(change: Boolean) {
        this.hasChanged = change
    }

    /**
     * Maps a device type to a label: 6 (VOLTAGE) and 2 (BREAKER) get their own strings, and every
     * other value, including OTHER's -1 and 0, falls back to device_other.
     */
    fun getDisplayValue(type: Int): String {
        if (type == DeviceType.VOLTAGE.value) {
            return context.getString(R.string.device_voltage)
        }
        if (type == DeviceType.BREAKER.value) {
            return context.getString(R.string.device_breaker)
        }
        return context.getString(R.string.device_other)
    }

    /**
     * The counter is never reset, so keys built from the same input keep changing from one call to
     * the next, and no two entries of measeMap share a key. A key can't be rebuilt later for a
     * lookup; a search matches it through getSearchText, without the counters.
     */
    fun getDisplayKey(key: String): String {
        index += 10
        // The trailing line break ends each segment; getSearchText relies on it to strip the
        // suffix, and it keeps neighbouring segments from running together in a search.
        return key + "_and_" + index + "\n"
    }

    // The text of a key that a search matches: each counter suffix of getDisplayKey is cut to its line break.
    fun getSearchText(key: String): String = key.replace(Regex("_and_\\d+\n"), "\n")

    /**
     * Needs the activity for the search service and its searchable info; if that service is not a
     * SearchManager, no query listener is set and searching does nothing.
     */
    fun initToolBar(activity: Activity): Toolbar {
        val toolBar = findViewById(R.id.tool_bar) as Toolbar
        this.toolBar = toolBar
        toolBar.setTitle(R.string.inspection_equpment)
        toolBar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp)
        // The back arrow only hides this view; its data and search text stay as they are.
        toolBar.setNavigationOnClickListener { this@RecordSearchView.visibility = View.GONE }
        toolBar.inflateMenu(R.menu.inspection_station_record_details_search)
        val searchItem = toolBar.menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE)
        if (searchManager is SearchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Only a cleared box reacts here, resetting the search and reshowing all rows;
                    // other typing returns false and waits for submit.
                    if (newText != null && newText!!.length == 0) {
                        mSearchText = ""
                        performFiltering()
                        return true
                    }
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // The soft keyboard is toggled before the query is handled.
                    IMMUtils.toggleSoftInput(searchView.context)
                    var newFilter = query;
                    // Empty or null queries end in false, and repeating the current query also
                    // returns false without filtering again.
                    if (newFilter == null || newFilter!!.length == 0) newFilter = null
                    if (newFilter != null) {
                        if (mSearchText == newFilter) {
                            return false
                        }
                        mSearchText = newFilter
                        performFiltering()
                        return true
                    }
                    return false
                }
            })
        }
        return toolBar
    }

    /**
     * Filters the rows already stored in measeMap by the current mSearchText and shows the result;
     * it builds no new keys and does not read the device list again.
     */
    fun performFiltering() {
        Observable.just(measeMap).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map<List<InspectionRecordMeasureView>> { measures ->
            val data = ArrayList<InspectionRecordMeasureView>()

            // collect the items whose key contains the search text
            val _tempList = LinkedHashSet<InspectionRecordMeasureView>()

            val iterator = measures.entries.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()

                // An empty search keeps every stored row.
                if (mSearchText.length != 0) {
                    // A measurement's key starts with its device's key and every earlier
                    // measurement's segments, so searching a device name returns the device and
                    // all its measurements, and searching a measurement name returns that
                    // measurement plus the later ones of the same device.
                    if (getSearchText(key.key).contains(mSearchText)) {
                        _tempList.add(key.value)
                    }
                } else {
                    _tempList.add(key.value)
                }
            }

            // LinkedHashSet keeps measeMap's insertion order and drops repeats, so a measure
            // object stored under two keys appears once.
            for (next in _tempList) {
                data.add(next)
            }
            data
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<List<InspectionRecordMeasureView>?> {
            override fun call(measures: List<InspectionRecordMeasureView>?) {
                if (recordAdapter != null) {

                    recordAdapter!!.setMRcyleData(measures!!)
                }
                // The view is made visible even when no row matched.
                this@RecordSearchView.setVisibility(View.VISIBLE)
            }
        }, object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                // Errors are only logged at debug level, and the adapter keeps its previous rows.
                mLogger.debug(throwable.localizedMessage)
            }
        })
    }

    enum class DeviceType(var value: Int) {
        VOLTAGE(6), BREAKER(2), OTHER(-1);
    }

    /**
     * Does the work on an io thread and returns the Subscription; canEdit and mWorkSpace are
     * applied on the main thread just before the rows, so the rebind sees them.
     */
    fun setData(dataGroup: List<InspectionRecordDeviceView>, canEdit: Boolean, mWorkSpace: Int): Subscription {
        return Observable.just(dataGroup).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map<List<InspectionRecordMeasureView>>(object : Func1<List<InspectionRecordDeviceView>, List<InspectionRecordMeasureView>> {

            override fun call(deviceViews: List<InspectionRecordDeviceView>): List<InspectionRecordMeasureView> {

                deviceViews.forEachIndexed {
                    index, deviceView ->
                    val measureView = InspectionRecordMeasureView()
                    // Each device becomes a header row whose name and group index come from the
                    // device.
                    measureView.measName = deviceView.deviceName // first cache deviceName
                    measureView.groupType = InspectionRecordMeasureView.GroupType.GROUP.value
                    val deviceType = deviceView.deviceType
                    // Each getDisplayKey call bumps the shared counter by 10, so the suffixes
                    // differ even for equal names and ids: from index 1, a device's name, id and
                    // type keys end in "_and_11\n", "_and_21\n" and "_and_31\n". Two devices with the
                    // same name therefore never overwrite each other in measeMap.
                    measureView.groupPosition = index

                    var keyName = getDisplayKey(deviceView.deviceName)
                    var keyId = getDisplayKey(deviceView.deviceId.toString())
                    var keyDisplay = getDisplayKey(getDisplayValue(deviceView.deviceType))
                    // Segments go in name, type, id order, while the counters were taken in name,
                    // id, type order. For device "Pump" with id 7, the key reads "Pump_and_11\n" +
                    // label + "_and_31\n" + "7_and_21\n", and its search text is "Pump\n" + label
                    // + "\n7\n".
                    var _key = keyName + keyDisplay + keyId
                    measeMap.put(_key, measureView)
                    // Rows are filtered while being built, using the search text current at that
                    // moment; every row still goes into measeMap, so a later performFiltering can
                    // find it.
                    if (mSearchText.length == 0 || getSearchText(_key).contains(mSearchText)) { // some data have searched
                        mData.add(measureView)
                    }
                    val measurements = deviceView.measurements
                    measurements?.forEach {
                        measurement ->
                        keyName = getDisplayKey(measurement.getMeasureName())
                        keyId = getDisplayKey(measurement.measId.toInt().toString())
                        // A positive device type labels every measurement, so device type 2 gives
                        // the breaker label throughout; otherwise the measurement's measType is
                        // used, so device type 0 with measType 6 gives the voltage label.
                        keyDisplay = getDisplayKey(getDisplayValue(if (deviceType > 0) deviceType else measurement.measType?.toInt() ?: deviceType))
                        // Appends to the running key instead of starting from the device key, so
                        // each measurement's key carries all earlier segments of its device.
                        _key = _key + keyName + keyDisplay + keyId
                        // Measurements share their device's index, so tapping one reports the
                        // device's group.
                        measurement.groupPosition = index
                        measeMap.put(_key, measurement)
                        if (mSearchText.length == 0 || getSearchText(_key).contains(mSearchText)) { // contains
                            mData.add(measurement)
                        }
                    }

                }
                return mData;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<List<InspectionRecordMeasureView>?> {
            override fun call(measures: List<InspectionRecordMeasureView>?) {
                if (recordAdapter != null) {
                    recordAdapter!!.mWorkSpace = mWorkSpace
                    recordAdapter!!.canEdit = canEdit
                    recordAdapter!!.setMRcyleData(measures!!)
                }
            }
        }, object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                mLogger.debug(throwable)
            }
        })
    }
}
