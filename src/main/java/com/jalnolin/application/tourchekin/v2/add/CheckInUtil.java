/*
 * Shows a one-off dialog confirming a check-in. It inflates the check_in_dialog layout and fills
 * the time, address, result heading and optional SMS line. It then sizes the content to a fixed
 * width and closes the dialog when the acknowledge text is tapped.
 */
package com.jalnolin.application.tourchekin.v2.add;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.utils.Utils;

/**
 * 默认的打卡dialog
 */
public class CheckInUtil {
    public static void showCheckInDialog(Context mActivity, String address, Boolean isSendSmSSuccess, long time, boolean mIsTrack, int mCheckInState, boolean isSendSms) {
        View decorView = View.inflate(mActivity, R.layout.check_in_dialog, null);
        TextView tv_chekin_success = (TextView) decorView.findViewById(R.id.tv_chekin_success);
        TextView tvSms = (TextView) decorView.findViewById(R.id.tv_sms);
        TextView tvTime = (TextView) decorView.findViewById(R.id.tv_time);
        TextView tvKnow = (TextView) decorView.findViewById(R.id.tv_know);
        TextView tvLocation = (TextView) decorView.findViewById(R.id.tv_location);

        tvTime.setText(TimeUtils.formatDateToHms(time));

        tvLocation.setText(address);
        // Track mode takes precedence over mCheckInState; otherwise only state 1 selects the
        // check-on text, and any other value, for example 0 or 2, selects the check-off text.
        if (mIsTrack) {
            tv_chekin_success.setText(R.string.tourcheck_track_check_success);
        } else if (mCheckInState == 1) {
            tv_chekin_success.setText(R.string.tourcheckinactivity_check_on_success);
        } else {
            tv_chekin_success.setText(R.string.tourcheckinactivity_check_off_success);
        }
        // isSendSmSSuccess is read only when isSendSms is true; otherwise the SMS line is hidden
        // with GONE, so it takes no space in the layout.
        if(isSendSms){
            if(isSendSmSSuccess){
                tvSms.setText(R.string.tourcheckinPresenter_send_sms_success);
            }else {
                tvSms.setText(R.string.tourcheckinPresenter_send_sms_fail);
            }
            tvSms.setVisibility(View.VISIBLE);
        }else {
            tvSms.setVisibility(View.GONE);
        }

        // A fixed width of 240 dp converted to pixels with the map SDK's context, independent of
        // the real screen width.
        int screenWidth = (int) Utils.convertDpToPixel(240, BMapManager.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        decorView.setLayoutParams(params);

        final Dialog dialog = new Dialog(mActivity);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉Dialog的标题栏
        dialog.setContentView(decorView, params);
        dialog.show();

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
