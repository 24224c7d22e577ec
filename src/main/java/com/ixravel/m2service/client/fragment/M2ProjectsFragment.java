/*
 * Lists the user's M2 projects page by page and lets each one be opened in a web viewer or as a
 * PDF; afterwards the project can be shared as a message into a chosen chat project. The fields
 * itemClickModel and isOpenPdf carry the state through that flow. A menu click or a search result
 * sets the model. An OK return from the viewer or the PDF screen sets the flag and opens project
 * selection. The selected project then triggers the send, which reads both fields. Paging, loading
 * state and the adapter come from the base refresh fragment through loadData, createAdapter and
 * the onDataLoaded and onLoadDataFailed hooks.
 */
package com.ixravel.m2service.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.activity.MyM2ProjectsActivity;
import com.ixravel.m2service.client.activity.PdfActivity;
import com.ixravel.m2service.client.activity.SelectProjectActivity;
import com.ixravel.m2service.client.activity.WebViewActivity;
import com.ixravel.m2service.client.adapter.M2ProjectAdapter;
import com.ixravel.m2service.client.analytics.Analytics;
import com.ixravel.m2service.client.businessObject.M2Project;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.viewModel.M2ProjectsViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.fragment.BaseRefreshRecyclerViewFragment;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class M2ProjectsFragment extends BaseRefreshRecyclerViewFragment<M2Project> {

    private static final int REQUEST_SELECT_PROJECT = 3;
    private static final int REQUEST_OPEN_PDF = 1;
    private static final int REQUEST_OPEN_VIEW = 2;
    private static final int REQUEST_SEARCH_PROJECT = 11;

    private M2ProjectsViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by a menu click or by a search result, and read later when the message is sent; it
     * therefore has to survive a round trip through two other activities.
     */
    private M2Project itemClickModel; // keep the current clicked object
    private boolean isOpenPdf = false;// isOpenPdf is true if clicked PDF menu, otherwise isOpenPDF is false.

    public static M2ProjectsFragment newInstance() {
        return new M2ProjectsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(M2ProjectsViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        ImageView imgSearch = v.findViewById(R.id.img_search);
        // The search screen returns a model and a PDF flag, which lead straight to project
        // selection.
        imgSearch.setOnClickListener(view -> startActivityForResult(MyM2ProjectsActivity.createIntent(getActivity()), REQUEST_SEARCH_PROJECT));
    }

    @Override
    protected RecyclerViewAdapter<M2Project> createAdapter() {
        M2ProjectAdapter adapter = new M2ProjectAdapter();
        adapter.setMenuClickListener((view, position, model, holder) -> {
            // The model is recorded before either action runs, so the send step after the activity
            // returns knows which project was opened.
            itemClickModel = model;
            switch (view.getId()) {
                case R.id.tvM2ProjectViewer:
                    openViewer(model);
                    break;
                case R.id.tvM2ProjectPDF:
                    openM2Project(model);
                    break;
                default:
                    break;
            }
        });
        return adapter;
    }

    @Override
    protected void loadData() {
        // Loads the base class's current pageIndex with the default keyword; any error goes to
        // onLoadDataFailed and is not shown here.
        getMyM2Project("", pageIndex);
    }

    private void getMyM2Project(String keyWord, int page) {
        onStartToLoadData();
        Disposable disposable = viewModel.getMyM2Projects(keyWord, page).subscribe(this::onDataLoaded, e -> onLoadDataFailed());
        disposables.add(disposable);
    }

    private void openM2Project(M2Project model){
        // Reuses a PDF that is already on disk at the model's path; otherwise it downloads the
        // file first.
        if(FileUtils.isFileExists(model.getPdfPath())){
            openPdf(model);
        }else {
            getM2ProjectPdf(model);
        }
    }

    private void openPdf(M2Project model){
        startActivityForResult(PdfActivity.createIntent(getContext(),model.getPdfPath(),model.getName()),REQUEST_OPEN_PDF);
    }

    private void openViewer(M2Project model){
        // Stores the fetched viewer URL on the model before opening it. Failures are only logged,
        // so the user sees no message.
        Disposable disposable = viewModel.getM2ProjectViewerUrl(model).subscribe(
                result -> {
                    model.setViewUrl(result);
                    startWebView(result,model.getName());
                }, e -> LogUtils.e(e));
        disposables.add(disposable);
    }

    private void startWebView(String url,String title){
        startActivityForResult(WebViewActivity.createIntent(getContext(),url,title,true),REQUEST_OPEN_VIEW);
    }

    private void getM2ProjectPdf(M2Project model){
        ProcessingDialog processingDialog = new ProcessingDialog(getActivity(), R.string.msg_loading);
        processingDialog.show();
        Disposable disposable = viewModel.getM2ProjectPdf(model).subscribe(
                result -> {
                    processingDialog.dismiss();
                    // A false result closes the dialog without opening anything.
                    if(result){
                        openPdf(model);
                    }
                },e->{
                    processingDialog.dismiss();
                    LogUtils.e(e);
                });
        disposables.add(disposable);
    }

    private void startSelectProject(){
        startActivityForResult(SelectProjectActivity.createIntent(getContext()),REQUEST_SELECT_PROJECT);
    }

    private void sendM2ProjectMessage(Project project){
        // Sends the message using the model and PDF flag left by the most recent click or search
        // result.
        Disposable disposable = viewModel.sendM2ProjectMessage(itemClickModel,isOpenPdf,project).subscribe(this::sendSuccess,e->sendFail());
        disposables.add(disposable);
    }

    private void sendSuccess(MessageEntity messageEntity){
        Analytics.logEvent("Send_Message", "Type", messageEntity.getTypeName());
        ToastUtils.showShort(getString(R.string.msg_sent_successfully));
    }

    private void sendFail(){
        ToastUtils.showShort(getString(R.string.msg_sent_fail));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_m2_projects;
    }

    @Override
    public int getTitle() {
        return R.string.fragment_m2_projects;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are dropped, so closing the viewer or PDF screen without
        // confirming does not prompt for a project.
        if(Activity.RESULT_OK != resultCode) return;
        switch (requestCode){
            case REQUEST_SELECT_PROJECT:
                // A missing selection in the result sends nothing.
                Project selectProject = SelectProjectActivity.getResultProject(data);
                if(selectProject != null){
                    sendM2ProjectMessage(selectProject);
                }
                break;
            case REQUEST_SEARCH_PROJECT:
                isOpenPdf = MyM2ProjectsActivity.isOpenPdf(data);
                itemClickModel = MyM2ProjectsActivity.getResultModel(data);
                startSelectProject();
                break;
            case REQUEST_OPEN_VIEW:
                // The viewer and the PDF screen differ only in the flag they set before the same
                // project selection step.
                isOpenPdf = false;
                startSelectProject();
                break;
            case REQUEST_OPEN_PDF:
                isOpenPdf = true;
                startSelectProject();
                break;
            default:
                break;
        }
    }
}
