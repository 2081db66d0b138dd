/*
 * Wires MineFragment's views and click handlers to the views found in a given source, and returns
 * an Unbinder that undoes this. bind only builds an InnerUnbinder, whose constructor does every
 * lookup: fifteen views are stored in the fragment's fields, and six of them get a
 * DebouncingOnClickListener that calls a fragment method. The six clickable views are also kept in
 * the unbinder's own fields so that unbind can detach their listeners later. unbind clears
 * everything once; a second call throws.
 */
package com.jalnolin.application.main.v2.mine;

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
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.common.widget.MyExpandableListView;

/**
 * No lookup happens here, so the returned Unbinder is the only handle for releasing the bindings.
 */
public class MineFragment$$ViewBinder<T extends com.jalnolin.application.main.v2.mine.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the fragment and the six views that carry listeners, for as long as the bindings are
   * live.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.application.main.v2.mine.MineFragment> implements Unbinder {
    protected T target;

    /**
     * Feedback view, kept only so that unbind can remove its listener.
     */
    private View view2131297012;

    private View view2131298035;

    private View view2131297024;

    private View view2131298459;

    private View view2131297362;

    private View view2131296765;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One reusable local for each view that needs both a field and a listener.
      View view;
      target.mCommToolbar = finder.findRequiredViewAsType(source, R.id.comm_toolbar, "field 'mCommToolbar'", CommToolbar.class);
      target.userIvAvatar = finder.findRequiredViewAsType(source, R.id.user_avatar, "field 'userIvAvatar'", AvatarImageView.class);
      target.mUserName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
      target.expandableListView = finder.findRequiredViewAsType(source, R.id.companies, "field 'expandableListView'", MyExpandableListView.class);
      target.mCompaniesContainerView = finder.findRequiredViewAsType(source, R.id.companies_container_view, "field 'mCompaniesContainerView'", LinearLayout.class);
      // The description text names both the field and the method, so a failed required lookup
      // reports what depended on this id; castView then gives the result the field's type.
      view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedback'");
      target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
      view2131297012 = view;
      // The anonymous listener captures the final target, so the fragment stays reachable through
      // this view until unbind removes the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.feedback();
        }
      });
      view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'setting'");
      target.setting = finder.castView(view, R.id.setting, "field 'setting'");
      view2131298035 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setting();
        }
      });
      view = finder.findRequiredView(source, R.id.file_manager, "field 'file_manager' and method 'setFile_manager'");
      target.file_manager = finder.castView(view, R.id.file_manager, "field 'file_manager'");
      view2131297024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setFile_manager();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_customer_service, "field 'tv_customer_service' and method 'clickCustomerService'");
      target.tv_customer_service = finder.castView(view, R.id.tv_customer_service, "field 'tv_customer_service'");
      view2131298459 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Of the six handlers, only this one forwards the clicked view.
          target.clickCustomerService(p0);
        }
      });
      target.tv_user_phone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_layout_head, "field 'linear_layout_head' and method 'userInfo'");
      target.linear_layout_head = finder.castView(view, R.id.linear_layout_head, "field 'linear_layout_head'");
      view2131297362 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.userInfo();
        }
      });
      target.admin = finder.findRequiredViewAsType(source, R.id.admin, "field 'admin'", TextView.class);
      target.roles = finder.findRequiredViewAsType(source, R.id.roles, "field 'roles'", TextView.class);
      target.tv_setting = finder.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
      target.img_badge_dot = finder.findRequiredViewAsType(source, R.id.img_badge_dot, "field 'img_badge_dot'", ImageView.class);
      // create_company has no fragment field, so the view is kept here only for its listener.
      view = finder.findRequiredView(source, R.id.create_company, "method 'createCompany'");
      view2131296765 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createCompany();
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so the IllegalStateException limits it to one call
      // per binder.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, fragment code that reads these fields sees null.
      target.mCommToolbar = null;
      target.userIvAvatar = null;
      target.mUserName = null;
      target.expandableListView = null;
      target.mCompaniesContainerView = null;
      target.feedback = null;
      target.setting = null;
      target.file_manager = null;
      target.tv_customer_service = null;
      target.tv_user_phone = null;
      target.linear_layout_head = null;
      target.admin = null;
      target.roles = null;
      target.tv_setting = null;
      target.img_badge_dot = null;

      // Each listener holds the target, so it is removed before the reference is dropped.
      view2131297012.setOnClickListener(null);
      view2131297012 = null;
      view2131298035.setOnClickListener(null);
      view2131298035 = null;
      view2131297024.setOnClickListener(null);
      view2131297024 = null;
      view2131298459.setOnClickListener(null);
      view2131298459 = null;
      view2131297362.setOnClickListener(null);
      view2131297362 = null;
      view2131296765.setOnClickListener(null);
      view2131296765 = null;

      // Marks the binder as spent for the check at the top.
      this.target = null;
    }
  }
}
