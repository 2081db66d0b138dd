/*
 * Fills the eight view fields of an EventDetailsFragment with views found by id in a source, and
 * clears them again on unbind. bind hands all the work to an InnerUnbinder, whose constructor does
 * the lookups and which keeps the target until unbind.
 */
package com.jalnolin.application.main.v2.events.detail;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.FullListView;

public class EventDetailsFragment$$ViewBinder<T extends EventDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EventDetailsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes the finder fail, and
      // the quoted field name appears in its message.
      target.tvSubtitileLeft = finder.findRequiredViewAsType(source, R.id.tv_subtitile_left, "field 'tvSubtitileLeft'", TextView.class);
      target.tvSubtitileRight = finder.findRequiredViewAsType(source, R.id.tv_subtitile_right, "field 'tvSubtitileRight'", TextView.class);
      target.listEventDetails = finder.findRequiredViewAsType(source, R.id.list_event_details, "field 'listEventDetails'", FullListView.class);
      target.event_operation_confirm = finder.findRequiredViewAsType(source, R.id.event_operation_confirm, "field 'event_operation_confirm'", TextView.class);
      target.event_operation_free = finder.findRequiredViewAsType(source, R.id.event_operation_free, "field 'event_operation_free'", TextView.class);
      target.tv_create_work_order = finder.findRequiredViewAsType(source, R.id.tv_create_work_order, "field 'tv_create_work_order'", TextView.class);
      target.linearLayoutFoot1 = finder.findRequiredViewAsType(source, R.id.linear_layout_foot1, "field 'linearLayoutFoot1'", LinearLayout.class);
      target.listEventDispose = finder.findRequiredViewAsType(source, R.id.lv_event_history, "field 'listEventDispose'", ProcessListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the fragment's references to the views, so they are not used
      // after unbinding.
      target.tvSubtitileLeft = null;
      target.tvSubtitileRight = null;
      target.listEventDetails = null;
      target.event_operation_confirm = null;
      target.event_operation_free = null;
      target.tv_create_work_order = null;
      target.linearLayoutFoot1 = null;
      target.listEventDispose = null;

      this.target = null;
    }
  }
}
