/*
 * Drives a form for registering a new defect record or, when the launching intent asks for edit
 * mode, editing or deleting an existing one. Choices flow station, then object type, device, part
 * and description: a tap asks the presenter for a list, the presenter answers through a set…
 * callback that shows a list dialog, and each pick writes ids into the shared DefectBean while
 * resetting every choice that depends on it to -1. Station, user, contact and image pickers are
 * separate activities whose results all return through onActivityResult, keyed by request code.
 * Submit runs checkedItme, then initDate, then presenter.addDefect; addSuccess optionally sends an
 * SMS before leaving through skipToManager. The same screen also handles QR scans that bind a node
 * to a station.
 */
package com.jalnolin.application.defect.add;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.codinguser.android.contactpicker.ContactsPickerActivity;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.DefectManagerActivity;
import com.jalnolin.application.defect.SysUserPicker.UserByHandActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.station.stationlist.StationListActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.app.imageselector.utils.FileUtils;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DefectDesc;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DeviceDetail;
import com.jalnolin.common.model.Device_part;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.PhotoGridView;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zxing.activity.ScannerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * MVP view: the presenter field comes from createPresenter, and the presenter reports back through
 * the DefectAddView methods overridden here.
 */
public class DefectAddFragment extends MvpFragment<DefectAddView, DefectAddPresenter> implements DefectAddView {

    /**
     * Shared logger handed to every SimpleSubscriber in this class.
     */
    public static final Logger mLogger = Logger.getLogger(DefectAddFragment.class);
    public static final int MODEL_BINDING = 1002;
    /**
     * Chooses how the scan branch of onActivityResult reads a QR payload: MODEL_BINDING expects a
     * node-binding code, MODEL_DEFECT_LOG expects an object type and id.
     */
    public static int SCAN_MODEL_VALUE = MODEL_BINDING;
    /**
     * Object-type id meaning the defect belongs to the station itself rather than to a device;
     * picking it in setDefectType hides the device row.
     */
    public static int DEFECT_TYPE_STATION = 1;
    public static final int MODEL_DEFECT_LOG = 1001;
    public static final int MODEL_DEFECT_ADD = 10003;
    public static final int MODEL_DEFECT_EDIT = 10004;

    /**
     * Intent extra keys; DEFECT_ID carries the new defect's id back to the caller in skipToManager
     * when the form was opened for a fixed station.
     */
    public final static String DEFECT_ID = "defect_id";
    public final static String STATION_NAME = "station_name";
    public final static String STATION_ID = "station_id";
    public final static String MODEL_ADD_WITH_STATION = "MODEL_ADD_WITH_STATION";
    public final static String MODEL_DEFECT = "MODEL_DEFECT";
    /**
     * Static, so one value is shared by every instance; onViewCreated overwrites it from the
     * intent, and setCurrUser reads it to decide whether to overwrite the user fields.
     */
    public static int MODEL_DEFECT_MODE = MODEL_DEFECT_ADD;

