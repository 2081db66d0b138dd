/*
 * Presenter for an employee-edit screen. start loads the employee record and that employee's
 * schemes for the current company into the view; later calls save edits, remove the member from a
 * company or team, check delete permission, or upload a cropped avatar. Each repository call runs
 * on a background scheduler and delivers its result to the view on the Android main thread. Two
 * fields carry state between calls: employId, set when start's employee load returns, is the id
 * used by both delete paths, and mImageKey, set when an upload completes, is the image sent by
 * updateEmployee. So a delete should follow the load, and a save made before any upload sends a
 * null image key.
 */
package com.jalnolin.application.company.editemployee;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.model.SysRole;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromComanyArgs;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromTeamArgs;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.SimpleSubscriber;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PerActivity
public class EditEmployeePresenter implements EditEmployeeContract.Presenter {

    private final SysManRepository mainRepository;
    private final Logger mLogger = Logger.getLogger(getClass());
    private final UserDataStore mUserDataStore;
    private final FragmentManager mFragmentManager;
    private final QiniuService mQiniuService;
    private final EditEmployeeContract.View mView;
    private final long mStationId;
    private final DataDictRepository mDataDictRepository;
    private final StationsRepository mStationsRepository;
    private final PermissionsController mPermissionsController;
    private final int mAppTypes;
    /**
     * Key returned by the last completed avatar upload. It stays null until handleCropResult's
     * upload callback runs, and updateEmployee sends it as imgurl whatever its value.
     */
    private String mImageKey;
    /**
     * Id of the loaded employee, taken from data.id with an int cast. It is 0 until start's load
     * delivers a record, and both delete requests and checkModifySelf read it.
     */
    private int employId;
    private final UserCompanyManager mUserCompanyManager;
    private long mUserId;

    @Inject EditEmployeePresenter(QiniuService qiniuService, EditEmployeeContract.View view,
                                  @StationId long stationId, UserDataStore userDataStore,
                                  FragmentManager fragmentManager, DataDictRepository dataDictRepository, StationsRepository stationsRepository,
                                  PermissionsController permissionsController, SysManRepository mainRepository, @AppType int appType,@UserId long userId,UserCompanyManager userCompanyManager) {
        mQiniuService = qiniuService;
        mView = view;
        mView.setPresenter(this);
        mStationId = stationId;
        mFragmentManager = fragmentManager;
        mUserDataStore = userDataStore;
        this.mainRepository = mainRepository;
        mDataDictRepository = dataDictRepository;
        mStationsRepository = stationsRepository;
        this.mAppTypes = appType;
        mPermissionsController = permissionsController;
        this.mUserId = userId;
        this.mUserCompanyManager = userCompanyManager;
    }

    @Override
    public QiniuService qiniuService() {
        return mQiniuService;
    }

    @Override
    public void start() {

            // This load and the scheme load below are started together and are independent, so
            // their results can reach the view in either order.
            mainRepository.employInfo(EditEmployeeActivity.ID)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<SysUser>(getClass()) {
                        @Override
                        public void onNext(SysUser data) {
                            // Only a non-null record updates the view and employId; a null result
                            // leaves both as they were.
                            if (data!=null&&!data.equals("")){
                                // The cast keeps only the low 32 bits of the long id, so employId
                                // equals data.id only while the id fits in an int.
                                employId = (int) data.id;
                                String name = data.name;
                                String phone = data.phone;
                                // The name goes along with the image key here, while the upload
                                // callback in handleCropResult passes an empty name.
                                mView.setEmployeeImageKey(data.imgurl,name);
                                mView.setNickName(name);
                                mView.setPhone(phone);
                            }
                        }
                    });

