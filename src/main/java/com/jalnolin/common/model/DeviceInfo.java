package com.jalnolin.common.model;

/**
 * Device master record; workspace is the version number.
 */
public class DeviceInfo {
    public long device_info_id;//设备id
    public String devicecode;//设备编号
    public String devicename;//设备名称
    public String devicedescription;//设备描述
    public int container_info_id;//容器ID
    public int voltage_level_def_id;//电压等级
    public int device_type_def_id;//设备类型
    public int deviceflages;//控制标记组
    public int device_status_def_id;//设备状态
    public int workspace;//版本号
    public String lastmodifier;//最后修改人ID
    public int lastmodifydate;//最后修改时间
    public String creator;//创建人ID
    public int createdate;//创建时间
    public int pid;//公司id
    public String isenable;//是否有效
}
