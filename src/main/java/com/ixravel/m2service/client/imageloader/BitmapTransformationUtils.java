package com.ixravel.m2service.client.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Bitmap transformations shared by image loads.
 */
public class BitmapTransformationUtils {

    private BitmapTransformationUtils() {
    }

    /**
     * Avatars are cut to a circle from the centre of the picture.
     */
    public static Transformation<Bitmap> createAvatarTransformation() {
        return new CircleCrop();
    }
}
