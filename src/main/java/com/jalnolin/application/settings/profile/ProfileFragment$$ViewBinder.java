/*
 * Binds ProfileFragment's annotated view fields and click handlers to a layout for ButterKnife.
 * bind creates an InnerUnbinder, whose constructor looks up each view by id, casts it into the
 * fragment field and attaches debounced click listeners that call the fragment's handler methods;
 * unbind reverses all of that. Views are looked up in the given source, so bind must run after the
 * fragment's layout exists, and each unbinder can be cleared only once.
 */
package com.jalnolin.application.settings.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.jalnolin.application.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProfileFragment> implements Unbinder {
    protected T target;

    /**
     * These four view fields keep the clickable views so unbind can detach their listeners,
     * including the logout button, which has no field on the fragment.
     */
    private View view2131297777;

    private View view2131297778;

    private View view2131297776;

    private View view2131296588;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", AvatarImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.username, "field 'mTvUserName'", TextView.class);
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.nickname, "field 'mTvNickName'", TextView.class);
      // findRequiredView fails when the id is missing from the layout and quotes this description
      // string, so an id renamed in the layout must be renamed here too.
      View view = finder.findRequiredView(source, R.id.profile_item_change_pwd, "field 'profile_item_change_pwd' and method 'onChangePassword'");
      target.profile_item_change_pwd = finder.castView(view, R.id.profile_item_change_pwd, "field 'profile_item_change_pwd'");
      view2131297777 = view;
      // DebouncingOnClickListener ignores clicks that follow the first one until its reset runs on
      // the main loop, so a fast double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onChangePassword();
        }
      });
      target.img_change_pwd = finder.findRequiredViewAsType(source, R.id.img_change_pwd, "field 'img_change_pwd'", ImageView.class);
      view = finder.findRequiredView(source, R.id.profile_item_nickname, "field 'profile_item_nickname' and method 'onChangeNickName'");
      target.profile_item_nickname = finder.castView(view, R.id.profile_item_nickname, "field 'profile_item_nickname'");
      view2131297778 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onChangeNickName();
        }
      });
      view = finder.findRequiredView(source, R.id.profile_item_avatar, "field 'profile_item_avatar' and method 'onChangeAvatar'");
      target.profile_item_avatar = finder.castView(view, R.id.profile_item_avatar, "field 'profile_item_avatar'");
      view2131297776 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onChangeAvatar();
        }
      });
      target.img_avatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
      target.img_nickname = finder.findRequiredViewAsType(source, R.id.img_nickname, "field 'img_nickname'", ImageView.class);
      // The logout button is needed only for its click handler, so it is looked up but not stored
      // on the fragment.
      view = finder.findRequiredView(source, R.id.btn_log_out, "method 'onLogOutClick'");
      view2131296588 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLogOutClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, which makes the bindings
      // single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mTvNickName = null;
      target.profile_item_change_pwd = null;
      target.img_change_pwd = null;
      target.profile_item_nickname = null;
      target.profile_item_avatar = null;
      target.img_avatar = null;
      target.img_nickname = null;

      // Removing the listeners means the views no longer hold the anonymous classes that reference
      // the fragment.
      view2131297777.setOnClickListener(null);
      view2131297777 = null;
      view2131297778.setOnClickListener(null);
      view2131297778 = null;
      view2131297776.setOnClickListener(null);
      view2131297776 = null;
      view2131296588.setOnClickListener(null);
      view2131296588 = null;

      this.target = null;
    }
  }
}
