/*
 * Binds the header TextView and the RecyclerView of CheckInListActivity into its fields, and
 * clears them again. bind only creates an InnerUnbinder. Its constructor looks up each view by id
 * and stores it on the target, and unbind later nulls both fields and its own target reference.
 */
package com.jalnolin.application.tourchekin.v2;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

// ButterKnife finds this binder by its class name.
public final class CheckInListActivity$$ViewBinder implements ViewBinder<CheckInListActivity> {
    @Override
    public Unbinder bind(Finder finder, CheckInListActivity target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    private static final class InnerUnbinder implements Unbinder {
        private CheckInListActivity target;

        InnerUnbinder(CheckInListActivity target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when the id is missing or the view has another type,
            // and its error quotes the given field description.
            this.target.tv_sticky_header_view_track = finder.findRequiredViewAsType(source, R.id.tv_sticky_header_view_track, "field 'tv_sticky_header_view_track'", TextView.class);
            this.target.mRecyleView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyleView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // The target is nulled last, so a second unbind call fails this check.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target.tv_sticky_header_view_track = null;
            this.target.mRecyleView = null;
            this.target = null;
        }
    }
}
