/*
 * Wires the activity's five view fields to views found in a source by resource id, and clears them
 * again on unbind. bind builds an InnerUnbinder whose constructor does the lookups at once, so the
 * fields are set before bind returns, and the returned Unbinder is the only handle for undoing
 * them.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class DeviceMaintenanceItemActivity$$ViewBinder<T extends com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing from source or the view is not of the given class;
      // the quoted field name goes into that error.
      target.ivMaintenanceItem = finder.findRequiredViewAsType(source, R.id.iv_maintenance_item, "field 'ivMaintenanceItem'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvYmd = finder.findRequiredViewAsType(source, R.id.tv_ymd, "field 'tvYmd'", TextView.class);
      target.tvHms = finder.findRequiredViewAsType(source, R.id.tv_hms, "field 'tvHms'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each Unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMaintenanceItem = null;
      target.tvName = null;
      target.tvYmd = null;
      target.tvHms = null;
      target.tvContent = null;

      this.target = null;
    }
  }
}
