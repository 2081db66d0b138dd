/*
 * Selectable device part built from an id and text, with the device type it belongs to added.
 */
package com.jalnolin.common.model;

import com.jalnolin.application.defect.DefectCommBean;

public class Device_part extends DefectCommBean {
  public long device_type;

  public Device_part(int id, String content) {
    super(id, content);
  }

}
