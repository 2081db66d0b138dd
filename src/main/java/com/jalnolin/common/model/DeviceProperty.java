/*
 * Value of one property definition for a device within a workspace.
 */
package com.jalnolin.common.model;

public class DeviceProperty {
  public int device_info_id;
  public int device_type_prop_def_id;
  public int workspace;
  public String value;
  @Deprecated
  public String code;
}
