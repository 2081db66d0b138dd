/*
 * Shows one maintenance or log record passed in through the launching intent: who, date, time,
 * content and an optional image. onCreateImpl does its work only when a user session has started.
 * It sets the layout, copies the six string extras into fields and titles the action bar, and then
 * initView copies those fields into the bound views. The image view first gets a local drawable,
 * and a remote image is requested from the injected QiniuService only when an image key was
 * passed.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnolin.application.R;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class DeviceMaintenanceItemActivity extends BaseUserActivity {
    @BindView(R.id.iv_maintenance_item)
    ImageView ivMaintenanceItem;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ymd)
    TextView tvYmd;
    @BindView(R.id.tv_hms)
    TextView tvHms;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String content;
    private String ymd;
    private String hms;
    private String usr_name;
    private String imageUrl;
    private String dev_his_log_type;

    private ActionBar actionBar;

    @Inject
    QiniuService mQiniuService;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        userComponent.inject(this);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a session nothing is set up, so the views and the record fields stay unset.
        if (isUserSessionStarted()) {
            setContentView(R.layout.fragment_device_maintenance_item);
            Intent intent = getIntent();
            // A missing extra comes back as null, and these keys must match the ones the launching
            // code puts into the intent.
            dev_his_log_type = intent.getStringExtra("recyeName");
            content = intent.getStringExtra("recyleRecord");
            ymd = intent.getStringExtra("ymd");
            hms = intent.getStringExtra("hms");
            usr_name = intent.getStringExtra("corder_name");
            imageUrl = intent.getStringExtra("image_key");
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // Only null selects the resource title; an empty string still gets the literal log
                // title.
                if (dev_his_log_type != null) {
                    actionBar.setTitle("日志详情");
                } else {
                    actionBar.setTitle(R.string.title_activity_device_maintenance_item);
                }
            }
            initView();
        }
    }

    @Override
    protected void onSetupActionBar() {
    }

    private void initView() {
        Picasso.with(this).load(R.drawable.maintenance).into(ivMaintenanceItem);
        tvName.setText(usr_name);
        tvYmd.setText(ymd);
        tvHms.setText(hms);
        tvContent.setText(content);
        // isEmpty covers both a null key and an empty one, so neither starts a remote load.
        if (!TextUtils.isEmpty(imageUrl)) {
            mQiniuService.loadImage(imageUrl, ivMaintenanceItem);
        }
    }
}
