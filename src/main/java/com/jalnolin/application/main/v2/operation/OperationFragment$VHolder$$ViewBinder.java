package com.jalnolin.application.main.v2.operation;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

/**
 * ButterKnife binder that looks up each VHolder view by id, inside the entry item view passed as
 * source.
 */
public class OperationFragment$VHolder$$ViewBinder<T extends OperationFragment.VHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // One binding per item view; the source is that item, not the fragment.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OperationFragment.VHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing from entry_item_view or the view has
      // another type, so the item layout must contain all three ids.
      target.mIcon = finder.findRequiredViewAsType(source, android.R.id.icon, "field 'mIcon'", ImageView.class);
      target.mTitle = finder.findRequiredViewAsType(source, android.R.id.title, "field 'mTitle'", TextView.class);
      // Unlike the two platform ids above, the badge dot uses an id from the app's own R.
      target.mTvBadgeDot = finder.findRequiredViewAsType(source, R.id.tv_badge_dot, "field 'mTvBadgeDot'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is an error; the first call clears the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears the holder's views so it keeps no reference to the item after unbind.
      target.mIcon = null;
      target.mTitle = null;
      target.mTvBadgeDot = null;

      this.target = null;
    }
  }
}
