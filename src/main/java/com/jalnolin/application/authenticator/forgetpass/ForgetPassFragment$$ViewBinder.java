/*
 * Binds the account screen's fragment to its layout. bind creates an InnerUnbinder, whose
 * constructor looks up the three text fields and two buttons in source, stores them on the target
 * and wires each button's click to a target method. The unbinder keeps the two clickable views so
 * that unbind can detach their listeners and null every field it set, and unbind may run at most
 * once.
 */
package com.jalnolin.application.authenticator.forgetpass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class ForgetPassFragment$$ViewBinder<T extends ForgetPassFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind; a null target marks the
   * bindings as cleared.
   */
  protected static class InnerUnbinder<T extends ForgetPassFragment> implements Unbinder {
    protected T target;

    private View suGetSmsCodeView;

    private View btGoView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail with an error naming the quoted field if the id is missing from the
      // layout.
      target.et_username = finder.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
      target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
      target.et_sms_code = finder.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.su_get_sms_code, "field 'su_get_sms_code' and method 'onGetSmsCodeClick'");
      target.su_get_sms_code = finder.castView(view, R.id.su_get_sms_code, "field 'su_get_sms_code'");
      suGetSmsCodeView = view;
      // The debouncing listener collapses rapid repeated taps before calling the target's SMS-code
      // handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGetSmsCodeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bt_go, "field 'bt_go' and method 'bt_go'");
      target.bt_go = finder.castView(view, R.id.bt_go, "field 'bt_go'");
      btGoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bt_go();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_username = null;
      target.et_password = null;
      target.et_sms_code = null;
      target.su_get_sms_code = null;
      target.bt_go = null;

      suGetSmsCodeView.setOnClickListener(null);
      suGetSmsCodeView = null;
      btGoView.setOnClickListener(null);
      btGoView = null;

      this.target = null;
    }
  }
}
