/*
 * Connects an OrderListFragment to its layout views through Butterknife. bind creates an
 * InnerUnbinder whose constructor looks up the recycler view, sticky header text and dropdown
 * filter by id and assigns them to the fragment's package-visible fields; findRequiredViewAsType
 * fails if a view is missing or has another type. unbind nulls those fields and the stored target.
 */
package com.jalnolin.application.workorder.orderlist;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.screenview.workorderscreen.WorkOrderDropdownLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.order_recycler_view = finder.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'order_recycler_view'", RecyclerView.class);
      target.tv_sticky_header_view = finder.findRequiredViewAsType(source, R.id.tv_sticky_header_view, "field 'tv_sticky_header_view'", TextView.class);
      target.dropdownLayout = finder.findRequiredViewAsType(source, R.id.dropdown, "field 'dropdownLayout'", WorkOrderDropdownLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second unbind on the same binder throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.order_recycler_view = null;
      target.tv_sticky_header_view = null;
      target.dropdownLayout = null;

      this.target = null;
    }
  }
}
