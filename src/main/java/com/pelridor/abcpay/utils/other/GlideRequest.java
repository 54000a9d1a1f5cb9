/*
 * Subclass of Glide's RequestBuilder whose chained calls return GlideRequest, so code that builds
 * a load keeps this type. Some overrides call the parent and return this, and others cast the
 * parent's result. GlideRequests.as is what creates instances.
 */
package com.pelridor.abcpay.utils.other;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will be delivered to the target.
 */

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package, such as GlideRequests.as, can create
     * builders.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Returns this because the parent's return type is the plain RequestBuilder.
        super.addListener(requestListener);
        return this;
    }
    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Copies the builder so changes to the copy do not affect the original.
        return (GlideRequest<TranscodeType>) super.clone();
    }


    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Unlike addListener, this replaces any listeners added before.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
         // The model can be any type Glide has a loader for, such as a URL, a file or a Uri.
         super.load(model);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
     super.load(string);
        return this;
    }

}
