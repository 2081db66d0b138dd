/*
 * Binds the inspection record fragment's views and click handlers from a layout source, and clears
 * them again on unbind. bind creates an InnerUnbinder. Its constructor looks up each view by id,
 * stores it in the fragment's fields, and attaches click listeners that call the fragment's
 * customer picker and month arrows. The unbinder keeps the three clickable views so that unbind
 * can detach their listeners. unbind then nulls every bound field and the target, so a second call
 * throws.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.swipemenuexpandablelist.SwipeMenuExpandableListView;

public final class InspectionRecordFragment$$ViewBinder implements ViewBinder<InspectionRecordFragment> {
    @Override
    public Unbinder bind(Finder finder, InspectionRecordFragment target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    private static final class InnerUnbinder implements Unbinder {
        private InspectionRecordFragment target;
        private View view2131297269;
        private View view2131297289;
        private View view2131297338;

        /**
         * Every lookup is required, so a layout that lacks one of these ids fails here rather than
         * leaving a lateinit field unset.
         */
        InnerUnbinder(final InspectionRecordFragment target, Finder finder, Object source) {
            this.target = target;
            target.mSwipeList = finder.findRequiredViewAsType(source, R.id.swipe_list, "field 'mSwipeList'", SwipeMenuExpandableListView.class);
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
            target.mTvCustomer = finder.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
            target.mToolBar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'mToolBar'", Toolbar.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
            // The stored view is kept only so that unbind can remove this listener later.
            view2131297338 = finder.findRequiredView(source, R.id.linear_customer, "method 'onClickCustomer$application_huayunRelease'");
            // DebouncingOnClickListener ignores a click that arrives right after another, so a
            // quick double tap does not open the picker twice.
            view2131297338.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickCustomer$application_huayunRelease(p0);
                }
            });
            // The right and left arrows step the shown month forward and back through the
            // fragment's own date arithmetic.
            view2131297289 = finder.findRequiredView(source, R.id.iv_right, "method 'clickRightMonth'");
            view2131297289.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickRightMonth();
                }
            });
            view2131297269 = finder.findRequiredView(source, R.id.iv_left, "method 'clickLeftMonth'");
            view2131297269.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickLeftMonth();
                }
            });
        }

        /**
         * Listeners are removed before the view references are dropped, so the views no longer
         * hold the fragment through the anonymous listener classes.
         */
        @Override
        public void unbind() {
            InspectionRecordFragment target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            view2131297338.setOnClickListener(null);
            view2131297338 = null;
            view2131297289.setOnClickListener(null);
            view2131297289 = null;
            view2131297269.setOnClickListener(null);
            view2131297269 = null;
            target.mSwipeList = null;
            target.tvDate = null;
            target.mTvCustomer = null;
            target.mToolBar = null;
            target.tvTitle = null;
            target.tvError = null;

            // Clearing the target last makes any repeated unbind fail at the null check above.
            this.target = null;
        }
    }
}
