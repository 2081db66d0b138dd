/*
 * Shows one node of a company structure, either a company or a team, as a list of entries and
 * offers the actions allowed on it. onCreateView reads arguments that choose what to load.
 * onViewCreated binds the views, builds the adapter and attaches the presenter. Each onResume
 * reloads the list and asks the presenter for each permission, and the presenter answers through
 * the show... callbacks that toggle buttons. Most actions read the shared
 * CompanyStructureActivity.currentBean, where type 1 marks a company and 2 a team, and then either
 * start another screen or call the presenter, which answers through showMember,
 * setAllUserOfCompany and setData.
 */
package com.jalnolin.application.company.companyStructure;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codinguser.android.contactpicker.ContactsPickerActivity;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.company.addTeam.AddTeamActivity;
import com.jalnolin.application.company.addcompany.AddCompanyActivity;
import com.jalnolin.application.company.companyMemberList.AddMemberByHandActivity;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerActivity;
import com.jalnolin.application.company.editemployee.EditEmployeeActivity;
import com.jalnolin.application.company.role.RoleActivity;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StructureBean;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromTeamArgs;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CompanyStructureFragment extends MvpLceFragment<RecyclerView, List<CompanyStructure.AdapterBean>, CompanyStructureView, CompanyStructurePresenter> implements
        CompanyStructureView {

    @BindView(R.id.contentView)
    RecyclerView mRecyclerView;
    @BindView(R.id.company_manager_layout)
    LinearLayout company_manager_layout;
    @BindView(R.id.add_member)
    LinearLayout add_member;
    @BindView(R.id.add_team)
    LinearLayout add_team;
    @BindView(R.id.roles_manager)
    LinearLayout roles_manager;
    @BindView(R.id.add_child_company)
    LinearLayout add_child_company;
    @BindView(R.id.add_structure_setting)
    LinearLayout add_structure_setting;

    @BindView(R.id.add_structure_setting_text)
    TextView add_structure_setting_text;
    @BindView(R.id.add_station_to_team)
    LinearLayout add_station_to_team;
    @BindView(R.id.add_station_to_team_text)
    TextView add_station_to_team_text;

    CompanyStructureAdapter mAdapter;

    /**
     * Ids of the type-3 entries from the latest setData call; handed to the invite-colleague
     * screen as hasList.
     */
    ArrayList<Integer> hasUserIds=new ArrayList<>();


    /**
     * companyId, currCompany and owner come from the arguments and stay 0 when a key is absent.
     */
    long companyId;
    long currCompany;
    boolean manager;
    boolean isOwner;
    /**
     * id and isOwner hold the member picked by the last edit tap until the presenter answers
     * through showMember.
     */
    int id;

    long owner;
    /**
     * loadType 1 loads the children of company loadId; any other value, including 0 when there are
     * no arguments, loads the users of team loadId.
     */
    int loadType;
    long loadId;

    public static CompanyStructureFragment newInstance() {
        return new CompanyStructureFragment();
    }

    @NonNull
    @Override
    public CompanyStructurePresenter createPresenter() {
        // The host must be a CompanyStructureActivity or the cast throws; the presenter comes from
        // that activity's component.
        CompanyStructureActivity activity = (CompanyStructureActivity) getActivity();
        return activity.component.providesCompanyStructurePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing keys fall back to 0 or false, so with no arguments manager is false and hides
        // the action bar, and loadType 0 selects the team path.
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadId = bundle.getLong("load_id");
            loadType = bundle.getInt("load_type");
            manager = bundle.getBoolean("manager");
            companyId = bundle.getLong("companyId", 0);
            currCompany = bundle.getLong("currCompany", 0);
            owner = bundle.getLong("owner", 0);

        }
        return inflater.inflate(R.layout.fragment_company_struture, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before any of the fields below are used.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));


        // Non-managers never see the action bar; the per-permission callbacks only toggle buttons
        // inside it.
        company_manager_layout.setVisibility(manager ? View.VISIBLE : View.GONE);

        mAdapter = new CompanyStructureAdapter(getActivity());
        // The tapped row only supplies id, the member's user id; whether to remove from a company
        // or a team depends on the selected node, whose id is currentBean.id.
        mAdapter.setOnDeleteClickListener(new CompanyStructureAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(final int id) {
                final StructureBean currentBean = CompanyStructureActivity.currentBean;
                // With no selected node there is nothing to remove from, so the tap is ignored.
                if (currentBean == null) return;
                // 1: remove from company, 2: remove from team

                switch (currentBean.type) {
                    case 1:
                        // The presenter is called only when the dialog emits true.
                        Rx.confirmationDialog(getFragmentManager(), "确认将该员工从公司内移除？").subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isDelete) {
                                if (isDelete) {
                                    presenter.remUserFromCompany(id, currentBean.id);
                                }
                            }
                        });
                        break;
                    case 2:
                        Rx.confirmationDialog(getFragmentManager(), "确认将该员工从团队内移除？").subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isDelete) {
                                if (isDelete) {

                                    // Team removal takes a list of team and user pairs; here it
                                    // holds one, for example team 7 with user 42.
                                    List<DeleteMemberFromTeamArgs.Body> data = new ArrayList<>();
                                    DeleteMemberFromTeamArgs.Body body = new DeleteMemberFromTeamArgs.Body();
                                    body.setTeam(currentBean.id);
                                    body.setUser(id);
                                    data.add(body);
                                    presenter.remUserFromTeam(data);
                                }
                            }
                        });
                        break;
                }


            }


        });
        // Editing takes two steps: the tapped member's id and owner flag are saved on the
        // fragment, then the presenter checks the role's permission for companyId and answers
        // through showMember.
        mAdapter.setOnEditClickListener(new CompanyStructureAdapter.OnEditClickListener() {
            @Override
            public void onEdit(int id, boolean isOwner, String role) {
                CompanyStructureFragment.this.id = id;
                CompanyStructureFragment.this.isOwner = isOwner;
                presenter.canEditMember(companyId,role);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Attaching last means presenter callbacks find the adapter and bound views already in
        // place.
        presenter.attachView(this);

    }

    @Override
    public void showMember(boolean edit,String roles) {
        // Relies on id and isOwner saved by the last onEdit; structureType and structureId tell
        // the edit screen whether the member is being viewed inside a company or a team.
        StructureBean currentBean = CompanyStructureActivity.currentBean;
        Intent intent = new Intent(getContext(), EditEmployeeActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("company", companyId);
        intent.putExtra("structureType", currentBean.type);
        intent.putExtra("structureId", currentBean.id);
        intent.putExtra("manager", manager);
        intent.putExtra("permission", edit);
        intent.putExtra("roles", roles);
        intent.putExtra("isOwner", isOwner);
        intent.putExtra("owner", owner);
        getActivity().startActivity(intent);
    }


    @Override
    public void setAllUserOfCompany(List<SysUser> data, int requestCode) {
        // Runs after presenter.loadAllUserOfCompany. The phones of current company users go to the
        // contact picker as company_haslist. requestCode passes through unchanged, so the result
        // carries the code chosen in addMemToCompany or addMemToTeam.
        Intent intent = new Intent(getContext(), ContactsPickerActivity.class);
        ArrayList<String> phones = new ArrayList<>();
        for (SysUser sysUser : data) {
            phones.add(sysUser.phone);
        }
        intent.putStringArrayListExtra("company_haslist", phones);
        // This is started from the activity, not the fragment, so Android delivers the result to
        // the activity's onActivityResult.
        getActivity().startActivityForResult(intent, requestCode);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the screens this fragment starts.
        loadData(false);
        showTextByFlag();
    }

    /**
     * Sets the label and fixed visibilities for the node type, then asks the presenter for each
     * permission; its show... callbacks may change the same buttons again afterwards. A type other
     * than 1 or 2 changes nothing.
     */
    private void showTextByFlag() {
        StructureBean currentBean = CompanyStructureActivity.currentBean;
        switch (currentBean.type) {
            case 1: // company
                add_structure_setting_text.setText("编辑公司");
                add_station_to_team.setVisibility(View.GONE);
                add_team.setVisibility(View.VISIBLE);
                presenter.canAddToCompany(companyId);
                presenter.canCreateTeam(companyId);
                presenter.canModifyCompany(companyId);
                presenter.canManagerRole(companyId);
                break;
            case 2: // team
                add_structure_setting_text.setText("编辑团队");
                add_station_to_team.setVisibility(View.VISIBLE);
                add_team.setVisibility(View.GONE);
                // Team nodes never offer role management, and this path asks no permission that
                // could show it again.
                roles_manager.setVisibility(View.GONE);
                presenter.canAddToTeam(companyId);
                presenter.canModifyTeam(companyId);
                presenter.canLinkStations(companyId);
                break;
        }
    }


    @Override
    public void loadData(long id) {
        // Ignores loadType and always loads company children for the given id.
        presenter.getChildrenOfCompany(id);

    }

    @Override
    public void setData(List<CompanyStructure.AdapterBean> data, int structureType, SparseArray<String> operators) {
        mAdapter.setData(data, operators);

        // collect ids of the users already listed
        hasUserIds.clear();
        for (CompanyStructure.AdapterBean bean : data) {
            // For example, data with two type-3 entries whose ids are 5 and 9 leaves hasUserIds as
            // [5, 9], whatever other entries it holds.
            if (bean.getType()==3){
                hasUserIds.add(bean.getId());
            }
        }
    }


    @Override
    public void setIntent(long company, List<Station> mSelected) {
        ArrayList<Station> selectedStation = new ArrayList<>();
        if (mSelected != null && mSelected.size() > 0) {
            selectedStation.addAll(mSelected);
        }


    }

    @Override
    public void setData(List<CompanyStructure.AdapterBean> data) {

    }

    @Override
    public void showMessage(String string) {
        // The snackbar is anchored on the list, so this needs the bound view.
        Snackbar.make(mRecyclerView, string, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAddMember(boolean yes) {
        // Each show... callback answers one permission query from showTextByFlag; true shows its
        // button, and false removes it from the layout with GONE.
        add_member.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAddTeam(boolean yes) {
        add_team.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEditCompany(boolean yes) {
        add_structure_setting.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLinkStations(boolean yes) {
        add_station_to_team.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showManagerRole(boolean yes) {
        roles_manager.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (loadType == 1) {
            presenter.getChildrenOfCompany(loadId);
        } else {
            // Only the team path passes owner to the presenter.
            presenter.getUserOfTeam(loadId, owner);
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE base class shows the throwable's localized message as its error text.
        return e.getLocalizedMessage();
    }


    @OnClick(R.id.add_child_company)
    void addChildCompany() {
        Intent intent = new Intent(getContext(), AddCompanyActivity.class);
        // SET_UP_FLAG 1 with pid set to the selected node's id; setting() starts the same activity
        // with flag 2 and currCompany instead.
        intent.putExtra("SET_UP_FLAG", 1);
        intent.putExtra("pid", CompanyStructureActivity.currentBean.id);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.add_team)
    void addTeam() {
        Intent intent = new Intent(getContext(), AddTeamActivity.class);
        // company is taken from loadId and currCompany from the selected node; setting() starts
        // the same activity with flag 1 plus a team id and name.
        intent.putExtra("company", loadId);
        intent.putExtra("currCompany", CompanyStructureActivity.currentBean.id);
        intent.putExtra("SET_UP_FLAG", 2);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.roles_manager)
    void managerRole() {

        Intent intent = new Intent(getContext(), RoleActivity.class);
        // LOAD_MODE 1 is the only extra, and the screen starts from the fragment without a request
        // code.
        intent.putExtra("LOAD_MODE",1);
        startActivity(intent);
    }

    @OnClick(R.id.add_member)
    void setAddMember() {
        StructureBean currentBean = CompanyStructureActivity.currentBean;
        // The choices offered depend on the node type: companies get two, teams a third that
        // invites existing colleagues. The picked index is passed on unchanged.
        switch (currentBean.type) {
            case 1:
                Rx.listDialog(getContext(), "添加员工", new String[]{"手动输入添加", "从手机通讯录添加"}).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        addMemToCompany(integer);
                    }
                });

                break;
            case 2:
                Rx.listDialog(getContext(), "添加员工", new String[]{"手动输入添加", "从手机通讯录添加", "邀请同事加入本部门"}).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        addMemToTeam(integer);
                    }
                });
                break;
        }
    }

    private void addMemToCompany(int integer) {
        // Index 0 opens manual entry directly; index 1 first loads the current company users so
        // that setAllUserOfCompany can open the contact picker with them.
        switch (integer) {
            case 0://手动输入添加
                Intent intent = new Intent(getContext(), AddMemberByHandActivity.class);
                getActivity().startActivityForResult(intent, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY1);
                break;
            case 1://从手机中添加
                presenter.loadAllUserOfCompany(false, companyId, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY2);

                break;
        }

    }

    private void addMemToTeam(int integer) {
        switch (integer) {
            case 0:
                Intent intent = new Intent(getContext(), AddMemberByHandActivity.class);
                getActivity().startActivityForResult(intent, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_1);
                break;
            case 1:
                presenter.loadAllUserOfCompany(false, companyId, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_2);
                break;
            // Index 2 passes hasUserIds so the member screen receives the ids already listed; each
            // of the three choices uses its own request code.
            case 2:
                Intent intent2 = new Intent(getContext(), CompanyMemberManagerActivity.class);
                intent2.putIntegerArrayListExtra("hasList",hasUserIds);
                intent2.putExtra("company", companyId);
                getActivity().startActivityForResult(intent2, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_3);
                break;
        }

    }

    @OnClick(R.id.add_structure_setting)
    void setting() {
        StructureBean currentBean = CompanyStructureActivity.currentBean;
        // Editing a company passes only its id; editing a team passes companyId along with the
        // team's id and title, and each case uses its own request code.
        switch (currentBean.type) {
            case 1:
                Intent intent = new Intent(getContext(), AddCompanyActivity.class);
                intent.putExtra("SET_UP_FLAG", 2);
                intent.putExtra("currCompany", currentBean.id);
                getActivity().startActivityForResult(intent, RequestCodes.REQUEST_CODE_EDIT_COMPANY);
                break;
            case 2:
                Intent intentTeam = new Intent(getContext(), AddTeamActivity.class);
                intentTeam.putExtra("company", companyId);
                intentTeam.putExtra("team_id", currentBean.id);
                intentTeam.putExtra("team_name", currentBean.title);
                intentTeam.putExtra("SET_UP_FLAG", 1);
                getActivity().startActivityForResult(intentTeam, RequestCodes.REQUEST_CODE_EDIT_TEAM);

                break;
        }
    }


    @OnClick(R.id.add_station_to_team)
    void setAdd_station_to_team() {
        // The selected node's id is handed to the station picker in PICK_RELATE_STATION_OF_TEAM
        // mode.
        StationPickActivity2.skipToPickStationByCompany(getActivity(),false,StationPickActivity2.PICK_RELATE_STATION_OF_TEAM,CompanyStructureActivity.currentBean.id);
    }

    @Override
    public void onDestroyView() {
        // The presenter is told to detach before the base class tears down the view, while the
        // bound views still exist.
        presenter.setViewToDetach(this);
        super.onDestroyView();
    }
}
