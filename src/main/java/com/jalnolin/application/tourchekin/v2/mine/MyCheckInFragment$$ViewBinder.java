/*
 * Binds MyCheckInFragment's view fields to views found by id in a source view, and wires debounced
 * clicks on the date label and the map cover to the fragment's setFloatingDate and setDist. bind
 * creates an InnerUnbinder whose constructor does every lookup at once. Its unbind nulls each
 * field, detaches both click listeners, and may run only once per binding.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.baidu.mapapi.map.MapView;
import com.jalnolin.application.R;

public class MyCheckInFragment$$ViewBinder<T extends com.jalnolin.application.tourchekin.v2.mine.MyCheckInFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call returns a separate unbinder, so each bind needs its own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.tourchekin.v2.mine.MyCheckInFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the date label's click listener.
     */
    private View view2131296669;

    /**
     * Held only so unbind can remove the map cover's click listener.
     */
    private View view2131297483;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail at once when the layout lacks the id, and the quoted field name
      // appears in the failure message.
      target.mMapView = finder.findRequiredViewAsType(source, R.id.check_in_team_map_view, "field 'mMapView'", MapView.class);
      // This view backs both a field and a click handler, so it is fetched untyped once and then
      // cast.
      view = finder.findRequiredView(source, R.id.check_in_floating_date, "field 'floatingDate' and method 'setFloatingDate'");
      target.floatingDate = finder.castView(view, R.id.check_in_floating_date, "field 'floatingDate'");
      view2131296669 = view;
      // Debouncing collapses rapid repeated taps, so one burst of taps opens the date picker once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setFloatingDate();
        }
      });
      target.user_avatar = finder.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", AvatarImageView.class);
      target.user_name = finder.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
      target.user_company = finder.findRequiredViewAsType(source, R.id.user_company, "field 'user_company'", TextView.class);
      view = finder.findRequiredView(source, R.id.map_coverage, "field 'map_coverage' and method 'setDist'");
      target.map_coverage = view;
      view2131297483 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setDist();
        }
      });
      target.check_in_num = finder.findRequiredViewAsType(source, R.id.check_in_num, "field 'check_in_num'", TextView.class);
      target.check_in_recycle_view = finder.findRequiredViewAsType(source, R.id.check_in_recycle_view, "field 'check_in_recycle_view'", RecyclerView.class);
      target.check_in_floating_other = finder.findRequiredViewAsType(source, R.id.check_in_floating_other, "field 'check_in_floating_other'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of touching a fragment it no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMapView = null;
      target.floatingDate = null;
      target.user_avatar = null;
      target.user_name = null;
      target.user_company = null;
      target.map_coverage = null;
      target.check_in_num = null;
      target.check_in_recycle_view = null;
      target.check_in_floating_other = null;

      // Clearing the listeners stops these views from referencing the fragment through the
      // anonymous handlers.
      view2131296669.setOnClickListener(null);
      view2131296669 = null;
      view2131297483.setOnClickListener(null);
      view2131297483 = null;

      this.target = null;
    }
  }
}
