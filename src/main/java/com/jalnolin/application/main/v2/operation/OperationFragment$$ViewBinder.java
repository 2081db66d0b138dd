/*
 * Looks up seven views of the operation fragment and assigns each to the target's field right
 * away, in the InnerUnbinder constructor. The views are the coordinator root, the toolbar, the
 * collapsing toolbar, the banner and its container, and two expandable buttons. The returned
 * Unbinder keeps the target until unbind, which nulls every bound field and then its own target
 * reference.
 */
package com.jalnolin.application.main.v2.operation;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.jalnolin.application.R;
import com.jalnolin.common.widget.CommToolbar;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds the home screen's toolbar, banner and expandable buttons from fragment_operation.
 */
public class OperationFragment$$ViewBinder<T extends OperationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OperationFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required; a missing id or another view type throws here.
      target.rootView = finder.findRequiredViewAsType(source, R.id.root_coordinator, "field 'rootView'", CoordinatorLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.comm_toolbar, "field 'mToolbar'", CommToolbar.class);
      target.colapse_toobar = finder.findRequiredViewAsType(source, R.id.colapse_toobar, "field 'colapse_toobar'", CollapsingToolbarLayout.class);
      target.tv_inspection = finder.findRequiredViewAsType(source, R.id.tv_inspection, "field 'tv_inspection'", AllAngleExpandableButton.class);
      target.rl_viewpager = finder.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rl_viewpager'", RelativeLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", XBanner.class);
      target.btnLocalInspection = finder.findRequiredViewAsType(source, R.id.btn_local_inspection, "field 'btnLocalInspection'", AllAngleExpandableButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws IllegalStateException, since the first has already cleared target.
      // Call it once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is cleared here. A view added to the constructor needs
      // a matching line here, or the fragment keeps a reference to it after unbind.
      target.rootView = null;
      target.mToolbar = null;
      target.colapse_toobar = null;
      target.tv_inspection = null;
      target.rl_viewpager = null;
      target.viewpager = null;
      target.btnLocalInspection = null;

      this.target = null;
    }
  }
}
