/*
 * Attaches the six view fields of a CheckInDetailsItem to the views with their resource ids, and
 * later detaches them. bind hands the work to InnerUnbinder: its constructor looks up each view as
 * a required view of the expected type, and its unbind sets the same fields back to null.
 */
package com.jalnolin.common.widget.checkindetailsitem;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public final class CheckInDetailsItem$$ViewBinder implements ViewBinder<CheckInDetailsItem> {
  @Override
  public Unbinder bind(Finder finder, CheckInDetailsItem target, Object source) {
    // The lookups run inside the constructor, so the target's fields are already filled when bind
    // returns.
    return new InnerUnbinder(target, finder, source);
  }

  private static final class InnerUnbinder implements Unbinder {
    private CheckInDetailsItem target;

    InnerUnbinder(CheckInDetailsItem target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is passed to Finder for the error it reports when the id is missing
      // or the view has another type.
      target.item_location_name = finder.findRequiredViewAsType(source, R.id.item_location_name,
          "field 'item_location_name'", TextView.class);
      target.item_time = finder.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'",
          TextView.class);
      target.item_station_name = finder.findRequiredViewAsType(source, R.id.item_station_name,
          "field 'item_station_name'", TextView.class);
      // The field name and the resource id differ here: iv_check_photo is bound to
      // check_in_photos.
      target.iv_check_photo = finder.findRequiredViewAsType(source, R.id.check_in_photos,
          "field 'iv_check_photo'", GridView.class);
      target.remark = finder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
      target.item_date = finder.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'",
          TextView.class);
    }

    @Override
    public void unbind() {
      CheckInDetailsItem target = this.target;
      // After a first unbind the target is null, so a second call throws and each binding can be
      // released only once.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.item_location_name = null;
      target.item_time = null;
      target.item_station_name = null;
      target.iv_check_photo = null;
      target.remark = null;
      target.item_date = null;
      this.target = null;
    }
  }
}
