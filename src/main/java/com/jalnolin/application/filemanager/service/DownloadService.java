/*
 * Downloads one file into the external documents folder and reports its state as FileDownLoad
 * events on the shared RxBus. A start command picks the target file and posts finished at once if
 * it exists; otherwise it runs a NetworkTool.ProgressBarAsyncTask that reports through handler.
 * Percentages pass through PostThrottle and a 300 ms throttle before posting, while finished and
 * paused go straight out. A connectivity receiver pauses on disconnect, asks before continuing on
 * mobile data and restarts a cancelled task when Wi-Fi returns.
 */
package com.jalnolin.application.filemanager.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.jalnolin.application.app.MainApplication;
import com.jalnolin.common.event.FileDownLoad;
import com.jalnolin.common.utils.FolderUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.velbetix.update.BeanDownload;
import com.velbetix.update.NetworkTool;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadService extends Service {

	@Inject
	RxBus mRxBus;

	private Logger mLogger = Logger.getLogger(DownloadService.class);

	private BroadcastReceiver networkBroadcast;
	
	private BeanDownload bean;// 下载文件的实体
	private Handler handler;// 接收下载返回的信息

	File downloadFile;// 下载的文件
	/**
	 * Replaced with a new task rather than executed again after cancel, because an AsyncTask can
	 * run only once.
	 */
	NetworkTool.ProgressBarAsyncTask task;
	private PostThrottle postThrottle;

	/**
	 * The status codes share an int with percentages, so they are negative to stay outside the 0
	 * to 100 range.
	 */
	public static final int STUTAS_PAUSE = -2;// 暂停
	public static final int STUTAS_FINISHED = -1;// 完成下载
	
	// 绑定的状态，只要判斷最开始绑定的时候會掉用onReceiver的方法
	public int BIND_STUTAS = 0;
	
	public static final String DOWNLOAD_URL = "DOWNLOAD_URL";// 下载的连接地址
	public static final String DOWNLOAD_FILE_NAME = "DOWNLOAD_FILE_NAME";// 下载的文件名

	@Override
	public void onCreate() {
		super.onCreate();
		((MainApplication)getApplication()).appComponent().inject(this);

		networkBroadcast = new NetworkBroadcast();

		postThrottle = new PostThrottle();
		// throttleFirst passes the first value and drops the rest for 300 ms, e.g. 10, 11 and 12
		// arriving within that window post only 10; posting then happens on the main thread.
		Observable.create(postThrottle)
				.throttleFirst(300, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<Integer>(mLogger) {
					@Override
					public void onNext(Integer msg) {
                        if(-1 != msg  && msg != 100){
                            updateProgress(msg);
                            mLogger.info("DownService progress :" + msg);
                        }
					}
				});

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message codes from the task: 1 to 99 are percentages and go through the
				// throttle, while 0, 100 and other values are ignored here. On completion bean and
				// task are cleared, so a later start command builds new ones.
				if (-1 == msg.what) {// 下载完成
					bean = null;
					task = null;
					updateProgress(STUTAS_FINISHED);
				} else if (msg.what > 0 && msg.what < 100) {
					postThrottle.postProgress(msg.what);
				} else if (-2 == msg.what) {//暂停
					updateProgress(STUTAS_PAUSE);
				}
			}

		};
	}

	class PostThrottle implements Observable.OnSubscribe<Integer>{
		private Subscriber<? super Integer> mSubscriber;

		@Override
		public void call(Subscriber<? super Integer> subscriber) {
			// The subscriber is captured when onCreate subscribes to the chain, which happens
			// before handler exists, so postProgress always finds it set.
			mSubscriber = subscriber;
		}

		public void postProgress(int message){
			mSubscriber.onNext(message);
		}
	}

	private void initBeanDownload(String urlStr) {
		bean = new BeanDownload();
		// The bean is named after the app label rather than the file, and both sizes start at
		// zero.
		bean.name = getString(getApplicationInfo().labelRes);
		bean.url = urlStr;
		bean.size = bean.loadedSize = 0;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each startService call begins the download work here; the return value is left to the
		// base class.
		onHandleIntent(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 真正下载开启线程
	 */
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			// The receiver is registered on each start command, and the nonzero BIND_STUTAS lets
			// its mobile-data branch show the warning.
			registerNetworkReceiver();
			BIND_STUTAS = 1000;
			String urlStr = intent.getStringExtra(DOWNLOAD_URL);
			String fileName = intent.getStringExtra(DOWNLOAD_FILE_NAME);
			
			// An existing bean is kept only for the same URL; a different URL cancels the
			// running task and starts from a new bean.
			if (null == bean || !TextUtils.equals(bean.url, urlStr)) {
				if (null != task)
					task.cancel(true);
				initBeanDownload(urlStr);
			}
			
			// The name is resolved inside the documents folder; a name such as "../x" that escapes
			// it is logged, and nothing is downloaded or posted.
			File dir = new File(FolderUtils.getExternalDocumentsFolder());
			File target = new File(dir, fileName);
			if (!isInsideFolder(dir, target)) {
				mLogger.info("DownService invalid file name :" + fileName);
				return;
			}
			downloadFile = target;
			// A file that already exists under that name counts as downloaded and is reported
			// finished without any network access.
			if(downloadFile.exists()){
				updateProgress(STUTAS_FINISHED);
			}else{
				// Posting 0 first resets the screen's progress bar before the task starts.
				updateProgress(0);
				task = getTask();
				task.execute();
			}
		}
	}

	/**
	 * A trailing separator is added so that a sibling such as "/docs2/a" does not pass as inside
	 * "/docs"; a path that cannot be resolved counts as outside.
	 */
	private static boolean isInsideFolder(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator))
				base = base + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private NetworkTool.ProgressBarAsyncTask getTask() {
		NetworkTool networkTool = new NetworkTool();
		// The new task uses the current bean, handler and downloadFile, and is stored in task as
		// well as returned.
		task = networkTool.new ProgressBarAsyncTask(this, bean, handler, downloadFile);
		return task;
	}

	private void showWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);// 5: 对话框主题
		builder.setMessage("当前使用移动网络，是否继续下载？");
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel marks the screen paused and stops a running task; Continue
						// restarts only a cancelled task, building a new one because it cannot run
						// twice.
						updateProgress(STUTAS_PAUSE);// 更新UI
						if (null != task
								&& task.getStatus()
								== AsyncTask.Status.RUNNING)
							task.cancel(true);
					}
				});
		builder.setPositiveButton("继续下载",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (null != task && task.isCancelled()) {
							task = getTask();
							task.execute();
						}
					}
				});
		AlertDialog dialog = builder.create();
		// A service has no activity window, so the dialog gets a system alert window type in order
		// to be shown.
		dialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();

	}

	private void updateProgress(int progress){
	    FileDownLoad fileDownLoad = new FileDownLoad(progress);
        // Only the finished event carries the absolute path, so downloadFile must be set before
        // finished is posted.
        if(progress == STUTAS_FINISHED){
            fileDownLoad.filePath = downloadFile.getAbsolutePath();
        }
		mRxBus.post(fileDownLoad);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the task, unregisters the receiver and completes PostThrottle's subscriber,
		// which ends the throttled progress stream.
		if(null != task){
			task.cancel(true);
		}
		unRegisterNetworkReceiver();
		if (null != postThrottle.mSubscriber) {
			postThrottle.mSubscriber.onCompleted();
		}
		bean = null;
		mLogger.info("DownService onDestroy");
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so it offers no binder.
		return null;
	}

	private void unRegisterNetworkReceiver(){
		// If no start command ever registered the receiver, unregister throws; that is ignored.
		try {
			unregisterReceiver(networkBroadcast);
		} catch (IllegalArgumentException e) {
			mLogger.info("DownService receiver not registered");
		}
	}
	private void registerNetworkReceiver(){
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkBroadcast, filter);
	}

	public class NetworkBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State wifiState = wifiInfo == null ? null : wifiInfo.getState();
			NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
			// Only when both network infos exist, Wi-Fi is down and mobile is up does it ask about
			// continuing, unless BIND_STUTAS is still 0.
			if ((wifiState != null && mobileState != null)
					&& (NetworkInfo.State.CONNECTED != wifiState)
					&& (NetworkInfo.State.CONNECTED == mobileState)) {
				// 只有移动网络时提示是否继续下载
				if (BIND_STUTAS == 0)// 第一次绑定時會判斷該方法
					return;
				showWarning();
			} else if ((wifiState != null && mobileState != null)
					&& (NetworkInfo.State.CONNECTED != wifiState)
					&& (NetworkInfo.State.CONNECTED != mobileState)) {
				// do something when disconnect
				mLogger.debug("断开网络");
				// With neither network connected, the screen is told the download is paused; the
				// task itself is not cancelled here.
				updateProgress(STUTAS_PAUSE);
			} else if ((wifiState != null)
					&& (NetworkInfo.State.CONNECTED == wifiState)) {
				// do continue download work connect again
				if (BIND_STUTAS == 0)// 第一次绑定時會判斷該方法
				{
				} else {
					// 表示又重新连接了网络
					mLogger.debug("重连网络");
				}
				// On Wi-Fi a missing task is created but not started, and a cancelled one is
				// replaced and started; a running task is left alone.
				if (null == task)
					task = getTask();
				if (task.isCancelled()) {
					// 已取消的任务不能再次执行，需新建
					task = getTask();
					task.execute();
				}

			}
		}
	}


}
