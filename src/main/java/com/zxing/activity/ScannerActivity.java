/*
 * Runs a barcode scanner screen for a signed-in user. A CaptureManager drives the layout's
 * DecoratedBarcodeView and receives this activity's lifecycle callbacks. A three-button radio
 * group picks the scan mode, starting from the SCAN_MODEL intent extra, and each change is copied
 * into static SCAN_MODEL_VALUE fields of several fragments, which is how those fragments learn the
 * mode. A permission check for the current company runs off the main thread and decides whether
 * the binding option appears and which button starts checked. Users can also toggle the torch or
 * type an ID that is returned as the activity result instead of a scan.
 */
package com.zxing.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.add.DefectAddFragment;
import com.jalnolin.application.inspections.stationrecord.InspectionRecordDetailsFragmentKt;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScannerActivity extends BaseUserActivity implements DecoratedBarcodeView.TorchListener {
    /**
     * Mode codes shared with the fragments through their SCAN_MODEL_VALUE fields; the extras below
     * carry them in, and each radio button maps to one of them.
     */
    public static final int MODEL_DEFECT_LOG = 1001;
    public static final int MODEL_BINDING = 1002;
    public static final int MODEL_DEVICE_INFO = 1003;
    public static final String SCAN_MODEL = "SCAN_MODEL";
    public static final String SHOW_BINDING = "SHOW_BINDING";
    public static final String SHOW_DEVICE_INFO_TITLE = "SHOW_BINDING";
    @Inject
    PermissionsController mPermissionsController;
    /**
     * Mode requested by the caller. onCreateV overwrites this from the intent, defaulting to
     * MODEL_BINDING, and the permission callback reads it to choose the checked button.
     */
    public int SCAN_MODEL_VALUE = MODEL_DEVICE_INFO;
    @Inject
    UserCompanyManager mUserCompanyManager;
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private TextView switchFlashlightButton;
    private TextView input_by_hand;
    private RadioGroup radiogroup;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;

    @Override
    protected void onSetupActionBar() {

    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a session nothing is inflated and capture stays null, which is why the lifecycle
        // forwards below test for null.
        if (!isUserSessionStarted()) {
            return;
        }
        setContentView(R.layout.activity_custom_scanner);
        onCreateV(savedInstanceState);
    }

    @Override
    protected void onUserComponentSetup(final UserComponent userComponent) {
        // Fills the @Inject fields, which must be set before onCreateV subscribes through
        // mUserCompanyManager.
        userComponent.scannerActivity(this);
    }

    protected void onCreateV(Bundle savedInstanceState) {

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setTorchListener(this);
        switchFlashlightButton = (TextView) findViewById(R.id.switch_flashlight);
        input_by_hand = (TextView) findViewById(R.id.input_by_hand);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        radio1 = (RadioButton) findViewById(R.id.radio_1);
        radio2 = (RadioButton) findViewById(R.id.radio_2);
        radio3 = (RadioButton) findViewById(R.id.radio_3);
        // Manual entry starts hidden when the caller asks for device-info mode; the radio listener
        // shows it again only when binding is checked.
        if (getIntent().getIntExtra(SCAN_MODEL, -1) == MODEL_DEVICE_INFO) {
            input_by_hand.setVisibility(View.GONE);
        }
        String device_info = getIntent().getStringExtra(SHOW_BINDING);
        // The caller may relabel the third button through the SHOW_BINDING string extra; a missing
        // or empty value falls back to the device_info resource.
        radio3.setText(TextUtils.isEmpty(device_info) ? getString(R.string.device_info) : device_info);
        // Each checked change writes the same mode into every listed fragment's static field. It
        // also swaps the top icons so that only the selected button shows its highlighted variant,
        // and shows manual entry only for binding.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_1) {
                    MonitorControlFragment.SCAN_MODEL_VALUE = MODEL_BINDING;
                    OperationFragment.SCAN_MODEL_VALUE = MODEL_BINDING;
                    DefectAddFragment.SCAN_MODEL_VALUE = MODEL_BINDING;
                    InspectionRecordDetailsFragmentKt.SCAN_MODEL_VALUE = MODEL_BINDING;
                    input_by_hand.setVisibility(View.VISIBLE);
                    radio1.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_assetsmanageractivity1), null, null);
                    radio2.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_defectmanageractivity), null, null);
                    radio3.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_info), null, null);
                } else if (checkedId == R.id.radio_2) {
                    MonitorControlFragment.SCAN_MODEL_VALUE = MODEL_DEFECT_LOG;
                    OperationFragment.SCAN_MODEL_VALUE = MODEL_DEFECT_LOG;
                    DefectAddFragment.SCAN_MODEL_VALUE = MODEL_DEFECT_LOG;
                    InspectionRecordDetailsFragmentKt.SCAN_MODEL_VALUE = MODEL_DEFECT_LOG;
                    input_by_hand.setVisibility(View.GONE);
                    radio1.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_assetsmanageractivity), null, null);
                    radio2.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_defectmanageractivity1), null, null);
                    radio3.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_info), null, null);
                } else {
                    MonitorControlFragment.SCAN_MODEL_VALUE = MODEL_DEVICE_INFO;
                    OperationFragment.SCAN_MODEL_VALUE = MODEL_DEVICE_INFO;
                    InspectionRecordDetailsFragmentKt.SCAN_MODEL_VALUE = MODEL_DEVICE_INFO;
                    input_by_hand.setVisibility(View.GONE);
                    radio1.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_assetsmanageractivity), null, null);
                    radio2.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_defectmanageractivity), null, null);
                    radio3.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_info_select), null, null);
                }
            }
        });
        // On devices without a camera flash the torch toggle is never shown.
        if (!hasFlash()) {
            switchFlashlightButton.setVisibility(View.GONE);
        }
        // CaptureManager reads its scan options from the intent and any saved state, and decode()
        // then starts scanning.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // This default differs from the -1 used for the visibility test above. With no extra, the
        // mode counts as binding for choosing a button, yet manual entry stays visible.
        SCAN_MODEL_VALUE = getIntent().getIntExtra(SCAN_MODEL, MODEL_BINDING);
        // The company id is fetched on the io scheduler and flat-mapped into the canUpdateNodeData
        // permission stream. The result is observed on the main thread because the callback
        // changes views.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        return mPermissionsController.canUpdateNodeData(aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(final Boolean canBinding) {
                        // Example: mode MODEL_BINDING, permission true and the SHOW_BINDING
                        // boolean extra absent (default true) checks radio1. With permission
                        // false, the same request falls through to radio3. Checking a button fires
                        // the listener above, which pushes the mode to the fragments.
                        radio1.setVisibility(canBinding ? View.VISIBLE : View.GONE);
                        if (SCAN_MODEL_VALUE == MODEL_BINDING && canBinding && getIntent().getBooleanExtra(SHOW_BINDING, true)) {
                            radio1.setChecked(true);
                            radio3.setVisibility(View.VISIBLE);
                        } else if (SCAN_MODEL_VALUE == MODEL_DEFECT_LOG) {
                            radio2.setChecked(true);
                        } else {
                            radio3.setChecked(true);
                            radio3.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The capture manager's lifecycle is forwarded one-to-one. These calls are skipped when
        // onCreateV did not run and capture is null.
        if (capture != null) {
            capture.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (capture != null) {
            capture.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (capture != null) {
            capture.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets capture store its state so that initializeFromIntent in onCreateV can restore it
        // after recreation.
        super.onSaveInstanceState(outState);
        if (capture != null) {
            capture.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the scanner view first; only those it does not consume reach the
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Check if the device's camera has a Flashlight.
     *
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }


    public void switchFlashlight(View view) {
        // The button's current label stands for the torch state, so the text that onTorchOn and
        // onTorchOff set decides what the next tap does. The torch callbacks then update the
        // label.
        if (getString(R.string.turn_on_flashlight).equals(switchFlashlightButton.getText())) {
            barcodeScannerView.setTorchOn();
        } else {
            barcodeScannerView.setTorchOff();
        }
    }

    public void scanByHand(View view) {
        // The dialog's emitted text gets the fixed "FR,1,1000," prefix and is put under the
        // qr_code key. The activity then finishes with RESULT_OK, so the caller receives the typed
        // value without a scan.
        Observable<String> ob = Rx.inputDialog(getSupportFragmentManager(), "请输入云节点主机ID", "", "");
        ob.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Intent data = new Intent();
                data.putExtra("qr_code", "FR,1,1000," + s);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onTorchOn() {
        switchFlashlightButton.setText(R.string.turn_off_flashlight);
        Drawable top = ContextCompat.getDrawable(this, R.drawable.ic_light_turn_off);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        switchFlashlightButton.setCompoundDrawables(null, top, null, null);
    }

    @Override
    public void onTorchOff() {
        // Mirror of onTorchOn: restores the turn-on label and icon, which switchFlashlight
        // compares against on the next tap.
        switchFlashlightButton.setText(R.string.turn_on_flashlight);
        Drawable top = ContextCompat.getDrawable(this, R.drawable.ic_light_turn_on);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        switchFlashlightButton.setCompoundDrawables(null, top, null, null);
    }
}
