/*
 * Circuit identified by id, with a parent id, a name and a voltage code.
 */
package com.jalnolin.common.model;

public class Circuit {
  public long id;
  public long pid;
  public String name;
  public int volt_code;
}
