/*
 * Loads a station's video login details, logs into a video service with them and hands the result
 * to the attached view. loadVideoInfo clears the shared DataForSqcto login, shows loading,
 * refreshes the add-video menu permission and fetches the station's VideoInfo. Only a record with
 * both a name and a password starts VideoTask, whose background HTTP login stores a successful
 * LoginInfo in the DataForSqcto singleton before passing it to the view. addVideoToStation saves a
 * device link and reruns loadVideoInfo on success. Every view callback checks attachment first,
 * because results arrive asynchronously and the view may be gone.
 */
package com.jalnolin.application.station.v2.video;

import android.app.Application;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.LoginInfo;
import cn.com.zalrifen.vedio.utils.CommonFunc;
import cn.com.zalrifen.vedio.utils.Const;
import cn.com.zalrifen.vedio.utils.Response;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.model.VideoInfo;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StationVideoPresenter extends MvpBasePresenter<StationVideoView>
        implements MvpPresenter<StationVideoView> {

    /**
     * Injected through the StationId qualifier; it is both the station whose video info is loaded
     * and the target of addVideoToStation.
     */
    private final long mStationId;
    private final StationsRepository mStationsRepository;
    private final VideoResponse mVideoResponse;
    private final Application mApplication;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;

    /**
     * Shared by every SimpleSubscriber here and by VideoTask for logging failures.
     */
    Logger mLogger = Logger.getLogger(getClass());

    @Inject
    public StationVideoPresenter(@StationId long stationId, StationsRepository
            stationsRepository, VideoResponse videoResponse, UserCompanyManager
                                  userCompanyManager, PermissionsController permissionsController,
                          Application application) {
        mStationId = stationId;
        mStationsRepository = stationsRepository;
        mVideoResponse = videoResponse;
        mApplication = application;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
    }

    public void loadVideoInfo() {
        // Cleared before the attachment check, so a login from an earlier load never survives a
        // reload, even when there is no view to show the new one.
        DataForSqcto.getInstance().setmLoginInfo(null);
        if (getView() == null || !isViewAttached()) {
            return;
        }

        getView().showLoading(false);

        // Runs alongside the info fetch with neither waiting on the other, so the menu may update
        // before or after the content.
        getAddVideoPermission();

        // The fetch runs on a new thread and is delivered on the main thread, so view methods are
        // called on the UI thread.
        mStationsRepository.videoInfo(mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<VideoInfo>(mLogger) {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }

                    @Override
                    public void onNext(VideoInfo videoInfo) {
                        if (isViewAttached()) {
                            // The checks run in order, so a record missing both name and password
                            // reports only the missing name.
                            if (videoInfo == null) {
                                getView().showError(new Exception("暂时没有监控视频信息"), false);
                            } else if (TextUtils.isEmpty(videoInfo.video_name)) {
                                getView().showError(new Exception("未设置视频登陆账号或者本站未安装视频"), false);
                            } else if (TextUtils.isEmpty(videoInfo.video_passwd)) {
                                getView().showError(new Exception("未设置视频登陆密码"), false);
                            } else {
                                // The name goes in as params[0] and the password as params[1]; the
                                // result returns in onPostExecute on the main thread.
                                new VideoTask().execute(videoInfo.video_name, videoInfo.video_passwd);
                            }
                        }
                    }
                });
    }

    public void getAddVideoPermission() {
        // The company id lookup and the permission check both run on io threads. flatMap turns
        // each company id into the canAddVideo stream, and the boolean is then delivered on the
        // main thread.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company) {
                        return mPermissionsController.canAddVideo(company);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean canAdd) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null permission counts as false.
                        getView().invalidateOptionMenu(canAdd == null ? false : canAdd);
                    }
                });
    }

    /**
     * Long.parseLong throws NumberFormatException before any request is made if deviceCode is not
     * numeric. For example, "12345" with isAddOrModify true sends (12345, mStationId, 1, desc),
     * and false sends 2 instead.
     */
    public void addVideoToStation(String deviceCode, boolean isAddOrModify, String desc) {
        mVideoResponse.addVideoToStation(Long.parseLong(deviceCode),
                mStationId,
                (isAddOrModify ? 1 : 2),
                desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<VideoInfo>(mLogger) {
                    @Override
                    public void onNext(VideoInfo videoInfo) {
                        // The toast uses the application context, so it appears even if the view
                        // has detached; the following reload then only clears the login and
                        // returns.
                        if (videoInfo != null) {
                            Toast.makeText(mApplication, R.string.save_success, Toast.LENGTH_LONG).show();
                            loadVideoInfo();
                        } else {
                            Toast.makeText(mApplication, R.string.save_fail, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    class VideoTask extends AsyncTask<String, Integer, LoginInfo> {
        @Override
        protected LoginInfo doInBackground(String... params) {
            LoginInfo loginInfo = null;
            try {
                // Both values are URI-encoded so characters such as & or = cannot split the form
                // body; for example, a name "a&b" is sent as "a%26b".
                String loginUrl = Const.HOST_NAME + Const.LOGIN_URL;
                String loginParams =  String.format("MemberName=%1$s&MemberPassword=%2$s", Uri.encode(params[0]), Uri.encode(params[1]));
                Response login = (new Response(loginUrl, true));
                login.httpRespose(loginParams, null, null, null);
                loginInfo = CommonFunc.getLoginInfo(login);
            } catch (Exception e) {
                mLogger.error("", e);
            }
            return loginInfo;
        }

        @Override
        protected void onPostExecute(LoginInfo loginInfo) {
            super.onPostExecute(loginInfo);
            if (getView() == null || !isViewAttached()) {
                return;
            }
            // Only a result of "200" counts as success; putting the literal first means a null
            // result does not throw.
            if (loginInfo != null && "200".equals(loginInfo.result)) {
                DataForSqcto dataforsqcto = DataForSqcto.getInstance();
                dataforsqcto.setmLoginInfo(loginInfo);
                // The index on the shared singleton is reset to 0 together with the new login.
                dataforsqcto.setIndex(0);
                getView().setData(loginInfo);
                getView().showContent();
            } else {
                getView().showError(new Exception("账号和密码有误"), false);
            }
        }
    }
}
