/*
 * Connects TestRecordFragment's station text view with ButterKnife. Binding finds the required
 * tv_station view, stores it in the fragment, and routes debounced clicks to pickStation.
 * Unbinding reverses all of this and may run only once.
 */
package com.jalnolin.application.electricaltest.testrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class TestRecordFragment$$ViewBinder<T extends TestRecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TestRecordFragment> implements Unbinder {
    protected T target;

    private View stationView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if the layout lacks tv_station; the description text is used in that error.
      view = finder.findRequiredView(source, R.id.tv_station, "field 'tv_station' and method 'pickStation'");
      target.tv_station = finder.castView(view, R.id.tv_station, "field 'tv_station'");
      stationView = view;
      stationView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.pickStation(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_station = null;

      // Clearing the listener drops its reference to the fragment.
      stationView.setOnClickListener(null);
      stationView = null;

      this.target = null;
    }
  }
}
