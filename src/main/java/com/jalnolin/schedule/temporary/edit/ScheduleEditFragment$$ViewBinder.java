/*
 * Connects ScheduleEditFragment's fields and click handlers to its layout. bind creates an
 * InnerUnbinder whose constructor looks up each view in source through the Finder, stores it on
 * the target, and installs a debouncing click listener on seven of them. Six of those listeners
 * forward to target.onClick, and the one on add_mode forwards to target.showAddMode. unbind undoes
 * all of this: it nulls every target field, removes the seven listeners and drops the target, so
 * it can run only once per bind.
 */
package com.jalnolin.schedule.temporary.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fangxu.com.library.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class ScheduleEditFragment$$ViewBinder<T extends ScheduleEditFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the binding work happens in the InnerUnbinder constructor; the returned object is what
    // later releases the bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleEditFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each of these private view fields keeps one clickable view wired below, so unbind can still
     * remove its listener after the matching target field has been nulled.
     */
    private View view2131297118;

    private View view2131298326;

    private View view2131298858;

    private View view2131298849;

    private View view2131298647;

    private View view2131296426;

    private View view2131298325;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description if the id is not found in source; home
      // uses the library's R, while every other view uses the application's R.
      view = finder.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
      target.home = finder.castView(view, R.id.home, "field 'home'");
      view2131297118 = view;
      // The debouncing listener drops rapid repeat taps; because it captures target, it keeps the
      // fragment reachable from the view until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, com.jalnolin.application.R.id.title_team, "field 'titleTeam' and method 'onClick'");
      target.titleTeam = finder.castView(view, com.jalnolin.application.R.id.title_team, "field 'titleTeam'");
      view2131298326 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, com.jalnolin.application.R.id.workday_up, "field 'workdayUp' and method 'onClick'");
      target.workdayUp = finder.castView(view, com.jalnolin.application.R.id.workday_up, "field 'workdayUp'");
      view2131298858 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler are found and cast in one call and need no saved view field.
      target.workdayTvYear = finder.findRequiredViewAsType(source, com.jalnolin.application.R.id.workday_tv_year, "field 'workdayTvYear'", TextView.class);
      target.workdayTvMouth = finder.findRequiredViewAsType(source, com.jalnolin.application.R.id.workday_tv_mouth, "field 'workdayTvMouth'", TextView.class);
      view = finder.findRequiredView(source, com.jalnolin.application.R.id.workday_next, "field 'workdayNext' and method 'onClick'");
      target.workdayNext = finder.castView(view, com.jalnolin.application.R.id.workday_next, "field 'workdayNext'");
      view2131298849 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.workdayTag2 = finder.findRequiredViewAsType(source, com.jalnolin.application.R.id.workday_tag2, "field 'workdayTag2'", LinearLayout.class);
      target.workdayTag1 = finder.findRequiredViewAsType(source, com.jalnolin.application.R.id.workday_tag1, "field 'workdayTag1'", RelativeLayout.class);
      target.contentView = finder.findRequiredViewAsType(source, com.jalnolin.application.R.id.contentView, "field 'contentView'", VerticalViewPager.class);
      view = finder.findRequiredView(source, com.jalnolin.application.R.id.tv_save, "field 'tvSave' and method 'onClick'");
      target.tvSave = finder.castView(view, com.jalnolin.application.R.id.tv_save, "field 'tvSave'");
      view2131298647 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // add_mode is stored on the field tv_add_duty, and its clicks go to showAddMode instead of
      // onClick.
      view = finder.findRequiredView(source, com.jalnolin.application.R.id.add_mode, "field 'tv_add_duty' and method 'showAddMode'");
      target.tv_add_duty = finder.castView(view, com.jalnolin.application.R.id.add_mode, "field 'tv_add_duty'");
      view2131296426 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showAddMode();
        }
      });
      view = finder.findRequiredView(source, com.jalnolin.application.R.id.title_station, "field 'titleStation' and method 'onClick'");
      target.titleStation = finder.castView(view, com.jalnolin.application.R.id.title_station, "field 'titleStation'");
      view2131298325 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so a second call throws.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Target fields are nulled first, so the fragment holds no stale views once its layout is
      // gone.
      target.home = null;
      target.titleTeam = null;
      target.workdayUp = null;
      target.workdayTvYear = null;
      target.workdayTvMouth = null;
      target.workdayNext = null;
      target.workdayTag2 = null;
      target.workdayTag1 = null;
      target.contentView = null;
      target.tvSave = null;
      target.tv_add_duty = null;
      target.titleStation = null;

      // Removing each listener breaks the view-to-fragment link held by the anonymous listeners.
      view2131297118.setOnClickListener(null);
      view2131297118 = null;
      view2131298326.setOnClickListener(null);
      view2131298326 = null;
      view2131298858.setOnClickListener(null);
      view2131298858 = null;
      view2131298849.setOnClickListener(null);
      view2131298849 = null;
      view2131298647.setOnClickListener(null);
      view2131298647 = null;
      view2131296426.setOnClickListener(null);
      view2131296426 = null;
      view2131298325.setOnClickListener(null);
      view2131298325 = null;

      // Clearing target last makes any repeat unbind fail at the null check above.
      this.target = null;
    }
  }
}
