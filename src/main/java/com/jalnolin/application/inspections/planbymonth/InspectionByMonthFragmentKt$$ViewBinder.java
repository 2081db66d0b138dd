/*
 * Binds the month-plan fragment's view fields and click handlers from a layout source, and clears
 * them again. bind returns an InnerUnbinder whose constructor looks up each required view through
 * the Finder, assigns it to the target's field, and attaches click listeners on the left arrow,
 * right arrow and team button that call back into the fragment. The three clickable views are also
 * kept in fields of their own so that unbind can detach their listeners. unbind nulls every target
 * field and listener and works once; a second call throws IllegalStateException.
 */
package com.jalnolin.application.inspections.planbymonth;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public final class InspectionByMonthFragmentKt$$ViewBinder implements ViewBinder<InspectionByMonthFragmentKt> {
  @Override
  public Unbinder bind(Finder finder, InspectionByMonthFragmentKt target, Object source) {
    // All lookups run inside the constructor, so a required view missing from the source fails on
    // this call rather than later.
    return new InnerUnbinder(target, finder, source);
  }

  private static final class InnerUnbinder implements Unbinder {
    private InspectionByMonthFragmentKt target;

    /**
     * Keeps the clickable view apart from the target's field, so unbind can still reach it after
     * the target's references are nulled.
     */
    private View view2131297269;
    private View view2131297289;
    private View view2131296592;

    InnerUnbinder(final InspectionByMonthFragmentKt target, Finder finder, Object source) {
      this.target = target;

      target.mRecyleVew = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyleVew'", RecyclerView.class);
      // One lookup serves both the field and the click method, and the description string names
      // both for the lookup's error message.
      View view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'clickLeftMonth'");
      target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
      view2131297269 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap moves the month
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickLeftMonth();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'clickRightMonth'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view2131297289 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickRightMonth();
        }
      });
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_team, "field 'btnTeam' and method 'onClickTeam'");
      target.btnTeam = finder.castView(view, R.id.btn_team, "field 'btnTeam'");
      view2131296592 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickTeam();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mToolBar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
      InspectionByMonthFragmentKt target = this.target;
      // this.target is nulled at the end of unbind, so a repeated unbind stops here before
      // touching the already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyleVew = null;
      target.ivLeft = null;
      target.ivRight = null;
      target.tvDate = null;
      target.btnTeam = null;
      target.tvTitle = null;
      target.mToolBar = null;

      // Each listener captures target, so detaching the listeners drops the last references this
      // binder holds to the fragment.
      view2131297269.setOnClickListener(null);
      view2131297269 = null;
      view2131297289.setOnClickListener(null);
      view2131297289 = null;
      view2131296592.setOnClickListener(null);
      view2131296592 = null;

      this.target = null;
    }
  }
}
