/*
 * Defect extended with names for description, part and object type, plus an overdue code that
 * reads as true only when it is 1.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class DefectInfo extends Defect implements Serializable {
  public String desc_name;
  public String part_name;
  public String obj_type_name;
  private int overdue = 0;

  public boolean isOverdue() {
    return overdue == 1;
  }

  /**
   * Joins object type, object, part and description names with two spaces; a null name shows as
   * "null".
   */
  public String getContent() {
      return obj_type_name + "  " +obj_name + "  " + part_name + "  " + desc_name;
  }

}
