/*
 * A view model for an album picker that reads its limits from the option map, loads folders
 * through PhotoHelper and turns their media into LocalMediaWrap items. folderFilter splits the
 * items of one folder into the all, image and video observable lists. A click goes through
 * onClickItem, which takes either an incremental update or a full rebuild; the rebuild also serves
 * preview confirmation. The full path and preview confirmation fill the path-keyed maps, and then
 * realNotifyDataSetChanged recomputes isMax, isSelect and selectNum for every item from them. Each
 * new background request cancels the one held in job.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.select.parent

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.dratenia.hlj_photo.PhotoHelper
import com.dratenia.hlj_photo.model.LocalMediaFolder
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.album.model.FolderLocalMediaWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.model.LocalMediaWrap
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * map: the picker's options, put by SelectAlbumActivity from its intent extras
 */
class SelectAlbumVm(
    app: Application,
    map: Map<String, Any>,
    handle: SavedStateHandle
) : BaseVm() {
    var maxVideoSize = 0
        private set
    /**
     * Defaults to 9 when the map has no usable ALL_SIZE. maxVideoSize defaults to 0, which makes
     * every video start with isMax 2.
     */
    var maxSize = 0
        private set
    private var isSingle = false
    lateinit var allName: String
        private set
    var rowCount = 0
        private set
    /**
     * -1 means no bound was given; loadMedia passes a bound on only when it is not -1.
     */
    internal var minVideoDuration: Long = -1
    internal var maxVideoDuration: Long = -1

    lateinit var allMedias: MutableList<LocalMediaWrap>
        private set
    private lateinit var allVideos: MutableList<LocalMediaWrap>
    lateinit var allFolders: MutableList<FolderLocalMediaWrap>
        private set
    lateinit var allObservableList: ObservableAdapterList<Any>
        private set
    lateinit var imageObservableList: ObservableAdapterList<Any>
        private set
    lateinit var videoObservableList: ObservableAdapterList<Any>
        private set

    private lateinit var imageMap: MutableMap<String, Int>
    private lateinit var videoMap: MutableMap<String, Int>
    private lateinit var countMap: MutableMap<String, Int>
    private lateinit var currentItemMap: MutableMap<String, Boolean>

    lateinit var selectList: MutableList<LocalMediaWrap>
        private set

    /**
     * Starts at -1 so that the first folderFilter call, for folder 0, is never skipped.
     */
    var preFolderId = -1
        private set

    /**
     * One job is shared by initAll, refreshPart and notifyDataSetChanged, so starting any of them
     * cancels whichever of them is still running.
     */
    private var job: Job? = null

    init {
        // Each option falls back to its default when it is missing or has another type, because of
        // as?. For example, a MIN_VIDEO_DURATION stored as an Int fails the Long cast and stays
        // -1.
        maxVideoSize = map["VIDEO_SIZE"] as? Int ?: 0
        maxSize = map["ALL_SIZE"] as? Int ?: 9
        isSingle = map["IS_SINGLE"] as? Boolean ?: false
        allName = map["ALL_NAME"] as? String ?: ""
        rowCount = map["ROW_COUNT"] as? Int ?: 4
        minVideoDuration = map["MIN_VIDEO_DURATION"] as? Long ?: -1
        maxVideoDuration = map["MAX_VIDEO_DURATION"] as? Long ?: -1
        allMedias = mutableListOf()
        allVideos = mutableListOf()
        allFolders = mutableListOf()
        allObservableList = ObservableAdapterList()
        imageObservableList = ObservableAdapterList()
        videoObservableList = ObservableAdapterList()
        imageMap = mutableMapOf()
        videoMap = mutableMapOf()
        countMap = mutableMapOf()
        currentItemMap = mutableMapOf()
        selectList = mutableListOf()
    }

    /**
     * The PhotoHelper callbacks drive the loading and empty states. A successful load passes the
     * folders on to initAll.
     */
    fun loadMedia() {
        PhotoHelper.loadFolders {
            if (minVideoDuration != -1L) {
                videoMin = minVideoDuration
            }
            if (maxVideoDuration != -1L) {
                videoMax = maxVideoDuration
            }
            totalTitle = allName
            start {
                showLoading()
            }
            empty {
                showEmpty()
            }
            error {
                showEmpty()
            }
            success {
                initAll(it.toMutableList())
            }
        }
    }

    internal fun initAll(folders: MutableList<LocalMediaFolder>) {
        job?.cancel()
        job = requestMix({
            realInitAll(folders)
        }, {
            loadingType = 0
            success {
                hideLoading()
                // After the wrappers are built, the default folder 0 fills all three lists with
                // every item, and fetch then runs.
                folderFilter()
                fetch()
            }
            error {
                showEmpty()
            }
        })
    }

    /**
     * Wraps each folder with its position, but builds media items only from folders at index 1 and
     * up, giving each item that index as its folderId. folderFilter treats id 0 as all of
     * allMedias. Videos are also collected in allVideos so that the partial refresh can update
     * them alone.
     */
    internal suspend fun realInitAll(folders: MutableList<LocalMediaFolder>): Boolean =
        suspendCancellableCoroutine { continuation ->
            folders.forEachIndexed { index, folder ->
                allFolders.add(FolderLocalMediaWrap(folder, index))
            }
            val temp = mutableListOf<LocalMediaWrap>()
            allFolders.forEachIndexed { index, wrap ->
                if (index != 0) {
                    wrap.setSingleListSelect(false)
                    wrap.folder.images.forEach { r ->
                        val wrap = LocalMediaWrap(
                            isSingle = isSingle,
                            folderId = index,
                            isMax = if (r.isVideo) if (maxVideoSize == 0) 2 else 0 else {
                                if (maxSize == 0) 1 else 0
                            },
                            media = r
                        )
                        temp.add(
                            wrap
                        )
                        if (r.isVideo) {
                            allVideos.add(wrap)
                        }
                    }
                } else {
                    wrap.setSingleListSelect(true)
                }
            }
            allMedias.addAll(temp)
            continuation.resume(true)
        }


    fun folderFilter(folderId: Int = 0) {
        // A repeated request for the same folder does nothing. preFolderId starts at -1, so the
        // first filter always runs.
        if (preFolderId == folderId) {
            return
        }
        showLoading()
        preFolderId = folderId
        val allTemp = if (folderId != 0) {
            allMedias.filter {
                it.folderId == folderId
            }
        } else {
            allMedias
        }
        // Each of the three lists posts its own empty flag, true or false, so every tab can switch
        // its empty state on its own.
        if (allTemp.isNotEmpty()) {
            allObservableList.setNewData(allTemp)
            postLiveEvent(LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_ALL, false)
        } else {
            allObservableList.clear()
            postLiveEvent(LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_ALL, true)
        }
        val imageTemp = allTemp.filter {
            !it.media.isVideo
        }
        if (imageTemp.isNotEmpty()) {
            imageObservableList.setNewData(imageTemp)
            postLiveEvent(LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_IMAGE, false)
        } else {
            imageObservableList.clear()
            postLiveEvent(LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_IMAGE, true)
        }
        val videoTemp = allTemp.filter {
            it.media.isVideo
        }
        if (videoTemp.isNotEmpty()) {
            videoObservableList.setNewData(videoTemp)
            postLiveEvent(LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_VIDEO, false)
        } else {
            videoObservableList.clear()
            postLiveEvent(LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_VIDEO, true)
        }
        hideLoading()
    }


    fun onClickItem(item: LocalMediaWrap) {
        // select is the state before the click. The partial update is taken only while the count
        // stays below maxSize after the toggle. With maxSize 9: selecting at 7 makes 8 and is
        // partial, selecting at 8 reaches 9 and takes the full rebuild, and deselecting at 9 also
        // takes the full rebuild.
        val select = item.isSelect
        if (if (select) {
                selectList.size < maxSize
            } else {
                selectList.size < (maxSize - 1)
            }
        ) {
            refreshPart(item, select)
        } else {
            refreshAll(item, select)
        }
    }

    /**
     * 因为videoMax限制,所以要更新其他video的状态
     */
    private fun refreshPart(item: LocalMediaWrap, select: Boolean) {
        job?.cancel()
        job = requestMix({
            realNotifyDataSetChangedPart(item, select)
        }, {
            loadingType = 0
            success {
                // Emits the new selection count under 1, then emits 0 with null, in that order.
                emit(1, it)
                emit(0, null)
            }
        })
    }

    internal suspend fun realNotifyDataSetChangedPart(item: LocalMediaWrap, select: Boolean): Int =
        suspendCancellableCoroutine { continuation ->
            item.isSelect = !select
            // Clears the number first so that a deselected item loses it. Selected items are
            // renumbered 1..n in selectList order by the loop below.
            item.selectNum = 0
            if (select) {
                selectList.remove(item)
            } else {
                selectList.add(item)
            }
            videoMap.clear()
            selectList.forEachIndexed { index, wrap ->
                wrap.selectNum = index + 1
                wrap.isCurrent = false
                if (wrap.media.isVideo) {
                    videoMap[wrap.media.realPath] = index
                }
            }
            // Only the clicked item stays current, because the loop cleared isCurrent on every
            // selected item.
            item.isCurrent = true
            var change = false
            if (item.media.isVideo) {
                val videoMax: Int
                if (select) {
                    // Other videos change only when the video limit is crossed. With maxVideoSize
                    // 3, selecting a third video gives videoMap size 3, so every unselected video
                    // gets isMax 2. Deselecting from 3 leaves 2 and resets them to 0.
                    change = videoMap.size == maxVideoSize - 1
                    videoMax = 0
                } else {
                    change = videoMap.size == maxVideoSize
                    videoMax = 2
                }
                if (change) {
                    allVideos.forEach {
                        it.isMax = if (videoMap.containsKey(it.media.realPath)) 0 else videoMax
                    }
                }
            }
            continuation.resume(selectList.size)
        }

    /**
     * 所有状态都要更新
     */
    private fun refreshAll(item: LocalMediaWrap, select: Boolean) {
        item.isSelect = !select
        if (select) {
            selectList.remove(item)
        } else {
            selectList.add(item)
        }
        // Rebuilds the maps from the new selectList order. countMap holds numbers from 1, and only
        // the clicked item is marked current. realNotifyDataSetChanged reads these maps and
        // rebuilds selectList from them, so they must be filled before it runs.
        videoMap.clear()
        imageMap.clear()
        countMap.clear()
        currentItemMap.clear()
        currentItemMap[item.media.realPath] = true
        selectList.forEachIndexed { index, wrap ->
            if (wrap.media.isVideo) {
                videoMap[wrap.media.realPath] = index
            } else {
                imageMap[wrap.media.realPath] = index
            }
            countMap[wrap.media.realPath] = index + 1
        }
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        job?.cancel()
        job = requestMix({
            realNotifyDataSetChanged()
        }, {
            loadingType = 0
            success {
                emit(1, it)
                emit(0, null)
            }
        })
    }

    internal suspend fun realNotifyDataSetChanged(): Int =
        suspendCancellableCoroutine { continuation ->
            val videoSize = videoMap.size
            val imageSize = imageMap.size
            val size = videoSize + imageSize
            selectList.clear()
            allMedias.forEach {
                val key = it.media.realPath
                if (it.media.isVideo) {
                    it.isMax =
                        if (videoMap.containsKey(key)) 0 else if (videoSize == maxVideoSize && maxSize != size) 2 else {
                            when {
                                size == maxSize -> {
                                    it.videoSizeWhenMax = videoSize
                                    if (videoSize == 0) 1 else 3
                                }
                                else -> 0
                            }
                        }
                } else {
                    it.isMax =
                        if (imageMap.containsKey(key)) 0 else if (imageSize == maxSize) 1 else {
                            if (size == maxSize) {
                                it.videoSizeWhenMax = videoSize
                                if (videoSize == 0) 1 else 3
                            } else 0
                        }
                }
                it.isSelect = countMap.containsKey(key)
                if (it.isSelect) {
                    selectList.add(it)
                }
                it.isCurrent = currentItemMap[key] ?: false
            }
            selectList.forEach {
                it.selectNum = countMap[it.media.realPath] ?: 0
            }
            // selectList is rebuilt in allMedias order, so sorting by the stored number puts it
            // back in selection order.
            if (selectList.size > 1) {
                selectList.sortBy {
                    it.selectNum
                }
            }
            // Returns the total number of keys in the maps, which refreshAll and onPreViewConfirm
            // fill from the selection.
            continuation.resume(size)
        }

    /**
     * The parameter hides the selectList field. Items of type 1 are keyed by videoPath and all
     * others by imagePath. The numbers from the preview are kept, so the preview's order becomes
     * the selection order. No item is left current because currentItemMap stays empty.
     */
    fun onPreViewConfirm(selectList: MutableList<ImagePreInfo>) {
        videoMap.clear()
        imageMap.clear()
        countMap.clear()
        currentItemMap.clear()
        selectList.forEachIndexed { index, temp ->
            if (temp.type == 1) {
                videoMap[temp.videoPath] = index
                countMap[temp.videoPath] = temp.selectNum
            } else {
                imageMap[temp.imagePath] = index
                countMap[temp.imagePath] = temp.selectNum
            }
        }
        notifyDataSetChanged()
    }

}
