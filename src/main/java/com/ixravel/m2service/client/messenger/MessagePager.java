/*
 * Pages through a project's message history backwards: local database pages come first, and once
 * they run out, older pages are fetched from the server. On first use a load reads the stored flag
 * saying whether the server is fully loaded, then reads the smallest stored message id. Local
 * pages go to onPageLoaded. Server pages are marked read, stored and status-updated, then go to
 * onPageRequested. isBusy allows one load at a time, and once both all-loaded flags are set,
 * further calls do nothing.
 */
package com.ixravel.m2service.client.messenger;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.network.ProService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class provide a pager mechanism for message list. It need a project id and a user id to find
 * the message and mark those message which read status is unread as read. It keeps a reference to
 * the listener, pay attention to the life cycle of listener, release reference when listener
 * is released.
 */
public class MessagePager {

    /**
     * A page with fewer than this many rows, from either source, is taken to mean that source has
     * nothing more.
     */
    private static final int MESSAGE_COUNT_PER_PAGE = 32;
    private ServicexDatabase database;
    private ProService proService;
    private int projectId;
    private int userId;

    private PagingListener pagingListener;

    private boolean isBusy = false;
    private boolean isLocalAllLoaded = false;
    private boolean isRemoteAllLoaded = false;

    /**
     * True until the stored remote load status has been read once; later loads use the in-memory
     * flag.
     */
    private boolean isFirstLoad = true;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public MessagePager(ServicexDatabase database, ProService proService, int projectId, int userId) {
        this.database = database;
        this.proService = proService;
        this.projectId = projectId;
        this.userId = userId;
    }

    public void setPagingListener(PagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    public void loadPage() {
        loadPage(0);
    }

    /**
     * The id is the cursor passed to the local query. Calls made while a load runs, or after both
     * sources are exhausted, are dropped, not queued.
     */
    public void loadPage(long id) {
        if (isBusy || isAllLoad()) {
            return;
        }
        isBusy = true;
        Disposable disposable = getRemoteAllLoadCompletable()
                .andThen(database.messageDao().getMinMessageIdByProjectIdSingle(projectId))
                .flatMap(minId -> {
                    // A missing or non-positive smallest id becomes -1 before it is used as the
                    // server cursor; for example, a project with no stored messages sends -1.
                    minId = minId <= 0 ? -1 : minId;
                    return loadPageSingle(projectId, id, minId, userId);
                })
                .doFinally(() -> isBusy = false)
                .subscribe(list -> {
                            // results are delivered through the paging listener
                        },
                        LogUtils::e);
        disposables.add(disposable);
    }

    /**
     * After the first successful read this completes at once. Because the first read also sets
     * isRemoteAllLoaded, a project already fully fetched never calls the server.
     */
    private Completable getRemoteAllLoadCompletable() {
        if (isFirstLoad) {
            return database.messageRequestStatusDao().getProjectMessageLoadStatusSingle(projectId)
                    .doOnSuccess(b -> {
                        LogUtils.d("pager thread", Thread.currentThread().getName());
                        isFirstLoad = false;
                        isRemoteAllLoaded = b;
                    })
                    .ignoreElement();
        }
        return Completable.complete();
    }

    /**
     * Once local pages are exhausted, each call goes straight to the server. Fetched messages are
     * inserted locally, so on the next call the smallest id is further back. A local page of
     * exactly 32 rows stops here, and the server is asked on a later call.
     */
    private Single<List<Message>> loadPageSingle(int projectId, long id, int minId, int userId) {
        if (isLocalAllLoaded) {
            return requestPageSingle(projectId, minId, userId);
        } else {
            return database.messageDao().getMessagesByProjectIdLimitSingle(projectId, id, MESSAGE_COUNT_PER_PAGE)
                    .flatMap(list -> MessageHelper.updateStatusOfJsonedEstimateSingle(list, database.messageDao()))
                    .flatMap(list -> {
                        // onPageLoaded is called on the listener field directly, so a listener has
                        // to be set before the first load.
                        pagingListener.onPageLoaded(list);
                        if (list.size() < MESSAGE_COUNT_PER_PAGE) {
                            isLocalAllLoaded = true;
                            return requestPageSingle(projectId, minId, userId);
                        } else {
                            return Single.just(list);
                        }
                    });
        }
    }

    private Single<List<Message>> requestPageSingle(int projectId, int minId, int userId) {
        if (isRemoteAllLoaded) {
            return Single.just(Collections.emptyList());
        }
        // Asks the server for up to 32 messages older than minId, marks other users' unread ones
        // as read, inserts them with replace and refreshes estimate statuses. singleOrError
        // requires the service observable to emit exactly one list.
        return requestMessage(projectId, minId, true, MESSAGE_COUNT_PER_PAGE)
                .flatMap(list -> MessageHelper.markAsRead(list, userId, proService))
                .singleOrError()
                .flatMap(list -> {
                    if (list.size() > 0) {
                        return database.messageDao().insertAllReplaceCompletable(list)
                                .andThen(MessageHelper.updateStatusOfEstimateMessageSingle(list, database.messageDao()));
                    } else {
                        return Single.just(list);
                    }
                })
                .flatMap(list -> {
                    if (list.size() < MESSAGE_COUNT_PER_PAGE) {
                        // The flag is also stored, so later pagers for this project start out
                        // knowing the server has nothing older.
                        isRemoteAllLoaded = true;
                        return database.messageRequestStatusDao().updateMessageRequestStatusCompletable(projectId, true).andThen(Single.just(list));
                    } else {
                        return Single.just(list);
                    }
                }).map(list -> convertMessage(list))
                .doOnSuccess(list -> {
                    // The field is copied into a local so the null check and the call both use the
                    // same listener.
                    PagingListener temp = pagingListener;
                    if (temp != null) {
                        temp.onPageRequested(list);
                    }
                });
    }

    // Convert MessageEntity to Message.
    private List<Message> convertMessage(List<MessageEntity> messages) {
        // Null or empty input yields an empty list.
        if (messages == null || messages.size() < 1) {
            return new ArrayList<>();
        }
        List<Message> result = new ArrayList<>();
        for (MessageEntity entity : messages) {
            Message message = new Message();
            message.setMessage(entity);
            result.add(message);
        }
        return result;
    }

    /**
     * This pager always passes isBackward as true, so each request reads older events before
     * lastEventLogId.
     */
    private Observable<List<MessageEntity>> requestMessage(int projectId, int lastEventLogId, boolean isBackward, int count) {
        return proService.getEventLog(projectId, 1, count, lastEventLogId, isBackward);
    }

    private boolean isAllLoad() {
        return isLocalAllLoaded && isRemoteAllLoaded;
    }

    /**
     * Dispose all pending page loads, so their callbacks no longer reach the listener.
     */
    public void clear() {
        // clear keeps the container usable, so loadPage can still be called afterwards. Disposing
        // a running chain also runs its doFinally, which resets isBusy.
        disposables.clear();
    }

    public interface PagingListener {

        /**
         * @param messages messages query from database
         */
        void onPageLoaded(List<Message> messages);

        /**
         * @param messages messages request from server
         */
        void onPageRequested(List<Message> messages);
    }
}
