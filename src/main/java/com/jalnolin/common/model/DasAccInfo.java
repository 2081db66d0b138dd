/*
 * Point record named accname, linked to a device by devid, with numeric definition ids for info
 * type, data type, unit dimension and category, plus sfreq.
 */
package com.jalnolin.common.model;

public class DasAccInfo {
  public long id;
  public String accname;
  public long devid;
  public int info_type_def_id;
  public int data_type_def_id;
  public int unit_dimension_def_id;
  public int sfreq;
  public long info_category_def_id;
}
