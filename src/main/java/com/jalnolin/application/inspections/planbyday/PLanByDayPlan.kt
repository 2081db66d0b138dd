/*
 * Compound view showing a row with an icon, a title and a number. The icon and title are set from
 * TextInspectionPlanByDay XML attributes. A fixed internal listener receives click events. Calls
 * to setOnClickListener only replace the listener that it forwards to.
 */
package com.jalnolin.application.inspections.planbyday

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnolin.application.R

class PLanByDayPlan @JvmOverloads constructor(context: Context?,attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle){
    var isMeasure = false
    var mOnClickListener:OnClickListener? = null
    var lineRoot:LinearLayout? = null
    var _tvLeft:ImageView? = null
    var tvTitle:TextView? = null
    var tvNumber:TextView? = null

    init{
        LayoutInflater.from(context).inflate(R.layout.inspection_plan_by_day_plan_kt,this)
        lineRoot = findViewById(R.id.line_root) as LinearLayout
        _tvLeft = findViewById(R.id._iv_left) as ImageView
        tvTitle = findViewById(R.id.tv_title) as TextView
        tvNumber = findViewById(R.id.tv_number) as TextView
        // The numbers are indexes into the styleable array: 0 is the icon background colour (0 if
        // unset), 1 is the icon drawable and 2 is the title text. Recycling afterwards releases
        // the TypedArray, and it must not be read after that.
        context?.obtainStyledAttributes(attrs,R.styleable.TextInspectionPlanByDay,defStyle,0)?.apply {
            _tvLeft?.apply {
                setImageDrawable(getDrawable(1))
                setBackgroundColor(getColor(0,0))
            }
            tvTitle?.apply {
               text = getString(2)
           }
            recycle()
        }
        // Clicks on the layout are forwarded to the listener set via setOnClickListener
        super.setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                // If no listener has been set, clicks are ignored.
                if (mOnClickListener != null)
                    mOnClickListener!!.onClick(view)
            }
        })
    }

    override
    /**
     * This stores the listener and does not call super, so the forwarding listener set in init
     * stays attached. Passing null stops clicks from being forwarded.
     */
    fun setOnClickListener(listener: OnClickListener?) {
        mOnClickListener = listener
    }

    /**
     * Replaces the number text, and does nothing if the number view was not found.
     */
    fun setNumber(value:String){
        tvNumber?.apply {
            text = value
        }
    }
}
