/*
 * Looks up a fragment's views by id through a ButterKnife Finder, assigns them to the target's
 * fields, and routes clicks on four TextViews to the target's handler methods. bind only builds an
 * InnerUnbinder, whose init block does every lookup and listener hookup. InnerUnbinder keeps the
 * four clickable views so that unbind can detach their listeners and then mark the binding
 * cleared.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R

/**
 * Each required lookup throws when its id is not found in source, so one missing view makes bind
 * fail.
 */
class `InspectionRecordDetailsFragmentKt$$ViewBinder` : ViewBinder<InspectionRecordDetailsFragmentKt> {
  override fun bind(finder: Finder, target: InspectionRecordDetailsFragmentKt, source: Any): Unbinder {
    return InnerUnbinder(target, finder, source)
  }

  private class InnerUnbinder(target: InspectionRecordDetailsFragmentKt, finder: Finder, source: Any) : Unbinder {
    /**
     * Nullable so that unbind can record that it has already run. Inside init, the name target
     * means the non-null constructor parameter, not this property.
     */
    private var target: InspectionRecordDetailsFragmentKt? = target

    /**
     * Only the views that get a click listener are kept here, because unbind needs them to detach
     * those listeners. The other bound views have nothing to detach.
     */
    private var orderStartBtnView: View? = null
    private var orderEndBtnView: View? = null
    private var orderSave: View? = null
    private var orderDelete: View? = null

    /**
     * Clears every click listener, then drops the target (the bound fields are lateinit and stay
     * set). A second call throws, because target is already null.
     */
    override fun unbind() {
      // Checking first means a repeated unbind throws before any of the non-null casts below run.
      val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

      (orderStartBtnView as View).setOnClickListener(null)
      orderStartBtnView = null
      ((orderEndBtnView as View)).setOnClickListener(null)
      orderEndBtnView = null
      (orderSave as View).setOnClickListener(null)
      orderSave = null
      (orderDelete as View).setOnClickListener(null)
      orderDelete = null

      this.target = null
    }

    init {

      target.mRecyleWiew = finder.findRequiredViewAsType(source, R.id.recyleview, "field 'mRecyleWiew'", RecyclerView::class.java)
      // One local is reused for each clickable view, so the same View instance fills the target's
      // field and receives the listener.
      var view: View
      view = finder.findRequiredView(source, R.id.order_start_btn, "field 'order_start_btn' and method 'clickStart\$application_huayunRelease'")
      target.order_start_btn = finder.castView(view, R.id.order_start_btn, "field 'order_start_btn'") as TextView
      orderStartBtnView = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(v: View) {
          // Calls the captured constructor parameter, so clearing this.target in unbind does not
          // change which object the handler reaches.
          target.clickStart(v)
        }
      })
      view = finder.findRequiredView(source, R.id.order_end_btn, "field 'order_end_btn' and method 'clickFinishView\$application_huayunRelease'")
      target.order_end_btn = finder.castView(view, R.id.order_end_btn, "field 'order_end_btn'") as TextView
      orderEndBtnView = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(v: View) {
          target.clickFinishView(v)
        }
      })
      view = finder.findRequiredView(source, R.id.order_save, "field 'order_save' and method 'saveOrderView\$application_huayunRelease'")
      target.order_save = finder.castView(view, R.id.order_save, "field 'order_save'") as TextView
      orderSave = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(v: View) {
          target.saveOrderView(v)
        }
      })
      view = finder.findRequiredView(source, R.id.order_delete, "field 'order_delete' and method 'clickDeleteView\$application_huayunRelease'")
      target.order_delete = finder.castView(view, R.id.order_delete, "field 'order_delete'") as TextView
      orderDelete = view
      view.setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(v: View) {
          target.clickDeleteView(v)
        }
      })
      target.footer_layout = finder.findRequiredViewAsType(source, R.id.footer_layout, "field 'footer_layout'", LinearLayout::class.java)
      // Bound as a plain View with no type check, unlike the typed lookups around it.
      target.viewShadow = finder.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'")
      // This id comes from the com.jalnolin.application.huayun R class, unlike the other ids.
      target.rootLayout = finder.findRequiredViewAsType(source, com.jalnolin.application.huayun.R.id.root_layout, "field 'rootLayout'", DrawerLayout::class.java)
      target.recyleGroup = finder.findRequiredViewAsType(source, R.id.recyle_group, "field 'recyleGroup'", RecyclerView::class.java)
    }
  }
}
