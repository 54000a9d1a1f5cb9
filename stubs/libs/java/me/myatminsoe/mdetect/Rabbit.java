// Stand-in for MDetect's Rabbit (not served by Maven Central): Myanmar Unicode <-> Zawgyi conversion.
package me.myatminsoe.mdetect;

/**
 * The library rewrites the text with its Unicode/Zawgyi rule tables. This stand-in keeps the text
 * as it is, which suits the hosts here: they render and type Unicode (MDetect.isUnicode() is true).
 */
public final class Rabbit {
    private Rabbit() { }

    public static String uni2zg(String input) {
        return input;
    }

    public static String zg2uni(String input) {
        return input;
    }
}
