/*
 * Package-private holder pairing a title, bar title and value with an optional DeviceInfo or
 * DeviceProperty; type defaults to TYPE_DATA_ITEM.
 */
package com.jalnolin.application.device.v2.properties;

import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.DeviceProperty;

public class DevicePropertiesItem {

    enum Type {
        TYPE_DATA_ITEM, TYPE_DATA_GROUP, TYPE_HEAD_ITEM
    }

    String title;

    String titleBar;

    String value;

    Type type = Type.TYPE_DATA_ITEM;

    DeviceInfo deviceInfo;

    DeviceProperty deviceProperty;
}
