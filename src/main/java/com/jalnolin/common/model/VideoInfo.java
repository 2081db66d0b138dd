/*
 * Describes one video source of a substation with its device type, play time, name, validation
 * code and password.
 */
package com.jalnolin.common.model;

public class VideoInfo {
    public int substation_info_id;    // 变电站id
    public int video_info_id; 		// 视频id
    public int video_type;  // 视频设备类型(1威云视，2萤石云)
    public int video_play_time;  // 视频播放时间
    public String video_name; // 视频名称
    public String validateCode; //验证码
    public String video_passwd; // 视频密码

    /**
     * Names only code 2 of the video_type values.
     */
    public static class Video_Type {
        public static final int VIEWO_YINGSHI = 2;// 萤石云视频
    }

}
