/*
 * Shows the contacts in a multi-check list tied to the view model, and when Done is tapped asks
 * for a name in an edit dialog, then sends the checked contacts and that name to the view model.
 * The adapter is bound to the view model in setupView and unbound in onDestroy. Each create
 * request's subscription goes into one CompositeDisposable that onDestroy clears, so a request
 * still running when the screen goes away no longer calls back into it.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.CheckRecyclerAdapter;
import com.ixravel.m2service.client.adapter.CreateJobsiteAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityCreateJobsiteBinding;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.viewModel.CreateJobsiteViewModel;
import com.ixravel.m2service.client.widget.ContactLetterItemDecoration;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Creates a jobsite: the user checks the members among the contacts, then names the jobsite. The
 * repository adds the created jobsite to the jobsite list.
 */
public class CreateJobsiteActivity extends BasicActivity<ActivityCreateJobsiteBinding, CreateJobsiteViewModel> {

    /**
     * Set only in setupView, so it is null until then; onDestroy checks for that before unbinding.
     */
    private CreateJobsiteAdapter mAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateJobsiteActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_create_jobsite;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public CreateJobsiteViewModel getViewModel() {
        return ViewModelProviders.of(this).get(CreateJobsiteViewModel.class);
    }

    @Override
    public void setupView() {
        binding.rvRecycler.addItemDecoration(new ContactLetterItemDecoration(this));
        binding.rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Multi lets the user check any number of contacts; getCheckedList later returns all of
        // them.
        mAdapter = new CreateJobsiteAdapter(CheckRecyclerAdapter.CheckType.Multi);
        binding.rvRecycler.setAdapter(mAdapter);
        // bind ties the adapter's rows to the view model and must be undone with unbind in
        // onDestroy.
        mAdapter.bind(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // The typed text goes to createJobsite as it is, with no trimming and no check for an
            // empty name.
            DialogUtils.showEditDialog(this, getString(R.string.text_project_name),
                    (dialog, which, edit) -> createJobsite(edit.getText().toString()));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On success the screen closes with RESULT_OK; on error it stays open so the user can retry.
     */
    private void createJobsite(String jobsiteName) {
        // There is no doFinally here, so each callback below dismisses the dialog itself; a
        // request disposed in onDestroy leaves it to close with the activity.
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_creating);
        dialog.show();
        Disposable disposable = viewModel.createJobsite(mAdapter.getCheckedList(), jobsiteName)
                .subscribe(project -> {
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, this);
                });
        // Kept so onDestroy can drop the subscription.
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter only exists after setupView, so the check covers a screen destroyed before that
        // point.
        if (mAdapter != null && viewModel != null) {
            mAdapter.unbind(viewModel);
        }
        // clear disposes a pending create request, so its callbacks never call finish or show an
        // error on a destroyed activity.
        mDisposables.clear();
    }
}
