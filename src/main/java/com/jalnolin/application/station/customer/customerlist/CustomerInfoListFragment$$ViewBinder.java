/*
 * Binds the fragment's swipe layout and list view fields and routes the create button's click to
 * createCustomer. The returned unbinder later clears those fields and removes the listener. Every
 * lookup is a required one, so binding must happen after the fragment's view exists, and a missing
 * view throws.
 */
package com.jalnolin.application.station.customer.customerlist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class CustomerInfoListFragment$$ViewBinder<T extends com.jalnolin.application.station.customer.customerlist.CustomerInfoListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.station.customer.customerlist.CustomerInfoListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View createCustomerView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefresh'", SwipeRefreshLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.mlistview, "field 'mListView'", ListView.class);
      view = finder.findRequiredView(source, R.id.createCustomer, "method 'createCustomer'");
      createCustomerView = view;
      // The debouncing listener ignores a second tap that arrives right after the first, so a
      // quick double tap opens the add screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createCustomer();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefresh = null;
      target.mListView = null;

      createCustomerView.setOnClickListener(null);
      createCustomerView = null;

      // Clearing target last is what marks these bindings as released.
      this.target = null;
    }
  }
}
