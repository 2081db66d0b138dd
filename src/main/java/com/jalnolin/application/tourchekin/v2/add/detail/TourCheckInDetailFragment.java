/*
 * Shows one check-in record taken from the host activity's intent, collects up to four photo keys,
 * a remark and an optional SMS phone number, and submits them. Picking a photo runs ImageSelector,
 * then onActivityResult, then UCrop, then presenter.handleCropResult; addImageKey appends keys to
 * the shared photos list that the grid adapter reads directly. On submit the record is either
 * handed back through the activity result when CHECK_IN_CURRENT_NOT_SAVE is set, or sent via
 * presenter.checkIn, whose outcome reaches setSucc. onViewCreated must run first, because it fills
 * tourCheckIn, the cached intent and the adapter used by later callbacks.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.MarqueeTextView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class TourCheckInDetailFragment extends MvpFragment<TourCheckInDetailView, TourCheckInDetailPresenter>  implements TourCheckInDetailView {

    public final static Logger mLogger = Logger.getLogger(TourCheckInDetailFragment.class);

    /**
     * Result extra holding the submitted create_date, in seconds since the epoch.
     */
    public final static String CHECK_IN_TIME = "check_in_hms";

    /**
     * Result extra with the normalized phone number, put only on the no-save path; it is empty
     * when the SMS box is unchecked.
     */
    public final static String CHECK_IN_PHONE = "check_in_phone";

    public final static String CHECK_IN_YMD = "check_in_ymd";

    public final static String CHECK_IN_LOCATION = "check_in_location";

    /**
     * Parcelable TourChecKInAdd read from the host intent in initData and written back, updated,
     * on the no-save path.
     */
    public final static String CHECK_IN_ADD_DATA = "check_in_add_data";

    /**
     * Boolean on the host intent; when true, setSubmit returns the record to the caller instead of
     * calling presenter.checkIn.
     */
    public final static String CHECK_IN_CURRENT_NOT_SAVE = "check_in_current_save";

    /**
     * When false or absent, the station label shows a fixed placeholder text instead of
     * station_name.
     */
    public static final String CHECK_IN_IS_STATION = "hasSataion";

    /**
     * Result extras set only when the SMS checkbox is still checked at success time.
     */
    public static final String SEND_SMS_STATE = "send_sms_state";

    public static final String HAS_SMS = "has_sms";

    public static final String KEY_LAT = "key_lat";

    public static final String KEY_LON = "key_lon";

    public static final String KEY_MEMBER = "key_member";

    public static final String KEY_MEMBER_NAME = "key_member_name";

    public static final String KEY_STATION = "key_station";

    public static final String KEY_STATION_NAME = "key_station_name";

    public static final String KEY_TEAM = "key_team";

    public static final String KEY_TEAM_NAME = "key_team_name";

    @BindView(R.id.text_check_in_time)
    TextView text_check_in_time;

    @BindView(R.id.text_check_in_station)
    TextView text_check_in_station;

    @BindView(R.id.text_check_in_address)
    MarqueeTextView text_check_in_address;

    @BindView(R.id.edit_text_remark)
    EditText edit_text_remark;

    @BindView(R.id.check_in_photos)
    GridView iv_check_photo;

    @BindView(R.id.checkin_checkbox)
    CheckBox checkBox;

    @BindView(R.id.linear_phone)
    RelativeLayout linearPhone;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.img_contact)
    ImageView imgContact;

    @BindView(R.id.tv_phone_explain)
    TextView tvPhoneName;

    /**
     * Image keys in display order; the adapter, the image browser and setSubmit all read this
     * list, and the browser result replaces it.
     */
    List<String> photos = new ArrayList<>();

    /**
     * Filled from the intent in onViewCreated and mutated in place by setSubmit; null if the extra
     * was missing.
     */
    TourChecKInAdd tourCheckIn = null;

    Intent intent;

    private TourCheckInPhotosAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_tour_check_in_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        tourCheckIn = initData();
        if (!intent.getBooleanExtra(CHECK_IN_IS_STATION, false))
            text_check_in_station.setText("附近无电站");
        else
            text_check_in_station.setText(tourCheckIn.station_name);
        text_check_in_address.setText(tourCheckIn.address);
        // The shown time is taken when the view is created, while create_date is stamped only at
        // submit, so the two can differ.
        text_check_in_time.setText(Utils.currentDateTimeString());
        adapter = new TourCheckInPhotosAdapter();
        iv_check_photo.setAdapter(adapter);
        iv_check_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tag of "camera" opens the picker; any other tag opens the browser at the
                // tapped position with delete enabled.
                if ("camera".equals(view.getTag().toString())) {
                    startChooseCoverImage();
                } else {
                    Intent browsingIntent = new Intent(getContext(), ImageDetailsActivity.class);
                    browsingIntent.putExtra("IMAGE_CURR_PAGE", position);
                    browsingIntent.putExtra("IMAGE_SHOW_DELETE", true);
                    // The cast holds because photos starts as an ArrayList and the browser result
                    // comes from getStringArrayListExtra, which returns one.
                    browsingIntent.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList<String>) photos);
                    startActivityForResult(browsingIntent, RequestCodes.IMAGE_BROWSING);
                }
            }
        });

        // The presenter's SMS flag follows the checkbox; checking shows only the phone row, while
        // unchecking also hides the contact name that setPhoneNumber revealed.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.setSendSms(isChecked);
                if (checkBox.isChecked())
                    linearPhone.setVisibility(View.VISIBLE);
                else{
                    linearPhone.setVisibility(View.GONE);
                    tvPhoneName.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.img_contact)
    protected void imgContact(){
        presenter.imgContactClick(getActivity());
    }

    /**
     * Caches the host activity's intent and returns its CHECK_IN_ADD_DATA parcel, or null when
     * that extra is absent.
     */
    TourChecKInAdd initData() {
        TourCheckIn tourCheckIn = new TourCheckIn();
        intent = getActivity().getIntent();
        TourChecKInAdd tourCheckInAdd = intent.getParcelableExtra(CHECK_IN_ADD_DATA);
        return tourCheckInAdd;
    }

    @Override
    @NonNull
    public TourCheckInDetailPresenter createPresenter() {
        // Requires the host to be a TourCheckInDetailActivity whose component is already set;
        // otherwise the cast or the component access fails.
        return ((TourCheckInDetailActivity) getActivity()).component.presenter();
    }

    public static TourCheckInDetailFragment newInstance() {
        return new TourCheckInDetailFragment();
    }

    private void startChooseCoverImage() {
        // Storage read permission is asked first and a denial does nothing; the selector opens
        // only if some activity can handle image capture, otherwise a no-camera toast is shown.
        RxPermissions.getInstance(getContext()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean st) {
                if (st) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                .titleTextColor(getResources().getColor(R.color.white))
                                .singleSelect()
                                .showCamera()
                                .build();

                        ImageSelector.open(TourCheckInDetailFragment.this, imageConfig);   // 开启图片选择器
                    } else {
                        Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are routed by request code: crop result, selector result, browser result, then
        // contact pick.
        if (requestCode == (UCrop.REQUEST_CROP)) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    presenter.handleCropResult(data);
                } catch (IOException e) {
                    mLogger.error("", e);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable throwable = UCrop.getError(data);
                mLogger.error("", throwable);
                Toast.makeText(getContext(), "不支持的文件类型", Toast.LENGTH_SHORT).show();

            }
        } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first path is used, matching singleSelect; when pathToUri returns null the
            // code falls back to a plain file URI.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            Uri mUri = Utils.pathToUri(getActivity(), pathList.get(0));
            if (mUri == null) {
                mUri = Uri.fromFile(new File(pathList.get(0)));
            }
            startCropActivity(mUri);
        } else if (requestCode == RequestCodes.IMAGE_BROWSING && resultCode == Activity.RESULT_OK) {
            List<String> keys = data.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST");
            // The browser's final list replaces photos wholesale, so deletions made there show in
            // the grid after the refresh.
            if (photos != null) {
                photos = keys;
                adapter.notifyDataSetChanged();
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_CHECKIN){
            // The contact screen returns name and number, which fill the phone row.
            String phonenum = data.getStringExtra("phone_number");
            String name = data.getStringExtra("contact_name");
            setPhoneNumber(name,phonenum);
        }
    }

    private void startCropActivity(@NonNull Uri uri) {

        // Every crop writes to the same cache file, overwriting the previous output; the result is
        // capped at 600 by 800 pixels.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), ".png")));
        uCrop.withMaxResultSize(600, 800);
        uCrop.start(getContext(), this);
    }

    @Override
    public void addImageKey(String m_ImageKey) {
        // Null or empty keys are ignored so no blank cell is added to the grid.
        if (!TextUtils.isEmpty(m_ImageKey)) {
            photos.add(m_ImageKey);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSnackbar(@StringRes int redId) {
        // The station label serves only as an anchor view for finding a parent to show the
        // snackbar in.
        Snackbar.make(text_check_in_station, getString(redId), Snackbar.LENGTH_SHORT).show();
    }


    @Override
    public void setSucc(boolean succ, Boolean smsSuccess) {
        if (succ) {
            Intent intent = new Intent();
            intent.putExtra(CHECK_IN_TIME, tourCheckIn.create_date);
            if (checkBox.isChecked()){
                intent.putExtra(HAS_SMS,true);
                intent.putExtra(SEND_SMS_STATE,smsSuccess);
            }
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            Toast.makeText(getContext(), R.string.location_upload_failure, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setSuccHalfSmsFaild(Boolean aBoolean) {
    }

    @Override
    public void setIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }


    /**
     * Called with the picked contact; shows the name label that unchecking the SMS box hides
     * again.
     */
    public void setPhoneNumber(String phoneName,String phoneNumber) {
        tvPhoneName.setVisibility(View.VISIBLE);
        tvPhoneName.setText(phoneName);
        editPhone.setText(phoneNumber);
    }



    @OnClick(R.id.btn_submit)
    void setSubmit() {

        String phone = "";
        // An invalid number stops the whole submission with a toast; with the box unchecked, phone
        // stays empty.
        if (checkBox.isChecked()) {
            if (!Utils.isMobile(editPhone.getText().toString())) {
                Toast.makeText(getContext(), "手机号码不正确,请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }else
                phone = Utils.parsePhoneNumber(editPhone.getText().toString());
                presenter.mSubmitClick(true, Utils.parsePhoneNumber(editPhone.getText().toString()));

        }

        // Keys are joined with commas and no trailing comma: [a, b, c] gives "a,b,c", and an empty
        // list gives an empty string.
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < photos.size(); i++) {
            if (i == photos.size()-1){
                buffer.append(photos.get(i));
                break;
            }
            buffer.append(photos.get(i));
            buffer.append(",");
        }
        tourCheckIn.imgurl = buffer.toString();
        tourCheckIn.remark = edit_text_remark.getText().toString();
        // Seconds since the epoch; setSucc later returns this value as CHECK_IN_TIME.
        tourCheckIn.create_date = Calendar.getInstance().getTimeInMillis() / 1000;
        // When set, phone and record are written into the activity's own intent and returned as
        // its result, and no presenter call is made.
        if (getActivity().getIntent().getBooleanExtra(CHECK_IN_CURRENT_NOT_SAVE,false)){
            Intent intent = getActivity().getIntent();
            intent.putExtra(CHECK_IN_PHONE,phone);
            intent.putExtra(CHECK_IN_ADD_DATA,tourCheckIn);
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }else
            presenter.checkIn(tourCheckIn);
    }






    /**
     * Grid of the photos followed by one trailing add cell while fewer than four photos exist.
     */
    class TourCheckInPhotosAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());

        @Override
        public int getCount() {
            // Example: 2 photos give 3 cells, the last being the add button; 4 photos give 4 cells
            // and no add button.
            return photos.size() != 4 ?
                    photos.size() + 1 : 4;
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A fresh view is inflated on every call and convertView is ignored, so each row gets
            // a new holder.
            View view = mLayoutInflater.inflate(R.layout.adapter_defect_image, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            // position equals photos.size() only for the trailing add cell.
            if (position == photos.size()) {
                //添加照片按钮
                holder.photo_image.setTag("camera");
                holder.photo_image.setBackground(ActivityCompat.getDrawable(getContext(),R.drawable.add_pic));
                if (position == 4) {
                    holder.photo_image.setVisibility(View.GONE);
                } else {
                    holder.photo_image.setVisibility(View.VISIBLE);
                }

            } else {
                holder.photo_image.setTag(photos.get(position));
                String keysString = photos.get(position);
                // Loads the key through the presenter's qiniuService at 200 by 200 with gray
                // placeholder and error colors.
                presenter.qiniuService().loadImage(keysString,holder.photo_image,200,200, R.color.gray, R.color.gray);
            }
            return view;
        }

        /**
         * Holds the single image view of a grid cell and attaches itself to the row as its tag.
         */
        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                itemView.setTag(this);
            }
        }
    }

}
