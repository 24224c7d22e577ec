package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.ContactJobsiteListAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.databinding.ActivityContactInformationBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.viewModel.ContactInformationViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Shows one user: details, the jobsites shared with them, and the actions that fit: invite a user
 * who is not a contact; for a contact, start a new jobsite with them, write an e-mail or delete
 * the contact.
 */
public class ContactInformationActivity extends BasicActivity<ActivityContactInformationBinding, ContactInformationViewModel> {

    private static final String USER_ID_KEY = "user_id_key";

    private ContactJobsiteListAdapter mAdapter;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public static Intent createIntent(Context context, int userId) {
        Intent intent = new Intent(context, ContactInformationActivity.class);
        intent.putExtra(USER_ID_KEY, userId);
        return intent;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_contact_information;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public ContactInformationViewModel getViewModel() {
        return ViewModelProviders.of(this).get(ContactInformationViewModel.class);
    }

    @Override
    public void setupView() {
        mAdapter = new ContactJobsiteListAdapter();
        mAdapter.setListener(project -> startActivity(ProjectsChatActivity.createIntent(this, project)));
        binding.rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRecycler.setAdapter(mAdapter);

        binding.btnInvite.setOnClickListener(v -> inviteContact());
        binding.btnMessage.setOnClickListener(v -> showCreateJobsiteDialog());
        binding.tvEmail.setOnClickListener(v -> sendEmail());
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setUserId(getIntent().getIntExtra(USER_ID_KEY, 0));
        viewModel.setCoordinator(AppContext.getInstance().getUserContext().getNoticeCoordinator());
        mAdapter.bind(viewModel);
        viewModel.getEntityLD().observe(this, this::showContact);
        viewModel.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null && viewModel != null) {
            mAdapter.unbind(viewModel);
        }
        mDisposables.clear();
    }

    private void showContact(ContactEntity contact) {
        User user = contact.getUser();
        GlideApp.with(binding.ivIcon)
                .load(user.getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(binding.ivIcon);
        binding.tvName.setText(user.getFullName());
        binding.tvServiceXId.setText(user.getLoginAccount());
        binding.tvEmail.setText(user.getEmail());
        binding.tvPhone.setText(user.getPhone());

        binding.btnInvite.setVisibility(viewModel.isNeedInvite() ? View.VISIBLE : View.GONE);
        binding.btnMessage.setVisibility(viewModel.isMyContact() ? View.VISIBLE : View.GONE);
        // The delete item is shown for a contact only.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (viewModel.isMyContact()) {
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            DialogUtils.showConfirmDialog(this, R.string.msg_confirm_delete_contact, (dialog, which) -> deleteContact());
        }
        return super.onOptionsItemSelected(item);
    }

    private void inviteContact() {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_inviting);
        dialog.show();
        Disposable disposable = viewModel.inviteContact()
                .subscribe(invitation -> {
                    dialog.dismiss();
                    DialogUtils.showMessageDialog(this, R.string.msg_invite_succeed);
                }, throwable -> {
                    dialog.dismiss();
                    if (throwable instanceof HttpException) {
                        HttpResponseErrorUtil.handleHttpException((HttpException) throwable, this);
                    } else {
                        DialogUtils.showMessageDialog(this, R.string.msg_invite_failed);
                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * Without an e-mail address there is nothing to open.
     */
    private void sendEmail() {
        Intent intent = viewModel.getSendEmailIntent();
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showCreateJobsiteDialog() {
        DialogUtils.showEditDialog(this, getString(R.string.text_project_name),
                (dialog, which, edit) -> createJobsite(edit.getText().toString().trim()));
    }

    /**
     * Creates a jobsite with this contact as its member, shows it among the shared jobsites and
     * opens its chat.
     */
    private void createJobsite(String projectName) {
        if (StringUtils.isEmpty(projectName)) {
            return;
        }
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_creating);
        dialog.show();
        Disposable disposable = viewModel.createJobsite(projectName)
                .subscribe(project -> {
                    dialog.dismiss();
                    viewModel.refreshAdapterData();
                    startActivity(ProjectsChatActivity.createIntent(this, project));
                }, e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, this);
                });
        mDisposables.add(disposable);
    }

    /**
     * On success the contact is gone from the list and the screen closes.
     */
    private void deleteContact() {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_deleting);
        dialog.show();
        Disposable disposable = viewModel.deleteContact()
                .subscribe(() -> {
                    dialog.dismiss();
                    finish();
                }, e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, this);
                });
        mDisposables.add(disposable);
    }
}
