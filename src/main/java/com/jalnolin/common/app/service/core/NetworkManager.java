/*
 * Keeps the message-server WebSocket running for the signed-in user. onCreate() builds the HTTP
 * client and the event helper, then connectionWs() creates the runnables and a single-thread
 * scheduler and queues the first open. OpenRunnable enqueues a WebSocket call whose listener
 * stores the socket, starts pinging and routes each incoming JSON frame by its cmd field. A
 * resOnOpen reply either queues a resume-push request or, on errcode 1, triggers a fresh login
 * whose client and server ids are cached in fields and in SharedPreferences. Failures, missed
 * pings and server closes schedule a reopen after a random delay, and onDestroy() cancels the
 * pending work and stops the scheduler.
 */
package com.jalnolin.common.app.service.core;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.jalnolin.common.app.service.core.message.MessageManager;
import com.jalnolin.common.app.service.core.message.entity.CmdOnOpen;
import com.jalnolin.common.app.service.core.message.entity.CmdPing;
import com.jalnolin.common.app.service.core.message.entity.CmdResumePushRequest;
import com.jalnolin.common.dagger.qualifiers.ServerUrl;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.StationCountsEvent;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketCall;
import okhttp3.ws.WebSocketListener;

import okio.Buffer;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Keeps one WebSocket to the message server alive. It reconnects after failures and closes by
 * the server, pings on a fixed schedule, and re-logs in when the server rejects the client id.
 * Scheduled work runs on one single-thread executor created in connectionWs().
 */
public class NetworkManager implements INetworkManager {

    /**
     * Timeouts are in seconds; a read timeout of 0 disables the read timeout, so an idle socket is
     * not dropped between frames.
     */
    private static final long CONNECTION_TIMEOUT = 10L;
    private static final long WRITE_TIMEOUT = 10L;
    private static final long READ_TIMEOUT = 0L;

    /**
     * The socket is closed when the ping count reaches this value; at 30 000 ms per ping that
     * means about five minutes without any frame from the server.
     */
    private static final long PING_COUNT = 10L;
    private static final long PING_INTERVAL = 30L * 1000L;

    private final RxBus mRxBus;
    private final String mWsServerUrl;
    private final UserContext mUserContext;
    private final UserManager mUserManager;
    private final EventsRepository mEventsRepository;
    private final MainRepository mMainRepository;
    private final SharedPreferences mSharedPreferences;
    private final UserDatabaseHelper mUserDatabaseHelper;
    private final MessageManager mMessageManager;
    private final Application mApplication;
    /**
     * Preference keys include the user id, so ids stored for one account are never read for
     * another.
     */
    private final String KEY_WS_CLIENT_ID;
    private final String KEY_WS_SERVER_ID;

    private ScheduledExecutorService mExecutor;
    private OkHttpClient mHttpClient;

    private Logger mLogger = Logger.getLogger(getClass());

    private PingRunnable mPingRunnable;
    private OpenRunnable mOpenRunnable;
    private ResumePushRunnable mResumePushRunnable;
    private EventMessageHelper mEventMessageHelper;
    /**
     * Handles for pending re-login retries, reconnects and the repeating ping, kept so they can be
     * cancelled; the init and open handles are cancelled before being replaced, so only one of
     * each stays pending.
     */
    private ScheduledFuture mInitScheduledFuture = null;
    private ScheduledFuture mOpenScheduledFuture = null;
    private ScheduledFuture mPingScheduledFuture = null;
    /**
     * _pingCount counts pings since the last server frame, and _wsClosed is true whenever no
     * socket is installed. They are volatile so unlocked reads such as isWebSocketClosed() see the
     * latest write.
     */
    private volatile int _pingCount = 0;
    private volatile boolean _wsClosed = true;
    private WebSocket _webSocket = null;

    /**
     * A value of -1 means not loaded yet. The getters then read SharedPreferences, and the default
     * of 0 they get back also stops any further reloads.
     */
    private long mClientId = -1L;
    private long mServerId = -1L;

