/*
 * Binds each InfoList row to a title and a description, turning a description that has a phone
 * number into a tappable line. A tap asks for the CALL_PHONE permission through RxPermissions and,
 * only when it is granted, starts a direct call to that number; a denied request does nothing.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import org.apache.log4j.Logger;

public class CustomerInfoAdapter extends CommonAdapter<InfoList> {

    public CustomerInfoAdapter(Context context, int layoutId, List<InfoList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final InfoList item, final int position) {
        viewHolder.setText(R.id.tv_property_name, item.title);
        viewHolder.setText(R.id.text, item.desc);
        SpannableStringBuilder style = new SpannableStringBuilder(item.desc);
        // Both branches set the colour and this applies to recycled rows too. A row without a
        // phone has its click listener cleared, so a recycled row does not call.
        if (!TextUtils.isEmpty(item.phone)) {
            viewHolder.setTextColorRes(R.id.text, R.color.colorPrimary);
            viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read from the row's item when the tap happens, not when the
                    // row is bound.
                    final String phone = item.phone;
                    RxPermissions.getInstance(mContext).request(Manifest.permission.CALL_PHONE).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean grant) {
                            if (grant) {//申请的权限全部允许
                                // ACTION_CALL dials at once instead of opening the dialler, which
                                // is why the runtime permission is requested first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            });
        } else {
            viewHolder.setTextColorRes(R.id.text, R.color.text_color_black);
            viewHolder.setOnClickListener(R.id.text, null);
        }
    }

    /**
     * Instance initialisers run when the adapter is constructed, after the super constructor
     * returns, so this field being declared after convert does not matter for later clicks.
     */
    private Logger mLogger = Logger.getLogger(CustomerInfoAdapter.class);

    private boolean hasPhone = false;
    private int mPhoneLength = 0;

    /**
     * The long length is narrowed with a cast, so values beyond the int range wrap around.
     */
    public void setHasPhone(boolean hasPhone, long phoneLength) {
        this.hasPhone = hasPhone;
        mPhoneLength = (int) phoneLength;
    }
}
