/*
 * Callback with one method, given an int position and the ICheckable involved.
 */
package com.dratenia.hljcomponentlibrary.interfaces;

import com.dratenia.hljcommonlibrary.interfaces.ICheckable;

public interface OnCheckedChangeListener {
    void onCheckedChange(int position, ICheckable checkable);
}
