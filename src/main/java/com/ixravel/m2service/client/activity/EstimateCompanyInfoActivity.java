package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;

import com.ixravel.m2service.client.businessObject.Company;

/**
 * Edits the company information printed on one estimate. Nothing is sent to the server: the
 * edited company goes back to the caller with RESULT_OK, to be read with getModelFromIntent.
 */
public class EstimateCompanyInfoActivity extends BaseCompanyInfoActivity {

    public static Intent createIntent(Context context, Company company) {
        Intent intent = new Intent(context, EstimateCompanyInfoActivity.class);
        BaseCompanyInfoActivity.putCompanyInfoModel(intent, company);
        return intent;
    }

    public static Company getModelFromIntent(Intent data) {
        return (Company) data.getSerializableExtra(COMPANY_INFO_MODEL_KEY);
    }

    @Override
    protected boolean isShowLogo() {
        return false;
    }

    @Override
    protected void onDoneClick() {
        Intent intent = new Intent();
        putCompanyInfoModel(intent, companyInfoModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
