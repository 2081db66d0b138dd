/*
 * Looks up the fragment's grid, arrow images, spinner and date text in the given source and stores
 * them in its fields. It also sends clicks on the two arrows to clickIvLeft and clickIvRight. bind
 * returns an unbinder that holds the target. That unbinder's unbind nulls every field it set,
 * removes both click listeners and drops the target, so a second call throws.
 */
package com.jalnolin.application.inspections.dateplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class DatePlanFragment$$ViewBinder<T extends DatePlanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DatePlanFragment> implements Unbinder {
    protected T target;

    /**
     * The arrow views are kept here, apart from the target's fields, so unbind can still reach
     * them to remove their listeners.
     */
    private View ivLeftView;

    private View ivRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyleview, "field 'mRecyclerView'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvArrowLeft' and method 'clickIvLeft'");
      target.mIvArrowLeft = finder.castView(view, R.id.iv_left, "field 'mIvArrowLeft'");
      ivLeftView = view;
      // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches clickIvLeft only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickIvLeft(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvArrowRight' and method 'clickIvRight'");
      target.mIvArrowRight = finder.castView(view, R.id.iv_right, "field 'mIvArrowRight'");
      ivRightView = view;
      // Same wiring as the left arrow, sending taps to clickIvRight.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickIvRight(p0);
        }
      });
      target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressBar.class);
      target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mIvArrowLeft = null;
      target.mIvArrowRight = null;
      target.mLoadingView = null;
      target.mTvDate = null;

      // The listeners are removed through the kept views, because the target's arrow fields were
      // nulled just above.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      ivRightView.setOnClickListener(null);
      ivRightView = null;

      this.target = null;
    }
  }
}
