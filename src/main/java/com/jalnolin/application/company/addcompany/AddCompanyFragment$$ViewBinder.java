/*
 * Binds the add-company fragment's view fields to the views in its layout and wires three click
 * handlers, for delete, add manager and pick logo, to its methods. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and keeps the clicked views so unbind can
 * later clear both the fields and the listeners. Each lookup is required, so a layout missing any
 * of these ids fails at bind time rather than leaving a null field.
 */
package com.jalnolin.application.company.addcompany;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemView;

public class AddCompanyFragment$$ViewBinder<T extends AddCompanyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddCompanyFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach this view's listener; the next two fields do the same for
     * their views.
     */
    private View view2131296830;

    private View view2131298416;

    private View view2131297153;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.company_logo = finder.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", ImageView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'mName'", TextInputView2.class);
      target.company_addr = finder.findRequiredViewAsType(source, R.id.company_addr, "field 'company_addr'", TextInputView2.class);
      target.company_tel = finder.findRequiredViewAsType(source, R.id.company_tel, "field 'company_tel'", TextInputView2.class);
      target.company_contact = finder.findRequiredViewAsType(source, R.id.company_contact, "field 'company_contact'", TextInputView2.class);
      // The delete view is looked up once and serves both the field and the click listener.
      view = finder.findRequiredView(source, R.id.delete_company, "field 'delete_company' and method 'deleteCompany'");
      target.delete_company = (Button) finder.castView(view, R.id.delete_company, "field 'delete_company'");
      view2131296830 = view;
      // The debouncing listener ignores a click that follows too closely on the one before, so a
      // quick double tap calls deleteCompany once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteCompany();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_manager_user, "field 'tv_add_manager_user' and method 'addManagerUser'");
      target.tv_add_manager_user = (TextItemView) finder.castView(view, R.id.tv_add_manager_user, "field 'tv_add_manager_user'");
      view2131298416 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addManagerUser(p0);
        }
      });
      target.tv_set_company_type = finder.findRequiredViewAsType(source, R.id.tv_set_company_type, "field 'tv_set_company_type'", TextItemView.class);
      // The camera button gets no field; only its click is wired, to addLogo.
      view = finder.findRequiredView(source, R.id.image_button_camera, "method 'addLogo'");
      view2131297153 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addLogo();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end, so a second unbind throws here instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.company_logo = null;
      target.mName = null;
      target.company_addr = null;
      target.company_tel = null;
      target.company_contact = null;
      target.delete_company = null;
      target.tv_add_manager_user = null;
      target.tv_set_company_type = null;

      // Removing the listeners drops the references to the fragment that the anonymous listeners
      // hold.
      view2131296830.setOnClickListener(null);
      view2131296830 = null;
      view2131298416.setOnClickListener(null);
      view2131298416 = null;
      view2131297153.setOnClickListener(null);
      view2131297153 = null;

      this.target = null;
    }
  }
}
