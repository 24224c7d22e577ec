/*
 * Lets the user pick a jobsite and hands it back to the caller. Typing in the search view stores
 * the text as the view model's filter key and reloads its list, which the adapter shows. A tapped
 * row is put into the result Intent with RESULT_OK, and the activity closes. Callers start it with
 * createIntent and read the choice with getResultProject.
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
import com.ixravel.m2service.client.adapter.SelectListAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.databinding.ActivitySelectProjectBinding;
import com.ixravel.m2service.client.viewModel.SelectProjectViewModel;

/**
 * Lets the user pick one of their jobsites, searched by title. The picked project is returned with
 * RESULT_OK; callers read it with getResultProject.
 */
public class SelectProjectActivity extends BasicActivity<ActivitySelectProjectBinding, SelectProjectViewModel> {

    /**
     * Extra key shared by returnProject, which writes the result, and getResultProject, which
     * reads it.
     */
    private static final String RESULT_PROJECT_KEY = "result_project_key";

    private SelectListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, SelectProjectActivity.class);
    }

    /**
     * Pass the Intent of a RESULT_OK result from this activity; any other Intent has no project
     * under this key and yields null.
     */
    public static Project getResultProject(Intent data) {
        return (Project) data.getSerializableExtra(RESULT_PROJECT_KEY);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_project;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model (the layout binds none)
        return BR.viewModel;
    }

    @Override
    public SelectProjectViewModel getViewModel() {
        // The view model is scoped to this activity, so it survives configuration changes. The
        // repository is set again on each call.
        SelectProjectViewModel selectProjectViewModel = ViewModelProviders.of(this).get(SelectProjectViewModel.class);
        selectProjectViewModel.setJobsiteRepository(AppContext.getInstance().getUserContext().getJobsiteRepository());
        return selectProjectViewModel;
    }

    @Override
    public void setupView() {
        adapter = new SelectListAdapter();
        adapter.setListener(this::returnProject);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Binding hooks the adapter to the view model's items, so the later refreshData calls
        // reach the list.
        adapter.bind(viewModel);

        binding.svSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the search view's default handling; filtering
                // already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The key is set before refreshData so that the reload uses the new text.
                viewModel.setFilterKey(newText);
                viewModel.refreshData();
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // First load, which uses an empty filter.
        viewModel.refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when setupView never ran, and then there is nothing to unbind.
        if (adapter != null) {
            adapter.unbind(viewModel);
        }
    }

    private void returnProject(Project project) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_PROJECT_KEY, project);
        setResult(RESULT_OK, intent);
        finish();
    }
}
