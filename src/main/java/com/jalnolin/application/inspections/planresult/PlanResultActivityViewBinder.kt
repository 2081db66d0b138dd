/*
 * Finds the activity's four views by id and assigns them to its lateinit properties when an
 * InnerUnbinder is built. unbind later clears those properties through reflection and drops the
 * activity reference, so a second unbind throws.
 */
package com.jalnolin.application.inspections.planresult

import android.support.design.widget.TabLayout
import android.support.v7.widget.Toolbar
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R
import com.jalnolin.common.widget.MyViewPager

class `PlanResultActivity$$ViewBinder` : ViewBinder<PlanResultActivity> {
  override fun bind(finder: Finder, target: PlanResultActivity, source: Any): Unbinder {
    return InnerUnbinder(target, finder, source)
  }

  private class InnerUnbinder(target: PlanResultActivity, finder: Finder, source: Any) : Unbinder {
    private var target: PlanResultActivity? = target

    init {
      // findRequiredViewAsType fails if the id is missing or the view has another type, and the
      // quoted field name appears in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView::class.java)
      target.mToolBar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'mToolBar'", Toolbar::class.java)
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout::class.java)
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MyViewPager::class.java)
    }
    override fun unbind() {
      val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
      // lateinit properties cannot be set to null from Kotlin, so clear the backing fields directly
      PlanResultActivity::class.java.getField("tvTitle").set(target, null)
      PlanResultActivity::class.java.getField("mToolBar").set(target, null)
      PlanResultActivity::class.java.getField("mTabLayout").set(target, null)
      PlanResultActivity::class.java.getField("mViewPager").set(target, null)
      // With the reference cleared, a repeat call fails the check at the top of unbind.
      this.target = null
    }
  }
}
