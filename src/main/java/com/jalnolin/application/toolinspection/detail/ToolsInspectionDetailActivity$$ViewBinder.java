/*
 * Binds the detail screen's eight views into the fields of ToolsInspectionDetailActivity and later
 * clears them. bind hands the work to a new InnerUnbinder. Its constructor resolves every view
 * from source through the finder and writes it straight into the target's fields, and unbind
 * reverses that exactly once. The field names and view ids here must stay in step with the
 * annotated fields in the activity.
 */
package com.jalnolin.application.toolinspection.detail;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class ToolsInspectionDetailActivity$$ViewBinder<T extends com.jalnolin.application.toolinspection.detail.ToolsInspectionDetailActivity>
implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.toolinspection.detail.ToolsInspectionDetailActivity>
  implements Unbinder
  {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      // Each lookup throws an exception naming the quoted field if the id is absent from source or
      // the view is not of the given class, so a layout missing any of these ids cannot be bound.
      target.tool_status = finder.findRequiredViewAsType(source, R.id.tool_status, "field 'tool_status'", TextView.class);
      target.tool_time = finder.findRequiredViewAsType(source, R.id.tool_time, "field 'tool_time'", TextView.class);
      target.tool_detail_no = finder.findRequiredViewAsType(source, R.id.tool_detail_no, "field 'tool_detail_no'", TextView.class);
      target.tool_detail_type = finder.findRequiredViewAsType(source, R.id.tool_detail_type, "field 'tool_detail_type'", TextView.class);
      target.tool_detail_time = finder.findRequiredViewAsType(source, R.id.tool_detail_time, "field 'tool_detail_time'", TextView.class);
      target.tool_detail_next_time = finder.findRequiredViewAsType(source, R.id.tool_detail_next_time, "field 'tool_detail_next_time'", TextView.class);
      target.tool_detail_warning_text = finder.findRequiredViewAsType(source, R.id.tool_detail_warning_text, "field 'tool_detail_warning_text'", TextView.class);
      target.tool_inspection_history_list = finder.findRequiredViewAsType(source, R.id.tool_inspection_history_list, "field 'tool_inspection_history_list'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
      // Reading into a local and nulling this.target last makes a second unbind throw rather than
      // clear nothing.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tool_status = null;
      target.tool_time = null;
      target.tool_detail_no = null;
      target.tool_detail_type = null;
      target.tool_detail_time = null;
      target.tool_detail_next_time = null;
      target.tool_detail_warning_text = null;
      target.tool_inspection_history_list = null;

      this.target = null;
    }
  }
}
