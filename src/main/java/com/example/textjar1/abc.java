/*
 * Second screen showing the player fragment from its own layout, set to real-time playback in
 * onCreate. It has one button that starts the video and one that returns to
 * SqctoPlayerFragmentActivity.
 */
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
		setContentView(R.layout.activity_abc);
		
		
		
		// Declared final so the anonymous click listener below can capture it.
		final SqctoPlayerFragment fragment = (SqctoPlayerFragment) getSupportFragmentManager().findFragmentById(
				R.id.player_fragment);
		fragment.setVedioType(CamProperty.TYPE_PLAY.REAL_TIME);
		Button talk=(Button) findViewById(R.id.btn_restart);
		talk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.startVedio();
			}
		});
		
		//重启fragment
		Button talk2=(Button) findViewById(R.id.btn_back);
		talk2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starting the other activity and then calling finish removes this screen from the
				// back stack, so pressing back there does not return here.
				Intent intent=new Intent(abc.this, SqctoPlayerFragmentActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
