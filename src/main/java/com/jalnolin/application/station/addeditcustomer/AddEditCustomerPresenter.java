/*
 * Runs the add-customer screen's logic behind the view interface. start() asks
 * PermissionsController whether the station may be modified and passes the answer to the view.
 * addCustomer looks up the current company id, stamps it on the customer, and saves it through
 * StationsRepository. handleCropResult copies a cropped image into the public Downloads folder,
 * uploads it with QiniuService, and hands the resulting key to the view. The observable work runs
 * on new threads, and its results reach the view on the main thread.
 */
package com.jalnolin.application.station.addeditcustomer;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddEditCustomerPresenter implements AddEditCustomerContract.Presenter {
    private final Logger mLogger = Logger.getLogger(getClass());
    private final AddEditCustomerContract.View mView;
    private final long mStationId;
    private final long mMemberId;
    private final StationsRepository mStationsRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final FragmentManager mFragmentManager;
    private final PermissionsController mPermissionsController;
    private QiniuService mQiniuService;
    private String mImageKey;

    @Inject
    public AddEditCustomerPresenter(AddEditCustomerContract.View view, @StationId long stationId,
                              QiniuService qiniuService, UserCompanyManager manager,
                              StationsRepository stationsRepository, FragmentManager mFragmentManager,
                              PermissionsController permissionsController, @UserId long memberId) {
        mView = view;
        mStationId = stationId;
        mQiniuService = qiniuService;
        // Registers itself with the view during construction, so the view holds this presenter as
        // soon as injection creates it.
        mView.setPresenter(this);
        mPermissionsController = permissionsController;
        this.mFragmentManager = mFragmentManager;
        mStationsRepository = stationsRepository;
        mMemberId = memberId;
        mUserCompanyManager = manager;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void start() {
        // The check runs on a new thread, and its answer is delivered on the main thread, where
        // the view can update its menu.
        mPermissionsController.canModifyStation(mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.setHasModifyPermission(aBoolean);
                    }
                });
    }

    @Override
    public void addCustomer(long stationId, final Customer customer) {
        // flatMap chains the company lookup ahead of the save, so the save starts only once the id
        // is known. The customer object passed in is changed in place.
        mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<Customer>>() {
            @Override
            public Observable<Customer> call(Long aLong) {
                customer.company=aLong;
                return mStationsRepository.addCustomer(customer);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Customer>(getClass()) {
                    @Override
                    public void onNext(Customer customer) {
                        // A null result from the repository is treated as a failed save and keeps
                        // the form open; any other value closes the screen.
                        if(customer==null){
                            mView.showSnackbar("未能保存成功请重新输入");
                        }else{
                            mView.addSuccess();
                        }
                    }
                });
    }

    @Override
    public void handleCropResult(@NonNull Intent data) throws IOException {
        // A null output URI means the crop gave no file, and the user is told so instead.
        final Uri resultUri = UCrop.getOutput(data);
        if (null != resultUri) {
            mLogger.debug(resultUri.toString());
            String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath();
            Calendar now = Calendar.getInstance();
            // The copy's name joins the current time in milliseconds and the crop file's last path
            // segment. For example, time 123 and segment crop.jpg give 123_crop.jpg, so crops with
            // the same name do not overwrite each other.
            String timestamp = String.format(Locale.US, "%d_%s",
                    now.getTimeInMillis(),
                    resultUri.getLastPathSegment());

            File file = new File(downloadDir, timestamp);
            FileInputStream source = new FileInputStream(new File(resultUri.getPath()));
            FileOutputStream dest = new FileOutputStream(file);
            FileChannel src = source.getChannel();
            FileChannel dst = dest.getChannel();
            // Copies the whole file in one channel transfer before the upload starts; the upload
            // reads this copy, not the crop output.
            src.transferTo(0, src.size(), dst);
            source.close();
            dest.close();
            // The callback stores the key and forwards it to the view, which shows the image and
            // uses that key when saving the customer.
            mQiniuService.upload(file, mFragmentManager, new QiniuService.CompleteHandler() {

                @Override
                public void onComplete(File localFile, String imageKey) {
                    mImageKey = imageKey;
                    mView.setStationImageKey(imageKey);
                }
            });
        } else {
            mView.showSnackbar(R.string.toast_cannot_retrieve_cropped_image);
        }
    }

    @Override
    public QiniuService qiniuService() {
        return mQiniuService;
    }

}
