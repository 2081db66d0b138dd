/*
 * Role data whose equality depends only on id; equals casts its argument, so callers must pass a
 * RoleBean.
 */
package com.jalnolin.common.model;

public class RoleBean {

  public int id;

  public String name;
  public int sys;
  public long company;
  public String permission;
  public String pushevt;

  @Override public boolean equals(Object obj) {
    return id == ((RoleBean) obj).id;
  }
}
