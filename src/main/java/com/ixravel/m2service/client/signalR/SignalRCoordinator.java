/*
 * Handles the app's SignalR hub connection: it keeps one connection for project event messages and
 * reports its state to registered listeners. start() fetches a token from ProService, builds the
 * hub URL for the configured environment, then creates and starts the hub on an io thread, with
 * results handled on the main thread. A failed start, or a close while retryWhenClose is set,
 * posts a retry to MyHandler two seconds later. A 35 second timeout forces a fresh attempt if a
 * start hangs. Each hub event is parsed, saved and run through recall handling before message
 * listeners hear of it, and release() tears all of this down.
 */
package com.ixravel.m2service.client.signalR;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.analytics.Analytics;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.messenger.MessageHelper;
import com.ixravel.m2service.client.messenger.MessageRecall;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.GsonHelper;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import okhttp3.HttpUrl;

public class SignalRCoordinator {

    /**
     * The delays are in milliseconds: 2000 ms before a retry and 35000 ms before a hanging start
     * is forced over. The two what codes let MyHandler tell the delayed messages apart.
     */
    private static final int HANDLER_RETRY_MESSAGE_WHAT = 1000;
    private static final int HANDLER_RETRY_TIME = 2 * 1000;
    private static final int HANDLER_TIME_OUT_WHAT = 1001;
    private static final int HANDLER_TIME_OUT_TIME = 35 * 1000;
    private List<IReceiveMessageListener> messageListeners = new LinkedList<>();
    private List<IConnectionStateListener> connectionStatusListeners = new LinkedList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    private HubConnection connection;
    private Disposable startDisposable;
    /**
     * True from start() until the attempt's doFinally runs; while set, start(false) returns at
     * once, so retries never overlap a running attempt.
     */
    private boolean isBusy;
    /**
     * Only read by start(); changing it neither starts nor stops the connection.
     */
    private boolean isNetworkConnected = true;
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    /**
     * Cleared by release() so that the close caused by its own stop() does not schedule a
     * reconnect; start() sets it again.
     */
    private boolean retryWhenClose = true;


    private ProService proService;
    private MessageDao messageDao;
    private String environment;
    private MyHandler myHandler = new MyHandler(this);

    public SignalRCoordinator(String environment, MessageDao messageDao, ProService proService) {
        this.proService = proService;
        this.messageDao = messageDao;
        this.environment = environment;
    }

    /**
     * With retry false the call is dropped when already connected or busy, so stray retry messages
     * are harmless; retry true (the timeout path) always begins a new attempt. With no network the
     * state drops to DISCONNECTED and no retry is scheduled.
     */
    public void start(boolean retry) {
        if (!retry && (isConnected() || isBusy)) {
            return;
        }
        if (!isNetworkConnected) {
            modifyConnectionState(ConnectionState.DISCONNECTED);
            return;
        }
        // An earlier attempt is cancelled first, so its doFinally cannot clear the state set below.
        if (startDisposable != null) {
            disposables.remove(startDisposable);
        }
        isBusy = true;
        modifyConnectionState(ConnectionState.CONNECTING);
        // If this attempt has not finished within 35 s, MyHandler calls start(true), which removes
        // this attempt and begins another.
        myHandler.sendEmptyMessageDelayed(HANDLER_TIME_OUT_WHAT, HANDLER_TIME_OUT_TIME);
        retryWhenClose = true;
        // Any old hub is stopped before the new token is fetched, so only one hub is live at a
        // time.
        doStart(connection != null ? connection.stop() : Completable.complete());
    }

    private void doStart(Completable preTask) {
        // The token is appended to the environment URL, e.g. token "abc" gives a URL ending
        // "deviceToken=abc"; createHub replaces the connection field before connection.start()
        // runs.
        Disposable disposable = preTask.andThen(proService.getSignalRToken())
                .map(signalRToken -> getEnvironmentURL() + signalRToken.getToken())
                .flatMapCompletable(s -> {
                    createHub(s);
                    return connection.start();
                })
                .doFinally(() -> {
                    isBusy = false;
                    myHandler.removeMessages(HANDLER_TIME_OUT_WHAT);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    modifyConnectionState(ConnectionState.CONNECTED);
                    LogUtils.d("signalR connection succeeded");
                }, e -> {
                    LogUtils.d("signalR connection failed" + e);
                    Analytics.logThrowable("signalR_connection_failed", e);
                    // A failed attempt is retried after 2 s through MyHandler, which calls
                    // start(false).
                    myHandler.sendEmptyMessageDelayed(HANDLER_RETRY_MESSAGE_WHAT, HANDLER_RETRY_TIME);
                });
        // Kept so the next start() can remove this attempt from the composite before replacing it.
        startDisposable = disposable;
        disposables.add(disposable);
    }

    private boolean isConnected() {
        return connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED;
    }

    private void stop() {
        if (connection == null) {
            return;
        }
        Disposable disposable = connection.stop().subscribe(() -> {
            LogUtils.d("signalR stop succeeded");
        }, o -> {
            LogUtils.d(o);
        });
        disposables.add(disposable);
    }

    /**
     * retryWhenClose is cleared before stop() so the resulting close is not retried; clearing the
     * composite disposes any start in progress, and its doFinally then removes the timeout.
     */
    public void release() {
        retryWhenClose = false;
        stop();
        disposables.clear();
        myHandler.removeMessages(HANDLER_RETRY_MESSAGE_WHAT);
        messageListeners.clear();
        connectionStatusListeners.clear();
    }

