/*
 * Wires PlanUserActivity's layout views and its two arrow buttons to the activity. bind builds an
 * InnerUnbinder whose constructor looks up each view by id, stores it in the activity's field and
 * attaches debouncing click listeners that call clickLeftMonth and clickRightMonth. unbind undoes
 * all of this: it nulls the activity's fields, detaches both listeners and then refuses a second
 * call.
 */
package com.jalnolin.application.inspections.planuser;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

/**
 * Generated class from Butter Knife. Do not modify.
 */
public final class PlanUserActivity$$ViewBinder implements ViewBinder<PlanUserActivity> {
  @Override
  public Unbinder bind(Finder finder, PlanUserActivity target, Object source) {
    // The returned unbinder holds every binding made here, so calling its unbind is the only way
    // they are released.
    return new InnerUnbinder(target, finder, source);
  }

  private static final class InnerUnbinder implements Unbinder {
    private PlanUserActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners without looking them
     * up again.
     */
    private View view2131297269;
    private View view2131297289;

    InnerUnbinder(PlanUserActivity target, Finder finder, Object source) {
      this.target = target;
      target.mRecyleView = finder.findRequiredViewAsType(source, R.id.recyle_view, "field 'mRecyleView'", RecyclerView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
      target.mToolBar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'mToolBar'", Toolbar.class);
      View view = finder.findRequiredView(source, R.id.iv_left, "method 'clickLeftMonth'");
      view2131297269 = view;
      // A debouncing listener filters rapid repeated taps, so one tap triggers one day change and
      // one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.clickLeftMonth();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'clickRightMonth'");
      view2131297289 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.clickRightMonth();
        }
      });
    }

    @Override
    public void unbind() {
      PlanUserActivity target = this.target;
      // target is nulled at the end of the first unbind, so a second call fails here instead of
      // touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyleView = null;
      target.mTvTitle = null;
      target.mTvDate = null;
      target.mToolBar = null;

      view2131297269.setOnClickListener(null);
      view2131297269 = null;
      view2131297289.setOnClickListener(null);
      view2131297289 = null;

      this.target = null;
    }
  }
}
