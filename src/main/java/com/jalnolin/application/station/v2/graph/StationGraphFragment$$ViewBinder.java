/*
 * Generated Butter Knife binder that fills the fragment's five annotated view fields from the
 * inflated layout and wires the zoom icon to clickZoom. The returned unbinder clears those fields
 * and the listener again.
 */
package com.jalnolin.application.station.v2.graph;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

// Generated code from Butter Knife. Do not modify!
public class StationGraphFragment$$ViewBinder<T extends StationGraphFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the zoom view so unbind can undo exactly what the constructor set.
   */
  protected static class InnerUnbinder<T extends StationGraphFragment> implements Unbinder {
    protected T target;

    private View ivZoomView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
      target.frame_webView = finder.findRequiredViewAsType(source, R.id.frame_webView, "field 'frame_webView'", FrameLayout.class);
      target.mGraphTitle = finder.findRequiredViewAsType(source, R.id.graph_title, "field 'mGraphTitle'", TextView.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
      // The zoom view is looked up once and serves both the field and the click listener.
      // findRequiredView throws if R.id.iv_zoom is absent from the layout.
      View view = finder.findRequiredView(source, R.id.iv_zoom, "field 'mIvZoom' and method 'clickZoom'");
      target.mIvZoom = (ImageView) finder.castView(view, R.id.iv_zoom, "field 'mIvZoom'");
      ivZoomView = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
      // graph activity twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickZoom();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching
      // released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFrameLayout = null;
      target.frame_webView = null;
      target.mGraphTitle = null;
      target.mToolbar = null;
      target.mIvZoom = null;

      ivZoomView.setOnClickListener(null);
      ivZoomView = null;

      this.target = null;
    }
  }
}
