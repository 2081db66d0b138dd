/*
 * Shows a device's properties as a grouped RecyclerView list with Mosby's loading, content and
 * error states. onCreateView fetches the Dagger subcomponent from the host DeviceInfoActivity, and
 * createPresenter takes the presenter from that subcomponent. onViewCreated installs the adapter
 * and calls loadData, which passes the request to the presenter. The presenter answers with
 * setData plus showContent, or with showError. The adapter draws each row by field type: plain
 * text, a status dot, a colour swatch, a QR thumbnail with a popup, or an image thumbnail that
 * opens an image browser.
 */
package com.jalnolin.application.device.v2.properties;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.common.utils.DeviceHelper;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.QrPopupWindow;
import com.jalnolin.common.widget.TextItemView;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.zxing.utils.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class DevicePropertiesFragment extends MvpLceFragment<RecyclerView, List<DeviceHelper.DeviceProperty>,
        DevicePropertiesView, DevicePropertiesPresenter> implements DevicePropertiesView {

    /**
     * Set in onCreateView from the activity's component; createPresenter reads it, so it must be
     * assigned before the presenter is requested.
     */
    private DevicePropertiesComponent mDevicePropertiesComponent;

    /**
     * The list the adapter binds from, shared between fragment and adapter; it stays null until
     * the first non-null setData, and getItemCount turns that null into zero rows.
     */
    private List<DeviceHelper.DeviceProperty> mDeviceProperties;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host activity to be DeviceInfoActivity; any other host fails here
        // with ClassCastException.
        mDevicePropertiesComponent = ((DeviceInfoActivity) getActivity())
                .deviceInfoComponent().devicePropertiesComponent();
        return inflater.inflate(R.layout.fragment_device_properties, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first because Mosby's LCE fragment sets up contentView and the presenter
        // there, and the following lines use both.
        super.onViewCreated(view, savedInstanceState);
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        contentView.setAdapter(new DevicePropertiesAdapter());
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // When the list is empty, the presenter's Exception message becomes the displayed error
        // text through this method.
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public DevicePropertiesPresenter createPresenter() {
        // Depends on mDevicePropertiesComponent, so onCreateView must already have run; the
        // component returns a presenter built by its Dagger factory.
        return mDevicePropertiesComponent.presenter();
    }

    @Override
    public void setData(List<DeviceHelper.DeviceProperty> deviceProperties) {
        // A null list is ignored, so the rows already on screen stay as they were.
        if (deviceProperties != null) {
            DevicePropertiesAdapter adapter = (DevicePropertiesAdapter) contentView.getAdapter();
            adapter.setData(deviceProperties);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is not passed on, so every load shows the non-refresh loading state.
        presenter.loadData();
    }

    /**
     * One row layout serves every property: getItemViewType is not overridden, so
     * onCreateViewHolder always receives view type 0 and builds a VHolder.
     */
    private class DevicePropertiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int HEAD_ITEM = 1;
        public  static final  int TYPE_TITLE = 1;
        public static final int TYPE_CONTENT = 2;
        public static final int TYPE_HEAD_ITEM = 3;
        /**
         * QR bitmap built on the first QRCODE bind and kept for the adapter's lifetime; later
         * QRCODE binds reuse it without encoding again.
         */
        private  Bitmap qrImage;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_device_properties, parent, false);
            return new VHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is a valid index because getItemCount reported mDeviceProperties' size.
            final DeviceHelper.DeviceProperty item = mDeviceProperties.get(position);
            final VHolder vholder = (VHolder)holder;
            // show the group header only when the group changes from the previous row
            if (position == 0) {
                vholder.tv_group.setVisibility(View.VISIBLE);
                vholder.tv_group.setText(item.groupName);
            } else {
                // Example: group names [A, A, B] show a header on rows 0 and 2 and hide it on row
                // 1, because only row 2's group differs from the row above it.
                DeviceHelper.DeviceProperty lastItem = mDeviceProperties.get(position - 1);
                if (!lastItem.groupName.equals(item.groupName)) {
                    vholder.tv_group.setVisibility(View.VISIBLE);
                    vholder.tv_group.setText(item.groupName);
                } else {
                    vholder.tv_group.setVisibility(View.GONE);
                }
            }

            vholder.mTextView1.setText(item.name);
            // Views are recycled, so the drawable left by a BOOLEAN row and the click listener
            // left by a QRCODE or IMAGE row are cleared before any branch sets its own.
            vholder.mTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            vholder.linear_layout.setOnClickListener(null);
            // Each branch decides whether mTextView2 (text) or avatarImg (picture) is visible and
            // sets both, because a recycled row may last have shown another type.
            switch (item.type) {
                case NUMBER:
                case STRING:
                    vholder.avatarImg.setVisibility(View.GONE);
                    vholder.mTextView2.setVisibility(View.VISIBLE);
                    vholder.mTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    vholder.mTextView2.setText(item.value);
                    break;
                case BOOLEAN:
                    vholder.avatarImg.setVisibility(View.GONE);
                    vholder.mTextView2.setVisibility(View.VISIBLE);
                    vholder.mTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    vholder.mTextView2.setText("");
                    // Only "0" and "1" get a dot, green and red respectively; any other value
                    // leaves the text empty with no drawable.
                    switch (item.value) {
                        case "0":
                            vholder.mTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(),
                                    R.drawable.ic_circle_point_green), null);
                            break;
                        case "1":
                            vholder.mTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(),
                                    R.drawable.ic_circle_point_red), null);
                            break;
                        default:
                            break;
                    }
                    break;
                case COLOR:
                    vholder.avatarImg.setVisibility(View.VISIBLE);
                    vholder.mTextView2.setVisibility(View.GONE);
                    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; for example,
                    // "#FF0000" gives a red swatch.
                    vholder.avatarImg.setImageDrawable(new ColorDrawable(Color.parseColor(item.value)));
                    break;
                case QRCODE:
                    vholder.avatarImg.setVisibility(View.VISIBLE);
                    vholder.mTextView2.setVisibility(View.GONE);
                    // Encoded at 800 by 800 pixels; the same bitmap feeds both the thumbnail and
                    // the popup.
                    if(qrImage == null){
                        qrImage = QRCodeUtil.createQRImage(item.value,800,800,null,null);
                    }

                    // A new popup wrapping the shared bitmap is made on every bind, but it appears
                    // only when the row is tapped.
                    final QrPopupWindow qrPopupWindow = new QrPopupWindow(getContext(),qrImage);
                    // The type check skips the popup if the captured item is not a QR row.
                    vholder.linear_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(item.type  == DeviceHelper.FieldType.QRCODE){
                                qrPopupWindow.showCenterView(vholder.avatarImg);
                            }
                        }
                    });
                    vholder.avatarImg.setImageBitmap(qrImage);
                    break;
                case IMAGE:
                    vholder.avatarImg.setVisibility(View.VISIBLE);
                    vholder.mTextView2.setVisibility(View.GONE);
                    // With an empty value no image is loaded and no listener is set, so the
                    // previous image is cleared first.
                    vholder.avatarImg.setImageDrawable(null);
                    // The value holds comma-separated image keys; a null or empty value leaves the
                    // row with no picture and no tap action.
                    if(item.value != null && !item.value.isEmpty()) {
                        // Example: "a.jpg,b.jpg" yields keys [a.jpg, b.jpg]; a.jpg becomes the
                        // thumbnail, and a tap opens the image browser at index 0 with both keys.
                        final ArrayList<String> imageKeys = getImageKeys(item.value);
                        // Both size arguments are 24dp converted to pixels for the current
                        // display.
                        presenter.getQiNiu().loadImage(imageKeys.get(0), ((VHolder) holder).avatarImg,
                                (int) Utils.convertDpToPixel(24, getContext()), (int) Utils.convertDpToPixel(24, getContext()));
                        vholder.linear_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.type == DeviceHelper.FieldType.IMAGE) {
                                    ImageDetailsActivity.SkipToImageDetailsActivity(getContext(),0,imageKeys);
                                }
                            }
                        });
                    }
                    break;
                default:
                    // Types not handled above fall back to plain text, the same as STRING.
                    vholder.avatarImg.setVisibility(View.GONE);
                    vholder.mTextView2.setVisibility(View.VISIBLE);
                    vholder.mTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    vholder.mTextView2.setText(item.value);
                    break;

            }
        }

        @Override
        public int getItemCount() {
            // Zero rows until setData supplies a list, so onBindViewHolder never reads a null
            // list.
            return mDeviceProperties == null? 0 : mDeviceProperties.size();
        }

        void setData(List<DeviceHelper.DeviceProperty> data) {
            // Stores the caller's list reference without copying it; the full refresh rebinds
            // every row, which also recomputes the group headers.
            mDeviceProperties = data;
            notifyDataSetChanged();
        }

        /**
         * String.split drops trailing empty strings: "a,b," gives [a, b], while "a,,b" gives [a, ,
         * b] with an empty middle key; a null or empty value returns an empty list.
         */
        public ArrayList<String>getImageKeys(String value){
            ArrayList<String> imagKeys = new ArrayList<>();
            if(value!= null && !value.isEmpty()) {
                String[] split = value.split(",");
                for (String key : split) {
                    imagKeys.add(key);
                }
            }
            return imagKeys;
        }
    }

    /**
     * Row holder for item_device_properties, with its six views bound by ButterKnife.
     */
    class VHolder extends RecyclerView.ViewHolder {
        @BindView(android.R.id.text1)
        TextView mTextView1;
        @BindView(android.R.id.text2)
        TextView mTextView2;
        @BindView(R.id.arrow)
        ImageView mImageView;
        @BindView(R.id.avatar)
        ImageView avatarImg;
        @BindView(R.id.tv_group)
        TextView tv_group;
        @BindView(R.id.linear_layout)
        LinearLayout linear_layout;

        /**
         * Binds the views and hides the arrow once at creation; onBindViewHolder never touches
         * mImageView, so the arrow stays hidden when the row is recycled.
         */
        public VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for six TextItemView fields of a device summary row; binding fails unless itemView
     * contains all six ids.
     */
    class VieHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tiv_device_info_id)
        TextItemView tivDeviceInfoId;
        @BindView(R.id.tiv_device_name)
        TextItemView tivDeviceName;
        @BindView(R.id.tiv_device_type)
        TextItemView tivDeviceType;
        @BindView(R.id.tiv_device_status)
        TextItemView tivDeviceStatus;
        @BindView(R.id.tiv_voltage_level)
        TextItemView tivVoltageLevel;
        @BindView(R.id.tiv_container)
        TextItemView tivContainer;

        public VieHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
