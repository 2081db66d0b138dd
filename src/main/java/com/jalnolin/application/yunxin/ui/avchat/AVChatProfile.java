package com.jalnolin.application.yunxin.ui.avchat;

import com.jalnolin.application.yunxin.ui.YunXinCache;
import com.jalnolin.application.yunxin.ui.avchat.activity.AVChatActivity;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * A process-wide singleton that holds an in-call flag and opens the call screen. launchActivity
 * posts a check 200 ms later on a shared handler. If YunXinCache reports that the main task is
 * still launching, the check posts itself again, so AVChatActivity opens only after that launch
 * has finished.
 */
public class AVChatProfile {

	private final String TAG = "AVChatProfile";

	private boolean isAVChatting = false;

	/**
	 * The holder class is loaded on the first getInstance call, which creates the instance lazily,
	 * and class initialisation happens once.
	 */
	private static class InstanceHolder {
		public final static AVChatProfile instance = new AVChatProfile();
	}

	public static AVChatProfile getInstance() {
		return InstanceHolder.instance;
	}

	public boolean isAVChatting() {
		return isAVChatting;
	}

	public void setAVChatting(boolean chating) {
		this.isAVChatting = chating;
	}

	public void launchActivity(final AVChatData data, final int source) {

		// 主任务启动中时延后重试
		Runnable action = new Runnable() {
			@Override
			public void run() {
				if (!YunXinCache.isMainTaskLaunching()) {
					AVChatActivity.launch(YunXinCache.getContext(), data, source);
				} else {
					// Each retry posts a new runnable with another 200 ms delay. There is no retry
					// limit, so retries continue for as long as the main task reports that it is
					// launching.
					launchActivity(data, source);
				}
			}
		};
		Handlers.sharedHandler(YunXinCache.getContext()).postDelayed(action, 200L);
	}
}
