/*
 * Short type codes: STATION is 1, MCU is 200, and ANA, DIG and ACC are 500 to 502.
 */
package com.jalnolin.common.model;

public final class ObjectTypes {

  public static final short STATION = 1;
  public static final short MCU = 200;
  public static final short ANA = 500;
  public static final short DIG = 501;
  public static final short ACC = 502;
}
