/*
 * Date-set callback given the FormNode and the FormOption passed as its selected option.
 */
package com.dratenia.hljcomponentlibrary.interfaces;

import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;

public interface OnFormDateSetListener {
    void onFormDateSet(FormNode node, FormOption selectedOption);
}
