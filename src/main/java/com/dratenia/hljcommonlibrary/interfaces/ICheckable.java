/*
 * Contract for named items with a settable checked state and two flags.
 */
package com.dratenia.hljcommonlibrary.interfaces;

public interface ICheckable {

    boolean isChecked();

    boolean isDisabled();

    boolean isCheckCancelable();

    void setChecked(boolean value);

    String getName();

}
