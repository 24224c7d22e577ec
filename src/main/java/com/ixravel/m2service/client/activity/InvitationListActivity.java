/*
 * Shows the user's invitations in a list, keeps that list in step with the server and with pushed
 * notices, and lets the user accept an invitation they received or resend one they sent.
 * initParameters wires the view model to the current user's invitation DAO and the service. The
 * list is fetched on load and on every resume, then merged with rows already shown. EventBus
 * registration in onCreate is paired with unregistration in onDestroy. Every Rx subscription goes
 * into one CompositeDisposable that onDestroy clears.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.adapter.InvitationRecyclerViewAdapter;
import com.ixravel.m2service.client.base.BaseRecyclerViewActivity;
import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.entity.InvitationEntity;
import com.ixravel.m2service.client.eventbus.notice.InvitationNoticeEvent;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.viewModel.InvitationListViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

public class InvitationListActivity extends BaseRecyclerViewActivity<Invitation> {

    /**
     * Collects every subscription this screen starts, so onDestroy can cancel all pending requests
     * at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private InvitationListViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, InvitationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getInstance().registerEventBus(this);
        // viewModel must already be set at this point, so initParameters has to have run inside
        // super.onCreate.
        markAsRead();
    }

    @Override
    protected void onDestroy() {
        // Cancelling pending requests first stops their callbacks from touching the adapter or
        // dialogs of a destroyed screen.
        disposables.clear();
        AppContext.getInstance().unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        // ViewModelProviders returns the same view model across configuration changes, but the DAO
        // and service are set again on each call.
        viewModel = ViewModelProviders.of(this).get(InvitationListViewModel.class);
        UserContext userContext = AppContext.getInstance().getUserContext();
        viewModel.setInvitationDao(userContext.getServicexDatabase().invitationDao());
        viewModel.setProService(AppContext.getInstance().getProService());
    }

    @Override
    protected RecyclerViewAdapter<Invitation> createAdapter() {
        InvitationRecyclerViewAdapter adapter = new InvitationRecyclerViewAdapter();
        adapter.setAcceptOrResendClickListener(new InvitationRecyclerViewAdapter.IOnAcceptOrResendClickListener() {

            @Override
            public void onAcceptOrResend(int position, Invitation invitation) {
                // Compares the inviter's id with the logged-in user's id. For example, inviter 7
                // and user 7 means the user sent it, so the button resends; any other user
                // accepts.
                boolean isSender = invitation.getInviterUserId() == AppContext.getInstance().getUser().getId();
                if (isSender) {
                    resendInvite(invitation);
                } else {
                    acceptInvitation(invitation);
                }
            }
        });
        return adapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // super is still called so the base class can handle items this method ignores.
            startActivity(new Intent(this, SearchContactActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData() {
        getMyInvitee();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows changes made on other screens, such as an invite sent
        // from SearchContactActivity.
        getMyInvitee();
    }

    private void acceptInvitation(Invitation invitation) {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_accepting_invitation);
        dialog.show();
        // The server accept must succeed before the local entity is updated with true. The row is
        // redrawn only after both steps. doOnError reports the failure, and the empty error
        // consumer keeps Rx from raising an unhandled error. doFinally dismisses the dialog on
        // success and on failure.
        Disposable disposable = viewModel.remoteAcceptInvitation(invitation)
                .andThen(viewModel.updateInvitationEntity(invitation, true))
                .doOnError(throwable -> DialogUtils.showMessageDialog(this, R.string.msg_invite_failed))
                .doFinally(() -> dialog.dismiss())
                .subscribe(() -> adapter.update(invitation), throwable -> {});
        disposables.add(disposable);
    }

    private void resendInvite(Invitation invitation) {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_inviting);
        dialog.show();
        // The server returns a new Invitation. It is saved locally with false and then passed on
        // unchanged as the Single's value.
        Disposable disposable = viewModel.resendInvitation(invitation)
                .flatMap(resent -> viewModel.updateInvitationEntity(resent, false).andThen(Single.just(resent)))
                .subscribe(resent -> {
                    // The resent copy is marked read before it replaces the row.
                    resent.setRead(true);
                    // The row is looked up again, since the list may have changed while the
                    // request was pending.
                    int index = adapter.getData().indexOf(invitation);
                    if (index >= 0) {
                        modifyAdapterItem(resent, index);
                    }
                    dialog.dismiss();
                    DialogUtils.showMessageDialog(this, R.string.msg_invite_succeed);
                }, throwable -> {
                    dialog.dismiss();
                    // HTTP errors go to the shared handler; any other error gets the generic
                    // failure dialog.
                    if (throwable instanceof HttpException) {
                        HttpResponseErrorUtil.handleHttpException((HttpException) throwable, this);
                    } else {
                        DialogUtils.showMessageDialog(this, R.string.msg_invite_failed);
                    }
                });
        disposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvitationNoticeEvent(InvitationNoticeEvent event) {
        List<Invitation> invitations = event.getNoticeObject();
        String operationType = event.getOperationType();
        // Create and Update both upsert the rows and Delete removes them; any other operation type
        // is ignored.
        switch (operationType) {
            case "Create":
            case "Update":
                adapter.insertOrUpdateAll(invitations);
                // New or changed invitations are marked read again while the list is open, and the
                // view scrolls to the top where they appear.
                markAsRead();
                recyclerView.scrollToPosition(0);
                break;
            case "Delete":
                adapter.deleteAll(invitations);
                break;
        }
    }

    private void markAsRead() {
        // Load errors are swallowed, so nothing is marked and no result is set.
        Disposable disposable = viewModel.loadAllInvitationEntitys()
                .subscribe(this::doMarkAsRead, throwable -> {});
        disposables.add(disposable);
    }

    private void doMarkAsRead(List<InvitationEntity> entitys) {
        // A null or empty list sends no request and leaves the activity result unset.
        if (entitys == null || entitys.size() == 0) {
            return;
        }
        Disposable disposable = viewModel.markAsRead(entitys)
                .doOnError(throwable -> {
                    if (throwable instanceof HttpException) {
                        LogUtils.d("markAsRead onFailed:" + ((HttpException) throwable).getMessage());
                    }
                })
                .subscribe(() -> setResult(RESULT_OK), throwable -> {});
        disposables.add(disposable);
    }

    private void getMyInvitee() {
        Disposable disposable = viewModel.getMyInvitee()
                .subscribe(invitations -> {
                    // Every fetched invitation counts as read because it is now on screen.
                    for (Invitation invitation : invitations) {
                        invitation.setRead(true);
                    }
                    // The set drops duplicates by Invitation equality. Fetched items go in
                    // first, and addAll never replaces an equal element, so the fresh copy wins
                    // over the adapter's. Fetched rows keep the server order, followed by rows
                    // only the adapter holds.
                    Set<Invitation> set = new LinkedHashSet<>(invitations);
                    // Example: fetched [A, B] and adapter [C, A'] where A equals A' give [A, B,
                    // C], with the fetched A kept.
                    if (adapter.getItemCount() > 0) {
                        set.addAll(adapter.getData());
                    }
                    adapter.setData(new ArrayList<>(set));
                }, throwable -> {});
        disposables.add(disposable);
    }

    private void modifyAdapterItem(Invitation invitation, int position) {
        // Writes into the list that getData returns, then redraws only that row instead of
        // resetting all data.
        adapter.getData().set(position, invitation);
        adapter.notifyItemChanged(position);
    }
}
