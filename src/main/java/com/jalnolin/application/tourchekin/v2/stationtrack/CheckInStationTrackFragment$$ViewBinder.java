/*
 * Wires the fragment's views to its fields and click handlers through a Finder, and undoes that
 * wiring on request. bind only creates an InnerUnbinder, whose constructor does all the lookups:
 * it assigns the map view, the date and station labels, the other label and the recycler view onto
 * the target. The date and station labels also get debounced click listeners that call setDate and
 * setStation. unbind nulls every assigned field, detaches both listeners and clears its own
 * target, so a second unbind throws.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.jalnolin.application.R;

public class CheckInStationTrackFragment$$ViewBinder<T extends CheckInStationTrackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckInStationTrackFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the date label so unbind can remove the click listener set on it.
     */
    private View view2131296669;

    /**
     * Holds the station label so unbind can remove its click listener.
     */
    private View view2131296671;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mMapView = finder.findRequiredViewAsType(source, R.id.check_in_team_map_view, "field 'mMapView'", MapView.class);
      View view;
      // The view is looked up once and used both as the floatDate field and as the click source
      // for setDate.
      view = finder.findRequiredView(source, R.id.check_in_floating_date, "field 'floatDate' and method 'setDate'");
      target.floatDate = (TextView) finder.castView(view, R.id.check_in_floating_date, "field 'floatDate'");
      view2131296669 = view;
      // A debouncing listener drops quick repeat taps, so one tap cannot open the date dialog
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setDate();
        }
      });
      view = finder.findRequiredView(source, R.id.check_in_floating_station, "field 'floatStation' and method 'setStation'");
      target.floatStation = (TextView) finder.castView(view, R.id.check_in_floating_station, "field 'floatStation'");
      view2131296671 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setStation();
        }
      });
      target.floatOther = finder.findRequiredViewAsType(source, R.id.check_in_floating_other, "field 'floatOther'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.check_in_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target field doubles as the "still bound" flag; it is nulled last, so a repeat unbind
      // fails here before it touches the already cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMapView = null;
      target.floatDate = null;
      target.floatStation = null;
      target.floatOther = null;
      target.mRecyclerView = null;

      view2131296669.setOnClickListener(null);
      view2131296669 = null;
      view2131296671.setOnClickListener(null);
      view2131296671 = null;

      this.target = null;
    }
  }
}
