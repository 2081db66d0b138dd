/*
 * Binds the fragment's list and save-bar fields to views found in the source, and routes taps on
 * the cancel and save views to the fragment's clickCancle and clickSave through debouncing
 * listeners. bind only creates an InnerUnbinder, whose constructor does every lookup and listener
 * setup. unbind reverses that work by nulling the fragment fields, detaching both listeners and
 * dropping the target, so it can succeed only once.
 */
package com.jalnolin.application.chart.editdata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class EditChartFragment$$ViewBinder<T extends EditChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder keeps the target and both clickable views until unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditChartFragment> implements Unbinder {
    protected T target;

    /**
     * The cancel view is kept so unbind can detach its listener later.
     */
    private View view2131298429;

    private View view2131298647;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes a quoted field or method description, which the finder can use in its
      // error text when the id is missing.
      target.list_bar_details = finder.findRequiredViewAsType(source, R.id.list_bar_details, "field 'list_bar_details'", ListView.class);
      target.ll_save = finder.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
      view2131298429 = finder.findRequiredView(source, R.id.tv_cancle, "method 'clickCancle'");
      view2131298429.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCancle(p0);
        }
      });
      view2131298647 = finder.findRequiredView(source, R.id.tv_save, "method 'clickSave'");
      view2131298647.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSave(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.list_bar_details = null;
      target.ll_save = null;

      // Each listener is removed before its view reference is dropped, so the view no longer holds
      // a listener that captures target.
      view2131298429.setOnClickListener(null);
      view2131298429 = null;
      view2131298647.setOnClickListener(null);
      view2131298647 = null;

      this.target = null;
    }
  }
}
