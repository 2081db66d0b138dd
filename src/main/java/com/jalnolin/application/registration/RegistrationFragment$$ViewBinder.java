/*
 * Binds RegistrationFragment's views and click handlers with Butter Knife. bind creates an
 * InnerUnbinder whose constructor looks up each required view by id in source and assigns the
 * fragment's fields. It also attaches debouncing listeners that call onGetSmsCodeClick and
 * onSubmitClick. unbind reverses this by nulling the fields, removing both listeners and dropping
 * its reference to the target.
 */
package com.jalnolin.application.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class RegistrationFragment$$ViewBinder<T extends RegistrationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.registration.RegistrationFragment> implements Unbinder {
    protected T target;

    private View smsCodeButtonView;

    private View submitView;

    /**
     * The findRequired calls fail when an id is absent from the layout or the view has the wrong
     * type, and the description string names the field in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mUserNameView = finder.findRequiredViewAsType(source, R.id.su_username, "field 'mUserNameView'", EditText.class);
      target.mPasswordView = finder.findRequiredViewAsType(source, R.id.su_password, "field 'mPasswordView'", EditText.class);
      target.mPasswordView2 = finder.findRequiredViewAsType(source, R.id.su_password_again, "field 'mPasswordView2'", EditText.class);
      target.mSmsCodeView = finder.findRequiredViewAsType(source, R.id.su_sms_code, "field 'mSmsCodeView'", EditText.class);
      // The same View is also kept in smsCodeButtonView so unbind can clear its listener after the
      // fragment's field is nulled.
      View view = finder.findRequiredView(source, R.id.su_get_sms_code, "field 'mSmsCodeButton' and method 'onGetSmsCodeClick'");
      target.mSmsCodeButton = (TextView) finder.castView(view, R.id.su_get_sms_code, "field 'mSmsCodeButton'");
      smsCodeButtonView = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
      // pending, so a quick double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGetSmsCodeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.su_submit, "field 'mButton' and method 'onSubmitClick'");
      target.mButton = (Button) finder.castView(view, R.id.su_submit, "field 'mButton'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSubmitClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mUserNameView = null;
      target.mPasswordView = null;
      target.mPasswordView2 = null;
      target.mSmsCodeView = null;
      target.mSmsCodeButton = null;
      target.mButton = null;

      // Listeners are removed through the stored views rather than the target fields, which were
      // just set to null.
      smsCodeButtonView.setOnClickListener(null);
      smsCodeButtonView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
