/*
 * Holds named constants for dialog modes; DIALOG is a compile-time constant equal to 1.
 */
package com.dratenia.hljcommonlibrary.models.appointment

object DialogMode {
    const val DIALOG = 1
}
