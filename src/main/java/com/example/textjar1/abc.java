package com.example.textjar1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import cn.com.zalrifen.vedio.CamProperty;
import cn.com.zalrifen.vedio.SqctoPlayerFragment;

import com.jalnolin.application.R;

public class abc extends FragmentActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.array.date_des);
		
		
		
		final SqctoPlayerFragment fragment = (SqctoPlayerFragment) getSupportFragmentManager().findFragmentById(
				com.jalnolin.application.huayun.R.drawable.$avd_show_password__1);
		fragment.setVedioType(CamProperty.TYPE_PLAY.REAL_TIME);
		Button talk=(Button) findViewById(com.jalnolin.application.huayun.R.drawable.$avd_hide_password__1);
		talk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.startVedio();
			}
		});
		
		//重启fragment
		Button talk2=(Button) findViewById(com.jalnolin.application.huayun.R.drawable.$avd_show_password__0);
		talk2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(abc.this, SqctoPlayerFragmentActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
