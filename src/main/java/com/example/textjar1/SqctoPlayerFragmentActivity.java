/*
 * Hosts a player fragment from the layout and registers this activity as its listener for several
 * status and click callbacks. It also adds three buttons: one restarts the video, one opens abc,
 * and one posts a message to the player layout's handler. The fragment is looked up and configured
 * in onResume, after onCreate has set the layout. The button handlers later use that stored field,
 * and the callbacks only log what they receive.
 */
package com.example.textjar1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import cn.com.zalrifen.vedio.CamProperty;
import cn.com.zalrifen.vedio.EMessage;
import cn.com.zalrifen.vedio.SqctoPlayerFragment;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.DownLoadStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.DuiJiangStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.OnMyRelativeClickListener;
import cn.com.zalrifen.vedio.interfaces.OnMyRelativeLongClickListener;
import cn.com.zalrifen.vedio.interfaces.PTZStatuChangeListener;
import cn.com.zalrifen.vedio.utils.ELog;

import com.jalnolin.application.huayun.R;

public class SqctoPlayerFragmentActivity extends FragmentActivity implements
		DuiJiangStatuChangeListener, PTZStatuChangeListener,
		DownLoadStatuChangeListener, OnMyRelativeLongClickListener,
		OnMyRelativeClickListener, CompleteScreenShotListener {
	SqctoPlayerFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sqcto_player_fragment);
	}

	@Override
	protected void onResume() {
		super.onResume();

		
		// Runs on every resume, so the listeners and openPTZ are applied again each time the
		// activity returns to the foreground. The lookup succeeds only because onCreate inflated a
		// layout containing player_fragment.
		fragment = (SqctoPlayerFragment) getSupportFragmentManager().findFragmentById(
				R.id.player_fragment);
		// The playback type is set before openPTZ and before any button can call startVedio.
		fragment.setVedioType(CamProperty.TYPE_PLAY.REAL_TIME);
		fragment.getLayout().setDuiJiangStatuChangeListener(this);
		fragment.getLayout().setDownLoadStatuChangeListener(this);
		fragment.getLayout().setPTZStatuChangeListener(this);
		fragment.getLayout().setOnMyRelativeClickListener(this);
		fragment.getLayout().setOnMyRelativeLongClickListener(this);
		fragment.getLayout().setCompleteScreenShotListener(this);
		fragment.openPTZ();

		//重新播放
		Button talk=(Button) findViewById(R.id.btn_restart);
		// The handler reads the field rather than a local, so it acts on whichever fragment the
		// latest onResume found.
		talk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.startVedio();
			}
		});
		
		//重启fragment
		Button talk2=(Button) findViewById(R.id.btn_abc);
		talk2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// abc shows its own player, and its back button starts this activity again and
				// then finishes itself.
				Intent intent=new Intent(SqctoPlayerFragmentActivity.this, abc.class);
				startActivity(intent);
			}
		});

		Button button = (Button) findViewById(R.id.btn_screenshot);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.getLayout();
				// Passes the layout's public mHandler field and the fixed code 2 to
				// EMessage.obtain.
				EMessage.obtain(fragment.getLayout().mHandler,
						2);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Each of these status callbacks logs the received value at error level under this class's tag
	 * and changes no state.
	 */
	@Override
	public void getCurDownLoadStatu(int statu) {
		ELog.e("SqctoPlayerFragmentActivity", "getCurDownLoadStatu" + "=" + statu); 
	}

	@Override
	public void getPTZStatu(int statu) {
		ELog.e("SqctoPlayerFragmentActivity", "getPTZStatu" + "=" + statu);
	}

	@Override
	public void getCurDuiJiangStatu(int statu) {
		ELog.e("SqctoPlayerFragmentActivity", "getCurDuiJiangStatu" + "="
				+ statu);
	}

	@Override
	public void OnLongClick() {
		ELog.i("OnLongClick", "OnLongClick");
	}

	@Override
	public void onClick() {
		ELog.i("OnLongClick", "onClick");
	}

	@Override
	public void hadScreenShot(String path) {

	}
}
