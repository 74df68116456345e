package com.dratenia.hljcorewraplibrary.mvvm.album.model

import com.dratenia.hlj_photo.model.LocalMediaFolder
import com.dratenia.hljcorewraplibrary.mvvm.component.model.TopAlbumInterface

data class FolderLocalMediaWrap(
    val folder: LocalMediaFolder,
    val folderId: Int = 0,
) : TopAlbumInterface {
    /**
     * This is the only mutable state here; the other members read straight from folder on every
     * access.
     */
    override var isSingleListSelect: Boolean = false
    override val singleListTitle: String?
        get() = folder.name
    override val imagePath: String?
        get() = folder.firstImagePath
    /**
     * Counts the images currently in the folder, so the number follows later changes to that list.
     */
    override val number: Int
        get() = folder.images.size
}
