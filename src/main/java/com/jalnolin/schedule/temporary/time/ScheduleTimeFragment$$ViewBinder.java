/*
 * Binds the schedule time fragment's views from a layout source into its fields and wires four
 * clickable views to the fragment's single onClick handler. bind returns an InnerUnbinder whose
 * constructor does every lookup at once, and a required lookup throws if its view is absent or of
 * the wrong type. The unbinder keeps the views that got listeners so that unbind can detach them,
 * then clears every bound field; it works only once.
 */
package com.jalnolin.schedule.temporary.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class ScheduleTimeFragment$$ViewBinder<T extends com.jalnolin.schedule.temporary.time.ScheduleTimeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call makes a new unbinder, and the caller must keep it to release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each view that got a listener; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.schedule.temporary.time.ScheduleTimeFragment> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the views given click listeners (home, title, previous and next, in
     * that order) so unbind can remove the listeners.
     */
    private View view2131297118;

    private View view2131298326;

    private View view2131298858;

    private View view2131298849;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.workdaytag = finder.findRequiredViewAsType(source, R.id.workday_tag1, "field 'workdaytag'", RelativeLayout.class);
      // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
      // raw view is also stored and given a listener.
      view = finder.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
      target.home = (ImageView) finder.castView(view, R.id.home, "field 'home'");
      view2131297118 = view;
      // The debouncing listener filters out repeated taps, and it passes the clicked view on so
      // onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.title_team, "field 'titleTeam' and method 'onClick'");
      target.titleTeam = (TextView) finder.castView(view, R.id.title_team, "field 'titleTeam'");
      view2131298326 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
      view = finder.findRequiredView(source, R.id.workday_up, "field 'workdayUp' and method 'onClick'");
      target.workdayUp = (ImageView) finder.castView(view, R.id.workday_up, "field 'workdayUp'");
      view2131298858 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.workdayTvYear = finder.findRequiredViewAsType(source, R.id.workday_tv_year, "field 'workdayTvYear'", TextView.class);
      target.workdayTvMouth = finder.findRequiredViewAsType(source, R.id.workday_tv_mouth, "field 'workdayTvMouth'", TextView.class);
      view = finder.findRequiredView(source, R.id.workday_next, "field 'workdayNext' and method 'onClick'");
      target.workdayNext = (ImageView) finder.castView(view, R.id.workday_next, "field 'workdayNext'");
      view2131298849 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Every field assigned in this constructor must also be set to null in unbind, or the
      // fragment keeps references to views after they are released.
      target.contentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", VerticalViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each unbinder can unbind once only.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.workdaytag = null;
      target.home = null;
      target.titleTeam = null;
      target.tvSave = null;
      target.workdayUp = null;
      target.workdayTvYear = null;
      target.workdayTvMouth = null;
      target.workdayNext = null;
      target.contentView = null;

      // Listeners are removed before the references are dropped, so the views no longer reach the
      // fragment through the anonymous listeners.
      view2131297118.setOnClickListener(null);
      view2131297118 = null;
      view2131298326.setOnClickListener(null);
      view2131298326 = null;
      view2131298858.setOnClickListener(null);
      view2131298858 = null;
      view2131298849.setOnClickListener(null);
      view2131298849 = null;

      // Target is cleared last; this marks the unbinder as spent for the check above.
      this.target = null;
    }
  }
}
