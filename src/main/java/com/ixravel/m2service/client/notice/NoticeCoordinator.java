/*
 * Runs a five-second poll on the main thread. Each tick requests the notices after the saved start
 * id, saves them on an IO thread and stores the last notice's id as the next start id. It then
 * passes the batch on to listeners and the event bus. A busy flag and a skip counter limit
 * overlapping requests, and polling runs only between start and stop.
 */
package com.ixravel.m2service.client.notice;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.eventbus.notice.ContactNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.InvitationNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.ProjectMemberNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.ProjectNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.StatisticNoticeEvent;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.notice.noticePersister.NoticeWriter;
import com.ixravel.m2service.client.notice.noticePersister.NoticeWriterManager;
import com.ixravel.m2service.client.utils.NoticeUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Polls the server for notices, stores them through per-type writers, and passes each non-empty
 * batch to the registered listeners and, as notice events, to the event bus.
 */
public class NoticeCoordinator {
    /**
     * Called on the main thread with each saved, non-empty batch.
     */
    public interface INoticeListener {
        void onNoticeRequested(List<Notice> notices);
    }

    /**
     * Preference key for the start id; a missing value reads as 0, so the first request starts
     * from 0.
     */
    private static final String START_ID_KEY = "notice_start_id";
    /**
     * Passed as the row count of every notice request.
     */
    private static final int NOTICE_ROWS = 128;
    private static final int REFRESH_PERIOD_IN_SECOND = 5;

    private SPUtils userSpUtils;
    private ProService proService;
    private User user;
    private ServicexDatabase database;

    private List<INoticeListener> listeners;
    private Disposable disposable;
    private NoticeWriterManager writerManager;

    public NoticeCoordinator(SPUtils userSpUtils, ProService proService, ServicexDatabase database, User user) {
        listeners = new LinkedList<>();
        writerManager = new NoticeWriterManager();

        this.userSpUtils = userSpUtils;
        this.proService = proService;
        this.database = database;
        this.user = user;
    }

    public void start() {
        // The zero initial delay sends the first request at once; an exception thrown from a tick
        // ends the interval, and the empty handler drops it.
        disposable = Observable.interval(0, REFRESH_PERIOD_IN_SECOND, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                        l -> {
                            getNotices();
                        },
                        throwable -> {

                        });
    }

    public void stop() {
        // Only the polling interval is disposed; a request already in flight still finishes and
        // delivers its batch.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void registerListener(INoticeListener listener) {
        // A listener registered twice is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(INoticeListener listener) {
        listeners.remove(listener);
    }

    private void notifyNoticeRequested(List<Notice> notices) {
        // Batches from the request chain are never empty, because requestNotice filters empty
        // results out.
        if (notices == null || notices.size() == 0) {
            return;
        }

        for (INoticeListener listener : listeners) {
            listener.onNoticeRequested(notices);
        }
    }

    /**
     * Counts the ticks skipped while a request runs; it is reset whenever a new request starts.
     */
    private int mBusyCount;
    private boolean isBusy;

    private void getNotices() {
        // A request started at 0 s blocks the ticks at 5 to 35 s (counts 0 to 6). At 40 s the
        // count is 7, so a new request starts even if the first is still running.
        if (isBusy && mBusyCount <= 6) {
            mBusyCount++;
            return;
        }

        isBusy = true;
        mBusyCount = 0;

        int startId = userSpUtils.getInt(START_ID_KEY, 0);

        // An empty result completes with no item, so nothing is saved, the start id stays and
        // listeners are not called; errors are logged in requestNotice and dropped by the empty
        // handler below.
        requestNotice(startId)
                .flatMap(notices -> saveNotice(notices))
                .map(this::saveStartId)
                .doFinally(() -> {
                    // Runs on completion, error or dispose, so a failed or empty request frees the
                    // next tick.
                    isBusy = false;
                })
                .subscribe(
                        this::onNoticeRequested,
                        throwable -> { });
    }

    private void onNoticeRequested(List<Notice> notices) {
        // Listeners get the batch before any event is posted.
        notifyNoticeRequested(notices);
        postNoticeEvents(notices);
    }

    /**
     * Posts the saved batch to the event bus: one event for each ref type and operation that has
     * notices, and a StatisticNoticeEvent when unread statistics came.
     */
    private void postNoticeEvents(List<Notice> notices) {
        HashMap<String, List<Project>> projects = NoticeUtils.filterData(notices, Notice.REF_TYPE_PROJECT);
        HashMap<String, List<Project>> members = NoticeUtils.filterData(notices, Notice.REF_TYPE_PROJECT_MEMBER);
        HashMap<String, List<ContactEntity>> contacts = NoticeUtils.filterData(notices, Notice.REF_TYPE_CONTACT);
        HashMap<String, List<Invitation>> invitations = NoticeUtils.filterData(notices, Notice.REF_TYPE_INVITE);
        // In the order the repository applies them, so that an update never brings back a deleted project.
        for (String operation : new String[]{Notice.NoticeOperation.OPERATION_CREATE,
                Notice.NoticeOperation.OPERATION_UPDATE, Notice.NoticeOperation.OPERATION_DELETE}) {
            postEvent(projects.get(operation), new ProjectNoticeEvent(projects.get(operation), operation));
            postEvent(members.get(operation), new ProjectMemberNoticeEvent(members.get(operation), operation));
            postEvent(contacts.get(operation), new ContactNoticeEvent(contacts.get(operation), operation));
            postEvent(invitations.get(operation), new InvitationNoticeEvent(invitations.get(operation), operation));
        }
        // Statistic notices only trigger an empty StatisticNoticeEvent; the event does not carry
        // their contents.
        postEvent(NoticeUtils.filterDataType(notices, Notice.REF_TYPE_STATISTIC), new StatisticNoticeEvent());
    }

    /**
     * Posts the event when the batch holds notices of its kind.
     */
    private static void postEvent(List<?> notices, Object event) {
        if (!notices.isEmpty()) {
            AppContext.getInstance().postEvent(event);
        }
    }

    /**
     * request notice from server
     *
     * @param startId the id of the last batch of notices
     *                if request successful, it will return a list of notices
     */
    private Observable<List<Notice>> requestNotice(int startId) {
        return proService.getNotice(startId, NOTICE_ROWS)
                .doOnError(throwable -> LogUtils.d("request notice failed!" + throwable.getMessage()))
                .filter(notices -> notices.size() > 0);
    }


    /**
     * save notice to the database all at once
     *
     * @param notices a list of new notices
     */
    private Observable<List<Notice>> saveNotice(List<Notice> notices) {
        // The database writes run on an IO thread, and observeOn brings the batch back to the main
        // thread, so saveStartId, listeners and events all run there. The same list is emitted
        // once saving ends.
        return Completable.fromAction(() -> doSaveNotice(notices))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Observable.just(notices));
    }

    /**
     * Save start ID of notices, so that it will only retrieve new notice next time
     */
    private List<Notice> saveStartId(List<Notice> notices) {
        // The list is never empty here; the id is stored even when single notices failed to save,
        // because doSaveNotice catches those failures.
        Notice notice = notices.get(notices.size() - 1);
        userSpUtils.put(START_ID_KEY, notice.getNoticeId());
        return notices;
    }

    private void doSaveNotice(List<Notice> notices) {
        for (Notice notice : notices) {
            // Writers are cached per ref type in writerManager; an unknown ref type yields null.
            NoticeWriter writer = writerManager.getWriter(notice.getRefType(), database, user);
            // A failing save, including the exception from a null writer, is logged, and the loop
            // goes on to the next notice.
            try {
                writer.save(notice);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }
}
