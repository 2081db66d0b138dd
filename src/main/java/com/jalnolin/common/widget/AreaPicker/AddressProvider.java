/*
 * Supplies provinces, then cities by province id, then counties by city id, delivering each list
 * through a receiver callback rather than returning it.
 */
package com.jalnolin.common.widget.AreaPicker;

import com.jalnolin.common.model.Area;

import java.util.List;

public interface AddressProvider {

    void provideProvinces(AddressReceiver<Area> addressReceiver);

    void provideCitiesWith(int provinceId, AddressReceiver<Area> addressReceiver);

    void provideCountiesWith(int cityId, AddressReceiver<Area> addressReceiver);

    interface AddressReceiver<T> {
        void send(List<T> data);
    }
}
