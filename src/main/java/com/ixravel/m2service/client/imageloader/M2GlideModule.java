package com.ixravel.m2service.client.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp, GlideRequests and
 * GlideRequest in this package from it; Glide's default settings are kept.
 */
@GlideModule
public final class M2GlideModule extends AppGlideModule {
}
