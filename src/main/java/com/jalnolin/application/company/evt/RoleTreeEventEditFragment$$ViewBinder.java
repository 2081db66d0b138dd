/*
 * Binds two RecyclerViews into the fragment's fields. bind hands the work to an InnerUnbinder,
 * whose constructor looks up each view by id in the source and assigns it straight away. unbind
 * nulls those fields and the unbinder's own reference, so each unbinder can clear its bindings
 * only once.
 */
package com.jalnolin.application.company.evt;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public final class RoleTreeEventEditFragment$$ViewBinder implements ViewBinder<RoleTreeEventEditFragment> {

    @Override
    public Unbinder bind(Finder finder, RoleTreeEventEditFragment target, Object source) {
        return new InnerUnbinder<RoleTreeEventEditFragment>(target, finder, source);
    }

    private static final class InnerUnbinder<T extends RoleTreeEventEditFragment> implements Unbinder {
        private T target;

        InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted field description is the text used in the error raised when the id is not
            // found or is not a RecyclerView.
            target.mRecyleView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyleView'", RecyclerView.class);
            target.recyleGrid = finder.findRequiredViewAsType(source, R.id.recyle_grid, "field 'recyleGrid'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // Read into a local so the null check and the clearing use one reference.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mRecyleView = null;
            target.recyleGrid = null;

            // Dropping the reference makes any second unbind call throw the exception above.
            this.target = null;
        }
    }
}
