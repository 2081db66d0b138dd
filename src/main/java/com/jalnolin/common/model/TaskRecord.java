package com.jalnolin.common.model;

import java.io.Serializable;

/**
 * 任务记录
 */
public class TaskRecord<T> implements Serializable{
  //任务ID
  public T task_id;
  //处理人ID
  public int  update_user;
  //操作类型（数据字典：work_order_update）
  public int update_code;
  //操作时间
  public String  update_date;
  //操作备注
  public String remark;
  //操作 名
  public String update_username;
  //电话
  public String phone;
  //工单key
  public int work_order;
  //操作内容
  public String update_code_hidden;
}
