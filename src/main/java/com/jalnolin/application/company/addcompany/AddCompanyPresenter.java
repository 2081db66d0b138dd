/*
 * Drives the company create, edit, delete and logo screen: each method builds a request, runs a
 * repository or controller call on a new thread, and handles the answer on the Android main thread
 * by updating the attached AddCompanyView. Creating a company stores its id and the given member
 * list in fields, then chains into inviting those members before the hosting activity finishes.
 * Each callback touches the view only after checking that one is attached, since an answer can
 * arrive after the screen is gone. Cropped logos are copied to the public Downloads folder and
 * uploaded through Qiniu, and the returned key goes to the view.
 */
package com.jalnolin.application.company.addcompany;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.Role;
import com.jalnolin.common.model.AddMemberBean;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCompanyPresenter extends MvpBasePresenter<AddCompanyView> implements MvpPresenter<AddCompanyView> {

    private final Logger mLogger = Logger.getLogger(getClass());
    private final SysManRepository mSysManRepository;

    /**
     * Fixed at injection; addCompany puts both into the owner role, and mAppType also goes into
     * every invitation request.
     */
    private final long mUserId;

    private final int mAppType;

    private final FragmentManager mFragmentManager;
    private final PermissionsController mPermissionsController;
    /**
     * Stays 0 until addCompany receives a created company; addUserToCompany invites members to
     * this id and getCompanyId exposes it.
     */
    private long companyId;
    /**
     * Replaced by the member list passed to addCompany, which may be null; addUserToCompany reads
     * it only after creation succeeds.
     */
    private List<AddMemberBean> mList = new ArrayList<>();
    /**
     * Reused buffer of invitees, cleared at the start of each addUserToCompany so entries from an
     * earlier call are never sent again.
     */
    private List<InviteMemberArgs.UsersBean> comList = new ArrayList<>();
    private final UserCompanyManager mUserCompanyManager;
    private QiniuService mQiniuService;
    private MainRepository mMainRepository;

    @Inject
    AddCompanyPresenter(QiniuService qiniuService, SysManRepository sysManRepository,
                        FragmentManager fragmentManager, PermissionsController permissionsController, MainRepository mainRepository,
                        @AppType int appType, @UserId long userId, UserCompanyManager userCompanyManager) {
        mSysManRepository = sysManRepository;
        mQiniuService = qiniuService;
        mMainRepository = mainRepository;
        mPermissionsController = permissionsController;
        mFragmentManager = fragmentManager;
        mAppType = appType;
        mUserId = userId;
        mUserCompanyManager = userCompanyManager;
    }

    /**
     * Creates a company owned by the current user, then invites the given members. The call
     * returns at once; the outcome reaches the view through setIntent, a message, or finishing the
     * activity.
     */
    void addCompany(String name, String pid, String addr, String contact, String tel, String logo, String imgUrl, List<AddMemberBean> mList) {
        this.mList = mList;
        final Company company = new Company();
        company.name = name;
        // A pid that is null or not a number, such as "abc", falls back to 0 instead of aborting
        // creation.
        try {
            company.pid = Long.parseLong(pid);
        } catch (Exception e) {
            company.pid = 0;
        }
        company.addr = addr;
        company.contact = contact;
        company.tel = tel;
        company.logo = logo;
        company.imgurl = imgUrl;
        // The creator's role in the new company: the current user and app type, flagged as both
        // admin and owner.
        final Role role = new Role();
        role.apptype = mAppType;
        role.user = mUserId;
        role.isadmin = 1;
        role.isowner = 1;

        mSysManRepository.addCompany(company, role)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Company>(mLogger) {

                    @Override
                    public void onNext(Company company) {
                        // Relations are refreshed whenever creation returns a company, even if the
                        // screen has already been closed.
                        if(company != null){
                            mMainRepository.refreshUserCompanyRelations();
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        if (company != null) {
                            if (!(getView() == null || !isViewAttached())) {
                                // Stored before inviting because addUserToCompany reads the new id
                                // from this field, not from a parameter.
                                companyId = company.id;
                                // The view is told the new id and name first. Invitations are
                                // sent when the list holds an entry; a null or empty list skips
                                // inviting and finishes with value 0.
                                getView().setIntent(company.id,company.name,0);
                                if(mList != null && mList.size() > 0){
                                    addUserToCompany();
                                }else{
                                    ((AddCompanyFragment)getView()).getActivity().finish();
                                }
                            }

                        } else {
                            // A null company counts as a failure and shows the same message as
                            // onError.
                            if (!(getView() == null || !isViewAttached())) {
                                getView().showMessage("创建失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached() || getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showMessage("创建失败");
                    }
                });

    }

    /**
     * Asks whether the given company may be deleted and passes the boolean straight to
     * showDelBottom.
     */
    void canDelCompany(long company) {
        mPermissionsController.canDeleteCompany(company)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!(getView() == null || !isViewAttached())) {
                            getView().showDelBottom(aBoolean);
                        }
                    }
                });
    }

    /**
     * Deletes the company and logs the result; only a true result sets flag 1001 with an empty
     * name and finishes the activity, while false leaves the screen open with no message.
     */
    void delCompany(final long company) {
        mUserCompanyManager.deleteCompany(company)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mLogger.info(String.format(Locale.US, "deleteCompany(%d) -> %s", company, aBoolean));
                        if (aBoolean) {
                            if (!(getView() == null || !isViewAttached())) {
                                getView().setIntent(1001, "");
                                ((AddCompanyFragment) getView()).getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * Saves changes to an existing company. Unlike addCompany, pid is parsed with no fallback, so
     * a null or non-numeric value throws NumberFormatException before any request is sent.
     */
    void editCompany(long id, final String name, String pid, String addr, String contact, String tel, String logo, String imgUrl, int deleted) {
        final Company companyInfo = new Company();
        companyInfo.id = id;
        companyInfo.name = name;
        companyInfo.pid = Long.parseLong(pid);
        companyInfo.addr = addr;
        companyInfo.contact = contact;
        companyInfo.tel = tel;
        companyInfo.logo = logo;
        companyInfo.imgurl = imgUrl;
        companyInfo.deleted = deleted;
        mSysManRepository.upd_company(companyInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            if (!(getView() == null || !isViewAttached())) {
                                getView().showMessage("保存成功");
                                // On success the view gets flag 1003 and the saved name before the
                                // activity finishes.
                                getView().setIntent(1003,companyInfo.name);
                                ((AddCompanyFragment) getView()).getActivity().finish();
                            }
                        } else {
                            if (!(getView() == null || !isViewAttached())) {
                                getView().showMessage("保存失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!(getView() == null || !isViewAttached())) {
                            getView().showMessage("保存失败");
                        }
                    }
                });

    }

    /**
     * Loads one company's details; a null result or a detached view leaves the view unchanged.
     */
    void getCompanyInfo(long company) {
        mSysManRepository.company_info(company)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Company>(mLogger) {
                    @Override
                    public void onNext(Company companyInfo) {
                        if (!isViewAttached() || companyInfo == null || getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setCompanyInfo(companyInfo);
                    }
                });
    }

    /**
     * Turns each member entry into an invitation carrying its account, phone and name, and sends
     * them all in one request for companyId and the app type. Its only caller is addCompany, after
     * creation succeeds and with mList non-empty.
     */
    private void addUserToCompany(){
        comList.clear();
        for(int i = 0; i <mList.size(); i++){
            InviteMemberArgs.UsersBean bean = new InviteMemberArgs.UsersBean();
            bean.setAccount(mList.get(i).account);
            bean.setPhone(mList.get(i).phone);
            bean.setName(mList.get(i).name);
            comList.add(bean);
        }
        InviteMemberArgs args = new InviteMemberArgs();
        args.setCompany(companyId);
        args.setApptype(mAppType);
        args.setUsers(comList);
        mSysManRepository.invite_users(args)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Success only finishes the activity; the result intent was already set
                        // in addCompany before inviting.
                        if(aBoolean){
                            if (!(getView() == null || !isViewAttached())) {
                                ((AddCompanyFragment)getView()).getActivity().finish();
                            }
                        }else{
                            // A failed invitation shows the creation-failure message and keeps the
                            // activity open, although the company itself was already created.
                            if (!(getView() == null || !isViewAttached())) {
                                getView().showMessage("创建失败");
                            }
                        }

                    }
                });


    }


    /**
     * Copies the cropped image named in UCrop's result into the public Downloads folder and
     * uploads that copy through Qiniu; when the upload completes, its storage key goes to the view
     * as the logo. Returns at once if no view is attached.
     */
    public void handleCropResult(@NonNull Intent result) throws IOException {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        final Uri croppedFileUri = UCrop.getOutput(result);
        if (croppedFileUri != null) {
            mLogger.debug(croppedFileUri.toString());
            String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The copy is named by the current time in milliseconds, an underscore and the cropped
            // file's last path segment: at 1234 ms, cropped.jpg becomes 1234_cropped.jpg, so crops
            // made at different milliseconds get distinct names.
            String filename = String.format(Locale.US, "%d_%s", Calendar.getInstance().getTimeInMillis(), croppedFileUri.getLastPathSegment());
            File saveFile = new File(downloadsDirectoryPath, filename);
            FileInputStream inStream = new FileInputStream(new File(croppedFileUri.getPath()));
            FileOutputStream outStream = new FileOutputStream(saveFile);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Copies the whole file channel to channel from offset 0; an IOException from opening
            // or copying propagates to the caller.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inStream.close();
            outStream.close();
            // The key arrives later in a callback, so the view is checked again there before it is
            // updated.
            mQiniuService.upload(saveFile, mFragmentManager, new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(File file, String key) {
                    if (!(getView() == null || !isViewAttached())) {
                        getView().setLogoImageKey(key);
                    }
                }
            });
        } else {
            // No output URI means there is no image to copy, so a snackbar is shown instead of
            // uploading.
            getView().showSnackbar(R.string.toast_cannot_retrieve_cropped_image);
        }
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }

    public long getCompanyId() {
        return companyId;
    }
}
