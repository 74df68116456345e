package com.dratenia.hlj_dialog

import android.app.Dialog

/**
 * The content of a dialog shown by showDialogCustomer: its layout, and what to do when it is
 * built, shown and dismissed.
 */
abstract class DialogCustomerInterface<T> {

    abstract fun getLayoutId(): Int

    open fun onCreate(dialog: Dialog) {}

    open fun onShow() {}

    open fun onDismiss() {}
}
