/*
 * Butter Knife binder for CommToolbar. bind builds an InnerUnbinder that assigns the toolbar and
 * title-button fields from the source and attaches a debounced click listener forwarding to
 * onTitleClick. unbind clears those fields and the listener, and a second call throws.
 */
package com.jalnolin.common.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public final class CommToolbar$$ViewBinder implements ViewBinder<CommToolbar> {
  @Override public Unbinder bind(Finder finder, CommToolbar target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  private static final class InnerUnbinder implements Unbinder {
    private CommToolbar target;

    private View toolbarTitleView;

    InnerUnbinder(final CommToolbar target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
      view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle' and method 'onTitleClick'");
      target.mToolbarTitle = (Button) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
      // Kept so unbind can detach the click listener from the same view.
      toolbarTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTitleClick(p0);
        }
      });
    }

    @Override public void unbind() {
      CommToolbar target = this.target;
      // A null target means unbind already ran, so repeat calls fail rather than silently pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mToolbarTitle = null;

      toolbarTitleView.setOnClickListener(null);
      toolbarTitleView = null;

      this.target = null;
    }
  }
}
