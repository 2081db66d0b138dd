/*
 * Binds the activity's tab layout and view pager fields to their views and clears them again on
 * unbind. Each view is found with findRequiredViewAsType, which fails if the id is missing or the
 * view has the wrong type. The returned unbinder keeps the target until unbind, which nulls both
 * fields and then forgets the target. Calling unbind a second time throws.
 */
package com.jalnolin.application.inspections.plancalendar;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public final class InspectionCalenderActivity$$ViewBinder implements ViewBinder<InspectionCalenderActivity> {
    @Override
    public Unbinder bind(Finder finder, InspectionCalenderActivity target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    private static final class InnerUnbinder implements Unbinder {
        private InspectionCalenderActivity target;

        InnerUnbinder(InspectionCalenderActivity target, Finder finder, Object source) {
            this.target = target;
            target.myTableLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'myTableLayout'",
                    TabLayout.class);
            target.myviewpager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'myviewpager'",
                    ViewPager.class);
        }

        @Override
        public void unbind() {
            InspectionCalenderActivity target = this.target;
            // A cleared target shows that unbind already ran, so a repeat call is rejected.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.myTableLayout = null;
            target.myviewpager = null;
            this.target = null;
        }
    }
}
