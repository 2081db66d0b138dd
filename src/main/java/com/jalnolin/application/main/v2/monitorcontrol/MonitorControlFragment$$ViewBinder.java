/*
 * Binds the monitor fragment's two views, a toolbar and a search view, onto its fields, and clears
 * them again on unbind. bind creates an InnerUnbinder, whose constructor does both lookups at once
 * against the given source. The returned Unbinder then holds the target reference until unbind is
 * called.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.CommToolbar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Binds the fragment's toolbar and search view from fragment_monitor_control.
 */
public class MonitorControlFragment$$ViewBinder<T extends MonitorControlFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MonitorControlFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required; a missing id or another view type throws here.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.comm_toolbar, "field 'mToolbar'", CommToolbar.class);
      target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws, so each Unbinder may be unbound
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mSearchView = null;

      this.target = null;
    }
  }
}
