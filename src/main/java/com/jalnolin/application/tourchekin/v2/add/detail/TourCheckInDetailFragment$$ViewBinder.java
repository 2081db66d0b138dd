/*
 * Binds the check-in detail fragment's annotated view fields to views found in the given source,
 * and wires debounced click listeners from img_contact and btn_submit to the fragment's imgContact
 * and setSubmit methods. InnerUnbinder does all binding in its constructor and keeps the target
 * plus the two clicked views, so unbind can null every field and detach both listeners. After one
 * unbind the target reference is cleared, so a second unbind throws IllegalStateException.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.MarqueeTextView;

/**
 * Entry point that ButterKnife.bind reaches; it only constructs an InnerUnbinder, and that
 * constructor performs every lookup and listener registration.
 */
public class TourCheckInDetailFragment$$ViewBinder<T extends TourCheckInDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TourCheckInDetailFragment> implements Unbinder {
    protected T target;

    /**
     * The img_contact view, kept so unbind can remove its click listener; the same view is also
     * stored in the target's imgContact field.
     */
    private View view2131297173;

    /**
     * The btn_submit view, kept only to detach its listener later, since the fragment has no field
     * for this button.
     */
    private View view2131296591;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is absent from source or the view has another type,
      // so a layout missing any of these ids fails during binding rather than later with a null
      // field.
      target.text_check_in_time = finder.findRequiredViewAsType(source, R.id.text_check_in_time, "field 'text_check_in_time'", TextView.class);
      target.text_check_in_station = finder.findRequiredViewAsType(source, R.id.text_check_in_station, "field 'text_check_in_station'", TextView.class);
      target.text_check_in_address = finder.findRequiredViewAsType(source, R.id.text_check_in_address, "field 'text_check_in_address'", MarqueeTextView.class);
      target.edit_text_remark = finder.findRequiredViewAsType(source, R.id.edit_text_remark, "field 'edit_text_remark'", EditText.class);
      target.iv_check_photo = finder.findRequiredViewAsType(source, R.id.check_in_photos, "field 'iv_check_photo'", GridView.class);
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkin_checkbox, "field 'checkBox'", CheckBox.class);
      target.linearPhone = finder.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", RelativeLayout.class);
      target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
      // One lookup serves both the field and the click listener; the description names both
      // bindings so an error message says which one failed.
      view = finder.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'imgContact'");
      target.imgContact = finder.castView(view, R.id.img_contact, "field 'imgContact'");
      view2131297173 = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls imgContact
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgContact();
        }
      });
      target.tvPhoneName = finder.findRequiredViewAsType(source, R.id.tv_phone_explain, "field 'tvPhoneName'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'setSubmit'");
      view2131296591 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setSubmit();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so unbinding twice throws rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.text_check_in_time = null;
      target.text_check_in_station = null;
      target.text_check_in_address = null;
      target.edit_text_remark = null;
      target.iv_check_photo = null;
      target.checkBox = null;
      target.linearPhone = null;
      target.editPhone = null;
      target.imgContact = null;
      target.tvPhoneName = null;

      // Listeners are cleared before the references are dropped because the anonymous listeners
      // capture target; leaving them on the views would keep the fragment reachable.
      view2131297173.setOnClickListener(null);
      view2131297173 = null;
      view2131296591.setOnClickListener(null);
      view2131296591 = null;

      this.target = null;
    }
  }
}
