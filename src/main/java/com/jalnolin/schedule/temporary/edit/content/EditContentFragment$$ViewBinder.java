/*
 * ButterKnife binding for EditContentFragment. bind finds the RecyclerView with id
 * schedule_team_recyle_staiton in the source and stores it in target.recycler_station, and the
 * returned unbinder sets that field back to null. A second unbind throws, because the first one
 * drops the target.
 */
package com.jalnolin.schedule.temporary.edit.content;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

/**
 * Binds the user-name column list of fragment_edit_content.
 */
public class EditContentFragment$$ViewBinder<T extends EditContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditContentFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required: a missing id or another view type throws here.
      target.recycler_station = finder.findRequiredViewAsType(source, R.id.schedule_team_recyle_staiton, "field 'recycler_station'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycler_station = null;

      this.target = null;
    }
  }
}
