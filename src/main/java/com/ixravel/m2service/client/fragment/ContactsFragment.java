/*
 * Contacts screen: FragmentContactAdapter is bound to ContactViewModel, and this fragment receives
 * the header clicks and the contact row clicks. Search, invitations and contact rows open
 * activities. The SMS and e-mail rows first fetch an invite link and then open the matching app.
 * The invitations row takes its unread flag from the host activity's MainActivityViewModel, which
 * is asked to reload after the invitation list returns RESULT_OK. initData uses the adapter that
 * setupView creates, so it depends on setupView having run first. Pending link requests are held
 * in a CompositeDisposable that onDestroy clears, along with unbinding the adapter.
 */
package com.ixravel.m2service.client.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.activity.ContactInformationActivity;
import com.ixravel.m2service.client.activity.InvitationListActivity;
import com.ixravel.m2service.client.activity.SearchContactActivity;
import com.ixravel.m2service.client.adapter.FragmentContactAdapter;
import com.ixravel.m2service.client.base.BasicFragment;
import com.ixravel.m2service.client.databinding.FragmentContactBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.utils.ContactSendInvitationUtils;
import com.ixravel.m2service.client.viewModel.ContactViewModel;
import com.ixravel.m2service.client.viewModel.MainActivityViewModel;
import com.ixravel.m2service.client.viewholder.ContactViewHolder;
import com.ixravel.m2service.client.widget.ContactLetterItemDecoration;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Contact list screen: a header with search, invitations and the invite-by-e-mail / text rows,
 * followed by the contacts of the shared repository grouped by letter.
 */
public class ContactsFragment extends BasicFragment<FragmentContactBinding, ContactViewModel>
        implements FragmentContactAdapter.IHeaderContactClickCallback, ContactViewHolder.IContactItemClickCallback {

    /**
     * The invitation list returns RESULT_OK once it has marked the invitations as read.
     */
    private static final int REQUEST_INVITATIONS = 1;

    /**
     * Created in setupView, so it is null until then.
     */
    private FragmentContactAdapter mAdapter;
    /**
     * Activity-scoped, so it is the same instance the host activity uses; it is set in initData
     * and used again in onActivityResult.
     */
    private MainActivityViewModel mainViewModel;
    /**
     * Holds the in-flight invite-link requests, so onDestroy can drop them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Override
    public ContactViewModel getViewModel() {
        // Scoped to this fragment, so the contact data lives as long as the fragment does.
        return ViewModelProviders.of(this).get(ContactViewModel.class);
    }

    @Override
    public void setupView() {
        mAdapter = new FragmentContactAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds the letter-group decoration to the contact list.
        binding.recyclerView.addItemDecoration(new ContactLetterItemDecoration(getActivity()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // This fragment is passed as both the header callback and the contact item callback.
        mAdapter.bind(viewModel, this, this);

        // The header's invitations row shows the same unread flag as the Contacts tab of the
        // host activity.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainActivityViewModel.class);
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and no update reaches an adapter whose view is gone.
        mainViewModel.getHasInvitationUnread().observe(getViewLifecycleOwner(), hasUnread -> mAdapter.setHasUnread(hasUnread));
    }

    @Override
    public void onDestroy() {
        // Disposes any pending link request, so its callbacks do not start an activity or touch
        // the dialog after destruction; clear leaves the container reusable.
        disposables.clear();
        // onDestroy can run without setupView having created the adapter.
        if (mAdapter != null) {
            mAdapter.unbind(viewModel);
        }
        super.onDestroy();
    }

    @Override
    public void onInvitationsClick() {
        // Started for a result so that onActivityResult can match REQUEST_INVITATIONS.
        startActivityForResult(InvitationListActivity.createIntent(getActivity()), REQUEST_INVITATIONS);
    }

    @Override
    public void onSearchClick() {
        startActivity(new Intent(getActivity(), SearchContactActivity.class));
    }

    @Override
    public void onSendSms() {
        sendInvitation(false);
    }

    @Override
    public void onSendEmail() {
        sendInvitation(true);
    }

    @Override
    public void onItemClick(ContactEntity contact) {
        // Only the user id is passed; the details screen loads everything else itself.
        startActivity(ContactInformationActivity.createIntent(getActivity(), contact.getUserId()));
    }

    /**
     * Asks the server for a new invitation link and opens the mail or messaging app with the
     * invitation text. The recipient is left for the user to fill in.
     */
    private void sendInvitation(boolean isEmail) {
        ProcessingDialog dialog = new ProcessingDialog(getActivity(), R.string.msg_loading);
        // Shown before the request starts and dismissed in both the success and error branches.
        dialog.show();
        Disposable disposable = viewModel.getInviteLink().subscribe(
                link -> {
                    dialog.dismiss();
                    // An empty recipient is passed, so the user picks who receives the link in the
                    // opened app.
                    startActivity(isEmail
                            ? ContactSendInvitationUtils.getSendEmailIntent("", link)
                            : ContactSendInvitationUtils.getSendSmsIntent("", link));
                },
                e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, getActivity());
                });
        // Tracked so that onDestroy can cancel it.
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The invitations were marked as read, so the unread flag is read again from the database.
        if (requestCode == REQUEST_INVITATIONS && resultCode == Activity.RESULT_OK) {
            // Reloads the flag that the observer in initData forwards to the adapter.
            mainViewModel.LoadInvitationUnreadCount();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_contact;
    }

    @Override
    public int getTitle() {
        return R.string.fragment_contacts;
    }

    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }
}
