package com.pelridor.abcpay.utils.other;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point to the generated Glide API, handing out {@link GlideRequests}.
 */

public final class GlideApp {
    private GlideApp() { }

    /**
     * Returns the {@link GlideRequests} for the given context.
     */
    public static GlideRequests with(Context context) {
        // The cast holds only if Glide builds GlideRequests; otherwise it throws
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }


}
