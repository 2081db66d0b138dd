/*
 * Binds the inspection builder fragment's extra views on top of the views that the parent binder
 * wires. bind returns an InnerUnbinder. Its constructor runs the parent binding first, then finds
 * the inspection record item, casts it into the target field and gives it a debounced click that
 * calls selectInspectionRecordView. It also finds the station layout and list. unbind undoes this
 * by clearing the three fields and removing the click listener from the kept view.
 */
package com.jalnolin.application.workorder.workorderbuilder.inspection;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalnolin.application.R;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment$$ViewBinder;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.listView.FullListView;

public class InspectionBuilderOrderFragment$$ViewBinder<T extends InspectionBuilderOrderFragment> extends WorkOrderBuilderFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InspectionBuilderOrderFragment> extends WorkOrderBuilderFragment$$ViewBinder.InnerUnbinder<T> {

        /**
         * Kept so unbind can still remove the click listener after the target's field has been
         * cleared.
         */
        private View inspectionRecordView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredView fails when the id is missing from the layout, and the message names
            // both the field and the click method that need it.
            View view = finder.findRequiredView(source, R.id.tv_inspection_record, "field 'tv_inspection_record' and method 'selectInspectionRecordView'");
            target.tv_inspection_record = (TextItemViewLeft) finder.castView(view, R.id.tv_inspection_record, "field 'tv_inspection_record'");
            inspectionRecordView = view;
            // The debouncing listener drops rapid repeat taps, so the selector is not launched
            // twice from one double tap.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.selectInspectionRecordView(p0);
                }
            });
            target.linear_layout_inspection_station = finder.findRequiredViewAsType(source, R.id.linear_layout_inspection_station, "field 'linear_layout_inspection_station'", LinearLayout.class);
            target.list_inspection_station = finder.findRequiredViewAsType(source, R.id.list_inspection_station, "field 'list_inspection_station'", FullListView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind runs, so the fields below are
            // nulled on that same object.
            T target = this.target;
            super.unbind();

            target.tv_inspection_record = null;
            target.linear_layout_inspection_station = null;
            target.list_inspection_station = null;

            inspectionRecordView.setOnClickListener(null);
            inspectionRecordView = null;
        }
    }
}
