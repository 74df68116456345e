/*
 * Binds a FilterItemView to a part-shadow popup anchored at a view and returns the popup. Before
 * showing, the optional line appears and the item's own onShow runs before the caller's onShow; on
 * dismiss the line is hidden and the caller's onDismiss runs last. The single-list variant also
 * reports the selection to the item.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import android.text.TextUtils
import android.view.View
import com.dratenia.ext_master.toInVisible
import com.dratenia.ext_master.toVisible
import com.dratenia.hlj_dialog.createDialogPartShadow
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hlj_widget.filter.FilterItemView
import com.dratenia.hljcorewraplibrary.mvvm.component.DefaultTopListComponent

fun FilterItemView.proxy(
    default: String = "",
    component: PartShadowPopupView,
    anchorPoint: View,
    line: View? = null,
    onShow: (() -> Unit)? = null,
    onDismiss: ((FilterItemView) -> Unit)? = null,
): BasePopupView {
    // An empty default skips setDefault.
    if (!TextUtils.isEmpty(default)) {
        setDefault(default)
    }
    return createDialogPartShadow(context, component, anchorPoint) {
        beforeShow {
            line?.toVisible()
            this@proxy.onShow()
            onShow?.invoke()
        }
        dismiss {
            line?.toInVisible()
            onDismiss?.invoke(this@proxy)
        }
    }
}

fun FilterItemView.proxySingleListComponent(
    default: String = "",
    component: DefaultTopListComponent,
    anchorPoint: View,
    line: View? = null,
    onShow: (() -> Unit)? = null,
    onDismiss: ((FilterItemView) -> Unit)? = null,
): BasePopupView {
    if (!TextUtils.isEmpty(default)) {
        setDefault(default)
    }
    return createDialogPartShadow(context, component, anchorPoint) {
        beforeShow {
            line?.toVisible()
            this@proxySingleListComponent.onShow()
            onShow?.invoke()
        }
        dismiss {
            line?.toInVisible()
            // Index 0 gives isUpdate false; only indexes of 1 or more count as an update.
            val isUpdate = component.selectIndex() > 0
            // Null if selectItem() or its title is null.
            val selectTitle = component.selectItem()?.getSingleListTitle()?.toString()
            onHide(isUpdate, selectTitle)
            onDismiss?.invoke(this@proxySingleListComponent)
        }
    }
}
