/*
 * Runs the chat screen of one project on top of ChatMessageViewModel, which holds the messages,
 * the members and the sending logic. getViewModel builds the view model from the Project in the
 * intent and sets the project field; setupView builds the list, the input and the attachment grid;
 * initData registers this screen with the connection coordinator and the content loader, then
 * loads members and messages. Every way of writing a message ends in a viewModel.sendMessage call,
 * and view model, loader and connection callbacks come back here to scroll, open files or show
 * status. openingUid and dialog are shared between openFile and the download callbacks. onDestroy
 * undoes the registrations, and finish clears the project's unread state.
 */
package com.ixravel.m2service.client.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.ChatMessageListAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.databinding.ActivityProjectsChatBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.AudioMessageContent;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.entity.content.LocationMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.content.VideoMessageContent;
import com.ixravel.m2service.client.messageholder.IChatPayload;
import com.ixravel.m2service.client.messageholder.IMessageClickListener;
import com.ixravel.m2service.client.messenger.MessageContentLoader;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;
import com.ixravel.m2service.client.utils.ChatHelper;
import com.ixravel.m2service.client.utils.NoticeUtils;
import com.ixravel.m2service.client.utils.VideoUtils;
import com.ixravel.m2service.client.viewModel.ChatMessageViewModel;
import com.ixravel.m2service.client.widget.ChatMessageToolsPopupWindow;
import com.ixravel.m2service.client.widget.view.AudioRecorderButton;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;
import com.ixravel.pasadroid.utils.MimeHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Chat of one project: the message history, sending text, mentions, pictures, videos, files,
 * voice and the current location, and what a tap on each kind of message opens. The action bar
 * item opens the project information screen.
 */
