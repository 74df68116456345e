/*
 * Callback passing one boolean, isList, when product style changes.
 */
package com.dratenia.hljsearchlibrary.interf;

public interface OnProductStyleListener {
    void onProductStyleChange(boolean isList);
}
