/*
 * Lists the estimate messages of one project and opens the signing screen for the tapped one. The
 * project id travels in the launching intent. getViewModel reads it, hands it to the view-model
 * factory and keeps it for the click handler. setupView builds a vertical list with dividers.
 * initData binds each loaded list to the adapter along with the click callback. onDestroy unbinds
 * the adapter and cancels subscriptions.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.JobsiteEstimatesAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityJobsiteDocumentBinding;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.viewModel.JobsiteDocumentViewModelFactory;
import com.ixravel.m2service.client.viewModel.JobsiteEstimateViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class JobsiteEstimatesActivity extends BasicActivity<ActivityJobsiteDocumentBinding,
        JobsiteEstimateViewModel> {

    /**
     * Key of the intent extra that carries the project id.
     */
    private static final String PROJECT_ID_KEY = "project_id_key";
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in getViewModel and read when an item is tapped. It is 0 if the extra is missing.
     */
    private int projectId;
    private JobsiteEstimatesAdapter adapter;

    public static Intent createIntent(Context context, int projectId) {
        Intent intent = new Intent(context, JobsiteEstimatesActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        return intent;
    }

    @Override
    public void setupView() {
        super.setupView();
        adapter = new JobsiteEstimatesAdapter();
        binding.rvRecycler.setAdapter(adapter);
        binding.rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecycler.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        super.initData();
        // Each emitted list is bound together with the click callback. Errors are only logged, and
        // the list stays as it was.
        Disposable disposable = viewModel.loadData()
                .subscribe(messageEntities -> adapter.bind(messageEntities,
                        entity -> onAdapterItemClick(entity)),
                        throwable -> LogUtils.d(throwable));
        disposables.add(disposable);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_jobsite_document;
    }

    // binding variable id of the view model
    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public JobsiteEstimateViewModel getViewModel() {
        // createIntent always sets the extra; without it the default 0 is used.
        projectId = getIntent().getIntExtra(PROJECT_ID_KEY, 0);
        // The factory carries the project id into the view model it creates.
        return ViewModelProviders.of(this, new JobsiteDocumentViewModelFactory(projectId))
                .get(JobsiteEstimateViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // adapter stays null if setupView never ran.
            adapter.unbind();
        }
        disposables.clear();
    }

    private void onAdapterItemClick(MessageEntity entity) {
        // The content is cast to EstimateMessageContent, so each loaded item must carry that
        // content type. The project id and true are passed on to the signing screen.
        startActivity(SignEstimateReportActivity.createIntent(this,
                (EstimateMessageContent) entity.getContent(), projectId, true));
    }
}
