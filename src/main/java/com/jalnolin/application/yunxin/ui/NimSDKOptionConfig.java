/*
 * Builds the SDKOptions used to initialise the NIM SDK. It merges the app's status-bar
 * notification defaults with any saved user config, and sets the storage root, database key,
 * thumbnail preloading and size, user info provider, notifier text customization, read
 * acknowledgements and animated thumbnails. It then applies any private-cloud app key and server
 * addresses. YunXinCache.getContext() must already be set, since the storage path, the user info
 * provider and the notification color read it. loadStatusBarNotificationConfig also caches its
 * defaults in YunXinCache.
 */
package com.jalnolin.application.yunxin.ui;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import com.jalnolin.application.R;
import com.jalnolin.application.yunxin.ui.activity.WelcomeActivity;
import com.jalnolin.application.yunxin.ui.config.preference.UserPreferences;
import com.jalnolin.common.utils.FolderUtils;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimSDKOptionConfig {

	/**
	 * A single shared instance with no state. Both methods return null, as their inline comments
	 * note.
	 */
	private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
		@Override
		public String makeNotifyContent(String nick, IMMessage message) {
			return null; // 采用SDK默认文案
		}

		@Override
		public String makeTicker(String nick, IMMessage message) {
			return null; // 采用SDK默认文案
		}
	};

    /**
     * mApplication is used only to find the files directory, and the package name comes from
     * YunXinCache's context. The storage root is that directory, then "/", the package name and
     * "/nim". For example, directory D and package p give D/p/nim.
     */
    public static SDKOptions getSDKOptions(Application mApplication){
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        initStatusBarNotificationConfig(options);
		// 配置保存图片，文件，log等数据的目录
		// 该目录目前用于存储下载的视频、图片、语音、log等数据文件
		options.sdkStorageRootPath = FolderUtils.getFilesDirectory(mApplication) + "/" + YunXinCache.getContext().getPackageName() + "/nim";

		// 配置数据库加密秘钥
		options.databaseEncryptKey = "NETEASE"; // 可以根据需要设置

		// 配置是否需要预下载附件缩略图
		options.preloadAttach = true;

		// 配置附件缩略图的尺寸大小，
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
		options.userInfoProvider = new DefaultUserInfoProvider(YunXinCache.getContext());

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = messageNotifierCustomization;
		// 已读回执相关设置
		// 是否启用会话已读回执机制
		options.sessionReadAck = true;

        // 动图缩略图优化 (可选)
        options.animatedImageThumbnailEnabled = true;

        // 配置私有云
		configServerAddress(options);

        return options;
    }

	/**
	 * 配置私有云
	 */
	private static void configServerAddress(SDKOptions options) {
		// A null or empty key leaves options.appKey untouched, and a null address set leaves
		// serverConfig untouched. PrivatizationConfig returns null for both, so neither option
		// changes.
		String appKey = PrivatizationConfig.getAppKey();
		if (!TextUtils.isEmpty(appKey)) {
			options.appKey = appKey;
		}
		ServerAddresses serverConfig = PrivatizationConfig.getServerAddresses();
		if (serverConfig != null) {
			options.serverConfig = serverConfig;
		}
	}

	/**
     * 状态栏通知配置
     */
    private static void initStatusBarNotificationConfig(SDKOptions options) {
        // load 应用的状态栏配置
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        // load 用户的状态栏配置
        StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
        // When nothing is saved yet, the app defaults become the user config. Otherwise the user's
        // saved choices are kept, but the entrance, folding and color are overwritten with the app
        // values. Either way the result is saved back and handed to the SDK.
        if (userConfig == null) {
            userConfig = config;
        } else {
            // 以下选项始终使用应用的配置
            userConfig.notificationEntrance = config.notificationEntrance;
            userConfig.notificationFolded = config.notificationFolded;
            userConfig.notificationColor = config.notificationColor;
        }
        // 保存用户的状态栏配置
        UserPreferences.setStatusConfig(userConfig);
        // 保存 StatusBarNotificationConfig 对象
        options.statusBarNotificationConfig = userConfig;
    }

    /**
     * load 应用的状态栏配置
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        // A new config is built on every call, and the same object is also stored in YunXinCache.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = WelcomeActivity.class;
        // 通知栏小图标
        config.notificationSmallIconId = R.drawable.ic_stat_notify_msg;
        config.notificationColor = YunXinCache.getContext().getResources().getColor(R.color.color_blue_3a9efb);
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        config.ledARGB = Color.GREEN;  // LED color
        // The LED blinks 1000 ms on and 1500 ms off, a 2.5-second cycle.
        config.ledOnMs = 1000;                  // The number of milliseconds for which the LED glows on and off alternately
        config.ledOffMs = 1500;
        // Caching this config lets YunXinLoginActivity fall back on it when no user config is
        // saved.
        YunXinCache.setNotificationConfig(config);
        return config;
    }

}
