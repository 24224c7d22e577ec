/*
 * Shows the signed-in user's jobsite list, keeps it current from event bus notices, and offers
 * long-press hide and pin actions plus a status filter. setupView builds the adapter and click
 * handlers. initData then needs that adapter, so setupView must run first; it connects the user's
 * shared JobsiteRepository to the view model and adapter and starts the first load. The fragment
 * listens for project, contact and avatar notices on the event bus, and for connection state
 * changes that drive the status banner. Each asynchronous call is collected in one
 * CompositeDisposable. onDestroy clears it and removes every listener registered in initData.
 */
package com.ixravel.m2service.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.activity.CreateJobsiteActivity;
import com.ixravel.m2service.client.activity.MineActivity;
import com.ixravel.m2service.client.activity.ProjectsChatActivity;
import com.ixravel.m2service.client.activity.SearchProjectActivity;
import com.ixravel.m2service.client.adapter.FilterStatusRlvAdapter;
import com.ixravel.m2service.client.adapter.JobsiteListAdapter;
import com.ixravel.m2service.client.base.BasicFragment;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.databinding.FragmentProjectsBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;
import com.ixravel.m2service.client.eventbus.ProjectHideEvent;
import com.ixravel.m2service.client.eventbus.UpdateProjectEvent;
import com.ixravel.m2service.client.eventbus.UpdateUserAvatarEvent;
import com.ixravel.m2service.client.eventbus.notice.ContactNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.ProjectNoticeEvent;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;
import com.ixravel.m2service.client.viewModel.JobsiteListViewModel;
import com.ixravel.m2service.client.widget.ChatMessageToolsPopupWindow;
import com.ixravel.m2service.client.widget.WrapContentLinearLayoutManager;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobsitesFragment extends BasicFragment<FragmentProjectsBinding, JobsiteListViewModel>
        implements SignalRCoordinator.IConnectionStateListener {

    /**
     * Request codes for startActivityForResult; onActivityResult only acts on REQUEST_MINE, and
     * only with RESULT_OK.
     */
    private static final int REQUEST_CREATE_NEW = 1;
    private static final int REQUEST_MINE = 20;

    private JobsiteListAdapter mAdapter;
    private JobsiteRepository mJobsiteRepository;
    /**
     * Holds the filter, hide and pin subscriptions so onDestroy can cancel them; without this
     * their callbacks could reach the binding after the fragment is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static JobsitesFragment newInstance() {
        return new JobsitesFragment();
    }

    @Override
    public JobsiteListViewModel getViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned across configuration changes.
        return ViewModelProviders.of(this).get(JobsiteListViewModel.class);
    }

    @Override
    public void setupView() {
        binding.mfabFloatingActionButton.setOnClickListener(v -> startActivityForResult(CreateJobsiteActivity.createIntent(getActivity()), REQUEST_CREATE_NEW));
        binding.llHead.setOnClickListener(v -> startActivityForResult(MineActivity.create(getActivity()), REQUEST_MINE));
        binding.imgSearch.setOnClickListener(v -> startActivity(SearchProjectActivity.createIntent(getActivity())));
        binding.imgFilter.setOnClickListener(v -> getFilterList());

        setupRecyclerView();

        // Seeds the banner with the current connection state, because the listener registered in
        // initData only reports later changes.
        binding.tvSignalRStatus.show(AppContext.getInstance().getSignalRCoordinator().getConnectionState());
    }

    @Override
    public void initData() {
        super.initData();
        AppContext.getInstance().registerEventBus(this);
        AppContext.getInstance().getSignalRCoordinator().registerConnectionStatusListener(this);

        // The repository is held in a field as well as passed to the view model, so onDestroy can
        // detach the scroll-to-top listener set below.
        JobsiteRepository jobsiteRepository = AppContext.getInstance().getUserContext().getJobsiteRepository();
        mJobsiteRepository = jobsiteRepository;
        viewModel.setJobsiteRepository(jobsiteRepository);
        jobsiteRepository.setListener(() -> binding.recyclerView.scrollToPosition(0));

        // mAdapter is created in setupRecyclerView; calling this before setupView has run would
        // throw a NullPointerException.
        mAdapter.bind(viewModel);

        updateUser();

        refreshData();
    }

    public void refreshData() {
        viewModel.loadProjects();
    }

    /**
     * With no user in the context, the header icon keeps whatever it showed before.
     */
    private void updateUser() {
        User user = AppContext.getInstance().getUserContext().getUser();
        if (user != null) {
            binding.setIcon(user.getIconUrl());
        }
    }

    private void setupRecyclerView() {
        mAdapter = new JobsiteListAdapter();

        mAdapter.setListener(new JobsiteListAdapter.MyListener() {
            @Override
            public void onItemClick(Project project) {
                onAdapterClick(project);
            }

            @Override
            public void onItemLongClick(View v, Project project, int touchLocation[]) {
                showMenu(v, touchLocation, project);
            }
        });

        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time an item is updated
        // in place, which happens often as notices arrive.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations from initData. The adapter and repository checks cover a
        // fragment destroyed before setupView or initData assigned those fields.
        AppContext.getInstance().unregisterEventBus(this);
        SignalRCoordinator signalRCoordinator = AppContext.getInstance().getSignalRCoordinator();
        if (signalRCoordinator != null) {
            signalRCoordinator.unregisterConnectionStatusListener(this);
        }
        disposables.clear();
        if (mAdapter != null) {
            mAdapter.unbind(viewModel);
        }
        if (mJobsiteRepository != null) {
            mJobsiteRepository.setListener(null);
        }
        super.onDestroy();
    }

    private void onAdapterClick(Project project) {
        startActivity(ProjectsChatActivity.createIntent(getActivity(), project));
    }

    /**
     * Chooses the unpin menu text for a pinned project and the normal text otherwise. Either way,
     * position 0 hides the project and position 1 toggles pinning. Any other position does nothing
     * and leaves the popup open.
     */
    private void showMenu(View v, int[] touchLocation, Project model) {
        ChatMessageToolsPopupWindow popup = new ChatMessageToolsPopupWindow(getContext());
        // status 2 marks a pinned project
        if (model.getStatusEntity() != null && model.getStatusEntity().getStatus() == ProjectStatusEntity.STATUS_STICK_TOP) {
            popup.setItemData(getResources().getStringArray(R.array.project_menu_items_unpin));
        } else {
            popup.setItemData(getResources().getStringArray(R.array.project_menu_items));
        }
        popup.setAnchorView(v);
        popup.setTouchLocation(touchLocation);

        popup.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    hideProject(model);
                    popup.dismiss();
                    break;
                case 1:
                    toggleStickyOnTop(model);
                    popup.dismiss();
                    break;
                default:
                    break;
            }
        });
        // The long-pressed row is shown as selected while the menu is open; this clears it however
        // the popup closes.
        popup.getPopupWindow().setOnDismissListener(() -> v.setSelected(false));

        popup.show();

    }

    /**
     * Shows a blocking dialog while the status list loads. On success the dialog is closed and the
     * filter popup opens; on failure the dialog is closed and the HTTP error is shown.
     */
    private void getFilterList() {
        ProcessingDialog dialog = new ProcessingDialog(getActivity(), R.string.msg_loading);
        dialog.show();
        Disposable disposable = viewModel.getProjectStatusList().subscribe(
                statusList -> {
                    dialog.dismiss();
                    showFilterItems(statusList);
                },
                e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, getActivity());
                }
        );
        disposables.add(disposable);
    }

    /**
     * Builds the filter list in code rather than from a layout and passes the view model's current
     * filter type to the adapter. The popup is focusable, so it takes input until it is dismissed.
     * Picking a status stores it with setFilterType and closes the popup; this method does not
     * reload the list itself.
     */
    private void showFilterItems(List<String> statusList) {
        // requireNonNull throws if the fragment has lost its context by the time the status list
        // arrives.
        RecyclerView recyclerView = new RecyclerView(Objects.requireNonNull(getContext()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        recyclerView.setElevation(ConvertUtils.dp2px(2));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FilterStatusRlvAdapter filterAdapter = new FilterStatusRlvAdapter(getContext(), statusList, viewModel.getFilterType());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(filterAdapter);

        PopupWindow popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(recyclerView);
        popupWindow.setElevation(ConvertUtils.dp2px(5));
        popupWindow.showAsDropDown(binding.imgSearch);

        filterAdapter.setOnItemClickListener(status -> {
            viewModel.setFilterType(status);
            popupWindow.dismiss();
        });
    }

    private void hideProject(Project model) {
        // Does nothing when detached, since the dialog needs a context.
        if (getContext() == null) return;
        ProcessingDialog dialog = new ProcessingDialog(getContext(), R.string.msg_updating);
        dialog.show();
        Disposable disposable = viewModel.hideProject(model).subscribe(project -> {
            dialog.dismiss();
            // On success this method does not change the list; it posts a ProjectHideEvent so that
            // subscribers can react.
            AppContext.getInstance().postEvent(new ProjectHideEvent());
        }, e -> {
            dialog.dismiss();
            ToastUtils.showShort(R.string.msg_hide_project_failed);
        });
        disposables.add(disposable);
    }

    private void toggleStickyOnTop(Project model) {
        if (getContext() == null) return;
        ProcessingDialog dialog = new ProcessingDialog(getContext(), R.string.msg_updating);
        dialog.show();
        Disposable disposable = viewModel.toggleStickyOnTop(model).subscribe(() -> {
            dialog.dismiss();
            // After a pin or unpin succeeds, the list scrolls back to the top.
            binding.recyclerView.scrollToPosition(0);
        }, e -> {
            dialog.dismiss();
            ToastUtils.showShort(R.string.msg_pin_project_failed);
        });
        disposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectNoticeEvent(ProjectNoticeEvent event) {
        List<Project> data = event.getNoticeObject();
        // A null or empty notice is ignored. The operation type is matched as an exact,
        // case-sensitive string: "Create" and "Update" both merge the projects and scroll to the
        // top, "Delete" removes them, and any other value changes nothing.
        if (data == null || data.size() < 1)
            return;
        LogUtils.d("onProjectNoticeEvent:" + event.getOperationType() + ": size:" + data.size());
        switch (event.getOperationType()) {
            case "Create":
            case "Update":
                viewModel.addOrUpdateAll(data);
                binding.recyclerView.smoothScrollToPosition(0);
                break;
            case "Delete":
                viewModel.removeAll(data);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProjectEvent(UpdateProjectEvent event) {
        // Wraps the single project so that it goes through the same merge path as a batch notice.
        viewModel.addOrUpdateAll(Collections.singletonList(event.getProject()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserAvatarEvent(UpdateUserAvatarEvent event) {
        int userId = event.getUser().getId();
        String userIcon = event.getUser().getLogo();
        viewModel.refreshUserIcon(userId, userIcon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactNoticeEvent(ContactNoticeEvent event) {
        for (ContactEntity data : event.getNoticeObject()) {
            // Contacts with an id of 0 or below are skipped. Only "Create" and "Update" refresh
            // the avatar shown for that user; "Delete" leaves it as it is.
            if (data.getId() <= 0) continue;
            int userId = data.getUserId();
            String userIcon = data.getUser().getIconUrl();
            switch (event.getOperationType()) {
                case "Create":
                case "Update":
                    viewModel.refreshUserIcon(userId, userIcon);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the profile screen reloads the header avatar. For example,
        // returning from MineActivity with RESULT_CANCELED changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_MINE:
                    updateUser();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDisconnected() {
        // Each callback passes its fixed state to the banner, matching the initial value set in
        // setupView.
        binding.tvSignalRStatus.show(SignalRCoordinator.ConnectionState.DISCONNECTED);
    }

    @Override
    public void onConnected() {
        binding.tvSignalRStatus.show(SignalRCoordinator.ConnectionState.CONNECTED);
    }

    @Override
    public void onConnecting() {
        binding.tvSignalRStatus.show(SignalRCoordinator.ConnectionState.CONNECTING);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_projects;
    }

    @Override
    public int getTitle() {
        return R.string.fragment_jobsites;
    }

    @Override
    public int getViewModelId() { return BR.viewModel; }
}
