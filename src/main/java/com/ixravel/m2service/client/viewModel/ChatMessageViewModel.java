/*
 * Keeps the chat screen's message list for one project as a SortedList ordered by chat date, and
 * keeps it in step with pages from MessagePager, SignalR pushes, MessageSyncer batches,
 * MessageCoordinator send events and a polled server read status. Incoming entities are wrapped as
 * Message objects. Where existing read status and downloaded paths must carry over, they go
 * through convertMessage, and they are merged through SortedListUtil with the shared callback. The
 * constructor needs a project, because initData reads its id and members to build the factory,
 * pager and member count. initData also registers this object with four coordinators, which
 * onCleared unregisters again. The same object holds the composer's @-mention list and the one
 * audio message being played.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SortedList;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.analytics.Analytics;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.MessageReadStatusEntity;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.M2ProjectMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.RetrievedMessageContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.messenger.MessageContentLoader;
import com.ixravel.m2service.client.messenger.MessageCoordinator;
import com.ixravel.m2service.client.messenger.MessageFactory;
import com.ixravel.m2service.client.messenger.MessageHelper;
import com.ixravel.m2service.client.messenger.MessagePager;
import com.ixravel.m2service.client.messenger.MessageRecall;
import com.ixravel.m2service.client.messenger.MessageSyncer;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;
import com.ixravel.m2service.client.utils.MediaPlayerHelper;
import com.ixravel.m2service.client.utils.SortedListUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

/**
 * The message callbacks below drop entities whose project id differs from this project's id;
 * notices are forwarded without filtering.
 */
