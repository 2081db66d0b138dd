/*
 * Provides one Retrofit instance built on an OkHttp client with fixed timeouts, an in-memory
 * cookie store and an interceptor that stamps the default headers on every request. HTTP logging
 * is added only as AppConfig.log_http asks. The base URL and headers are fixed when the module is
 * constructed; replies are converted with Gson, and calls can return RxJava observables.
 */
package com.jalnolin.common.thirdparty;

import com.jalnolin.common.app.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app: the API base URL and the default headers are given
 * when the module is made (HttpUtils), the config decides whether requests are logged.
 */
@Module
public class RetrofitModule {

    private final String mBaseUrl;
    /**
     * May be null; requests then go out with only their own headers.
     */
    private final Headers mDefaultHeaders;

    public RetrofitModule(String baseUrl, Headers defaultHeaders) {
        mBaseUrl = baseUrl;
        mDefaultHeaders = defaultHeaders;
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(AppConfig config, final Logger logger) {
        // Each client built here gets its own cookie jar, so login cookies last only as long as
        // this singleton.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new SessionCookieJar())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        if (mDefaultHeaders != null) {
                            for (int i = 0; i < mDefaultHeaders.size(); i++) {
                                // header() replaces any header of the same name, so a default wins
                                // over a value the call set itself; e.g. a call's own User-Agent
                                // is overwritten if the defaults carry one.
                                request.header(mDefaultHeaders.name(i), mDefaultHeaders.value(i));
                            }
                        }
                        return chain.proceed(request.build());
                    }
                });
        // No config, or log_http 0 or less: no logging. 1: request and response lines. 2 or more:
        // bodies as well.
        if (config != null && config.log_http > 0) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    logger.debug(message);
                }
            });
            logging.setLevel(config.log_http > 1 ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
            // Added after the header interceptor, so logged requests already show the default
            // headers, but not the Cookie header, which OkHttp adds later.
            builder.addInterceptor(logging);
        }
        // Retrofit requires the base URL to end in a slash and throws IllegalArgumentException
        // otherwise.
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Keeps the cookies the server sets (its login session) in memory, per host, for the life of
     * the client.
     */
    private static class SessionCookieJar implements CookieJar {
        /**
         * Keyed by host alone; domain, path and secure rules are applied per request through
         * Cookie.matches.
         */
        private final Map<String, List<Cookie>> mCookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> stored = mCookies.get(url.host());
            if (stored == null) {
                stored = new ArrayList<>();
                mCookies.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    // A new cookie replaces any stored one with the same name and path.
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // A cookie the server expires, such as a cleared session, is dropped and not
                // re-added; OkHttp gives cookies without an expiry a far-future expiresAt, so
                // those are kept.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    stored.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> stored = mCookies.get(url.host());
            if (stored != null) {
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie cookie = it.next();
                    // Expired cookies are pruned lazily here, on the next request to their host.
                    if (cookie.expiresAt() <= System.currentTimeMillis()) {
                        it.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
