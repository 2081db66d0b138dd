/*
 * Wires FeedBackDetailsFragment's view fields to its layout. bind() returns an InnerUnbinder whose
 * constructor looks up five views by id and assigns them to the target. Its unbind() nulls those
 * fields again. The unbinder keeps the target only until unbind(), which therefore works once.
 */
package com.jalnolin.application.feedback.details;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.listView.FullListView;

public class FeedBackDetailsFragment$$ViewBinder<T extends FeedBackDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails at bind time when an id is absent from the layout or the view
     * has another type, so the layout and the field types must match.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.list_feedback_details = finder.findRequiredViewAsType(source, R.id.list_feedback_details, "field 'list_feedback_details'", FullListView.class);
      target.photoText = finder.findRequiredViewAsType(source, R.id.photo_text, "field 'photoText'", TextView.class);
      target.photoGrid = finder.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", GridView.class);
      target.llGrid = finder.findRequiredViewAsType(source, R.id.ll_grid, "field 'llGrid'", LinearLayout.class);
      target.contentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() throws because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.list_feedback_details = null;
      target.photoText = null;
      target.photoGrid = null;
      target.llGrid = null;
      target.contentView = null;

      this.target = null;
    }
  }
}