public class ChatMessageViewModel extends ViewModel implements MessageCoordinator.IMessageListener,
        NoticeCoordinator.INoticeListener, SignalRCoordinator.IReceiveMessageListener, MessageSyncer.IMessageSyncerListener {
    /**
     * Set by the constructor or setListener; postPageMessages, sendMessage, onReceived and
     * onMessageSynced call it without a null check, while onMessageError and onNoticeRequested
     * check it.
     */
    private Listener listener;
    private JobsiteRepository jobsiteRepository;
    private ProService proService;
    private MessageDao messageDao;
    private Project project;
    private User user;
    /**
     * Count of members that have not quit, set in initData and updateProject; markReadStatus
     * compares read counts against it.
     */
    private int projectMemberNum;
    /**
     * True while a read-status request is running, so polling ticks that arrive before it finishes
     * are skipped; doFinally clears it.
     */
    private boolean isBusyReadStatus = false;
    private NoticeCoordinator noticeCoordinator;
    private MessageCoordinator coordinator;
    /**
     * Set once the polling timer starts so later loadMessage calls don't start a second one; only
     * the timer's error handler resets it.
     */
    private boolean hasRequestMessageTask = false;
    private SignalRCoordinator signalRCoordinator;
    private MessageSyncer messageSyncWorker;
    /**
     * Code passed to Listener.onMessageError when a send fails with HTTP 403.
     */
    public static final int ERROR_REMOVED_FROM_PROJECT = 1;
    /**
     * Contacts picked for the message being composed; created lazily by getAtMemberInput, trimmed
     * by removeAtMember and cleared after sendTextMessage sends an @ message.
     */
    private ArrayList<ContactEntity> atMembers;
    /**
     * Changed only by refreshProjectMember; when false, sendMessage saves new messages with status
     * 2 and skips handing them to the coordinator.
     */
    private boolean isProjectMember = true;
    /**
     * Collects every subscription started here so onCleared disposes them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Period of the read-status polling in startMessagesRead; the first poll runs with no delay.
     */
    private static final int REFRESH_PERIOD_IN_SECOND = 5;
    private MessagePager messagePager;
    private MessageFactory messageFactory;
    private MessageContentLoader messageLoader;
    private MediaPlayerHelper mediaPlayerHelper;
    /**
     * Entity of the audio message last started by playAudio; playAudio compares against it by
     * reference to decide between stop and start.
     */
    private MessageEntity playingMessage;
    /**
     * Ascending by chat date, so index 0 is the oldest loaded message and the last index the
     * newest; autoRequestFetchMoreData and the project-notification methods rely on that.
     */
    private SortedList<Message> items;

    //sorts messages by chat date and notifies registered adapter listeners
    private SortedListListenerCallback callback;

    /**
     * The list is built before initData so it already exists when the registered coordinators and
     * the pager start delivering messages.
     */
    public ChatMessageViewModel(Project project, Listener listener) {
        this.project = project;
        this.listener = listener;

        callback = new SortedListListenerCallback<Message>(){
            @Override
            public int compare(Message model1, Message model2) {
                // Equal uids compare as 0 so an incoming copy lands on the existing item instead
                // of a second row; other pairs order by chat message date.
                if(areItemsTheSame(model1, model2)){
                    return 0;
                }else{
                    return model1.getMessage().getChatMessageDate().compareTo(model2.getMessage().getChatMessageDate());
                }
            }

            @Override
            public boolean areItemsTheSame(Message model1, Message model2) {
                return model1.getMessage().getUid().equals(model2.getMessage().getUid());
            }

            @Override
            public boolean areContentsTheSame(Message model1, Message model2) {
                // Always false, so every update of an existing item is reported to listeners as a
                // content change even when nothing differs.
                return false;
            }
        };

        items = new SortedList<>(Message.class, callback);

        initData();
    }

    /**
     * Pages from onPageLoaded are also scanned for unknown messages to fetch by uid;
     * onPageRequested only merges them.
     */
    private MessagePager.PagingListener pagingListener = new MessagePager.PagingListener() {
        @Override
        public void onPageLoaded(List<Message> messages) {
            postPageMessages(messages);
            requestUnknownMessage(messages);
        }

        @Override
        public void onPageRequested(List<Message> messages) {
            postPageMessages(messages);
        }
    };

    /**
     * Null or empty pages are ignored; the page is passed through
     * MessageHelper.filterRetrievedMessage before merging.
     */
    private void postPageMessages(List<Message> messages) {
        if (messages != null && messages.size() >= 1) {
            // Captured before merging, so onMessageFirstLoad fires when the list was empty before
            // this page, even if filtering left nothing to add.
            boolean isFirstLoad = items.size() == 0;
            List<Message> normal_messages = MessageHelper.filterRetrievedMessage(messages);
            addOrUpdateAll(normal_messages);
            if (isFirstLoad) {
                listener.onMessageFirstLoad();
            }
        }
    }

    /**
     * Order matters: user is read first because messageFactory and getMessagePager need its id,
     * and listeners are registered only after the pager and loader exist.
     */
    private void initData() {
        //init data
        user = AppContext.getInstance().getUser();
        messageFactory = new MessageFactory(project.getId(), user.getId());
        proService = AppContext.getInstance().getProService();
        messageDao = AppContext.getInstance().getMessageDao();
        UserContext userContext = AppContext.getInstance().getUserContext();
        noticeCoordinator = userContext.getNoticeCoordinator();
        jobsiteRepository = userContext.getJobsiteRepository();
        coordinator = userContext.getMessageCoordinator();
        projectMemberNum = getMemberCount();
        messagePager = getMessagePager();
        // The loader's callback refreshes the list items whose M2 project content carries the
        // given id.
        messageLoader = new MessageContentLoader(proService, messageDao, m2ProjectId -> ChatMessageViewModel.this.updateM2ProjectIdItems(m2ProjectId));
        mediaPlayerHelper = MediaPlayerHelper.getInstance();

        //init event register
        noticeCoordinator.registerListener(this);
        coordinator.registerListener(this);
        // Set after the pager is built so its pages reach pagingListener.
        messagePager.setPagingListener(pagingListener);

        //register signalR
        signalRCoordinator = AppContext.getInstance().getSignalRCoordinator();
        signalRCoordinator.registerMessageListener(this);

        //Worker
        messageSyncWorker = AppContext.getInstance().getUserContext().getMessageSyncer();
        messageSyncWorker.registerListener(this);
    }

    /**
     * Loads a page and starts read-status polling; calling it again loads another page but adds no
     * second timer.
     */
    public void loadMessage() {
        messagePager.loadPage();
        startMessagesRead();
    }

    private void startMessagesRead() {
        if (hasRequestMessageTask) {
            return;
        }
        // interval(0, 5, SECONDS) on the main thread fires at 0 s, 5 s, 10 s and so on until
        // onCleared disposes it; an error clears the flag so a later loadMessage can restart it.
        hasRequestMessageTask = true;
        //to read the latest status when user was in message page
        Disposable disposable = Observable.interval(0,
                REFRESH_PERIOD_IN_SECOND,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()).subscribe(
                        aLong -> requestMessageReadStatus(),
                throwable -> {
                            //TODO: how to handle read error?
                            hasRequestMessageTask = false;
                        });
        disposables.add(disposable);
    }

    /**
     * Fetches read counts for this project and user, sets allRead through markReadStatus, saves
     * them through the coordinator, then attaches them to matching list items in
     * onReadStatusRequested.
     */
    private void requestMessageReadStatus() {
        if (isBusyReadStatus) {
            return;
        }
        isBusyReadStatus = true;

        Disposable disposable = coordinator.doRequestMessageReadStatus(project.getId(), user.getId())
                .doFinally(()->isBusyReadStatus = false)
                .flatMap(this::markReadStatus)
                .flatMap(messageReadStatusEntities -> coordinator.insertOrUpdateReadStatus(messageReadStatusEntities))
                .subscribe(ChatMessageViewModel.this::onReadStatusRequested,
                throwable -> {
                    //TODO: how to handle fail
                });
        disposables.add(disposable);
    }

    /**
     * Takes this user's local messages that still need marking, marks them read through the
     * server, saves them, then refreshes matching items through convertMessage so read status and
     * local paths carry over; errors are only logged.
     */
    public void markAsReadOfLocalMessage() {
        Disposable disposable = messageDao.getShouldMarkAsReadMessagesSingle(project.getId(), user.getId())
                .flatMapObservable(messages -> MessageHelper.markAsRead(messages, user.getId(), proService))
                .flatMap(messages -> messageDao.updateAllCompletable(messages).andThen(Observable.just(messages)))
                .subscribe(messages -> {
                    updateAll(convertMessage(messages));
                },
                throwable -> {
                    LogUtils.d(throwable);
                });
        disposables.add(disposable);
    }

    /**
     * Zeroes the unread count and clears the @-me flag on the passed entity itself before
     * returning its save.
     */
    public Completable clearProjectUnread(ProjectNotificationEntity entity) {
        entity.setUnreadMessageCount(0);
        entity.setHaveAtMe(false);
        return AppContext.getInstance().getProjectNotificationDao().updateCompletable(entity);
    }

    private void onMessageError(int code) {
        if (listener != null) {
            listener.onMessageError(code);
        }
    }

    /**
     * Checks the newest loaded message against the notification: true when it is retrieved or
     * dated after the notification time, false for a null notification or an empty list. Example:
     * message 10:05 against notification 10:00 gives true; equal times give false.
     */
    public boolean shouldUpdateProjectNotification(ProjectNotification projectNotification) {
        boolean shouldUpdate = false;
        if (projectNotification != null && items != null && items.size() != 0) {
            Message message = items.get(items.size() - 1);
            if (message.isRetrieved()) {
                //should update all
                return true;
            }
            shouldUpdate = message.getChatMessageDate().compareTo(projectNotification.getEntity().getTime()) > 0;
        }
        return shouldUpdate;
    }

    /**
     * Reads the last item without a size check, so it needs the non-empty list that
     * shouldUpdateProjectNotification checks. Writes zero unread, no @-me, and the newest
     * message's info and retrieved flag.
     */
    public Completable updateProjectNotification(ProjectNotification projectNotification) {
        Message message = items.get(items.size() - 1);
        ProjectNotification model = new ProjectNotification.Builder(projectNotification.getEntity())
                .setHaveAtMe(false)
                .setUnreadMessageCount(0)
                .setNotificationInfo(message.getMessage())
                .setRetrieved(message.isRetrieved())
                .create();
        return AppContext.getInstance().getProjectNotificationDao().updateCompletable(model.getEntity());
    }

    /**
     * Matching items are collected first and refreshed together in one updateAll call; the id
     * match uses contentEquals.
     */
    public void updateM2ProjectIdItems(String projectId) {
        List<Message> updateMessages = new ArrayList<>();
        for(int i = 0; i < items.size(); i++){
            if(items.get(i).getMessage().getContent() instanceof M2ProjectMessageContent){
                if(((M2ProjectMessageContent)items.get(i).getMessage().getContent()).getM2ProjectId().contentEquals(projectId)){
                    updateMessages.add(items.get(i));
                }
            }
        }

        updateAll(updateMessages);
    }

    /**
     * Each view model gets its own pager bound to this project and user ids; onCleared clears it.
     */
    private MessagePager getMessagePager() {
        ProService service = AppContext.getInstance().getProService();
        ServicexDatabase database = AppContext.getInstance().getServicexDatabase();
        return new MessagePager(database, service, project.getId(), user.getId());
    }

    /**
     * add and addAll call SortedListUtil without the callback, unlike the update variants below.
     */
    public void add(Message model) {
        SortedListUtil.add(model, items);
    }

    public void addAll(List<Message> models) {
        SortedListUtil.addAll(models, items);
    }

    private void updateAll(List<Message> messages) {
        SortedListUtil.updateAll(messages, items, callback);
    }

    public void addOrUpdateAll(List<Message> newModels){
        SortedListUtil.addOrUpdateAll(newModels, items, callback);
    }

    public void addOrUpdate(Message model){
        SortedListUtil.addOrUpdate(model, items, callback);
    }

    /**
     * Goes through convertMessage so the existing item's read status and downloaded paths survive
     * the update.
     */
    public void update(MessageEntity entity) {
        Message message = convertMessage(entity);
        SortedListUtil.update(message, items, callback);
    }

    private void update(Message model){
        SortedListUtil.update(model, items, callback);
    }

    /**
     * The item leaves the list only after the coordinator's delete completes; a failure leaves the
     * list unchanged.
     */
    public void deleteMessage(MessageEntity entity) {
        if(items == null){
            return;
        }
        Message message = convertMessage(entity);
        Disposable disposable = coordinator.deleteMessage(entity)
                .subscribe(() -> {
                    SortedListUtil.remove(message, items);
                },
                throwable -> {
                    //TODO: how to handle fail
                });
        disposables.add(disposable);
    }

    /**
     * Wraps an entity. When an item with the same uid is listed, its read-status entity and
     * downloaded local path are copied onto the new wrapper, and the match is returned at once.
     * The new content is cast to the old content's type, so both must be the same kind of content.
     */
    private Message convertMessage(MessageEntity entity) {
        Message message = new Message();
        message.setMessage(entity);
        if (this.items != null && entity != null) {
            for (int i = 0; i < this.items.size(); i++) {
                Message oldMessage = this.items.get(i);
                if (entity.getUid().equals(oldMessage.getMessage().getUid())) {
                    message.setReadStatusEntity(oldMessage.getReadStatusEntity());

                    //entity new from DB,  there is no load local path, need to check
                    MessageContent oldContent = oldMessage.getMessage().getContent();
                    if (oldContent instanceof DownloadableMsgContent) {
                        String localPath = ((DownloadableMsgContent) oldContent).getLocalPath();
                        ((DownloadableMsgContent) message.getMessage().getContent()).setLocalPath(localPath);
                        if (oldContent instanceof VideoMessageContent) {
                            //only VideoMessageContent load thumbnail
                            String thumbnailLocalPath = ((VideoMessageContent) oldContent).getThumbnailLocalPath();
                            ((VideoMessageContent) message.getMessage().getContent()).setThumbnailLocalPath(thumbnailLocalPath);
                        }
                    }
                    return message;
                }
            }
            // Entities with id 0 or less, and null entities, get no read-status entity.
            if(entity.getId() > 0){
                //init read status for a message not yet in the list
                message.setReadStatusEntity(new MessageReadStatusEntity(entity.getId(), entity.getProjectId()));
            }
        }
        return message;
    }

    /**
     * Converts one at a time, so each entity scans the whole list: n entities over m items cost
     * n×m comparisons.
     */
    private List<Message> convertMessage(List<MessageEntity> entities) {
        List<Message> list = new ArrayList<>();
        for (MessageEntity entity : entities) {
            list.add(convertMessage(entity));
        }
        return list;
    }

    /**
     * Subscriptions are disposed first, so no running pipeline updates the list after the
     * listeners are removed; the pager and its listener are then dropped.
     */
    @Override
    protected void onCleared() {
        disposables.clear();
        coordinator.unregisterListener(this);
        if (noticeCoordinator != null) {
            noticeCoordinator.unregisterListener(this);
        }
        if (messagePager != null) {
            messagePager.clear();
            messagePager = null;
            pagingListener = null;
        }
        if(signalRCoordinator != null){
            signalRCoordinator.unregisterMessageListener(this);
        }
        if(messageSyncWorker != null){
            messageSyncWorker.unregisterListener(this);
        }
    }

    public interface Listener {
        void onMessageError(int code);

        void onMessageFirstLoad();

        /**
         * Fires after a new outgoing message is saved and added to the list.
         */
        void onMessageSend();

        void onNoticeRequested(List<Notice> notices);

        /**
         * Called from onReceived with the pushed entity, and from onMessageSynced with the whole
         * batch, including entities of other projects.
         */
        void onMessagesRequested(List<MessageEntity> messages);
    }

    /**
     * Replaces the item with the same uid by a plain wrapper; unlike update(MessageEntity) this
     * skips convertMessage, so no read status or local path is copied.
     */
    @Override
    public void onMessageSend(MessageEntity entity) {
        if (entity.getProjectId() == project.getId()) {
            Message newMessage = new Message();
            newMessage.setMessage(entity);
            SortedListUtil.update(newMessage, items, callback);
        }
    }

    @Override
    public void onMessageSendProgress(MessageEntity entity) {
        if (entity.getProjectId() == project.getId()) {
            update(entity);
        }
    }

    /**
     * A 403 is reported as ERROR_REMOVED_FROM_PROJECT; the item is refreshed in both cases.
     */
    @Override
    public void onMessageSendFailed(MessageEntity entity, Throwable throwable) {
        if (entity.getProjectId() == project.getId()) {
            if (isRemoved(throwable)) {
                onMessageError(ERROR_REMOVED_FROM_PROJECT);
            }
            update(entity);
        }
    }

    /**
     * Sets allRead when the count reaches one less than the non-quit member count. Example: with 5
     * members, 4 or more gives true and 3 gives false. Mutates the passed entities and emits the
     * same list.
     */
    private Observable<List<MessageReadStatusEntity>> markReadStatus(List<MessageReadStatusEntity> readStatusEntities) {
        for (MessageReadStatusEntity entity : readStatusEntities) {
            if (entity.getCount() >= projectMemberNum - 1) {
                entity.setAllRead(true);
            } else {
                entity.setAllRead(false);
            }
        }
        return Observable.just(readStatusEntities);
    }

    /**
     * For each status, attaches it to the first item with the same message id; statuses for
     * messages that are not loaded are skipped. The touched items are then merged back through the
     * callback.
     */
    private void onReadStatusRequested(List<MessageReadStatusEntity> readStatusEntities) {
        if (readStatusEntities != null && readStatusEntities.size() >= 1) {
            List<Message> messages = new ArrayList<>();
            for (MessageReadStatusEntity readStatusEntity : readStatusEntities) {
                for (int i = 0; i < this.items.size(); i++) {
                    Message oldMessage = this.items.get(i);
                    if (readStatusEntity.getMessageId() == oldMessage.getMessage().getId()) {
                        oldMessage.setReadStatusEntity(readStatusEntity);
                        messages.add(oldMessage);
                        break;
                    }
                }
            }
            SortedListUtil.addOrUpdateAll(messages, items, callback);
        }
    }

    /**
     * Only an HttpException with code 403 counts; network errors and other codes give false.
     */
    private boolean isRemoved(Throwable throwable) {
        boolean isRemoved = false;
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            isRemoved = code == 403;
        }
        return isRemoved;
    }

    public SortedList<Message> getItems() {
        return items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public MessageContentLoader getMessageLoader() {
        return messageLoader;
    }

    public MessageFactory getMessageFactory() {
        return messageFactory;
    }

    public User getUser() {
        return user;
    }

    public int getProjectMemberNum() {
        return projectMemberNum;
    }

    public Project getProject() {
        return project;
    }

    /**
     * Returns the live field, which stays null until the first mention is picked.
     */
    public ArrayList<ContactEntity> getAtMembers() {
        return atMembers;
    }

    public void registerAdapterListener(SortedListListenerCallback.Listener listener) {
        if(callback != null){
            callback.registerListener(listener);
        }
    }

    public void unregisterAdapterListener(SortedListListenerCallback.Listener listener) {
        if(callback != null){
            callback.unregisterListener(listener);
        }
    }

    /**
     * Recomputes the member count used for read status; the pager and factory keep the project id
     * from construction.
     */
    public void updateProject(Project project) {
        this.project = project;
        projectMemberNum = getMemberCount();
    }

    /**
     * Mentionable contacts: members whose user id differs from the current user's and who have not
     * quit.
     */
    public List<ContactEntity> getProjectContacts() {
        List<ContactEntity> contacts = new ArrayList<>();
        for (ProjectMember projectMember : project.getMembers()) {
            boolean notMe = projectMember.getUserId() != user.getId();
            boolean notQuit = !projectMember.isQuit();
            if (notMe && notQuit) {
                contacts.add(projectMember.getContact());
            }
        }
        return contacts;
    }

    /**
     * Counts members that have not quit; a null or empty member list gives 0.
     */
    private int getMemberCount() {
        int count = 0;
        List<ProjectMember> members = project.getMembers();
        if(members != null && project.getMembers().size() > 0) {
            for (ProjectMember member : project.getMembers()) {
                if (!member.isQuit()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Membership needs a member whose chat user id equals the current user's id and who has not
     * quit; no match means not a member.
     */
    public boolean refreshProjectMember() {
        ProjectMember member = getMyMemberModel(user.getId());
        isProjectMember = (member != null && !member.isQuit());
        return isProjectMember;
    }

    public boolean isProjectMember() {
        return isProjectMember;
    }

    /**
     * Returns the first member whose chat user id matches, or null when there are no members or no
     * match.
     */
    private ProjectMember getMyMemberModel(int id) {
        ProjectMember model = null;
        List<ProjectMember> members = project.getMembers();
        if (members == null) {
            return null;
        }
        for (ProjectMember member : members) {
            if (id == member.getChatUserId()) {
                model = member;
                break;
            }
        }
        return model;
    }

    /**
     * Creation errors are logged and toasted in doOnError, then end in the empty error handler.
     * After saving, the item is added, the screen notified and the project shown, but
     * coordinator.sendMessage runs only for members.
     */
    public void sendMessage(Single<MessageEntity> single) {
        Disposable disposable = single
                .doOnError(throwable -> {
                    Analytics.logThrowable("Create_Message_Failed", throwable);
                    ToastUtils.showShort(throwable.getMessage());
                })
                .flatMap(messageEntity -> {
                    if (!isProjectMember) {
                        messageEntity.setStatus(2);
                    }
                    return coordinator.saveMessage(messageEntity);
                })
                .subscribe(messageEntity -> {
                            if (this.items != null) {
                                Message newMessage = new Message();
                                newMessage.setMessage(messageEntity);

                                add(newMessage);
                                listener.onMessageSend();

                                jobsiteRepository.showProject(project);
                                if (isProjectMember) {
                                    Analytics.logEvent("Send_Message", "Type", messageEntity.getTypeName());
                                    coordinator.sendMessage(messageEntity);
                                }
                            }
                        }
                        , throwable -> {
                        });
        disposables.add(disposable);
    }

    /**
     * Sets status 1, saves, then sends the same entity object once the save succeeds; save errors
     * are ignored.
     */
    public void resendMessage(MessageEntity entity) {
        entity.setStatus(1);
        Disposable disposable = coordinator.saveMessage(entity)
                .subscribe(messageEntity -> {
                    coordinator.sendMessage(entity);
                }, throwable -> {
                });
        disposables.add(disposable);
    }

    /**
     * On success the recalled entity replaces the item through update(MessageEntity), keeping read
     * status and paths; failures go to dealRetrievedError.
     */
    public void retrievedMessage(MessageEntity entity) {
        Disposable disposable = MessageRecall.recallMessageSingle(entity, proService, messageDao)
                .subscribe(this::update,
                        throwable -> ChatMessageViewModel.this.dealRetrievedError(throwable));
        disposables.add(disposable);
    }

    /**
     * Picks the toast by error type: IO failures get the generic recall-failed string, other
     * non-HTTP errors show their own message.
     */
    private void dealRetrievedError(Throwable throwable) {
        boolean noNeedShowErrorMessage = throwable instanceof HttpException;
        if (noNeedShowErrorMessage) {
            //HTTP errors show no message
        } else if(throwable instanceof IOException){
            ToastUtils.showShort(StringUtils.getString(R.string.msg_recall_message_failed));
        } else {
            ToastUtils.showShort(throwable.getMessage());
        }
    }

    public void loadMessageContent(MessageEntity messageEntity) {
        messageLoader.loadMessageContent(messageEntity);
    }

    public void sendTextMessage(String txtContent) {
        if (atMembers != null && atMembers.size() > 0) {
            ArrayList<Integer> ids = new ArrayList<>();
            StringBuilder content = new StringBuilder(txtContent);
            List<Integer> atIndex = new ArrayList<>();
            for (ContactEntity contact : atMembers) {
                if(!ids.contains(contact.getUserId())) {
                    ids.add(contact.getUserId());
                }
                int index = getAtIndex(atIndex, content.toString(), contact.getUser().getFullName(), 0);
                if(index != -1) {
                    content.insert(contact.getUser().getFullName().length() + index, " ");
                    atIndex.add(index);
                }
            }
            sendMessage(messageFactory.createAtMessage(ids, false, content.toString()));
            atMembers.clear();
        } else {
            sendMessage(messageFactory.createTextMessage(txtContent));
        }
    }

    public int getAtIndex(List<Integer> index, String message, String fullName, int start) {
        int newIndex = 0;
        if (message.indexOf(fullName) == 0) {
            newIndex = 0;
        } else {
            newIndex = message.indexOf(fullName) + start;
        }
        while (index.contains(newIndex)){
            int i = message.indexOf(fullName, newIndex + 3) + start;
            if (newIndex == i){
                return -1;
            }
            newIndex = i;
        }
        return newIndex;
    }

    /**
     * Removes at most one picked member, the first whose full name occurs anywhere in the given
     * text.
     */
    public void removeAtMember(String message) {
        if (atMembers == null){
            return;
        }
        for (int i =0 ; i < atMembers.size(); i++){
            String fullName = atMembers.get(i).getUser().getFullName();
            if (message.contains(fullName)){
                atMembers.remove(i);
                break;
            }
        }
    }

    /**
     * Records the member and inserts its name at the cursor, clamped to the text length; an empty
     * input first becomes one space.
     */
    public String getAtMemberInput(ContactEntity member, String input, int at) {
        if (atMembers == null){
            atMembers = new ArrayList<>();
        }
        atMembers.add(member);
        StringBuilder message = new StringBuilder(input);
        occupyEmpty(message);
        at = clampAtPosition(message.toString(), at);

        // The first mention inserts a space at at-1, which shifts the text, then inserts the name
        // at at+1. Later mentions insert the name at at. Example: input "@" with at 1 gives " @",
        // then " @Ann".
        if (atMembers.size() == 1){
            message.insert(at - 1, " ");
            message.insert(at + 1, member.getUser().getFullName());
        }else {
            message.insert(at, member.getUser().getFullName());
        }
        return message.toString();
    }

    private int clampAtPosition(String input,int at) {
        if (input.length() < at){
            return input.length();
        }
        return at;
    }

    private void occupyEmpty(StringBuilder builder) {
        if (builder.length() == 0){
            builder.insert(0, " ");
        }
    }

    public boolean isAtMember(CharSequence s, int start) {
        boolean isEmpty = (start == 0) || " ".equals(String.valueOf(s.charAt(start - 1)));
        if (!isEmpty){
            String allText = s.subSequence(0,s.length() - 1).toString();
            if (allText.contains("@")){
                boolean isAt = false;
                if (atMembers == null || atMembers.size() <= 0){
                    return isEmpty;
                }
                String atName = allText.substring(allText.lastIndexOf("@") + 1);
                for (int i = 0; i < atMembers.size(); i++){
                    if (atName.equals(atMembers.get(i).getUser().getFullName())){
                        isAt = true;
                        break;
                    }
                }
                return isAt;
            }
        }
        return isEmpty;
    }

    /**
     * Ignores non-audio entities. A tap on the same playing object stops it. Any other tap clears
     * the old item's flag and starts the new file. The new item's flag is set later by onPrepared,
     * which needs setMediaPlayerListener.
     */
    public void playAudio(MessageEntity messageEntity) {
        if(!(messageEntity.getContent() instanceof AudioMessageContent)){
            return;
        }
        boolean isPlaying = ((AudioMessageContent) messageEntity.getContent()).isPlaying();
        if (messageEntity == playingMessage && isPlaying) {
            refreshPlayingMessage(false);
            mediaPlayerHelper.reset();
        } else {
            refreshPlayingMessage(false);
            playingMessage = messageEntity;
            mediaPlayerHelper.play(((AudioMessageContent) messageEntity.getContent()).getLocalPath());
        }
    }

    /**
     * Casts to audio content, which holds because playAudio only assigns audio entities;
     * playingMessage stays set after stopping.
     */
    private void refreshPlayingMessage(boolean isPlaying) {
        if(playingMessage != null) {
            ((AudioMessageContent)playingMessage.getContent()).setPlaying(isPlaying);
            update(playingMessage);
        }
    }

    /**
     * Ties the player to the playing item's flag: onPrepared sets it and completion clears it.
     */
    public void setMediaPlayerListener() {
        mediaPlayerHelper.setMediaPlayerListener(new MediaPlayerHelper.MediaPlayerListener() {
            @Override
            public void onPrepared() {
                refreshPlayingMessage(true);
            }

            @Override
            public void onCompletionListener() {
                refreshPlayingMessage(false);
            }
        });
    }

    /**
     * Releases the player and clears the playing flag so the item no longer shows as playing.
     */
    public void releaseMediaPlayer() {
        if(mediaPlayerHelper != null) {
            mediaPlayerHelper.release();
        }
        refreshPlayingMessage(false);
    }

    /**
     * Call project and listener before the provider asks for an instance, since the constructor
     * reads the project at once; create ignores the requested class and builds a
     * ChatMessageViewModel.
     */
    public static class ChatMessageViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private Project project;
        private Listener listener;

        public ChatMessageViewModelFactory project(Project project){
            this.project = project;
            return this;
        }
        public ChatMessageViewModelFactory listener(Listener listener){
            this.listener = listener;
            return this;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ChatMessageViewModel(project, listener);
        }
    }

    /**
     * Uses the oldest loaded message's time as the anchor for the previous page; an empty list
     * requests nothing.
     */
    public void autoRequestFetchMoreData() {
        if (items.size() == 0) {
            return;
        }
        long lastMessageTime = items.get(0).getChatMessageDate().getTime();
        messagePager.loadPage(lastMessageTime);
    }

    public boolean canRecallMessage(MessageEntity messageEntity) {
        return MessageRecall.canRecallMessage(messageEntity, user);
    }

    @Override
    public void onNoticeRequested(List<Notice> notices) {
        if (listener != null) {
            listener.onNoticeRequested(notices);
        }
    }

    /**
     * Messages for this project are marked read on the server and saved. A recall then flags its
     * original item as retrieved; any other message is merged, updates the estimate it signs, and
     * is passed to the screen.
     */
    @Override
    public void onReceived(MessageEntity entity) {
        boolean needShow = entity.getProjectId() == this.project.getId();
        if (needShow) {
            Disposable disposable = MessageHelper.markAsRead(entity, user.getId(), proService)
                    .flatMap(messageEntity -> {
                                return messageDao.updateCompletable(messageEntity)
                                        .andThen(Observable.just(messageEntity));
                            }
                    ).subscribe(messageEntity -> {
                        if (MessageRecall.isRecallMessage(entity)) {
                            Message message = convertRecallMessage(messageEntity);
                            if (message != null) {
                                update(message);
                            }
                        } else {
                            addOrUpdate(convertMessage(messageEntity));
                            updateEstimateMessage(messageEntity);
                            listener.onMessagesRequested(Collections.singletonList(entity));
                        }
                    }, throwable -> {
                        LogUtils.d(throwable);
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Filters the batch to this project, then marks and saves those entities, merges them with
     * recalls flagging their originals, and updates signed estimates; the listener still gets the
     * whole unfiltered batch.
     */
    @Override
    public void onMessageSynced(List<MessageEntity> messageEntities) {
        List<MessageEntity> notifyLists = new ArrayList<>();
        for (MessageEntity entity : messageEntities) {
            if (entity.getProjectId() == this.project.getId()) {
                notifyLists.add(entity);
            }
        }
        Disposable disposable = MessageHelper.markAsRead(notifyLists, user.getId(), proService)
                .flatMap(markedEntities -> {
                            return messageDao.updateAllCompletable(markedEntities)
                                    .andThen(Observable.just(markedEntities));
                        }
                )
                .subscribe(markedEntities -> {
                    addOrUpdateAll(convertSyncMessages(markedEntities));
                    updateEstimateMessage(notifyLists);
                    listener.onMessagesRequested(messageEntities);
                }, throwable -> {
                    LogUtils.d(throwable);
                });
        disposables.add(disposable);
    }

    /**
     * A recall whose original is not loaded is dropped; other entities go through convertMessage.
     */
    private List<Message> convertSyncMessages(List<MessageEntity> entities) {
        List<Message> list = new ArrayList<>();
        for (MessageEntity entity : entities) {
            if (MessageRecall.isRecallMessage(entity)) {
                Message message = convertRecallMessage(entity);
                if (message != null) {
                    list.add(message);
                }
            } else {
                list.add(convertMessage(entity));
            }
        }
        return list;
    }

    /**
     * Casts the content to RetrievedMessageContent, so only recall entities may be passed. Flags
     * the matched item's entity as retrieved in place and returns that same object, or null when
     * the original isn't loaded.
     */
    private Message convertRecallMessage(MessageEntity entity) {
        Message message = null;
        RetrievedMessageContent retrievedMessageContent = (RetrievedMessageContent) entity.getContent();
        for (int i = 0; i < this.items.size(); i++) {
            Message oldMessage = this.items.get(i);
            if (oldMessage.getMessageId() == retrievedMessageContent.getMessageId()) {
                message = oldMessage;
                message.getMessage().setRetrieved(true);
                break;
            }
        }
        return message;
    }

    /**
     * For each signing message, the unsigned estimate message with the same estimate id has its
     * status set to Signed in place, and all of them are refreshed in one call.
     */
    private void updateEstimateMessage(List<MessageEntity> entities) {
        List<Message> messages = new ArrayList<>();
        for (MessageEntity entity : entities) {
            if (entity.getType() == MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE) {
                EstimateMessageContent estimateMessageContent = (EstimateMessageContent) entity.getContent();
                Message notSignedMessage = findNotSignEstimateMessage(estimateMessageContent.getId());
                if (notSignedMessage != null) {
                    ((EstimateMessageContent) notSignedMessage.getMessage().getContent()).setStatus(EstimateEntity.Status.Signed.toString());
                    messages.add(notSignedMessage);
                }
            }
        }
        updateAll(messages);
    }

    /**
     * Single-entity form of the list version, refreshing one item.
     */
    private void updateEstimateMessage(MessageEntity entity) {
        if (entity.getType() == MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE) {
            EstimateMessageContent estimateMessageContent = (EstimateMessageContent) entity.getContent();
            Message notSignedMessage = findNotSignEstimateMessage(estimateMessageContent.getId());
            if (notSignedMessage != null) {
                ((EstimateMessageContent) notSignedMessage.getMessage().getContent()).setStatus(EstimateEntity.Status.Signed.toString());
                update(notSignedMessage);
            }
        }
    }

    /**
     * Returns the first unsigned estimate message with this estimate id, or null.
     */
    private Message findNotSignEstimateMessage(int estimateId) {
        Message message = null;
        for (int i = 0; i < this.items.size(); i++) {
            Message oldMessage = this.items.get(i);
            if (MessageHelper.isNotSignedEstimateMessage(oldMessage.getMessage())) {
                if (estimateId == ((EstimateMessageContent) oldMessage.getMessage().getContent()).getId()) {
                    message = oldMessage;
                    break;
                }
            }
        }
        return message;
    }

    /**
     * Collects the uids of unknown messages in the page, fetches them by uid, saves them, applies
     * recall handling and merges the result. An empty page, or one with no unknown uids, makes no
     * request.
     */
    private void requestUnknownMessage(List<Message> messages) {
        if (messages == null || messages.size() < 1) {
            return;
        }
        List<String> uids = MessageHelper.getUidByUnknownMessage(messages);
        if(uids.size() == 0){
            return;
        }
        Disposable disposable = proService.getEventLogByUid(uids)
                .flatMap(messageEntities -> messageDao.updateAllCompletable(messageEntities).andThen(Single.just(messageEntities)))
                .flatMap(messageEntities -> MessageRecall.dealSyncerRecallMessageSingle(messageEntities, messageDao))
                .subscribe(messageEntities -> {
                            addOrUpdateAll(convertSyncMessages(messageEntities));
                        }
                        , throwable -> {
                            LogUtils.d(throwable);
                        });
        disposables.add(disposable);
    }
}
