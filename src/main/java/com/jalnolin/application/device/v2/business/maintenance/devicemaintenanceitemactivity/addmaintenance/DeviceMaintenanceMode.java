package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

/** 当前拍照界面配置信息 */
public enum DeviceMaintenanceMode {
    /**
     * 当前图片第一张分给照相分给照片
     */
    FIRST_IMAGE_WILL_FILL,

    /**
     * 当前图片第二张分配给照片
     */
    SECOND_IMAGE_WILL_FILL,

    /** 没有图片获取 */
    NO_IMAGE_CAN_FILL
}
