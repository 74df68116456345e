/*
 * Opens the comment service dialog for the given photo list, but only after the login binding
 * check passes; if the check fails, it returns without showing anything.
 */
package com.dratenia.hljmerchanthomelibrary.util

import android.content.Context
import com.dratenia.hlj_dialog.showDialogCustomer
import com.dratenia.hljhttplibrary.utils.AuthUtil
import com.dratenia.hljmerchanthomelibrary.views.widget.comment.CommentServiceDialogInterface

object CommentServiceExpUtil {

    fun show(
            context: Context, photoList: List<String>?
    ) {
        if (!AuthUtil.loginBindCheck(context)) return

        showDialogCustomer(context,
                CommentServiceDialogInterface(photoList)) {

        }
    }
}
