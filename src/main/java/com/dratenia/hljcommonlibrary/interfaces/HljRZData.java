/*
 * Contract for data that can report whether it holds no content.
 */
package com.dratenia.hljcommonlibrary.interfaces;

public interface HljRZData {

    boolean isEmpty();
}
