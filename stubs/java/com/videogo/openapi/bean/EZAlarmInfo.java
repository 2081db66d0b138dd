// Stand-in for Ezviz's EZAlarmInfo (video cloud not available): an alarm of a camera with its start time ("yyyy-MM-dd HH:mm:ss").
package com.videogo.openapi.bean;

public class EZAlarmInfo {

    private String alarmStartTime;

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }
}
