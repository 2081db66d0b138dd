/*
 * Describes one camera channel on a device with its serial, channel number and name, sharing flag,
 * video level, picture URL, status and encryption flag.
 */
package com.jalnolin.common.model;

public class VideoCamera {

    public String deviceSerial;

    public int channelNo;

    public String channelName;

    public int isShared;      // 0添加，1分享

    public int videoLevel;//0高清，1流畅

    public String picUrl;

    public int status;

    public int isEncrypt;//是否加密 0不加密，1加密

    /**
     * The camera number is the channel number.
     */
    public int getCameraNo(){
        return channelNo;
    }

    public String getDeviceSerial(){
        return deviceSerial;
    }
    public int getVideoLevel(){
        return videoLevel;
    }
}
