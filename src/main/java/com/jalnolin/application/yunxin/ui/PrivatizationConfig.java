/*
 * Supplies the private-cloud app key and server addresses. Both methods return null, so
 * NimSDKOptionConfig leaves those options unset.
 */
package com.jalnolin.application.yunxin.ui;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 如何使用私有云服务：
 * 将appKey和serverAddresses值赋值给getServerAddresses()和getAppKey()方法即可。
 * 请按照指示填入正确的参数，否则云信无法正常工作。
 */
class PrivatizationConfig {

    // 开通私有云服务时返回的 ServerAddresses 参数。
    static ServerAddresses getServerAddresses() {
        return null;
    }

    // 开通私有云服务时提供的App Key。
    static String getAppKey() {
        return null;
    }

}
