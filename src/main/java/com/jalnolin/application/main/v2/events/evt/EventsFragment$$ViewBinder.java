/*
 * Looks up each of the fragment's eight annotated views in the given source by resource id,
 * assigns them to the fragment's fields, and clears those fields again on unbind. bind only
 * creates an InnerUnbinder, and its constructor does every lookup. The unbinder keeps the target
 * so that unbind can null the same fields later, and it can be used once only.
 */
package com.jalnolin.application.main.v2.events.evt;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.screenview.eventscreen.EventDropDownLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.swipemenuexpandablelist.SwipeMenuExpandableListView;

public class EventsFragment$$ViewBinder<T extends EventsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EventsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is not found or the view has another class. The
      // quoted text names the field in that failure, so a layout without one of these ids breaks
      // binding at this point.
      target.dropDownLayout = finder.findRequiredViewAsType(source, R.id.event_dropdown, "field 'dropDownLayout'", EventDropDownLayout.class);
      target.expandableListView = finder.findRequiredViewAsType(source, R.id.event_exlist, "field 'expandableListView'", SwipeMenuExpandableListView.class);
      target.eventRefreshLayout = finder.findRequiredViewAsType(source, R.id.event_refresh_layout, "field 'eventRefreshLayout'", SwipeRefreshLayout.class);
      target.eventRefreshLayout2 = finder.findRequiredViewAsType(source, R.id.event_refresh_layout2, "field 'eventRefreshLayout2'", SwipeRefreshLayout.class);
      target.event_list = finder.findRequiredViewAsType(source, R.id.event_list, "field 'event_list'", XRecyclerView.class);
      target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
      target.tv_unconfirm = finder.findRequiredViewAsType(source, R.id.tv_unconfirm, "field 'tv_unconfirm'", TextView.class);
      target.tv_unfree = finder.findRequiredViewAsType(source, R.id.tv_unfree, "field 'tv_unfree'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind must be matched by
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dropDownLayout = null;
      target.expandableListView = null;
      target.eventRefreshLayout = null;
      target.eventRefreshLayout2 = null;
      target.event_list = null;
      target.tv_total = null;
      target.tv_unconfirm = null;
      target.tv_unfree = null;

      // Dropping the reference releases the fragment and marks this unbinder as spent.
      this.target = null;
    }
  }
}
