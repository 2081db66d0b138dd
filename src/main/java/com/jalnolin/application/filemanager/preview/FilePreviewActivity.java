/*
 * Shows a document that DownloadService fetches. The screen starts the service with the URL and
 * name from its launching intent. It then listens on the shared RxBus for FileDownLoad events and
 * switches between progress, paused and ready-to-open views. After a finished event, the button
 * opens the file with an app that handles its MIME type. Leaving before completion asks for
 * confirmation, and destroying the screen unsubscribes from the bus and stops the service.
 */
package com.jalnolin.application.filemanager.preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.application.filemanager.service.DownloadService;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.event.FileDownLoad;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.FileUtils;

import java.io.File;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FilePreviewActivity extends BaseActivity {
	public static final String FILE_URL = "FILE_URL";// 下载的连接地址
	/**
	 * Intent extra key for the file name, which is shown on screen and passed to DownloadService
	 * as the name to save under.
	 */
	public static final String FILE_NAME = "FILE_NAME";
	@BindView(R.id.preview_doc_name)
	TextView preview_doc_name;
	@BindView(R.id.preview_progressbar_layout)
	LinearLayout preview_progressbar_layout;
	@BindView(R.id.preview_progressbar)
	ProgressBar preview_progressbar;
	@BindView(R.id.preview_progressbar_hint)
	TextView preview_progressbar_hint;
	@BindView(R.id.preview_open_layout)
	LinearLayout preview_open_layout;// 已下载完成的布局
	@BindView(R.id.preview_btn_open_doc)
	Button preview_btn_open_doc;
	@BindView(R.id.preview_doc_hint)
	TextView preview_doc_hint;
	@BindView(R.id.preview_invalid_layout)
	RelativeLayout preview_invalid_layout;// 无效的布局

	@Inject
	RxBus mRxBus;

	/**
	 * Set only when a finished event carries a non-empty path; while null, the open button shows
	 * the invalid layout instead.
	 */
	File downFile = null;// 下载的文件

	/**
	 * Becomes true on a finished event or once the user confirms leaving; onBackPressed closes the
	 * screen only when it is true.
	 */
	private boolean isFinished = false;
	@Override
	protected void onSetupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.file_preview);
		}
	}

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		setContentView(R.layout.activity_file_preview);
		Intent intent = getIntent();
		String url = intent.getStringExtra(FILE_URL);
		String name = intent.getStringExtra(FILE_NAME);
		// The invalid layout appears only when both extras are empty; if just one is present, the
		// download still starts with the other one empty or null.
		if (TextUtils.isEmpty(url) && TextUtils.isEmpty(name)) {
			preview_invalid_layout.setVisibility(View.VISIBLE);
		} else {
			preview_doc_name.setText(name);
			startDownLoad(url, name);
			// Events are moved to the main thread because onNext changes views; the subscription
			// is kept so onDestroy can end it.
			mSubscription = mRxBus.toObservable(FileDownLoad.class)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SimpleSubscriber<FileDownLoad>(mLogger) {
						@Override
						public void onNext(FileDownLoad bean){
                            int progress = bean.progress;
                            String path = bean.filePath;
                            // One int carries both states and percentages: the negative
                            // DownloadService constants mean paused or finished, and any other
                            // value, e.g. 42, becomes the progress bar position.
                            switch (progress) {
								case DownloadService.STUTAS_PAUSE:
									preview_progressbar_hint.setText("文件已暂停下载");
									break;
								case DownloadService.STUTAS_FINISHED:
									isFinished = true;
									preview_progressbar_layout.setVisibility(View.GONE);
									preview_open_layout.setVisibility(View.VISIBLE);
									if(!TextUtils.isEmpty(path))
										downFile = new File(path);
									break;
								default:
									preview_progressbar_hint.setText("文件正在下载");
									preview_progressbar.setProgress(progress);
									break;
                            }
						}
					});
		}
	}

	private void startDownLoad(String url, String name) {
		// The URL and name go under DownloadService's own extra keys, which is where its
		// onHandleIntent reads them.
		Intent myIntent = new Intent(this, DownloadService.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		myIntent.putExtra(DownloadService.DOWNLOAD_URL, url);
		myIntent.putExtra(DownloadService.DOWNLOAD_FILE_NAME, name);
		startService(myIntent);
	}


	@Override
	protected void setupActivityComponent(MainApplicationComponent appComponent) {
		appComponent.inject(this);
	}

	private Subscription mSubscription;

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Unsubscribing keeps later bus events from reaching this destroyed screen's views, and
		// stopping the service triggers its onDestroy, which cancels the running task.
		if(mSubscription != null && !mSubscription.isUnsubscribed())
			mSubscription.unsubscribe();
		Intent myIntent = new Intent(this, DownloadService.class);
		stopService(myIntent);
	}

	@Override
	public void onBackPressed(){
		// While unfinished, back shows a confirmation dialog; a true answer sets isFinished and
		// calls onBackPressed again, which then takes the else branch and closes the screen, while
		// a false answer leaves it open.
		if(!isFinished){
			Rx.confirmationDialog(getSupportFragmentManager(), getString(R.string.get_file_no_success))
					.subscribeOn(AndroidSchedulers.mainThread())
					.subscribe(new SimpleSubscriber<Boolean>(mLogger){
						@Override
						public void onNext(Boolean aBoolean) {
							if(aBoolean){
								isFinished = true;
								onBackPressed();
							}
						}
					});

		}else{
			super.onBackPressed();
		}
	}

	@OnClick(R.id.preview_btn_open_doc)
	void setPreview_btn_open_doc() {
		try {
			// With no downloaded file recorded, tapping the button reveals the invalid layout
			// instead of opening anything.
			if(downFile == null)
				preview_invalid_layout.setVisibility(View.VISIBLE);
			else {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				// The MIME type lets the system choose a viewer; if no app matches, startActivity
				// throws ActivityNotFoundException, which the catch turns into a toast.
				String type = FileUtils.getMimeType(downFile);
				intent.setDataAndType(Uri.fromFile(downFile), type);
				startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "无法找到打开该文件的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
