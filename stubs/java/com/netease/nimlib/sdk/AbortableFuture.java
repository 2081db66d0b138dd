// Stand-in for the NetEase IM SDK's AbortableFuture (IM cloud not available): a pending request that reports to its callback unless aborted first.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);

    boolean abort();
}
