/*
 * Connects the views of the AboutActivity layout to its fields: bind looks up each view by id
 * through the Finder and stores it on the target, and the returned Unbinder later sets the same
 * fields back to null. Every lookup uses the required form, so a missing id or a wrong view type
 * fails during binding instead of leaving a null field.
 */
package com.jalnolin.application.settings.about;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class AboutActivity$$ViewBinder<T extends com.jalnolin.application.settings.about.AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.settings.about.AboutActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each quoted string names the field in the error raised when its view is absent or of the
      // wrong type.
      target.mVersinon = finder.findRequiredViewAsType(source, R.id.about_version, "field 'mVersinon'", TextView.class);
      target.mCheckUpadta = finder.findRequiredViewAsType(source, R.id.about_check_updata, "field 'mCheckUpadta'", LinearLayout.class);
      target.tv_check_version = finder.findRequiredViewAsType(source, R.id.tv_check_version, "field 'tv_check_version'", TextView.class);
      target.mNewFratures = finder.findRequiredViewAsType(source, R.id.about_new_features_introduced, "field 'mNewFratures'", TextView.class);
      target.mReleaseNotes = finder.findRequiredViewAsType(source, R.id.about_new_features_release_notes, "field 'mReleaseNotes'", TextView.class);
      target.mClearApplicationUserData = finder.findRequiredViewAsType(source, R.id.clear_application_user_data, "field 'mClearApplicationUserData'", TextView.class);
      target.qrCode = finder.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", TextView.class);
      // Looked up without a type check, since this field is declared as a plain View.
      target.divider_relsease_notes = finder.findRequiredView(source, R.id.divider_relsease_notes, "field 'divider_relsease_notes'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mVersinon = null;
      target.mCheckUpadta = null;
      target.tv_check_version = null;
      target.mNewFratures = null;
      target.mReleaseNotes = null;
      target.mClearApplicationUserData = null;
      target.qrCode = null;
      target.divider_relsease_notes = null;

      // Dropping the reference means the Unbinder no longer holds the activity once its views are
      // released.
      this.target = null;
    }
  }
}
