/*
 * Reads a user name and password from two text fields and posts them to the login endpoint on a
 * worker thread. A result of "200" stores the parsed login info in the shared DataForSqcto
 * instance and opens SqctoPlayerFragmentActivity. The fields user, pwd and mLoginInfo are written
 * on one thread and read on another.
 */
package com.example.textjar1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.LoginInfo;
import cn.com.zalrifen.vedio.utils.CommonFunc;
import cn.com.zalrifen.vedio.utils.Const;
import cn.com.zalrifen.vedio.utils.Response;

import com.jalnolin.application.R;

public class MainActivity extends Activity {

	private EditText et_pwd;
	private EditText et_user;
	private String user;
	private String pwd;
	private LoginInfo mLoginInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_user = (EditText) findViewById(R.id.et_user);
		
	}

	/**
	 * The text is read here on the UI thread, so the worker thread only sees the captured strings.
	 */
	public void login(View view){
		user = et_user.getText().toString();
		pwd = et_pwd.getText().toString();
		startLogin(false);
	}
	private void startLogin(boolean visit) {
		
		new Thread() {
			public void run() { 
				// 获取登陆的用户信息
				requestLogin(user,pwd);
				// The result code is compared as a string; a null parse result or any other code
				// ends the thread without feedback.
				if (mLoginInfo != null && "200".equals(mLoginInfo.result)) {
					startThread();
				}
			};
		}.start();
	}
	/**
	 * 通过登陆接口获取登陆的用户信息
	 */
	private void requestLogin(String user,String pwd) {
		Response res = new Response(Const.HOST_NAME + Const.LOGIN_URL, true); 
		// Uri.encode percent-escapes both values, so characters such as & or = in a password
		// cannot split the form body.
		String para = String.format("MemberName=%1$s&MemberPassword=%2$s", Uri.encode(user),Uri.encode(pwd)); 
		res.httpRespose(para, getPackageName(), null, null); 
		mLoginInfo = CommonFunc.getLoginInfo(res);
	}
	private void startThread(){
		Thread thread=new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(mLoginInfo!=null){
					// DataForSqcto.getInstance()获得的是本地的单例的datasqcto
					DataForSqcto.getInstance().setmLoginInfo(mLoginInfo);
					// Index and channel number are reset to 0 before the player activity is
					// started.
					DataForSqcto.getInstance().setIndex(0);
					DataForSqcto.getInstance().setChannalNum(0);
					Intent intent=new Intent(MainActivity.this, SqctoPlayerFragmentActivity.class);
					startActivity(intent);
				}
			}
		});
		thread.start();
	}
	
}
