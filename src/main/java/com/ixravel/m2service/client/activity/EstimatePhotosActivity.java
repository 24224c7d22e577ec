/*
 * Lists an estimate's photos, held in a view model that the adapter is bound to. A picked image is
 * copied to a cache file and handed to the view model's upload, together with the estimate id from
 * the intent. The view model calls back through the Listener methods, either to scroll the list or
 * to report a failed upload. The list comes in and goes out as a Serializable extra under the same
 * key. The adapter is bound in setupView and unbound in onDestroy.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.EstimatePhotosAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.businessObject.estimates.EstimatePhoto;
import com.ixravel.m2service.client.databinding.ActivityEstimatePhotosBinding;
import com.ixravel.m2service.client.viewModel.EstimatePhotosViewModel;
import com.ixravel.pasadroid.utils.FileHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Shows the photos of an estimate with their descriptions. Added pictures are uploaded under the
 * estimate's uid and show their progress; done returns the photos with RESULT_OK.
 */
public class EstimatePhotosActivity extends BasicActivity<ActivityEstimatePhotosBinding, EstimatePhotosViewModel>
        implements EstimatePhotosViewModel.Listener {

    /**
     * One key serves both the list passed in and the list returned.
     */
    private static final String PHOTOS_KEY = "photos";
    /**
     * The estimate id is not stored in a field; it is read from the intent again for each upload.
     */
    private static final String ESTIMATE_ID_KEY = "estimate_id";
    private static final int REQUEST_PICK_PHOTO = 1;

    private EstimatePhotosAdapter adapter;

    public static Intent createIntent(Context context, ArrayList<EstimatePhoto> photos, String estimateId) {
        Intent intent = new Intent(context, EstimatePhotosActivity.class);
        intent.putExtra(PHOTOS_KEY, photos);
        intent.putExtra(ESTIMATE_ID_KEY, estimateId);
        return intent;
    }

    public static ArrayList<EstimatePhoto> getEstimatePhotosFromIntent(Intent data) {
        return (ArrayList<EstimatePhoto>) data.getSerializableExtra(PHOTOS_KEY);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_estimate_photos;
    }

    @Override
    public EstimatePhotosViewModel getViewModel() {
        // The intent's photos only seed the factory. A view model kept over a rotation keeps its
        // own list, and the factory's items are not applied again.
        ArrayList<EstimatePhoto> photos = (ArrayList<EstimatePhoto>) getIntent().getSerializableExtra(PHOTOS_KEY);
        EstimatePhotosViewModel model = ViewModelProviders.of(this, new EstimatePhotosViewModel.EstimatePhotosViewModelFactory()
                .listener(this)
                .items(photos))
                .get(EstimatePhotosViewModel.class);
        // A view model kept over a rotation still holds the screen before it.
        model.setListener(this);
        return model;
    }

    // binding variable id of the view model
    @Override
    public int getViewModelId() {
        return BR.viewModel;
    }

    @Override
    public void setupView() {
        super.setupView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new EstimatePhotosAdapter();
        adapter.setLayoutManager(layoutManager);
        // Delete taps go straight to the view model, which owns the list the adapter is bound to.
        adapter.setOnDeleteClickListener(viewModel::removeItem);
        binding.rvRecycler.setLayoutManager(layoutManager);
        binding.rvRecycler.setAdapter(adapter);
        // Ties the adapter to the view model's list. The matching unbind happens in onDestroy.
        adapter.bind(viewModel.getItems());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is still null if setupView never ran, so the unbind is guarded.
        if (adapter != null) {
            adapter.unbind();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // Both menus are inflated into the same menu, which gives the screen an add item and a
        // done item.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } else if (item.getItemId() == R.id.menu_done) {
            Intent intent = new Intent();
            // A copy of the list goes into the extra, so the result does not share the view
            // model's own list.
            intent.putExtra(PHOTOS_KEY, new ArrayList<>(viewModel.getItems()));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests, a cancelled pick, and a result that carries no
        // content uri.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }

        // The picked picture is copied into the cache, where the upload reads and compresses it.
        String path = FileHelper.createCacheFilePath(UUID.randomUUID().toString() + ".jpg");
        try {
            FileHelper.copyFileFromUri(this, data.getData(), path);
        } catch (IOException e) {
            // A failed copy shows the same message as a failed upload and starts no upload.
            uploadingFailed();
            return;
        }
        viewModel.uploadEstimatePhoto(path, getIntent().getStringExtra(ESTIMATE_ID_KEY));
    }

    @Override
    public void onScrollToBottom() {
        // Relies on setupView having set adapter before the view model calls back.
        adapter.scrollToBottom();
    }

    @Override
    public void uploadingFailed() {
        ToastUtils.showShort(R.string.msg_upload_photo_failed);
    }
}
