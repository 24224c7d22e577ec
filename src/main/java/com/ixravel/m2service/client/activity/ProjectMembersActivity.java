package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.EditMemberAdapter;
import com.ixravel.m2service.client.base.BaseRecyclerViewActivity;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.eventbus.notice.ProjectMemberNoticeEvent;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.utils.GsonHelper;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The members of one jobsite, the creator first. A row opens the member's contact screen; the
 * creator's menu on another member's row removes that member from the jobsite. The list is loaded
 * again whenever the jobsite's members change.
 */
public class ProjectMembersActivity extends BaseRecyclerViewActivity<ProjectMember> {

    private static final String PROJECT_MODEL_KEY = "project_model_key";

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, Project project) {
        Intent intent = new Intent(context, ProjectMembersActivity.class);
        intent.putExtra(PROJECT_MODEL_KEY, project);
        return intent;
    }

    private Project getProject() {
        return (Project) getIntent().getSerializableExtra(PROJECT_MODEL_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getInstance().registerEventBus(this);
    }

    @NonNull
    @Override
    protected RecyclerViewAdapter<ProjectMember> createAdapter() {
        EditMemberAdapter memberAdapter = new EditMemberAdapter(getProject().getEntity().getCreatorId());
        memberAdapter.setListener((index, member, holder) ->
                startActivity(ContactInformationActivity.createIntent(this, member.getUserId())));
        memberAdapter.setMenuClickListener((v, index, member, holder) -> DialogUtils.showConfirmDialog(
                this, R.string.msg_confirm_remove_member, (dialog, which) -> removeMember(member)));
        return memberAdapter;
    }

    @Override
    protected void loadData() {
        Disposable disposable = AppContext.getInstance().getServicexDatabase().projectMemberDao()
                .getMembersObservable(getProject().getId(), false)
                .subscribe(this::onDataLoaded, throwable -> onLoadDataFailed());
        disposables.add(disposable);
    }

    /**
     * Sent in the form that leaving the jobsite uses; the local member row is deleted only after
     * the server accepts the request.
     */
    private void removeMember(ProjectMember member) {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_updating);
        dialog.show();
        ContactEntity entity = member.getContact();
        ServicexDatabase database = AppContext.getInstance().getServicexDatabase();
        Disposable disposable = AppContext.getInstance().getProService()
                .deleteProjectMember(getProject().getId(), entity.getUser().getCorpId(), entity.getUserId(),
                        GsonHelper.getAppGson().toJson(entity))
                .flatMapCompletable(messageEntity -> database.projectMemberDao().deleteCompletable(member))
                .subscribe(() -> {
                    dialog.dismiss();
                    adapter.remove(member);
                }, e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, this);
                });
        disposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectMemberNoticeEvent(ProjectMemberNoticeEvent event) {
        for (Project project : event.getNoticeObject()) {
            if (project.getId() == getProject().getId()) {
                loadData();
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        AppContext.getInstance().unregisterEventBus(this);
        disposables.clear();
        super.onDestroy();
    }
}
