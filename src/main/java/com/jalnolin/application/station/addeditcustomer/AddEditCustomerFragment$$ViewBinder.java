/*
 * Connects an AddEditCustomerFragment to its layout. On bind it looks up six required views by id,
 * writes them into the fragment's fields, and attaches a click handler to the camera button.
 * Unbind reverses all of this. The inner Unbinder keeps both the target and the camera button so
 * that the listener can be removed later.
 */
package com.jalnolin.application.station.addeditcustomer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextInputView;

public class AddEditCustomerFragment$$ViewBinder<T extends AddEditCustomerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddEditCustomerFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener set on it.
     */
    private View imageButtonCameraView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the view is missing or has the wrong type, and the message names the
      // field. A layout change therefore fails at bind time instead of leaving a null field.
      target.mCover = finder.findRequiredViewAsType(source, R.id.image_view, "field 'mCover'", ImageView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
      target.mCustomerName = finder.findRequiredViewAsType(source, R.id.tiv_custom_name, "field 'mCustomerName'", TextInputView.class);
      target.mCustomerAddress = finder.findRequiredViewAsType(source, R.id.tiv_custom_address, "field 'mCustomerAddress'", TextInputView.class);
      target.mCustomerContact = finder.findRequiredViewAsType(source, R.id.tiv_custom_contact, "field 'mCustomerContact'", TextInputView.class);
      target.mCustomerPhone = finder.findRequiredViewAsType(source, R.id.tiv_custom_phone, "field 'mCustomerPhone'", TextInputView.class);
      View view;
      view = finder.findRequiredView(source, R.id.image_button_camera, "method 'onCameraClick'");
      imageButtonCameraView = view;
      // The debouncing listener ignores repeated clicks that arrive before the current one has
      // been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCameraClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCover = null;
      target.mScrollView = null;
      target.mCustomerName = null;
      target.mCustomerAddress = null;
      target.mCustomerContact = null;
      target.mCustomerPhone = null;

      imageButtonCameraView.setOnClickListener(null);
      imageButtonCameraView = null;

      // Clearing target last marks these bindings as released.
      this.target = null;
    }
  }
}
