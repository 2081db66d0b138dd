/*
 * Connects DefectAddFragment's annotated fields and click handlers to the views of an inflated
 * layout, and later disconnects them. bind() builds an InnerUnbinder, and its constructor does all
 * the work: it looks up each required view by id, casts it to the field's type and stores it on
 * the target fragment. For sixteen clickable views it also keeps the raw View in its own field and
 * attaches a debouncing listener that calls the matching fragment method. unbind() reverses this
 * by clearing the target's fields and the listeners, then marks itself spent, so a second call
 * throws.
 */
package com.jalnolin.application.defect.add;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.PhotoGridView;
import com.jalnolin.common.widget.TextItemViewLeft;

// Generated code from Butter Knife. Do not modify!
public class DefectAddFragment$$ViewBinder<T extends com.jalnolin.application.defect.add.DefectAddFragment> implements ViewBinder<T> {
  /**
   * Entry point called by ButterKnife.bind; the whole lookup runs inside the InnerUnbinder
   * constructor, and the returned Unbinder is the only handle the caller has for clearing the
   * bindings later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one View reference per clickable view, so unbind() can detach the exact
   * listeners that were attached, even after the target's own fields have been nulled.
   */
  protected static class InnerUnbinder<T extends com.jalnolin.application.defect.add.DefectAddFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind(); a null here is how unbind()
     * detects that it already ran.
     */
    protected T target;

    /**
     * Each of these sixteen fields keeps one clickable view only so unbind() can remove its
     * listener; the names are used as they stand and none of them is read anywhere else.
     */
    private View view2131296824;

    private View view2131296805;

    private View view2131296815;

    private View view2131296804;

    private View view2131296825;

    private View view2131296823;

    private View view2131296808;

    private View view2131296810;

    private View view2131296811;

    private View view2131296819;

    private View view2131296820;

    private View view2131296821;

    private View view2131298148;

    private View view2131297963;

    private View view2131296826;

