/*
 * Lets the user review a defect and fill in how it is to be handled, then save it or delete it.
 * setData lays out the info rows, photo thumbnails and history records, then shows the current
 * option, team and members from presenter.getDefectJs(). The option, team and member pickers each
 * write straight into that same DefectBean. confirm() stamps it with the auditing user and passes
 * it to presenter.saveDefectJs(). A successful save or a confirmed delete ends the activity
 * through finishChanged(). The option and team pickers read their lists from presenter.getBean(),
 * so they depend on a load having finished.
 */
package com.jalnolin.application.defect.defectcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.SysUserPicker.UserSingleAdapter;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DefectRecord;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.ProcessListView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;

import org.apache.log4j.Logger;

import rx.functions.Action1;

/**
 * Checks (audits) the defect in the activity's extra "defectbean": its details, photos and
 * history, then the disposal option, team and members; confirming saves it checked. The result
 * extra "change" tells the details screen to reload.
 */
public class DefectCheckFragment extends MvpLceFragment<ScrollView, DefectCheckBean, DefectCheckView, DefectCheckPresenter>
        implements DefectCheckView {

    /**
     * Request code for the member picker; onActivityResult matches it to tell that result apart
     * from any other this fragment receives.
     */
    private static final int REQUEST_PICK_USERS = 10036;
    /**
     * Passed to every SimpleSubscriber created in this fragment.
     */
    private final Logger mLogger = Logger.getLogger(getClass());
    private LinearLayout mInfoLayout;
    private LinearLayout mPhotoLayout;
    private ProcessListView mRecords;
    private TextView mTvOption;
    private TextView mTvTeam;
    private TextView mTvUsers;

    public static Fragment newInstance() {
        return new DefectCheckFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the delete action does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_defect_check, container, false);
    }

    @Override
    public DefectCheckPresenter createPresenter() {
        // The presenter comes from the host activity's component, so this fragment only works
        // inside a DefectCheckActivity; any other host fails the cast.
        return ((DefectCheckActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInfoLayout = (LinearLayout) view.findViewById(R.id.layout_defect_check_info);
        mPhotoLayout = (LinearLayout) view.findViewById(R.id.layout_defect_check_photos);
        mRecords = (ProcessListView) view.findViewById(R.id.lv_defect_check_records);
        mTvOption = (TextView) view.findViewById(R.id.tv_defect_check_option);
        mTvTeam = (TextView) view.findViewById(R.id.tv_defect_check_team);
        mTvUsers = (TextView) view.findViewById(R.id.tv_defect_check_users);
        mTvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOption();
            }
        });
        mTvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTeam();
            }
        });
        mTvUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The defect is read at click time, so a team chosen just before is already
                // reflected in the extras.
                DefectBean defect = presenter.getDefectJs();
                Intent intent = new Intent(getContext(), UserPickerActivity.class);
                intent.putExtra(UserPickerActivity.USER_PICKER_MODE, UserPickerActivity.USER_MULTIPLE_PICKER);
                // A team id is sent only when it is positive; otherwise the picker gets -1.
                intent.putExtra(UserPickerActivity.TEAM, defect.proc_team > 0 ? defect.proc_team : -1);
                // Current members are passed only if some are set. After a team change proc_user
                // is "", so the picker opens with nothing preselected.
                if (defect.proc_user != null && !defect.proc_user.isEmpty()) {
                    intent.putExtra(UserPickerActivity.HAS_LIST, presenter.getDefectProcUsers());
                }
                startActivityForResult(intent, REQUEST_PICK_USERS);
            }
        });
        view.findViewById(R.id.btn_defect_check_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Loads once the views above are bound, because setData writes into them.
        loadData(false);
    }

    private void chooseOption() {
        // Until the option list has loaded, a tap on the option field does nothing.
        if (presenter.getBean().disposeIdeaMAp == null) {
            return;
        }
        Rx.listDialog(getContext(), getString(R.string.defect_check_option), presenter.getBean().disposeIdeaMAp)
                .subscribe(new SimpleSubscriber<DefectCommBean>(mLogger) {
                    @Override
                    public void onNext(DefectCommBean option) {
                        // The option's id is narrowed to int because proc_option holds an int.
                        presenter.getDefectJs().proc_option = (int) option.id;
                        mTvOption.setText(option.name);
                    }
                });
    }

    private void chooseTeam() {
        Rx.listDialog(getContext(), getString(R.string.redeploy_team), presenter.getBean().teamListBean)
                .subscribe(new SimpleSubscriber<DefectCommBean>(mLogger) {
                    @Override
                    public void onNext(DefectCommBean team) {
                        DefectBean defect = presenter.getDefectJs();
                        // Picking the team already set keeps its members. A different team clears
                        // the member ids and names, both in the defect and on screen.
                        if (defect.proc_team != (int) team.id) {
                            // Another team: its members are chosen anew.
                            defect.proc_team = (int) team.id;
                            defect.proc_teamname = team.name;
                            defect.proc_user = "";
                            defect.proc_username = "";
                            mTvTeam.setText(team.name);
                            mTvUsers.setText("");
                        }
                    }
                });
    }

    private void confirm() {
        final DefectBean defect = presenter.getDefectJs();
        // The audit fields are filled only when the loaded bean carries a current user; otherwise
        // they keep their previous values.
        SysUser me = presenter.getBean().sysUser;
        if (me != null) {
            defect.audit_user = (int) me.id;
            defect.audit_username = me.name;
        }
        presenter.saveDefectJs().subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean success) {
                // The save can finish after the fragment is detached, when getContext() would be
                // null, so nothing is shown then.
                if (!isAdded()) {
                    return;
                }
                // A null result counts as a failure, the same as false.
                boolean ok = success != null && success;
                Toast.makeText(getContext(), ok ? R.string.defect_check_success : R.string.defect_check_failed,
                        Toast.LENGTH_SHORT).show();
                if (ok) {
                    finishChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The default error handling runs first; the failure toast is shown only while the
                // fragment is attached.
                super.onError(e);
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.defect_check_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void finishChanged() {
        Intent intent = new Intent();
        // The caller reads this key to decide whether to reload.
        intent.putExtra("change", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, empty data or a different request code leaves the current members
        // unchanged.
        if (requestCode == REQUEST_PICK_USERS && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<SysUser> users = data.getParcelableArrayListExtra(UserSingleAdapter.MEMBER_LIST_BEAN);
            if (users != null) {
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // Builds matching comma-separated id and name lists in pick order. For example,
                // users (3, "A") and (7, "B") give "3,7" and "A,B". An empty list gives "" for
                // both, which clears the members.
                for (int i = 0; i < users.size(); i++) {
                    if (i > 0) {
                        ids.append(",");
                        names.append(",");
                    }
                    ids.append(users.get(i).id);
                    names.append(users.get(i).name);
                }
                DefectBean defect = presenter.getDefectJs();
                defect.proc_user = ids.toString();
                defect.proc_username = names.toString();
                mTvUsers.setText(defect.proc_username);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_defect_check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deleting asks for confirmation first; presenter.getDelete() runs only after a yes.
        if (item.getItemId() == R.id.action_delete) {
            Rx.confirmationDialog(getFragmentManager(), getString(R.string.defect_delete_confirm))
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean yes) {
                            if (yes) {
                                presenter.getDelete().subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                    @Override
                                    public void onNext(Boolean success) {
                                        // Same detach guard as in confirm(), because the delete
                                        // result can arrive after the screen has gone.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        boolean ok = success != null && success;
                                        Toast.makeText(getContext(), ok ? R.string.delete_success_text : R.string.delete_failed_text,
                                                Toast.LENGTH_SHORT).show();
                                        if (ok) {
                                            finishChanged();
                                        }
                                    }
                                });
                            }
                        }
                    });
            // The item counts as handled even if the dialog is then declined.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error view shows the exception's localized message.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(DefectCheckBean data) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Both layouts are cleared before filling, so a reload replaces the rows instead of adding
        // to them.
        mInfoLayout.removeAllViews();
        for (TempBean row : data.strinfo) {
            View item = inflater.inflate(R.layout.item_defect_check_info, mInfoLayout, false);
            ((TextView) item.findViewById(R.id.tv_property)).setText(row.property);
            ((TextView) item.findViewById(R.id.tv_text)).setText(row.text);
            mInfoLayout.addView(item);
        }
        mPhotoLayout.removeAllViews();
        // Thumbnails are 72dp squares in pixels. For example, at density 2.0 each one is 144 × 144
        // px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (String key : data.imageKeys) {
            ImageView image = new ImageView(getContext());
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mPhotoLayout.addView(image);
            // Each ImageView is added to the layout first; the presenter then loads the picture
            // for its key into it.
            presenter.loadImageInto(getActivity(), key, image);
        }
        new ProcessListView.Builder<DefectRecord>(this)
                .setData(data.list)
                .build(mRecords);

        DefectBean defect = presenter.getDefectJs();
        // The option label is set only when the defect's code is found in disposeIdeaSparry;
        // otherwise the field keeps its current text.
        if (data.disposeIdeaSparry != null && data.disposeIdeaSparry.get(defect.proc_option) != null) {
            mTvOption.setText(data.disposeIdeaSparry.get(defect.proc_option).name);
        }
        mTvTeam.setText(defect.proc_teamname);
        mTvUsers.setText(defect.proc_username);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The refresh flag is passed through unchanged; the presenter's result comes back through
        // setData or the LCE error view.
        presenter.loaddata(pullToRefresh);
    }
}