    @BindView(R.id.toolbar)
    Toolbar add_defect_toolbar;
    @BindView(R.id.defect_substation)
    TextItemViewLeft defect_substation;
    @BindView(R.id.defect_dev)
    TextItemViewLeft defect_dev;
    @BindView(R.id.defect_part)
    TextItemViewLeft defect_part;
    @BindView(R.id.defect_desc)
    TextItemViewLeft defect_desc;
    @BindView(R.id.defect_degree)
    RadioGroup defect_degree;
    @BindView(R.id.defect_type)
    TextItemViewLeft defect_type;
    @BindView(R.id.defect_source)
    TextItemViewLeft defect_source;
    @BindView(R.id.defect_find_date)
    TextView defect_find_date;
    @BindView(R.id.defect_find_time)
    TextView defect_find_time;
    @BindView(R.id.defect_find_user)
    TextItemViewLeft defect_find_user;
    @BindView(R.id.defect_reg_date)
    TextView defect_reg_date;
    @BindView(R.id.defect_reg_time)
    TextView defect_reg_time;
    @BindView(R.id.defect_reg_user)
    TextItemViewLeft defect_reg_user;
    @BindView(R.id.defect_other_message)
    EditText defect_other_message;
    @BindView(R.id.defect_photos)
    PhotoGridView defect_photos;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.edit_layout)
    LinearLayout edit_layout;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.del)
    TextView del;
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
     * The record being built or edited; the validation and picker guards treat -1 in station,
     * obj_id, obj_type, part, info and source as "not chosen".
     */
    DefectBean defect = new DefectBean();

    DefectPhotosAdapter adapter;
    /**
     * Created on the first tap and then reused; finding and registration each keep their own
     * options and callback, so each picker reopens at its own stored time.
     */
    private SublimeOptions findOptions;
    private SublimeOptions regOptions;
    private FindSublimePicker dateFindPicker;
    private RegSublimePicker dateRegPicker;

    /**
     * Device subtype passed to presenter.getDefectPart: -1 until a device is chosen, 0 for a
     * station-level defect, otherwise the picked device's subtype.
     */
    private long subtype = -1;

    /**
     * True when the launching intent fixed the station; skipToManager then returns a result
     * instead of opening the manager screen.
     */
    private boolean withStation = false;

    private File tempFile;

    /**
     * Keys of attached photos in grid order; the adapter and the image selector cap them at four,
     * and initDate joins them into defect.photos.
     */
    List<String> photos = new ArrayList<>();

    /**
     * Node number from a binding QR scan, kept across the StationListActivity round trip so the
     * GET_STATION_ID result can bind it.
     */
    int mNode;
    /**
     * Station chosen for binding or passed in the intent; bindingSuccess later opens the station
     * page with these values.
     */
    long stationId;
    String stationName;
    /**
     * Captured by checkedItme when the SMS box is ticked, then read by sendSim after the defect
     * has been added.
     */
    private String phoneNumber;

    @NonNull
    @Override
    public DefectAddPresenter createPresenter() {
        // The host must be a DefectAddActivity; the cast fails for any other activity.
        return ((DefectAddActivity) getActivity()).component.DefectAddPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_defect_add, container, false);
        // Binding here, before the view is returned, means every @BindView field is set by the
        // time onViewCreated runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        // Mode defaults to add when the extra is missing.
        MODEL_DEFECT_MODE = intent.getIntExtra(MODEL_DEFECT, MODEL_DEFECT_ADD);
        setHasOptionsMenu(true);
        // In edit mode the scan menu is not inflated into the toolbar and the SMS checkbox stays
        // at its layout default.
        if (MODEL_DEFECT_MODE == MODEL_DEFECT_EDIT) {
            add_defect_toolbar.setTitle(R.string.defecedit);
        } else {
            add_defect_toolbar.inflateMenu(R.menu.fragment_add_defect);
            add_defect_toolbar.setTitle(R.string.defectregister);
            withStation = intent.getBooleanExtra(MODEL_ADD_WITH_STATION, false);
            // With a fixed station the row is locked, so the station cannot be changed and its
            // dependent choices are never reset.
            if (intent.getBooleanExtra(MODEL_ADD_WITH_STATION, false)) {
                // Chained assignment: defect.station and stationId both get the extra, or -1 if it
                // is absent.
                defect.station = stationId = intent.getLongExtra(STATION_ID, -1);
                defect.station_name = stationName = intent.getStringExtra(STATION_NAME);
                defect_substation.setShowArrow(false);
                defect_substation.setEnabled(false);
                defect_substation.setText(stationName);
            }
            checkBox.setVisibility(View.VISIBLE);
            // Unchecking also hides the contact name that setPhoneNumber may have shown.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkBox.isChecked()) {
                        linearPhone.setVisibility(View.VISIBLE);
                    } else {
                        linearPhone.setVisibility(View.GONE);
                        tvPhoneName.setVisibility(View.GONE);
                    }
                }
            });
        }
        adapter = new DefectPhotosAdapter();
        defect_photos.getGridView().setAdapter(adapter);
        // A "camera" tag opens the image selector; any other tile opens the image browser at its
        // position with delete enabled, and the edited key list comes back under IMAGE_BROWSING.
        defect_photos.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("camera".equals(view.getTag().toString())) {
                    startChooseCoverImage();
                } else {
                    Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                    intent.putExtra("IMAGE_CURR_PAGE", position);
                    intent.putExtra("IMAGE_SHOW_DELETE", true);
                    intent.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList<String>) photos);
                    startActivityForResult(intent, RequestCodes.IMAGE_BROWSING);
                }
            }
        });
        // Returns false for every item; the scan action starts the scanner activity with
        // MODEL_DEFECT_LOG as its SCAN_MODEL extra.
        add_defect_toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case android.R.id.home:
                        getActivity().onBackPressed();
                        break;
                    case R.id.action_scan:
                        IntentIntegrator.forSupportFragment(DefectAddFragment.this).
                                setOrientationLocked(true).
                                setCaptureActivity(ScannerActivity.class).
                                addExtra("SCAN_MODEL", MODEL_DEFECT_LOG).
                                initiateScan();
                        break;
                }
                return false;
            }
        });
        add_defect_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // When the intent names an object, the device is preselected: getDeviceDetail answers
        // through setDeviceInfo.
        String obj_type = getActivity().getIntent().getStringExtra("obj_type");
        String obj_id = getActivity().getIntent().getStringExtra("obj_id");
        if (!TextUtils.isEmpty(obj_id) && !TextUtils.isEmpty(obj_type))
            presenter.getDeviceDetail(obj_type, obj_id);

        // Maps the three radio buttons to levels 0, 1 and 2 and keeps the button text as the
        // display label; setDefectInfo's check() call fires this listener too.
        defect_degree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_degree_1) {
                    defect.level = 0;
                    defect.levelDisplay = ((RadioButton) group.findViewById(R.id.radio_degree_1)).getText().toString();
                } else if (checkedId == R.id.radio_degree_2) {
                    defect.level = 1;
                    defect.levelDisplay = ((RadioButton) group.findViewById(R.id.radio_degree_2)).getText().toString();
                } else if (checkedId == R.id.radio_degree_3) {
                    defect.level = 2;
                    defect.levelDisplay = ((RadioButton) group.findViewById(R.id.radio_degree_3)).getText().toString();
                }

            }
        });

        // Started only after every view and listener above is in place.
        presenter.start(getContext());
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        String now_data = TimeUtils.timeFormat(now, "yyyy.MM.dd");
        String now_time = TimeUtils.timeFormat(now, "HH:mm:ss");
        // The defect stores times in whole seconds while the text views show formatted
        // milliseconds; for example 90,500 ms is stored as 90.
        defect.reg_date = defect.find_date = now / 1000;
        defect_find_date.setText(now_data);
        defect_reg_date.setText(now_data);
        defect_find_time.setText(now_time);
        defect_reg_time.setText(now_time);
        // In edit mode the passed bean replaces the one filled above, including its times; if the
        // extra is missing, the form keeps the current-time defaults.
        if (MODEL_DEFECT_MODE == MODEL_DEFECT_EDIT) {
            edit_layout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            DefectBean d = (DefectBean) intent.getSerializableExtra("defectbean");
            if (d != null) {
                this.defect = d;
                setDefectInfo(defect);
            }
        } else {
            edit_layout.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Also inflates the same menu into the options menu, on top of the toolbar inflation done
        // in add mode.
        inflater.inflate(R.menu.fragment_add_defect, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public static DefectAddFragment newInstance() {
        return new DefectAddFragment();
    }

    /**
     * Copies free-form view content into the bean just before it is sent; status is always reset
     * to 0 here.
     */
    private void initDate() {
        defect.status = 0;
        defect.more_info = defect_other_message.getText().toString();
        // Station-level defects (obj_type 1) take their object name from the station row, all
        // others from the device row.
        if (defect.obj_type == 1) {
            defect.obj_name = defect_substation.getText().toString();
        } else {
            defect.obj_name = defect_dev.getText().toString();
        }
        // Joins keys with commas and no trailing comma: ["a","b","c"] gives "a,b,c", one key gives
        // "a", an empty list gives "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < photos.size(); i++) {
            if (i == photos.size() - 1) {
                buffer.append(photos.get(i));
                break;
            }
            buffer.append(photos.get(i));
            buffer.append(",");
        }
        defect.photos = buffer.toString();
    }

    /**
     * Checks the fields in a fixed order and reports only the first one missing, so the user fixes
     * one field at a time; returns true only when every check passes.
     */
    private boolean checkedItme() {

        boolean isCheck = false;
        if (defect.station == -1 || TextUtils.isEmpty(defect.station_name)) {
            Snackbar.make(defect_substation, "请选择电站", Snackbar.LENGTH_SHORT).show();
        } else if ((defect.obj_id == -1 || defect.obj_type == -1 || subtype == -1)
                && defect.obj_type != 1) {
            Snackbar.make(defect_substation, "请选择设备", Snackbar.LENGTH_SHORT).show();
        } else if (defect.part == -1) {
            Snackbar.make(defect_substation, "请选择缺陷部位", Snackbar.LENGTH_SHORT).show();
        } else if (defect.info == -1) {
            Snackbar.make(defect_substation, "请选择缺陷描述", Snackbar.LENGTH_SHORT).show();
        } else if (defect.source == -1) {
            Snackbar.make(defect_substation, "请选择发现来源", Snackbar.LENGTH_SHORT).show();
        } else if (0 == defect.find_date) {
            Snackbar.make(defect_substation, "请选择发现日期", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(defect.find_username)) {
            Snackbar.make(defect_substation, "请选择发现人", Snackbar.LENGTH_SHORT).show();
        } else if (defect.reg_user == 0 || TextUtils.isEmpty(defect.reg_username)) {
            Snackbar.make(defect_substation, "请选择登记人", Snackbar.LENGTH_SHORT).show();
        } else {
            isCheck = true;
            // The phone number is read and validated only when the SMS box is ticked; a bad number
            // turns an otherwise valid form back into a failure.
            if (checkBox.isChecked()) {
                phoneNumber = editPhone.getText().toString();
                if (!Utils.isMobile(phoneNumber)) {
                    Snackbar.make(defect_substation, R.string.input_phone_error_reset, Snackbar.LENGTH_SHORT).show();
                    isCheck = false;
                }
            }
        }
        return isCheck;
    }

    @Override
    public void setDefectPart(List<Device_part> AllList) {
        // A null or empty list shows a snackbar instead of a dialog.
        if (AllList != null && AllList.size() != 0) {
            Rx.listDialog(getContext(), "选择缺陷部位", AllList).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                        @Override
                        public void onNext(DialogItem defectCommBean) {
                            // A new part invalidates the description, because the description list
                            // is fetched per part in set_defect_desc.
                            defect.part = defectCommBean.id;
                            defect_part.setText(defectCommBean.name);
                            defect_desc.setText("请选择(必填)");
                            defect.info = -1;
                        }
                    });
        } else {
            Snackbar.make(defect_substation, "未获取到缺陷部位信息", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setDefectDescribe(List<DefectDesc> AllList) {
        if (AllList != null && AllList.size() != 0) {
            Rx.listDialog(getContext(), "选择缺陷描述", AllList).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                        @Override
                        public void onNext(DialogItem defectCommBean) {
                            // The dialog item id is narrowed to int for defect.info.
                            defect.info = (int) defectCommBean.id;
                            defect_desc.setText(defectCommBean.name);
                        }
                    });
        } else {
            Snackbar.make(defect_substation, "未获取到缺陷描述信息", Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void setDefectType(List<DialogItem> typeList) {
        if (typeList != null && typeList.size() != 0) {
            Rx.listDialog(getContext(), "选择缺陷设备类型", typeList).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                        @Override
                        public void onNext(DialogItem defectCommBean) {
                            // Changing the type resets device, part and description, since each of
                            // those lists depends on the type.
                            defect.obj_type = defectCommBean.id;
                            defect_type.setText(defectCommBean.name);
                            defect_dev.setText("请选择(必填)");
                            defect_part.setText("请选择(必填)");
                            defect_desc.setText("请选择(必填)");
                            defect.part = -1;
                            defect.info = -1;
                            // For the station type, the station itself becomes the object: obj_id
                            // takes the station id and subtype becomes 0, which lets checkedItme
                            // and set_device_part proceed without a device.
                            if (defect.obj_type == DEFECT_TYPE_STATION) {
                                defect_dev.setVisibility(View.GONE);
                                subtype = 0;
                                defect.obj_id = defect.station;
                                defect.obj_type = 1;
                            } else {
                                defect_dev.setVisibility(View.VISIBLE);
                                subtype = -1;
                            }
                        }
                    });
        } else {
            Snackbar.make(defect_substation, "未获取到类型信息", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setDevList(List<DefectCommBean> devList) {
        if (devList != null && devList.size() != 0) {
            Rx.listDialog(getContext(), "选择设备", devList).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                        @Override
                        public void onNext(DialogItem dialogItem) {
                            // The items came from devList, so the cast back to DefectCommBean is
                            // what exposes the subtype used later for part lookup.
                            DefectCommBean defectCommBean = (DefectCommBean) dialogItem;
                            defect_dev.setText(defectCommBean.name);
                            defect.obj_id = defectCommBean.id;
                            defect.obj_name = defectCommBean.name;
                            // Picking a device sets the subtype that getDefectPart needs and
                            // clears the part and description that belonged to the previous
                            // device.
                            subtype = defectCommBean.subtype;
                            defect_part.setText("请选择(必填)");
                            defect_desc.setText("请选择(必填)");
                            defect.part = -1;
                            defect.info = -1;
                        }
                    });
        } else {
            Snackbar.make(defect_substation, "未获取到设备信息", Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void setCurrUser(SysUser user) {
        // Only in add mode are finder and registrar both defaulted to the current user; an edited
        // record keeps the users it was loaded with.
        if (MODEL_DEFECT_MODE != MODEL_DEFECT_EDIT) {
            defect.reg_user = (int) user.id;
            defect.find_user = (int) user.id;
            defect.reg_username = user.name;
            defect.find_username = user.name;
            defect_reg_user.setText(defect.reg_username);
            defect_find_user.setText(defect.find_username);
        }

    }

    @Override
    public void setEidtDefect(Boolean isEdit) {
        if (isEdit) {
            Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
            // On success, the display strings are refreshed from the views so the caller can show
            // the edited record without reloading it.
            defect.partDisplay = defect_part.getText().toString();
            defect.infoDisplay = defect_desc.getText().toString();
            defect.sourceDisplay = defect_source.getText().toString();
            defect.objTypeDisplay = defect_type.getText().toString();
            defect.findDateDisplay = defect_find_date.getText().toString();
            defect.findTimeDisplay = defect_find_time.getText().toString();
            defect.regDateDisplay = defect_reg_date.getText().toString();
            defect.regTimeDisplay = defect_reg_time.getText().toString();
            // Only a record list of exactly two entries is updated: entry 0 gets the finder and
            // find time, entry 1 the registrar and registration time; any other size is left as it
            // was.
            if (defect.records.size() == 2) {
                defect.records.get(0).update_date = String.valueOf(defect.find_date);
                defect.records.get(0).update_username = defect.find_username;
                defect.records.get(0).update_user = defect.find_user;
                defect.records.get(1).update_date = String.valueOf(defect.reg_date);
                defect.records.get(1).update_username = defect.reg_username;
                defect.records.get(1).update_user = defect.reg_user;
            }
            // The updated bean goes back to the caller under "date", with change set to true.
            Intent intent = new Intent().putExtra("date", defect)
                    .putExtra("change", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            Snackbar.make(defect_substation, "修改失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setDelDefect() {
        // A deleted defect has no id to report, so -1 is passed.
        skipToManager(-1);
    }

    /**
     * Fills the form from a loaded record using its stored display strings rather than looking the
     * ids up again.
     */
    public void setDefectInfo(DefectBean defect) {
        if (defect.photos != null && !TextUtils.isEmpty(defect.photos)) {
            // Keys are split on commas and passed through addImageKey, which drops empty segments:
            // "a,,b" adds a and b.
            String[] key = defect.photos.split(",");
            for (int i = 0; i < key.length; i++) {
                addImageKey(key[i]);
            }
            adapter.notifyDataSetChanged();
        }
        defect_substation.setText(defect.station_name);
        long type = defect.obj_type;

        defect_type.setText(defect.objTypeDisplay);
        if (type == 1) {
            defect_dev.setVisibility(View.GONE);
        } else {
            defect_dev.setVisibility(View.VISIBLE);
            defect_dev.setText(defect.obj_name);
        }
        defect_part.setText(defect.partDisplay);
        defect_desc.setText(defect.infoDisplay);
        // A level outside 0–2 leaves the radio group unchecked.
        switch ((int) defect.level) {
            case 0:
                defect_degree.check(R.id.radio_degree_1);
                break;
            case 1:
                defect_degree.check(R.id.radio_degree_2);
                break;
            case 2:
                defect_degree.check(R.id.radio_degree_3);
                break;
        }
        defect_other_message.setText(defect.more_info);
        defect_source.setText(defect.sourceDisplay);
        defect_find_user.setText(defect.find_username);
        defect_reg_user.setText(defect.reg_username);
        defect_find_date.setText(defect.findDateDisplay);
        defect_find_time.setText(defect.findTimeDisplay);
        defect_reg_date.setText(defect.regDateDisplay);
        defect_reg_time.setText(defect.regTimeDisplay);
    }

    @Override
    public void setDefectSource(List<DefectCommBean> AllList) {
        if (AllList != null && AllList.size() != 0) {
            Rx.listDialog(getContext(), "选择缺陷来源", AllList).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                        @Override
                        public void onNext(DialogItem defectCommBean) {
                            // The source id later decides which finder picker set_find_user opens.
                            defect.source = defectCommBean.id;
                            defect_source.setText(defectCommBean.name);
                        }
                    });
        } else {
            Snackbar.make(defect_substation, "未获取到来源信息", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSnackbar(@StringRes int message) {
        Snackbar.make(defect_substation, getString(message), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void addImageKey(String key) {
        // Empty keys are ignored; each accepted key refreshes the grid at once.
        if (!TextUtils.isEmpty(key)) {
            photos.add(key);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addSuccess(boolean isSucs, final DefectJs id) {
        if (isSucs) {
            // With the SMS box ticked, sendSim navigates once the send finishes; otherwise the
            // success message shows and the screen leaves straight away.
            if (checkBox.isChecked()) {
                sendSim(id);
            } else {
                showSnackbar(R.string.save_success);
                skipToManager(id.id);
            }
        } else {
            showSnackbar(R.string.submit_false);
        }
    }

    @OnClick(R.id.img_contact)
    protected void imgContact() {
        // Request code 10030 is the one matched by the last check in onActivityResult.
        Intent contactPickIntent = new Intent(getActivity(), ContactsPickerActivity.class);
        contactPickIntent.putExtra("CONTACT_PICK_FLAG", 1001);
        startActivityForResult(contactPickIntent, 10030);
    }

    private void sendSim(final DefectJs defectJs) {
        String text;
        // Station-level defects leave out the object name. With station S, part P, description D
        // and note N, the text is "【S】P D N"; for a device named V it is "【S】V P D N".
        if (defectJs.obj_type == 1) {
            text = defect_part.getText().toString() + " " + defect_desc.getText().toString()
                    + " " + defectJs.more_info;
        } else {
            text = defectJs.obj_name + " " + defect_part.getText().toString() + " " +
                    defect_desc.getText().toString() + " " + defectJs.more_info;
        }
        final String message = String.format(Locale.US, "【%s】%s", defect.station_name, text);

        // Sent on the io scheduler to the number captured in checkedItme; the result is handled on
        // the main thread.
        presenter.sendSmsTemplate(phoneNumber, String.format(Locale.US, "【%s】%s", defect.station_name,
                text)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                // The snackbar reports whether the SMS was sent, but the defect was saved either
                // way, so both branches go on to navigate.
                if (aBoolean) {
                    Snackbar.make(defect_substation, R.string.save_success_sms_send_success,
                            Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(defect_substation, R.string.save_success_sms_send_fail,
                            Snackbar.LENGTH_SHORT).show();
                }
                // The one-second timer lets the snackbar appear before skipToManager finishes the
                // activity.
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Long>(mLogger) {
                            @Override
                            public void onNext(Long aLong) {
                                skipToManager(defectJs.id);
                            }
                        });
            }
        });


    }

    private void skipToManager(long id){
        // With a fixed station, the launching intent is returned as the result with the defect id
        // added; otherwise the manager screen is started with change=true and this activity
        // finishes.
        if (withStation) {
            Intent intent = getActivity().getIntent();
            intent.putExtra(DEFECT_ID, id);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), DefectManagerActivity.class);
            intent.putExtra("change", true);
            startActivity(intent);
            getActivity().finish();
        }
    }


    @Override
    public void setDeviceInfo(DeviceDetail deviceInfo) {
        // The station name is always shown; the ids and the device fields change only when the
        // detail carries an object name.
        if (deviceInfo != null) {
            defect_substation.setText(deviceInfo.getStation_name());
            if(deviceInfo.getObj_name()!=null){
                defect_type.setText(deviceInfo.getType_name());
                defect_dev.setText(deviceInfo.getObj_name());
                defect.obj_id = deviceInfo.getObj_id();
                defect.station = deviceInfo.getStation();
                defect.station_name = deviceInfo.getStation_name();
                defect.obj_type = deviceInfo.getObj_type();
                defect.obj_name = deviceInfo.getObj_name();
                subtype = deviceInfo.getSubtype();
            }

        }
    }


    @Override
    public FragmentManager getFragmanger() {
        // Child manager of this fragment, handed to the presenter.
        return getChildFragmentManager();
    }


    @OnClick(R.id.defect_substation)
    void set_substation() {
        // Results come back under REQUEST_CODE_PICKER_STATION, which resets every choice that
        // depends on the station.
        Intent intent = new Intent(getActivity(), StationPickActivity2.class);
        intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_USER_COMPANY);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

    @OnClick(R.id.defect_type)
    void set_type() {
        // The presenter answers through setDefectType.
        presenter.getDefectType();
    }

    @OnClick(R.id.defect_dev)
    void set_device() {
        // A station and then a type must be chosen first; the device list is fetched for that type
        // within that station and arrives in setDevList.
        if (defect.station == -1 || TextUtils.isEmpty(defect.station_name)) {
            Snackbar.make(defect_substation, "请先选择电站", Snackbar.LENGTH_SHORT).show();
        } else if (defect.obj_type == -1) {
            Snackbar.make(defect_substation, "请先选择缺陷设备类型", Snackbar.LENGTH_SHORT).show();
        } else {
            presenter.getDevListByType(defect.obj_type, defect.station);
        }

    }

    @OnClick(R.id.defect_part)
    void set_device_part() {
        // Blocks only when both obj_id and obj_type are -1; with either one set, the part lookup
        // proceeds with the current type and subtype.
        if (defect.obj_id == -1 && defect.obj_type == -1) {
            Snackbar.make(defect_substation, "请先选择设备", Snackbar.LENGTH_SHORT).show();
        } else {
            presenter.getDefectPart(defect.obj_type, subtype);
        }
    }

    @OnClick(R.id.defect_desc)
    void set_defect_desc() {
        if (defect.part == -1) {
            Snackbar.make(defect_substation, "请先选择缺陷部位", Snackbar.LENGTH_SHORT).show();
        } else {
            // The description list depends on the chosen part and arrives through
            // setDefectDescribe.
            presenter.getDefectDescribe(defect.part);
        }
    }

    @OnClick(R.id.defect_source)
    void set_defect_source() {
        presenter.getDefectSource();
    }

    @OnClick(R.id.defect_find_date)
    void set_defect_find_date() {
        // Options enable both the date and time pages and are reused on later taps.
        if (findOptions == null) {
            findOptions = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar startCalendar = Calendar.getInstance();
        // The stored seconds are converted back to milliseconds so the picker opens on the current
        // value.
        startCalendar.setTimeInMillis(defect.find_date * 1000);
        findOptions.setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setDateParams(startCalendar).setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (dateFindPicker == null)
            dateFindPicker = new FindSublimePicker();
        // The picker is shown through the fragment manager, not the child manager; its result
        // arrives in FindSublimePicker.
        SublimePickerFragment.show(getFragmentManager(), findOptions, dateFindPicker);
    }

    @OnClick(R.id.defect_reg_date)
    void set_reg_date() {
        if (regOptions == null) {
            regOptions = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(defect.reg_date * 1000);
        regOptions.setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setDateParams(startCalendar).setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (dateRegPicker == null)
            dateRegPicker = new RegSublimePicker();
        SublimePickerFragment.show(getFragmentManager(), regOptions, dateRegPicker);
    }

    @OnClick(R.id.defect_find_time)
    void set_defect_find_time() {
        if (findOptions == null) {
            findOptions = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(defect.find_date * 1000);
        // Same options and callback as the find-date tap, but the picker opens on the time page.
        findOptions.setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setPickerToShow(SublimeOptions.Picker.TIME_PICKER).setDateParams(startCalendar);
        if (dateFindPicker == null)
            dateFindPicker = new FindSublimePicker();
        SublimePickerFragment.show(getFragmentManager(), findOptions, dateFindPicker);
    }

    @OnClick(R.id.defect_reg_time)
    void set_reg_time() {
        if (regOptions == null) {
            regOptions = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(defect.reg_date * 1000);
        regOptions.setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setDateParams(startCalendar).setPickerToShow(SublimeOptions.Picker.TIME_PICKER);
        if (dateRegPicker == null)
            dateRegPicker = new RegSublimePicker();
        SublimePickerFragment.show(getFragmentManager(), regOptions, dateRegPicker);
    }

    /**
     * Applies a picked find date and time; onCancelled does nothing, so cancelling keeps the
     * previous value.
     */
    class FindSublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            // The picked hour and minute replace those of the selected day, and seconds are
            // zeroed: a pick of 14:05 displays as 14:05:00 and is stored in seconds.
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 00);
            defect.find_date = startDate.getTimeInMillis() / 1000;
            defect_find_date.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "yyyy.MM.dd"));
            defect_find_time.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "HH:mm:ss"));
        }
    }

    /**
     * Registration counterpart of FindSublimePicker, writing defect.reg_date and its two text
     * views.
     */
    class RegSublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 00);
            defect.reg_date = startDate.getTimeInMillis() / 1000;
            defect_reg_date.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "yyyy.MM.dd"));
            defect_reg_time.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "HH:mm:ss"));
        }
    }

    @OnClick(R.id.defect_find_user)
    void set_find_user() {
        // A source id above 1 opens free-text entry prefilled with the current finder name; 1 or
        // below opens the single-user picker. Both return under the same request code with a
        // member_list_bean list.
        if (defect.source > 1) {
            Intent intent = new Intent(getContext(), UserByHandActivity.class);
            intent.putExtra("NAME", defect_find_user.getText().toString());
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_FIND_USER);
        } else {
            Intent intent = new Intent(getContext(), UserPickerActivity.class);
            intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_SINGLE_PICKER);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_FIND_USER);
        }
    }

    @OnClick(R.id.defect_reg_user)
    void set_reg_user() {
        Intent intent = new Intent(getContext(), UserPickerActivity.class);
        intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_SINGLE_PICKER);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_REG_USER);
    }

    @OnClick(R.id.submit)
    void setSubmit() {
        // The order matters: validation first, then initDate copies the note, object name and
        // photos into the bean, then the add call, whose outcome arrives in addSuccess.
        if (checkedItme()) {
            initDate();
            presenter.addDefect(defect);
        }
    }

    @OnClick(R.id.save)
    void save() {
        // Edit mode sends the bean without running checkedItme; the result arrives in
        // setEidtDefect.
        initDate();
        presenter.editDefect(defect);
    }

    @OnClick(R.id.del)
    void del() {
        // Deletion needs confirmation; the presenter is given only the defect id, and its answer
        // arrives in setDelDefect.
        Rx.confirmationDialog(getChildFragmentManager(), "是否确认删除？").
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            initDate();
                            presenter.detele(defect.id);
                        }
                    }
                });
    }

    private void startChooseCoverImage() {
        // Nothing happens if storage permission is refused.
        RxPermissions.getInstance(getContext()).
                request(Manifest.permission.READ_EXTERNAL_STORAGE).
                subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The selector opens only when some app can handle an image capture
                            // intent; otherwise a no-camera toast is shown.
                            if (it.resolveActivity(getActivity().getPackageManager()) != null) {

                                ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader()).
                                        titleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary)).
                                        titleSubmitTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary)).
                                        titleTextColor(ContextCompat.getColor(getContext(), R.color.white)).
                                        mutiSelect().
                                        mutiSelectMaxSize(4 - photos.size()).
                                        showCamera().
                                        build();
                                ImageSelector.open(DefectAddFragment.this, imageConfig);
                            } else {
                                Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }

    /**
     * Dispatches on request code through one else-if chain; the contact result is checked in a
     * separate if afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == UCrop.REQUEST_CROP) {
                // Only crop errors are acted on here; the error is logged and the user is told the
                // file type is unsupported.
                if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    mLogger.error("", cropError);
                    Toast.makeText(getContext(), "不支持的文件类型", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
                // The picked image is compressed first, then handed to the presenter; an
                // IOException from that step is only logged.
                FileUtils.compressFile(data, getActivity())
                        .subscribe(new SimpleSubscriber<File>(mLogger) {
                            @Override
                            public void onNext(File file) {
                                try {
                                    presenter.handleCropResult(file);
                                } catch (IOException e) {
                                    mLogger.debug(e);
                                }
                            }
                        });
            }
            else if (resultCode == Activity.RESULT_OK && requestCode == 49374) {
                IntentResult result2 = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                String qr_code = data.getStringExtra("qr_code");
                mLogger.error("qr_code==" + qr_code);
                if (result2 != null && qr_code == null) {
                    if (result2.getContents() != null) {
                        String mQrCode = result2.getContents();
                        mLogger.error("mQrCode==" + mQrCode);
                        // The payload is split on commas. Binding requires exactly four parts,
                        // "FR", "1", "1000" and a node number: "FR,1,1000,42" calls
                        // query_node(42), and a non-numeric last part shows binding_7.
                        String[] mData = mQrCode.split(",");
                        mLogger.error(mData.length);
                        if (SCAN_MODEL_VALUE == MODEL_BINDING) {
                            if (mData.length == 4 && "FR".equals(mData[0])
                                    && "1".equals(mData[1]) && "1000".equals(mData[2])) {
                                try {
                                    presenter.query_node(Integer.parseInt(mData[3]));
                                } catch (NumberFormatException ex) {
                                    Toast.makeText(getContext(),
                                            getString(R.string.dialog_qr_binding_7),
                                            Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getContext(),
                                        getString(R.string.dialog_qr_binding_4),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        else if(SCAN_MODEL_VALUE == MODEL_DEFECT_LOG){
                            if("1000".equals(mData[2])){
                                Toast.makeText(getContext(),getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                                return;
                            }
                            String obj_type = mData[2];
                            String obj_id =  mData[3];
                            if (!TextUtils.isEmpty(obj_id) && !TextUtils.isEmpty(obj_type)) {
                                try {
                                    presenter.getDeviceDetail(obj_type, obj_id);
                                } catch (NumberFormatException ex) {
                                    Toast.makeText(getContext(),
                                            getString(R.string.dialog_qr_binding_7),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                } else if (qr_code != null) {
                    // The scanner's own code is only checked against the binding format; any other
                    // payload is ignored without a message.
                    String[] mData = qr_code.split(",");
                    if (mData.length == 4 && "FR".equals(mData[0])
                            && "1".equals(mData[1]) && "1000".equals(mData[2])) {
                        try {
                            int code = Integer.parseInt(mData[3]);
                            presenter.query_node(code);
                        } catch (Exception ex) {
                            Toast.makeText(getContext(),
                                    getString(R.string.dialog_qr_binding_7),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(),
                            getString(R.string.dialog_qr_binding_4),
                            Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.GET_STATION_ID) {
                stationName = data.getStringExtra("name");
                stationId = data.getLongExtra("substation_info_id", 0);
                String sBindingFormat = this.getResources().getString(R.string.dialog_qr_binding_1);
                final String sBindingMessage = String.format(sBindingFormat, mNode, stationName);

                presenter.getStationOfCompany().subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                            @Override
                            public void onNext(List<Station> stations) {
                                if (stations != null) {
                                    final Station mStation = new Station();
                                    mStation.id = stationId;
                                    mStation.name = stationName;
                                    // The node is bound only if the chosen station is among the
                                    // company's stations, and only after confirmation; otherwise a
                                    // non-cancelable dialog finishes the activity on either its
                                    // item or its OK button.
                                    if (stations.contains(mStation)) {
                                        Rx.confirmationDialog(getActivity()
                                                .getSupportFragmentManager(), sBindingMessage).
                                                subscribe(new Action1<Boolean>() {
                                                    @Override
                                                    public void call(Boolean aBoolean) {
                                                        if (aBoolean) {
                                                            presenter.rel_node_station(mNode, stationId);
                                                        }
                                                    }
                                                });
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                                                R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                                        builder.setItems(new String[]{getString(R.string.no_share_manager_station_permission,
                                                mStation)}, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                getActivity().finish();
                                            }
                                        }).
                                                setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        getActivity().finish();
                                                    }
                                                })
                                                .setCancelable(false).
                                                show();
                                    }
                                }
                            }
                        });

            }
            else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
                Station station = data.getParcelableExtra("SELECTED_STATION");
                if (station == null) {
                    Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                } else {
                    // A new station invalidates type, device, part and description, so all of them
                    // return to -1 and their rows to the placeholder text.
                    defect.station = station.id;
                    defect.station_name = station.name;
                    defect_substation.setText(defect.station_name);
                    defect_type.setText("请选择(必填)");
                    defect_dev.setText("请选择(必填)");
                    defect_part.setText("请选择(必填)");
                    defect_desc.setText("请选择(必填)");
                    defect.obj_id = -1;
                    defect.obj_type = -1;
                    defect.obj_name = "";
                    defect.part = -1;
                    defect.info = -1;
                    subtype = -1;
                }

            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_FIND_USER) {
                // Only the first user in the returned list is used; a null or empty list leaves
                // the finder unchanged.
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                if (sysUser != null && sysUser.size() != 0) {
                    defect_find_user.setText(sysUser.get(0).name);
                    defect.find_user = (int) sysUser.get(0).id;
                    defect.find_username = sysUser.get(0).name;
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_REG_USER) {
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                if (sysUser != null && sysUser.size() != 0) {
                    defect_reg_user.setText(sysUser.get(0).name);
                    defect.reg_user = (int) sysUser.get(0).id;
                    defect.reg_username = sysUser.get(0).name;
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.IMAGE_BROWSING){
                if (resultCode == Activity.RESULT_OK) {
                    // The browser's final key list replaces the local list, which drops any photos
                    // deleted there.
                    List<String> keys = data.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST");
                    if (photos != null) {
                        photos = keys;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Checked separately from the chain above; fills the phone field from the picked
            // contact.
            if (resultCode == Activity.RESULT_OK && requestCode == 10030) {
                String phone = data.getStringExtra("phone_number");
                String name = data.getStringExtra("contact_name");
                setPhoneNumber(name, phone);

            }
        }catch (NullPointerException e){

            e.printStackTrace();
        }

    }
    /**
     * Shows the contact's name and fills the phone field; the number is validated only at submit
     * time.
     */
    public void setPhoneNumber(String name, String phoneNumber) {
        tvPhoneName.setVisibility(View.VISIBLE);
        tvPhoneName.setText(name);
        editPhone.setText(phoneNumber);
    }

    /**
     * Crops into a file named ".png" in the cache directory, capped at 600 by 800; crop errors
     * come back under UCrop.REQUEST_CROP.
     */
    private void startCropActivity(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(),
                ".png")));
        uCrop.withMaxResultSize(600, 800);
        uCrop.start(getContext(), this);
    }

    @Override
    public void skipStation(long substation, String station_name) {
        // Announces the station, then opens its page 2000 ms later through setIntentStationInfo.
        String sBindingFormat = this.getResources().getString(R.string.dialog_qr_binding_3);
        String sBindingMessage = String.format(sBindingFormat, station_name);
        Toast.makeText(getContext(), sBindingMessage,
                Toast.LENGTH_SHORT).show();
        add_defect_toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIntentStationInfo(substation, station_name);
            }
        }, 2000);
    }

    @Override
    public void bindingStationNode(final int node) {
        // The node is stored before the dialog so the GET_STATION_ID result can bind it;
        // confirming opens the station list.
        mNode = node;
        Rx.confirmationDialog(getActivity().getSupportFragmentManager(),
                getString(R.string.dialog_qr_binding_2)).
                subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            setIntentStationList();
                        }
                    }
                });
    }
    /**
     * Reached only through the 2000 ms postDelayed calls in skipStation and bindingSuccess.
     */
    private void setIntentStationInfo(long substation, String station_name) {
        // Runs two seconds after the toast: the user may have left the screen by then.
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent(getContext(), StationActivityV2.class);
        intent.putExtra("name", station_name);
        intent.putExtra("substation_info_id", substation);
        startActivity(intent);
    }

    private void setIntentStationList() {
        Intent intent = new Intent(getContext(), StationListActivity.class);
        // The chosen station comes back under GET_STATION_ID.
        startActivityForResult(intent, RequestCodes.GET_STATION_ID);
    }

    @Override
    public void bindingSuccess(boolean success) {
        if (success) {
            Toast.makeText(getContext(),
                    getString(R.string.dialog_qr_binding_5),
                    Toast.LENGTH_SHORT).show();
            add_defect_toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the stationId and stationName stored by the GET_STATION_ID result.
                    setIntentStationInfo(stationId, stationName);
                }
            }, 2000);
        } else {
            Toast.makeText(getContext(),
                    getString(R.string.dialog_qr_binding_6),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setDefaultStation(Station station) {
        // Only the row text and stationId change; checkedItme reads defect.station, which this
        // leaves as it was.
        defect_substation.setText(station.name);
        stationId = station.id;
    }

    @Override
    public void setDefaultSource(DefectCommBean temBean) {
        defect_source.setText(temBean.name);
        // Sets the id that checkedItme requires and that set_find_user uses to choose between
        // pickers.
        defect.source = temBean.id;
    }

    /**
     * Grid of photo tiles plus one add tile, never more than four cells in all.
     */
    class DefectPhotosAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;

        public DefectPhotosAdapter() {
            mLayoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // With fewer than four photos an add tile is appended: 0 photos gives 1 cell, 3 give
            // 4, and 4 give 4 with no add tile.
            return photos.size() == 4 ? 4 : photos.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item; tiles are told apart by their tags instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            ViewHolder holder = new ViewHolder(v);
            // The cell just after the last photo is the add tile, tagged "camera".
            if (position == photos.size()) {
                holder.photo_image.setTag("camera");
                holder.photo_image.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.add_pic));
                if (position == 4) {
                    holder.photo_image.setVisibility(View.GONE);
                } else {
                    holder.photo_image.setVisibility(View.VISIBLE);
                }
            } else {
                // Photo tiles are tagged with their key and loaded through the presenter's image
                // service at 65 dp square, with gray shown before and on failure.
                holder.photo_image.setTag(photos.get(position));
                String fileKey = photos.get(position);
                presenter.qiniuService().
                        loadImage(fileKey, holder.photo_image, (int) Utils.convertDpToPixel(65, getContext()),
                                (int) Utils.convertDpToPixel(65, getContext()), R.color.gray, R.color.gray);

            }
            return v;
        }

        /**
         * Attaches itself to the row view as its tag; it holds only the image view.
         */
        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View view) {
                photo_image = (ImageView) view.findViewById(R.id.photo_image);
                view.setTag(this);
            }
        }
    }
}
