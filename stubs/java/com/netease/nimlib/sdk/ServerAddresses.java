// Stand-in for the NetEase IM SDK's ServerAddresses (IM cloud not available): private-cloud server addresses; the code only passes the type on.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
