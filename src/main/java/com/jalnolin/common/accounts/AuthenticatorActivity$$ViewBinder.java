/*
 * Wires the views of an AuthenticatorActivity to its fields and its guest button to onGuestClick,
 * then undoes all of it on unbind. bind creates an InnerUnbinder, whose constructor looks up each
 * view by id and assigns it to the activity. It also keeps the guest view so that unbind can
 * detach the click listener. After unbind clears the fields and the target, a second call is
 * rejected.
 */
package com.jalnolin.common.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class AuthenticatorActivity$$ViewBinder<T extends AuthenticatorActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely inside the unbinder's constructor, so the returned object is also
    // what reverses it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AuthenticatorActivity> implements Unbinder {
    protected T target;

    /**
     * Only the guest view gets a listener, so it is the only view this object must hold to clear
     * that listener later.
     */
    private View guestView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from the layout; the quoted description names
      // the field in that error.
      view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
      target.mScrollView = view;
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.aa_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.aa_username, "field 'mTvUserName'", EditText.class);
      target.mTvPassword = finder.findRequiredViewAsType(source, R.id.aa_password, "field 'mTvPassword'", EditText.class);
      target.mBtnLogin = finder.findRequiredViewAsType(source, R.id.aa_log_in, "field 'mBtnLogin'", Button.class);
      view = finder.findRequiredView(source, R.id.aa_sign_up, "field 'mSignUp'");
      target.mSignUp = view;
      view = finder.findRequiredView(source, R.id.aa_forgot_password, "field 'mForgotPassword'");
      target.mForgotPassword = view;
      view = finder.findRequiredView(source, R.id.aa_guest, "method 'onGuestClick'");
      guestView = view;
      // The debouncing listener drops further taps that arrive close behind the first, so
      // onGuestClick is not fired twice by one double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onGuestClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mScrollView = null;
      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mTvPassword = null;
      target.mBtnLogin = null;
      target.mSignUp = null;
      target.mForgotPassword = null;

      guestView.setOnClickListener(null);
      guestView = null;

      this.target = null;
    }
  }
}