    private View view2131297173;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is absent or has the wrong type; the
      // quoted field text is only used in that failure message.
      target.add_defect_toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'add_defect_toolbar'", Toolbar.class);
      // Reused scratch variable for each view that needs both a typed field and a click listener.
      View view;
      // Clickable views are fetched untyped first because the same View object must receive the
      // listener; castView then narrows it for the field.
      view = finder.findRequiredView(source, R.id.defect_substation, "field 'defect_substation' and method 'set_substation'");
      target.defect_substation = finder.castView(view, R.id.defect_substation, "field 'defect_substation'");
      view2131296824 = view;
      // The debouncing listener drops a second tap that arrives before the first has been handled,
      // so a quick double tap cannot open a picker twice or submit twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_substation();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_dev, "field 'defect_dev' and method 'set_device'");
      target.defect_dev = finder.castView(view, R.id.defect_dev, "field 'defect_dev'");
      view2131296805 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_device();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_part, "field 'defect_part' and method 'set_device_part'");
      target.defect_part = finder.castView(view, R.id.defect_part, "field 'defect_part'");
      view2131296815 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_device_part();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_desc, "field 'defect_desc' and method 'set_defect_desc'");
      target.defect_desc = finder.castView(view, R.id.defect_desc, "field 'defect_desc'");
      view2131296804 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_defect_desc();
        }
      });
      // No listener here; the fragment attaches its own checked-change listener to this RadioGroup
      // in onViewCreated.
      target.defect_degree = finder.findRequiredViewAsType(source, R.id.defect_degree, "field 'defect_degree'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.defect_type, "field 'defect_type' and method 'set_type'");
      target.defect_type = finder.castView(view, R.id.defect_type, "field 'defect_type'");
      view2131296825 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_type();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_source, "field 'defect_source' and method 'set_defect_source'");
      target.defect_source = finder.castView(view, R.id.defect_source, "field 'defect_source'");
      view2131296823 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_defect_source();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_find_date, "field 'defect_find_date' and method 'set_defect_find_date'");
      target.defect_find_date = finder.castView(view, R.id.defect_find_date, "field 'defect_find_date'");
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_defect_find_date();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_find_time, "field 'defect_find_time' and method 'set_defect_find_time'");
      target.defect_find_time = finder.castView(view, R.id.defect_find_time, "field 'defect_find_time'");
      view2131296810 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_defect_find_time();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_find_user, "field 'defect_find_user' and method 'set_find_user'");
      target.defect_find_user = finder.castView(view, R.id.defect_find_user, "field 'defect_find_user'");
      view2131296811 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_find_user();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_reg_date, "field 'defect_reg_date' and method 'set_reg_date'");
      target.defect_reg_date = finder.castView(view, R.id.defect_reg_date, "field 'defect_reg_date'");
      view2131296819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_reg_date();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_reg_time, "field 'defect_reg_time' and method 'set_reg_time'");
      target.defect_reg_time = finder.castView(view, R.id.defect_reg_time, "field 'defect_reg_time'");
      view2131296820 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_reg_time();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_reg_user, "field 'defect_reg_user' and method 'set_reg_user'");
      target.defect_reg_user = finder.castView(view, R.id.defect_reg_user, "field 'defect_reg_user'");
      view2131296821 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.set_reg_user();
        }
      });
      // The note field, photo grid, layout container, checkbox and phone fields below are bound
      // without click handlers; their behaviour is wired up by the fragment itself.
      target.defect_other_message = finder.findRequiredViewAsType(source, R.id.defect_other_message, "field 'defect_other_message'", EditText.class);
      target.defect_photos = finder.findRequiredViewAsType(source, R.id.defect_photos, "field 'defect_photos'", PhotoGridView.class);
      // Submit, save and delete use the same find, cast, store and listen pattern as the picker
      // rows above.
      view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'setSubmit'");
      target.submit = finder.castView(view, R.id.submit, "field 'submit'");
      view2131298148 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setSubmit();
        }
      });
      target.edit_layout = finder.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
      target.save = finder.castView(view, R.id.save, "field 'save'");
      view2131297963 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.save();
        }
      });
      view = finder.findRequiredView(source, R.id.del, "field 'del' and method 'del'");
      target.del = finder.castView(view, R.id.del, "field 'del'");
      view2131296826 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.del();
        }
      });
      // The checkbox's checked-change listener is attached by the fragment, and only in add mode.
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkin_checkbox, "field 'checkBox'", CheckBox.class);
      target.linearPhone = finder.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", RelativeLayout.class);
      target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
      // The contact icon is the last clickable view; its listener calls imgContact, which starts
      // the contact picker.
      view = finder.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'imgContact'");
      target.imgContact = finder.castView(view, R.id.img_contact, "field 'imgContact'");
      view2131297173 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.imgContact();
        }
      });
      target.tvPhoneName = finder.findRequiredViewAsType(source, R.id.tv_phone_explain, "field 'tvPhoneName'", TextView.class);
    }

    /**
     * Must be called at most once per bind; the fragment's views must not be used through these
     * fields afterwards, because every one of them is nulled.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here, before anything is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the target's fields drops the fragment's references to views that belong to a
      // layout which is being torn down.
      target.add_defect_toolbar = null;
      target.defect_substation = null;
      target.defect_dev = null;
      target.defect_part = null;
      target.defect_desc = null;
      target.defect_degree = null;
      target.defect_type = null;
      target.defect_source = null;
      target.defect_find_date = null;
      target.defect_find_time = null;
      target.defect_find_user = null;
      target.defect_reg_date = null;
      target.defect_reg_time = null;
      target.defect_reg_user = null;
      target.defect_other_message = null;
      target.defect_photos = null;
      target.submit = null;
      target.edit_layout = null;
      target.save = null;
      target.del = null;
      target.checkBox = null;
      target.linearPhone = null;
      target.editPhone = null;
      target.imgContact = null;
      target.tvPhoneName = null;

      // Listeners are removed through the stored views, not through the target's fields, because
      // those fields were already nulled above; each listener holds the target, so leaving it
      // attached would keep the fragment reachable from the view.
      view2131296824.setOnClickListener(null);
      view2131296824 = null;
      view2131296805.setOnClickListener(null);
      view2131296805 = null;
      view2131296815.setOnClickListener(null);
      view2131296815 = null;
      view2131296804.setOnClickListener(null);
      view2131296804 = null;
      view2131296825.setOnClickListener(null);
      view2131296825 = null;
      view2131296823.setOnClickListener(null);
      view2131296823 = null;
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296810.setOnClickListener(null);
      view2131296810 = null;
      view2131296811.setOnClickListener(null);
      view2131296811 = null;
      view2131296819.setOnClickListener(null);
      view2131296819 = null;
      view2131296820.setOnClickListener(null);
      view2131296820 = null;
      view2131296821.setOnClickListener(null);
      view2131296821 = null;
      view2131298148.setOnClickListener(null);
      view2131298148 = null;
      view2131297963.setOnClickListener(null);
      view2131297963 = null;
      view2131296826.setOnClickListener(null);
      view2131296826 = null;
      view2131297173.setOnClickListener(null);
      view2131297173 = null;

      // Marks the unbinder spent; this is what the null check at the top of unbind() relies on.
      this.target = null;
    }
  }
}
