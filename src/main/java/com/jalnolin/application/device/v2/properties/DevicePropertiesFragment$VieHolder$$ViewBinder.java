/*
 * Binds the six TextItemView fields of DevicePropertiesFragment.VieHolder from a view and clears
 * them on unbind. InnerUnbinder's constructor does the lookups at bind time and keeps the holder
 * so that unbind can null each field and then its own reference.
 */
package com.jalnolin.application.device.v2.properties;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextItemView;

public class DevicePropertiesFragment$VieHolder$$ViewBinder<T extends DevicePropertiesFragment.VieHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DevicePropertiesFragment.VieHolder> implements Unbinder {
    protected T target;

    /**
     * Lookups happen eagerly, so the holder is fully bound as soon as bind returns.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id, or a view that is not a TextItemView, throws, so
      // all six ids must be in the inflated layout.
      target.tivDeviceInfoId = finder.findRequiredViewAsType(source, R.id.tiv_device_info_id, "field 'tivDeviceInfoId'", TextItemView.class);
      target.tivDeviceName = finder.findRequiredViewAsType(source, R.id.tiv_device_name, "field 'tivDeviceName'", TextItemView.class);
      target.tivDeviceType = finder.findRequiredViewAsType(source, R.id.tiv_device_type, "field 'tivDeviceType'", TextItemView.class);
      target.tivDeviceStatus = finder.findRequiredViewAsType(source, R.id.tiv_device_status, "field 'tivDeviceStatus'", TextItemView.class);
      target.tivVoltageLevel = finder.findRequiredViewAsType(source, R.id.tiv_voltage_level, "field 'tivVoltageLevel'", TextItemView.class);
      target.tivContainer = finder.findRequiredViewAsType(source, R.id.tiv_container, "field 'tivContainer'", TextItemView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tivDeviceInfoId = null;
      target.tivDeviceName = null;
      target.tivDeviceType = null;
      target.tivDeviceStatus = null;
      target.tivVoltageLevel = null;
      target.tivContainer = null;

      this.target = null;
    }
  }
}
