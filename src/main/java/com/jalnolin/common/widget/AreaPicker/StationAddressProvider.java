package com.jalnolin.common.widget.AreaPicker;

import android.app.Activity;

import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Only the areas that the given stations lie in (with their provinces and cities).
 */
public class StationAddressProvider implements AddressProvider {

    private final DefaultAddressProvider mAreas;
    private final List<Station> mStations;
    private List<Area> mStationAreas;

    public StationAddressProvider(Activity activity, List<Station> stations) {
        // Used only for its injected repository.
        mAreas = new DefaultAddressProvider(activity);
        // Null stations are treated as none.
        mStations = stations == null ? new ArrayList<Station>() : stations;
    }

    private Observable<List<Area>> stationAreas() {
        // The first loaded list is cached, so later levels filter it in memory instead of asking
        // the repository again.
        if (mStationAreas != null) {
            return Observable.just(mStationAreas);
        }
        return mAreas.mDataDictRepository.areaListOfStations(mStations).map(new Func1<List<Area>, List<Area>>() {
            @Override
            public List<Area> call(List<Area> areas) {
                // A null result is cached as empty, so it is not requested again.
                mStationAreas = areas == null ? new ArrayList<Area>() : areas;
                return mStationAreas;
            }
        });
    }

    @Override
    public void provideProvinces(AddressReceiver<Area> addressReceiver) {
        DefaultAddressProvider.deliver(stationAreas().map(new Func1<List<Area>, List<Area>>() {
            @Override
            public List<Area> call(List<Area> areas) {
                // Roots here are the topmost areas present for these stations, not necessarily
                // provinces.
                return AreaTree.roots(areas);
            }
        }), addressReceiver);
    }

    @Override
    public void provideCitiesWith(final int provinceId, AddressReceiver<Area> addressReceiver) {
        children(provinceId, addressReceiver);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<Area> addressReceiver) {
        children(cityId, addressReceiver);
    }

    /**
     * Cities and counties both come from the cached list, by parent id.
     */
    private void children(final int pid, AddressReceiver<Area> addressReceiver) {
        DefaultAddressProvider.deliver(stationAreas().map(new Func1<List<Area>, List<Area>>() {
            @Override
            public List<Area> call(List<Area> areas) {
                return AreaTree.children(areas, pid);
            }
        }), addressReceiver);
    }
}
