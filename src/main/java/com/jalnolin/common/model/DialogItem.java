/*
 * Id and name pair whose toString returns just the name, so list widgets show the name.
 */
package com.jalnolin.common.model;

public class DialogItem extends BaseEntity {

  public DialogItem(long id, String name) {
    super(id, name);
  }

  @Override
  public String toString() {
    return name;
  }
}
