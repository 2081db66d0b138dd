// Stand-in for the NetEase IM SDK's Observer (IM cloud not available): receives events the SDK stand-in raises.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
