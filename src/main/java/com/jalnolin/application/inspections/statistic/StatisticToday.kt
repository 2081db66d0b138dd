/*
 * A card that shows today's inspection count, with a labelled icon on the left and a bold number
 * on the right. Both sides are styled from the TextInspectionStatisticToday attributes once, in
 * init. A forwarding click listener is registered with the superclass. The overridden
 * setOnClickListener only stores its argument, so a later listener takes effect without
 * re-registering.
 */
package com.jalnolin.application.inspections.statistic

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.jalnolin.application.R

/**
 * 巡检统计中的 今日巡检个数
 */
class StatisticToday @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CardView(context, attrs, defStyleAttr) {
    var tvLeft: TextView? = null
    var tvRight: TextView? = null
    /**
     * Read at click time, not at registration, so replacing it changes the behavior of the already
     * registered listener.
     */
    var mOnClickListener:View.OnClickListener? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.inspection_statistic_today, this)
        tvLeft = findViewById<View>(R.id.tv_left) as TextView
        tvRight = findViewById<View>(R.id.tv_right) as TextView
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.TextInspectionStatisticToday, defStyleAttr, 0)
        if (typedArray != null){
            if(tvLeft != null){
                tvLeft!!.text = typedArray.getString(2)
                // The drawable at index 1 is placed above the left text at its intrinsic size; a
                // null drawable leaves no icon.
                tvLeft!!.setCompoundDrawablesWithIntrinsicBounds(null,typedArray.getDrawable(1),null,null)
                // Index 0 is the left background color, and 0 (transparent) applies when it is
                // absent.
                tvLeft!!.setBackgroundColor(typedArray.getColor(0,0))
            }
            if (tvRight != null){
                tvRight!!.paint.isFakeBoldText = true
                tvRight!!.text = typedArray.getString(4)
                tvRight!!.background = typedArray.getDrawable(3)
            }
            // Recycled only after every index has been read.
            typedArray.recycle()
        }

        // Calling super is required, because this class's own setOnClickListener does not reach
        // the view.
        super.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                mOnClickListener?.onClick(v)
            }

        })

    }

    /**
     * Passing null stops forwarding, but the card keeps its registered listener and stays
     * clickable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mOnClickListener = l
    }

    /**
     * The bold styling set in init stays, so only the digits change.
     */
    fun setNumber(number:String) {
        tvRight?.setText(number)
    }


}
