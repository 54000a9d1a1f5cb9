// Stand-in for MDetect's MDetect (not served by Maven Central): tells whether the device renders Myanmar Unicode.
package me.myatminsoe.mdetect;

public final class MDetect {
    private MDetect() { }

    /** The library measures how the device draws a Myanmar test word; every host here renders Unicode. */
    public static boolean isUnicode() {
        return true;
    }
}
