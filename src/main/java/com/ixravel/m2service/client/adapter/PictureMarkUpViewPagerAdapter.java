/*
 * Shows each ImageMessageContent as a zoomable PhotoView page. The full image loads with Glide
 * while a thumbnail request fills in first. bind supplies the list and a listener and refreshes
 * the pager, and the listener hears of each position whose full image has loaded. unbind clears
 * both, so getCount becomes 0 and later load callbacks report to nobody.
 */
package com.ixravel.m2service.client.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.imageloader.GlideRequest;

import java.util.List;

public class PictureMarkUpViewPagerAdapter extends PagerAdapter {


    private List<ImageMessageContent> mImageList;
    /**
     * May be null, after unbind or before bind, when a load finishes, so the callback checks it.
     */
    private IOnPhotoLoadedSuccessListener listener;

    public PictureMarkUpViewPagerAdapter() {

    }

    public void bind(List<ImageMessageContent> imageList, IOnPhotoLoadedSuccessListener listener){
        mImageList = imageList;
        this.listener = listener;
        this.notifyDataSetChanged();
    }

    public void unbind(){
        mImageList = null;
        listener = null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Needs a non-null list; the pager only requests positions below getCount.
        ImageMessageContent mImageMessageContent = mImageList.get(position);
        // The thumbnail URL is resolved through AppContext and used as the thumbnail request for
        // the full load.
        GlideRequest<Drawable> builder = GlideApp.with(container.getContext()).load(AppContext.getInstance().getThumbUrl(mImageMessageContent.getThumbUrl()));
        GlideApp.with(container.getContext())
                .load(mImageMessageContent.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.d("resource" + position);
                        if (listener != null) {
                            listener.onLoadedSuccess(position);
                        }
                        // Returning false still lets Glide put the drawable into the PhotoView;
                        // the listener call only adds a notification.
                        return false;
                    }
                })
                .thumbnail(builder)
                .into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a list
        // passed to bind replaces pages already shown.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface IOnPhotoLoadedSuccessListener {
        void onLoadedSuccess(int position);
    }
}
