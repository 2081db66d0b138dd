/*
 * Handles uncaught exceptions by logging the throwable and appending its stack trace, a timestamp
 * and the package name to Loosee.txt in external storage. When ELog debugging is on it also shows
 * a toast from a new looper thread. It then waits briefly and kills the process. The Context
 * passed in is kept for the toast and used once to look up the package name.
 */
package cn.com.zalrifen.vedio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
	private String TAG = "MyExceptionHandler";
	private Context mContext;
	String packageNames;

	public MyExceptionHandler(Context context) {
		mContext = context;
		try {
			PackageInfo packgeinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// If the lookup fails, packageNames stays null and crash entries show [null].
			packageNames = packgeinfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Thread.dumpStack();
		ex.printStackTrace();

		ELog.e(TAG, "未能捕捉到的错误：" + ex.toString() + "..............."+ thread.getId());

		File file = new File(Environment.getExternalStorageDirectory(),"Loosee.txt");
		try {
			if (!file.exists())
				file.createNewFile();
			// Opened in append mode, so each crash adds an entry instead of overwriting earlier
			// ones.
			PrintStream writer = new PrintStream(new FileOutputStream(file, true));
			writer.print("\r\n\r\n");
			writer.print(new Date().toLocaleString() + "\n" + "[" + packageNames+ "]" + "\n");
			ex.printStackTrace(writer);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 处理异常
		if (!handleException(ex)) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread,ex);

		}


		else {
			try {
				// Gives the toast thread 1.5 s to display before the process is killed.
				Thread.sleep(1500);
			} catch (InterruptedException ee) {
				ELog.e(TAG, "Error : " + ee);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(-100);

		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	private boolean handleException(final Throwable ex) {
		if (ex == null) {
			return true;
		}
		if (ELog.deBug) {
			new Thread() {
				@Override
				public void run() {
					// A new thread has no Looper and Toast needs one; loop() then blocks this
					// thread until the process dies.
					Looper.prepare();
					Toast.makeText(mContext, getInfo(ex), Toast.LENGTH_LONG).show();
					Looper.loop();
				}
			}.start();
		}
		return true;
	}
	
	/**
	 * Swaps three exact toString texts for fixed user messages; any other text, even one differing
	 * only in its detail, is returned unchanged.
	 */
	private String getInfo(Throwable ex){

		String strInfo = ex.toString();
		if (strInfo.equals("java.lang.NoSuchMethodError: com.common.view.GLLivePreview.setX")) {
			strInfo = "该手机版本太低 ,不支持本软件 ,您还可以通过我们的网站进行访问, 感謝您的使用!";
		} else if (strInfo.equals("java.lang.StringIndexOutOfBoundsException: length=0; regionStart=0; regionLength=-1")) {
			strInfo = "登录失败，请检查网络！";
		} else if (strInfo.equals("java.lang.StackOverflowError")) {
			strInfo = "手机系统版本过低.";
		} else {
			strInfo = ex.toString();
		}

		return strInfo;
	}
}
