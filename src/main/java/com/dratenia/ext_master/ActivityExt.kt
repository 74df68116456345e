/*
 * Finishes the activity with RESULT_OK, returning a new Intent whose extras the lambda fills
 * before setResult.
 */
package com.dratenia.ext_master

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity

inline fun FragmentActivity.finishActivityWithResult(
    extras: Intent.() -> Unit
) {
    val intent = Intent()
    extras(intent)
    setResult(Activity.RESULT_OK, intent)
    finish()
}
