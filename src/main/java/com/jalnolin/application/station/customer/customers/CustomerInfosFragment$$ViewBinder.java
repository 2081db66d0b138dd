/*
 * Connects the details fragment's fields and click handlers to views in an inflated layout, and
 * undoes all of it on unbind. Binding looks up each view by id and fails if a required one is
 * absent. It sets the fragment's fields and installs debounced click listeners that call the
 * fragment's delete() and create(). The unbinder keeps the target and both clicked views so unbind
 * can clear fields and listeners, and it can run only once.
 */
package com.jalnolin.application.station.customer.customers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextCustomerInfoView;

public class CustomerInfosFragment$$ViewBinder<T extends CustomerInfosFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder that owns the references from this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CustomerInfosFragment> implements Unbinder {
    protected T target;

    private View view2131296828;

    private View view2131296764;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mImgView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'mImgView'", ImageView.class);
      target.mCustomName = finder.findRequiredViewAsType(source, R.id.tiv_custom_name, "field 'mCustomName'", TextCustomerInfoView.class);
      target.mCustomContact = finder.findRequiredViewAsType(source, R.id.tiv_custom_contact, "field 'mCustomContact'", TextCustomerInfoView.class);
      target.mCustomAddress = finder.findRequiredViewAsType(source, R.id.tiv_custom_address, "field 'mCustomAddress'", TextCustomerInfoView.class);
      target.mCustomPhone = finder.findRequiredViewAsType(source, R.id.tiv_custom_phone, "field 'mCustomPhone'", TextCustomerInfoView.class);
      target.mCustomerNone = finder.findRequiredViewAsType(source, R.id.customer_none, "field 'mCustomerNone'", LinearLayout.class);
      target.mCustomerInfo = finder.findRequiredViewAsType(source, R.id.customer_info, "field 'mCustomerInfo'", LinearLayout.class);
      // The delete view is looked up once and serves both as the mDeleteCustomer field and as the
      // click source.
      view = finder.findRequiredView(source, R.id.deleteCustomer, "field 'mDeleteCustomer' and method 'delete'");
      target.mDeleteCustomer = (Button) finder.castView(view, R.id.deleteCustomer, "field 'mDeleteCustomer'");
      view2131296828 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.delete();
        }
      });
      // The create view has no field on the fragment; it is kept here only so its listener can be
      // removed later.
      view = finder.findRequiredView(source, R.id.create_New_Customer, "method 'create'");
      view2131296764 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.create();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target at its end, so a second call finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgView = null;
      target.mCustomName = null;
      target.mCustomContact = null;
      target.mCustomAddress = null;
      target.mCustomPhone = null;
      target.mCustomerNone = null;
      target.mCustomerInfo = null;
      target.mDeleteCustomer = null;

      // Removing the listeners stops the views from holding the fragment through the anonymous
      // listener classes.
      view2131296828.setOnClickListener(null);
      view2131296828 = null;
      view2131296764.setOnClickListener(null);
      view2131296764 = null;

      this.target = null;
    }
  }
}
