/*
 * Connects MonthReportManagerActivity to its layout. The inner unbinder's constructor looks up
 * five required views and stores them in the activity's fields. It also attaches a debounced click
 * listener on linear_customer that forwards to onClickCustomer. The returned Unbinder's unbind
 * nulls those fields and detaches the listener, and a second call throws.
 */
package com.jalnolin.application.statisticsreport;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class MonthReportManagerActivity$$ViewBinder<T extends MonthReportManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MonthReportManagerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener, because the activity has no field for this
     * view.
     */
    private View linearCustomerView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.contentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewPager.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
      target.mTvCustomer = finder.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
      target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
      // Looked up as a plain View because only its click is bound, not a field.
      View view = finder.findRequiredView(source, R.id.linear_customer, "method 'onClickCustomer'");
      linearCustomerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCustomer(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.contentView = null;
      target.mToolbar = null;
      target.mTvCustomer = null;
      target.mTvDate = null;
      target.mTabLayout = null;

      linearCustomerView.setOnClickListener(null);
      linearCustomerView = null;

      this.target = null;
    }
  }
}
