/*
 * Holds one global, mutable media player type string, shared statically.
 */
package com.dratenia.hljvideolibrary;

public class HljVideo {
    public static String mediaPlayerType;

}
