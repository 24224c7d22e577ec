/*
 * Binds image attributes on an ImageView to a Glide load. loadImage turns the optional attributes
 * into three things: a request (GIF or bitmap), RequestOptions (transform, placeholder, error
 * drawable, cache mode) and an optional thumbnail. It then loads into either a rounding bitmap
 * target or the view itself. setImageRes sets a drawable resource directly, with no Glide request.
 */
package com.ixravel.m2service.client.bindingAdapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ixravel.m2service.client.R;

public class PictureDrawDataBindingAdapter {

    @BindingAdapter(value = {"imgUrl", "placeholderId", "errorId", "isRoundRadius", "scaleType", "useThumbnail", "thumbUrl", "thumbnailId", "pass", "circler", "loadGif"}, requireAll = false)
    public static void loadImage(ImageView imgView, String imgUrl, Drawable placeholderId, Drawable errorId, boolean isRoundRadius, ImageView.ScaleType scaleType, boolean useThumbnail, String thumbUrl, int thumbnailId, boolean pass, float circler, boolean loadGif) {
        // With pass set, an empty URL leaves whatever the view already shows untouched. Without
        // pass, an empty or null URL still goes to Glide and ends on the error drawable.
        if (pass && TextUtils.isEmpty(imgUrl)) {
            return;
        }

        boolean isGif = false;
        // A request is treated as a GIF only when both conditions hold: the URL ends in ".gif" in
        // any letter case, and loadGif is true. For example, "a.GIF" with loadGif false loads as a
        // still bitmap.
        if (!TextUtils.isEmpty(imgUrl)) {
            isGif = imgUrl.toLowerCase().endsWith(".gif") && loadGif;
        }

        RequestBuilder requestBuilder = isGif
                ? Glide.with(imgView.getContext()).asGif().load(imgUrl)
                : Glide.with(imgView.getContext()).asBitmap().load(imgUrl);

        // A null scaleType defaults to centre crop. Any type other than FIT_CENTER, CENTER_CROP or
        // CENTER_INSIDE gets no Glide transform.
        RequestOptions options = scaleType != null ?
                (scaleType == ImageView.ScaleType.FIT_CENTER ? RequestOptions.fitCenterTransform() :
                        scaleType == ImageView.ScaleType.CENTER_CROP ? RequestOptions.centerCropTransform() :
                                scaleType == ImageView.ScaleType.CENTER_INSIDE ? RequestOptions.centerInsideTransform() : RequestOptions.noTransformation()) : RequestOptions.centerCropTransform();

        Drawable currDrawable = imgView.getDrawable();

        // When the view already shows a drawable, that drawable becomes the placeholder, so a
        // rebind keeps the old image instead of flashing grey. Otherwise the supplied placeholder
        // is used, or the grey default.
        options = currDrawable != null ? options.placeholder(currDrawable) : options.placeholder(placeholderId == null ? imgView.getResources().getDrawable(R.drawable.img_default_gray) : placeholderId);
        options = options.error(errorId == null ? imgView.getResources().getDrawable(R.drawable.img_default_gray) : errorId);
        // GIFs cache only the original downloaded data on disk, not transformed resources.
        options = isGif ? options.diskCacheStrategy(DiskCacheStrategy.DATA) : options;

        // A thumbnail URL takes priority over thumbnailId. A thumbnailId of zero or less means no
        // thumbnail.
        if (useThumbnail) {
            requestBuilder = !TextUtils.isEmpty(thumbUrl) ?
                    requestBuilder.thumbnail(Glide.with(imgView).asBitmap().load(thumbUrl)) :
                    (thumbnailId > 0 ? requestBuilder.thumbnail(thumbnailId) : requestBuilder);
        }

        // Rounding applies only to bitmap loads. GIF requests always take the plain branch, even
        // when isRoundRadius is set.
        if (isRoundRadius && !isGif) {
            // Both callbacks return false, so Glide still performs its normal handling of the
            // result and the failure.
            requestBuilder.apply(options).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(new BitmapImageViewTarget(imgView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(imgView.getResources(), resource);
                    // A circler of 0, which is also the default when the attribute is unset, crops
                    // to a circle. Any other value is a corner radius in dp; for example, 8
                    // becomes ConvertUtils.dp2px(8) pixels.
                    if (circler == 0) {
                        circularBitmapDrawable.setCircular(true);
                    } else {
                        circularBitmapDrawable.setCornerRadius(ConvertUtils.dp2px(circler));
                    }
                    imgView.setImageDrawable(circularBitmapDrawable);
                }

                // Placeholder and error drawables arrive here rather than in setResource.
                // Bitmap-backed ones are rounded too, and any other drawable is shown unchanged.
                @Override
                public void setDrawable(Drawable drawable) {
                    if (drawable != null && drawable instanceof BitmapDrawable) {
                        setResource(((BitmapDrawable) drawable).getBitmap());
                    } else {
                        super.setDrawable(drawable);
                    }

                }
            });

        } else {
            // Loading straight into the view lets Glide size the request and clear it with the
            // view's lifecycle.
            requestBuilder.apply(options).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imgView);
        }

    }

    /**
     * Sets the resource synchronously, outside Glide, so no earlier Glide request on this view is
     * cancelled here.
     */
    @BindingAdapter("gifId")
    public static void setImageRes(ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }


}
