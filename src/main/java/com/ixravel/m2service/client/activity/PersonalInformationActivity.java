/*
 * Shows the cached user from AppContext and sends each kind of edit to the server on its own path.
 * refreshData fills the fields once, in onCreate. The done menu runs saveUserInfo, which finishes
 * on success. The avatar tap opens an image picker whose result goes to uploadAvatar, and the
 * address opens AddressActivity, whose result only redraws the address from the cached user. These
 * two only set the result and keep the screen open. All requests share one CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.eventbus.UpdateUserAvatarEvent;
import com.ixravel.m2service.client.imageloader.BitmapTransformationUtils;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.RetrofitHelper;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.FileHelper;
import com.ixravel.pasadroid.utils.TextInputEditTextUtils;
import com.ixravel.pasadroid.utils.UriHelper;

import java.io.File;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's profile: the avatar (uploaded as soon as it is picked), first and last name
 * and phone (saved by the done menu) and the address (edited on the address screen). Each change
 * that reaches the server sets RESULT_OK, so MineActivity refreshes.
 */
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Request codes of the two screens started for a result; onActivityResult switches on them.
     */
    private static final int REQUEST_PICK_AVATAR = 0x01;
    private static final int REQUEST_EDIT_ADDRESS = 0x02;

    private ImageView ivAvatar;
    private TextInputEditText tietFirstName;
    private TextInputEditText tietLastName;
    private TextInputEditText tietPhone;
    private TextView tvAddress;
    /**
     * Set in onCreate, before any click or menu handler can use it.
     */
    private ProService proService;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent CreateIntent(Context context) {
        return new Intent(context, PersonalInformationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        initViews();

        proService = AppContext.getInstance().getProService();
        // refreshData reads the cached user's fields directly, so a user must already be saved in
        // AppContext.
        refreshData();
    }

    private void initViews() {
        ivAvatar = findViewById(R.id.ivAvatar);
        tietFirstName = findViewById(R.id.tietFirstName);
        tietLastName = findViewById(R.id.tietLastName);
        tietPhone = findViewById(R.id.tietPhone);
        tvAddress = findViewById(R.id.tvAddress);

        ivAvatar.setOnClickListener(view -> pickAvatar());
        tvAddress.setOnClickListener(view -> editAddress());
    }

    private void refreshData() {
        User user = AppContext.getInstance().getUser();
        tietFirstName.setText(user.getFirstName());
        tietLastName.setText(user.getLastName());
        tietPhone.setText(user.getPhone());
        showAvatar(user);
        showAddress(user);
    }

    private void showAvatar(User user) {
        // The default avatar shows while the image loads; the same transformation is applied again
        // after every upload.
        GlideApp.with(this)
                .load(user.getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .transform(BitmapTransformationUtils.createAvatarTransformation())
                .into(ivAvatar);
    }

    private void showAddress(User user) {
        // An empty address leaves the view's hint showing.
        Address address = user.getAddress();
        tvAddress.setText(address == null ? null : address.getFullAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveUserInfo();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves name and phone (CorpUser/SaveUser). The user returned by the server replaces the
     * cached one.
     */
    private void saveUserInfo() {
        // Only the id comes from the cached user; first name, last name and phone are read from
        // the fields as typed.
        User user = AppContext.getInstance().getUser();
        ProcessingDialog pd = new ProcessingDialog(this, R.string.msg_saving);
        pd.show();
        Disposable disposable = proService.updateUserInfo(user.getId(),
                TextInputEditTextUtils.getText(tietFirstName),
                TextInputEditTextUtils.getText(tietLastName),
                TextInputEditTextUtils.getText(tietPhone))
                .doFinally(pd::dismiss)
                .subscribe(savedUser -> {
                    AppContext.getInstance().saveUser(savedUser);
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }

    private void editAddress() {
        // The address screen receives the cached address, which is null for a user who has none.
        Address address = AppContext.getInstance().getUser().getAddress();
        startActivityForResult(AddressActivity.createIntent(this, address), REQUEST_EDIT_ADDRESS);
    }

    private void pickAvatar() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or address edit changes nothing and leaves any result already set.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_AVATAR:
                // A picker result without a uri is ignored.
                if (data != null && data.getData() != null) {
                    uploadAvatar(data.getData());
                }
                break;
            // The address screen has saved the user's new address
            case REQUEST_EDIT_ADDRESS:
                // The result intent is not read; the new address is taken from the cached user.
                setResult(RESULT_OK);
                showAddress(AppContext.getInstance().getUser());
                break;
            default:
                break;
        }
    }

    /**
     * Copies the picked image into the cache and uploads it (CorpUser/UploadLogo). The returned
     * address becomes the user's logo and icon; the change is saved and posted as an
     * UpdateUserAvatarEvent, so the jobsite list shows the new avatar.
     */
    private void uploadAvatar(Uri uri) {
        // When UriHelper finds no name and size, the uri's last path segment names the cache file
        // instead.
        Pair<String, Integer> nameAndSize = UriHelper.getFileNameAndSize(this, uri);
        String fileName = nameAndSize != null ? nameAndSize.first : uri.getLastPathSegment();
        String cacheFileFullPath = FileHelper.createCacheFilePath(fileName);
        ProcessingDialog pd = new ProcessingDialog(this, R.string.msg_uploading);
        pd.show();
        // The copy runs on an io thread. defer builds the upload body only after the copy
        // completes, because building it earlier would read the file before it exists.
        Disposable disposable = Completable.fromAction(() -> FileHelper.copyFileFromUri(this, uri, cacheFileFullPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Observable.defer(() -> proService.uploadContactLogo(
                        RetrofitHelper.createUploadBody(new File(cacheFileFullPath)))))
                .doFinally(pd::dismiss)
                .subscribe(imageFileModel -> {
                    User user = AppContext.getInstance().getUser();
                    // The one returned url becomes both the logo and the icon url, so showAvatar
                    // loads the new picture.
                    user.setLogo(imageFileModel.getUrl());
                    user.setIconUrl(imageFileModel.getUrl());
                    AppContext.getInstance().saveUser(user);
                    // The event is posted after the user is saved, so any reader of AppContext's
                    // user already sees the new avatar.
                    AppContext.getInstance().postEvent(new UpdateUserAvatarEvent(user));
                    // Unlike saveUserInfo, the screen stays open; only the result is set.
                    setResult(RESULT_OK);
                    showAvatar(user);
                }, throwable -> HttpResponseErrorUtil.showResponseError(throwable, this));
        disposables.add(disposable);
    }
}
