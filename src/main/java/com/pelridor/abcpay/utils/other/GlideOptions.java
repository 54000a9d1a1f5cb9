/*
 * Subclass of Glide's RequestOptions that overrides each chained setter so it returns GlideOptions
 * instead of RequestOptions. Every override calls the parent method and casts the result back, or,
 * for lock, returns this. This lets a chain of option calls stay typed as GlideOptions.
 * GlideRequests depends on this, because it wraps any plain RequestOptions in a GlideOptions
 * before applying it.
 */
package com.pelridor.abcpay.utils.other;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose chained calls return {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable
{
    // See RequestOptions.
    @Override
    public final GlideOptions lock() {
        // The parent's return value is ignored and this is returned, which keeps the GlideOptions
        // type without a cast.
        super.lock();
        return this;
    }

    // See RequestOptions.
    @Override
    public final GlideOptions optionalCenterCrop() {
        // This cast and the ones below hold because the parent returns either this object or a
        // clone of it. Object.clone keeps the runtime class, so a clone is still a GlideOptions.
        return (GlideOptions) super.optionalCenterCrop();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions override(int width, int height) {
        // Fixes the target size in pixels for the load, in place of the view's measured size.
        return (GlideOptions) super.override(width, height);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions priority(Priority priority) {
        // Sets the request priority.
        return (GlideOptions) super.priority(priority);
    }

    // See RequestOptions.
    @Override
    public final <T> GlideOptions set(Option<T> option, T t) {
        // Sets a typed option that decoders and transformations can read.
        return (GlideOptions) super.set(option, t);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions signature(com.bumptech.glide.load.Key value) {
        // Sets a signature key that is added to the cache key.
        return (GlideOptions) super.signature(value);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions sizeMultiplier(float f) {
        // Glide accepts a multiplier only from 0 to 1 and scales the target size by it; for
        // example, 0.5 on a 200x100 view loads 100x50.
        return (GlideOptions) super.sizeMultiplier(f);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions skipMemoryCache(boolean enabled) {
        // When true, the result is not stored in or read from the memory cache.
        return (GlideOptions) super.skipMemoryCache(enabled);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        // Applies a bitmap transformation, such as a crop, to the loaded image.
        return (GlideOptions) super.transform(transformation);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions useAnimationPool(boolean enabled) {
        // Chooses whether loading uses Glide's animation thread pool.
        return (GlideOptions) super.useAnimationPool(enabled);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions apply(RequestOptions requestOptions) {
        // Merges the options from requestOptions into this object; options set there override the
        // same options set here.
        return (GlideOptions) super.apply(requestOptions);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions autoClone() {
        // After lock, a further change works on a copy and leaves the locked original unchanged.
        return (GlideOptions) super.autoClone();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions circleCrop() {
        // Crops the loaded image to a circle.
        return (GlideOptions) super.circleCrop();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions clone() {
        // Returns a copy whose later changes do not affect this object.
        return (GlideOptions) super.clone();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions decode(Class<?> cls) {
        // Sets the class the resource is decoded into.
        return (GlideOptions) super.decode(cls);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Sets which stages of the load are written to the disk cache.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        // Sets how the image is scaled down while it is decoded.
        return (GlideOptions) super.downsample(strategy);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions error(Drawable drawable) {
        // Shows the given drawable if the load fails.
        return (GlideOptions) super.error(drawable);
    }

}
