// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps, not served by Maven Central): the called members only.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(image); }
}
