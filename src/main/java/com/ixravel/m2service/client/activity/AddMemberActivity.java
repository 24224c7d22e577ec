/*
 * Shows the user's contacts so that several can be picked and added to a project as members. The
 * project arrives as a Serializable intent extra. initData reads it and loads contacts through the
 * view model, drops those who are already active members, and adds the rest to the view model's
 * sorted item list that the adapter displays. The Done menu sends the checked contacts to
 * viewModel.addMember. On success it merges the returned members into the project, posts a
 * ProjectMemberNoticeEvent with "Update", and finishes. Every subscription goes into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.AddMemberAdapter;
import com.ixravel.m2service.client.adapter.CheckRecyclerAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.databinding.ActivityAddMemberBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.eventbus.notice.ProjectMemberNoticeEvent;
import com.ixravel.m2service.client.utils.SortedListUtil;
import com.ixravel.m2service.client.viewModel.AddMemberViewModel;
import com.ixravel.m2service.client.widget.ContactLetterItemDecoration;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class AddMemberActivity extends BasicActivity<ActivityAddMemberBinding, AddMemberViewModel> {

    public final static String PROJECT_MODEL_KEY = "project_model_key";

    private AddMemberAdapter mAdapter;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private Project mProject;

    /**
     * Stores the project under PROJECT_MODEL_KEY, the same key initData reads it back with.
     */
    public static Intent createIntent(Context context, Project project) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROJECT_MODEL_KEY, project);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_member;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public AddMemberViewModel getViewModel() {
        return ViewModelProviders.of(this).get(AddMemberViewModel.class);
    }

    @Override
    public void setupView() {
        setupRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        // mProject must be present, because removeExistMembers and addMember both dereference it.
        mProject = (Project) getIntent().getSerializableExtra(PROJECT_MODEL_KEY);

        refreshData();
    }

    private void setupRecyclerView() {
        binding.rvRecycler.addItemDecoration(new ContactLetterItemDecoration(this));
        binding.rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Multi mode lets several contacts be checked at once; getCheckedList returns all of them.
        mAdapter = new AddMemberAdapter(CheckRecyclerAdapter.CheckType.Multi);
        binding.rvRecycler.setAdapter(mAdapter);
        // Binds the adapter to the view model's items; onDestroy unbinds it.
        mAdapter.bind(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_done) {
            addMember(mAdapter.getCheckedList());
        }
        // The super result is still returned after handling Done, so other items fall through to
        // the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against onDestroy running before setupView or initData assigned these.
        if(mAdapter != null && viewModel != null) {
            mAdapter.unbind(viewModel);
        }

        mDisposables.clear();
    }

    private void refreshData() {
        // A null or empty contact list is filtered out, so nothing is added and no error is
        // logged. Otherwise existing members are removed before the sorted insert.
        Disposable disposable = viewModel
                .loadContacts()
                .filter(contacts -> contacts != null && contacts.size() > 0)
                .map(contacts -> removeExistMembers(contacts))
                .subscribe(
                        filters -> SortedListUtil.addAll(filters, viewModel.getItems()),
                        throwable -> LogUtils.d(throwable));

        mDisposables.add(disposable);
    }

    /**
     * Mutates and returns the same list. Only members who have not quit are removed, so former
     * members stay selectable. Example: contacts A, B, C with members A (active) and B (quit)
     * leaves B, C. Removal depends on ContactEntity equality.
     */
    private List<ContactEntity> removeExistMembers(List<ContactEntity> contacts) {
        if(mProject.getMembers() == null) {
            return contacts;
        }

        for(ProjectMember member : mProject.getMembers()) {
            if(!member.isQuit()) {
                contacts.remove(member.getContact());
            }
        }

        return contacts;
    }

    private void addMember(List<ContactEntity> addMembers) {
        ProcessingDialog dialog = new ProcessingDialog(this ,R.string.msg_loading);
        dialog.show();
        Disposable disposable = viewModel.addMember(addMembers, mProject.getId())
                .subscribe(
                        types -> {
                            // The dialog is dismissed on both the success and error paths, so it
                            // never stays on screen.
                            dialog.dismiss();
                            // Returned members are appended to the existing list, or become the
                            // list when the project has none.
                            if(mProject.getMembers() != null) {
                                mProject.getMembers().addAll(types);
                            } else {
                                mProject.setMembers(types);
                            }

                            // The event carries the updated project so that other subscribers can
                            // refresh its member list.
                            AppContext.getInstance().postEvent(new ProjectMemberNoticeEvent(Collections.singletonList(mProject), "Update"));

                            finish();
                        },
                        throwable -> {
                            dialog.dismiss();
                            LogUtils.d(throwable);
                        }
                );

        mDisposables.add(disposable);
    }
}
