/*
 * Shows and edits one employee's name, phone, avatar, roles and manager role, and lets an
 * authorised user remove the employee from a company or team. View state comes from static flags
 * on EditEmployeeActivity (MANAGER, PERMISSION, STRUCTURE_TYPE, ID, OWNER, COMPANY), read when the
 * view is created; data and actions go through the presenter set by setPresenter, which must be
 * assigned before onViewCreated. The presenter calls back through the contract methods to fill
 * fields and report results. The original name and phone are kept as view tags so back navigation
 * can detect unsaved edits.
 */
package com.jalnolin.application.company.editemployee;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigActivity;
import com.jalnolin.application.company.role.RoleActivity;
import com.jalnolin.application.main.v2.OnBackPressedListener;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditEmployeeFragment extends Fragment implements EditEmployeeContract.View, OnBackPressedListener {

    @BindView(R.id.user_avatar)
    AvatarImageView mAvatar;
    @BindView(R.id.employee_name)
    TextInputView2 mEmployeeName;
    @BindView(R.id.employee_phone)
    TextInputView2 mEmployee_phone;
    @BindView(R.id.user_role)
    TextItemView mEmployee_roles;
    @BindView(R.id.createCustomer)
    Button delete;
    @BindView(R.id.tv_manager_role)
    TextItemView tv_manager_role;
    private EditEmployeeContract.Presenter mPresenter;
    /**
     * Copied from EditEmployeeActivity.MANAGER in onViewCreated; it gates the options menu, the
     * avatar picker and the delete button's visibility.
     */
    private Boolean manger;
    private Boolean permission;
    /**
     * Comma-separated role ids passed in the activity intent, rendered by showRoles.
     */
    private String roles;
    public static EditEmployeeFragment newInstance() {
        return new EditEmployeeFragment();
    }

    /**
     * Delegates to the presenter, so it is only usable after setPresenter.
     */
    QiniuService qiniuService() {
        return mPresenter.qiniuService();
    }

    @Override
    public void setPresenter(EditEmployeeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_employee_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the branches below touch them; the roles extra may be null,
        // which showRoles renders as unassigned.
        roles = getActivity().getIntent().getStringExtra("roles");
        ButterKnife.bind(this, view);
        manger = EditEmployeeActivity.MANAGER;
        permission = EditEmployeeActivity.PERMISSION;
        // Only a manager with permission gets the editable layout, where tapping the role row
        // opens RoleActivity in load mode 2 for this employee; the chosen roles come back through
        // onActivityResult.
        if (permission && manger ) {
            tv_manager_role.setVisibility(View.VISIBLE);
            mEmployee_roles.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), RoleActivity.class);
                    intent.putExtra("userID", EditEmployeeActivity.ID);
                    intent.putExtra("LOAD_MODE", 2);
                    startActivityForResult(intent,RequestCodes.REQUEST_CODE_UPDATE_ROLE_OF_USER);
                }
            });
        } else {
            // Read-only layout: manager-role row, delete button and field editing are disabled.
            // onActivityCreated runs after this and turns the options menu back on whenever manger
            // is true.
            tv_manager_role.setVisibility(View.GONE);
            setHasOptionsMenu(false);
            mEmployee_phone.setCanEdit(false);
            mEmployeeName.setCanEdit(false);
            mEmployee_roles.setSummerTextColor(Color.parseColor("#D2D3D3"));
            mEmployee_roles.showArrow(false);
            delete.setVisibility(View.GONE);
        }
        // Structure type 1 means company membership; any other value is treated as team, choosing
        // both the button label and which removal check the presenter runs.
        if (EditEmployeeActivity.STRUCTURE_TYPE==1) {
            delete.setText("从公司移除");
            mPresenter.canDelMemberFromCompany(EditEmployeeActivity.COMPANY);
        } else{
            delete.setText("从团队移除");
            mPresenter.canDelMemberFromTeam(EditEmployeeActivity.COMPANY);
        }


        showRoles(roles);
    }
    @OnClick(R.id.tv_manager_role)
    void clickManagerRole(View view) {
        // Opens the system-config screen for the employee id the presenter holds.
        Intent intent = new Intent(getActivity(), ApplySystemConfigActivity.class);
        intent.putExtra("user", mPresenter.getEmployeId());
        startActivity(intent);
    }
    void showRoles( final String roles){
        // The role dictionary is fetched on a new thread and delivered on the main thread, since
        // onNext updates a view.
        mPresenter.sysRoleDict()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SparseArray<String>>(getClass()){

                    @Override
                    public void onNext(SparseArray<String> stringSparseArray) {
                        if(roles==null|| "".equals(roles)){
                            mEmployee_roles.setText("未分配角色");
                        }else {
                            // Each id is parsed as an int and looked up in the dictionary; ids
                            // with no name are skipped. Example: roles "3,5" with names
                            // {3:"Admin",5:"Sales"} yields "Admin,Sales", with no separator after
                            // the last entry.
                            String[] rolesArray = roles.split(",");
                            StringBuilder s=  new StringBuilder();
                            for (int i = 0; i <rolesArray.length ; i++) {
                                if(i==rolesArray.length-1){
                                    String roles = stringSparseArray.get(Integer.parseInt(rolesArray[i]));
                                    if(roles!=null){
                                      s=  s.append(roles);
                                    }
                                }else {
                                    String roles = stringSparseArray.get(Integer.parseInt(rolesArray[i]));
                                    if(roles!=null){
                                        s=  s.append(roles).append(",");
                                    }
                                }
                            }
                            mEmployee_roles.setText(s);
                        }


                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, when manger has been set.
        if (manger ) {
            setHasOptionsMenu(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the role and config screens.
        mPresenter.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps the host's menu items out, leaving only this fragment's save
        // action.
        menu.clear();
        inflater.inflate(R.menu.fragment_add_edit_customer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_add);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = true;

        switch (item.getItemId()) {
            case R.id.action_add:
                // Saves the current text of both fields; returning true marks the save action as
                // handled and false lets other items fall through.
                mPresenter.updateEmployee(mEmployeeName.getText().toString(), mEmployee_phone.getText().toString());
                break;
            default:
                value = false;
                break;
        }

        return value;
    }

    @OnClick(R.id.user_avatar)
    void switchHead() {
        // && binds tighter than ||, so the picker opens for a manager with permission, or when the
        // presenter's user id equals the employee being edited.
        if (manger && permission || mPresenter.getUserId()==EditEmployeeActivity.ID){
            // Storage read permission is requested first; the single-select picker with camera
            // opens only when it is granted.
            RxPermissions.getInstance(getContext()).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                                        .titleBgColor(ContextCompat.getColor(EditEmployeeFragment.this.getActivity(), R.color.colorPrimary))
                                        .titleSubmitTextColor(ContextCompat.getColor(EditEmployeeFragment.this.getActivity(), R.color.colorPrimary))
                                        .titleTextColor(ContextCompat.getColor(EditEmployeeFragment.this.getActivity(), R.color.white))
                                        .singleSelect()
                                        .showCamera()
                                        .build();
                                ImageSelector.open(EditEmployeeFragment.this.getActivity(), imageConfig);
                            }
                        }
                    });

        }

    }

    @Override
    public void setEmployeeImageKey(String fileKey, String name) {
        // With no stored image key, the avatar shows text instead: names longer than two
        // characters use their last two, e.g. "ABCD" shows "CD", and the colour comes from the
        // full name as seed.
        if (!TextUtils.isEmpty(fileKey)) {
            qiniuService().loadImage(fileKey, mAvatar);
        } else {
            if(name.length()>2){
                mAvatar.setTextAndColor(name.substring(name.length()-2,name.length()),mAvatar.getColorBySeed(name));
            }else {
                mAvatar.setTextAndColor(name,mAvatar.getColorBySeed(name));
            }
        }

    }
    @OnClick(R.id.createCustomer)
    void delete() {
        // Company removal blocks the owner with a toast after confirmation; team removal has no
        // owner check.
        if (EditEmployeeActivity.STRUCTURE_TYPE==1) {
            Rx.confirmationDialog(getChildFragmentManager(), "确认将该员工从公司内移除？").subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        if (EditEmployeeActivity.ID== EditEmployeeActivity.OWNER) {
                            Toast.makeText(getActivity(),"创建者不能从公司移除",Toast.LENGTH_LONG).show();
                        } else {
                            mPresenter.Delete();
                        }
                    }
                }
            });
        }else {
            Rx.confirmationDialog(getChildFragmentManager(), "确认将该员工从团队内移除？").subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        mPresenter.Delete();
                    }
                }
            });
        }
    }
    @Override
    public void showSnackbar(@StringRes int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setNickName(String name) {
        // The tag keeps the loaded value so onBackPressed can compare it with the edited text.
        mEmployeeName.setTag(name);
        mEmployeeName.setText(name);
    }

    @Override
    public void setPhone(String phone) {
        mEmployee_phone.setTag(phone);
        mEmployee_phone.setText(phone);
    }

    @Override
    public void setAvatarImageByKey(String imgUrl) {

    }


    @Override
    public void toast() {
       Toast.makeText(getActivity(),"保存失败",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void finish() {
        getActivity().finish();
    }
    @Override
    public void setToastResult(Boolean result) {
        // true means the removal succeeded and the screen closes; false keeps it open with a
        // failure toast.
        if(result){
            getActivity().finish();
        }else{
            Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void setCannotDelete() {
        Toast.makeText(getActivity(),"公司中管理员不能被删除",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDelete(boolean show) {
        // Shown only when the presenter allows removal and the viewer is a manager.
        delete.setVisibility(show&&manger?View.VISIBLE:View.GONE);
    }

    @Override
    public void setUserSchemes(List<AppScheme> userSchemes) {
        // Only the first scheme is shown, as "appname:name"; null or empty lists leave the row
        // unchanged.
        if (userSchemes!=null&&!userSchemes.isEmpty()){
            AppScheme appScheme=userSchemes.get(0);
            tv_manager_role.setText(appScheme.appname+ ":"+appScheme.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the role picker re-renders the roles, using the ids it
        // sent back.
        if (requestCode ==RequestCodes.REQUEST_CODE_UPDATE_ROLE_OF_USER && resultCode == Activity.RESULT_OK) {
            String roles = data.getStringExtra("roles");
           showRoles(roles);
        }
    }

    @Override
    public boolean onBackPressed() {
        final String oldName = (String) mEmployeeName.getTag();
        final String oldPhone = (String) mEmployee_phone.getTag();
        final String newName=mEmployeeName.getText().toString();
        final String newPhone=mEmployee_phone.getText().toString();
        // A missing original tag counts as changed, so a screen whose data never loaded still asks
        // before leaving.
        if (oldName == null || !oldName.equals(newName)
                || oldPhone == null || !newPhone.equals(oldPhone) ) {
            final String message = getString(R.string.confirmation_quit_edit);

            // Confirming the discard closes the activity; declining keeps the screen open.
            Rx.confirmationDialog(getFragmentManager(), message)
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
        // Returns false in every branch, after either finishing the activity or showing the
        // dialog.
        return false;
    }
}
