/*
 * Builds a vertical, collapsible list of inspection records. For each device it adds a clickable
 * title, then a group layout that holds optional power-point header rows, one row per measurement
 * and, for finished read-only records, two summary rows. Measurements whose rdpType is 501 become
 * choice rows built from their digitStats list and picked through a dialog. Every other
 * measurement with an rdpType becomes a numeric input row. Edits write back into the bound
 * InspectionRecordMeasureView (value, change flag, ymd) and call setOnHasChangeData(true). setData
 * must run before expandleAll, groupAll or enableView, because those walk the lists it fills.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.common.model.DialogItem
import com.jalnolin.common.model.DigitStatus
import com.jalnolin.common.model.InspectionRecordDeviceView
import com.jalnolin.common.model.InspectionRecordMeasureView
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.widget.TextInputValueView
import com.jalnolin.common.widget.TextItemView

import java.util.Calendar

import org.apache.log4j.Logger

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 用于显示巡检记录详情信息
 * 只用于巡检记录的形式
 */
class InspectionStationRecordExpandleView(context: Context?, attributes: AttributeSet?, def: Int = 0) : LinearLayout(context, attributes, def), OnHasChangeData {


    /**
     * Holds the constructor's context; it is used for inflating layouts, creating rows and looking
     * up colours.
     */
    var mContent: Context?
    var mWorkSpace: Int = 0
    /**
     * Set to true by the edit listeners through setOnHasChangeData; nothing in this class sets it
     * back to false.
     */
    var hasChanged: Boolean = false
    /**
     * Receives one group layout per device from setData; expandleAll and groupAll change the
     * visibility of each entry.
     */
    var groupView: MutableList<View> = mutableListOf()
    /**
     * Cleared at the start of setData and refilled with measurement rows only, not header or
     * summary rows; each row's tag is its measure, which enableView relies on.
     */
    val viewList: MutableList<View> = mutableListOf()
    /**
     * Full width and 1 px high; every divider view shares this one params object.
     */
    private var dividerLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)

    // Not named mLayoutParams: with the full framework on the classpath that name reads View's own (null) field.
    private val mListParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    /**
     * Delegates with a null AttributeSet and a style attribute of 0.
     */
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attributes: AttributeSet?) : this(context, attributes, 0)

    /**
     * Focused rows scale to 1.05, so disabling clipping here lets the enlarged row draw past the
     * bounds of its parents.
     */
    init {
        mContent = context
        setClipToPadding(false)
        setClipChildren(false)
    }

    /**
     * The listeners only ever pass true, so a single edit is enough to leave hasChanged set.
     */
    override fun setOnHasChangeData(change: Boolean) {
        this.hasChanged = change
    }

    /**
     * Rebuilds all children from dataGroup. isEnable chooses editable or read-only rows, and
     * isFinish together with a read-only view adds the demand and power-factor summary.
     */
    fun setData(workspace: Int, dataGroup: List<InspectionRecordDeviceView>, isEnable: Boolean, isFinish: Boolean) {
        this.removeAllViews()
        viewList.clear()
        this.mWorkSpace = workspace
        // Indices 0–3 are read only for items with a powerpoint, and 4–5 only for the summary, so
        // the array needs six entries once those cases occur.
        val tv_array = context.getResources().getStringArray(R.array.power_point_info)
        for (i in dataGroup.indices) {
            val item = dataGroup[i]
            val contentTitle = getContentTitle(item.deviceName)
            addView(contentTitle)
            // Each read of divider creates a new View, so every addView gets its own instance.
            addView(divider)
            val mGroupLinear = getChildLinerLayout()
            // Groups start visible. A click toggles visibility and swaps the arrow: collapsed
            // shows expand_less and expanded shows expand_more.
            contentTitle.setOnClickListener {
                if (mGroupLinear.getVisibility() == View.VISIBLE) {
                    mGroupLinear.setVisibility(View.GONE)
                    (it.findViewById<View>(R.id.iv_arrow) as ImageView).setBackgroundResource(R.drawable.ic_expand_less_black_24dp)
                } else {
                    mGroupLinear.setVisibility(View.VISIBLE)
                    (it.findViewById<View>(R.id.iv_arrow) as ImageView).setBackgroundResource(R.drawable.ic_expand_more_black_24dp)
                }
            }
            groupView.add(mGroupLinear)
            val powerpoint= item.powerpoint
            if(powerpoint != null) {
                // A null power-point code is shown as an empty value.
                mGroupLinear.addView(getPointHeaderView(tv_array[0], powerpoint.code?: "", tv_array[1], powerpoint.getMeterCode()))
                mGroupLinear.addView(divider)
                mGroupLinear.addView(getPointHeaderView(tv_array[2], powerpoint.getCapacity(), tv_array[3], powerpoint.getMeterRate()))
                mGroupLinear.addView(divider)
            }
            addView(mGroupLinear)
            mGroupLinear.setClipToPadding(false)
            mGroupLinear.setClipChildren(false)
            for (child in item.measurements) {
                // A measurement with no rdpType gets neither a row nor a divider.
                if (child.rdpType == null) continue
                // A 501 measurement with null digitStats adds no row, but the divider after it is
                // still added.
                if (child.rdpType != null && child.rdpType == 501) {
                    if (child.digitStats != null) {
                        val textView = getTextView(child, isEnable)
                        viewList.add(textView)
                        mGroupLinear.addView(textView)
                    }
                } else {
                    val editView = getInputEditView(child, isEnable)
                    viewList.add(editView)
                    mGroupLinear.addView(editView)
                }
                mGroupLinear.addView(divider)
            }
            // Summary rows appear only when the view is read-only, the record is finished and the
            // device has a powerpoint.
            if (!isEnable && isFinish && item.powerpoint != null) {
                mGroupLinear.addView(getNormalTextView(tv_array[4], item.getMonthDemand()))
                mGroupLinear.addView(divider)
                mGroupLinear.addView(getNormalTextView(tv_array[5], item.meanPowerFactor))
                mGroupLinear.addView(divider)
            }
        }
    }

    fun expandleAll() {
        for (v in groupView) {
            v.visibility = VISIBLE
        }
    }

    fun groupAll() {
        for (v in groupView) {
            v.visibility = GONE
        }
    }

    /**
     * 根据控件绑定的测量数据刷新显示内容
     */
    fun enableView(enable: Boolean) {
        // Each row is refreshed from the measure in its tag. A row whose tag is not an
        // InspectionRecordMeasureView would make the cast throw.
        for (obj in viewList) {
            if (obj is TextInputValueView) {
                setEtText(obj, obj.getTag() as InspectionRecordMeasureView)
            } else if (obj is TextItemView) {
                setDialogText(obj, obj.getTag() as InspectionRecordMeasureView)
            }

        }

    }


    /**
     * Inflates one row that shows two title/value pairs side by side.
     */
    private fun getPointHeaderView(titleLeft: String, valueLeft: String, titleRight: String, valueRight: String): View {
        val pointView = View.inflate(getContext(), R.layout.inspection_station_record_details_point_item, null)
        val tv_title_left = pointView.findViewById<View>(R.id.tv_title_left) as TextView
        tv_title_left.text = titleLeft
        val tv_value_left = pointView.findViewById<View>(R.id.tv_value_left) as TextView
        tv_value_left.text = valueLeft
        val tv_right_title = pointView.findViewById<View>(R.id.tv_title_right) as TextView
        tv_right_title.text = titleRight
        val tv_right_value = pointView.findViewById<View>(R.id.tv_value_right) as TextView
        tv_right_value.text = valueRight
        return pointView
    }

    private fun getContentTitle(tv: String = ""): LinearLayout {
        val title = View.inflate(mContent, R.layout.inspection_record_title_content, null) as LinearLayout
        val tvTitle = title.findViewById<View>(R.id.tv_title) as TextView
        tvTitle.text = tv
        return title
    }

    /**
     * Every group layout uses the shared mListParams: full width, with height wrapping its
     * content.
     */
    private fun getChildLinerLayout(): LinearLayout {
        val linearLayout = LinearLayout(mContent)
        linearLayout.layoutParams = mListParams
        linearLayout.orientation = LinearLayout.VERTICAL
        return linearLayout
    }


    private fun getInputEditView(measure: InspectionRecordMeasureView, enable: Boolean): TextInputValueView {
        val itv = View.inflate(mContent, R.layout.inspection_station_record_input, null) as TextInputValueView
        itv.setTitle(measure.measureName)
        itv.tag = measure
        itv.etInput.setTextColor(ContextCompat.getColor(mContent, R.color.dark))
        // The text is filled before enableInputView attaches the TextWatcher, so the initial value
        // does not mark the measure as changed.
        setEtText(itv, measure)
        enableInputView(itv, enable, measure)
        return itv

    }

    /**
     * A null value gives an empty field; otherwise displayStringValue is shown.
     */
    private fun setEtText(et: TextInputValueView, measure: InspectionRecordMeasureView) {
        if (measure.getValue() != null) {
            et.setText(measure.displayStringValue)
        } else {
            et.setText("")
        }

    }

    fun enableInputView(itv: TextInputValueView, enable: Boolean, measure: InspectionRecordMeasureView) {
        val obserable = Observable.just("")
        itv.showArrow(enable)
        // The watcher only accepts edits when this tag equals its position argument, and both are
        // −1 here.
        itv.tvName.setTag(-1)
        itv.tvName.setTextColor(ContextCompat.getColor(mContent, R.color.gray))
        if (enable) {
            OnInputFucusListener(itv, -1, this,itv.context, obserable, measure)
        } else {
            // Read-only mode disables the row and its field and removes the hint.
            itv.setEnabled(false)
            itv.etInput.setHint("")
            itv.etInput.setEnabled(false)
        }
    }

    //设置控件可以显示的文字
    private fun getTextView(measure: InspectionRecordMeasureView, enable: Boolean): TextItemView {
        val textItemView = TextItemView(mContent)
        textItemView.setBackgroundColor(ContextCompat.getColor(mContent, R.color.white))
        textItemView.setLayoutParams(mListParams)
        textItemView.setTitle(measure.measureName)
        textItemView.tag =measure
        // setDialogText may assign the first option to a measure with no value before the
        // listeners are set up.
        setDialogText(textItemView, measure)
        enbleTextVew(textItemView, enable, measure)
        return textItemView
    }

    /**
     * Builds a disabled summary row with purple title and value colours and no arrow.
     */
    private fun getNormalTextView(title: String, value: String): TextItemView {
        val tiv = TextItemView(mContent)
        tiv.setBackgroundColor(ContextCompat.getColor(mContent, R.color.white))
        tiv.setLayoutParams(mListParams)
        tiv.setTitle(title)
        tiv.setTitleColor(ContextCompat.getColor(tiv.getContext(), R.color.purple_progress))
        tiv.text = value
        tiv.setSummerTextColor(ContextCompat.getColor(tiv.getContext(), R.color.dark_purple_progress))
        tiv.showArrow(false)
        tiv.setEnabled(false)
        return tiv
    }

    /**
     * Returns without changes when digitStats is null or empty. If a value is present, the row
     * shows the last option whose digVal equals the value truncated to Int; if none matches, the
     * text is left as it was.
     */
    private fun setDialogText(title: TextItemView, measure: InspectionRecordMeasureView) {
        val digitStats = measure.digitStats
        if (digitStats == null || digitStats.size == 0) return
        if (measure.getValue() != null) {
            for (ds in digitStats) {
                // Truncation means a value of 2.7 compares as 2 and matches the option with digVal
                // 2.
                if (ds.digVal == measure.getValue().toInt()) {
                    title.text = ds.digDesc
                }
            }
        } else {
            // With no value, the first option becomes the measure's value through setValue,
            // without setting change or calling setOnHasChangeData.
            measure.setValue(digitStats[0].digVal.toDouble())
            title.text = digitStats[0].digDesc
        }
    }

    /**
     * 是否可以点击 true 可以 false 不可以
     */
    fun enbleTextVew(title: TextItemView, enable: Boolean, measure: InspectionRecordMeasureView) {
        title.showArrow(enable)
        // The title starts grey; the focus listener installed below changes its colour while the
        // row has focus.
        title.setTitleColor(ContextCompat.getColor(mContent, R.color.gray))

        if (enable) {
            // Enabled rows get the dialog click handler and focus animation from the companion.
            onFoucsListener(title, this, title.context, measure)
        } else {
            // Read-only rows lose the hint and stop responding to clicks.
            title.mTextViewText.setHint("")
            title.setEnabled(false)
        }
    }


    /**
     * Wires an input row: a click on the row moves focus to etInput, focus changes animate and
     * recolour, and text changes are written into measure.
     */
    fun OnInputFucusListener(itv: TextInputValueView, position: Int= -1, change: OnHasChangeData, mContent: Context, obserable: Observable<String>, measure: InspectionRecordMeasureView) {
        itv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                itv.etInput.requestFocus()
            }
        })
        itv.etInput.setVisibility(View.VISIBLE)
        // Only digits and a decimal point can be entered, so parsing below normally sees numeric
        // text.
        itv.etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        itv.etInput.setHint(R.string.please_input_value)
        itv.etInput.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // On focus gain the row grows to 1.05 over 200 ms and turns primary-coloured; on
                // focus loss it returns to scale 1.0 and the default colours.
                if (hasFocus) {
                    itv.tvName.setTextColor(ContextCompat.getColor(mContent, R.color.colorPrimaryDark))
                    itv.etInput.setTextColor(ContextCompat.getColor(mContent, R.color.colorPrimary))
                    ViewCompat.animate(itv)
                            .scaleY(1.05f)
                            .scaleX(1.05f)
                            .setDuration(200)
                            .start()
                } else {
                    itv.etInput.setTextColor(ContextCompat.getColor(mContent, R.color.dark))
                    itv.tvName.setTextColor(ContextCompat.getColor(mContent, R.color.gray))
                    ViewCompat.animate(itv)
                            .scaleY(1.0f)
                            .scaleX(1.0f)
                            .setDuration(200)
                            .start()
                }
            }
        })
        itv.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                itv.etInput.setTag(this)
                // Edits count only when tvName's tag is an Int equal to position; enableInputView
                // sets both to −1.
                val posi = itv.tvName.getTag()
                if (posi is Int) {
                    if (posi == position && s != null) {
                        val cValueString = s.toString()
                        if (cValueString.length > 0) {
                            // 输入不完整的数字（如 "."）时不更新
                            val cD_D = cValueString.toDoubleOrNull()
                            // The first value for an empty measure is always accepted; after that,
                            // only a number that differs from displayValue is stored.
                            if (cD_D != null && (measure.getValue() == null || cD_D != measure.displayValue)) {
                                val calendar = Calendar.getInstance()
                                change.setOnHasChangeData(true)
                                measure.displayValue = cD_D
                                measure.change=true
                                // Calendar.MONTH is zero-based, hence the +1: month index 11 and
                                // day 9 give year×10000 + 1200 + 9.
                                measure.ymd = (calendar.get(Calendar.YEAR) * 10000 +
                                        (calendar.get(Calendar.MONTH) + 1) * 100 +
                                        calendar.get(Calendar.DAY_OF_MONTH))
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Builds a fresh 1 px separator view with the shared params on each read.
     */
    private val divider: View
        get() {
            val dividerView = View(mContent)
            dividerView.layoutParams = dividerLayoutParams
            dividerView.setBackgroundColor(ContextCompat.getColor(mContent, R.color.separation))
            return dividerView
        }

    companion object {
        val mLogger: Logger = Logger.getLogger(InspectionStationRecordExpandleView::class.java)

        /**
         * Makes a choice row selectable. It shows a "choose" hint, animates on focus, and on click
         * opens a dialog listing the measure's digitStats.
         */
        fun onFoucsListener(item: TextItemView, change: OnHasChangeData, mContent: Context?, measure: InspectionRecordMeasureView) {
            item.setEnabled(true)
            item.mTextViewText.setHint(R.string.common_texthint_choose) // 点击赋值
            // With null digitStats the row is enabled and shows the hint, but no click or focus
            // handler is installed.
            if(measure.digitStats!=null) {
                val dialogItem = getDialogItem(measure.digitStats)
                item.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (hasFocus) {
                            item.setTitleColor(ContextCompat.getColor(mContent, R.color.colorPrimary))
                            ViewCompat.animate(item)
                                    .scaleY(1.05f)
                                    .scaleX(1.05f)
                                    .setDuration(200)
                                    .start()
                        } else {
                            item.setTitleColor(ContextCompat.getColor(mContent, R.color.gray))
                            ViewCompat.animate(item)
                                    .scaleY(1.0f)
                                    .scaleX(1.0f)
                                    .setDuration(200)
                                    .start()
                        }
                    }
                }
                // Read once, when the listener is set up; every later selection takes its ymd from
                // this instance.
                var mcd = Calendar.getInstance()
                item.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The dialog's title is the Device_two string, its options are the mapped
                        // digitStats, and the selection is handled on the main thread.
                        Rx.listDialog(mContent, mContent?.getString(R.string.Device_two), dialogItem)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Action1<DialogItem> {
                                    override fun call(s: DialogItem) {
                                        // The option id is turned back into the stored value; for
                                        // example, id 3 becomes 3.0.
                                        val cvalue = s.id.toDouble()
                                        // Choosing the option already stored changes nothing,
                                        // including the row text.
                                        if (measure.getValue() == null || cvalue != measure.getValue()) {
                                            change.setOnHasChangeData(true)
                                            measure.value=cvalue
                                            measure.change=true
                                            measure.ymd = (mcd.get(Calendar.YEAR) * 10000 +
                                                    (mcd.get(Calendar.MONTH) + 1) * 100 +
                                                    mcd.get(Calendar.DAY_OF_MONTH))
                                            item.setText(s.name)
                                        }
                                    }
                                }, object : Action1<Throwable> {
                                    override fun call(throwable: Throwable) {
                                        // A failed or dismissed selection is only logged at debug
                                        // level.
                                        mLogger.debug(throwable.message)
                                    }
                                })
                    }
                })
            }
        }

        /**
         * Maps each DigitStatus to a DialogItem whose id is digVal truncated to Int and widened to
         * Long, in the same order, so the selection callback can turn that id back into a value.
         */
        private fun getDialogItem(data: List<DigitStatus>): List<DialogItem> {
            val dialogItems = mutableListOf<DialogItem>()
            for (item in data) {
                dialogItems.add(DialogItem(item.digVal.toInt().toLong(), item.digDesc))
            }
            return dialogItems
        }
    }

}
