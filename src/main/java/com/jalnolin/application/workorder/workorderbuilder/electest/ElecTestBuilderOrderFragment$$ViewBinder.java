/*
 * Wires the electrical-test builder fragment's views after the base builder binder has bound its
 * own. A click on tv_electtest_task goes through a debouncing listener to the target's
 * chooseElecTest. findRequiredView fails with the given method description if that view is absent.
 * unbind first lets the base binder release its bindings, then clears this listener and drops the
 * stored view so the fragment's view is no longer referenced.
 */
package com.jalnolin.application.workorder.workorderbuilder.electest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalnolin.application.R;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment$$ViewBinder;

public class ElecTestBuilderOrderFragment$$ViewBinder<T extends com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderFragment>
        extends WorkOrderBuilderFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ElecTestBuilderOrderFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderFragment>
            extends WorkOrderBuilderFragment$$ViewBinder.InnerUnbinder<T> {
        private View view2131298503;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            view = finder.findRequiredView(source, R.id.tv_electtest_task, "method 'chooseElecTest'");
            view2131298503 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.chooseElecTest(p0);
                }
            });
        }

        @Override
        public void unbind() {
            super.unbind();

            view2131298503.setOnClickListener(null);
            view2131298503 = null;
        }
    }
}
