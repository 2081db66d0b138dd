/*
 * Request body for a point query, naming the point type, the ids and the comma-separated fields to
 * return.
 */
package com.jalnolin.common.data.realdata;

import java.util.List;

public class QueryPointsRequest {
  /**
   * 要查询的字段 格式为 id,value[字段名，这里是以逗号分隔]
   */
  public String fields = "id,value";

  /**
   * 要查询的点的类型
   */
  public int type;

  /** 要查询的id列表 */
  public List<Long> ids;
}
