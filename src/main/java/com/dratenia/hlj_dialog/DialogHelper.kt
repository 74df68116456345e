package com.dratenia.hlj_dialog

import android.app.Dialog
import android.content.Context
import android.view.View

import com.dratenia.ext_master.statusBarHeight
import com.dratenia.hlj_dialog.xpopup.XPopup
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.utils.DialogUtil

object DialogHelper {

    /**
     * The top padding of a full-screen dialog's content: the status bar's height.
     */
    @JvmStatic
    fun dialogPaddingTop(): Int = statusBarHeight
}

/**
 * The texts and buttons of a showDialogSample dialog.
 */
class SampleDialogBuilder {
    internal var single = false
    internal var title: String? = null
    internal var confirmText: String? = null
    internal var cancelText: String? = null
    internal var confirm: (() -> Unit)? = null

    /**
     * One button only.
     */
    fun isSingle(single: Boolean) {
        this.single = single
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun confirmText(text: String?) {
        confirmText = text
    }

    fun cancelText(text: String?) {
        cancelText = text
    }

    fun confirm(block: () -> Unit) {
        confirm = block
    }
}

/**
 * Shows a confirm dialog with message msg, set up by block; returns it.
 */
fun Context.showDialogSample(msg: String?, block: SampleDialogBuilder.() -> Unit = {}): Dialog {
    val builder = SampleDialogBuilder().apply(block)
    val listener = View.OnClickListener { builder.confirm?.invoke() }
    val dialog = if (builder.single) {
        DialogUtil.createSingleButtonDialog(this, builder.title, msg, builder.confirmText, listener)
    } else {
        DialogUtil.createDoubleButtonDialog(this, builder.title, msg, builder.confirmText,
            builder.cancelText, listener, null)
    }
    dialog.show()
    return dialog
}

@JvmName("showDialogSampleOf")
fun showDialogSample(context: Context, msg: String?, block: SampleDialogBuilder.() -> Unit = {}): Dialog =
    context.showDialogSample(msg, block)

/**
 * Closes the dialog when it is showing; a window already gone is ignored.
 */
fun Dialog.dismissSafe() {
    try {
        if (isShowing) {
            dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Shows a dialog with content's layout; content sets it up (onCreate) and hears it shown and
 * dismissed. block may adjust the dialog before it shows.
 */
fun <T> showDialogCustomer(
    context: Context,
    content: DialogCustomerInterface<T>,
    block: Dialog.() -> Unit = {}
): Dialog {
    val dialog = Dialog(context, DialogUtil.DEFAULT_DIALOG_STYLE)
    dialog.setContentView(content.getLayoutId())
    content.onCreate(dialog)
    dialog.setOnShowListener { content.onShow() }
    dialog.setOnDismissListener { content.onDismiss() }
    dialog.block()
    dialog.show()
    return dialog
}

/**
 * Shows popupView (a BottomPopupView) from the bottom of the screen.
 */
fun Context.showDialogBottom(popupView: BasePopupView, block: (XPopup.Builder.() -> Unit)? = null): BasePopupView {
    val builder = XPopup.Builder(this)
    block?.invoke(builder)
    return builder.asCustom(popupView).show()
}

/**
 * What a part-shadow popup does just before it shows and after it is dismissed.
 */
class PopupCallbackBuilder {
    internal var beforeShow: (() -> Unit)? = null
    internal var dismiss: (() -> Unit)? = null

    fun beforeShow(block: () -> Unit) {
        beforeShow = block
    }

    fun dismiss(block: () -> Unit) {
        dismiss = block
    }
}

/**
 * Sets popupView up to drop down under anchor; show() it.
 */
fun Context.createDialogPartShadow(
    popupView: PartShadowPopupView,
    anchor: View,
    block: PopupCallbackBuilder.() -> Unit = {}
): BasePopupView {
    val callbacks = PopupCallbackBuilder().apply(block)
    popupView.beforeShowBlock = callbacks.beforeShow
    popupView.dismissBlock = callbacks.dismiss
    return XPopup.Builder(this).atView(anchor).asCustom(popupView)
}

@JvmName("createDialogPartShadowOf")
fun createDialogPartShadow(
    context: Context,
    popupView: PartShadowPopupView,
    anchor: View,
    block: PopupCallbackBuilder.() -> Unit = {}
): BasePopupView = context.createDialogPartShadow(popupView, anchor, block)

/**
 * Shows target (or hides it when it is showing) and hides every other popup of popups.
 */
fun showToggle(target: BasePopupView, vararg popups: BasePopupView) {
    popups.filter { it !== target && it.isShow }.forEach { it.dismiss() }
    target.toggle()
}
