/*
 * Drives the "mine" screen as the view side of a presenter: the user's avatar, name, phone and
 * roles, an expandable list of companies, and entries for feedback, settings, file manager,
 * customer service and company creation. createPresenter takes the presenter from MainActivity's
 * component, and onViewCreated binds the views, builds the adapter from the presenter's
 * permissions controller and subscribes the presenter. The presenter then pushes data back through
 * the MineView setters. onResume refreshes the version check and data each time, and onDestroy
 * unsubscribes. The owner value from the last setCompanyStructureData call is shared state that
 * every company or member screen receives.
 */
package com.jalnolin.application.main.v2.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.jalnolin.application.R;
import com.jalnolin.application.company.addcompany.AddCompanyActivity;
import com.jalnolin.application.company.companyStructure.CompanyStructureActivity;
import com.jalnolin.application.company.editemployee.EditEmployeeActivity;
import com.jalnolin.application.company.ownerTeam.OwnerTeamActivity;
import com.jalnolin.application.feedback.add.FeedbackActivity;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.settings.SettingsActivity;
import com.jalnolin.application.settings.profile.ProfileActivity;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.StructureExBean;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.common.widget.MyExpandableListView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class MineFragment extends MvpFragment<MineView, MinePresenter> implements MineView,
        MineCompaniesExAdapter.OnManageBtnClickListener {
    /**
     * Passed to each SimpleSubscriber below.
     */
    private final Logger mLogger = Logger.getLogger(MineFragment.class);
    @BindView(R.id.comm_toolbar)
    CommToolbar mCommToolbar;
    @BindView(R.id.user_avatar)
    AvatarImageView userIvAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.companies)
    MyExpandableListView expandableListView;
    @BindView(R.id.companies_container_view)
    LinearLayout mCompaniesContainerView;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.file_manager)
    TextView file_manager;
    @BindView(R.id.tv_customer_service)
    LinearLayout tv_customer_service;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.linear_layout_head)
    LinearLayout linear_layout_head;
    @BindView(R.id.admin)
    TextView admin;
    @BindView(R.id.roles)
    TextView roles;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.img_badge_dot)
    ImageView img_badge_dot;

    /**
     * Null until onViewCreated; it backs both the list and the child-click lookups.
     */
    MineCompaniesExAdapter adapter;
    /**
     * Set in createPresenter and reused in onViewCreated to inject the toolbar.
     */
    private MineComponent mComponent;
    /**
     * Zero until setCompanyStructureData runs; forwarded as the "owner" extra in every company and
     * member intent.
     */
    long owner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        // The cast requires the fragment to be hosted by MainActivity.
        mComponent = ((MainActivity) getActivity()).getComponent().mineComponent();
        return mComponent.minePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before expandableListView is used below, since that field is only filled by
        // this call.
        ButterKnife.bind(this, view);
        adapter = new MineCompaniesExAdapter(getContext(), this,
                presenter.mPermissionsController);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int
                    groupPosition, int childPosition, long l) {
                // The group is a company bean and the child is one node inside it.
                StructureExBean subBean = (StructureExBean) adapter.getGroup(groupPosition);
                CompanyStructure.AdapterBean bean = (CompanyStructure.AdapterBean) adapter
                        .getChild(groupPosition, childPosition);
                // Type 3 nodes open the employee editor with manager false; every other type opens
                // the team screen with the company and node ids. For example, a type 3 child with
                // id 7 starts EditEmployeeActivity with userId 7.
                if (bean.getType() != 3) {
                    Intent intent = new Intent(getContext(), OwnerTeamActivity.class);
                    intent.putExtra("company_name", subBean.name);
                    intent.putExtra("company_id", subBean.company);
                    intent.putExtra("child_name", bean.getName());
                    intent.putExtra("child_id", bean.getId());
                    intent.putExtra("owner", owner);
                    intent.putExtra("child_type", bean.getType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), EditEmployeeActivity.class);
                    intent.putExtra("userId", bean.getId());
                    intent.putExtra("owner", owner);
                    intent.putExtra("manager", false);
                    startActivity(intent);
                }
                // Returning false does not report the click as handled.
                return false;
            }
        });

        mComponent.inject(mCommToolbar);
        // The presenter is used here after the adapter, list and toolbar are ready.
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the settings badge and data are refreshed whenever the tab
        // returns.
        presenter.getNewVersion();
        presenter.start();
    }

    @OnClick(R.id.linear_layout_head)
    void userInfo() {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.create_company)
    void createCompany() {
        // Same step as onManageBtnClick: the presenter is invalidated before leaving for a company
        // screen.
        presenter.invalidate();
        Intent intent = new Intent(getActivity(), AddCompanyActivity.class);
        intent.putExtra("SET_UP_FLAG", 1);
        // pid carries the presenter's current company id; SET_UP_FLAG is always 1 from here.
        intent.putExtra("pid", presenter.mCompanyId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void setAvatarImageByKey(String key) {
        presenter.loadImageInto(getContext(), key, userIvAvatar);
    }

    @Override
    public void setNickName(String name) {
        mUserName.setText(name);
        // Only the last two characters go on the avatar, and the colour is seeded by the full
        // name. For example, "Alice" shows "ce", while names of two or fewer characters are shown
        // whole. The name must not be null, since length() is called on it.
        if (name.length() > 2) {
            userIvAvatar.setTextAndColor(name.substring(name.length() - 2, name.length
                    ()), userIvAvatar.getColorBySeed(name));
        } else {
            userIvAvatar.setTextAndColor(name, userIvAvatar.getColorBySeed(name));
        }
    }

    @Override
    public void setCompanyStructureData(List<StructureExBean> data, long mOwner) {
        owner = mOwner;
        adapter.setData(data);
        // The group count is read after setData, so every company in the new data is expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        // A null or empty list hides the whole company section.
        mCompaniesContainerView.setVisibility(data != null && data.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String name) {
        mCommToolbar.setTitle(name);
    }

    @Override
    public void setUserPhone(String userPhone) {
        tv_user_phone.setText(userPhone);
    }

    @Override
    public void showRoles(String roleStr) {
        // Null and empty strings both hide the roles line.
        if (roleStr != null && roleStr.length() > 0) {
            roles.setVisibility(View.VISIBLE);
            roles.setText(roleStr);
        } else {
            roles.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideSettingBadge(boolean newVersion) {
        // The dot shows when newVersion is true; INVISIBLE keeps its space in the layout when
        // hidden.
        img_badge_dot.setVisibility(newVersion ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onManageBtnClick(StructureExBean bean) {
        presenter.invalidate();
        Intent intent = new Intent(getContext(), CompanyStructureActivity.class);
        intent.putExtra("company_name", bean.name);
        intent.putExtra("company_id", bean.company);
        intent.putExtra("owner", owner);
        intent.putExtra("manager", true);
        getActivity().startActivity(intent);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @OnClick(R.id.feedback)
    void feedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.setting)
    void setting() {
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.file_manager)
    void setFile_manager() {
        Intent intent = new Intent(getContext(), FileManagerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_customer_service)
    void clickCustomerService(View view) {
        // Shows "label : number" with Locale.US formatting and asks for confirmation before any
        // call is placed.
        Rx.confirmationDialog(getChildFragmentManager(), String.format(Locale.US, "%s : " +
                "%s",
                        getString(R.string.customer_service_phone), getString(R.string
                        .customer_service_phone_number)),
                getString(R.string.cancel),
                getString(R.string.direct_dial)).subscribe(new
                SimpleSubscriber<Boolean>
                        (mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a true answer from the dialog leads to the call path; any other
                        // answer does nothing.
                        if (aBoolean) {
                            // ACTION_CALL dials directly, so the CALL_PHONE permission is asked
                            // for first.
                            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                                    getString(R.string.customer_service_phone_number)));
                            RxPermissions.getInstance(getContext()).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                @Override
                                public void onNext(Boolean granted) {
                                    // When the permission is denied, nothing happens and no
                                    // message is shown.
                                    if (granted) {
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });
    }
}
