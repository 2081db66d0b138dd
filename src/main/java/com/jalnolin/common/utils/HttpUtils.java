package com.jalnolin.common.utils;

import android.text.TextUtils;

import com.jalnolin.application.BuildConfig;
import com.jalnolin.common.app.AppConfig;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Headers;

/**
 * Server addresses and the headers every API request carries. The addresses are the ones in
 * BuildConfig; config.json (AppConfig.host, AppConfig.port) puts its host and port in their place.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Base URL of the REST API.
     */
    public static String getApiUrl(AppConfig config) {
        return withHostAndPort(BuildConfig.API_URL, config);
    }

    /**
     * Base URL of the message WebSocket; the client id is appended to it.
     */
    public static String getMsgUrl(AppConfig config) {
        return withHostAndPort(BuildConfig.MSG_URL, config);
    }

    /**
     * Base URL of the static resources (graphs, release notes).
     */
    public static String getResUrl(AppConfig config) {
        return withHostAndPort(BuildConfig.RES_URL, config);
    }

    /**
     * Headers sent with every API request.
     */
    public static Headers getHeaders() {
        return new Headers.Builder()
                .add("Accept", "application/json")
                .add("User-Agent", BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME
                        + " (" + BuildConfig.VERSION_CODE + ")")
                .add("X-App-Type", String.valueOf(BuildConfig.APP_TYPE))
                .add("X-Api-Version", String.valueOf(BuildConfig.API_VERSION))
                .build();
    }

    private static String withHostAndPort(String url, AppConfig config) {
        if (config == null || (TextUtils.isEmpty(config.host) && config.port <= 0)) {
            return url;
        }
        try {
            URI uri = new URI(url);
            String host = TextUtils.isEmpty(config.host) ? uri.getHost() : config.host.trim();
            // getPort is -1 when the URL has none, and the URI constructor then leaves the port
            // out.
            int port = config.port > 0 ? config.port : uri.getPort();
            return new URI(uri.getScheme(), uri.getUserInfo(), host, port, uri.getPath(),
                    uri.getQuery(), uri.getFragment()).toString();
        } catch (URISyntaxException e) {
            // A bad configured address fails here instead of quietly using the build's address.
            throw new IllegalArgumentException("bad server address: " + config.host + ":" + config.port, e);
        }
    }
}
