/*
 * Binds the edit-employee fragment's views to its fields and wires three debounced click handlers,
 * then undoes all of it on unbind. bind creates an InnerUnbinder whose constructor looks up each
 * required view by id, casts it into the matching target field, and keeps the clickable views so
 * unbind can detach their listeners. unbind clears the target's fields, removes the listeners,
 * then nulls target, so a second call throws.
 */
package com.jalnolin.application.company.editemployee;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemView;

public class EditEmployeeFragment$$ViewBinder<T extends EditEmployeeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a fresh unbinder holding that binding's clickable views; the caller keeps
    // it to release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditEmployeeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is what marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * The three *View fields hold the same objects as mAvatar, delete and tv_manager_role, kept so
     * unbind can remove their click listeners.
     */
    private View avatarView;

    private View deleteView;

    private View tvManagerRoleView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the description string if the id is absent, so every view
      // looked up here must exist in the inflated layout.
      view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar' and method 'switchHead'");
      target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
      avatarView = view;
      // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
      // triggers switchHead once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchHead();
        }
      });
      target.mEmployeeName = finder.findRequiredViewAsType(source, R.id.employee_name, "field 'mEmployeeName'", TextInputView2.class);
      target.mEmployee_phone = finder.findRequiredViewAsType(source, R.id.employee_phone, "field 'mEmployee_phone'", TextInputView2.class);
      target.mEmployee_roles = finder.findRequiredViewAsType(source, R.id.user_role, "field 'mEmployee_roles'", TextItemView.class);
      // The delete button is looked up under the createCustomer id; both the field and the delete
      // handler use it.
      view = finder.findRequiredView(source, R.id.createCustomer, "field 'delete' and method 'delete'");
      target.delete = finder.castView(view, R.id.createCustomer, "field 'delete'");
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.delete();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_manager_role, "field 'tv_manager_role' and method 'clickManagerRole'");
      target.tv_manager_role = finder.castView(view, R.id.tv_manager_role, "field 'tv_manager_role'");
      tvManagerRoleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Unlike the other two handlers, this one passes the clicked view through to the
          // fragment method.
          target.clickManagerRole(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAvatar = null;
      target.mEmployeeName = null;
      target.mEmployee_phone = null;
      target.mEmployee_roles = null;
      target.delete = null;
      target.tv_manager_role = null;

      // Listeners are removed before the references are dropped because the anonymous listeners
      // capture target.
      avatarView.setOnClickListener(null);
      avatarView = null;
      deleteView.setOnClickListener(null);
      deleteView = null;
      tvManagerRoleView.setOnClickListener(null);
      tvManagerRoleView = null;

      this.target = null;
    }
  }
}
