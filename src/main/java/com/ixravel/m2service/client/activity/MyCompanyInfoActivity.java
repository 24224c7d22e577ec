/*
 * Edits the user's own company with the form from BaseCompanyInfoActivity, with the logo shown,
 * and saves it when Done is pressed. The edited companyInfoModel is sent to saveMyCorp while a
 * saving dialog is shown. The company the server returns replaces the one in AppContext, and then
 * the screen closes.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyCompanyInfoActivity extends BaseCompanyInfoActivity {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static Intent createIntent(Context context, Company company) {
        Intent intent = new Intent(context, MyCompanyInfoActivity.class);
        BaseCompanyInfoActivity.putCompanyInfoModel(intent, company);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending save on destroy stops its callbacks from calling finish on a
        // destroyed activity.
        compositeDisposable.clear();
    }

    @Override
    protected boolean isShowLogo() {
        return true;
    }

    @Override
    protected void onDoneClick() {
        final ProService proService = AppContext.getInstance().getProService();
        ProcessingDialog pd = new ProcessingDialog(this, R.string.msg_saving);
        pd.show();
        // doFinally dismisses the dialog whether the save succeeds, fails or is disposed. On an
        // error the screen stays open with the edits and the failure is only logged.
        Disposable disposable = proService.saveMyCorp(companyInfoModel)
            .doFinally(pd::dismiss)
            .subscribe(company -> {
                AppContext.getInstance().saveCompany(company);
                finish();
            }, throwable -> {
                LogUtils.d(throwable);
            });
        compositeDisposable.add(disposable);
    }
}
