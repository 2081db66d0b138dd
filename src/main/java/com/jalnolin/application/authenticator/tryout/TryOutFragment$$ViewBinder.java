/*
 * Looks up the TryOutFragment's two text fields and two buttons by resource id and sends debounced
 * clicks on the buttons to the fragment's click methods. All binding happens once, in the
 * unbinder's constructor. The returned unbinder clears those fields and listeners again. Unbind
 * may be called only once, because a second call finds the target already cleared and throws.
 */
package com.jalnolin.application.authenticator.tryout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class TryOutFragment$$ViewBinder<T extends com.jalnolin.application.authenticator.tryout.TryOutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new TryOutFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.authenticator.tryout.TryOutFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the SMS button view so that unbind can remove its click listener without looking the
     * view up again.
     */
    private View view2131298136;

    private View view2131296577;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw if the layout lacks the id, so a missing view fails at bind time
      // rather than at first use.
      target.et_username = finder.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
      target.et_sms_code = finder.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
      view = finder.findRequiredView(source, R.id.su_get_sms_code, "field 'su_get_sms_code' and method 'onGetSmsCodeClick'");
      target.su_get_sms_code = finder.castView(view, R.id.su_get_sms_code, "field 'su_get_sms_code'");
      view2131298136 = view;
      // The debouncing listener filters rapid repeated clicks, so a quick double tap does not fire
      // the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onGetSmsCodeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bt_go, "field 'bt_go' and method 'bt_go'");
      target.bt_go = finder.castView(view, R.id.bt_go, "field 'bt_go'");
      view2131296577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.bt_go();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, and this check makes a second call fail
      // instead of touching the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_username = null;
      target.et_sms_code = null;
      target.su_get_sms_code = null;
      target.bt_go = null;

      view2131298136.setOnClickListener(null);
      view2131298136 = null;
      view2131296577.setOnClickListener(null);
      view2131296577 = null;

      // Clearing the target last is what makes the double-unbind check above work.
      this.target = null;
    }
  }
}
