/*
 * Binds the fragment's views by id into its fields and routes clicks on the dispose view to the
 * fragment's onClick; unbind undoes both. bind creates an InnerUnbinder. Its constructor looks up
 * each required view in the source and assigns it to the matching target field. unbind nulls those
 * fields, removes the click listener and clears its own target reference. A second unbind
 * therefore throws, and binding again needs a new bind call.
 */
package com.jalnolin.application.trouble.details;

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

public class TroubleDetailsFragment$$ViewBinder<T extends TroubleDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TroubleDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can still remove the click listener after target.dispose has been
     * nulled.
     */
    private View disposeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.dispose, "field 'dispose' and method 'onClick'");
      target.dispose = finder.castView(view, R.id.dispose, "field 'dispose'");
      disposeView = view;
      // DebouncingOnClickListener collapses rapid repeated taps, so one burst of clicks calls
      // onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.stationName = finder.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
      target.tvDetele = finder.findRequiredViewAsType(source, R.id.tv_detele, "field 'tvDetele'", TextView.class);
      target.lvInfo = finder.findRequiredViewAsType(source, R.id.lv_info, "field 'lvInfo'", FullListView.class);
      target.gridPhotos = finder.findRequiredViewAsType(source, R.id.grid_photos, "field 'gridPhotos'", PhotoGridView.class);
      target.lvHistory = finder.findRequiredViewAsType(source, R.id.lv_defecthistory, "field 'lvHistory'", ProcessListView.class);
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target doubles as the bound flag. It is cleared last below, so a repeated unbind fails
      // here instead of touching nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dispose = null;
      target.stationName = null;
      target.tvDetele = null;
      target.lvInfo = null;
      target.gridPhotos = null;
      target.lvHistory = null;
      target.svContent = null;

      disposeView.setOnClickListener(null);
      disposeView = null;

      this.target = null;
    }
  }
}
