/*
 * Pairs a wrapped value of type T with a selection flag.
 */
package com.dratenia.hljcommonlibrary.models;

public interface SelectAble<T> {

    T getMode();

    void setMode(T modal);

    boolean isSelected();

    void setSelected(boolean selected);
}
