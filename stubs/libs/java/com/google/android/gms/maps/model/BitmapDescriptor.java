// Stand-in for Google Maps' BitmapDescriptor (play-services-maps, not served by Maven Central): a marker's picture.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
