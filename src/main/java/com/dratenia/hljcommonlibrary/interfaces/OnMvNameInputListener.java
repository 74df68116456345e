/*
 * One-method callback that passes a name string on a confirm click.
 */
package com.dratenia.hljcommonlibrary.interfaces;

/**
 * mv输入名称回调
 */

public interface OnMvNameInputListener {

    void onConfirmClick(String name);

}
