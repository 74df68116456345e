package com.dratenia.hlj_dialog.model

/**
 * The outcome callbacks of a request made under a progress dialog.
 */
class DialogRequestBuilder<T> {

    var success: ((T) -> Unit)? = null
    var error: ((Exception) -> Unit)? = null

    fun success(block: (T) -> Unit) {
        success = block
    }

    fun error(block: (Exception) -> Unit) {
        error = block
    }

}
