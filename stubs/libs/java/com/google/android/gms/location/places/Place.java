// Stand-in for Google Places' Place (play-services-places, not served by Maven Central): the called members only.
package com.google.android.gms.location.places;

public interface Place {
    CharSequence getName();
}
