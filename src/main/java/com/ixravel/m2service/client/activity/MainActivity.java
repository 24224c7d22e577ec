package com.ixravel.m2service.client.activity;

import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.Foreground;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.analytics.Analytics;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.databinding.ActivityMainBinding;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.eventbus.ProjectHideEvent;
import com.ixravel.m2service.client.eventbus.notice.InvitationNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.ProjectMemberNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.ProjectNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.StatisticNoticeEvent;
import com.ixravel.m2service.client.fragment.ContactsFragment;
import com.ixravel.m2service.client.fragment.JobsitesFragment;
import com.ixravel.m2service.client.fragment.M2ProjectsFragment;
import com.ixravel.m2service.client.fragment.ToolboxFragment;
import com.ixravel.m2service.client.network.NetworkReceiver;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;
import com.ixravel.m2service.client.utils.BadgeHelper;
import com.ixravel.m2service.client.utils.FcmTokenHelper;
import com.ixravel.m2service.client.viewModel.MainActivityViewModel;
import com.ixravel.m2service.client.widget.view.BubbleRadioButton;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BasicActivity<ActivityMainBinding, MainActivityViewModel>
        implements NoticeCoordinator.INoticeListener, SignalRCoordinator.IReceiveMessageListener {

    private static final String CURRENT_CHECKED_ID_KEY = "current_checked_id_key";
    private static final int JOBSITES_ID = R.id.rbJobsites;
    private static final int CONTACTS_ID = R.id.rbContacts;
    private static final int PROJECTS_ID = R.id.rbProjects;
    private static final int TOOL_BOX_ID = R.id.rbToolBox;

    private int currentCheckedId;
    private BubbleRadioButton rbJobsites;
    private BubbleRadioButton rbContacts;

    private SparseArray<Fragment> fragmentArray = new SparseArray<>();
    private CompositeDisposable disposable = new CompositeDisposable();
    private NetworkReceiver networkReceiver = new NetworkReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentCheckedId = savedInstanceState.getInt(CURRENT_CHECKED_ID_KEY, R.id.rbJobsites);
            restoreFragments();
            switchFragment(currentCheckedId);
        } else {
            currentCheckedId = R.id.rbJobsites;
            switchFragment(R.id.rbJobsites);
        }
    }

    @Override
    public void setupView() {
        // radio button
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            view.setOnClickListener(v -> {
                switchFragment(v.getId());
                currentCheckedId = v.getId();
            });
        }
        rbJobsites = findViewById(R.id.rbJobsites);
        rbContacts = findViewById(R.id.rbContacts);
        rbContacts.setBubbleType(BubbleRadioButton.BubbleType.Dot);
    }

    @Override
    public void initData() {
        Analytics.setup(this);
        Analytics.setServerURL(AppContext.getInstance().getApiUrl());
        AppContext.getInstance().registerEventBus(this);
        AppContext.getInstance().getUserContext().getNoticeCoordinator().registerListener(this);
        AppContext.getInstance().getSignalRCoordinator().registerMessageListener(this);

        FcmTokenHelper.getInstance().retrieveRegistrationToken();

        refreshUnreadMessageCount();

        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        viewModel.LoadInvitationUnreadCount();
        viewModel.getHasInvitationUnread().observe(this, l -> rbContacts.setUnreadCount(l ? 1 : 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        disposable.clear();
        AppContext.getInstance().unregisterEventBus(this);
        UserContext userContext = AppContext.getInstance().getUserContext();
        if (userContext != null) {
            userContext.getNoticeCoordinator().unregisterListener(this);
            userContext.getSignalRCoordinator().unregisterMessageListener(this);
        }
    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_CHECKED_ID_KEY, currentCheckedId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public MainActivityViewModel getViewModel() {
        return ViewModelProviders.of(this).get(MainActivityViewModel.class);
    }

    private void switchFragment(final int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        final int count = fragmentArray.size();
        for (int i = count - 1; i >= 0; i--) {
            Fragment fragment = fragmentArray.valueAt(i);
            if (fragment == null) {
                fragmentArray.removeAt(i);
            } else {
                transaction.hide(fragment);
            }
        }

        Fragment fragment = fragmentArray.get(checkedId);
        if (fragment == null) {
            fragment = createFragment(checkedId);
            fragmentArray.append(checkedId, fragment);
            transaction.add(R.id.containerLayout, fragment, viewModel.getFragmentTag(checkedId));
        }
        transaction.show(fragment);
        transaction.commit();
    }

    private Fragment createFragment(int checkedId) {
        Fragment fragment = null;
        switch (checkedId) {
            case JOBSITES_ID:
                fragment = JobsitesFragment.newInstance();
                break;
            case CONTACTS_ID:
                fragment = ContactsFragment.newInstance();
                break;
            case PROJECTS_ID:
                fragment = M2ProjectsFragment.newInstance();
                break;
            case TOOL_BOX_ID:
                fragment = ToolboxFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    private void restoreFragments() {
        Fragment fragmentJobsites = getSupportFragmentManager().findFragmentByTag(viewModel.getFragmentTag(JOBSITES_ID));
        Fragment fragmentContacts = getSupportFragmentManager().findFragmentByTag(viewModel.getFragmentTag(CONTACTS_ID));
        Fragment fragmentProjects = getSupportFragmentManager().findFragmentByTag(viewModel.getFragmentTag(PROJECTS_ID));
        Fragment fragmentToolbox = getSupportFragmentManager().findFragmentByTag(viewModel.getFragmentTag(TOOL_BOX_ID));

        fragmentArray.clear();
        fragmentArray.append(JOBSITES_ID, fragmentJobsites);
        fragmentArray.append(CONTACTS_ID, fragmentContacts);
        fragmentArray.append(PROJECTS_ID, fragmentProjects);
        fragmentArray.append(TOOL_BOX_ID, fragmentToolbox);
    }

    private void refreshUnreadMessageCount() {
        Disposable subscribe = viewModel.refreshUnreadMessageCountObservable()
                .subscribe(unreadCount -> {
                    rbJobsites.setUnreadCount(unreadCount);
                    BadgeHelper.setBadge(this, unreadCount);
                }, error -> {
                });
        disposable.add(subscribe);
    }

    // For NoticeCoordinator
    @Override
    public void onNoticeRequested(List<Notice> notices) {
        if (notices == null || notices.size() < 1) {
            return;
        }
        List<Notice> projectNoticeList = new ArrayList<>();
        boolean hasInvitationUnread = false;
        for (Notice notice : notices) {
            switch (notice.getRefType()) {
                case "Project":
                    projectNoticeList.add(notice);
                    break;

                case "ProjectMember":
                    projectNoticeList.add(notice);
                    break;

                case "Statistic":
                    ProjectNotification projectNotification = (ProjectNotification) notice.getNoticeObject();
                    if (!projectNotification.isRetrievedType()) {
                        projectNoticeList.add(notice);
                    }
                    break;

                case "Invite":
                    Invitation invitation = (Invitation) notice.getNoticeObject();
                    if (!invitation.isRead()) {
                        hasInvitationUnread = true;
                    }
                    break;
                default:
                    break;
            }
        }
        if (projectNoticeList.size() > 0) {
            refreshUnreadMessageCount();
        }
        viewModel.setInvitationUnread(hasInvitationUnread);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvitationNoticeEvent(InvitationNoticeEvent invitationNoticeEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectMemberNoticeEvent(ProjectMemberNoticeEvent projectMemberNoticeEvent) {
        refreshUnreadMessageCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectHideEvent(ProjectHideEvent projectHideEvent) {
        refreshUnreadMessageCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatisticNoticeEvent(StatisticNoticeEvent statisticNoticeEvent) {
        refreshUnreadMessageCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectNoticeEvent(ProjectNoticeEvent projectNoticeEvent) {
        refreshUnreadMessageCount();
    }

    @Override
    public void onReceived(MessageEntity message) {
        if (message.getType() == MessageContent.MESSAGE_TYPE_RETRIEVED
                || message.getRetrieved()
                || message.getCreatorId() == AppContext.getInstance().getUser().getId()) {
            return;
        }

        if (Foreground.getInstance(getApplication()).isForeground()) {
            playRingtone();
        }
    }

    private void playRingtone() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        if (r != null) {
            r.play();
        }
    }
}
