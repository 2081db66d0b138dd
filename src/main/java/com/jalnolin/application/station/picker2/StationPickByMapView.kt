/*
 * An empty RelativeLayout subclass; its JvmOverloads constructor lets it be inflated from XML or
 * created in code.
 */
package com.jalnolin.application.station.picker2

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class StationPickByMapView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

}
