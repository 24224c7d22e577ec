package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.PictureMarkUpViewPagerAdapter;
import com.ixravel.m2service.client.base.BasicActivity;
import com.ixravel.m2service.client.databinding.ActivityPictureMarkUpBinding;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.viewModel.PictureMarkUpViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures of a chat, starting at the tapped one. The shown picture can be saved
 * to the device or shared once it has loaded.
 */
public class PictureMarkUpActivity extends BasicActivity<ActivityPictureMarkUpBinding, PictureMarkUpViewModel> {

    private static final String IMAGE_LIST_KEY = "image_list_key";
    private static final String POSITION_KEY = "position_key";
    private CompositeDisposable disposables = new CompositeDisposable();
    private PictureMarkUpViewPagerAdapter adapter;

    public static Intent createIntent(Context context, ArrayList<ImageMessageContent> images, int position) {
        Intent intent = new Intent(context, PictureMarkUpActivity.class);
        intent.putExtra(IMAGE_LIST_KEY, images);
        intent.putExtra(POSITION_KEY, position);
        return intent;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_picture_mark_up;
    }

    @Override
    public int getViewModelId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PictureMarkUpViewModel getViewModel() {
        List<ImageMessageContent> images = (List<ImageMessageContent>) getIntent().getSerializableExtra(IMAGE_LIST_KEY);
        int position = getIntent().getIntExtra(POSITION_KEY, 0);
        return ViewModelProviders.of(this,
                new PictureMarkUpViewModel.PictureMarkUpViewModelFactory(getApplication(), images, position))
                .get(PictureMarkUpViewModel.class);
    }

    @Override
    public void setupView() {
        super.setupView();
        adapter = new PictureMarkUpViewPagerAdapter();
        binding.viewPager.setAdapter(adapter);
        adapter.bind(viewModel.getList(), position -> viewModel.addLoadedPosition(position));
        binding.viewPager.setCurrentItem(viewModel.getPosition(), false);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewModel.setPosition(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_picture_mark_up, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_save || itemId == R.id.menu_share) {
            if (!viewModel.isPictureLoaded()) {
                ToastUtils.showShort(R.string.msg_picture_loading);
            } else if (itemId == R.id.menu_save) {
                saveImage();
            } else {
                shareImage();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveImage() {
        binding.progress.setVisibility(View.VISIBLE);
        Disposable disposable = viewModel.saveImage()
                .subscribe(path -> {
                    binding.progress.setVisibility(View.GONE);
                    ToastUtils.showShort(getString(R.string.msg_picture_saved, path));
                }, throwable -> {
                    LogUtils.d(throwable);
                    binding.progress.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.msg_picture_save_failed);
                });
        disposables.add(disposable);
    }

    private void shareImage() {
        binding.progress.setVisibility(View.VISIBLE);
        Disposable disposable = viewModel.shareImage()
                .subscribe(path -> {
                    binding.progress.setVisibility(View.GONE);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(new File(path)));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, getString(R.string.menu_share)));
                }, throwable -> {
                    LogUtils.d(throwable);
                    binding.progress.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.msg_picture_save_failed);
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.unbind();
        }
        disposables.clear();
    }
}
