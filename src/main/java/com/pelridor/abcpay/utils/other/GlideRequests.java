package com.pelridor.abcpay.utils.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestManager} that hands out {@link GlideRequest} builders and
 * {@link GlideOptions}.
 */

public class GlideRequests extends RequestManager {

    public  GlideRequests(
            Glide glide,
            Lifecycle requestTracker,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    /**
     * Creates {@link GlideRequest} builders instead of plain request builders.
     */

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder from this manager is a GlideRequest. The casts in asDrawable, asBitmap and
        // load rely on this, because those base methods build through as().
        return new GlideRequest<>(glide, this, resourceClass, context);
    }


    /**
     * Narrows the returned builders to {@link GlideRequest}.
     */

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * Wraps options that are not {@link GlideOptions} in a {@link GlideOptions} before
     * applying them.
     */
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // GlideOptions are stored as given. Any other options are copied into a new GlideOptions,
        // so the caller's object is not kept and the stored options stay GlideOptions.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super
                    .setRequestOptions(
                            new GlideOptions()
                                    .apply(toSet)
                    );
        }
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        
        return (GlideRequest<Bitmap>) super.asBitmap();

    }
}
