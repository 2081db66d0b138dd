/*
 * Connects ScheduleTeamFragment's view fields to views looked up by resource id, and routes clicks
 * on two views to its loadLastMonth and loadNextMonth methods. bind returns an InnerUnbinder whose
 * constructor does every lookup at once, so a missing required view fails during binding. The
 * unbinder keeps both clickable views so unbind can detach their listeners. unbind then clears
 * each field it set, and works only once.
 */
package com.jalnolin.schedule.temporary.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

// Generated code from Butter Knife. Do not modify!
public class ScheduleTeamFragment$$ViewBinder<T extends ScheduleTeamFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleTeamFragment> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the listener from this same view.
     */
    private View view2131298858;

    private View view2131298849;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.workdayTvYear = finder.findRequiredViewAsType(source, R.id.workday_tv_year, "field 'workdayTvYear'", TextView.class);
      target.workdayTvMouth = finder.findRequiredViewAsType(source, R.id.workday_tv_mouth, "field 'workdayTvMouth'", TextView.class);
      target.contentView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", VerticalViewPager.class);
      // This id comes from the library's R class, not the app's, so the inflated layout must
      // contain that library view.
      target.home = finder.findRequiredViewAsType(source, fangxu.com.library.R.id.home, "field 'home'", ImageView.class);
      target.titleTeam = finder.findRequiredViewAsType(source, R.id.title_team, "field 'titleTeam'", TextView.class);
      view2131298858 = finder.findRequiredView(source, R.id.workday_up, "method 'loadLastMonth'");
      // The debouncing listener ignores a second click that arrives before the first is handled,
      // so a quick double tap moves one month, not two.
      view2131298858.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.loadLastMonth();
        }
      });
      view2131298849 = finder.findRequiredView(source, R.id.workday_next, "method 'loadNextMonth'");
      view2131298849.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.loadNextMonth();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the fields below are already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.workdayTvYear = null;
      target.workdayTvMouth = null;
      target.contentView = null;
      target.home = null;
      target.titleTeam = null;

      // Detaching the listeners drops the anonymous classes that hold the fragment, so these views
      // no longer reference it.
      view2131298858.setOnClickListener(null);
      view2131298858 = null;
      view2131298849.setOnClickListener(null);
      view2131298849 = null;

      this.target = null;
    }
  }
}
