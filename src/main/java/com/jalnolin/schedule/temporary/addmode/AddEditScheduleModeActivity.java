/*
 * Lists a team's duty modes and edits them through a presenter built for the team id in the
 * intent. The presenter is driven through public fields. The buttons set isAdd (1 add, 0 save the
 * selected mode, 2 delete), id (the row's position) and zero (the mode is a team-0 template) and
 * then call saveData with the name. The time pickers write start_hms and end_hms as HHMM numbers.
 * The view attaches in onCreateImpl and detaches in onDestroy. setData replaces the list and
 * clears the selection, and tapping a row copies its name and hours into the editor fields.
 */
package com.jalnolin.schedule.temporary.addmode;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The duty modes (shift types) of a team: tap one to edit its name and hours or delete it, or add
 * a new one. System templates (team 0) are copied to the team when edited and cannot be deleted.
 */
public class AddEditScheduleModeActivity extends BaseUserActivity implements AddEditScheduleModeView {
    /**
     * Intent extra holding the team id, read in onUserComponentSetup.
     */
    public static final String TEAM_ID = "add_duty_mode_team";

    private AddEditScheduleModePresenter mPresenter;
    private final List<ScheduleDutyMode> mModes = new ArrayList<>();
    private RecyclerView mList;
    private View mLoading;
    private TextView mError;
    private EditText mName;
    private TextView mStart;
    private TextView mEnd;
    private View mButtons;
    /**
     * Position of the chosen row in mModes, -1 for none; setData resets it because positions
     * change with a new list.
     */
    private int mSelected = -1;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // getLongExtra gives -1 when the extra is missing, and that -1 is what the module binds.
        mPresenter = userComponent.addEditScheduleModeComponent(
                new AddEditScheduleModeModule(getIntent().getLongExtra(TEAM_ID, -1))).presenter();
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.schedule_mode_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_add_edit_schedule_mode);
            mList = (RecyclerView) findViewById(R.id.schedule_mode_list);
            mLoading = findViewById(R.id.schedule_mode_loading);
            mError = (TextView) findViewById(R.id.schedule_mode_error);
            mName = (EditText) findViewById(R.id.schedule_mode_name);
            mStart = (TextView) findViewById(R.id.schedule_mode_start);
            mEnd = (TextView) findViewById(R.id.schedule_mode_end);
            mButtons = findViewById(R.id.schedule_mode_buttons);
            mList.setLayoutManager(new LinearLayoutManager(this));
            mList.setAdapter(new ModeAdapter());
            mStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickTime(true);
                }
            });
            mEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickTime(false);
                }
            });
            findViewById(R.id.schedule_mode_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding needs no selection; save and delete refuse to run without one.
                    save(1);
                }
            });
            findViewById(R.id.schedule_mode_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelected < 0) {
                        showToast(getString(R.string.schedule_mode_choose));
                        return;
                    }
                    save(0);
                }
            });
            findViewById(R.id.schedule_mode_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelected < 0) {
                        showToast(getString(R.string.schedule_mode_choose));
                        return;
                    }
                    // Delete goes straight to the presenter with isAdd 2 and the selected
                    // position, without the name check that save() does.
                    mPresenter.isAdd = 2;
                    mPresenter.id = mSelected;
                    mPresenter.saveData(mName.getText().toString(), AddEditScheduleModeActivity.this);
                }
            });
            // Default hours for a new mode, 09:00 to 17:00 in HHMM form, shown until a row is
            // chosen.
            mPresenter.start_hms = 900;
            mPresenter.end_hms = 1700;
            showTimes();
            // Attaches before loadData, so the presenter has a view to send its loading, data and
            // error calls to.
            mPresenter.attachView(this);
            loadData(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaches so the presenter no longer calls back into this destroyed activity.
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }

    /**
     * isAdd 1 adds a new mode, 0 saves the selected one.
     */
    private void save(int isAdd) {
        // The name is sent trimmed; a blank or whitespace-only name stops here with a toast.
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.schedule_mode_name_empty));
            return;
        }
        mPresenter.isAdd = isAdd;
        // Only an update needs the selected position and whether that mode is a team-0 system
        // template, which by the class note is copied to the team rather than changed.
        if (isAdd == 0) {
            mPresenter.id = mSelected;
            mPresenter.zero = mModes.get(mSelected).team == 0;
        }
        mPresenter.saveData(name, this);
    }

    private void pickTime(final boolean start) {
        // HHMM form: 830 opens the picker at 8:30 (830/100 = 8, 830%100 = 30), and a picked 17:05
        // is stored as 17*100+5 = 1705. The final true asks for a 24-hour picker.
        int hms = start ? mPresenter.start_hms : mPresenter.end_hms;
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (start) {
                    mPresenter.start_hms = hourOfDay * 100 + minute;
                } else {
                    mPresenter.end_hms = hourOfDay * 100 + minute;
                }
                showTimes();
            }
        }, hms / 100, hms % 100, true).show();
    }

    private static String hms(int value) {
        // Turns HHMM into HH:MM, so 905 becomes "09:05"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", value / 100, value % 100);
    }

    private void showTimes() {
        mStart.setText(hms(mPresenter.start_hms));
        mEnd.setText(hms(mPresenter.end_hms));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setButtonGone() {
        // Hides the button row; the presenter decides when.
        mButtons.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        mLoading.setVisibility(View.VISIBLE);
        mError.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mLoading.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        mLoading.setVisibility(View.GONE);
        // Shows the error's message; the list keeps whatever visibility it had.
        mError.setText(e.getLocalizedMessage());
        mError.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(List<ScheduleDutyMode> data) {
        mModes.clear();
        mModes.addAll(data);
        mSelected = -1;
        mList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        mPresenter.loadData();
    }

    private class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Platform two-line layout with an activated state: text1 shows the name, text2 the
            // hours, and activation marks the selected row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_activated_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ScheduleDutyMode mode = mModes.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(mode.name);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    hms(mode.start_hms) + " - " + hms(mode.end_hms)
                            + (mode.team == 0 ? "  " + getString(R.string.schedule_mode_system) : ""));
            holder.itemView.setActivated(position == mSelected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place even if the list changed
                    // after this row was bound.
                    mSelected = holder.getAdapterPosition();
                    ScheduleDutyMode selected = mModes.get(mSelected);
                    mName.setText(selected.name);
                    mPresenter.start_hms = selected.start_hms;
                    mPresenter.end_hms = selected.end_hms;
                    showTimes();
                    // Rebinds every row so the previously selected one loses its activated state.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mModes.size();
        }
    }
}
