/*
 * A data binding screen in which a SearchProjectViewModel filters jobsites and a SearchListAdapter
 * shows them. getViewModel builds the model through a factory from the user context's jobsite
 * repository and notice coordinator, and registers it with that coordinator. setupView binds the
 * adapter to the model and sends every query change or submit to search, which sets the filter key
 * and refreshes. initData performs the first refresh, and the listener given to the model scrolls
 * the list back to the top.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.SearchView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.adapter.SearchListAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivitySearchProjectBinding;
import com.ixravel.m2service.client.viewModel.SearchProjectViewModel;

/**
 * Searches the local jobsites by title. An empty query shows the jobsites of the list screen;
 * notices keep the shown rows up to date, and a row opens the jobsite's chat.
 */
public class SearchProjectActivity extends BasicActivity<ActivitySearchProjectBinding, SearchProjectViewModel> {

    /**
     * Bound to the view model in setupView and unbound in onDestroy; the null check there covers a
     * destroy that happens before setupView.
     */
    private SearchListAdapter mAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchProjectActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_project;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public SearchProjectViewModel getViewModel() {
        UserContext userContext = AppContext.getInstance().getUserContext();
        // The listener captures this activity's binding and moves the list to its first row when
        // the model calls it.
        SearchProjectViewModel.Listener listener = () -> binding.recyclerView.scrollToPosition(0);
        // ViewModelProviders uses the factory only when it creates a new model; otherwise it
        // returns the existing one for this activity.
        SearchProjectViewModel.SearchProjectViewModelFactory factory = new SearchProjectViewModel.SearchProjectViewModelFactory()
                .jobsiteRepository(userContext.getJobsiteRepository())
                .noticeCoordinator(userContext.getNoticeCoordinator())
                .listener(listener);
        SearchProjectViewModel model = ViewModelProviders.of(this, factory).get(SearchProjectViewModel.class);
        // A view model kept over a rotation still holds the screen before it.
        model.setListener(listener);
        // The view model unregisters itself in onCleared.
        userContext.getNoticeCoordinator().registerListener(model);
        return model;
    }

    @Override
    public void setupView() {
        mAdapter = new SearchListAdapter();
        // A row click opens the chat screen of that project.
        mAdapter.setListener(project -> startActivity(ProjectsChatActivity.createIntent(this, project)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        // Binding happens after the adapter is attached, so the model's data reaches a list that
        // can show it.
        mAdapter.bind(viewModel);

        binding.svSearchView.onActionViewExpanded();
        // Submit and every text change take the same path, so the list is filtered as the user
        // types.
        binding.svSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first refresh runs before any query is entered, with no filter key set.
        viewModel.refreshData();
    }

    private void search(String key) {
        // The key is set before the refresh, so the refresh uses the new filter.
        viewModel.setFilterKey(key);
        viewModel.refreshData();
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            // The adapter is unbound before super.onDestroy runs.
            mAdapter.unbind(viewModel);
        }
        super.onDestroy();
    }
}
