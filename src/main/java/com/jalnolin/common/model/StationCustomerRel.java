/*
 * Links a member to a station with an int role code; plain data only.
 */
package com.jalnolin.common.model;

public class StationCustomerRel {
  public long member;
  public long station;
  public int role;
}
