/*
 * A card that inflates the corner layout into itself, fills a title and a bold content field from
 * XML attributes, and lets callers replace the content with setNumber. Clicks reach the caller
 * through one forwarding listener registered in init. The overridden setOnClickListener only swaps
 * the target, so it can be called at any time.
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
 * 巡检统计中四个数据栏
 */
class StatisticRadiusCorner @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0):CardView(context, attrs, defStyleAttr) {


    /**
     * Target of the forwarding listener; while null, taps on the card do nothing further.
     */
    var mOnClickListener:View.OnClickListener? = null

    var tvTitle: TextView? = null
    var tvContent:TextView? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.inspection_statistic_corner, this)
        tvTitle = findViewById<View>(R.id.tv_title) as TextView
        tvContent = findViewById<View>(R.id.tv_desc) as TextView
        // With a null context no attributes are read and both fields keep their layout defaults.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.TextInspectionCorner, defStyleAttr, 0)
        if (typedArray != null){
            if (tvTitle != null){
                // Index 2 supplies the title text and index 3 its background; an absent attribute
                // yields null.
                tvTitle!!.text = typedArray.getString(2)
                tvTitle!!.background = typedArray.getDrawable(3)
            }
            if (tvContent != null){
                tvContent!!.paint.isFakeBoldText = true
                tvContent!!.text = typedArray.getString(0)
                // An absent color falls back to 0, which is fully transparent.
                tvContent!!.setBackgroundColor(typedArray.getColor(1,0))
            }
            // Recycle only after the last read, because the array is returned for reuse.
            typedArray.recycle()
        }

        // This goes to super because the override below only stores the listener and never
        // registers it with the view.
        super.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mOnClickListener?.onClick(v)
            }

        })
    }

    fun setNumber(number:String){
        tvContent?.text = number
    }

    override fun setOnClickListener(l: OnClickListener?) {
        mOnClickListener = l
    }
}
