// Stand-in for the NetEase IM SDK's StatusCode (IM cloud not available): the login states the SDK stand-in passes through.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT, PWD_ERROR, FORBIDDEN
}
