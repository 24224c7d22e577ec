package com.ixravel.m2service.client.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.databinding.ActivityAddressBinding;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.content.LocationMessageContent;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.viewModel.EditAddressViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Edits an address: a jobsite's (saved with UpdateProject, the saved project entity is handed back)
 * or, without a jobsite, the signed-in user's (saved with SaveUser, the returned user is stored in
 * AppContext). The location button fills the fields from the device's last known location.
 */
public class AddressActivity extends BasicActivity<ActivityAddressBinding, EditAddressViewModel> {

    private static final String ADDRESS_KEY = "address_key";
    private static final String PROJECT_ENTITY_KEY = "project_entity_key";

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProjectEntity mProjectEntity;

    /**
     * The signed-in user's own address.
     */
    public static Intent createIntent(Context context, Address address) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra(ADDRESS_KEY, address);
        return intent;
    }

    /**
     * The address of a jobsite.
     */
    public static Intent createIntent(Context context, ProjectEntity entity) {
        Intent intent = createIntent(context, entity.getAddress());
        intent.putExtra(PROJECT_ENTITY_KEY, entity);
        return intent;
    }

    /**
     * The saved project entity of a RESULT_OK from the jobsite form.
     */
    public static ProjectEntity getProjectEntityFromIntent(Intent data) {
        return (ProjectEntity) data.getSerializableExtra(PROJECT_ENTITY_KEY);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    public EditAddressViewModel getViewModel() {
        return ViewModelProviders.of(this).get(EditAddressViewModel.class);
    }

    @Override
    public void setupView() {
        binding.btnChooseLocation.setOnClickListener(v -> PermissionUtils.permission(PermissionConstants.LOCATION)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        fillFromLocation();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request());
    }

    @Override
    public void initData() {
        super.initData();
        mProjectEntity = (ProjectEntity) getIntent().getSerializableExtra(PROJECT_ENTITY_KEY);
        Address address = (Address) getIntent().getSerializableExtra(ADDRESS_KEY);
        viewModel.setAddress(address != null ? address : new Address());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            if (viewModel.isAddressEmpty()) {
                ToastUtils.showShort(R.string.msg_address_is_null);
            } else if (mProjectEntity != null) {
                saveProjectAddress();
            } else {
                saveUserAddress();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveProjectAddress() {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_saving);
        dialog.show();
        mProjectEntity.setAddress(viewModel.getAddress());
        Disposable disposable = viewModel.updateProject(mProjectEntity)
                .subscribe(project -> {
                    dialog.dismiss();
                    Intent data = new Intent();
                    data.putExtra(PROJECT_ENTITY_KEY, project.getEntity());
                    setResult(RESULT_OK, data);
                    finish();
                }, e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, this);
                });
        mDisposables.add(disposable);
    }

    private void saveUserAddress() {
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_saving);
        dialog.show();
        Disposable disposable = viewModel.updateUserAddress()
                .subscribe(user -> {
                    dialog.dismiss();
                    AppContext.getInstance().saveUser(user);
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    dialog.dismiss();
                    HttpResponseErrorUtil.showResponseError(e, this);
                });
        mDisposables.add(disposable);
    }

    /**
     * Looks the last known location up with the Geocoder and shows the address found.
     */
    @SuppressLint("MissingPermission")
    private void fillFromLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            location = manager.getLastKnownLocation(provider);
            if (location != null) break;
        }
        if (location == null) {
            ToastUtils.showShort(R.string.msg_location_unavailable);
            return;
        }
        Location found = location;
        Disposable disposable = Single.fromCallable(() -> new Geocoder(this).getFromLocation(found.getLatitude(), found.getLongitude(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAddress, e -> ToastUtils.showShort(R.string.msg_location_unavailable));
        mDisposables.add(disposable);
    }

    private void showAddress(List<android.location.Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            ToastUtils.showShort(R.string.msg_location_unavailable);
            return;
        }
        viewModel.setAddress(LocationMessageContent.fromMapAddress(addresses.get(0)).getAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.clear();
    }
}
