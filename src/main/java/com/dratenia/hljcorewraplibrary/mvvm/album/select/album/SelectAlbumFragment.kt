/*
 * Shows one of the shared album view model's media lists in a grid, selected by the "type"
 * argument: 1 for videos, 2 for images, anything else for all media. Taps on a cell go to the view
 * model's onClickItem after a click throttle. A preview tap builds a gallery from the current
 * folder and opens the preview screen. The view model comes from the activity's store, so this
 * fragment shares its lists and selection with the host and any sibling fragments. Live bus events
 * show or hide the empty view, and emits of type 0 redraw the whole grid.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.select.album

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.VmFactory
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreConfirmList
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreExtra
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.model.LocalMediaWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewChooseActivity
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewHelper
import com.dratenia.hljcorewraplibrary.mvvm.album.select.album.cell.AlbumImageVH
import com.dratenia.hljcorewraplibrary.mvvm.album.select.parent.SelectAlbumVm
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_IMAGE
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent.LiveBusEventType.ALBUM_EMPTY_VIDEO

class SelectAlbumFragment : BaseFragment<SelectAlbumVm>() {

    /**
     * Time of the last click that was let through. It starts at 0, so the first tap always passes
     * the throttle.
     */
    internal var time = 0L
    /**
     * Stays 0, which means all media, unless getData reads another value. It must be set before
     * currentList is first read, because that lazy value fixes the list once.
     */
    private var type = 0
    /**
     * Lazy so that viewModel, set in initVm, exists before rowCount is read. The same instance
     * also answers the visibility queries in navigation2Preview.
     */
    private val layoutManager by lazy {
        GridLayoutManager(requireContext(), viewModel.rowCount)
    }

    internal val currentList by lazy {
        when (type) {
            1 -> viewModel.videoObservableList
            2 -> viewModel.imageObservableList
            else -> viewModel.allObservableList
        }
    }
    private val adapter by lazy {
        // Cell width in pixels is the device width minus getDp(12), split evenly across the
        // columns with integer division. For example, 1080 and 36 with rowCount 4 gives 261.
        val width = (getDeviceWidth() - getDp(12)) / viewModel.rowCount
        MutableAdapter(currentList).apply {
            addVhDelegate(LocalMediaWrap::class.java) {
                AlbumImageVH(it,
                    width,
                    viewModel.maxSize,
                    viewModel.maxVideoSize,
                    { item, _ ->
                        // ignore repeated clicks within 300 ms
                        val now = System.currentTimeMillis()
                        if (now - time > 300) {
                            viewModel.onClickItem(item)
                            time = now
                        }
                    },
                    { item, _ ->
                        navigation2Preview(item)
                    })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_core_wrap_select_album_fragment
    }

    override fun getRegisterLoading(): View {
        return requireView().findViewById<RecyclerView>(R.id.fragmentRecyclerView)
    }

    companion object {
        fun newInstance(type: Int): SelectAlbumFragment {
            val fragment = SelectAlbumFragment()
            fragment.arguments = bundleOf(
                "type" to type
            )
            return fragment
        }
    }

    /**
     * Builds the preview gallery only from media whose folderId matches preFolderId, where 0
     * admits every folder. Because of that filter, the start index counts positions in imageList,
     * not adapter positions.
     */
    internal fun navigation2Preview(localMediaWrap: LocalMediaWrap) {

        val imageList = arrayListOf<ImagePreViewInfo>()
        var index = 0
        currentList.forEachIndexed { i, any ->
            if (any is LocalMediaWrap && (any.folderId == viewModel.preFolderId || viewModel.preFolderId == 0)) {
                // A fresh Rect for each item. It is filled only when the cell is on screen;
                // otherwise it stays unset and goes out as the preview bounds.
                val rect = Rect()
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                if (first <= i && last >= i) {
                    val view = layoutManager.findViewByPosition(i)
                    val child = view?.findViewById<ImageView>(R.id.image)
                    child?.getGlobalVisibleRect(rect)
                }
                // Items are matched by realPath. With duplicate paths the last match wins, and
                // with no match the index stays 0.
                if (any.media.realPath == localMediaWrap.media.realPath) {
                    index = imageList.size
                }
                imageList.add(
                    ImagePreInfo(imagePath = any.media.realPath,
                        videoPath = if (any.media.isVideo)
                            any.media.realPath else "",
                        type = if (any.media.isVideo) 1 else 0,
                        height = any.media.height,
                        width = any.media.width,
                        isSelect = any.isSelect,
                        selectNum = any.selectNum,
                        duration = any.media.duration,
                        previewBounds = rect,
                        isMax = any.isMax)
                )
            }
        }
        ImagePreviewHelper.open(this,
            imageList,
            index) {
            setClass(ImagePreviewChooseActivity::class.java)
            // The current selection is sent separately from the gallery so the preview can show
            // its selection numbers against maxSize and maxVideoSize.
            val selectList = viewModel.selectList.map {
                ImagePreInfo(imagePath = it.media.realPath,
                    videoPath = if (it.media.isVideo)
                        it.media.realPath else "",
                    type = if (it.media.isVideo) 1 else 0,
                    selectNum = it.selectNum,
                    height = it.media.height,
                    width = it.media.width,
                    duration = it.media.duration)
            }.toMutableList()
            ext = ImagePreExtra(isNum = true,
                maxSize = viewModel.maxSize,
                maxVideoSize = viewModel.maxVideoSize,
                selectUrl = selectList).toJson()
            onCustomerOut { result, data ->
                when (result) {
                    // the preview confirmed its selection
                    991 -> {
                        viewModel.onPreViewConfirm(
                            (data?.getStringExtra("SELECT_LIST")
                                ?.let {
                                    // If the extra is missing or fails to parse, the list falls
                                    // back to empty and onPreViewConfirm is still called.
                                    try {
                                        GsonUtil.getGsonInstance()
                                            .fromJson(it, ImagePreConfirmList::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }?.list?.toMutableList() ?: mutableListOf()))
                    }
                }
            }
            overAble = false
        }
    }


    override fun initVm() {

        // Scoped to the activity's ViewModelStore so every fragment of the album shares one
        // SelectAlbumVm.
        viewModel = ViewModelProvider(requireActivity().viewModelStore,
            VmFactory(requireActivity().application,
                (requireActivity() as? BaseActivity<*>)?.getMap()
                    ?: mutableMapOf(),
                this)).get(SelectAlbumVm::class.java)
        setBaseVm(viewModel)
    }

    override fun getData(bundle: Bundle?) {
        // A null bundle leaves type at 0, the all-media list.
        bundle?.let {
            type = it.getInt("type")
        }
    }

    override fun initView() {
        val recyclerV = requireView().findViewById<RecyclerView>(R.id.fragmentRecyclerView)
        recyclerV.bind(adapter, layoutManager)
    }

    override fun onLazyLoad() {

    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        // A missing or non-Boolean payload is treated as false.
        val value = liveBusEvent.any as? Boolean ?: false
        when (liveBusEvent.type) {
            // Image-empty events only affect the fragment showing images, and video-empty events
            // only the one showing videos.
            ALBUM_EMPTY_IMAGE -> {
                if (type == 2) {
                    value.visibleOrGone(requireView().findViewById(R.id.emptyContainer))
                }
            }
            ALBUM_EMPTY_VIDEO -> {
                if (type == 1) {
                    value.visibleOrGone(requireView().findViewById(R.id.emptyContainer))
                }
            }
            else -> {
                value.visibleOrGone(requireView().findViewById(R.id.emptyContainer))
            }
        }
    }

    override fun onShowScreen() {
        super.onShowScreen()
        // Passes a "showScreen" flag to the adapter so cells can tell whether this page is on
        // screen.
        adapter.addExtraData("showScreen", true)
    }


    override fun onHiddenScreen() {
        super.onHiddenScreen()
        adapter.addExtraData("showScreen", false)

    }

    override fun onReceiveEmit(emit: Emit) {
        if (emit.type == 0) {
            // Redraws every cell, since a selection change can renumber items anywhere in the
            // list. Other emit types are ignored.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Opting in to the live bus is what makes onReceiveLiveEvent fire.
     */
    override fun isSupportLiveBus() = true

    override fun isSupportLoading() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
