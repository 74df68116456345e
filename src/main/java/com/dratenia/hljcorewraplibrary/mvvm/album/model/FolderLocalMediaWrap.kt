/*
 * Adapts a LocalMediaFolder as an album entry that takes its title, cover and count from the
 * folder's name, first image path and image list size.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import com.dratenia.hlj_photo.model.LocalMediaFolder
import com.dratenia.hljcorewraplibrary.mvvm.component.model.TopAlbumInterface

data class FolderLocalMediaWrap(
    val folder: LocalMediaFolder,
    val folderId: Int = 0,
) : TopAlbumInterface {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    private var isSingleListSelect: Boolean = false
    override fun isSingleListSelect(): Boolean = isSingleListSelect
    override fun setSingleListSelect(isSelect: Boolean) {
        isSingleListSelect = isSelect
    }
    override fun getSingleListTitle(): String = folder.name
    override fun getImagePath(): String = folder.firstImagePath
    override fun getNumber(): Int = folder.images.size
}