    @Inject
    NetworkManager(@ServerUrl("msg") String wsServerUrl,
                   UserContext userContext,
                   UserManager userManager,
                   MainRepository mainRepository,
                   EventsRepository eventsRepository,
                   SharedPreferences preferences,
                   MessageManager messageManager,
                   Application application,
                   UserDatabaseHelper userDatabaseHelper,
                   RxBus rxBus) {
        mWsServerUrl = wsServerUrl;
        mUserManager = userManager;
        mUserContext = userContext;
        mEventsRepository = eventsRepository;
        mMainRepository = mainRepository;
        mSharedPreferences = preferences;
        mUserDatabaseHelper = userDatabaseHelper;
        mMessageManager = messageManager;
        mApplication = application;
        mRxBus = rxBus;
        KEY_WS_CLIENT_ID = "ws_client_id_" + userContext.id;
        KEY_WS_SERVER_ID = "ws_server_id_" + userContext.id;

        // 启动时，使用 UserContext 中的 clientId
        if (mUserContext.clientid > 0L) {
            setClientId(mUserContext.clientid);
        }
        // 启动时，使用 UserContext 中的 serverId
        if (mUserContext.serverid > 0L) {
            setServerId(mUserContext.serverid);
        }
    }

    private synchronized void resetPingCount() {
        _pingCount = 0;
    }

    /**
     * Returns the value before the increment, so the first ping after a reset yields 0.
     */
    private synchronized int increasePingCount() {
        return _pingCount++;
    }

    private boolean isWebSocketClosed() {
        return _wsClosed;
    }

    /**
     * Installing a socket also clears the ping count; passing null marks the connection closed, so
     * OpenRunnable will open a new one.
     */
    private synchronized void setWebSocket(WebSocket webSocket) {
        _pingCount = 0;
        _webSocket = webSocket;
        _wsClosed = null == webSocket ? true : false;
    }

    /**
     * Drops the message without error when no socket is set; an IOException from the socket
     * propagates to the caller.
     */
    private synchronized void sendMessage(RequestBody message) throws IOException {
        if (null != _webSocket) {
            _webSocket.sendMessage(message);
        }
    }

