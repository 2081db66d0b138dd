/*
 * Defect description option built from an id and text, with an added device part id.
 */
package com.jalnolin.common.model;

import com.jalnolin.application.defect.DefectCommBean;

public class DefectDesc extends DefectCommBean {
  public long device_part;

  public DefectDesc(int id, String content) {
    super(id, content);
  }
}
