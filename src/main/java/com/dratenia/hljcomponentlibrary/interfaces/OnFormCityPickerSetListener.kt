/*
 * Callback handing over a form node together with its chosen province and city areas.
 */
package com.dratenia.hljcomponentlibrary.interfaces

import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea
import com.dratenia.hljcomponentlibrary.models.FormNode

interface OnFormCityPickerSetListener {
    fun onFormCityPickerSet(node: FormNode, province: ChildrenArea, city: ChildrenArea)
}
