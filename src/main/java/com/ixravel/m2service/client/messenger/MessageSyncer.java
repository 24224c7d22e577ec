/*
 * Pulls new messages from the server in steps, starting at a sync id kept in preferences through
 * SPUtils, and passes each stored batch to the registered listeners. A connection event or a
 * caller triggers startSync. Each batch is merged with incomplete local rows and inserted, then
 * estimate statuses and recalls are applied. The saved sync id then moves to the last message's
 * id. A full batch schedules another sync through the Handler, so a large backlog is drained page
 * by page. Calls that arrive during a running request are deferred using isBusy and retryCount.
 */
package com.ixravel.m2service.client.messenger;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MessageSyncer implements SignalRCoordinator.IConnectionStateListener {

    private static final String SP_MESSAGE_SYNC_KEY = "sp_message_sync_key";
    private static final int SYNC_COUNT = 256;
    private static final int HANDLER_START_SYNC_MESSAGE_WHAT = 10000;
    private static final int HANDLER_DELAY_TIME = 3 * 1000; // 3 second
    private SPUtils spUtils;
    private ProService proService;
    private MessageDao messageDao;

    /**
     * Set when a request starts and cleared by the request chain's doFinally.
     */
    private boolean isBusy;
    /**
     * Counts deferrals in a row; reset whenever a request actually starts.
     */
    private int retryCount;

    private List<IMessageSyncerListener> listeners = new LinkedList<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Handler() binds to the Looper of the thread that constructs the syncer, so deferred syncs
     * run on that thread.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Disposes running requests but keeps the listeners and any queued handler messages.
     */
    public void release() {
        disposables.clear();
    }

    /*
     * messageSyncId is used as the starting sync id when no sync id is saved yet
     */
    public MessageSyncer(SPUtils spUtils, ProService proService, MessageDao messageDao, int messageSyncId) {
        this.spUtils = spUtils;
        this.proService = proService;
        this.messageDao = messageDao;
        // A stored 0, also the default when nothing is saved, is replaced by the given id; an id
        // already saved takes priority over the argument.
        if (getMessageSyncId() == 0) {
            saveMessageSyncId(messageSyncId);
        }
    }

    /**
     * Start sync message from server.
     * If the last request is still running, post a delayed retry to the handler
     * (at most 8 times in a row), otherwise request directly.
     */
    public void startSync() {
        // Example: with a request running, eight more calls are each deferred by three seconds,
        // and a ninth call made while still busy starts a request directly.
        if (isBusy && retryCount < 8) {
            retryCount++;
            handler.sendEmptyMessageDelayed(HANDLER_START_SYNC_MESSAGE_WHAT, HANDLER_DELAY_TIME);
        } else {
            isBusy = true;
            retryCount = 0;
            requestMessage();
        }
    }

    public void registerListener(IMessageSyncerListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void unregisterListener(IMessageSyncerListener listener) {
        this.listeners.remove(listener);
    }

    private void saveMessageSyncId(int id) {
        this.spUtils.put(SP_MESSAGE_SYNC_KEY, id);
    }

    private int getMessageSyncId() {
        return this.spUtils.getInt(SP_MESSAGE_SYNC_KEY, 0);
    }

    @Deprecated
    private void loadLatestEventLogId() {
        // use the local max message id, or ask the server when there is none
        Disposable disposable = messageDao.getMaxMessageIdSingle()
                .flatMap(maxId -> {
                    if (maxId > 0) {
                        return Single.just(maxId);
                    } else {
                        return getLatestEventLogId();
                    }
                })
                .doFinally(() -> isBusy = false)
                .subscribe(maxId -> {
                            saveMessageSyncId(maxId);
                            requestMessage();
                        },
                        e -> LogUtils.d(e));
        disposables.add(disposable);
    }

    private Single<Integer> getLatestEventLogId() {
        return proService.getLatestEventLogId();
    }

    private void requestMessage() {
        // The sync id is read when this chain is built. An empty batch is dropped by the filter,
        // so listeners are not notified and the id stays the same. Otherwise the id moves to the
        // last message's id only after the insert completes, before the estimate and recall steps.
        Disposable disposable = proService.getAllEventLog(getMessageSyncId(), SYNC_COUNT, false)
                .filter(list -> list.size() > 0)
                .flatMapSingle(list -> MessageHelper.updateIncompleteMessages(list, messageDao))
                .flatMapSingle(list -> messageDao.insertOrIgnoreCompletable(list).doOnComplete(() ->
                        saveMessageSyncId(list.get(list.size() - 1).getId()))
                        .andThen(MessageHelper.updateStatusOfEstimateMessageSingle(list, messageDao)))
                // apply recall messages to the messages they recall
                .flatMapSingle(list -> MessageRecall.dealSyncerRecallMessageSingle(list, messageDao))
                .doFinally(() -> isBusy = false)
                .subscribe(list -> {
                            notifyListener(list);
                            // A full page may mean more are waiting, so the next page is fetched
                            // through startSync once this request has finished and is no longer
                            // busy; a sync started meanwhile defers it.
                            if (list.size() >= SYNC_COUNT) {
                                handler.sendEmptyMessage(HANDLER_START_SYNC_MESSAGE_WHAT);
                            }
                        },
                        e -> LogUtils.d(e));
        disposables.add(disposable);
    }

    private void notifyListener(List<MessageEntity> messages) {
        // Listeners are called in the order they registered, each with the same list.
        for (IMessageSyncerListener listener : listeners) {
            listener.onMessageSynced(messages);
        }
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected() {
        // Every connected event starts a sync, going through the same busy check as any other
        // call.
        startSync();
    }

    @Override
    public void onDisconnected() {
    }

    public interface IMessageSyncerListener {

        /**
         * @param messages message from server
         */
        void onMessageSynced(List<MessageEntity> messages);
    }

    private static class MyHandler extends Handler {
        /**
         * The weak reference lets the syncer be garbage-collected while messages are still queued;
         * once it is cleared, queued syncs do nothing.
         */
        private WeakReference<MessageSyncer> weakReference;

        public MyHandler(MessageSyncer syncer) {
            weakReference = new WeakReference<>(syncer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_START_SYNC_MESSAGE_WHAT) {
                // Removing the queued copies first merges several pending deferrals into one
                // startSync call.
                removeMessages(HANDLER_START_SYNC_MESSAGE_WHAT);
                MessageSyncer syncer = weakReference.get();
                if (syncer != null) {
                    syncer.startSync();
                }
            }
        }
    }
}
