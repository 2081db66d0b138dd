/*
 * Wires the defect detail fragment's views and two click handlers after its layout is inflated,
 * and undoes that wiring later. bind returns an InnerUnbinder. Its constructor looks up each
 * required view in source by resource id and assigns it to a field of the target. The dispose and
 * tvDelete views also get debounced click listeners that call the fragment's dispose() and
 * detele(View). unbind clears the fields and listeners, and each unbinder may run it only once,
 * because a second call throws.
 */
package com.jalnolin.application.defect.defectdetails;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.PhotoGridView;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.FullListView;

public class DefectDetailsFragment$$ViewBinder<T extends DefectDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every call builds a new unbinder around this target, so each bound view hierarchy gets its
    // own unbinder.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DefectDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can still reach the dispose view and detach its click listener after the
     * target's field has been nulled.
     */
    private View disposeView;

    private View tvDeleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
      target.tl = finder.findRequiredViewAsType(source, R.id.tl, "field 'tl'", AppBarLayout.class);
      target.stationName = finder.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
      target.lvDefecthistory = finder.findRequiredViewAsType(source, R.id.lv_defecthistory, "field 'lvDefecthistory'", ProcessListView.class);
      target.lv_info = finder.findRequiredViewAsType(source, R.id.lv_info, "field 'lv_info'", FullListView.class);
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
      // One lookup serves both the field and the listener; the description names both, so a failed
      // lookup reports what needed the view.
      View view = finder.findRequiredView(source, R.id.dispose, "field 'dispose' and method 'dispose'");
      target.dispose = (TextView) finder.castView(view, R.id.dispose, "field 'dispose'");
      disposeView = view;
      // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so
      // a double tap does not start two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dispose();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_detele, "field 'tvDelete' and method 'detele'");
      target.tvDelete = (TextView) finder.castView(view, R.id.tv_detele, "field 'tvDelete'");
      tvDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on because detele takes a View argument.
          target.detele(p0);
        }
      });
      target.image_grid = finder.findRequiredViewAsType(source, R.id.defect_photos, "field 'image_grid'", PhotoGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of the first unbind, so this check makes a second call
      // fail at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar1 = null;
      target.tl = null;
      target.stationName = null;
      target.lvDefecthistory = null;
      target.lv_info = null;
      target.svContent = null;
      target.dispose = null;
      target.tvDelete = null;
      target.image_grid = null;

      // Listeners are removed through the retained views, because the target's fields were nulled
      // just above.
      disposeView.setOnClickListener(null);
      disposeView = null;
      tvDeleteView.setOnClickListener(null);
      tvDeleteView = null;

      this.target = null;
    }
  }
}
