/*
 * Lists the file messages of one project. Tapping an item opens its local copy in an app that
 * handles its MIME type, or downloads it first. The activity registers as the view model's loader
 * listener in initData. Download results arrive through onDownloadContentSuccess and
 * onDownloadContentFailed. Both callbacks dismiss the loading dialog that itemClicked stored in a
 * shared field. onDestroy unbinds the adapter, cancels subscriptions and unregisters the listener.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.JobsiteFileAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityJobsiteDocumentBinding;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.messenger.MessageContentLoader;
import com.ixravel.m2service.client.viewModel.JobsiteDocumentViewModelFactory;
import com.ixravel.m2service.client.viewModel.JobsiteFileViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.MimeHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class JobsiteFileActivity extends BasicActivity<ActivityJobsiteDocumentBinding,
        JobsiteFileViewModel> implements MessageContentLoader.IMessageContentLoaderListener {

    private static final String PROJECT_ID_KEY = "project_id_key";
    private CompositeDisposable disposables = new CompositeDisposable();
    private JobsiteFileAdapter adapter;
    /**
     * Loading dialog for the latest download. The callbacks dismiss whichever dialog was stored
     * last.
     */
    private ProcessingDialog dialog;

    public static Intent createIntent(Context context, int projectId) {
        Intent intent = new Intent(context, JobsiteFileActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        return intent;
    }

    @Override
    public void setupView() {
        super.setupView();
        adapter = new JobsiteFileAdapter();
        binding.rvRecycler.setAdapter(adapter);
        binding.rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecycler.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        super.initData();
        // Registering before any download starts lets results reach this screen. It is paired with
        // unregistration in onDestroy.
        viewModel.registerLoaderListener(this);
        Disposable disposable = viewModel.loadData()
                .subscribe(messageEntities -> adapter.bind(messageEntities,
                        entity -> itemClicked(entity)),
                        throwable -> LogUtils.d(throwable));
        // Errors from loading are only logged, and the list stays unbound.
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
    public JobsiteFileViewModel getViewModel() {
        int projectId = getIntent().getIntExtra(PROJECT_ID_KEY, 0);
        return ViewModelProviders.of(this, new JobsiteDocumentViewModelFactory(projectId))
                .get(JobsiteFileViewModel.class);
    }

    private void itemClicked(MessageEntity entity) {
        // The content is cast to FileMessageContent, so each item must be a file message.
        boolean isFileExists = ((FileMessageContent) entity.getContent()).isFileExists();
        if (isFileExists) {
            openFile(entity);
        } else {
            dialog = new ProcessingDialog(this, R.string.msg_loading);
            dialog.show();
            // The result arrives later through the listener callbacks, not as a return value.
            viewModel.downloadFile(entity);
        }
    }

    private void openFile(MessageEntity entity) {
        // The intent's MIME type is taken from the local file path.
        Intent mimeIntent = MimeHelper.getMimeIntent(this,
                ((FileMessageContent) entity.getContent()).getLocalPath());
        // resolveActivity returns null when no installed app handles the intent. In that case a
        // toast is shown instead of startActivity throwing.
        if (mimeIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mimeIntent);
        } else {
            ToastUtils.showShort(getString(R.string.msg_open_failed));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.unbind();
        }
        disposables.clear();

        // viewModel is checked because the listener can only have been registered if it exists.
        if (viewModel != null) {
            viewModel.unregisterLoaderListener(this);
        }
    }


    @Override
    public void onDownloadContentSuccess(MessageEntity messageEntity) {
        // Only file messages close the dialog and open here; other message types are ignored.
        if (messageEntity.getType() == MessageContent.MESSAGE_TYPE_FILE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            openFile(messageEntity);
        }
    }

    @Override
    public void onDownloadContentFailed(MessageEntity messageEntity) {
        // The dialog closes for any failed message type, but only file failures show a toast.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (messageEntity.getType() == MessageContent.MESSAGE_TYPE_FILE) {
            ToastUtils.showShort(R.string.msg_load_file_failed);
        }
    }
}
