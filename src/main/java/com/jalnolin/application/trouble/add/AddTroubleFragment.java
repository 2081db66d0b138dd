/*
 * Screen for entering a new trouble record, registering one from data passed in, or editing an
 * existing one. onViewCreated reads the TROUBLE_DETAILS intent extra and picks one ViewModel:
 * ViewAdd when it is absent, ViewEventAdd when its id is zero or less, and ViewModify when its id
 * is positive, which also shows the save and delete buttons. Every picker writes into the single
 * Trouble held by the presenter's Container. Choosing a station clears the object type, device and
 * description, and choosing an object type clears the device and description, so those fields are
 * always filled in that order. Submit and save run checkData, then getData, then a presenter call
 * on the io scheduler, handling the result on the main thread. A successful registration moves on
 * to the work-order builder, after an optional SMS. Photo keys live in the photos list, which
 * PhotosAdapter displays as a grid of up to four.
 */
package com.jalnolin.application.trouble.add;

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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalnolin.application.defect.SysUserPicker.UserByHandActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.add.DefectAddFragment;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.trouble.TroubleManagerActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.PointInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDesc;
import com.jalnolin.common.model.TroubleDetails;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.PhotoGridView;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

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
import rx.schedulers.Schedulers;

/**
 * 故障新增界面
 */


