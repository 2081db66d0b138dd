/*
 * Form screen for creating a company or editing an existing one, acting as the view of
 * AddCompanyPresenter, which loads, saves and deletes. onViewCreated reads the mode and ids from
 * the arguments the host activity sets, then asks the presenter for the company when editing and
 * whether it may be deleted. The view callbacks such as setCompanyInfo, setLogoImageKey,
 * showDelBottom and the two setIntent methods fill the form or leave the screen. The save menu
 * item collects the fields and calls addCompany or editCompany depending on mode. The logo goes
 * through permission, image selector and crop, with the crop result handed to the presenter, and
 * an optional admin is picked by manual entry or from phone contacts.
 */
package com.jalnolin.application.company.addcompany;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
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
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codinguser.android.contactpicker.ContactsPickerActivity;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.company.companyMemberList.AddMemberByHandActivity;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerActivity;
import com.jalnolin.application.company.companyStructure.CompanyStructureActivity;
import com.jalnolin.application.main.v2.OnBackPressedListener;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import com.jalnolin.common.model.AddMemberBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

import rx.functions.Action1;

public class AddCompanyFragment extends MvpFragment<AddCompanyView, AddCompanyPresenter> implements AddCompanyView, OnBackPressedListener{

    @BindView(R.id.company_name)
    TextInputView2 mName;
    @BindView(R.id.company_addr)
    TextInputView2 company_addr;
    @BindView(R.id.company_tel)
    TextInputView2 company_tel;
    @BindView(R.id.company_contact)
    TextInputView2 company_contact;
    @BindView(R.id.delete_company)
    Button delete_company;
    @BindView(R.id.tv_add_manager_user)
    TextItemView tv_add_manager_user;

    @BindView(R.id.company_logo)
    ImageView company_logo;

    @BindView(R.id.tv_set_company_type)
    TextItemView tv_set_company_type;

    /**
     * 1 equals FLAG_COMPANY_CREATE; the arguments replace it in onViewCreated.
     */
    int setUpFlag = 1;
    /**
     * Stays null until setLogoImageKey gets a non-empty key, and is sent as is with add and edit.
     */
    String logoKey;
    /**
     * Starts from the arguments; in edit mode setCompanyInfo replaces it with the loaded company's
     * pid, and save sends it as text, e.g. 42 becomes "42".
     */
    long pid;
    /**
     * currCompany is the id used to load, check, edit and delete the company.
     */
    long company,currCompany;
    /**
     * Null until setCompanyInfo runs; edit-mode save and the back-press comparison both depend on
     * it.
     */
    Company companyInfo;
    private Logger mLogger = Logger.getLogger(getClass());
    /**
     * The single admin picked for a new company; a later pick from either picker replaces an
     * earlier one.
     */
    private InviteMemberArgs.UsersBean user;

    public static AddCompanyFragment newInstance() {
        return new AddCompanyFragment();
    }

    @NonNull
    @Override
    public AddCompanyPresenter createPresenter() {
        // Requires the host to be AddCompanyActivity with its component already built; any other
        // host fails the cast.
        return ((AddCompanyActivity) getActivity()).component.providesAddCompanyPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_company, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
        // Binds the fields before any of them is used below.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Bundle bundle = getArguments();
        //获取编辑标志数据
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, and 0 matches neither mode, so the
            // create branch below runs.
            setUpFlag = bundle.getInt(AddCompanyActivity.SET_UP_FLAG);
            company = bundle.getLong("company");
            currCompany = bundle.getLong("currCompany");
            pid = bundle.getLong("pid");
        }
        // Edit mode loads the company and hides the admin and type rows; create mode shows them
        // and leaves the delete button to showDelBottom.
        if(setUpFlag == AddCompanyActivity.FLAG_COMPANY_EDIT){
            presenter.getCompanyInfo(currCompany);
            delete_company.setVisibility(View.VISIBLE);
            tv_add_manager_user.setVisibility(View.GONE);
            tv_set_company_type.setVisibility(View.GONE);
        }else{
            tv_add_manager_user.setVisibility(View.VISIBLE);
            tv_set_company_type.setVisibility(View.VISIBLE);
        }

        // the delete button is shown only if the company can be deleted
        presenter.canDelCompany(currCompany);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_add_company, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_company_save:

