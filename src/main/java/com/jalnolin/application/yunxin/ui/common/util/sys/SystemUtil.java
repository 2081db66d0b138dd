package com.jalnolin.application.yunxin.ui.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtil {

    /**
     * The name of the process this code runs in, or null when Android does not list it.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null. Then, or when no entry has this pid, the result is null, and
        // callers must allow for it.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
