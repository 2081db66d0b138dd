/*
 * Binds the station statistics fragment's annotated views and click handlers. bind creates an
 * InnerUnbinder, whose constructor looks up each view in the source, stores it in the target's
 * field and, for four views, routes debounced clicks to the target's methods. It keeps those four
 * clickable views so unbind can detach their listeners. unbind clears every bound field and then
 * drops the target, so a second unbind fails.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.TextureMapView;
import com.jalnolin.application.R;
import com.jalnolin.common.widget.ZoomControlView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TourStatisticStationFragment$$ViewBinder<T extends TourStatisticStationFragment> implements ViewBinder<T> {
    /**
     * source is where views are looked up, here the fragment's root view.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views for as long as the bindings last.
     */
    protected static class InnerUnbinder<T extends TourStatisticStationFragment> implements Unbinder {
        protected T target;

        /**
         * The four view fields keep the clickable views so unbind can remove their listeners
         * without looking them up again.
         */
        private View view2131297236;

        private View view2131297237;

        private View view2131298685;

        private View view2131298460;

        /**
         * Each findRequiredView fails with the given description when the id is missing, and
         * castView checks the view's type before it is assigned to the field.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.iv_arrow_left, "field 'ivArrowLeft' and method 'clickArrowLeft'");
            target.ivArrowLeft = (ImageView) finder.castView(view, R.id.iv_arrow_left, "field 'ivArrowLeft'");
            view2131297236 = view;
            // DebouncingOnClickListener drops further clicks that arrive before the first is done,
            // so one tap cannot fire clickArrowLeft twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickArrowLeft(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrowRight' and method 'clickArrowRight'");
            target.ivArrowRight = (ImageView) finder.castView(view, R.id.iv_arrow_right, "field 'ivArrowRight'");
            view2131297237 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickArrowRight(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_switchover, "field 'tvSwitchover' and method 'onSwitchStation'");
            target.tvSwitchover = (TextView) finder.castView(view, R.id.tv_switchover, "field 'tvSwitchover'");
            view2131298685 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSwitchStation(p0);
                }
            });
            // Views with no click handler are found and type-checked in one call.
            target.tvTrackinCount = finder.findRequiredViewAsType(source, R.id.tv_trackin_count, "field 'tvTrackinCount'", TextView.class);
            target.tvStationArea = finder.findRequiredViewAsType(source, R.id.tv_station_area, "field 'tvStationArea'", TextView.class);
            target.mSlidingView = finder.findRequiredViewAsType(source, R.id.sliding_view, "field 'mSlidingView'", SlidingUpPanelLayout.class);
            target.recyleview = finder.findRequiredViewAsType(source, R.id.recyleview, "field 'recyleview'", RecyclerView.class);
            // tv_date is wired to clickDate the same way as the arrows.
            view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'clickDate'");
            target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
            view2131298460 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickDate(p0);
                }
            });
            target.mMapView = finder.findRequiredViewAsType(source, R.id.fragment_map_path_station, "field 'mMapView'", TextureMapView.class);
            target.mZoomView = finder.findRequiredViewAsType(source, R.id.zoom_view, "field 'mZoomView'", ZoomControlView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // target becomes null only at the end of unbind, so this check catches a repeated
            // unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivArrowLeft = null;
            target.ivArrowRight = null;
            target.tvSwitchover = null;
            target.tvTrackinCount = null;
            target.tvStationArea = null;
            target.mSlidingView = null;
            target.recyleview = null;
            target.tv_date = null;
            target.mMapView = null;
            target.mZoomView = null;

            // Listeners are removed so the detached views no longer call back into the fragment.
            view2131297236.setOnClickListener(null);
            view2131297236 = null;
            view2131297237.setOnClickListener(null);
            view2131297237 = null;
            view2131298685.setOnClickListener(null);
            view2131298685 = null;
            view2131298460.setOnClickListener(null);
            view2131298460 = null;

            // Cleared last, which marks these bindings as spent.
            this.target = null;
        }
    }
}
