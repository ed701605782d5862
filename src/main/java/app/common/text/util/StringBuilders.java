/*
 * Creates a StringBuilder already holding a given string, ready for further appends.
 */
package app.common.text.util;

/**
 * Small StringBuilder helpers.
 */
public class StringBuilders {
    /**
     * Returns a new StringBuilder that already holds the given text.
     */
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}
