/*
 * Pager adapter that creates a new zoomable PhotoView for each page and removes it when the pager
 * discards that page. Each page starts a thumbnail request from AppContext's thumb URL and passes
 * it to the full-image request, so the small image can show first. The view itself is returned as
 * the page key, and isViewFromObject compares the two by identity. An optional listener receives
 * taps with the page position.
 */
package com.ixravel.m2service.client.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.imageloader.GlideRequest;

import java.util.List;

public class MatrixImageViewPagerAdapter extends PagerAdapter {
    /**
     * Only the list constructor sets it; with the empty constructor it stays null and getCount
     * reports 0.
     */
    private List<ImageMessageContent> mImageList;
    private OnPagerItemClickListener onPagerItemClickListener;

    public MatrixImageViewPagerAdapter() {}
    public MatrixImageViewPagerAdapter(List<ImageMessageContent> imageList) {
        this.mImageList = imageList;
    }

    @Override
    public int getCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container,int position) {
        // A new view is created on each call; views are not reused between pages.
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageMessageContent content = mImageList.get(position);
        //生成缩略图路径
        GlideRequest<Drawable> thumbnail = GlideApp.with(container.getContext())
                .load(AppContext.getInstance().getThumbUrl(content.getThumbUrl()));
        //加载原图
        GlideApp.with(container.getContext()).load(content.getImageUrl()).thumbnail(thumbnail).into(photoView);
        // The page has to be added to the container here, because the pager only receives the
        // returned key.
        container.addView(photoView);
        // The listener is checked when the page is created, so a listener set later only affects
        // pages created afterwards.
        if (onPagerItemClickListener != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPagerItemClickListener.onItemClick(v, position);
                }
            });
        }
        return photoView;
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener onPagerItemClickListener) {
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container,int position,Object object) {
        // The key is the PhotoView returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View)object );
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public interface OnPagerItemClickListener {
        void onItemClick(View v, int position);
    }
}
