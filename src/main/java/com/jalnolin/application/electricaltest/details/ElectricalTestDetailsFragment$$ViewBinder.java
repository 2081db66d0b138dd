/*
 * Wires the views of an ElectricalTestDetailsFragment to its fields and click handlers, and later
 * undoes that wiring. bind passes the target, finder and source to a new InnerUnbinder. Its
 * constructor looks up each required view by id through the Finder, stores it in the matching
 * fragment field, and attaches debouncing click listeners to the create-work-order and dispose
 * views. unbind then nulls every bound field, detaches both listeners and drops the target, so it
 * can run only once; a second call throws.
 */
package com.jalnolin.application.electricaltest.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.FullListView;

public class ElectricalTestDetailsFragment$$ViewBinder<T extends ElectricalTestDetailsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen inside the InnerUnbinder constructor, so the returned object is the
        // only handle for releasing these bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ElectricalTestDetailsFragment> implements Unbinder {
        protected T target;

        /**
         * The two clickable views are kept here, apart from the fragment fields, so unbind can
         * still remove their listeners after it has cleared those fields.
         */
        private View view2131298454;
        private View view2131298491;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.stationName = finder.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
            target.tvDetele = finder.findRequiredViewAsType(source, R.id.tv_detele, "field 'tvDetele'", TextView.class);
            target.lvInfo = finder.findRequiredViewAsType(source, R.id.lv_info, "field 'lvInfo'", FullListView.class);
            target.lvHistory = finder.findRequiredViewAsType(source, R.id.lv_defecthistory, "field 'lvHistory'", ProcessListView.class);
            target.imgStatus = finder.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
            // The untyped lookup is used here because this view feeds both a field and a click
            // method; castView then makes the typed assignment, and the description string names
            // both uses.
            view = finder.findRequiredView(source, R.id.tv_create_work_order, "field 'tvCreateWorkOrder' and method 'createWorkOrder'");
            target.tvCreateWorkOrder = finder.castView(view, R.id.tv_create_work_order, "field 'tvCreateWorkOrder'");
            view2131298454 = view;
            // The debouncing listener forwards each accepted click to doClick, which calls the
            // fragment's createWorkOrder on the target passed to the constructor.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.createWorkOrder(view);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_dispose, "field 'tvDispose' and method 'disposeView'");
            target.tvDispose = finder.castView(view, R.id.tv_dispose, "field 'tvDispose'");
            view2131298491 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.disposeView(view);
                }
            });
            target.linearLayoutFoot = finder.findRequiredViewAsType(source, R.id.linear_layout_foot, "field 'linearLayoutFoot'", LinearLayout.class);
            target.linearFoot = finder.findRequiredViewAsType(source, R.id.linear_foot, "field 'linearFoot'", LinearLayout.class);
            target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already released, so a repeated unbind fails
            // here instead of dereferencing null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.stationName = null;
            target.tvDetele = null;
            target.lvInfo = null;
            target.lvHistory = null;
            target.imgStatus = null;
            target.tvCreateWorkOrder = null;
            target.tvDispose = null;
            target.linearLayoutFoot = null;
            target.linearFoot = null;
            target.tv_empty = null;

            // Listeners are detached before the references are dropped, so the views no longer
            // hold anonymous listeners that point back at the fragment.
            view2131298454.setOnClickListener(null);
            view2131298454 = null;
            view2131298491.setOnClickListener(null);
            view2131298491 = null;

            this.target = null;
        }
    }
}
