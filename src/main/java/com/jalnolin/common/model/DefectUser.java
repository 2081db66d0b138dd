/*
 * User option built from an id and name through the DefectCommBean constructor.
 */
package com.jalnolin.common.model;

import com.jalnolin.application.defect.DefectCommBean;

public class DefectUser extends DefectCommBean {
  public DefectUser(int id, String name) {
    super(id, name);
  }
}
