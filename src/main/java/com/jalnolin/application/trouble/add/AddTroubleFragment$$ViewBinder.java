/*
 * Binds the add-trouble fragment's layout views into the fragment's fields and wires their clicks
 * to its handler methods, then reverses both on unbind. bind() only creates an InnerUnbinder,
 * whose constructor does all the work eagerly: each view is found by resource id through the
 * Finder, cast into the matching fragment field and, if clickable, given a debouncing listener
 * that forwards to the fragment. Clickable views are also kept in the unbinder's own fields,
 * because unbind() first nulls the fragment's fields and still needs those views to remove their
 * listeners. After one unbind() the target is null and a second call throws IllegalStateException.
 */
package com.jalnolin.application.trouble.add;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.PhotoGridView;

/**
 * Generic over any AddTroubleFragment subtype, so a subclass of the fragment is bound with the
 * same fields and handlers.
 */
public class AddTroubleFragment$$ViewBinder<T extends AddTroubleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Lookups happen at once inside the unbinder's constructor; the returned Unbinder is the only
    // handle that can undo them, so the caller keeps it and calls unbind() once when the view goes
    // away.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment and each view that got a click listener, so the bindings can be undone
   * later without going through the fragment's fields.
   */
  protected static class InnerUnbinder<T extends AddTroubleFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null last, and that null is what marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * This and the other View fields below keep only the views that have click listeners, because
     * unbind() nulls the fragment's own references before it clears the listeners.
     */
    private View troubleTypeView;

    private View troubleSubstationView;

    private View deviceTypeView;

    private View deviceDevView;

    private View troubleDescView;

    private View sourceView;

    private View defectFindDateView;

    private View defectFindTimeView;

    private View defectFindUserView;

    private View defectRegDateView;

    private View defectRegTimeView;

    private View defectRegUserView;

    private View submitView;

    private View saveView;

    private View deleteView;

    private View imgContactView;

    /**
     * The quoted descriptions name the field and method involved; they appear only in the error
     * raised when a required id is missing from the layout or the view has the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every clickable view: find it, cast it into the fragment field,
      // remember it here, then attach the listener.
      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      view = finder.findRequiredView(source, R.id.trouble_type, "field 'troubleType' and method 'clickTroubleType'");
      target.troubleType = finder.castView(view, R.id.trouble_type, "field 'troubleType'");
      troubleTypeView = view;
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap
      // opens one picker or sends one request, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickTroubleType(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.trouble_substation, "field 'troubleSubstation' and method 'modifySubstation'");
      target.troubleSubstation = finder.castView(view, R.id.trouble_substation, "field 'troubleSubstation'");
      troubleSubstationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.modifySubstation(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.device_type, "field 'deviceType' and method 'modifyDeviceType'");
      target.deviceType = finder.castView(view, R.id.device_type, "field 'deviceType'");
      deviceTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.modifyDeviceType(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.device_dev, "field 'deviceDev' and method 'modifyDeviceDev'");
      target.deviceDev = finder.castView(view, R.id.device_dev, "field 'deviceDev'");
      deviceDevView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.modifyDeviceDev(p0);
        }
      });
      // The description row is wired to the fragment's modifyDeviceDes method, which opens the
      // description list for the chosen object type.
      view = finder.findRequiredView(source, R.id.trouble_desc, "field 'troubleDesc' and method 'modifyDeviceDes'");
      target.troubleDesc = finder.castView(view, R.id.trouble_desc, "field 'troubleDesc'");
      troubleDescView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.modifyDeviceDes(p0);
        }
      });
      // Views that have no click handler are found and cast in one call and are not stored in the
      // unbinder, since there is no listener to remove for them.
      target.otherMessage = finder.findRequiredViewAsType(source, R.id.other_message, "field 'otherMessage'", EditText.class);
      target.photosGrid = finder.findRequiredViewAsType(source, R.id.photos, "field 'photosGrid'", PhotoGridView.class);
      view = finder.findRequiredView(source, R.id.source, "field 'source' and method 'modifySource'");
      target.source = finder.castView(view, R.id.source, "field 'source'");
      sourceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.modifySource(p0);
        }
      });
      // The date, time and user handlers take no arguments, so the clicked view is dropped when
      // the call is forwarded.
      view = finder.findRequiredView(source, R.id.defect_find_date, "field 'defectFindDate' and method 'set_defect_find_date'");
      target.defectFindDate = finder.castView(view, R.id.defect_find_date, "field 'defectFindDate'");
      defectFindDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set_defect_find_date();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_find_time, "field 'defectFindTime' and method 'set_defect_find_time'");
      target.defectFindTime = finder.castView(view, R.id.defect_find_time, "field 'defectFindTime'");
      defectFindTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set_defect_find_time();
        }
      });
      // The find and register date-time layouts are bound only as fields.
      target.defectFindDateTimeLayout = finder.findRequiredViewAsType(source, R.id.defect_find_date_time_layout, "field 'defectFindDateTimeLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.defect_find_user, "field 'defectFindUser' and method 'set_find_user'");
      target.defectFindUser = finder.castView(view, R.id.defect_find_user, "field 'defectFindUser'");
      defectFindUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set_find_user();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_reg_date, "field 'defectRegDate' and method 'set_reg_date'");
      target.defectRegDate = finder.castView(view, R.id.defect_reg_date, "field 'defectRegDate'");
      defectRegDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set_reg_date();
        }
      });
      view = finder.findRequiredView(source, R.id.defect_reg_time, "field 'defectRegTime' and method 'set_reg_time'");
      target.defectRegTime = finder.castView(view, R.id.defect_reg_time, "field 'defectRegTime'");
      defectRegTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set_reg_time();
        }
      });
      target.defectLoggedDateTimeLayout = finder.findRequiredViewAsType(source, R.id.defect_logged_date_time_layout, "field 'defectLoggedDateTimeLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.defect_reg_user, "field 'defectRegUser' and method 'set_reg_user'");
      target.defectRegUser = finder.castView(view, R.id.defect_reg_user, "field 'defectRegUser'");
      defectRegUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set_reg_user();
        }
      });
      // The submit, save and delete buttons are all bound here; the fragment decides which of them
      // is visible depending on whether it is adding or editing.
      view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitView'");
      target.submit = finder.castView(view, R.id.submit, "field 'submit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'saveView'");
      target.save = finder.castView(view, R.id.save, "field 'save'");
      saveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.saveView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.del, "field 'del' and method 'deleteView'");
      target.del = finder.castView(view, R.id.del, "field 'del'");
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteView(p0);
        }
      });
      target.editLayout = finder.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkin_checkbox, "field 'checkBox'", CheckBox.class);
      target.linearPhone = finder.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", RelativeLayout.class);
      target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
      // The contact icon's field and its handler method share the name imgContact.
      view = finder.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'imgContact'");
      target.imgContact = finder.castView(view, R.id.img_contact, "field 'imgContact'");
      imgContactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgContact();
        }
      });
      // The phone-name label is the last view bound; the fragment shows it only after a contact is
      // picked.
      target.tvPhoneName = finder.findRequiredViewAsType(source, R.id.tv_phone_explain, "field 'tvPhoneName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard makes a second unbind() fail fast instead of dereferencing views that are
      // already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fragment's references lets the destroyed view hierarchy be collected;
      // fragment code that touches these fields after unbind gets a NullPointerException.
      target.toolbar = null;
      target.troubleType = null;
      target.troubleSubstation = null;
      target.deviceType = null;
      target.deviceDev = null;
      target.troubleDesc = null;
      target.otherMessage = null;
      target.photosGrid = null;
      target.source = null;
      target.defectFindDate = null;
      target.defectFindTime = null;
      target.defectFindDateTimeLayout = null;
      target.defectFindUser = null;
      target.defectRegDate = null;
      target.defectRegTime = null;
      target.defectLoggedDateTimeLayout = null;
      target.defectRegUser = null;
      target.submit = null;
      target.save = null;
      target.del = null;
      target.editLayout = null;
      target.checkBox = null;
      target.linearPhone = null;
      target.editPhone = null;
      target.imgContact = null;
      target.tvPhoneName = null;

      // Each listener holds the fragment, so it is removed from the view before the reference is
      // dropped.
      troubleTypeView.setOnClickListener(null);
      troubleTypeView = null;
      troubleSubstationView.setOnClickListener(null);
      troubleSubstationView = null;
      deviceTypeView.setOnClickListener(null);
      deviceTypeView = null;
      deviceDevView.setOnClickListener(null);
      deviceDevView = null;
      troubleDescView.setOnClickListener(null);
      troubleDescView = null;
      sourceView.setOnClickListener(null);
      sourceView = null;
      defectFindDateView.setOnClickListener(null);
      defectFindDateView = null;
      defectFindTimeView.setOnClickListener(null);
      defectFindTimeView = null;
      defectFindUserView.setOnClickListener(null);
      defectFindUserView = null;
      defectRegDateView.setOnClickListener(null);
      defectRegDateView = null;
      defectRegTimeView.setOnClickListener(null);
      defectRegTimeView = null;
      defectRegUserView.setOnClickListener(null);
      defectRegUserView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      saveView.setOnClickListener(null);
      saveView = null;
      deleteView.setOnClickListener(null);
      deleteView = null;
      imgContactView.setOnClickListener(null);
      imgContactView = null;

      // Cleared last, so the already-cleared check above trips on any later call.
      this.target = null;
    }
  }
}
