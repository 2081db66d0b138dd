/*
 * A serializable inspection record for a tool: name, maturity time, number, type and last
 * inspection time. It also holds a history of note and time pairs, and that list starts empty
 * rather than null.
 */
package com.jalnolin.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolInspectionTempBean implements Serializable {

  /**
   * name : 验电笔
   * maturityTime : 1284821082
   * tNo : T0022018
   * tType : 钳表
   * inspectTime: 2019-12-12 13:12
   */

  public String name;
  public int maturityTime;
  public String tNo;
  public String tType;
  public String inspectTime;

  public List<InspectionHistoryBean> historyList = new ArrayList<>();

  public static class InspectionHistoryBean implements Serializable{
    public String inspectNote;
    public String inspectTime;
  }
}
