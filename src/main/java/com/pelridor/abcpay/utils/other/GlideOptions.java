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
    public final GlideOptions U() {
        super.U();
        // Returns this rather than the super result, so the chain keeps the GlideOptions type.
        return this;
    }

    // See RequestOptions.
    @Override
    public final GlideOptions V() {
        // This and the following casts hold only while the superclass returns this instance or a
        // copy with the same runtime class.
        return (GlideOptions) super.V();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions W() {
        return (GlideOptions) super.W();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions X() {
        return (GlideOptions) super.X();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions override(int width, int height) {
        // Target width and height of the loaded resource, in pixels.
        return (GlideOptions) super.override(width, height);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions b0(Drawable drawable) {
        return (GlideOptions) super.b0(drawable);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    // See RequestOptions.
    @Override
    public final <T> GlideOptions set(Option<T> option, T t) {
        return (GlideOptions) super.set(option, t);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions h0(com.bumptech.glide.load.g_2 value) {
        return (GlideOptions) super.h0(value);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions sizeMultiplier(float f) {
        // Scales the target size. Glide rejects values below 0 or above 1.
        return (GlideOptions) super.sizeMultiplier(f);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions k0(boolean enabled) {
        return (GlideOptions) super.k0(enabled);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions l0(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.l0(transformation);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions p0(boolean enabled) {
        return (GlideOptions) super.p0(enabled);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions apply(RequestOptions requestOptions) {
        // Copies the options set in requestOptions onto this instance.
        return (GlideOptions) super.apply(requestOptions);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions b() {
        return (GlideOptions) super.b();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions e() {
        return (GlideOptions) super.e();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions clone() {
        // The cast requires the superclass copy to keep the runtime class, as Object.clone does.
        // Changes to the copy do not affect this instance.
        return (GlideOptions) super.clone();
    }

    // See RequestOptions.
    @Override
    public final GlideOptions decode(Class<?> cls) {
        return (GlideOptions) super.decode(cls);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    // See RequestOptions.
    @Override
    public final GlideOptions n(Drawable drawable) {
        return (GlideOptions) super.n(drawable);
    }

}
