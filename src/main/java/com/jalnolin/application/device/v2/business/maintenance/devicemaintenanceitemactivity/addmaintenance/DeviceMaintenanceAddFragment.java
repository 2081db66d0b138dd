/*
 * Shows a form for a new maintenance entry. The presenter supplies the type name through setData.
 * Tapping the photo asks for storage-read permission, then opens a single-select picker with a
 * camera option. The picker is opened on the host activity, so its result does not come back to
 * this fragment; the image reaches this screen later through setImage. Saving checks that the
 * trimmed text is not empty, then hands the text, the fragment manager, the activity and the
 * activity's maintenance device type to presenter.saveData. The presenter reports back through
 * toast and back.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * The new maintenance entry: its type, the text, and one optional photo picked, cropped by the
 * activity and uploaded by the presenter on save.
 */
public class DeviceMaintenanceAddFragment extends MvpLceFragment<LinearLayout, String, DeviceMaintenanceAddView, DeviceMaintenanceAddPresenter>
        implements DeviceMaintenanceAddView {
    /**
     * ID of the save item, which is added in code in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int MENU_SAVE = 1;

    private TextView mType;
    private EditText mContent;
    private ImageView mImage;
    private View mRemoveImage;

    public static DeviceMaintenanceAddFragment instance() {
        return new DeviceMaintenanceAddFragment();
    }

    @NonNull
    @Override
    public DeviceMaintenanceAddPresenter createPresenter() {
        return ((DeviceMaintenanceAddsActivity) getActivity()).getComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call, the fragment's onCreateOptionsMenu is never invoked and the save
        // action does not appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_device_maintenance_add, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mType = (TextView) view.findViewById(R.id.maintenance_type);
        mContent = (EditText) view.findViewById(R.id.maintenance_content);
        mImage = (ImageView) view.findViewById(R.id.maintenance_image);
        mRemoveImage = view.findViewById(R.id.maintenance_image_remove);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
            }
        });
        mRemoveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the presenter's image first, then resets the placeholder and hides the
                // remove button. The button only reappears when setImage is called again.
                presenter.clearImage();
                mImage.setImageResource(R.drawable.ic_add_photo);
                mRemoveImage.setVisibility(View.GONE);
            }
        });
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.maintenance_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            // Trimming makes text that is only whitespace count as empty, so it is rejected with
            // the toast below.
            String text = mContent.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                toast(getString(R.string.maintenance_content_empty));
                // Returns true so the click counts as handled even though nothing was saved.
                return true;
            }
            // The device type comes from the host activity, so this cast requires
            // DeviceMaintenanceAddsActivity just as createPresenter does.
            presenter.saveData(text, getFragmentManager(), getActivity(),
                    ((DeviceMaintenanceAddsActivity) getActivity()).getDeviceTypeMaintain());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void chooseImage() {
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean granted) {
                        // If permission is refused, nothing happens and no message is shown.
                        if (granted) {
                            ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                    .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                    .titleTextColor(getResources().getColor(R.color.white))
                                    .singleSelect()
                                    .showCamera()
                                    .build();
                            // The picker is opened with the activity, so its result goes to the
                            // activity's onActivityResult, not to this fragment.
                            ImageSelector.open(getActivity(), imageConfig);
                        }
                    }
                });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(String typeName) {
        // A null name and the value "-1" both leave the type label empty.
        mType.setText(typeName == null || "-1".equals(typeName) ? "" : typeName);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData();
    }

    @Override
    public void setImage(Uri croppedFileUri) {
        mImage.setImageURI(croppedFileUri);
        // The remove button becomes visible only once an image has been set.
        mRemoveImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void back() {
        // RESULT_OK lets the activity that started this screen know that an entry was saved before
        // this screen closes.
        getActivity().setResult(android.app.Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
