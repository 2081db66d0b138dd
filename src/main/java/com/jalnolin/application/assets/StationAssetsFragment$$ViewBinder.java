/*
 * Binds StationAssetsFragment's tab layout, view pager, toolbar and station-name label from a
 * layout source, and routes taps on the label to switchStationBt. bind creates an InnerUnbinder,
 * whose constructor does every lookup at once. unbind then clears the fields and the click
 * listener, and may run only once per binding.
 */
package com.jalnolin.application.assets;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class StationAssetsFragment$$ViewBinder<T extends com.jalnolin.application.assets.StationAssetsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.assets.StationAssetsFragment> implements Unbinder {
    protected T target;

    private View tvStationNameView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.myTableLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'myTableLayout'", TabLayout.class);
      target.myviewpager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'myviewpager'", ViewPager.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // The label view is kept in tvStationNameView so unbind can detach the listener even after
      // the fragment's own field has been nulled.
      view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tv_station_name' and method 'switchStationBt'");
      target.tv_station_name = finder.castView(view, R.id.tv_station_name, "field 'tv_station_name'");
      tvStationNameView = view;
      // DebouncingOnClickListener ignores further clicks until the first one has been handled on a
      // later main-thread turn, so a quick double tap calls switchStationBt once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchStationBt();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myTableLayout = null;
      target.myviewpager = null;
      target.toolbar = null;
      target.tv_station_name = null;

      tvStationNameView.setOnClickListener(null);
      tvStationNameView = null;

      this.target = null;
    }
  }
}
