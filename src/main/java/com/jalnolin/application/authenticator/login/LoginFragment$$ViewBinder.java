/*
 * Binds LoginFragment's views and click handlers through ButterKnife. bind creates an
 * InnerUnbinder whose constructor looks up two text fields and three clickable views by id and
 * stores them on the fragment. It also wires debounced click listeners to the fragment's
 * aa_forgot_password, aa_guest and login methods. The unbinder keeps the three clickable views so
 * that unbind can detach their listeners and clear every bound field. unbind may be called only
 * once per binding.
 */
package com.jalnolin.application.authenticator.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jalnolin.application.R;

@SuppressWarnings("unchecked")
public class LoginFragment$$ViewBinder<T extends com.jalnolin.application.authenticator.login.LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call returns a new unbinder, so every bind needs its own matching unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views between binding and unbinding; target becomes
   * null once unbound.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.application.authenticator.login.LoginFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the forgot-password click listener; the next two fields do
     * the same for the guest and go views.
     */
    private View view2131296304;

    private View view2131296305;

    private View view2131296577;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw if the id is absent from source or the view has the wrong type,
      // so a layout missing any of these views fails at bind time.
      target.et_username = finder.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
      target.et_password = finder.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
      view = finder.findRequiredView(source, R.id.aa_forgot_password, "field 'aa_forgot_password' and method 'aa_forgot_password'");
      target.aa_forgot_password = (TextView) finder.castView(view, R.id.aa_forgot_password, "field 'aa_forgot_password'");
      view2131296304 = view;
      // ButterKnife's debouncing listener ignores repeated taps in quick succession, so one burst
      // of taps calls aa_forgot_password once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.aa_forgot_password();
        }
      });
      view = finder.findRequiredView(source, R.id.aa_guest, "field 'aa_guest' and method 'aa_guest'");
      target.aa_guest = (TextView) finder.castView(view, R.id.aa_guest, "field 'aa_guest'");
      view2131296305 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.aa_guest();
        }
      });
      // A tap on bt_go calls login, not a method named after the field.
      view = finder.findRequiredView(source, R.id.bt_go, "field 'bt_go' and method 'login'");
      target.bt_go = (ActionProcessButton) finder.castView(view, R.id.bt_go, "field 'bt_go'");
      view2131296577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.login();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than silently succeeding, because target is cleared at the
      // end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_username = null;
      target.et_password = null;
      target.aa_forgot_password = null;
      target.aa_guest = null;
      target.bt_go = null;

      // Listeners are removed so these views stop holding the anonymous listeners, which capture
      // target.
      view2131296304.setOnClickListener(null);
      view2131296304 = null;
      view2131296305.setOnClickListener(null);
      view2131296305 = null;
      view2131296577.setOnClickListener(null);
      view2131296577 = null;

      // Clearing target last is what makes the check above reject a repeated call.
      this.target = null;
    }
  }
}