public class ProjectsChatActivity extends BasicActivity<ActivityProjectsChatBinding, ChatMessageViewModel>
        implements ChatMessageViewModel.Listener, IMessageClickListener<ProjectMember>,
        MessageContentLoader.IMessageContentLoaderListener, SignalRCoordinator.IConnectionStateListener {

    /**
     * Extra key under which createIntent stores the serialized Project and getViewModel reads it
     * back.
     */
    private static final String PROJECT_KEY = "project_key";
    /**
     * The picked picture, video or file comes back with this code; its MIME type decides the kind
     * of message.
     */
    private static final int REQUEST_PICK_ATTACHMENT = 1;
    /**
     * Result code of EstimateActivity; its result data is turned into an estimate message in
     * onActivityResult.
     */
    private static final int REQUEST_CHOOSE_ESTIMATE = 2;
    /**
     * Positions of R.array.chat_attachment_items.
     */
    private static final int ATTACHMENT_PHOTO = 0;
    private static final int ATTACHMENT_VIDEO = 1;
    private static final int ATTACHMENT_FILE = 2;
    private static final int ATTACHMENT_LOCATION = 3;
    private static final int ATTACHMENT_ESTIMATE = 4;

    /**
     * Holds the reloadProject subscriptions; onDestroy clears them so a late reload cannot reach
     * this screen's views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in getViewModel and replaced by each reloadProject; its id picks the project to reload
     * and the notices that concern this chat.
     */
    private Project project;
    /**
     * Built in setupRecyclerView; onDestroy checks it for null before unbinding.
     */
    private ChatMessageListAdapter adapter;
    /**
     * Loading dialog that openFile shows while it waits for a download; only the callback for
     * openingUid dismisses it.
     */
    private ProcessingDialog dialog;
    /**
     * Uid of the file or video the user tapped while it was not on the device yet; it opens once
     * downloaded.
     */
    private String openingUid;

    /**
     * The project is put into the extras as a Serializable under PROJECT_KEY, so Project must stay
     * serializable.
     */
    public static Intent createIntent(Context context, Project project) {
        Intent intent = new Intent(context, ProjectsChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROJECT_KEY, project);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_projects_chat;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    /**
     * Besides returning the view model, this sets the project field that setupView,
     * setupRecyclerView and the other methods read.
     */
    @Override
    public ChatMessageViewModel getViewModel() {
        project = (Project) getIntent().getSerializableExtra(PROJECT_KEY);
        // The factory is used only when no view model exists yet for this activity; a retained one
        // keeps the project it was built with.
        ChatMessageViewModel chatViewModel = ViewModelProviders.of(this,
                new ChatMessageViewModel.ChatMessageViewModelFactory().project(project).listener(this))
                .get(ChatMessageViewModel.class);
        // A view model kept across a configuration change still points at the old screen.
        chatViewModel.setListener(this);
        return chatViewModel;
    }

    @Override
    public void setupView() {
        super.setupView();
        // The title comes from the project entity; reloadProject sets it again after a rename.
        setTitle(project.getEntity().getTitle());
        setupRecyclerView();
        setupInput();
        setupAttachments();
        // Shows the state right away; later changes arrive through onConnected, onDisconnected and
        // onConnecting.
        binding.tvSignalRStatus.show(AppContext.getInstance().getSignalRCoordinator().getConnectionState());
    }

    @Override
    public void initData() {
        super.initData();
        // Both registrations here are undone in onDestroy; without that the coordinator and the
        // loader would keep calling a destroyed screen.
        AppContext.getInstance().getSignalRCoordinator().registerConnectionStatusListener(this);
        viewModel.getMessageLoader().registerContentLoaderListener(this);
        viewModel.setMediaPlayerListener();
        viewModel.refreshProjectMember();
        viewModel.loadMessage();
        viewModel.markAsReadOfLocalMessage();
    }

    private void setupRecyclerView() {
        // Gives the message holders the loader, the current user id and a way to load file
        // content, all taken from the view model.
        IChatPayload payload = new IChatPayload() {
            @Override
            public void loadFile(MessageEntity message) {
                viewModel.loadMessageContent(message);
            }

            @Override
            public MessageContentLoader getMessageLoader() {
                return viewModel.getMessageLoader();
            }

            @Override
            public int getCurrentUserId() {
                return viewModel.getUser().getId();
            }
        };
        // This screen is passed as the click listener, so taps on messages, avatars and resend
        // buttons land in onClick, onAvatarClick and onResendClick.
        adapter = ChatHelper.createDefaultMessageAdapter(viewModel.getUser().getId(), this,
                project.getMembers(), payload);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.mrMessageRecycler.setLayoutManager(layoutManager);
        binding.mrMessageRecycler.setAdapter(adapter);
        adapter.bind(viewModel);
        // Scrolling up to the oldest loaded message asks for the page before it.
        binding.mrMessageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy below zero means the list moves toward its top, and position 0 is the oldest
                // loaded message; this can fire on several scroll events in a row while the top
                // stays visible.
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    viewModel.autoRequestFetchMoreData();
                }
            }
        });
    }

    private void setupInput() {
        // Only the IME send action is consumed; returning false for other actions leaves them to
        // the default handling.
        binding.etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendText();
                return true;
            }
            return false;
        });
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting text that holds a mentioned name drops that mention.
                if (count > 0 && after == 0) {
                    // count is the number of characters removed and after zero means nothing
                    // replaces them. Example: in "Hi @Ann", deleting the selected "Ann" gives
                    // start 4 and count 3, so "Ann" is passed; a single backspace passes one
                    // character.
                    viewModel.removeAtMember(s.subSequence(start, start + count).toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when exactly one character was inserted and it is '@'; pasting text
                // that contains '@' does not open the list. Example: typing '@' at index 3 calls
                // showAtMembers(4).
                if (count == 1 && s.charAt(start) == '@' && viewModel.isAtMember(s, start)) {
                    showAtMembers(start + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.ibAudio.setOnClickListener(v -> toggleAudioInput());
        binding.btnAudioMike.setAudioRecorderListener(new AudioRecorderButton.AudioRecorderListener() {
            @Override
            public void onFinish(File audioFile, double audioDuration) {
                // The finished recording becomes an audio message built from the file's absolute
                // path and the recorded duration.
                viewModel.sendMessage(viewModel.getMessageFactory()
                        .createAudioMessage(audioFile.getAbsolutePath(), audioDuration));
            }

            @Override
            public void onLong() {
                ToastUtils.showShort(R.string.msg_audio_too_long);
            }

            @Override
            public void onShort() {
                ToastUtils.showShort(R.string.msg_audio_too_short);
            }
        });
    }

    private void sendText() {
        String text = binding.etInput.getText().toString();
        // Blank or whitespace-only input is not sent and stays in the field; text that is sent
        // keeps its original spacing.
        if (text.trim().isEmpty()) {
            return;
        }
        viewModel.sendTextMessage(text);
        // The field is cleared only after the text has been handed to the view model.
        binding.etInput.setText("");
    }

    /**
     * at is the caret position right after the typed '@'.
     */
    private void showAtMembers(int at) {
        List<ContactEntity> contacts = viewModel.getProjectContacts();
        // With no contacts no dialog opens, and the typed '@' stays as plain text.
        if (contacts.isEmpty()) {
            return;
        }
        String[] names = new String[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            names[i] = contacts.get(i).getUser().getFullName();
        }
        DialogUtils.showListDialog(this, names, getString(R.string.text_mention_member), (dialogInterface, which) -> {
            // The view model builds the whole new input from the picked contact, the current text
            // and the '@' position; the caret then goes to the end of the text, even when the
            // mention was inserted in the middle.
            String input = viewModel.getAtMemberInput(contacts.get(which),
                    binding.etInput.getText().toString(), at);
            binding.etInput.setText(input);
            binding.etInput.setSelection(input.length());
        });
    }

    /**
     * Switches between the text field and the hold-to-talk button. The button records only once
     * the microphone permission is granted.
     */
    private void toggleAudioInput() {
        // Hiding the button returns early, so the permission is only asked when the button is
        // shown.
        if (binding.btnAudioMike.getVisibility() == View.VISIBLE) {
            binding.btnAudioMike.setVisibility(View.GONE);
            binding.etInput.setVisibility(View.VISIBLE);
            return;
        }
        binding.etInput.setVisibility(View.GONE);
        binding.btnAudioMike.setVisibility(View.VISIBLE);
        // The permission is requested every time the button appears; the result only sets a flag
        // on the button.
        PermissionUtils.permission(PermissionConstants.MICROPHONE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        binding.btnAudioMike.setPermission(true);
                    }

                    @Override
                    public void onDenied() {
                        binding.btnAudioMike.setPermission(false);
                    }
                })
                .request();
    }

    private void setupAttachments() {
        // Item positions follow the string array, which must stay in step with the ATTACHMENT
        // constants.
        binding.gvAttachmentsExtra.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.chat_attachment_items)));
        binding.ibAttachments.setOnClickListener(v -> {
            // The separator line is shown and hidden together with the grid.
            int visibility = binding.gvAttachmentsExtra.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            binding.gvAttachmentsExtra.setVisibility(visibility);
            binding.vInputButtonLine.setVisibility(visibility);
        });
        binding.gvAttachmentsExtra.setOnItemClickListener((parent, view, position, id) -> {
            // The grid closes before any action, including a position the switch ignores.
            binding.gvAttachmentsExtra.setVisibility(View.GONE);
            binding.vInputButtonLine.setVisibility(View.GONE);
            switch (position) {
                case ATTACHMENT_PHOTO:
                    pickAttachment(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                    break;
                case ATTACHMENT_VIDEO:
                    pickAttachment(VideoUtils.createPickVideoIntent());
                    break;
                case ATTACHMENT_FILE:
                    // Accepts any MIME type as long as the picked document can be opened as a
                    // stream.
                    pickAttachment(new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("*/*")
                            .addCategory(Intent.CATEGORY_OPENABLE));
                    break;
                case ATTACHMENT_LOCATION:
                    requestLocation();
                    break;
                case ATTACHMENT_ESTIMATE:
                    startActivityForResult(EstimateActivity.createIntent(this, true), REQUEST_CHOOSE_ESTIMATE);
                    break;
                default:
                    break;
            }
        });
    }

    private void pickAttachment(Intent intent) {
        startActivityForResult(intent, REQUEST_PICK_ATTACHMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri sends nothing; all three pickers come back
        // through this branch with the same request code.
        if (requestCode == REQUEST_PICK_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            viewModel.sendMessage(viewModel.getMessageFactory().createFileMessage(data.getData(), this));
        } else if (requestCode == REQUEST_CHOOSE_ESTIMATE && resultCode == RESULT_OK) {
            viewModel.sendMessage(viewModel.getMessageFactory()
                    .createJsonedEstimateMessage(EstimateActivity.getEstimateFromData(data)));
        }
    }

    private void requestLocation() {
        // A denied permission ends quietly, with no message sent and no notice shown.
        PermissionUtils.permission(PermissionConstants.LOCATION)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        sendLocationMessage();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }

    /**
     * Sends the device's last known position, with the address the geocoder finds for it.
     */
    @SuppressLint("MissingPermission")
    private void sendLocationMessage() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only cached fixes are read, GPS first and then network; no new fix is requested, so the
        // position may be old.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            ToastUtils.showShort(R.string.msg_location_unavailable);
            return;
        }
        // A local copy the lambda can capture, since location is reassigned above and so is not
        // effectively final.
        Location current = location;
        // The geocoder lookup can block, so it runs on the io scheduler; the message is built back
        // on the main thread and the resulting Single goes to sendMessage.
        viewModel.sendMessage(Single.fromCallable(() -> getAddress(current))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(address -> viewModel.getMessageFactory().createLocationMessage(address)));
    }

    /**
     * Without a geocoder result the address holds the coordinates alone.
     */
    private Address getAddress(Location location) {
        // Starts from an empty Address, which is kept when the geocoder finds nothing or throws an
        // IOException.
        Address address = new Address(Locale.getDefault());
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (IOException e) {
            LogUtils.d(e);
        }
        // The device coordinates are always written last, so they replace those of a geocoder
        // result. Example: for an empty result the address carries only the latitude and longitude
        // of the fix.
        address.setLatitude(location.getLatitude());
        address.setLongitude(location.getLongitude());
        return address;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_projects_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_project_information) {
            // Uses the view model's project, which reloadProject keeps up to date together with
            // the field.
            startActivity(ProjectInformationActivity.createIntent(this, viewModel.getProject()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onRestart does not run on the first start, so it never repeats the loading done in initData.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The project information screen may have renamed the project or changed its members.
        reloadProject();
    }

    /**
     * Reads the project again by id. An empty result is filtered out, so nothing changes when the
     * project is not found, and errors are only logged. On a hit the view model, members, adapter
     * and title are all refreshed from the new copy.
     */
    private void reloadProject() {
        JobsiteRepository jobsiteRepository = AppContext.getInstance().getUserContext().getJobsiteRepository();
        Disposable disposable = jobsiteRepository.getProjectsByIdsObservable(new int[]{project.getId()})
                .filter(projects -> !projects.isEmpty())
                .subscribe(projects -> {
                    project = projects.get(0);
                    viewModel.updateProject(project);
                    viewModel.refreshProjectMember();
                    adapter.setMembers(project.getMembers());
                    setTitle(project.getEntity().getTitle());
                }, throwable -> LogUtils.d(throwable));
        disposables.add(disposable);
    }

    @Override
    public void finish() {
        // Runs on every finish call, including the back key; a destroy that does not go through
        // finish, such as a configuration change, skips it.
        clearProjectUnread();
        super.finish();
    }

    /**
     * Leaving the chat clears the project's unread count and mention flag, and refreshes the
     * project in the jobsite list.
     */
    private void clearProjectUnread() {
        // A project without a notification has nothing to clear.
        ProjectNotification notification = viewModel.getProject().getNotification();
        if (notification == null) {
            return;
        }
        // The view model decides between updating the notification and only clearing its unread
        // count.
        Completable completable = viewModel.shouldUpdateProjectNotification(notification)
                ? viewModel.updateProjectNotification(notification)
                : viewModel.clearProjectUnread(notification.getEntity());
        JobsiteRepository jobsiteRepository = AppContext.getInstance().getUserContext().getJobsiteRepository();
        // Not kept in disposables: it finishes after the screen is gone.
        completable.andThen(jobsiteRepository.getProjectsByIdsObservable(new int[]{project.getId()}))
                .subscribe(jobsiteRepository::addOrUpdateAll, throwable -> LogUtils.d(throwable));
    }

    @Override
    protected void onDestroy() {
        // Each reference is checked for null before teardown, so destroying continues when one of
        // them is missing.
        super.onDestroy();
        SignalRCoordinator signalRCoordinator = AppContext.getInstance().getSignalRCoordinator();
        if (signalRCoordinator != null) {
            signalRCoordinator.unregisterConnectionStatusListener(this);
        }
        if (viewModel != null) {
            viewModel.getMessageLoader().unregisterContentLoaderListener(this);
            viewModel.releaseMediaPlayer();
            if (adapter != null) {
                adapter.unbind(viewModel);
            }
        }
        binding.btnAudioMike.onDestroy();
        // clear disposes the reload subscriptions but leaves the container usable.
        disposables.clear();
    }

    /**
     * The last position is the item count minus one; example: 20 items scroll to position 19. An
     * empty list has no position to scroll to.
     */
    private void scrollToLastMessage() {
        if (adapter.getItemCount() > 0) {
            binding.mrMessageRecycler.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // ChatMessageViewModel.Listener

    @Override
    public void onMessageError(int code) {
        // Only removal from the project shows a message; other error codes are ignored here.
        if (code == ChatMessageViewModel.ERROR_REMOVED_FROM_PROJECT) {
            ToastUtils.showShort(R.string.msg_removed_by_owner);
        }
    }

    @Override
    public void onMessageFirstLoad() {
        scrollToLastMessage();
    }

    @Override
    public void onMessageSend() {
        scrollToLastMessage();
    }

    @Override
    public void onNoticeRequested(List<Notice> notices) {
        // Notices are stored before listeners hear of them, so the project is read back whole.
        List<Project> projects = NoticeUtils.filterDataType(notices, Notice.REF_TYPE_PROJECT);
        // Notices about the project and about its members are combined; the first one that matches
        // this project's id triggers one reload and ends the loop.
        projects.addAll(NoticeUtils.filterDataType(notices, Notice.REF_TYPE_PROJECT_MEMBER));
        for (Project noticeProject : projects) {
            if (noticeProject.getId() == project.getId()) {
                reloadProject();
                return;
            }
        }
    }

    @Override
    public void onMessagesRequested(List<MessageEntity> messages) {
        // Any newly received batch scrolls the list to its newest message.
        scrollToLastMessage();
    }

    // IMessageClickListener

    @Override
    public void onResendClick(Message message, ProjectMember user, View view) {
        viewModel.resendMessage(message.getMessage());
    }

    @Override
    public void onClick(Message message, ProjectMember contact) {
        MessageEntity entity = message.getMessage();
        MessageContent content = entity.getContent();
        if (content instanceof ImageMessageContent) {
            openPictures(message);
        } else if (content instanceof AudioMessageContent) {
            viewModel.playAudio(entity);
        } else if (content instanceof VideoMessageContent || content instanceof FileMessageContent) {
            openFile(entity);
        } else if (content instanceof LocationMessageContent) {
            startActivity(MapsActivity.createIntent(this, ((LocationMessageContent) content).toMapAddress()));
        } else if (content instanceof EstimateMessageContent) {
            // The estimate opens in the signing screen together with this project's id.
            startActivity(SignEstimateReportActivity.createIntent(this, (EstimateMessageContent) content,
                    project.getId(), true));
        }
    }

    /**
     * Opens every picture of the chat in the mark-up screen, at the one that was tapped.
     */
    private void openPictures(Message message) {
        // Collects image messages that were not recalled, in list order; position counts only
        // those images. Example: items [text, image A, recalled image, image B] with B tapped give
        // [A, B] and position 1. A tapped message not found stays at position 0.
        ArrayList<ImageMessageContent> images = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < viewModel.getItems().size(); i++) {
            Message item = viewModel.getItems().get(i);
            if (!item.isRetrieved() && item.getMessage().getContent() instanceof ImageMessageContent) {
                if (item.getUid().equals(message.getUid())) {
                    position = images.size();
                }
                images.add((ImageMessageContent) item.getMessage().getContent());
            }
        }
        startActivity(PictureMarkUpActivity.createIntent(this, images, position));
    }

    /**
     * A file on the device opens at once; otherwise it is downloaded first and opens when the
     * loader reports it.
     */
    private void openFile(MessageEntity entity) {
        // onClick sends only video and file messages here, and the cast expects their content to
        // be downloadable.
        String localPath = ((DownloadableMsgContent) entity.getContent()).getLocalPath();
        // A missing path or a deleted file both take the download branch below.
        if (localPath != null && new File(localPath).exists()) {
            Intent mimeIntent = MimeHelper.getMimeIntent(this, localPath);
            // No app can open this MIME type, so a message is shown instead of starting an
            // activity that would fail.
            if (mimeIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mimeIntent);
            } else {
                ToastUtils.showShort(R.string.msg_open_failed);
            }
        } else {
            // Only the latest tapped uid is remembered; the download callbacks compare each
            // message against it.
            openingUid = entity.getUid();
            dialog = new ProcessingDialog(this, R.string.msg_loading);
            dialog.show();
            viewModel.loadMessageContent(entity);
        }
    }

    @Override
    public void onLongClick(View view, int[] touch, Message message, ProjectMember user) {
        // The popup appears only for messages the view model lets this user recall.
        if (!viewModel.canRecallMessage(message.getMessage())) {
            return;
        }
        ChatMessageToolsPopupWindow popup = new ChatMessageToolsPopupWindow(this);
        popup.setItemData(new String[]{getString(R.string.menu_recall)});
        popup.setAnchorView(view);
        popup.setTouchLocation(touch);
        // The popup holds a single recall item, so any item click recalls the message.
        popup.setOnItemClickListener((parent, itemView, position, id) -> {
            viewModel.retrievedMessage(message.getMessage());
            popup.dismiss();
        });
        popup.show();
    }

    @Override
    public void onAvatarClick(Message message, ProjectMember contact) {
        // The avatar screen gets the member's icon URL and full name.
        startActivity(AvatarActivity.createIntent(this, contact.getContact().getUser().getIconUrl(),
                contact.getContact().getUser().getFullName()));
    }

    // MessageContentLoader.IMessageContentLoaderListener

    @Override
    public void onDownloadContentSuccess(MessageEntity message) {
        // Every finished download updates its list item, whether or not it was tapped.
        viewModel.update(message);
        if (message.getUid().equals(openingUid)) {
            // openingUid is cleared before openFile runs again, since that call sets it anew if
            // the file is still not on the device.
            openingUid = null;
            dialog.dismiss();
            openFile(message);
        }
    }

    @Override
    public void onDownloadContentFailed(MessageEntity message) {
        // Failures of downloads the user did not wait for are not reported.
        if (message.getUid().equals(openingUid)) {
            openingUid = null;
            dialog.dismiss();
            ToastUtils.showShort(R.string.msg_load_file_failed);
        }
    }

    // SignalRCoordinator.IConnectionStateListener

    @Override
    public void onConnected() {
        // The three callbacks each pass their state to the same status view that setupView filled
        // first.
        binding.tvSignalRStatus.show(SignalRCoordinator.ConnectionState.CONNECTED);
    }

    @Override
    public void onDisconnected() {
        binding.tvSignalRStatus.show(SignalRCoordinator.ConnectionState.DISCONNECTED);
    }

    @Override
    public void onConnecting() {
        binding.tvSignalRStatus.show(SignalRCoordinator.ConnectionState.CONNECTING);
    }
}
