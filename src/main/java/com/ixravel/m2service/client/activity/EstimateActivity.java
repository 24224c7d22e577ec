/*
 * Works in two modes chosen by a boolean extra. In normal mode a tap opens the estimate, the
 * toolbar offers add, and each row has a popup menu. In choose mode the add item and the row menus
 * are hidden, and a tap returns the estimate. In initData the view model gets its repository,
 * listener and notice coordinator from the user context, then loads the estimates, which are
 * merged into the view model's sorted items that the adapter shows. Edit results and deletes
 * update the same sorted items, and onDestroy drops every pending subscription.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.UserContext;
import com.ixravel.m2service.client.adapter.EstimateListAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityEstimateBinding;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.utils.DividerItemDecorationUtils;
import com.ixravel.m2service.client.utils.SortedListUtil;
import com.ixravel.m2service.client.viewModel.EstimateListViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Lists the user's estimates, newest first, from the local database; estimate notices keep the
 * list current. A row opens the estimate in EditEstimateActivity and its menu duplicates or
 * deletes it. Started for choosing, the rows show no menu and a tap hands the estimate back to
 * the caller, read with getEstimateFromData.
 */
public class EstimateActivity extends BasicActivity<ActivityEstimateBinding, EstimateListViewModel>
        implements EstimateListViewModel.Listener, EstimateListAdapter.MyListener {

    private static final String CHOOSE_KEY = "choose";
    private static final String ESTIMATE_KEY = "estimate";
    /**
     * Used both for adding and for opening an estimate; onActivityResult handles the two results
     * the same way.
     */
    private static final int REQUEST_EDIT_ESTIMATE = 1;

    private CompositeDisposable disposables = new CompositeDisposable();
    private EstimateListAdapter adapter;
    /**
     * Set from the intent in setupView; it decides the row type, the tap behaviour and whether the
     * add item is inflated.
     */
    private boolean isChoose;

    public static Intent createIntent(Context context) {
        // Normal mode: a tap opens the estimate for editing.
        return createIntent(context, false);
    }

    /**
     * With isChoose true a tapped estimate is returned with RESULT_OK instead of being opened.
     */
    public static Intent createIntent(Context context, boolean isChoose) {
        Intent intent = new Intent(context, EstimateActivity.class);
        intent.putExtra(CHOOSE_KEY, isChoose);
        return intent;
    }

    public static EstimateEntity getEstimateFromData(Intent data) {
        // Returns null if the result has no estimate extra.
        return (EstimateEntity) data.getSerializableExtra(ESTIMATE_KEY);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_estimate;
    }

    @Override
    public EstimateListViewModel getViewModel() {
        return ViewModelProviders.of(this).get(EstimateListViewModel.class);
    }

    // binding variable id of the view model
    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public void setupView() {
        super.setupView();
        // A missing extra means normal mode.
        isChoose = getIntent().getBooleanExtra(CHOOSE_KEY, false);
        adapter = new EstimateListAdapter();
        // Type 0 shows the row menu; choosing hides it.
        adapter.setType(isChoose ? 1 : 0);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(DividerItemDecorationUtils.createVerticalItemDecoration(this));
        binding.recyclerView.setAdapter(adapter);
        // bind links the adapter to the view model's items; onDestroy undoes it.
        adapter.bind(viewModel);
    }

    @Override
    public void initData() {
        super.initData();
        UserContext userContext = AppContext.getInstance().getUserContext();
        // The repository, the listener and the coordinator are all set before loadEstimates is
        // called below.
        viewModel.setEstimateRepository(userContext.getEstimateRepository());
        viewModel.setListener(this);
        viewModel.setCoordinator(userContext.getNoticeCoordinator());

        // Loaded estimates are merged into the view model's sorted items through its callback. A
        // load error is only logged, and the list stays as it was.
        Disposable disposable = viewModel.loadEstimates()
                .subscribe(estimates -> SortedListUtil.addOrUpdateAll(estimates, viewModel.getItems(), viewModel.getCallback()),
                        throwable -> LogUtils.d(throwable));
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending loads and requests are disposed first; then the adapter is unbound and the
        // listener cleared, so the view model no longer calls into this activity.
        disposables.clear();
        if (adapter != null && viewModel != null) {
            adapter.unbind(viewModel);
            viewModel.setListener(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In choose mode no add item is inflated, so onOptionsItemSelected never sees menu_add.
        if (!isChoose) {
            getMenuInflater().inflate(R.menu.menu_add, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // Uses the same request code as opening an existing estimate, so a new estimate and an
            // edited one come back through the same path.
            startActivityForResult(EditEstimateActivity.createIntent(this), REQUEST_EDIT_ESTIMATE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit returns no RESULT_OK and is ignored.
        if (requestCode == REQUEST_EDIT_ESTIMATE && resultCode == Activity.RESULT_OK) {
            EstimateEntity estimate = EditEstimateActivity.getEstimateFromData(data);
            // The returned estimate goes into the sorted items through the view model's callback,
            // which keeps the list ordered.
            SortedListUtil.addOrUpdate(estimate, viewModel.getItems(), viewModel.getCallback());
        }
    }

    @Override
    public void onItemClick(EstimateEntity estimate) {
        // Choose mode hands the tapped estimate back; normal mode opens it with the same request
        // code as add.
        if (isChoose) {
            Intent intent = new Intent();
            intent.putExtra(ESTIMATE_KEY, estimate);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            startActivityForResult(EditEstimateActivity.createIntent(this, estimate), REQUEST_EDIT_ESTIMATE);
        }
    }

    @Override
    public void onMenuClick(View view, EstimateEntity estimate) {
        // The popup is anchored to the row's menu view that the adapter passes in.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_estimate);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.duplicate) {
                duplicateEstimate(estimate);
            } else if (item.getItemId() == R.id.delete) {
                deleteEstimate(estimate);
            }
            // Returning true marks every item click as handled, not just duplicate and delete.
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void onScrollToTop() {
        // Position 0 holds the newest estimate; duplicateEstimate also uses this as its success
        // callback.
        binding.recyclerView.scrollToPosition(0);
    }

    /**
     * The view model adds the copy to the list; the newest estimate sorts first.
     */
    private void duplicateEstimate(EstimateEntity estimate) {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_creating);
        dialog.show();
        // The copy is not added here: success only scrolls to the top, and on error the list is
        // left unchanged.
        Disposable disposable = viewModel.duplicateEstimate(estimate)
                .doFinally(dialog::dismiss)
                .subscribe(this::onScrollToTop,
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    private void deleteEstimate(EstimateEntity estimate) {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_deleting);
        dialog.show();
        // The index the view model emits is ignored, and the estimate itself is passed to remove;
        // on error it stays in the list.
        Disposable disposable = viewModel.deleteEstimateSingle(estimate)
                .doFinally(dialog::dismiss)
                .subscribe(index -> SortedListUtil.remove(estimate, viewModel.getItems()),
                        throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }
}
