/*
 * Form for creating or editing a team: the name input drives saves through the presenter, and edit
 * mode adds a delete button and a load of the team. Mode and ids come from the arguments set by
 * AddTeamActivity, the presenter comes from that activity's component, and results come back
 * through the AddTeamView callbacks, which may finish the activity with a result. The name input's
 * tag holds the last loaded name and is the baseline for the unsaved-changes check on back press.
 */
package com.jalnolin.application.company.addTeam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.OnBackPressedListener;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.widget.TextInputView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import org.apache.log4j.Logger;

import rx.functions.Action1;

public class AddTeamFragment extends MvpFragment<AddTeamView, AddTeamPresenter> implements AddTeamView, OnBackPressedListener {
    @BindView(R.id.team_name)
    TextInputView mName;
    @BindView(R.id.delete_team)
    Button mDelete;
    /**
     * Codes passed to setIntent to pick which result is returned to the caller.
     */
    public static final int MESSAGE_FALG_DELETE = 1002;
    public static final int MESSAGE_FALG_EDIT = 1003;
    private Logger mLogger = Logger.getLogger(getClass());


    int teamId;
    int flag;
    String teamName;
    long company;
    long currCompany;
    long pid;
    /**
     * Set only by showTeamInfo; edit saves rename this object and send it back.
     */
    Team currTeam;

    public static AddTeamFragment newInstance() {
        return new AddTeamFragment();
    }

    @NonNull
    @Override
    public AddTeamPresenter createPresenter() {
        // The cast ties this fragment to AddTeamActivity, whose component must already be built
        // when the presenter is created.
        return ((AddTeamActivity) getActivity()).component.providesAddTeamPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_team, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Binding must come before the mName and mDelete use below.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as 0, which matches neither mode, so a fragment without arguments
            // skips edit setup yet later saves take the edit branch.
            flag = bundle.getInt(AddTeamActivity.SET_UP_FLAG);
            teamId = bundle.getInt("team_id");
            teamName = bundle.getString("team_name");
            company = bundle.getLong("company");
            currCompany = bundle.getLong("currCompany");
            pid = bundle.getLong("pid");

        }
        // Edit mode shows the passed name at once, then requests the full team; showTeamInfo later
        // overwrites the text and sets the tag.
        if (flag == AddTeamActivity.FLAG_TEAM_EDIT) {
            mName.setText(teamName);
            mDelete.setVisibility(View.VISIBLE);
            presenter.getTeamInfo(teamId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_add_company, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.add_company_save:
                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when some view has focus, since the window token
                // comes from that view.
                if (getActivity().getCurrentFocus() != null) {
                    im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                String name = mName.getText().toString();
                // isEmpty rejects only a zero-length name; a name made of spaces passes.
                if (TextUtils.isEmpty(name)) {
                    Snackbar.make(mName, "请输入团队名称", Snackbar.LENGTH_SHORT).show();
                } else {
                    if (flag == AddTeamActivity.FLAG_TEAM_CREATE){
                        // The company id is sent as decimal text, for example 42 becomes "42"; a
                        // missing extra sends "0".
                        presenter.addTeam(name, String.valueOf(currCompany));
                    }else {
                        // Edit depends on showTeamInfo having set currTeam; if the save is pressed
                        // before the load returns, currTeam is still null and the save is refused.
                        if (currTeam == null) {
                            Snackbar.make(mName, "团队信息尚未加载", Snackbar.LENGTH_SHORT).show();
                            break;
                        }
                        // The name is written into the loaded object before the request, so it
                        // stays changed even if the save fails.
                        currTeam.name = name;
                        presenter.editTeam(currTeam);
                    }
                    // True only when a request was sent; the empty-name and not-loaded refusals
                    // return false.
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(mName, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackbar(@StringRes int resId) {
        Snackbar.make(mName, getString(resId), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setIntent(int flag, String teamName) {
        Intent intent = new Intent();
        switch (flag) {
            case MESSAGE_FALG_DELETE:
                // Delete returns extra flag 1001, edit returns 1003 plus the new name; any other
                // code sets no result and leaves the activity open.
                intent.putExtra("flag", 1001);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case MESSAGE_FALG_EDIT:
                intent.putExtra("flag", MESSAGE_FALG_EDIT);
                intent.putExtra("editName", teamName);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showTeamInfo(Team team) {
        currTeam = team;
        // The tag records the loaded name so onBackPressed can tell whether the user changed it.
        mName.setTag(team.name);
        mName.setText(team.name);
    }

    @OnClick(R.id.delete_team)
    void deleteTeam() {
        // Deletes only after the dialog is confirmed, using the id from the arguments rather than
        // currTeam.
        Rx.confirmationDialog(getFragmentManager(), "确认删除？").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    presenter.delTeam(teamId);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Example: loaded name "Sales" with text "Sales" finishes at once; text "Sales2", or no
        // loaded name as in create mode, asks first.
        String oldName = (String) mName.getTag(), newName = mName.getText().toString();
        if (oldName == null || !oldName.equals(newName)) {
            Rx.confirmationDialog(getFragmentManager(), getString(R.string.confirmation_quit_edit))
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            getActivity().finish();
        }
        // AddTeamActivity ignores this return value and does not fall back to the default back
        // handling.
        return false;
    }
}
