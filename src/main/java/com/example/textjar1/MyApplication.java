/*
 * Installs a MyExceptionHandler, built with this application as its context, as the default
 * handler for uncaught exceptions in every thread when the application starts.
 */
package com.example.textjar1;

import android.annotation.SuppressLint;
import android.app.Application;

import cn.com.zalrifen.vedio.utils.MyExceptionHandler;

public class MyApplication extends Application {

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		MyExceptionHandler myExceptionHandler = new MyExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(myExceptionHandler);
	}
}
