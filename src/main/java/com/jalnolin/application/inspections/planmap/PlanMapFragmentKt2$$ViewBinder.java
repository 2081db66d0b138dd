/*
 * Binds five views of PlanMapFragmentKt2 from a layout source through ButterKnife's Finder, and
 * clears them again on unbind. bind returns an InnerUnbinder whose constructor looks up each view
 * by id and writes it into the fragment's fields. The unbinder holds the target until unbind nulls
 * every bound field and then drops the target.
 */
package com.jalnolin.application.inspections.planmap;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.jalnolin.application.R;

public final class PlanMapFragmentKt2$$ViewBinder implements ViewBinder<PlanMapFragmentKt2> {
    @Override
    public Unbinder bind(Finder finder, PlanMapFragmentKt2 target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    private static final class InnerUnbinder implements Unbinder {

        private PlanMapFragmentKt2 target;

        InnerUnbinder(PlanMapFragmentKt2 target, Finder finder, Object source) {
            this.target = target;
            // Each findRequiredViewAsType call fails if the id is missing or the view has another
            // type; the quoted field name is used in that failure's message.
            target.mToolBar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'mToolBar'", Toolbar.class);
            target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mRootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
            // Uses findRequiredView with no type check, so btnMyLocation stays a plain View.
            target.btnMyLocation = finder.findRequiredView(source, R.id.my_location, "field 'btnMyLocation'");

        }

        @Override
        public void unbind() {
            PlanMapFragmentKt2 target = this.target;
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mToolBar = null;
            target.mMapView = null;
            target.mTvTitle = null;
            target.mRootLayout = null;
            target.btnMyLocation = null;
            this.target = null;
        }

    }
}
