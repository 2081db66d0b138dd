/*
 * Application class that, on startup, passes false to ELog.setDeBug and installs
 * MyExceptionHandler as the default uncaught-exception handler. It also holds static login, data
 * and terminal-list fields that any code in the process can reach.
 */
package com.example.textvedio;

import android.app.Application;

import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.LoginInfo;
import cn.com.zalrifen.vedio.TerminalInfo;
import cn.com.zalrifen.vedio.utils.ELog;
import cn.com.zalrifen.vedio.utils.MyExceptionHandler;

import java.util.ArrayList;

public class MyApplication extends Application {

	public static LoginInfo mLoginInfo;
	public static DataForSqcto dataforsqcto;

	/**
	 * Starts empty and, being static, is shared by all code in the process; nothing in this class
	 * fills it.
	 */
	public static ArrayList<TerminalInfo> images = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		ELog.setDeBug(false); 
		// 错误报告
		MyExceptionHandler myExceptionHandler = new MyExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(myExceptionHandler);
	}
}
