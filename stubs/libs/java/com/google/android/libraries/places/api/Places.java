// Stand-in for the Places SDK's Places (com.google.android.libraries.places, not served by Maven Central): the called members only.
package com.google.android.libraries.places.api;

import android.content.Context;

/** Keeps the API key it is initialised with; the stand-in calls no Places service. */
public final class Places {
    private static String apiKey;

    private Places() {}

    public static void initialize(Context context, String key) { apiKey = key; }

    public static boolean isInitialized() { return apiKey != null; }
}
