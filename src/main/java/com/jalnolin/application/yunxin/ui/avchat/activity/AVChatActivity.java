package com.jalnolin.application.yunxin.ui.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.yunxin.ui.avchat.AVChatProfile;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Incoming audio/video call: shows who calls; hanging up closes it. While it is shown the app
 * counts as in a call.
 */
public class AVChatActivity extends AppCompatActivity {

    private static final String KEY_CALL_DATA = "KEY_CALL_DATA";
    private static final String KEY_SOURCE = "source";

    public static void launch(Context context, AVChatData config, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        // NEW_TASK lets launch be called with a non-activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_CALL_DATA, config);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        // Set here and cleared in onDestroy, so the in-call flag covers exactly the lifetime of
        // this screen.
        AVChatProfile.getInstance().setAVChatting(true);
        AVChatData data = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_DATA);
        TextView caller = (TextView) findViewById(R.id.avchat_caller);
        // Without call data the caller shows as empty text instead of failing.
        caller.setText(getString(R.string.avchat_incoming, data == null ? "" : data.getAccount()));
        findViewById(R.id.avchat_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        AVChatProfile.getInstance().setAVChatting(false);
        super.onDestroy();
    }
}
