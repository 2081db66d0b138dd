/*
 * Connects clicks on the tv_car view to the fragment's clickCarView method, on top of the bindings
 * made by the parent binder, and removes that connection again on unbind.
 */
package com.jalnolin.application.workorder.workorderbuilder.trouble;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalnolin.application.R;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment$$ViewBinder;

public class TroubleBuilderOrderFragment$$ViewBinder<T extends TroubleBuilderOrderFragment> extends WorkOrderBuilderFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binding happens inside the InnerUnbinder constructor, and the returned object is what
    // releases it later.
    return new TroubleBuilderOrderFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TroubleBuilderOrderFragment> extends WorkOrderBuilderFragment$$ViewBinder.InnerUnbinder<T> {
    private View view2131298430;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // This is a required lookup, so a layout without tv_car fails when binding instead of later.
      view = finder.findRequiredView(source, R.id.tv_car, "method 'clickCarView'");
      view2131298430 = view;
      // The debouncing listener suppresses rapid repeat clicks before it forwards the click to
      // clickCarView.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCarView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      super.unbind();
      // Clearing both the listener and the field keeps the view from holding on to the fragment
      // after unbind.
      view2131298430.setOnClickListener(null);
      view2131298430 = null;
    }
  }
}
