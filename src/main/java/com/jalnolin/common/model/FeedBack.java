/*
 * Feedback entry. time formats ymd after multiplying it by 1000, so ymd is taken as seconds.
 */
package com.jalnolin.common.model;

import android.content.Context;

import com.jalnolin.common.utils.DateUtils;

import java.io.Serializable;

public class FeedBack implements Serializable {
    public int id;
    public long user;
    public long company;
    public String content;//	反馈问题描述
    public String imgurl;//	反馈问题图片
    public long ymd;			//反馈时间

    public String time(Context context) {
        return DateUtils.formatTimeWithSSSString(context, ymd * 1000);
    }
}
