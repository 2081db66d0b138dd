/*
 * Device name and id with its type definition id and subtype.
 */
package com.jalnolin.common.model;

public class DefectDevice {
  public String devicename;
  public long device_info_id;
  public int device_type_def_id;
  public int subtype;
}
