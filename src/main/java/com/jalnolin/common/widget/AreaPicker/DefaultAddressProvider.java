package com.jalnolin.common.widget.AreaPicker;

import android.content.Context;

import com.jalnolin.application.app.MainApplication;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.model.Area;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * All areas of the data dictionary. Lists are delivered on the main thread; a failed load
 * delivers an empty list.
 */
public class DefaultAddressProvider implements AddressProvider {

    @Inject
    DataDictRepository mDataDictRepository;

    /**
     * The application must be MainApplication for this cast. The repository is injected here,
     * before any list is requested.
     */
    public DefaultAddressProvider(Context context) {
        ((MainApplication) context.getApplicationContext()).appComponent().inject(this);
    }

    /**
     * The whole area list, for providers that narrow it.
     */
    Observable<List<Area>> allAreas() {
        return mDataDictRepository.areaList();
    }

    @Override
    public void provideProvinces(AddressReceiver<Area> addressReceiver) {
        deliver(mDataDictRepository.areaList().map(new Func1<List<Area>, List<Area>>() {
            @Override
            public List<Area> call(List<Area> areas) {
                // A null list becomes an empty one. roots keeps the areas whose parent is not in
                // the list.
                return areas == null ? new ArrayList<Area>() : AreaTree.roots(areas);
            }
        }), addressReceiver);
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<Area> addressReceiver) {
        // The repository narrows by parent id, and the same call serves counties.
        deliver(mDataDictRepository.areaList(provinceId), addressReceiver);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<Area> addressReceiver) {
        deliver(mDataDictRepository.areaList(cityId), addressReceiver);
    }

    /**
     * An error becomes an empty list, so the receiver hears back after a failure too. Below
     * provinces, BottomDialog treats that as having no sub-areas.
     */
    static void deliver(Observable<List<Area>> areas, final AddressReceiver<Area> receiver) {
        areas.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Area>>() {
            @Override
            public void call(List<Area> list) {
                // A null list is sent as an empty one, so receivers never get null from here.
                receiver.send(list == null ? new ArrayList<Area>() : list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                receiver.send(new ArrayList<Area>());
            }
        });
    }
}