public class AddTroubleFragment extends MvpLceFragment<LinearLayout, Container, AddTroubleView, AddTroublePresenter>
        implements AddTroubleView, BaseActivity.BackPressedCallback {

    /**
     * Object-type value meaning the trouble concerns the station itself, not a device: when it is
     * set, obj_id and obj_name hold the station, and the SMS and work-order text leave out
     * obj_name.
     */
    public static final int OBJ_STATION = 1;//进入代表该对象是电站
    private final Logger mLogger = Logger.getLogger(AddTroubleFragment.class);
    /**
     * Intent extra key for the TroubleDetails read in onViewCreated; its presence and id select
     * the screen mode.
     */
    public static final String TROUBLE_DETAILS = "trouble_details";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.trouble_type)
    TextItemViewLeft troubleType;
    @BindView(R.id.trouble_substation)
    TextItemViewLeft troubleSubstation;
    @BindView(R.id.device_type)
    TextItemViewLeft deviceType;
    @BindView(R.id.device_dev)
    TextItemViewLeft deviceDev;
    @BindView(R.id.trouble_desc)
    TextItemViewLeft troubleDesc;
    @BindView(R.id.other_message)
    EditText otherMessage;
    @BindView(R.id.photos)
    PhotoGridView photosGrid;
    @BindView(R.id.source)
    TextItemViewLeft source;
    @BindView(R.id.defect_find_date)
    TextView defectFindDate;
    @BindView(R.id.defect_find_time)
    TextView defectFindTime;
    @BindView(R.id.defect_find_date_time_layout)
    LinearLayout defectFindDateTimeLayout;
    @BindView(R.id.defect_find_user)
    TextItemViewLeft defectFindUser;
    @BindView(R.id.defect_reg_date)
    TextView defectRegDate;
    @BindView(R.id.defect_reg_time)
    TextView defectRegTime;
    @BindView(R.id.defect_logged_date_time_layout)
    LinearLayout defectLoggedDateTimeLayout;
    @BindView(R.id.defect_reg_user)
    TextItemViewLeft defectRegUser;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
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
     * Picker options are built on the first date or time click and then reused; each click
     * re-seeds them from the trouble's current find or registration date.
     */
    private SublimeOptions findOptions;
    private SublimeOptions regOptions;
    /**
     * Callbacks are created once and reused; each one writes its own date field of the trouble.
     */
    private FindSublimePicker dateFindPicker;
    private RegSublimePicker dateRegPicker;

    private PhotosAdapter photosAdapter;
    /**
     * Subtype of the selected object: 0 when the object is the station, -1 while no device is
     * chosen, otherwise the chosen device's subtype.
     */
    private int subtype;
    /**
     * Shared with the presenter; its trouble field is the record that every picker edits and that
     * add, update and delete act on.
     */
    private Container mContainer;
    private ViewModel viewModel;
    private TroubleDetails troubleDetails;
    /**
     * Filled by checkData only when the SMS box is ticked and the number passes Utils.isMobile;
     * sendSim sends to this number.
     */
    private String phoneNumber = "";

    /**
     * Uploaded image keys in display order: addImageKey appends to it, the image browser's result
     * replaces it, PhotosAdapter draws it and getData joins it with commas.
     */
    List<String> photos = new ArrayList<>();


    public static Fragment newInstance() {
        return new AddTroubleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_add_trouble, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because everything below, including viewModel.initView(),
        // writes to the bound views.
        ButterKnife.bind(this, view);
        showLoading(false);
        // The container is fetched before the mode is chosen, so the registration and edit modes
        // can put the passed record into it.
        mContainer = presenter.getContainer();
        troubleDetails = (TroubleDetails) getActivity().getIntent().getSerializableExtra(TROUBLE_DETAILS);
        // Mode selection, for example: no extra leads to ViewAdd; an extra with id 0 leads to
        // ViewEventAdd; an extra with id 42 leads to ViewModify.
        if (troubleDetails == null) {
            //新增故障
            viewModel = new ViewAdd();
        } else if (troubleDetails.id <= 0) {
            //登记故障
            viewModel = new ViewEventAdd();
            // The passed record replaces the container's trouble, so registration starts from its
            // station, object and extra message.
            mContainer.trouble = troubleDetails;
        } else {
            mContainer.trouble = troubleDetails;
            //修改故障
            toolbar.setTitle(getString(R.string.trouble_info_edit));
            viewModel = new ViewModify();
            // In edit mode the submit button is hidden and the layout holding save and delete is
            // shown instead.
            submit.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        // The adapter must be set before viewModel.initView(), because ViewModify.initView() calls
        // addImageKey, which notifies photosAdapter.
        photosAdapter = new PhotosAdapter();
        photosGrid.getGridView().setAdapter(photosAdapter);
        photosGrid.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile carries the tag "camera" and starts image selection; any other tile
                // opens the browser at that position.
                if ("camera".equals(view.getTag().toString())) {
                    startChooseCoverImage();
                } else {
                    final Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                    // Pass the current image to be displayed
                    intent.putExtra("IMAGE_CURR_PAGE", position);
                    intent.putExtra("IMAGE_SHOW_DELETE", true);
                    // Pass the image keys
                    intent.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList<String>) photos);
                    startActivityForResult(intent, RequestCodes.IMAGE_BROWSING);
                }
            }
        });
        // Called after the grid and navigation listeners are set, so each mode fills a screen that
        // is already fully wired.
        viewModel.initView();
        showContent();
    }

    @Override
    public void showContent() {
        super.showContent();
        // The error and loading views are hidden explicitly as well, since this screen never goes
        // through the LCE loadData cycle.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @OnClick(R.id.trouble_substation)
    void modifySubstation(View v) {
        final Intent intent = new Intent(getActivity(), StationPickActivity2.class);
        // The station picker is limited to the user's company; its result returns under
        // REQUEST_CODE_PICKER_STATION and resets all the fields that depend on the station.
        intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_USER_COMPANY);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

    @OnClick(R.id.device_type)
    void modifyDeviceType(View v) {
        // While the device-type list is empty, no dialog opens on this tap; the list is filled by
        // ViewModify and ViewEventAdd from presenter.getDeviceType().
        if (mContainer.deviceTypeDialog.isEmpty()) {
            presenter.getTroubleDescribe();
        } else {
            modifyDeviceTypeView();
        }
    }

    private void modifyDeviceTypeView() {
        // This null or empty case reports failure rather than showing an empty dialog.
        if (mContainer.deviceTypeDialog == null || mContainer.deviceTypeDialog.size() == 0) {
            Snackbar.make(troubleSubstation, getString(R.string.device_type_get_faild), Snackbar.LENGTH_SHORT).show();
        } else {
            Rx.listDialog(getContext(), getString(R.string.device_list), mContainer.deviceTypeDialog)
                    .subscribe(new SimpleSubscriber<DialogItem>(mLogger) {

                        @Override
                        public void onNext(DialogItem addTroubleDialog) {
                            Trouble trouble = mContainer.trouble;
                            // The dialog item id holds the object type; it is narrowed to int
                            // here.
                            trouble.obj_type = (int) addTroubleDialog.id;
                            deviceType.setText(addTroubleDialog.name);
                            // A new object type invalidates the chosen device and description:
                            // their labels go back to the choose hint, and info is set to -1 so
                            // checkData asks for a description again.
                            deviceDev.setText(getString(R.string.common_texthint_choose));
                            troubleDesc.setText(getString(R.string.common_texthint_choose));
                            trouble.info = -1;
                            // For the station type, the station becomes the object. For example,
                            // with station 7 selected, obj_id becomes 7, obj_type becomes
                            // OBJ_STATION and the device row is hidden, so checkData's obj_id
                            // check passes without a device being picked.
                            if (trouble.obj_type == DefectAddFragment.DEFECT_TYPE_STATION) {
                                deviceDev.setVisibility(View.GONE);
                                subtype = 0;
                                trouble.obj_id = trouble.station;
                                trouble.obj_name = trouble.station_name;
                                trouble.obj_type = OBJ_STATION;
                            } else {
                                // For a device type, the device row is shown and subtype stays at
                                // -1 until setDevList records the picked device.
                                deviceDev.setVisibility(View.VISIBLE);
                                subtype = -1;
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.source)
    void modifySource(View v) {
        // The source dialog opens in every case; when the cached list is null or empty, the load
        // request is issued first.
        if (mContainer.sourceList == null || mContainer.sourceList.size() == 0) {
            presenter.getTroubleSource();
        }
        Rx.listDialog(getContext(), getString(R.string.trouble_source), mContainer.sourceList).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {

            @Override
            public void onNext(DialogItem dialogItem) {
                // The numeric source also decides which user picker set_find_user opens: any value
                // above 1 gets the free-text entry screen.
                mContainer.trouble.source = (int) dialogItem.id;
                source.setText(dialogItem.name);
            }
        });
    }

    @OnClick(R.id.device_dev)
    void modifyDeviceDev(View v) {
        Trouble trouble = mContainer.trouble;
        // -1 is the value onActivityResult writes when the station changes, so this check also
        // catches a station reset.
        if (trouble.station == -1 || TextUtils.isEmpty(trouble.station_name)) {
            Snackbar.make(troubleSubstation, R.string.please_select_substation, Snackbar.LENGTH_SHORT).show();
        } else if (trouble.obj_type == -1) {
            Snackbar.make(troubleSubstation, R.string.please_select_device_type, Snackbar.LENGTH_SHORT).show();
        } else {//证明已经选择电站跟设备类型
            // The device list is scoped to both the object type and the station; the result goes
            // through setDevList, which opens the selection dialog.
            presenter.getDevListByType(trouble.obj_type, trouble.station).subscribe(new SimpleSubscriber<List<DefectCommBean>>(mLogger) {

                @Override
                public void onNext(List<DefectCommBean> data) {
                    setDevList(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // super.onError logs the error; the snackbar then tells the user that the
                    // device list could not be loaded.
                    showSnackbar(R.string.dialog_qr_binding_8);
                }
            });
        }
    }

    @OnClick(R.id.trouble_desc)
    void modifyDeviceDes(View v) {
        // descMap is keyed by object type, so a type and an object must both exist before the
        // matching description list can be looked up.
        if (mContainer.trouble.obj_type < 1) {
            Snackbar.make(troubleSubstation, R.string.please_select_device_type, Snackbar.LENGTH_SHORT).show();
        } else if (mContainer.trouble.obj_id < 1) {
            Snackbar.make(troubleSubstation, R.string.please_select_device_name, Snackbar.LENGTH_SHORT).show();
        } else {
            Rx.listDialog(getContext(), getString(R.string.trouble_desc_list), mContainer.descMap.get(mContainer.trouble.obj_type)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                @Override
                public void onNext(DialogItem defectCommBean) {
                    mContainer.trouble.info = (int) defectCommBean.id;
                    troubleDesc.setText(defectCommBean.name);
                }
            });

        }
    }


    @OnClick(R.id.submit)
    void submitView(View v) {
        Trouble trouble = mContainer.trouble;
        // checkData returns true when a check failed and a snackbar was shown, so only a false
        // result goes on to save.
        boolean flag = checkData(trouble);
        if (!flag) {
            // getData copies the message, default dates and photo keys into the container before
            // the presenter reads it.
            getData(trouble);
            presenter.addTrouble()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Trouble>(mLogger) {
                        @Override
                        public void onNext(Trouble trouble) {
                            // The returned id is copied back so that backManager and the
                            // work-order data carry the saved record's id; an id above zero means
                            // the add succeeded.
                            mContainer.trouble.id = trouble.id;
                            if (trouble != null && trouble.id > 0) {
                                // With the SMS box ticked, sendSim shows the result and calls
                                // backManager itself one second later; otherwise it leaves at
                                // once.
                                if (checkBox.isChecked()) {
                                    sendSim();
                                } else {
                                    Snackbar.make(troubleSubstation, R.string.save_success, Snackbar.LENGTH_SHORT).show();
                                    backManager();
                                }

                            } else {
                                Snackbar.make(troubleSubstation, R.string.save_fail, Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Runs after a successful add. In registration mode it opens the work-order builder with a
     * display copy of the trouble; in ViewAdd it returns to the manager; in edit mode it does
     * nothing.
     */
    void backManager() {
        if (viewModel instanceof ViewEventAdd) {//生成工单
            TroubleDisplay troubleDisplay = new TroubleDisplay(mContainer.trouble);
            troubleDisplay.infoDisplay = troubleDesc.getText().toString();
            troubleDisplay.sourceDisplay = source.getText().toString();
            // find_date is stored in seconds, so it is multiplied by 1000 to give the milliseconds
            // that the formatter expects.
            troubleDisplay.findDateDisplay = TimeUtils.timeFormat(mContainer.trouble.find_date * 1000, "yyyy.MM.dd HH:mm:ss");
            // Work-order text, for example: station "A", description "Leak", extra "x" gives
            // "【A】Leak x" for a station object and "【A】Pump 3 Leak x" for a device named "Pump 3".
            if (troubleDisplay.obj_type == OBJ_STATION) {//电站报修
                troubleDisplay.contentText = troubleDesc.getText().toString() + " " + troubleDisplay.more_info;
            } else {//设备
                troubleDisplay.contentText = troubleDisplay.obj_name + " " + troubleDesc.getText().toString() + " " + troubleDisplay.more_info;
            }
            troubleDisplay.contentText = String.format(Locale.US, "【%s】%s", troubleDisplay.station_name, troubleDisplay.contentText);


            final Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
            intent.putExtra("order_data", troubleDisplay);
            intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_TROUBLE_WITH_DATA);
            // When the builder returns RESULT_OK, onActivityResult finishes this activity and goes
            // back to the manager.
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_BUILDER);
        } else if (viewModel instanceof ViewAdd) {//正常流程
            TroubleManagerActivity.backManager(getActivity());
        }
    }


    /**
     * Builds the same "【station】text" message as backManager, so the SMS and the work order
     * describe the trouble in the same way.
     */
    private void sendSim() {
        String textContent;
        if (mContainer.trouble.obj_type == OBJ_STATION) {
            textContent = troubleDesc.getText().toString() + " " + mContainer.trouble.more_info;
        } else {
            textContent = mContainer.trouble.obj_name + " " + troubleDesc.getText().toString() + " " + mContainer.trouble.more_info;
        }
        presenter.sendSmsTemplate(phoneNumber, String.format(Locale.US, "【%s】%s", mContainer.trouble.station_name, textContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Snackbar.make(troubleSubstation, R.string.save_success_sms_send_success, Snackbar.LENGTH_SHORT).show();

                        } else {
                            Snackbar.make(troubleSubstation, R.string.save_success_sms_send_fail, Snackbar.LENGTH_SHORT).show();
                        }
                        // backManager runs one second after the snackbar appears, on the main
                        // thread.
                        Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                                    @Override
                                    public void onNext(Long aLong) {
                                        backManager();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request is treated like an unsent SMS: the user sees the
                        // send-failed message and still leaves the screen.
                        onNext(false);
                    }
                });
    }

    /**
     * Fills the fields that no picker writes, right before the record is sent; both callers pass
     * mContainer.trouble, which is the object written below.
     */
    private void getData(Trouble trouble) {
        trouble.more_info = otherMessage.getText().toString();
        // Dates are in seconds, and a value below 1 counts as unset, so it defaults to now, with
        // milliseconds divided by 1000.
        if (trouble.find_date < 1) {
            trouble.find_date = Calendar.getInstance().getTimeInMillis() / 1000;//默认时间为现在
        }
        if (trouble.reg_date < 1) {
            trouble.reg_date = Calendar.getInstance().getTimeInMillis() / 1000;
        }

        // Joins the keys with commas and no trailing comma: ["a","b","c"] becomes "a,b,c", and an
        // empty list gives "".
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < photos.size(); i++) {
            if (i == photos.size() - 1) {
                buffer.append(photos.get(i));
                break;
            }
            buffer.append(photos.get(i));
            buffer.append(",");
        }
        mContainer.trouble.photos = buffer.toString();
    }

    /**
     * Checks run in the order the screen is filled: station, object type, object, description,
     * then the phone number. Only the first failure is reported, and true means invalid.
     */
    private boolean checkData(Trouble trouble) {
        if (trouble.station < 1) {
            Snackbar.make(troubleSubstation, R.string.please_select_substation, Snackbar.LENGTH_SHORT).show();
            return true;
        } else if (trouble.obj_type < 1) {
            Snackbar.make(troubleSubstation, R.string.please_select_device_type, Snackbar.LENGTH_SHORT).show();
            return true;
        } else if (trouble.obj_id < 1) {
            Snackbar.make(troubleSubstation, R.string.please_select_device_name, Snackbar.LENGTH_SHORT).show();
            return true;
        } else if (trouble.info < 1 && !troubleDesc.getText().toString().equals(getString(R.string.other))) {
            Snackbar.make(troubleSubstation, R.string.please_select_trouble_desc, Snackbar.LENGTH_SHORT).show();
            return true;
        } else {
            // The phone number is read and validated only when the SMS box is ticked; as a side
            // effect it is stored for sendSim.
            if (checkBox.isChecked()) {
                phoneNumber = editPhone.getText().toString();
                if (!Utils.isMobile(phoneNumber)) {
                    Snackbar.make(troubleSubstation, R.string.input_phone_error_reset, Snackbar.LENGTH_SHORT).show();
                    return true;
                }
            }
            return false;
        }
    }

    @OnClick(R.id.save)
    void saveView(View v) {
        if (!checkData(mContainer.trouble)) {
            getData(mContainer.trouble);
            // On success, the activity's own intent is returned with need_fresh=true and
            // RESULT_OK, so the caller can reload its list, and the screen closes.
            presenter.updataTrouble()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                Snackbar.make(troubleSubstation, R.string.save_success, Snackbar.LENGTH_SHORT).show();
                                Intent intent = getActivity().getIntent();
                                intent.putExtra("need_fresh", true);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                Snackbar.make(troubleSubstation, R.string.save_fail, Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.del)
    void deleteView(View v) {
        // Deletion starts only after the user confirms; a false result from the dialog does
        // nothing.
        Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.confirm_delete)).subscribe(new SimpleSubscriber<Boolean>(mLogger) {

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    deleteData();
                }
            }
        });
    }

    private void deleteData() {
        // On success it returns to the trouble manager; on failure it stays on this screen with a
        // message.
        presenter.deleteTrouble()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Snackbar.make(troubleSubstation, R.string.delete_success, Snackbar.LENGTH_SHORT).show();
                            TroubleManagerActivity.backManager(getActivity());
                        } else {
                            Snackbar.make(troubleSubstation, R.string.delete_failed, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below requires RESULT_OK; cancelled pickers leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_BUILDER) {
                // A work order was created from this trouble, so this screen closes and the
                // manager is shown.
                getActivity().finish();
                TroubleManagerActivity.backManager(getActivity());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The crop result is handed to the presenter; an IOException is logged and
                        // the image is not added.
                        presenter.handleCropResult(getChildFragmentManager(), data);
                    } catch (IOException e) {
                        mLogger.error("", e);
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    mLogger.error("", cropError);
                    Toast.makeText(getContext(), "不支持的文件类型", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    List<String> pathList = data
                            .getStringArrayListExtra("select_result");

                    // Only the first path is used, since the selector is opened in single-select
                    // mode; a path that Utils cannot resolve falls back to a file Uri before
                    // cropping.
                    Uri mUri = Utils.pathToUri(getActivity(), pathList.get(0));

                    if (mUri == null)
                        mUri = Uri.fromFile(new File(pathList.get(0)));
                    //调用裁剪
                    startCropActivity(mUri);
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
                // A new station invalidates everything chosen under the old one: object type,
                // object, name and description are reset to -1 or "", so they must be picked
                // again.
                Station station = (Station) data.getParcelableExtra("SELECTED_STATION");

                if (station == null) {
                    Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                } else {
                    Trouble trouble = mContainer.trouble;
                    trouble.station = station.id;
                    trouble.station_name = station.name;
                    troubleSubstation.setText(station.name);

                    deviceType.setText(getString(R.string.common_texthint_choose));
                    deviceDev.setText(getString(R.string.common_texthint_choose));
                    trouble.obj_id = -1;
                    trouble.obj_type = -1;
                    trouble.obj_name = "";
                    trouble.info = -1;
                    subtype = -1;
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_FIND_USER) {
                // The user pickers return a list; only its first entry is used, and an empty or
                // missing list leaves the current user in place.
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                if (sysUser != null && sysUser.size() != 0) {
                    defectFindUser.setText(sysUser.get(0).name);
                    mContainer.trouble.find_user = (int) sysUser.get(0).id;
                    mContainer.trouble.find_username = sysUser.get(0).name;
                }

            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_REG_USER) {
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                if (sysUser != null && sysUser.size() != 0) {
                    defectRegUser.setText(sysUser.get(0).name);
                    mContainer.trouble.reg_user = (int) sysUser.get(0).id;
                    mContainer.trouble.reg_username = sysUser.get(0).name;
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.IMAGE_BROWSING) {
                if (resultCode == Activity.RESULT_OK) {
                    // The browser's final list replaces photos entirely, so images deleted there
                    // disappear from the grid and from the next getData.
                    List<String> keys = data.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST");
                    if (photos != null) {
                        photos = keys;
                        photosAdapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 10030) {
                // 10030 is the request code used by imgContact; the contact picker returns a name
                // and a number.
                String phone_number = data.getStringExtra("phone_number");
                String contact_name = data.getStringExtra("contact_name");
                setPhoneNumber(contact_name, phone_number);
            }
        }
    }

    /**
     * Shows the picked contact's name above the phone field and fills the number, which checkData
     * validates when the SMS box is ticked.
     */
    public void setPhoneNumber(String name, String number) {
            tvPhoneName.setVisibility(View.VISIBLE);
        tvPhoneName.setText(name);
        editPhone.setText(number);
    }

    private void startCropActivity(@NonNull Uri uri) {
        // The crop output always goes to the same cache-dir file named ".png", so each crop
        // overwrites the last one; the result is at most 600 by 800.
        final UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), ".png")));
        uCrop.withMaxResultSize(600, 800);
        uCrop.start(getContext(), this);
    }


    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public AddTroublePresenter createPresenter() {
        // The presenter comes from the host activity's component, so this fragment must be hosted
        // by AddTroubleActivity.
        return ((AddTroubleActivity) getActivity()).getComponent().prensenter();
    }

    /**
     * These are left empty because each ViewModel's initView fills the screen; the LCE data path
     * is not used.
     */
    @Override
    public void setData(Container data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @OnClick(R.id.defect_find_date)
    void set_defect_find_date() {
        // The options are shared with set_defect_find_time, so whichever of the two runs first
        // creates them.
        if (findOptions == null) {
            findOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        final Calendar startCalendar = Calendar.getInstance();
        // The trouble stores seconds, while Calendar takes milliseconds.
        startCalendar.setTimeInMillis(mContainer.trouble.find_date * 1000);
        findOptions
                .setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setDateParams(startCalendar)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER);

        if (dateFindPicker == null) {
            dateFindPicker = new FindSublimePicker();
        }
        // The shown picker reports back through FindSublimePicker, which writes find_date and both
        // labels.
        SublimePickerFragment.show(getFragmentManager(), findOptions, dateFindPicker);
    }


    @OnClick(R.id.defect_reg_date)
    void set_reg_date() {
        if (regOptions == null) {
            regOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        final Calendar startCalendar = Calendar.getInstance();
        // Seeds the picker from the stored registration date, converted from seconds to
        // milliseconds.
        startCalendar.setTimeInMillis(mContainer.trouble.reg_date * 1000);
        regOptions
                .setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setDateParams(startCalendar)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER);

        if (dateRegPicker == null) {
            dateRegPicker = new RegSublimePicker();
        }
        // The result arrives in RegSublimePicker, which writes reg_date and both labels.
        SublimePickerFragment.show(getFragmentManager(), regOptions, dateRegPicker);
    }

    @OnClick(R.id.defect_find_time)
    void set_defect_find_time() {
        if (findOptions == null) {
            findOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        final Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(mContainer.trouble.find_date * 1000);
        findOptions
                .setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setPickerToShow(SublimeOptions.Picker.TIME_PICKER)
                .setDateParams(startCalendar);

        if (dateFindPicker == null) {
            dateFindPicker = new FindSublimePicker();
        }
        SublimePickerFragment.show(getFragmentManager(), findOptions, dateFindPicker);
    }


    @OnClick(R.id.defect_reg_time)
    void set_reg_time() {
        if (regOptions == null) {
            regOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        final Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(mContainer.trouble.reg_date * 1000);
        regOptions
                .setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                .setDateParams(startCalendar)
                .setPickerToShow(SublimeOptions.Picker.TIME_PICKER);

        if (dateRegPicker == null) {
            dateRegPicker = new RegSublimePicker();
        }
        // Shares regOptions and dateRegPicker with set_reg_date, so the date page and the time
        // page edit the same reg_date.
        SublimePickerFragment.show(getFragmentManager(), regOptions, dateRegPicker);

    }

    @OnClick(R.id.defect_find_user)
    void set_find_user() {
        //此处根据工单来源不同，打开不同的页面
        if (mContainer.trouble.source > 1) {
            Intent intent = new Intent(getContext(), UserByHandActivity.class);
            intent.putExtra("NAME", defectFindUser.getText().toString());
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
        // The registering user always comes from the system user picker in single-select mode.
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_REG_USER);
    }

    @Override
    public void showSnackbar(@StringRes int resId) {
        // All snackbars are anchored to the substation row, as with the other messages on this
        // screen.
        Snackbar.make(troubleSubstation, resId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setDevList(List<DefectCommBean> data) {
        // An empty or null list means no devices were found, so no dialog is shown.
        if (data == null || data.size() == 0) {
            Snackbar.make(troubleSubstation, R.string.device_info_get_fail, Snackbar.LENGTH_SHORT).show();
        } else {
            Rx.listDialog(getContext(), getString(R.string.device_list), data).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                @Override
                public void onNext(DialogItem dialogItem) {
                    // The cast holds because the dialog lists the DefectCommBean items it was
                    // given.
                    DefectCommBean defectCommBean = (DefectCommBean) dialogItem;
                    Trouble trouble = mContainer.trouble;
                    deviceDev.setText(defectCommBean.name);
                    // Choosing a device sets the object id, name and subtype, and clears the
                    // description, because descriptions depend on the object.
                    mContainer.trouble.obj_id = defectCommBean.id;
                    trouble.obj_name = defectCommBean.name;
                    subtype = defectCommBean.subtype;
                    troubleDesc.setText(getString(R.string.common_texthint_choose));
                    trouble.info = -1;
                }
            });
        }
    }


    @Override
    public void addImageKey(String key) {
        // Empty keys are skipped, which also drops empty pieces when a stored photo string is
        // split.
        if (!TextUtils.isEmpty(key)) {
            photos.add(key);
            photosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the activity.
        return false;
    }

    @OnClick(R.id.img_contact)
    protected void imgContact() {

        final Intent intent = new Intent(getActivity(), ContactsPickerActivity.class);
        // The flag 1001 is passed to the contact picker, and 10030 routes its result to
        // setPhoneNumber.
        intent.putExtra("CONTACT_PICK_FLAG", 1001);
        startActivityForResult(intent, 10030);
    }

    private void startChooseCoverImage() {
        // Image selection needs storage read permission; if it is denied nothing happens, and if
        // no camera app resolves a toast is shown.
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                ImageConfig config = new ImageConfig.Builder(new PicassoLoader())
                                        .titleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                                        .titleSubmitTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                                        .titleTextColor(ContextCompat.getColor(getContext(), R.color.white))
                                        .singleSelect()
                                        .showCamera()
                                        .build();
                                ImageSelector.open(AddTroubleFragment.this, config);
                            } else {
                                Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }

    @OnClick(R.id.trouble_type)
    void clickTroubleType(View v) {
        // Loads the trouble types on each tap and lets the user pick one; the choice sets
        // trouble.type and the label.
        presenter.getTroubleType().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<DefectCommBean>>(getClass()) {

                    @Override
                    public void onNext(final List<DefectCommBean> defectCommBeans) {
                        Rx.listDialog(getContext(), "故障类型", defectCommBeans).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                            @Override
                            public void onNext(DialogItem dialogItem) {
                                mContainer.trouble.type = (int) dialogItem.id;
                                troubleType.setText(dialogItem.name);
                            }
                        });
                    }
                });

    }

    /**
     * Handles the find date and time picker: the picked date plus hour and minute, with seconds
     * set to 0, is stored as find_date in seconds and shown on both labels.
     */
    class FindSublimePicker implements SublimePickerFragment.Callback {

        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // For example, a picked day with 14:05 gives that day at 14:05:00, whose epoch
            // milliseconds are divided by 1000 into find_date.
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            mContainer.trouble.find_date = startDate.getTimeInMillis() / 1000;
            defectFindDate.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "yyyy.MM.dd"));
            defectFindTime.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "HH:mm:ss"));
        }
    }

    /**
     * Same as FindSublimePicker, but writes reg_date and the registration labels.
     */
    class RegSublimePicker implements SublimePickerFragment.Callback {

        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
              startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            mContainer.trouble.reg_date = startDate.getTimeInMillis() / 1000;
            defectRegDate.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "yyyy.MM.dd"));
            defectRegTime.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "HH:mm:ss"));
        }
    }

    /**
     * Grid adapter over photos: one tile per key, plus a trailing add tile while fewer than four
     * images exist.
     */
    class PhotosAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;

        public PhotosAdapter() {
            mLayoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            int size = photos.size();
            // Example: 2 photos give 3 cells (2 images and the add tile); exactly 4 give 4 cells,
            // with no add tile.
            return size != 4 ? size + 1 : 4;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every position and convertView is not reused.
            View view = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            // The cell just past the last photo is the add tile; its "camera" tag is what the
            // grid's click listener checks.
            if (position == photos.size()) {
                viewHolder.photo_image.setTag("camera");
                viewHolder.photo_image.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.add_pic));
                if (position == 4) {
                    viewHolder.photo_image.setVisibility(View.GONE);
                } else {
                    viewHolder.photo_image.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.photo_image.setTag(photos.get(position));
                String fileKey = photos.get(position);
                // Thumbnails are loaded by key through the presenter's image service at 200x200,
                // with gray as the placeholder and error image.
                presenter.qiniuService()
                        .loadImage(fileKey, viewHolder.photo_image, 200, 200, R.color.gray, R.color.gray);
            }

            return view;
        }

        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View view) {
                photo_image = (ImageView) view.findViewById(R.id.photo_image);
                view.setTag(this);
            }
        }

    }

    /**
     * One strategy per screen mode; initView fills the fields and the container's trouble once,
     * right after the views are bound.
     */
    interface ViewModel {
        void initView();
    }

    /**
     * Edit mode: shows the existing record's values and resolves the device-type and description
     * names asynchronously by their ids.
     */
    class ViewModify implements ViewModel {

        public static final String TB_DEFECT_SOURCE = "tb_defect_source";

        public static final String TROUBLE_TYPE = "trouble_type";

        @Override
        public void initView() {
            Trouble trouble = mContainer.trouble;
            // Type and source names are looked up in display dictionaries under these keys by
            // their numeric values.
            troubleType.setText(presenter.getDisplay().displayValue(TROUBLE_TYPE, trouble.type));
            troubleSubstation.setText(trouble.station_name);
            presenter.getDeviceType().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DialogItem>>(mLogger) {
                        @Override
                        public void onNext(List<DialogItem> dialogItems) {
                            mContainer.deviceTypeDialog = dialogItems;
                            if (mContainer.deviceTypeDialog == null || mContainer.deviceTypeDialog.size() == 0) {
                                Snackbar.make(troubleSubstation, getString(R.string.device_type_get_faild), Snackbar.LENGTH_SHORT).show();
                            } else {
                                for (final DialogItem d : dialogItems) {
                                    // The device-type label is set from the list entry whose id
                                    // equals the record's obj_type.
                                    if (d.id == mContainer.trouble.obj_type) {
                                        deviceType.setText(d.name);
                                    }
                                }
                            }
                        }
                    });

            // A station object has no device row; for a device, the stored object name is shown.
            if (trouble.obj_type != OBJ_STATION) {
                deviceDev.setVisibility(View.VISIBLE);
                deviceDev.setText(trouble.obj_name);
            } else {
                deviceDev.setVisibility(View.GONE);
            }
            presenter.getTroubleDescribe().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<TroubleDesc>>(mLogger) {
                        @Override
                        public void onNext(List<TroubleDesc> troubleDescs) {
                            if (troubleDescs == null || troubleDescs.size() == 0) {
                                Snackbar.make(troubleSubstation, R.string.trouble_desc_get_failed, Snackbar.LENGTH_SHORT).show();
                            } else {
                                // The description name is looked up in the container's infoDescMap
                                // by the record's info id.
                                TroubleDesc td = mContainer.infoDescMap.get(mContainer.trouble.info);
                                troubleDesc.setText(td.name);
                            }
                        }
                    });

            if (trouble.photos != null && !TextUtils.isEmpty(trouble.photos)) {
                // Stored photos are a comma-joined string; each key goes through addImageKey,
                // which skips empty pieces.
                String[] photoArray = trouble.photos.split(",");
                for (int i = 0; i < photoArray.length; i++) {
                    addImageKey(photoArray[i]);
                }
                photosAdapter.notifyDataSetChanged();
            }
            source.setText(presenter.getDisplay().displayValue(TB_DEFECT_SOURCE, trouble.source));
            // Dates are stored in seconds and multiplied by 1000 for formatting.
            defectFindDate.setText(TimeUtils.timeFormat(trouble.find_date * 1000, "yyyy.MM.dd"));
            defectFindTime.setText(TimeUtils.timeFormat(trouble.find_date * 1000, "HH:mm:ss"));
            defectFindUser.setText(trouble.find_username);
            defectRegDate.setText(TimeUtils.timeFormat(trouble.reg_date * 1000, "yyyy.MM.dd"));
            defectRegTime.setText(TimeUtils.timeFormat(trouble.reg_date * 1000, "HH:mm:ss"));
            defectRegUser.setText(trouble.reg_username);
        }
    }

    /**
     * Registration mode: starts from the passed record, resolves its point to an object and fills
     * defaults, with the current user and the time now.
     */
    class ViewEventAdd implements ViewModel {
        @Override
        public void initView() {
            final Trouble trouble = mContainer.trouble;
            presenter.getPointInfo(trouble.obj_id, trouble.obj_type)
                    .subscribe(new SimpleSubscriber<List<PointInfo>>(getClass()) {
                        @Override
                        public void onNext(List<PointInfo> pointInfos) {
                            // The object is replaced only when exactly one point entry comes back;
                            // otherwise the passed obj_id and obj_type stay as they are.
                            if (pointInfos != null && pointInfos.size() == 1) {
                                trouble.obj_id = pointInfos.get(0).objid;
                                trouble.obj_type = pointInfos.get(0).objtype;
                                presenter.getDevListByType(trouble.obj_type, trouble.station)
                                        .subscribe(new SimpleSubscriber<List<DefectCommBean>>(getClass()) {
                                            @Override
                                            public void onNext(List<DefectCommBean> defectCommBeans) {
                                                if (defectCommBeans != null) {
                                                    for (int i = 0; i < defectCommBeans.size(); i++) {
                                                        // The device list for the resolved type and station
                                                        // is searched for the resolved id to get its name
                                                        // and subtype.
                                                        if (defectCommBeans.get(i).id == mContainer.trouble.obj_id) {
                                                            trouble.obj_name = defectCommBeans.get(i).name;
                                                            deviceDev.setText(trouble.obj_name);
                                                            subtype = defectCommBeans.get(i).subtype;
                                                            break;
                                                        }
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                showSnackbar(R.string.dialog_qr_binding_8);
                                            }
                                        });
                                presenter.getDeviceType().subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SimpleSubscriber<List<DialogItem>>(mLogger) {
                                            @Override
                                            public void onNext(List<DialogItem> dialogItems) {
                                                mContainer.deviceTypeDialog = dialogItems;
                                                if (mContainer.deviceTypeDialog == null || mContainer.deviceTypeDialog.size() == 0) {
                                                    Snackbar.make(troubleSubstation, getString(R.string.device_type_get_faild), Snackbar.LENGTH_SHORT).show();
                                                } else {
                                                    for (final DialogItem d : dialogItems) {
                                                        if (d.id == mContainer.trouble.obj_type) {
                                                            deviceType.setText(d.name);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                if (trouble.obj_type != OBJ_STATION) {
                                    deviceDev.setVisibility(View.VISIBLE);
                                    deviceDev.setText(trouble.obj_name);
                                } else {
                                    deviceDev.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
            presenter.getTroubleType().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DefectCommBean>>(getClass()) {

                        @Override
                        public void onNext(final List<DefectCommBean> defectCommBeans) {
                            if (defectCommBeans != null) {
                                // The first trouble type becomes the default.
                                DefectCommBean d = defectCommBeans.get(0);
                                trouble.type = (int) d.id;
                                troubleType.setText(d.name);
                            }
                        }
                    });
            List<DefectCommBean> sourceList = presenter.getTroubleSource();
            if (sourceList != null) {
                // Registration defaults to the second source entry, index 1, while ViewAdd uses
                // the first one.
                trouble.source = (int) sourceList.get(1).id;
                source.setText(sourceList.get(1).name);
            }
            troubleSubstation.setText(trouble.station_name);
            otherMessage.setText(trouble.more_info);
            // Both dates start at the current time in seconds.
            trouble.find_date = trouble.reg_date = Calendar.getInstance().getTimeInMillis() / 1000;
            defectFindDate.setText(TimeUtils.timeFormat(trouble.find_date * 1000, "yyyy.MM.dd"));
            defectFindTime.setText(TimeUtils.timeFormat(trouble.find_date * 1000, "HH:mm:ss"));
            defectRegDate.setText(TimeUtils.timeFormat(trouble.reg_date * 1000, "yyyy.MM.dd"));
            defectRegTime.setText(TimeUtils.timeFormat(trouble.reg_date * 1000, "HH:mm:ss"));
            // The current user is used as both finder and registrar until changed in the pickers.
            SysUser user = presenter.getUser();
            trouble.find_user = (int) user.id;
            trouble.reg_user = (int) user.id;
            trouble.find_username = user.name;
            trouble.reg_username = user.name;
            defectFindUser.setText(user.name);
            defectRegUser.setText(user.name);
            checkBox.setVisibility(View.VISIBLE);
            // Ticking the SMS box shows the phone row; unticking hides it along with the contact
            // name label.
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
            // Subscribes only to start loading descriptions; both handlers are empty here.
            presenter.getTroubleDescribe()
                    .subscribe(new SimpleSubscriber<List<TroubleDesc>>(mLogger) {
                        @Override
                        public void onNext(List<TroubleDesc> troubleDescs) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * New-trouble mode: sets the defaults (first type, first source, dates now, current user) and
     * enables the SMS option.
     */
    class ViewAdd implements ViewModel {

        @Override
        public void initView() {
            final Trouble trouble = mContainer.trouble;
            presenter.getTroubleType().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DefectCommBean>>(getClass()) {

                        @Override
                        public void onNext(final List<DefectCommBean> troubleTypeList) {
                            if (troubleTypeList != null) {
                                DefectCommBean d = troubleTypeList.get(0);
                                trouble.type = (int) d.id;
                                troubleType.setText(d.name);
                            }
                        }
                    });
            List<DefectCommBean> sourceList = presenter.getTroubleSource();
            if (sourceList != null) {
                // A new trouble defaults to the first source entry.
                trouble.source = (int) sourceList.get(0).id;
                source.setText(sourceList.get(0).name);
            }
            trouble.find_date = trouble.reg_date = Calendar.getInstance().getTimeInMillis() / 1000;
            defectFindDate.setText(TimeUtils.timeFormat(trouble.find_date * 1000, "yyyy.MM.dd"));
            defectFindTime.setText(TimeUtils.timeFormat(trouble.find_date * 1000, "HH:mm:ss"));
            defectRegDate.setText(TimeUtils.timeFormat(trouble.reg_date * 1000, "yyyy.MM.dd"));
            defectRegTime.setText(TimeUtils.timeFormat(trouble.reg_date * 1000, "HH:mm:ss"));
            SysUser user = presenter.getUser();
            trouble.find_user = (int) user.id;
            trouble.reg_user = (int) user.id;
            trouble.find_username = user.name;
            trouble.reg_username = user.name;
            defectFindUser.setText(user.name);
            defectRegUser.setText(user.name);
            checkBox.setVisibility(View.VISIBLE);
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
            presenter.getTroubleDescribe()
                    .subscribe(new SimpleSubscriber<List<TroubleDesc>>(mLogger) {
                        @Override
                        public void onNext(List<TroubleDesc> troubleDescs) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }
}
