/*
 * Lists the user's M2 projects page by page with a name search, and lets the user open a project
 * either as a PDF or in a web viewer. The search text kept in projectName and the base class's
 * pageIndex drive each getMyM2Projects call of 20 items. The tapped item is kept in
 * itemClickModel. When the PDF or viewer screen returns RESULT_OK, this screen passes that item
 * and the mode used back to its caller, which reads them with getResultModel and isOpenPdf. A PDF
 * is downloaded to the project's pdf path only when no file exists there yet.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.M2ProjectAdapter;
import com.ixravel.m2service.client.base.BaseRefreshRecyclerViewActivity;
import com.ixravel.m2service.client.businessObject.M2Project;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.widget.LoadingBar;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyM2ProjectsActivity extends BaseRefreshRecyclerViewActivity<M2Project> {

    /**
     * Empty query used at start and again whenever the search box is cleared.
     */
    private static final String DEFAULT_TEXT = "";

    /**
     * Public request codes for the PDF and viewer screens; onActivityResult maps the first to
     * isOpenPdf true and the second to false.
     */
    public static final int REQUEST_OPEN_PDF = 0x01;
    public static final int REQUEST_OPEN_VIEW = 0x02;
    private static final String RESULT_MODEL_KEY = "result_model_key";
    private static final String RESULT_IS_OPEN_PDF_KEY = "result_is_open_pdf_key";
    private ProService proService;
    private String projectName = DEFAULT_TEXT;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set in the menu listener before either action starts, so it still names the chosen project
     * when the child screen returns and setResult packs it.
     */
    private M2Project itemClickModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyM2ProjectsActivity.class);
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        proService = AppContext.getInstance().getProService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected RecyclerViewAdapter<M2Project> createAdapter() {
        M2ProjectAdapter adapter = new M2ProjectAdapter();
        adapter.setMenuClickListener((v, position, itemClickModel, holder) -> {
            this.itemClickModel = itemClickModel;
            switch (v.getId()) {
                case R.id.tvM2ProjectPDF:
                    // PDF
                    openM2Project(itemClickModel);
                    break;
                case R.id.tvM2ProjectViewer:
                    // Viewer
                    openViewer(itemClickModel);
                    break;
            }
        });
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_m2_projects;
    }

    @Override
    protected void loadData() {
        getMyM2Project(projectName, pageIndex);
    }

    private void initView() {
        SearchView searchView = findViewById(R.id.svSearchView);
        // Expanding shows the search box immediately; clearFocus afterwards drops the focus that
        // the expansion takes.
        searchView.onActionViewExpanded();
        searchView.setSubmitButtonEnabled(true);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                searchItems(newText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does not search. Only clearing the box reloads the unfiltered list;
                // a new query waits for submit.
                if (StringUtils.isEmpty(newText)) {
                    searchItems(DEFAULT_TEXT);
                }
                return true;
            }
        });
    }

    private void searchItems(String projectName) {
        // A new query restarts paging from page 1 and scrolls to the top before loading, so old
        // pages are not mixed with the new results.
        pageIndex = 1;
        this.projectName = projectName;
        recyclerView.scrollToPosition(0);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    private void getMyM2Project(String projectName, int pageIndex) {
        ProService proService = AppContext.getInstance().getProService();
        onStartToLoadData();
        // Page size is fixed at 20. The loading bar is set to Complete whether the load succeeds,
        // fails or is disposed.
        Disposable disposable = proService.getMyM2Projects(projectName, pageIndex, 20)
            .doFinally(() -> loadingBar.setState(LoadingBar.State.Complete))
            .subscribe(this::onDataLoaded, throwable -> onLoadDataFailed());
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return closes this screen; backing out of the PDF or viewer leaves the
        // list open.
        if (RESULT_OK != resultCode) return;
        switch(requestCode) {
            case REQUEST_OPEN_PDF:
                setResult(true);
                finish();
                break;
            case REQUEST_OPEN_VIEW:
                setResult(false);
                finish();
                break;
        }
    }

    /**
     * Static helpers for the caller's onActivityResult; with null data they return null and false.
     */
    public static M2Project getResultModel(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableExtra(RESULT_MODEL_KEY);
    }

    public static boolean isOpenPdf(Intent data) {
        if (data == null) {
            return false;
        }
        return data.getBooleanExtra(RESULT_IS_OPEN_PDF_KEY, false);
    }

    private void setResult(boolean isOpenPdf) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_MODEL_KEY, itemClickModel);
        intent.putExtra(RESULT_IS_OPEN_PDF_KEY, isOpenPdf);
        setResult(RESULT_OK, intent);
    }

    private void openM2Project(M2Project m2Project) {
        // A file already at the pdf path is reused; otherwise the PDF is downloaded first and
        // opened afterwards.
        if (FileUtils.isFileExists(m2Project.getPdfPath())) {
            openPdf(m2Project);
        } else {
            getM2ProjectPdf(m2Project);
        }
    }

    private void openPdf(M2Project m2Project) {
        startActivityForResult(PdfActivity.createIntent(this, m2Project.getPdfPath(), m2Project.getName()), REQUEST_OPEN_PDF);
    }

    private void openViewer(M2Project m2Project) {
        Disposable disposable = proService.getM2ProjectViewerUrl(m2Project.getProjectId())
            .subscribe(url -> {
                    m2Project.setViewUrl(url);
                    startWebView(m2Project);
                },
                throwable -> LogUtils.e(throwable));
        compositeDisposable.add(disposable);
    }

    private void startWebView(M2Project m2Project) {
        startActivityForResult(
            WebViewActivity.createIntent(this, m2Project.getViewUrl(), m2Project.getName(), true), REQUEST_OPEN_VIEW);
    }

    private void getM2ProjectPdf(M2Project m2Project) {
        ProcessingDialog pd = new ProcessingDialog(this, R.string.msg_loading);
        pd.show();
        Completable completable = proService.getM2ProjectPdf(m2Project.getProjectId())
            .observeOn(Schedulers.io())
            .flatMapCompletable(body -> {
                // If writing fails, the partial file is deleted so that a later tap downloads
                // again instead of opening a broken file.
                if (FileIOUtils.writeFileFromIS(m2Project.getPdfPath(), body.byteStream())) {
                    return Completable.complete();
                } else {
                    FileUtils.delete(m2Project.getPdfPath());
                    return Completable.error(new Throwable("Write failed"));
                }
            });
        // The dialog closes whatever the outcome; the PDF screen is started on the main thread
        // only after a successful write.
        Disposable disposable = completable.doFinally(pd::dismiss)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> openPdf(m2Project), throwable -> {
                LogUtils.e(throwable);
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtils.showShort(String.valueOf(throwable.getMessage()));
            });
        compositeDisposable.add(disposable);
    }

}