        // The schemes query needs the company id first, so flatMap chains it: each id emitted by
        // currentCompanyId triggers userSchemes for that company and the activity's ID, and each
        // resulting list reaches setUserSchemes on the main thread.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<AppScheme>>>() {
                    @Override
                    public Observable<List<AppScheme>> call(Long company) {
                        return mainRepository.userSchemes(company, EditEmployeeActivity.ID);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<AppScheme>>(mLogger) {
                    @Override
                    public void onNext(List<AppScheme> schemeList) {
                        mView.setUserSchemes(schemeList);
                    }
                });
    }

    @Override
    public void Delete() {
        // STRUCTURE_TYPE 1 removes the member from a company and 2 from a team; any other value
        // sends no request and shows nothing.
        if(EditEmployeeActivity.STRUCTURE_TYPE == 1){
            CompanyDelete();
        }else if(EditEmployeeActivity.STRUCTURE_TYPE == 2){
            TeamDelete();
        }
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    /**
     * Builds the removal arguments from the injected app type, the activity's COMPANY_OR_TEAM_ID
     * and employId, so it relies on start's load having set employId.
     */
    public void CompanyDelete(){
        DeleteMemberFromComanyArgs deleteMemberFromComanyArgs = new DeleteMemberFromComanyArgs();
        deleteMemberFromComanyArgs.setApptype(mAppTypes);
        deleteMemberFromComanyArgs.setCompany(EditEmployeeActivity.COMPANY_OR_TEAM_ID);
        deleteMemberFromComanyArgs.setUser(employId);
        mainRepository.rem_user_from_company(deleteMemberFromComanyArgs)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean b) {
                        // Runs before the toast and whatever the value of b, so stations are
                        // refreshed whenever the removed member is the injected user.
                        checkModifySelf(employId);
                        mView.setToastResult(b);
                    }
                });
    }

    public void TeamDelete(){
        // The team removal request takes a list of team and user pairs; here the list holds
        // exactly one pair, employId in COMPANY_OR_TEAM_ID.
        List<DeleteMemberFromTeamArgs.Body> lists = new ArrayList<>();
        DeleteMemberFromTeamArgs.Body body = new DeleteMemberFromTeamArgs.Body();
        body.setTeam(EditEmployeeActivity.COMPANY_OR_TEAM_ID);
        body.setUser(employId);
        lists.add(body);
        DeleteMemberFromTeamArgs deleteMemberFromTeamArgs = new DeleteMemberFromTeamArgs();
        deleteMemberFromTeamArgs.list = lists;
        mainRepository.rem_user_from_team(deleteMemberFromTeamArgs)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean b) {
                        checkModifySelf(employId);
                        mView.setToastResult(b);
                    }
                });
    }

    @Override
    public void updateEmployee(String name, String phone) {
        // The request record is built from scratch: the id comes from EditEmployeeActivity.ID
        // rather than employId, name and phone from the arguments, and the image from mImageKey,
        // so any other SysUser field is left at its default.
        SysUser sysUser = new SysUser();
        sysUser.id = EditEmployeeActivity.ID;
        sysUser.name = name;
        sysUser.phone = phone;
        sysUser.imgurl = mImageKey;
        mainRepository.updateUser(sysUser)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        // The message is only logged; what the user sees depends on the branch
                        // below.
                        final String message = "保存个人信息" + (success ? "成功" : "失败");
                        mLogger.debug(message);
                        // On failure the screen stays open and shows a toast; on success it
                        // closes.
                        if (!success) {
                            mView.toast();
                        } else {
                            mView.finish();
                        }
                    }
                });
    }

    public long getmStationId() {
        return mStationId;
    }

    @Override
    public void handleCropResult(@NonNull Intent result) throws IOException {
        // A null output URI skips the copy and upload and only shows a snackbar, leaving mImageKey
        // unchanged.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            mLogger.debug(resultUri.toString());
            final String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The name is the current time in milliseconds, an underscore and the crop file's last
            // path segment; for example "a.jpg" handled at 1234 ms is saved as "1234_a.jpg", so
            // repeated crops of the same file get distinct names.
            final String filename = String.format(Locale.US, "%d_%s", Calendar.getInstance().getTimeInMillis(),
                    resultUri.getLastPathSegment());
            final File saveFile = new File(downloadsDirectoryPath, filename);
            final FileInputStream inStream = new FileInputStream(new File(resultUri.getPath()));
            final FileOutputStream outStream = new FileOutputStream(saveFile);
            final FileChannel inChannel = inStream.getChannel();
            final FileChannel outChannel = outStream.getChannel();
            // Copies the whole crop file, from position 0 through its size, into the Downloads
            // copy in one transfer; an IOException from any of these steps propagates to the
            // caller and no upload is started.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inStream.close();
            outStream.close();
            // The upload is given the fragment manager together with the copy; only its completion
            // callback sets mImageKey, so a save made before it completes sends the previous key.
            mQiniuService.upload(saveFile, mFragmentManager, new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(@NonNull File file, @NonNull String key) {
                    mImageKey = key;
                    mView.setEmployeeImageKey(key, "");
                }
            });
        } else {
            mView.showSnackbar(com.jalnolin.application.R.string.toast_cannot_retrieve_cropped_image);
        }
    }

    @Override
    public void canDelMemberFromCompany(long companyId) {
        // Both permission checks report to the same showDelete, so if both are called, whichever
        // result arrives last decides what the view shows.
        mPermissionsController.canDelMemberFromCompany(companyId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.showDelete(aBoolean);
                    }
                });
    }

    @Override
    public void canDelMemberFromTeam(long companyId) {
        mPermissionsController.canDelMemberFromTeam(companyId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.showDelete(aBoolean);
                    }
                });
    }

    @Override
    public Observable<SparseArray<String>> sysRoleDict() {
        // Returns the repository's observable as is, with no schedulers applied, so the caller
        // chooses where it runs and is observed.
        return mDataDictRepository.dict(SysRole.class);
    }

    @Override
    public int getEmployeId(){
        // 0 until start's employee load has delivered a non-null record.
        return employId;
    }

    private void checkModifySelf(long modifyUserId){
        // employId is widened to long for this comparison, and stations refresh only when the
        // removed member is the injected user.
        if(modifyUserId == mUserId){
            mStationsRepository.refreshStations();
        }
    }
}
