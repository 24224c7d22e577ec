/*
 * Shows the photo messages of one project in a four-column grid. Tapping a photo opens a
 * PictureDialog over the whole list at the tapped position. The project id comes from the
 * launching intent and reaches the view model through the factory in getViewModel. initData binds
 * each loaded list to the adapter, and onDestroy unbinds it and cancels subscriptions.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.JobsitePhotosAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityJobsiteDocumentBinding;
import com.ixravel.m2service.client.dialog.PictureDialog;
import com.ixravel.m2service.client.viewModel.JobsiteDocumentViewModelFactory;
import com.ixravel.m2service.client.viewModel.JobsitePhotosViewModel;
import com.ixravel.m2service.client.widget.GridItemDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class JobsitePhotosActivity extends BasicActivity<ActivityJobsiteDocumentBinding,
        JobsitePhotosViewModel> {

    private static final String PROJECT_ID_KEY = "project_id_key";
    /**
     * Request code handed to PictureDialog along with the photos.
     */
    private static final int REQUEST_MARK_UP = 1;
    private CompositeDisposable disposables = new CompositeDisposable();
    private JobsitePhotosAdapter adapter;

    public static Intent createIntent(Context context, int projectId) {
        Intent intent = new Intent(context, JobsitePhotosActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        return intent;
    }

    @Override
    public void setupView() {
        super.setupView();
        adapter = new JobsitePhotosAdapter();
        binding.rvRecycler.setAdapter(adapter);
        // Four columns per row.
        binding.rvRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // 3 dp of white gap between cells; dp2px converts it to pixels for the screen density.
        binding.rvRecycler.addItemDecoration(new GridItemDecoration(SizeUtils.dp2px(3), Color.WHITE));
    }

    @Override
    public void initData() {
        super.initData();
        Disposable disposable = viewModel.loadData()
                .subscribe(messageEntities -> adapter.bind(messageEntities,
                        (entity, position) -> new PictureDialog(JobsitePhotosActivity.this,
                                messageEntities, position, REQUEST_MARK_UP).show()),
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
    public JobsitePhotosViewModel getViewModel() {
        // createIntent always sets the extra; without it the default 0 is used.
        int projectId = getIntent().getIntExtra(PROJECT_ID_KEY, 0);
        return ViewModelProviders.of(this, new JobsiteDocumentViewModelFactory(projectId))
                .get(JobsitePhotosViewModel.class);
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

}
