/*
 * Shows server search results for a submitted text in the base recycler view screen, and lets each
 * row either invite that user or open the contact information screen. initParameters fetches the
 * service, and onCreate wires the SearchView so that a submit stores the keyword and calls
 * loadData. loadData reports the start to the base class and passes the results to onDataLoaded or
 * a failure to onLoadDataFailed. Typing without submitting starts no search. The search and invite
 * requests share one CompositeDisposable, which onDestroy clears before the base class tears down.
 */
package com.ixravel.m2service.client.activity;

import android.os.Bundle;
import android.widget.SearchView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.InviteContactRecyclerViewAdapter;
import com.ixravel.m2service.client.base.BaseRecyclerViewActivity;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.DialogUtils;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Finds users on the server by the submitted text. A user who is not yet a contact gets an invite
 * button; the row of a stored contact opens the contact information screen.
 */
public class SearchContactActivity extends BaseRecyclerViewActivity<ContactEntity> {

    private ProService proService;
    /**
     * An empty keyword makes any loadData call before the first submit return early.
     */
    private String keyword = "";
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initParameters() {
        super.initParameters();
        // loadData and inviteContact both use proService, so it has to be set before either of
        // them runs.
        proService = AppContext.getInstance().getProService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Pending searches and invites are disposed, so their callbacks do not touch the screen
        // after it is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected RecyclerViewAdapter<ContactEntity> createAdapter() {
        InviteContactRecyclerViewAdapter adapter = new InviteContactRecyclerViewAdapter();
        // The invite button reaches the menu listener, a row without it the item listener.
        adapter.setMenuClickListener((v, index, contact, holder) -> inviteContact(contact));
        adapter.setListener((index, contact, holder) ->
                startActivity(ContactInformationActivity.createIntent(this, contact.getUserId())));
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_contact;
    }

    private void initView() {
        SearchView searchView = findViewById(R.id.svSearchView);
        // Opens the search view expanded, so the text field is shown at once.
        searchView.onActionViewExpanded();
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The raw query is stored and loadData trims it; submitting the same text again
                // reloads the results.
                keyword = query;
                loadData();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes are consumed without starting a search; only a submit searches.
                return true;
            }
        });
    }

    /**
     * Nothing is searched before a text is submitted.
     */
    @Override
    protected void loadData() {
        // isTrimEmpty also catches null and whitespace-only text, so a submitted "   " sends no
        // request.
        if (StringUtils.isTrimEmpty(keyword)) {
            return;
        }
        onStartToLoadData();
        // The keyword is trimmed before sending, so " abc " is searched as "abc".
        Disposable disposable = proService.searchContact(keyword.trim())
                .subscribe(this::onDataLoaded, throwable -> onLoadDataFailed());
        disposables.add(disposable);
    }

    /**
     * Invites the user into the contact's company, as the contact information screen does.
     */
    private void inviteContact(ContactEntity contact) {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_inviting);
        dialog.show();
        // The dialog is dismissed separately in each callback before any message dialog is shown.
        Disposable disposable = proService.inviteContact(contact.getUser().getCorpId(), contact.getUserId())
                .subscribe(invitation -> {
                    dialog.dismiss();
                    DialogUtils.showMessageDialog(this, R.string.msg_invite_succeed);
                }, throwable -> {
                    dialog.dismiss();
                    // HTTP errors go to the shared handler, and any other error shows the generic
                    // invite failure message.
                    if (throwable instanceof HttpException) {
                        HttpResponseErrorUtil.handleHttpException((HttpException) throwable, this);
                    } else {
                        DialogUtils.showMessageDialog(this, R.string.msg_invite_failed);
                    }
                });
        disposables.add(disposable);
    }
}
