/*
 * Circuit breaker with a live load value, a maximum overload limit, and a parent id and parent
 * name.
 */
package com.jalnolin.common.model;

public class Breaker {
  public long id;
  public String name;
  public long rdpid;
  public int subtype;
  public String pname;
  public int value;//实时负荷
  public double limit_value;//最大过载值
  public int workspace;
}
