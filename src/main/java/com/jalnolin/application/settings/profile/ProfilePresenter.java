/*
 * Drives the profile screen from the locally stored user. start copies that user's avatar key,
 * phone and name into the view. setNickName and the avatar upload callback change the stored user
 * first and then lead to save, which sends the stored user to the server only when the view
 * reports a name change or mImageChange is set. handleCropResult copies a cropped image to the
 * public downloads folder and uploads it; removeAccount logs out in the background and closes the
 * session.
 */
package com.jalnolin.application.settings.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.jalnolin.application.R;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ProfilePresenter implements ProfileContract.Presenter {


    private Logger mLogger = Logger.getLogger(getClass());

    private final ProfileContract.View mView;
    private final QiniuService mQiniuService;
    private final FragmentManager mFragmentManager;
    private final UserDataStore mUserDataStore;
    private final UserManager mUserManager;
    private final SysManRepository mSysManRepository;
    private final MainRepository mMainRepository;

    /**
     * Set after an avatar upload, so that save sends the new avatar key.
     */
    boolean mImageChange = false;

    @Inject
    ProfilePresenter(ProfileContract.View view,
                     QiniuService qiniuService,
                     FragmentManager fragmentManager,
                     UserDataStore userDataStore,
                     UserManager userManager,
                     SysManRepository sysManRepository,
                     MainRepository mainRepository) {
        mView = view;
        mQiniuService = qiniuService;
        mFragmentManager = fragmentManager;
        mUserDataStore = userDataStore;
        mUserManager = userManager;
        mSysManRepository = sysManRepository;
        mMainRepository = mainRepository;
    }

    /**
     * Dagger calls this injected method right after the constructor, so the view holds its
     * presenter from construction on.
     */
    @Inject
    void setupListener() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Reads the stored user each time, so edits stored through setNickName or the upload
        // callback appear on the next resume.
        SysUser me = mUserDataStore.getUser();

        mView.setAvatarImageKey(me.imgurl);
        mView.setPhone(me.phone);
        // The name goes last; the view's setNickName also records it as the tag later used to
        // detect edits.
        mView.setNickName(me.name);
    }

    @Override
    public void save() {
        // Only pushes to the server after a new avatar or when the view reports a real,
        // non-visitor name change; both are already stored locally.
        if (mView.getNameChaged() || mImageChange) {
            SysUser me = mUserDataStore.getUser();
            // The request runs on a new thread and its result is delivered on the main thread,
            // where the view can show a toast.
            mSysManRepository.updateUser(me)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            String text = "保存个人信息" + (aBoolean ? "成功" : "失败");
                            mLogger.debug(text);
                            // Success is only logged; only a failed save is shown to the user.
                            if (!aBoolean) {
                                mView.toast(text);
                            }
                        }
                    });
        }
    }

    @Override
    public void loadImageInto(Context context, String key, ImageView imageView) {
        mQiniuService.loadImage(key, imageView);
    }

    @Override
    public void setNickName(String name) {
        // The stored user is changed before the view, so start and save both read the new name.
        SysUser me = mUserDataStore.getUser();
        me.name = name;
        mUserDataStore.updateUser(me);
        mView.setNickName(name);
    }

    @Override
    public void removeAccount() {
        // The logout request runs on the io scheduler and its result is ignored; the session is
        // closed at once without waiting for it.
        mMainRepository.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }});
        mUserManager.closeUserSession();
    }

    /**
     * Throws IOException when the cropped file cannot be read or the copy cannot be written, and
     * the upload is then not started.
     */
    public void handleCropResult(Intent result) throws IOException {
        Uri croppedFileUri = UCrop.getOutput(result);

        if (null != croppedFileUri) {

            mLogger.debug(croppedFileUri.toString());

            String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // A millisecond timestamp prefix keeps names distinct: time 123 and last segment
            // 'crop.png' give '123_crop.png'.
            String filename = String.format(Locale.US, "%d_%s", Calendar.getInstance().getTimeInMillis(), croppedFileUri.getLastPathSegment());
            File saveFile = new File(downloadsDirectoryPath, filename);

            FileInputStream inStream = new FileInputStream(new File(croppedFileUri.getPath()));
            FileOutputStream outStream = new FileOutputStream(saveFile);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // The whole cropped file is copied in one channel transfer before both streams are
            // closed.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inStream.close();
            outStream.close();

            mQiniuService.upload(saveFile, mFragmentManager, new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(File file, String key) {
                    SysUser me = mUserDataStore.getUser();
                    me.imgurl = key;
                    // The flag is set before save, so the new avatar key is sent even when the
                    // name is unchanged.
                    mImageChange = true;
                    mUserDataStore.updateUser(me);
                    mView.setAvatarImageKey(key);
                    save();
                }
            });
        } else {
            // A missing output uri leaves the avatar unchanged and only shows a toast.
            mView.toast(R.string.toast_cannot_retrieve_cropped_image);
        }
    }
}
