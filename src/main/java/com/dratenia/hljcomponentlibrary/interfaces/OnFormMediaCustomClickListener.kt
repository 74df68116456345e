/*
 * Callbacks for adding, clicking and deleting media on a form node; the last two also take a media
 * position.
 */
package com.dratenia.hljcomponentlibrary.interfaces

import com.dratenia.hljcomponentlibrary.models.FormNode

interface OnFormMediaCustomClickListener {
    fun onFormMediaCustomAdd(node: FormNode)
    fun onFormMediaCustomClick(node: FormNode, mediaPosition: Int)
    fun onFormMediaCustomDelete(node: FormNode, mediaPosition: Int)
}
