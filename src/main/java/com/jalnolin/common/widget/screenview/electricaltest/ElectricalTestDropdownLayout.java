/*
 * Hosts a filter bar whose tap opens a full-screen popup for choosing an area, voltage codes and
 * status checkboxes, all written into one shared ElectricalTestScreen held in mData. The area
 * comes back through onAddressSelected from a BottomDialog, and voltage codes are edited in a
 * multi-choice AlertDialog. Status flags are read from the checkboxes only when confirm calls
 * getScreen. Confirm, or a tap on the clear label, hands mData to the registered
 * ClickListenerCallBack, and CheckChange and updatais_remove_sx then restyle the bar and the label
 * from the same fields. setData and setClickListenerCallBack should both run before the user
 * interacts, because the handlers read the label's tag and the callback.
 */
package com.jalnolin.common.widget.screenview.electricaltest;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.AreaPicker.AddressProvider;
import com.jalnolin.common.widget.AreaPicker.BottomDialog;
import com.jalnolin.common.widget.AreaPicker.OnAddressSelectedListener;
import com.jalnolin.common.widget.AreaPicker.StationAddressProvider;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ElectricalTestDropdownLayout extends FrameLayout implements OnAddressSelectedListener {
    private final Logger mLogger = Logger.getLogger(ElectricalTestDropdownLayout.class);
    /**
     * Replaced wholesale by setData. The popup, dialogs and callbacks all read and change
     * whichever instance is current, so the caller sees every edit in the object it passed in.
     */
    ElectricalTestScreen mData = new ElectricalTestScreen();

    private PopupWindow popupWindow;

    private LinearLayout linear_layout_area;

    private TextView tv_area;

    private LinearLayout vg_state;
    /**
     * The only mode setShowMode handles; any other value leaves baseDropView unchanged.
     */
    public static final int MODE_WHOLE_SHOW = 0;

    /**
     * Builds and unchecks the status checkboxes inside vg_state.
     */
    private BaseDropView baseDropView;
    private BottomDialog mAreaDialog;
    private Context mContext;
    private TextView tv_volt_code;
    private ClickListenerCallBack clickListenerCallBack;
    private TextView filter_bottom;
    private ImageView ic_filter;
    private TextView is_remove_sx;
    private LinearLayout mfFilterLay;
    private LinearLayout linear_layout_volt_code;
    private LinearLayout line_status;

    public ElectricalTestDropdownLayout(@NonNull Context context) {
        this(context, null);
    }

    public ElectricalTestDropdownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectricalTestDropdownLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Runs before inflation so baseDropView exists; wholeDropView only touches vg_state later,
        // once the popup is built.
        setShowMode(MODE_WHOLE_SHOW);

        LayoutInflater.from(context).inflate(R.layout.defect_dropdown_text, this, true);
        mfFilterLay = (LinearLayout) findViewById(R.id.filter_lay);
        // throttleFirst drops further taps within one second of the first, so a double tap is
        // handled only once.
        RxView.clicks(mfFilterLay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Void>(mLogger) {
                    @Override
                    public void onNext(Void aVoid) {
                        // While the popup is showing the tap goes to closePopWindow; otherwise
                        // showPopWindow builds the popup on first use and drops it below this bar.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            closePopWindow();
                        } else {
                            showPopWindow();
                        }
                    }
                });
        filter_bottom = (TextView) findViewById(R.id.filter_bottom);
        ic_filter = (ImageView) findViewById(R.id.ic_filter);
        is_remove_sx = (TextView) findViewById(R.id.tv_remove_sx);
        // The tag is a Boolean set by updatais_remove_sx; the callback is set just after setData,
        // so a tap before them does nothing.
        findViewById(R.id.tv_remove_sx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing runs only while the tag is false, meaning some filter is active. It
                // resets mData, reports it, then recomputes the label, which now returns to the
                // default state with its tag true.
                if (clickListenerCallBack != null && !(boolean) is_remove_sx.getTag()) {
                    reset();
                    toSx();
                    updatais_remove_sx();
                }

            }
        });
    }


    /**
     * Shows the gray, non-clickable default with tag true when no area is chosen (mFilterArea -1),
     * the volt list is empty or starts with the -1 placeholder, and the status list is empty or
     * holds five or more entries. Otherwise it shows areaText, clickable, with tag false. Example:
     * area -1, no volts and two statuses gives the clickable form.
     */
    private void updatais_remove_sx() {
        if (
                mData.mFilterArea == -1 &&
                        (mData.getVoltCodeList().isEmpty() || mData.getVoltCodeList().get(0) == -1)
                        &&
                        (mData.statusList.isEmpty() || mData.statusList.size() >= 5)
                ) {
            is_remove_sx.setText("全国");
            is_remove_sx.setTextColor(Color.GRAY);
            is_remove_sx.setClickable(false);
            is_remove_sx.setVisibility(VISIBLE);
            is_remove_sx.setTag(true);
        } else {
            is_remove_sx.setText(mData.areaText);
            is_remove_sx.setTextColor(Color.parseColor("#025BB3"));
            is_remove_sx.setClickable(true);
            is_remove_sx.setVisibility(VISIBLE);
            is_remove_sx.setTag(false);
        }
        is_remove_sx.invalidate();
    }


    /**
     * Replaces the shared model and refreshes the clear label from it, which also sets the tag the
     * label's click handler reads.
     */
    public void setData(ElectricalTestScreen data) {
        mData = data;
        updatais_remove_sx();
    }

    public void setShowMode(int showMode) {
        switch (showMode) {
            case MODE_WHOLE_SHOW:
                baseDropView = new wholeDropView();
                break;
        }
    }


    private void closePopWindow() {
    }

    private void showPopWindow() {
        if (mData != null) {
            if (popupWindow == null) {
                // Built only once; later calls reuse the same content view, so checkbox states and
                // texts persist between openings.
                View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.electrical_test_drop_view, null, false);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setClippingEnabled(true);
                popupWindow.setFocusable(true);
                // A non-null background lets the outside-touch setting dismiss the popup.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);

                linear_layout_area = (LinearLayout) contentView.findViewById(R.id.linear_layout_area);

                tv_area = (TextView) contentView.findViewById(R.id.tv_area);
                vg_state = (LinearLayout) contentView.findViewById(R.id.rg_state);
                linear_layout_volt_code = (LinearLayout) contentView.findViewById(R.id.linear_layout_volt_code);
                line_status = (LinearLayout) contentView.findViewById(R.id.line_status);
                tv_volt_code = (TextView) contentView.findViewById(R.id.tv_volt_code);

                //确认按钮
                contentView.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a callback the selection is not read back and the popup only
                        // closes. With one, checkbox states are first copied into statusList, then
                        // sent, and the bar is restyled.
                        if (clickListenerCallBack != null) {
                            getScreen();
                            toSx();
                            updatais_remove_sx();
                        }
                        popupWindow.dismiss();
                    }
                });

                //重置按钮
                contentView.findViewById(R.id.bu_reset).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reset();
                    }
                });


                tv_area.setText(mContext.getString(R.string.all_country));
                tv_volt_code.setText(mContext.getString(R.string.all));
                // Checkboxes are created once, from statusListBean as it stood at the first
                // opening.
                baseDropView.showStatusButton();


                contentView.findViewById(R.id.tv_area).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built lazily from mData.activity and mData.allStations, which the caller
                        // must have set, then reused with this layout as its listener.
                        if (mAreaDialog == null) {
                            AddressProvider addressProvider = new StationAddressProvider(mData.activity, mData.allStations);
                            mAreaDialog = BottomDialog.build(mData.activity, addressProvider, ElectricalTestDropdownLayout.this);
                        }
                        mAreaDialog.show();
                    }
                });

                contentView.findViewById(R.id.tv_volt_code).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh dialog is built on each tap so the checked items match the
                        // current voltCodeList. Arguments are evaluated left to right, so
                        // getVoltItems fills the selection array before getVoltSelectItems returns
                        // it.
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext, com.netease.nim.uikit.R.style.AppTheme)
                                .setTitle(mContext.getString(R.string.electrical_test_drop_volt_code))
                                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Rebuilds the label in voltCodeList order by matching
                                        // each id against voltCodeListBean, then strips the
                                        // leading comma. Example: list [3,1], with name a for id 1
                                        // and b for id 3, gives "b,a". The -1 placeholder matches
                                        // no item and adds nothing. Cancel keeps the toggled ids,
                                        // because the checkbox listener edits voltCodeList
                                        // directly.
                                        mData.voltCodeString = "";
                                        for (int i = 0; i < mData.voltCodeList.size(); i++) {
                                            for (int j = 0; j < mData.voltCodeListBean.size(); j++) {
                                                DialogItem bean = mData.voltCodeListBean.get(j);
                                                if (mData.voltCodeList.get(i) == bean.id) {
                                                    mData.voltCodeString += "," + bean.name;
                                                }
                                            }
                                        }
                                        if (mData.voltCodeString.startsWith(",")) {
                                            mData.voltCodeString = mData.voltCodeString.substring(1);
                                        }
                                        tv_volt_code.setText(mData.voltCodeString);
                                    }
                                })
                                .setMultiChoiceItems(mData.getVoltItems(), mData.getVoltSelectItems(),
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                // which indexes voltCodeListBean in the same order
                                                // getVoltItems used for the labels. Ids are narrowed
                                                // to int because voltCodeList holds Integers, and
                                                // removal goes through Integer.valueOf so it removes
                                                // the value rather than an index.
                                                DialogItem dialogMode = mData.voltCodeListBean.get(which);
                                                if (isChecked) {    //选中事件
                                                    if (!mData.voltCodeList.contains((int) dialogMode.id)) {
                                                        mData.voltCodeList.add((int) dialogMode.id);
                                                    }
                                                } else {    //取消选中事件
                                                    if (mData.voltCodeList.contains((int) dialogMode.id)) {
                                                        mData.voltCodeList.remove(Integer.valueOf((int) dialogMode.id));
                                                    }
                                                }
                                            }
                                        });
                        mBuilder.create().show();
                    }
                });
            }
            // Anchors the popup just below this bar on each opening.
            popupWindow.showAsDropDown(this);
        }

    }

    /**
     * Needs a non-null clickListenerCallBack, which both callers check first. Sends the shared
     * model, then restyles the bar's icon and text.
     */
    private void toSx() {
        clickListenerCallBack.callBack(mData);
        CheckChange();
    }

    /**
     * Restores the no-filter defaults in mData and the popup's texts, and unchecks every status
     * box. It uses tv_area, tv_volt_code and vg_state, which exist only after the popup has been
     * built. It does not report; confirm or the clear label does that.
     */
    private void reset() {
        mData.statusList.clear();
        mData.voltCodeList.clear();
        mData.mFilterArea = -1;
        mData.voltCodeString = mContext.getString(R.string.all);
        mData.areaText = mContext.getString(R.string.all_country);
        tv_area.setText(mData.areaText);
        tv_volt_code.setText(mData.voltCodeString);
        baseDropView.updataChildView(vg_state);
    }

    /**
     * Unlike updatais_remove_sx, any non-empty statusList counts as filtered here, even one with
     * five or more entries.
     */
    private void CheckChange() {
        if (mData.mFilterArea == -1
                && (mData.getVoltCodeList().isEmpty() || mData.getVoltCodeList().get(0) == -1)
                && mData.statusList.isEmpty() ) {

            filter_bottom.setText(R.string.filter);
            filter_bottom.setTextColor(Color.parseColor("#FF828282"));
            ic_filter.setImageResource(R.drawable.ic_screen_gray);

        } else {
            filter_bottom.setTextColor(Color.parseColor("#025BB3"));
            ic_filter.setImageResource(R.drawable.ic_screen_blue);
            filter_bottom.setText(R.string.filtered);
        }
    }


    interface BaseDropView {
        void showStatusButton();

        void updataChildView(LinearLayout radioGroup);
    }

    /**
     * Always adds at least four children. Slots beyond statusListBean are INVISIBLE placeholders,
     * so two beans give two visible boxes and two hidden ones. Each visible box is tagged with its
     * bean id.
     */
    class wholeDropView implements BaseDropView {
        @Override
        public void showStatusButton() {
            vg_state.removeAllViews();
            for (int i = 0; i < Math.max(4, mData.statusListBean.size()); i++) {
                CheckBox bt = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
                if (i < mData.statusListBean.size()) {
                    bt.setText(mData.statusListBean.get(i).name);
                    bt.setTag(mData.statusListBean.get(i).id);
                } else {
                    bt.setVisibility(INVISIBLE);
                }
                vg_state.addView(bt);
            }
        }

        @Override
        public void updataChildView(LinearLayout radioGroup) {
            // Unchecks only when the first child is a CompoundButton, so a null or empty group is
            // skipped.
            if (radioGroup != null && radioGroup.getChildAt(0) instanceof CompoundButton) {
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    CompoundButton button = ((CompoundButton) radioGroup.getChildAt(i));
                    button.setChecked(false);
                }
            }
        }

    }


    @Override
    public void onAddressSelected(Area province, Area city, Area county, boolean complete) {
        if (county == null) {
            if (city == null) {
                if (province == null) {
                    mData.mFilterArea = -1;
                } else {
                    mData.mFilterArea = province.id;
                }
            } else {
                mData.mFilterArea = city.id;
            }
        } else {
            mData.mFilterArea = county.id;
        }

        if (province == null) {
            mData.areaText = mContext.getString(R.string.all_country);
        } else {
            mData.areaText = province.name + " " + (city == null ? "" : city.name)
                    + " " + (county == null ? "" : county.name);
        }
        tv_area.setText(mData.areaText);
        if (complete) {
            mAreaDialog.dismiss();
        }
    }

    /**
     * Clears statusList first, so it holds only the boxes checked now. Child i is mapped to
     * statusListBean entry i, so the children must stay in bean order. Returns the shared model,
     * not a copy.
     */
    public ElectricalTestScreen getScreen() {
        mData.statusList.clear();
        int childCount = vg_state.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox bt = (CheckBox) vg_state.getChildAt(i);
            if (bt.isChecked()) {
                long id = mData.statusListBean.get(i).id;
                if (!mData.statusList.contains(id)) {
                    mData.statusList.add((int) id);
                }
            }
        }
        return mData;
    }


    /**
     * Confirm and the clear label skip reporting until this is set.
     */
    public void setClickListenerCallBack(ClickListenerCallBack listenerCallBack) {
        this.clickListenerCallBack = listenerCallBack;

    }

    /**
     * Receives the shared model itself after each confirm or clear.
     */
    public interface ClickListenerCallBack {

        void callBack(ElectricalTestScreen form);
    }


}
