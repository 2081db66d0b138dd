/*
 * Drives the add-or-edit screen for one station. It fills the view's team and voltage-level
 * pickers, then either loads the stored station or starts from the device location. It follows the
 * map centre and its reverse-geocoded address, uploads a cropped image, and saves or deletes the
 * station. The injected station id alone picks create mode (zero or less) or edit mode. mLat and
 * mLon are shared state holding the map-side position: start sets them, every finished map move
 * overwrites them, and only saveStation converts them to WGS-84. Both are 0 until start or a map
 * move fills them.
 */
package com.jalnolin.application.station.addeditstation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.OnSubscribeReverseGeoCode;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.PickerView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class AddEditStationPresenter implements AddEditStationContract.Presenter {

    /**
     * Handed to each SimpleSubscriber in this class except the one in deleteStation, which
     * receives the class instead.
     */
    private final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Read by isNewStation to choose create or edit, and also sent as the id to stationInfo,
     * updateStation and deleteStation.
     */
    private final long mStationId;
    private final Context mContext;
    private final AddEditStationContract.View mView;
    private final FragmentManager mFragmentManager;
    private final StationsRepository mStationsRepository;
    private final DataDictRepository mDataDictRepository;
    private final SysManRepository mSysManRepository;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Used both for the upload in handleCropResult and through qiniuService().
     */
    private QiniuService mQiniuService;

    private final LocationRepository mLocationRepository;

    /**
     * Map-side position of the station, written on the main thread by start and
     * onMapStatusChangeFinish and read by saveStation; 0.0 until one of them runs.
     */
    private double mLon;
    private double mLat;
    /**
     * Only a completed upload in handleCropResult sets this, so it is null until then; saveStation
     * copies it into imgurl. Loading a station in start sets the view's image key but not this
     * field.
     */
    private String mImageKey;

    /**
     * The view receives this presenter through setPresenter while the constructor is still
     * running, so it holds the reference before start is called.
     */
    @Inject
    AddEditStationPresenter(@StationId
                            final long stationId,
                            final AddEditStationContract.View view,
                            final FragmentManager fragmentManager,
                            final QiniuService qiniuService,
                            final StationsRepository stationsRepository,
                            final DataDictRepository dataDictRepository,
                            final SysManRepository sysManRepository,
                            final UserCompanyManager userCompanyManager,
                            final Context context,
                            final LocationRepository locationRepository) {
        mStationId = stationId;
        mView = view;
        mFragmentManager = fragmentManager;
        mQiniuService = qiniuService;
        mStationsRepository = stationsRepository;
        mDataDictRepository = dataDictRepository;
        mContext = context;
        mSysManRepository = sysManRepository;
        mUserCompanyManager = userCompanyManager;
        mView.setPresenter(this);
        mLocationRepository = locationRepository;
    }

    /**
     * Both picker lists must arrive, paired by zipWith, before the method branches on isNewStation
     * to load the stored station or the device location.
     */
    @Override
    public void start() {
        // Resolves the current company id, fetches that company's teams and turns each team into a
        // picker item with popup enabled.
        final Observable<List<PickerView.SelectableListItem>> teamsObservable =
                mUserCompanyManager.currentCompanyId()
                        .flatMap(new Func1<Long, Observable<List<Team>>>() {
                            @Override
                            public Observable<List<Team>> call(Long company) {
                                return mSysManRepository.teamListOfCompany(company);
                            }
                        })
                        .map(new Func1<List<Team>, List<PickerView.SelectableListItem>>() {
                            @Override
                            public List<PickerView.SelectableListItem> call(List<Team> teams) {
                                final List<PickerView.SelectableListItem> selectableTeams =
                                        new LinkedList<>();
                                for (Team team : teams) {
                                    MySelectableListItem item = new MySelectableListItem();
                                    item.mId = team.id;
                                    item.mText = team.name;
                                    item.mShouldPopup = true;
                                    selectableTeams.add(item);
                                }
                                return selectableTeams;
                            }
                        })
                        .observeOn(
                                AndroidSchedulers.mainThread()
                        );

        // The dictionary read is synchronous inside call, so it runs on whatever thread the
        // subscribeOn further down picks. Each domain's code value becomes the item id and its
        // display value the text, and popup keeps its default of true.
        final Observable<List<PickerView.SelectableListItem>> voltageLevelsObservable = Observable
                .create(new Observable.OnSubscribe<List<PickerView.SelectableListItem>>() {
                    @Override
                    public void call(final Subscriber<? super List<PickerView.SelectableListItem>> subscriber) {
                        List<PickerView.SelectableListItem> voltageLevels
                                = new LinkedList<>();

                        final List<? extends DataDictDataSource.IDomainItem> domains
                                = mDataDictRepository.domainsPast("tb_voltage_level_def");
                        for (DataDictDataSource.IDomainItem domain : domains) {
                            final MySelectableListItem item = new MySelectableListItem();
                            item.mId = domain.codeValue();
                            item.mText = domain.displayValue();
                            voltageLevels.add(item);
                        }

                        subscriber.onNext(voltageLevels);
                        subscriber.onCompleted();
                    }
                });

        // zipWith pairs the first teams list with the first voltage list into one two-element
        // list: index 0 holds teams and index 1 holds voltage levels. If either source completes
        // without emitting, onNext below never runs, so no title, station data or start location
        // is set.
        teamsObservable
                .zipWith(voltageLevelsObservable,
                        new Func2<List<PickerView.SelectableListItem>, List<PickerView.SelectableListItem>, List<List<PickerView.SelectableListItem>>>() {
                            @Override
                            public List<List<PickerView.SelectableListItem>>
                            call(final List<PickerView.SelectableListItem> selectableListItems1,
                                 final List<PickerView.SelectableListItem> selectableListItems2) {
                                final List<List<PickerView.SelectableListItem>> result
                                        = new LinkedList<>();

                                result.add(selectableListItems1);
                                result.add(selectableListItems2);

                                return result;
                            }
                        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<List<PickerView.SelectableListItem>>>(mLogger) {
                    @Override
                    public void onNext(final List<List<PickerView.SelectableListItem>> result) {
                        mView.setTeams(result.get(0));
                        mView.setVoltageLevels(result.get(1));

                        // With an id of 12 this branch loads station 12 and sets the edit title.
                        // With 0 or -1 it takes the else branch, sets the create title and starts
                        // from the device location.
                        if (!isNewStation()) {
                            mView.setTitle("编辑电站");
                            mStationsRepository.stationInfo(mStationId)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(new Func1<Station, Long>() {
                                        @Override
                                        public Long call(Station station) {
                                            mView.setVoltageLevel(station.volt_code);
                                            mView.setName(station.name);
                                            mView.setAddress(station.addr);
                                            mView.setStationImageKey(station.imgurl);
                                            // The stored station is in WGS-84 and the map shows
                                            // BD-09. mLat and mLon hold the converted BD-09
                                            // values until the map reports a new position.
                                            final LatLng gcj02 = CoordTransform.wgs84tobd09(station.latitude, station.logitude);
                                            mLat = gcj02.latitude;
                                            mLon = gcj02.longitude;
                                            mView.setLonLat(gcj02.longitude, gcj02.latitude);
                                            return station.id;
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Long>(mLogger) {
                                        @Override
                                        public void onNext(Long stationId) {

                                        }
                                    });
                        } else {
                            mView.setTitle("新建电站");
                            // The device coordinates go into mLat and mLon exactly as BDLocation
                            // reports them, with none of the conversion the edit branch applies to
                            // stored values.
                            mLocationRepository.getCurrentLocation()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                                        @Override
                                        public void onNext(BDLocation bdLocation) {
                                            mLon = bdLocation.getLongitude();
                                            mLat = bdLocation.getLatitude();
                                            mView.setLonLat(mLon, mLat);
                                        }
                                    });

                        }
                    }
                });
    }

    /**
     * Asks for one location fix and passes it to the view, which does the zooming.
     */
    @Override
    public void zoomToMyLocation(Context context) {
        mLocationRepository.getCurrentLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation bdLocation) {
                        if (mView != null) {
                            mView.zoomToMyLocation(bdLocation);
                        }
                    }
                });
    }

    /**
     * Builds a Station from the arguments, the shared map position and the last upload key. It
     * creates the station when isNewStation is true and updates it otherwise. In both paths a
     * successful response finishes the screen and any other response shows a failure snackbar.
     */
    @Override
    public void saveStation(final long team, final String stationName,
                            final long voltageLevel, final String address) {
        final Station station = new Station();
        station.id = mStationId;
        station.name = stationName;
        // The narrowing cast keeps only the low 32 bits: 5 stays 5, but 4294967297L becomes 1.
        station.volt_code = (int) voltageLevel;
        // Reverses the conversion in start, turning the map-side mLat and mLon back into the
        // WGS-84 values that are stored.
        final LatLng gcj02 = CoordTransform.bd09towgs84(mLat, mLon);
        station.logitude = gcj02.longitude;
        station.latitude = gcj02.latitude;
        station.imgurl = mImageKey;
        station.addr = address;
        // A new station gets its company from the current company id before newStation is called.
        // The map sets that company on the same captured station object that the flatMap then
        // sends.
        if (isNewStation()) {
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread()).map(new Func1<Long, Station>() {
                @Override
                public Station call(Long aLong) {
                    station.company = aLong;
                    return station;
                }
            }).observeOn(Schedulers.newThread())
                    .flatMap(new Func1<Station, Observable<CommonResponse<Station>>>() {
                        @Override
                        public Observable<CommonResponse<Station>> call(Station station) {
                            return mStationsRepository.newStation(station);
                        }
                    })
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<CommonResponse<Station>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(CommonResponse<Station> stationCommonResponse) {
                            // A null response and one with success false are both treated as a
                            // failed create.
                            if (stationCommonResponse != null && stationCommonResponse.success) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean s) {
                            if (s) {
                                mView.onAddEditFinish();
                            } else {
                                mView.showSnackbar("新建电站失败");
                            }
                        }
                    });
        } else {
            // Update sends the existing mStationId and skips the company lookup, so company is not
            // set on this path.
            mStationsRepository.updateStation(station)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<CommonResponse<Station>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(CommonResponse<Station> stationCommonResponse) {
                            if (stationCommonResponse != null && stationCommonResponse.success) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean s) {
                            if (s) {
                                mView.onAddEditFinish();
                            } else {
                                mView.showSnackbar("保存电站信息失败");
                            }
                        }
                    });
        }
    }

    /**
     * Example: an id of 0 or -3 gives true (create), and an id of 7 gives false (edit).
     */
    private boolean isNewStation() {
        return mStationId <= 0;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // No-op
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // No-op
    }

    /**
     * Only a finished move is handled. The new map centre becomes the station position, and the
     * reverse-geocoded address replaces whatever the view's address field held.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        mLon = mapStatus.target.longitude;
        mLat = mapStatus.target.latitude;
        mLogger.debug(mLon + ", " + mLat);
        Observable.create(new OnSubscribeReverseGeoCode(mLon, mLat))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(final String address) {
                        mLogger.debug(address);
                        mView.setAddress(address);
                    }
                });
    }

    /**
     * Copies the uCrop output into the public Downloads directory and uploads the copy. When the
     * upload completes, its key is kept for saveStation and also shown in the view.
     */
    @Override
    public void handleCropResult(@NonNull Intent result) throws IOException {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            mLogger.debug(resultUri.toString());
            final String downloads = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The name joins the current milliseconds and the cropped file's last path segment, so
            // 1500 and crop.jpg give 1500_crop.jpg. Repeated crops with the same segment therefore
            // land in separate files.
            final String filename = String.format(Locale.US, "%d_%s",
                    Calendar.getInstance().getTimeInMillis(), resultUri.getLastPathSegment());
            final File saveFile = new File(downloads, filename);

            // An IOException while opening or copying reaches the caller, and the upload below
            // never starts.
            final FileInputStream inStream = new FileInputStream(new File(resultUri.getPath()));
            final FileOutputStream outStream = new FileOutputStream(saveFile);
            final FileChannel inChannel = inStream.getChannel();
            final FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inStream.close();
            outStream.close();

            // mFragmentManager is used only here, passed on to the upload service. The handler
            // records nothing but the returned key.
            mQiniuService.upload(saveFile, mFragmentManager, new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(File file, String key) {
                    mImageKey = key;
                    mView.setStationImageKey(key);
                }
            });
        } else {
            // Shown when uCrop reports no output uri, so nothing is copied or uploaded.
            mView.showSnackbar(com.jalnolin.application.R.string.toast_cannot_retrieve_cropped_image);
        }
    }

    /**
     * Returns the same injected upload service that handleCropResult uses.
     */
    @Override
    public QiniuService qiniuService() {
        return mQiniuService;
    }

    /**
     * Picker entry carrying an id, display text and popup flag; both picker lists built in start
     * use it.
     */
    private class MySelectableListItem implements PickerView.SelectableListItem {

        private long mId;
        private String mText;
        private boolean mShouldPopup = true;

        @Override
        public String text() {
            return mText;
        }

        @Override
        public long id() {
            return mId;
        }

        @Override
        public boolean shouldPopup() {
            return mShouldPopup;
        }
    }

    /**
     * Deletes by mStationId and passes the repository's boolean result straight to the view.
     */
    @Override
    public void deleteStation() {
        mStationsRepository.deleteStation(mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.deleteSuccess(aBoolean);
                    }
                });
    }
}