    private String getEnvironmentURL() {
        switch (environment) {
            case "Dev8181":
                return "http://203.0.113.14:203/servicexhub?&deviceToken=";
            case "production":
                return "https://hub.example/servicexhub?&deviceToken=";
            default:
                // Any other server: its own hub, on the host of the API URL setting.
                return HttpUrl.get(AppContext.getInstance().getApiUrl()).resolve("/servicexhub?&deviceToken=").toString();

        }
    }

    private void createHub(String url) {
        connection = HubConnectionBuilder.create(url).build();
        // Every hub created here gets this callback, so a close of an old hub during a restart can
        // also post a retry; start(false) drops it while the new attempt is busy.
        connection.onClosed(e -> {
            LogUtils.d(e);
            if (retryWhenClose) {
                Analytics.logThrowable("signalR_on_close", e);
                myHandler.sendEmptyMessageDelayed(HANDLER_RETRY_MESSAGE_WHAT, HANDLER_RETRY_TIME);
            }
        });
        // Payloads of the "receiveProjectEventLog" event arrive as raw JsonElement and are mapped
        // to MessageEntity in doReceivedMessageEvent.
        connection.on("receiveProjectEventLog", element -> {
            doReceivedMessageEvent(element);
        }, JsonElement.class);
    }

    private void doReceivedMessageEvent(JsonElement jsonElement) {
        MessageEntity messageEntity = GsonHelper.getAppGson().fromJson(jsonElement, MessageEntity.class);
        LogUtils.d("signalR message", messageEntity.getLogType(), messageEntity.getContent().getText());
        // Errors in saving or recall handling are ignored. Listeners hear only about messages that
        // get through both steps.
        // The save runs on an io thread, so the observer is in the composite before it ends and
        // takes itself out then, as MessageContentLoader's observer does.
        disposables.add(MessageHelper.saveOrUpdateRequestMessage(messageEntity, messageDao)
                .flatMap(entity -> MessageRecall.dealSignalRecallMessageSingle(entity, messageDao))
                .subscribeWith(new DisposableSingleObserver<MessageEntity>() {
                    @Override
                    public void onSuccess(MessageEntity entity) {
                        // delete() removes the observer without disposing it, which is enough
                        // because it has already finished.
                        disposables.delete(this);
                        notifyReceivedMessage(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposables.delete(this);
                    }
                }));
    }

    /**
     * Listeners are called in registration order; a listener added twice is notified twice, and
     * unregister removes one copy per call.
     */
    public void registerMessageListener(IReceiveMessageListener listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    public void unregisterMessageListener(IReceiveMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void registerConnectionStatusListener(IConnectionStateListener listener) {
        if (listener != null) {
            connectionStatusListeners.add(listener);
        }
    }

    public void unregisterConnectionStatusListener(IConnectionStateListener listener) {
        connectionStatusListeners.remove(listener);
    }

    private void notifyReceivedMessage(MessageEntity entity) {
        for (IReceiveMessageListener messageListener : messageListeners) {
            messageListener.onReceived(entity);
        }
    }

    /**
     * Stores the new state before notifying, so a listener calling getConstellationState from
     * inside its callback sees the new value.
     */
    private void modifyConnectionState(ConnectionState state) {
        this.connectionState = state;
        switch (state) {
            case CONNECTED:
                notifyConnected();
                break;
            case CONNECTING:
                notifyConnecting();
                break;
            case DISCONNECTED:
                notifyDisconnect();
                break;

        }
    }

    private void notifyConnecting() {
        for (IConnectionStateListener connectionStateListener : connectionStatusListeners) {
            connectionStateListener.onConnecting();
        }
    }

    private void notifyDisconnect() {
        for (IConnectionStateListener connectionStateListener : connectionStatusListeners) {
            connectionStateListener.onDisconnected();
        }
    }

    private void notifyConnected() {
        for (IConnectionStateListener connectionStateListener : connectionStatusListeners) {
            connectionStateListener.onConnected();
        }
    }

    public void setNetworkConnected(boolean networkConnected) {
        isNetworkConnected = networkConnected;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public enum ConnectionState {
        DISCONNECTED, CONNECTED, CONNECTING
    }

    public interface IReceiveMessageListener {
        void onReceived(MessageEntity messageEntity);
    }

    public interface IConnectionStateListener {
        void onConnected();

        void onDisconnected();

        void onConnecting();
    }

    /**
     * Holds the coordinator weakly, so delayed retry or timeout messages still queued do not keep
     * it alive; if it has been collected, the message does nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SignalRCoordinator> weakReference;

        public MyHandler(SignalRCoordinator coordinator) {
            weakReference = new WeakReference<>(coordinator);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_RETRY_MESSAGE_WHAT) {
                // Other queued retry messages are removed so that several failures or closes in a
                // row lead to one start() call.
                removeMessages(HANDLER_RETRY_MESSAGE_WHAT);
                startSignalR(false);
            } else if (msg.what == HANDLER_TIME_OUT_WHAT) {
                // The timeout forces a restart even while the hung attempt still has isBusy set.
                startSignalR(true);
            }
        }

        private void startSignalR(boolean retry) {
            SignalRCoordinator coordinator = weakReference.get();
            if (coordinator != null) {
                coordinator.start(retry);
            }
        }
    }
}
