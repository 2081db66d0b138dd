/*
 * Wraps a Retrofit video service and turns each remote call into an Observable of just the
 * response's data field. Four calls share the "video" path and are told apart only by the act
 * query value plus their own parameters, while addVideoToStation uses "v2/video/add" and sends no
 * act. Each returned Observable comes straight from Retrofit, so no request is sent until it is
 * subscribed.
 */
package com.jalnolin.common.data.videos;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.AddVideo;
import com.jalnolin.common.model.VideoCamera;
import com.jalnolin.common.model.VideoInfo;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * PerApp scope makes Dagger keep one instance per PerApp component, so the Retrofit service proxy
 * is created once there.
 */
@PerApp
public class VideoResponse {
    private final VideoServer mVideoServer;
    private final Logger mLogger;

    @Inject
    public VideoResponse(Retrofit retrofit, Logger logger) {
        mVideoServer = retrofit.create(VideoServer.class);
        mLogger = logger;
    }


    public Observable<List<VideoInfo>> getVideoListByStation(long station) {
        // The station id goes out as the station query parameter; a response whose data is null
        // becomes a null list downstream.
        return mVideoServer.getVideoListByStation("get_video_list_by_station", station)
                .map(new Func1<CommonResponse<List<VideoInfo>>, List<VideoInfo>>() {
                    @Override
                    public List<VideoInfo> call(CommonResponse<List<VideoInfo>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }


    /**
     * 获取萤石云的SafeToke
     */
    public Observable<String> getSafeToke() {
        // Only act is sent, and the token string is taken from data unchanged.
        return mVideoServer.getSafeToke("get_safe_token")
                .map(new Func1<CommonResponse<String>, String>() {
                    @Override
                    public String call(CommonResponse<String> stringCommonResponse) {
                        return stringCommonResponse.data;
                    }
                });
    }

    /**
     * 获取萤石云的相关的信息
     *
     * @param deviceSerial 设备序列号
     * @return 相关的设备信息
     */
    public Observable<List<VideoCamera>> getCameraInfo(String deviceSerial) {
        // The serial travels as the deviceSerial query parameter, so it appears in the request
        // URL.
        return mVideoServer.get_camera_info_list("get_camera_info_list", deviceSerial)
                .map(new Func1<CommonResponse<List<VideoCamera>>, List<VideoCamera>>() {
                    @Override
                    public List<VideoCamera> call(CommonResponse<List<VideoCamera>> ezCameraInfoCommonResponse) {
                        return ezCameraInfoCommonResponse.data;
                    }
                });
    }

    /**
     * 绑定萤石云的视频设备
     *
     * @param station      站点ID
     * @param deviceId     设备序列号
     * @param validateCode 验证码
     * @return 相关的设备信息
     */
    public Observable<AddVideo> addDeviceByStation(long station, String deviceId, String validateCode) {
        // deviceId is sent under the deviceSerial query key, and the validation code is also
        // placed in the URL query because the service method is a GET.
        return mVideoServer.add_device_by_station("add_device_by_station", station, deviceId, validateCode)
                .map(new Func1<CommonResponse<AddVideo>, AddVideo>() {
                    @Override
                    public AddVideo call(CommonResponse<AddVideo> addVideoCommonResponse) {
                        return addVideoCommonResponse.data;
                    }
                });
    }

    /**
     * Unlike the other calls, this one sends no act value and targets the v2 path; videoDesc is a
     * query parameter, so Retrofit URL-encodes it.
     */
    public Observable<VideoInfo> addVideoToStation(long videoId, long stationId, int videoType, String videoDesc) {
        return mVideoServer.addVideoToStation(videoId, stationId, videoType, videoDesc)
                .map(new Func1<CommonResponse<VideoInfo>, VideoInfo>() {
                    @Override
                    public VideoInfo call(CommonResponse<VideoInfo> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Retrofit builds the implementation of this interface at runtime; every method is a GET, and
     * on the four "video" methods the first argument fills act.
     */
    interface VideoServer {
        @GET("video")
        Observable<CommonResponse<List<VideoInfo>>> getVideoListByStation(@Query("act") String act, @Query("station") long station);

        @GET("video")
        Observable<CommonResponse<String>> getSafeToke(@Query("act") String act);

        @GET("video")
        Observable<CommonResponse<List<VideoCamera>>> get_camera_info_list(@Query("act") String act, @Query("deviceSerial") String deviceSerial);

        @GET("video")
        Observable<CommonResponse<AddVideo>> add_device_by_station(@Query("act") String act, @Query("station") long station, @Query("deviceSerial") String deviceSerial, @Query("validateCode") String validateCode);

        @GET("v2/video/add")
        Observable<CommonResponse<VideoInfo>> addVideoToStation(@Query("videoId") long videoId, @Query("stationId") long stationId, @Query("videoType") int videoType, @Query("videoDesc") String videoDesc);

    }
}
