// Stand-in for Google Places' PlaceAutocomplete (play-services-places, not served by Maven Central): the called members only.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

/**
 * The place search screen belongs to Google Play services, which this device lacks: building its
 * intent fails as the library fails there. A result intent's place is its "place_name" extra.
 */
public final class PlaceAutocomplete {
    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = 2;

    private PlaceAutocomplete() {}

    public static Place getPlace(Context context, Intent intent) {
        String name = intent.getStringExtra("place_name");
        return () -> name;
    }

    public static Status getStatus(Context context, Intent intent) { return new Status(13); }

    public static final class IntentBuilder {
        public IntentBuilder(int mode) {}

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException(1);
        }
    }
}