    private synchronized void closeWebSocket(final int code, final String reason) {
        // The close runs on the RxJava io scheduler, not on the calling thread, and the single
        // empty item only triggers onNext. Callers therefore see _wsClosed change only after that
        // task has run.
        Observable.just("")
                .single()
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(String s) {
                        mLogger.debug("closeWebSocket: " + code + " " + reason);
                        try {
                            if (null != _webSocket) {
                                _webSocket.close(code, reason);
                            }
                        } catch (Exception e) {
                            mLogger.error("closeWebSocket", e);
                        } finally {
                            // State is cleared in finally, so the manager counts as closed even if
                            // close() throws.
                            _pingCount = 0;
                            _wsClosed = true;
                            _webSocket = null;
                        }
                    }
                });
    }

    /**
     * Loads the id lazily, once. A missing key yields 0, which is cached and then used in the
     * socket URL.
     */
    private long getClientId() {
        if (mClientId < 0L) {
            mClientId = mSharedPreferences.getLong(KEY_WS_CLIENT_ID, 0L);
        }
        return mClientId;
    }

    /**
     * The field is updated first so the getters see the new value at once, while apply() writes to
     * disk asynchronously.
     */
    private void setClientId(long clientId) {
        mClientId = clientId;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(KEY_WS_CLIENT_ID, mClientId);
        editor.apply();
    }

    private long getServerId() {
        if (mServerId < 0L) {
            mServerId = mSharedPreferences.getLong(KEY_WS_SERVER_ID, 0L);
        }
        return mServerId;
    }

    private void setServerId(long serverId) {
        mServerId = serverId;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(KEY_WS_SERVER_ID, mServerId);
        editor.apply();
    }

    /**
     * The client id is appended directly to the configured base, e.g. base B and client id 42 give
     * B + "42".
     */
    private String getWebSocketUrl() {
        return mWsServerUrl + getClientId();
    }

    /**
     * Returns 0 and has no other effect; startup goes through onCreate() and connectionWs()
     * instead.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Must run before connectionWs(): OpenRunnable uses mHttpClient, and onDestroy() uses
        // mEventMessageHelper.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
        mEventMessageHelper = new EventMessageHelper(this, mEventsRepository, mUserDatabaseHelper, mMessageManager, mApplication, mSharedPreferences);
        mEventMessageHelper.onCreate();
        mMessageManager.setEventMessageHelper(mEventMessageHelper);
    }

    /**
     * Must be called after onCreate(). openWebSocket() and every scheduling method dereference
     * mExecutor, so none of them may run before this, and a delay of 0 queues the first open
     * straight away.
     */
    public void connectionWs() {
        mPingRunnable = new PingRunnable();
        mOpenRunnable = new OpenRunnable();
        mResumePushRunnable = new ResumePushRunnable();

        // 线程池
        mExecutor = Executors.newSingleThreadScheduledExecutor();

        mMessageManager.init();

        // 创建 WebSocket
        openWebSocket(0L);
    }

    @Override
    public void onDestroy() {
        // Closing with 4002 makes onClose treat it as a normal quit with no reconnect. Nulling the
        // runnables makes any later openWebSocket() or resume-push request do nothing.
        closeWebSocket(4002, "Quit client");  // 用户退出应用
        mHttpClient = null;
        mPingRunnable = null;
        mOpenRunnable = null;
        mResumePushRunnable = null;
        // cancel(false) lets a task that is already running finish. The isShutdown() checks
        // elsewhere avoid scheduling on the executor after shutdown().
        if (null != mPingScheduledFuture) {
            mPingScheduledFuture.cancel(false);
        }
        if (null != mOpenScheduledFuture) {
            mOpenScheduledFuture.cancel(false);
        }
        if (null != mInitScheduledFuture) {
            mInitScheduledFuture.cancel(false);
        }
        mExecutor.shutdown();
        mMessageManager.finish();
        mEventMessageHelper.onDestroy();
    }

    /**
     * Logs in again with the stored phone, password and client id. The network call runs on io,
     * and the result is handled on mExecutor, so id updates and the reopen run on the scheduler
     * thread.
     */
    private void initUserContext() {
        if (!mExecutor.isShutdown()) {
            if (null != mMainRepository) {
                mMainRepository.login(mUserContext.phone, mUserContext.pwd, mUserContext.clientid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(mExecutor))
                        .subscribe(new SimpleSubscriber<UserContext>(mLogger) {
                            @Override
                            public void onNext(UserContext userContext) {
                                // A null context or a non-positive client id is ignored: no
                                // session starts, no retry is scheduled and no reopen happens.
                                if (null != userContext && userContext.clientid > 0L) {
                                    mUserManager.startUserSession(userContext);
                                    if (userContext.companies != null && !userContext.companies.isEmpty()) {
                                        // Maps each company id to its station count and posts one
                                        // StationCountsEvent; with a null or empty list nothing is
                                        // posted.
                                        LongSparseArray<Integer> stationCounts = new LongSparseArray<>();
                                        for (UserCompanyRel company : userContext.companies) {
                                            stationCounts.put(company.company, company.station_count);
                                        }
                                        mRxBus.post(new StationCountsEvent(stationCounts));
                                    }
                                    // A changed server id stores both ids and resets
                                    // MessageManager's message number, e.g. stored server 5 and
                                    // returned 6. If only the client id differs, only the client
                                    // id is stored.
                                    if (getServerId() != userContext.serverid) {
                                        setServerId(userContext.serverid);
                                        setClientId(userContext.clientid);
                                        if (mMessageManager != null) {
                                            mMessageManager.resetMessageNo();
                                        }
                                    } else if (getClientId() != userContext.clientid) {
                                        setClientId(userContext.clientid);
                                    }
                                    // Reopens at once; OpenRunnable opens only if the old socket
                                    // is already marked closed.
                                    openWebSocket(0L);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Retries the login after a random delay under 10 s, replacing any
                                // pending retry, until the executor is shut down.
                                if (!mExecutor.isShutdown()) {
                                    if (null != mInitScheduledFuture) {
                                        mInitScheduledFuture.cancel(false);
                                    }
                                    long delay = webSocketReconnectDelay();
                                    mInitScheduledFuture = mExecutor.schedule(new Runnable() {
                                        @Override
                                        public void run() {
                                            initUserContext();
                                        }
                                    }, delay, TimeUnit.MILLISECONDS);
                                }
                            }
                        });
            }
        }
    }

    /**
     * A positive delay replaces any pending reconnect, so at most one is scheduled. A delay of 0
     * runs on the executor at once and leaves a pending one in place. After onDestroy() nothing
     * happens.
     */
    private void openWebSocket(long delay) {
        if (!mExecutor.isShutdown() && null != mOpenRunnable) {
            if (delay > 0L) {
                mLogger.info(String.format(Locale.US, "will reconnect in %d milliseconds", delay));
                if (null != mOpenScheduledFuture) {
                    mOpenScheduledFuture.cancel(false);
                }
                mOpenScheduledFuture = mExecutor.schedule(mOpenRunnable, delay, TimeUnit.MILLISECONDS);
            } else {
                mExecutor.execute(mOpenRunnable);
            }
        }
    }

    /**
     * Uniform delay in [0, 10000) ms, e.g. a Math.random() value of 0.25 gives 2500 ms.
     */
    private long webSocketReconnectDelay() {
        return (long) (10 * 1000 * Math.random());
    }

    /**
     * A null parse result is ignored. On success the server's msgNo goes to MessageManager and a
     * resume-push request is queued, and error codes other than 1 are ignored.
     */
    private void resOnOpen(JsonObject jsonObj) throws RemoteException {
        mLogger.debug("res on open");
        CmdOnOpen resOnOpen = CmdOnOpen.fromJSON(jsonObj);
        if (null != resOnOpen) {
            if (resOnOpen.success) {
                if (!mExecutor.isShutdown() && null != mResumePushRunnable) {
                    mMessageManager.setMsgNoToNotify(resOnOpen.msgNo);
                    mExecutor.execute(mResumePushRunnable);
                }
            } else {
                if (resOnOpen.errcode == 1 && !mExecutor.isShutdown()) {
                    mLogger.error("Invalid clientId, trying to login again...");
                    // 4003 tells onClose not to reconnect; initUserContext reopens only after a
                    // successful login with the new ids.
                    closeWebSocket(4003, "Invalid client id");
                    initUserContext();
                }
            }
        }
    }

    /**
     * Passes every msg frame to MessageManager unchanged.
     */
    private void msg(JsonObject jsonObj) {
        mLogger.debug("msg");
        mMessageManager.onMessageArrived(jsonObj);
    }

    private void resResumePush(JsonObject jsonObj) {
        mLogger.debug("res resume push event");
    }

    /**
     * Only logs; onMessage has already reset the ping count for this frame.
     */
    private void pong(JsonObject jsonObj) {
        mLogger.debug("pong");
    }

    /**
     * Runs every PING_INTERVAL on mExecutor and skips while the socket is closed. Any frame from
     * the server resets the counter, so only silence adds up.
     */
    private class PingRunnable implements Runnable {
        @Override
        public void run() {
            if (!isWebSocketClosed()) {
                try {
                    sendMessage(RequestBody.create(WebSocket.TEXT, new CmdPing().toJson()));
                    int pingCount = increasePingCount();
                    // E.g. after a reset, pings that return 0 to 9 have no effect. The eleventh
                    // returns 10 and closes with 4001, whose onClose schedules a reconnect.
                    if (pingCount >= PING_COUNT) { // 连续多次 ping 未收到服务器的 pong
                        mLogger.warn(String.format(Locale.US, "%d pongs missed", pingCount));
                        closeWebSocket(4001, "Ping missed");
                    }
                } catch (Exception e) {
                    mLogger.error("PingRunnable.run", e);
                }
            }
        }
    }

    /**
     * Asks the server to resend messages after the last one seen: a stored number n is sent as n +
     * 1 (41 gives 42), and 0 is sent as 0.
     */
    private class ResumePushRunnable implements Runnable {
        @Override
        public void run() {
            CmdResumePushRequest reqResumePushMessage = new CmdResumePushRequest();
            long msgNo = mMessageManager.getMessageNo();
            reqResumePushMessage.msgNo = 0 != msgNo ? msgNo + 1 : 0L;
            // The limit is a string preference defaulting to "500"; Integer.valueOf throws
            // NumberFormatException on a non-numeric value, outside the try block.
            String maxRetSize = mSharedPreferences.getString("notifications_new_message_max_number", "500");
            reqResumePushMessage.maxRetSize = Integer.valueOf(maxRetSize);
            String content = reqResumePushMessage.toJson();
            mLogger.debug("sendMessage " + content);
            try {
                sendMessage(RequestBody.create(WebSocket.TEXT, content));
            } catch (Exception e) {
                mLogger.error("sendMessage", e);
            }
        }
    }

    /**
     * Does nothing while a socket is marked open, so repeated reconnect requests are harmless
     * then. The call is asynchronous, and the socket is stored only when InternalWSListener.onOpen
     * fires.
     */
    private class OpenRunnable implements Runnable {
        @Override
        public void run() {
            if (isWebSocketClosed()) {
                try {
                    String url = getWebSocketUrl();
                    mLogger.debug("opening websocket: " + url);
                    Request request = new Request.Builder().url(url).build();
                    WebSocketCall webSocketCall = WebSocketCall.create(mHttpClient, request);
                    webSocketCall.enqueue(new InternalWSListener());
                } catch (Exception e) {
                    mLogger.error("OpenRunnable.run", e);
                }
            }
        }
    }

    /**
     * Holds only the cookie list from the latest response, replacing rather than merging, and
     * returns it for every URL; before any save it returns an empty list.
     */
    private class MemCookieJar implements CookieJar {
        private List<Cookie> cookies = null;

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            mLogger.debug("ws save cookies from response " + url.toString()
                    + " " + (null != cookies ? cookies.toString() : ""));
            this.cookies = cookies;
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            mLogger.debug("ws load cookies for request " + url.toString()
                    + " " + (null != cookies ? cookies.toString() : ""));
            return null == cookies ? new ArrayList<Cookie>() : cookies;
        }
    }

    /**
     * A new listener is created for each connection attempt; OkHttp invokes its callbacks, not
     * mExecutor.
     */
    private class InternalWSListener implements WebSocketListener {
        private Logger logger = Logger.getLogger(InternalWSListener.class);

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            logger.debug("onOpen");
            try {
                setWebSocket(webSocket);
                // The ping schedule is created once and keeps running across reconnects. An
                // initial delay of 0 sends a ping right after the first open.
                if (null == mPingScheduledFuture) {
                    mPingScheduledFuture = mExecutor.scheduleWithFixedDelay(mPingRunnable,
                            0L, PING_INTERVAL, TimeUnit.MILLISECONDS);
                }
            } catch (Exception e) {
                logger.error("onOpen", e);
            }
        }

        @Override
        public void onMessage(ResponseBody message) throws IOException {
            logger.debug("onMessage");
            try {
                if (isWebSocketClosed()) {
                    logger.debug("WebSocket is closed");
                    return;
                }
                // Any frame counts as a sign of life and clears the missed-ping count.
                onPong(null);  // 相当于收到了一个 pong
                String jsonMessage = message.string();
                // string() has already read the whole body. The finally block closes the source
                // again on every path, including the early return.
                message.source().close();
                message.close();
                JsonParser parser = new JsonParser();
                JsonObject jsonObj = parser.parse(jsonMessage).getAsJsonObject();
                // Each frame must be a JSON object with a string cmd field; anything else throws,
                // is logged, and the frame is dropped.
                String type = jsonObj.getAsJsonPrimitive("cmd").getAsString();
                logger.debug(String.format(Locale.US, "--> type: %s, length: %d", type, jsonMessage.length()));
                logger.debug(String.format(Locale.US, "--> data: %s", jsonMessage));
                if ("resOnOpen".equals(type)) {
                    resOnOpen(jsonObj);
                } else if ("resResumePushMessage".equals(type)) {
                    resResumePush(jsonObj);
                } else if ("pong".equals(type)) {
                    pong(jsonObj);
                } else if ("msg".equals(type)) {
                    msg(jsonObj);
                } else {
                    logger.warn("Unknown message cmd: " + type);
                }
            } catch (Exception e) {
                logger.error("onMessage", e);
            } finally {
                try {
                    message.source().close();
                } catch (IOException e) {
                    logger.error("Could not close BufferedSource for WebSocket id ", e);
                }
            }
        }

        @Override
        public void onPong(Buffer payload) {
            logger.debug("onPong");
            if (isWebSocketClosed()) {
                logger.debug("WebSocket is closed");
                return;
            }
            resetPingCount();
        }

        @Override
        public void onFailure(IOException e, Response response) {
            logger.error("onFailure", e);
            closeWebSocket(4004, "WebSocket on failure");
            openWebSocket(webSocketReconnectDelay());
        }

        @Override
        public void onClose(int code, String reason) {
            logger.debug("onClose, reason:  " + (TextUtils.isEmpty(reason) ? "\"\"" : reason));
            // Codes 4001 to 4004 are the ones this class sends itself. 4002 (quit) and 4003
            // (invalid id) do not reconnect here, while 4001 (missed pings) reconnects after a
            // random delay.
            switch (code) {
                case 4002:
                    logger.debug("WebSocket closed normally");
                    break;
                case 4001:
                    logger.warn("WebSocket ping missed");
                    openWebSocket(webSocketReconnectDelay());
                    break;
                case 4003:
                    logger.debug("ClientId is invalid");
                    break;
                case 4004:
                    logger.warn("WebSocket on failure (this info should not be logout)");
                    break;
                case 1000:
                default:
                    // For a normal close by the server (e.g. its restart) and unrecognised codes,
                    // the socket is reconnected only if it was still marked open. This avoids a
                    // second reconnect after a local close has already cleared it.
                    if (isWebSocketClosed()) {
                        logger.debug("WebSocket is closed");
                        return;
                    }
                    // Marks the socket closed before the reopen, so OpenRunnable does not skip it.
                    setWebSocket(null); // _webSocket = null
                    openWebSocket(webSocketReconnectDelay());
                    break;
            }
        }
    }
}