                // Hides the keyboard first; the focus check avoids a null window token when no
                // view has focus.
                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getActivity().getCurrentFocus() != null) {
                    im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                String name = mName.getText().toString();
                String addr = company_addr.getText().toString();
                String tel = company_tel.getText().toString();
                String contact = company_contact.getText().toString();
                // An empty name stops the save with a message; the case then breaks and the item
                // is reported as not handled.
                if (TextUtils.isEmpty(name)) {
                    Snackbar.make(mName, "请输入公司名称", Snackbar.LENGTH_SHORT).show();
                } else {
                    if(setUpFlag == AddCompanyActivity.FLAG_COMPANY_CREATE){
                        // Holds zero or one admin, depending on whether a user was picked.
                        List<AddMemberBean> admins = new ArrayList<>();
                        if (user != null) {
                            AddMemberBean admin = new AddMemberBean();
                            admin.name = user.getName();
                            admin.phone = user.getPhone();
                            admin.account = user.getAccount();
                            admins.add(admin);
                        }
                        presenter.addCompany(name, String.valueOf(pid), addr, contact, tel, "", logoKey, admins);
                    }else if(companyInfo != null){
                        presenter.editCompany(currCompany,name,String.valueOf(pid),addr,contact,tel,"",logoKey,companyInfo.deleted);
                    }
                    return true;
                }

                break;
        }
        return false;
    }


    @Override
    public void showMessage(String msg) {
        Snackbar.make(mName,msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setLogoImageKey(String imageKey) {
        // An empty key is ignored, so a logo already shown is kept.
        if (!TextUtils.isEmpty(imageKey)) {
            this.logoKey = imageKey;
            qiniuService().loadImage(imageKey, company_logo);
        }

    }

    QiniuService qiniuService() {
        return presenter.qiniuService();
    }

    @Override
    public void showSnackbar(@StringRes int res) {
        Snackbar.make(mName,getString(res), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setIntent(long companyId,String companyName,long creator) {
        // Opens the company structure screen for the given company, with extras marking the user
        // as admin, manager and owner.
        Intent intent = new Intent(getContext(), CompanyStructureActivity.class);
        intent.putExtra("company_isadmin", true);
        intent.putExtra("company_name",companyName);
        intent.putExtra("company_id", companyId);
        intent.putExtra("manager", true);
        intent.putExtra("isowner", true);
        intent.putExtra("creator",creator);
        startActivity(intent);
    }

    @OnClick(R.id.tv_add_manager_user)
    void addManagerUser(View view) {
        // Choice index 0 is manual entry and 1 is the phone contacts; the index goes straight to
        // addCompany.
        Rx.listDialog(getContext(), "置顶管理员", new String[]{"手动输入添加", "从手机通讯录添加"})
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        addCompany(integer);
                    }
                });

    }

    /**
     * Maps the dialog index to a picker whose result comes back through onActivityResult under the
     * matching request code; indexes other than 0, 1 and 2 do nothing.
     */
    private void addCompany(int which) {
        switch (which) {
            case 0:
                Intent intent1 = new Intent(getContext(), AddMemberByHandActivity.class);
                startActivityForResult(intent1,RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY1);
                break;
            case 1:
                Intent intent = new Intent(getContext(), ContactsPickerActivity.class);
                ArrayList<String> strings = new ArrayList<>();
                intent.putExtra("CONTACT_PICK_FLAG", 1001);
                intent.putStringArrayListExtra("company_haslist", strings);
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY2);
                break;
            case 2:
                ArrayList<Integer> integers = new ArrayList<>();
                Intent intent5 = new Intent(getContext(), CompanyMemberManagerActivity.class);
                intent5.putIntegerArrayListExtra("hasList", integers);
                intent5.putExtra("company", presenter.getCompanyId());
                // Started through the host activity, so the result is delivered to the activity's
                // onActivityResult.
                getActivity().startActivityForResult(intent5, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_3);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCompanyInfo(Company info) {
        // The tags keep the loaded values so onBackPressed can tell whether the user changed
        // anything.
        this.companyInfo = info;
        mName.setTag(info.name);
        company_addr.setTag(info.addr);
        company_tel.setTag(info.tel);
        company_contact.setTag(info.contact);

        mName.setText(info.name);
        company_addr.setText(info.addr);
        company_tel.setText(info.tel);
        company_contact.setText(info.contact);
        this.pid = info.pid;
        // Also records the logo key, so a save without a new logo resends the current one; an
        // empty imgurl leaves logoKey as it was.
        setLogoImageKey(info.imgurl);
    }

    @Override
    public void setIntent(int flag, String companyName) {
        Intent in = new Intent();
        in.putExtra("flag",flag);
        in.putExtra("editName",companyName);
        getActivity().setResult(Activity.RESULT_OK, in);
        getActivity().finish();
    }

    @Override
    public void showDelBottom(boolean canDel) {
        delete_company.setVisibility(canDel ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.image_button_camera)
    void addLogo() {
        // Opens the selector only when storage read permission is granted; a denial does nothing.
        RxPermissions.getInstance(getContext()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Single select with a camera option, so onActivityResult reads just one path.
                    ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                            .titleBgColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                            .titleSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                            .titleTextColor(ContextCompat.getColor(getActivity(), R.color.white))
                            .singleSelect()
                            .showCamera()
                            .build();
                    ImageSelector.open(AddCompanyFragment.this, imageConfig);
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The logo flow returns here twice: first from the selector under IMAGE_REQUEST_CODE,
        // which starts the crop, then from the crop under UCrop.REQUEST_CROP, which passes the
        // result to the presenter.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    presenter.handleCropResult(data);
                } catch (IOException e) {
                    // The failure is only logged; the user sees no message.
                    mLogger.error("", e);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                mLogger.error("", cropError);
                Toast.makeText(getContext(), "不支持的文件类型", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // image picked in the image selector
            if (data != null) {
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                // The first selected path is used; when pathToUri returns null, a file Uri built
                // from the same path is used instead.
                Uri mUri = Utils.pathToUri(getActivity(), mSelectPath.get(0));
                if (mUri == null) {
                    mUri = Uri.fromFile(new File(mSelectPath.get(0)));
                }
                startCropActivity(mUri);
            }
        }else if(requestCode == RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY2 && resultCode == Activity.RESULT_OK){
            // The phone number doubles as the account, and the row shows the name, a line break,
            // then the number.
            String phoneNumber = data.getStringExtra("phone_number");
            String name = data.getStringExtra("contact_name");
            user = new InviteMemberArgs.UsersBean();
            user.setName(name);
            user.setPhone(phoneNumber);
            user.setAccount(phoneNumber);
            tv_add_manager_user.setText(String.format(Locale.US,"%s\n%s",name,phoneNumber));
        }else if(requestCode == RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY1 && resultCode == Activity.RESULT_OK){
            // Only the first entered member becomes the admin.
            InviteMemberArgs args = (InviteMemberArgs) data.getSerializableExtra("members");
            List<InviteMemberArgs.UsersBean> users = args.getUsers();
            user = users.get(0);
            tv_add_manager_user.setText(String.format(Locale.US,"%s\n%s",users.get(0).getName(),users.get(0).getPhone()));
        }else if(requestCode == RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_3 && resultCode == Activity.RESULT_OK){
            ArrayList<SysUser> mSelectList = data.getParcelableArrayListExtra("member_list_bean");
            for(int i = 0;i < mSelectList.size();i++){
                SysUser user = mSelectList.get(i);
            }
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // Crop output always goes to the same file in the cache dir, so each crop overwrites the
        // one before.
        final UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), ".png")));
        uCrop.start(getContext(), AddCompanyFragment.this);
    }
    @OnClick(R.id.delete_company)
    void deleteCompany(){
        // Deletes only after the user confirms.
        Rx.confirmationDialog(getFragmentManager(), "确认删除？").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    presenter.delCompany(currCompany);
                }
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        // Outside edit mode the screen closes at once with no check.
        if(setUpFlag != AddCompanyActivity.FLAG_COMPANY_EDIT){
            getActivity().finish();
        }else{
            // The tags are reset from companyInfo once the company has loaded; before that,
            // companyInfo is null and the tags stay unset.
            if (this.companyInfo != null) {
                mName.setTag(this.companyInfo.name);
                company_addr.setTag(this.companyInfo.addr);
                company_tel.setTag(this.companyInfo.tel);
                company_contact.setTag(this.companyInfo.contact);
            }

            String oldName = (String) mName.getTag();
            String oleAddr = (String) company_addr.getTag();
            String oldTel = (String) company_tel.getTag();
            String oldContact = (String) company_contact.getTag();

            String newName = mName.getText().toString();
            String newAddr = company_addr.getText().toString();
            String newTel = company_tel.getText().toString();
            String newContact = company_contact.getText().toString();

            // Any null original counts as a change, so before the company loads every back press
            // asks for confirmation. With all four texts equal to the loaded values the screen
            // closes directly, while one edited field, e.g. a new phone, brings up the
            // confirmation.
            if(oldName != null && oldName.equals(newName) && oleAddr != null && oleAddr.equals(newAddr) && oldTel != null && oldTel.equals(newTel) && oldContact != null && oldContact.equals(newContact)){
                getActivity().finish();
            }else{
                Rx.confirmationDialog(getFragmentManager(), getString(R.string.confirmation_quit_edit)).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            getActivity().finish();
                        }
                    }
                });
            }
        }

        // Returns false on every path; the screen is closed by finish, not by this value.
        return false;
    }
}
