/*
 * Performs application-wide startup. It initializes third-party SDKs, logging and crash handling,
 * then merges an optional config.json from external storage over built-in defaults. From that
 * merged config it builds the AppComponent, and then the MainApplicationComponent that depends on
 * it. MainApplication calls onCreate once and later reads the finished graph through
 * appComponent(). The LocationRepository created during onCreate is handed to the Dagger module
 * and also kept here, so onTerminate shuts down the same instance the graph gives out.
 */
package com.jalnolin.application.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.jalnolin.application.R;
import com.jalnolin.application.yunxin.ui.NimInitManager;
import com.jalnolin.application.yunxin.ui.NimSDKOptionConfig;
import com.jalnolin.application.yunxin.ui.YunXinCache;
import com.jalnolin.application.yunxin.ui.chatroom.ChatRoomSessionHelper;
import com.jalnolin.application.yunxin.ui.common.util.crash.AppCrashHandler;
import com.jalnolin.application.yunxin.ui.common.util.sys.SystemUtil;
import com.jalnolin.application.yunxin.ui.config.preference.Preferences;
import com.jalnolin.application.yunxin.ui.config.preference.UserPreferences;
import com.jalnolin.application.yunxin.ui.contact.ContactHelper;
import com.jalnolin.application.yunxin.ui.event.DemoOnlineStateContentProvider;
import com.jalnolin.application.yunxin.ui.mixpush.DemoMixPushMessageHandler;
import com.jalnolin.application.yunxin.ui.session.NimDemoLocationProvider;
import com.jalnolin.application.yunxin.ui.session.SessionHelper;
import com.jalnolin.common.app.AppComponent;
import com.jalnolin.common.app.AppConfig;
import cn.com.zalrifen.vedio.utils.Const;
import com.jalnolin.common.app.AppModule;
import com.jalnolin.common.app.DaggerAppComponent;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.thirdparty.RetrofitModule;
import com.jalnolin.common.utils.CrashHandler;
import com.jalnolin.common.utils.FolderUtils;
import com.jalnolin.common.utils.HttpUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.tencent.smtt.sdk.QbSdk;
import com.videogo.openapi.EZOpenSDK;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.Headers;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MainApplicationDelegate  {

    private Application mApplication;
    /**
     * The same instance MainApplicationModule provides; it stays null until onCreate runs.
     */
    private LocationRepository mLocationRepository;
    /**
     * Null until onCreate finishes, and appComponent() returns it unchecked.
     */
    private MainApplicationComponent mMainApplicationComponent;
    private Logger mLogger;

    MainApplicationDelegate(Application app) {
        mApplication = app;
    }

    //##############################################################################################
    //########################################## On Create #########################################
    //##############################################################################################

    /**
     * #######
     * # 初始化
     * #########
     */
    void onCreate() {
        //初始化日志 config
        mLogger = Logger.getLogger(MainApplication.class.getName());
        mLogger.info("--------------------------------------------------------------------");
        mLogger.info("                       MainApplication onCreate                     ");
        mLogger.info("--------------------------------------------------------------------");


        // The video, font, map and database helpers catch their own exceptions. An exception from
        // the crash handler, messaging or web-kit setup is what skips the remaining calls in this
        // block. The configuration and graph building below run in either case.
        try {
            initVideoSDK();
            initFontConfig();
            //百度地图
            initBaiduSDK();
            initDBCipher();
            initLogConfig();
            //crash监听
            CrashHandler.getInstance().init(mApplication);
            initYunXinSDK();
            initX5Webkit();
        } catch (Exception e) {
            Log.e(MainApplication.class.getName(), "", e);
        }

        //读取配置
        AppConfig appConfig = new AppConfig();
        appConfig.log_http = 0;
        appConfig.debug = false;

        AppConfig appConfig_extra = readExtraConfig();
        if (appConfig_extra != null) {

            // An empty or missing host in the file keeps the default; a non-empty one replaces it
            // and a short toast shows the address now in use.
            if (!TextUtils.isEmpty(appConfig_extra.host)) {
                appConfig.host = appConfig_extra.host;
                Toast.makeText(mApplication, "注意:当前服务地址" + appConfig.host, Toast.LENGTH_SHORT).show();
            }
            // Zero or negative ports in the file are ignored, so a file that leaves out port keeps
            // the default.
            if (appConfig_extra.port > 0)
                appConfig.port = appConfig_extra.port;
            if (appConfig.host != null && appConfig_extra.video_port > 0)
                Const.HOST_NAME = "http://" + appConfig.host + ":" + appConfig_extra.video_port + "/";

            if (appConfig_extra.log_http > 0)
                appConfig.log_http = appConfig_extra.log_http;

            // Unlike the fields above, debug is copied whenever a file was read, without any
            // positive or non-empty test.
            appConfig.debug = appConfig_extra.debug;
        }

        // The merged AppConfig feeds both the Retrofit base URL and AppModule, so every override
        // has to be applied before this point.
        Headers mDefaultHeaders = HttpUtils.getHeaders();
        String mApiUrl = HttpUtils.getApiUrl(appConfig);
        AppComponent appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(mApplication, appConfig))
                .retrofitModule(new RetrofitModule(mApiUrl, mDefaultHeaders))
                .build();
        mLocationRepository = new LocationRepository(mApplication);
        // Built after appComponent because it is declared as a dependency; the module receives the
        // repository kept in mLocationRepository.
        mMainApplicationComponent = DaggerMainApplicationComponent.builder().
                appComponent(appComponent)
                .mainApplicationModule(new MainApplicationModule(mApplication, mLocationRepository))
                .build();
    }

    /**
     * 加载X5 webkit
     */
    private void initX5Webkit() {
        // The callback only logs whether the X5 view core loaded.
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(mApplication, callback);
    }

    /**
     * 初始化云信SDK
     */
    private void initYunXinSDK() {
        // 初始化缓存
        YunXinCache.setContext(mApplication);
        // 注册自定义推送消息处理，这个是可选项
        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(mApplication, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(mApplication));

        // crash handler
        AppCrashHandler.getInstance(mApplication);

        // 以下逻辑只在主进程初始化时执行
        if (inMainProcess()) {
            // Runs only in the main process: pinyin tables, the UI kit, the notification toggle
            // and NimInitManager. Other processes of the app get only the client init and crash
            // handler above.
            PinYin.init(mApplication);
            PinYin.validate();
            initUIKit();
            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NimInitManager.getInstance().init(true);
        }

    }

    /**
     * Requires onCreate to have run first, because mLocationRepository is set only there.
     */
    public void onTerminate() {

        mLocationRepository.terminate();

    }


    //    #########################################################
    //    #################    第三方SDK初始化               ####################
    //    #######################################################

    /**
     * 初始化萤石SDK
     */
    private void initVideoSDK() {
        // Each helper catches its own exceptions, so a failure here is logged and startup carries
        // on with the next SDK.
        try {
            //true：显示sdk的log
            EZOpenSDK.showSDKLog(false);
            //true: P2P模式放开，在局域网下设备通信P2P;false: 禁用P2P方式，在局域网下设备通信也是走转发
            EZOpenSDK.enableP2P(true);
            EZOpenSDK.initLib(mApplication, "YOUR_EZVIZ_APP_KEY", "");
        } catch (Exception e) {
            Log.e(MainApplication.class.getName(), "initVideoSDK", e);
        }
    }

    /**
     * 设置字体资源
     */
    private void initFontConfig() {
        try {
            // Calligraphy loads the default font from the assets path fonts/default.ttf, and a
            // view can pick another through the fontPath attribute.
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/default.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        } catch (Exception e) {
            Log.e(MainApplication.class.getName(), "initFontConfig", e);
        }
    }

    /**
     * 初始化百度SDK
     */
    private void initBaiduSDK() {
        try {
            // Given the application context, so the map SDK holds no reference to a shorter-lived
            // context.
            SDKInitializer.initialize(mApplication.getApplicationContext());
        } catch (Exception e) {
            Log.e(MainApplication.class.getName(), "initBaiduSDK", e);
        }
    }

    /**
     * 初始化数据库加密
     */
    private void initDBCipher() {
        try {
            // Loads the SQLCipher native libraries, which encrypted database opens depend on.
            SQLiteDatabase.loadLibs(mApplication);
        } catch (Exception e) {
            Log.e(MainApplication.class.getName(), "initDBCipher", e);
        }
    }

    /**
     * 初始化日志
     */
    private void initLogConfig() {
        try {
            final LogConfigurator logConfigurator = new LogConfigurator();
            // Each process gets its own file under the external cache dir, named after the
            // process; for example, a process "app:push" writes logs/app:push.log.
            logConfigurator.setFileName(
                    mApplication.getApplicationContext().getExternalCacheDir()
                            + File.separator
                            + "logs" + File.separator
                            + getProcessName(mApplication.getApplicationContext())
                            + ".log");
            logConfigurator.setRootLevel(Level.DEBUG);
            // The root level is DEBUG, but loggers under org.apache log only ERROR and above.
            logConfigurator.setLevel("org.apache", Level.ERROR);
            logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
            // 1024 * 1024 * 5 = 5,242,880 bytes, a 5 MB cap per log file.
            logConfigurator.setMaxFileSize(1024 * 1024 * 5);
            logConfigurator.setImmediateFlush(true);
            logConfigurator.configure();
        } catch (Exception e) {
            Log.e(MainApplication.class.getName(), "initLogConfig", e);
        }
    }

    //##############################################################################################
    //##################################### Update Config ##########################################
    //##############################################################################################

    MainApplicationComponent appComponent() {
        // Returns null if called before onCreate.
        return mMainApplicationComponent;
    }

    private AppConfig readExtraConfig() {
        // Searches in order: the app folder from FolderUtils, then the external storage root, then
        // the app-specific external files dir when that exists. The first file that yields a
        // non-null config wins.
        AppConfig ret = readExtraConfig_i(FolderUtils.getExternalAppFolder() + File.separator + "config.json");
        if (ret == null) {
            ret = readExtraConfig_i(Environment.getExternalStorageDirectory().getPath() + File.separator + "config.json");
            if (ret == null) {
                File extFolder = mApplication.getExternalFilesDir(null);
                if (extFolder != null) {
                    ret = readExtraConfig_i(extFolder.getPath() + File.separator + "config.json");
                }
            }
        }
        return ret;
    }

    /**
     * Returns null for a missing, unreadable or malformed file, and Gson also returns null for an
     * empty one. The error message is logged only when mLogger is set, which onCreate does before
     * it calls this.
     */
    private AppConfig readExtraConfig_i(String file) {
        AppConfig ret = null;
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            Gson gson = new Gson();
            ret = gson.fromJson(reader, AppConfig.class);
        } catch (Exception e) {
            if (mLogger != null) {
                mLogger.info(e.getLocalizedMessage());
            }
        }
        return ret;
    }

    private String getProcessName(Context context) {
        // Finds this process by matching its pid against the running list; returns null if the
        // list is null or has no match.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) return null;
        for (ActivityManager.RunningAppProcessInfo pi : processInfos) {
            if (pi.pid == pid) {
                return pi.processName;
            }
        }
        return null;
    }

    //##############################################################################################
    //##################################### YunXinSDK ##############################################
    //##############################################################################################
    public boolean inMainProcess() {
        // The main process runs under the package name, while components declared with
        // android:process run under other names, so the test is false there.
        String packageName = mApplication.getPackageName();
        String processName = SystemUtil.getProcessName(mApplication);
        return packageName.equals(processName);
    }


    /**
     * Static, so it can be called without a delegate. It returns null unless both the stored
     * account and the stored token are non-empty.
     */
    public static LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        LoginInfo ret = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache stores the account in lower case, but LoginInfo gets the account as
            // stored.
            YunXinCache.setAccount(account.toLowerCase());
            ret = new LoginInfo(account, token);
        }

        return ret;
    }

    /**
     * UIKit初始化
     */
    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(mApplication);

        // Registered after NimUIKit.init so the kit is set up before its location, session,
        // chat-room, contact and online-state customizations are applied.
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 聊天室聊天窗口的定制初始化。
        ChatRoomSessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

}
