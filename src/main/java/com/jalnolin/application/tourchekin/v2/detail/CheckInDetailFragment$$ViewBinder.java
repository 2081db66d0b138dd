/*
 * Connects the detail fragment's view fields to views in its inflated layout, and clears them
 * again. bind returns an InnerUnbinder. Its constructor looks up each id with
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type, and assigns
 * the result to the fragment's package-visible field. unbind sets the same fields to null and
 * drops the target, so the fragment no longer refers to destroyed views.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import android.support.v4.widget.NestedScrollView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.baidu.mapapi.map.MapView;
import com.jalnolin.application.R;

public class CheckInDetailFragment$$ViewBinder<T extends com.jalnolin.application.tourchekin.v2.detail.CheckInDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.tourchekin.v2.detail.CheckInDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field names are the descriptions the finder uses in its failure messages.
      target.mMapView = finder.findRequiredViewAsType(source, R.id.check_in_team_map_view, "field 'mMapView'", MapView.class);
      target.user_avatar = finder.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", AvatarImageView.class);
      target.user_name = finder.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
      target.user_company = finder.findRequiredViewAsType(source, R.id.user_company, "field 'user_company'", TextView.class);
      target.item_location_name = finder.findRequiredViewAsType(source, R.id.item_location_name, "field 'item_location_name'", TextView.class);
      target.item_time = finder.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
      target.item_station_name = finder.findRequiredViewAsType(source, R.id.item_station_name, "field 'item_station_name'", TextView.class);
      target.check_in_nested_scrollview = finder.findRequiredViewAsType(source, R.id.check_in_nested_scrollview, "field 'check_in_nested_scrollview'", NestedScrollView.class);
      // Here the field name and the view id differ: the check_in_photos grid is bound to
      // iv_check_photo as a GridView.
      target.iv_check_photo = finder.findRequiredViewAsType(source, R.id.check_in_photos, "field 'iv_check_photo'", GridView.class);
      target.remark = finder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
      target.item_date = finder.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMapView = null;
      target.user_avatar = null;
      target.user_name = null;
      target.user_company = null;
      target.item_location_name = null;
      target.item_time = null;
      target.item_station_name = null;
      target.check_in_nested_scrollview = null;
      target.iv_check_photo = null;
      target.remark = null;
      target.item_date = null;

      // Clearing the target marks the bindings as released and drops the fragment reference.
      this.target = null;
    }
  }
}
