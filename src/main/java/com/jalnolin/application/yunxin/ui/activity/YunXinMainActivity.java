package com.jalnolin.application.yunxin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.yunxin.ui.YunXinCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * IM main screen after login: the account logged in and its unread message count.
 */
public class YunXinMainActivity extends AppCompatActivity {

    /**
     * @param extras extras to pass on (for example from a notification), or null
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, YunXinMainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a main screen already in the task is reused and the
        // screens above it close, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_xin_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.remote_assistance);
        }
    }

    /**
     * Filled on every resume, not in onCreate, so the unread count is current again after
     * returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TextView account = (TextView) findViewById(R.id.yunxin_main_account);
        TextView unread = (TextView) findViewById(R.id.yunxin_main_unread);
        account.setText(getString(R.string.yunxin_account, YunXinCache.getAccount()));
        unread.setText(getString(R.string.yunxin_unread, NIMClient.getService(MsgService.class).getTotalUnreadCount()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes this screen and does not open a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
