/*
 * Binds one image page of a full-screen preview pager. Each bind clears the loaded flag, arms a
 * 300 ms delayed check that shows the spinner only if the image hasn't arrived, and starts the
 * shared loader with the holder's single target. When that target's callback fires, it sets the
 * flag and hides the spinner, so fast loads never flash it. Taps, alpha drags and swipe-out
 * gestures on the photo view are sent back to the hosting preview activity. The activity can also
 * call transformIn and transformOut directly for enter and exit animations.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview.cell

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.findActivity
import com.dratenia.ext_master.toVisible
import com.dratenia.hlj_image_preview.preview.ZoomMediaLoader
import com.dratenia.hlj_image_preview.preview.loader.MySimpleTarget
import com.dratenia.hlj_image_preview.preview.photoview2.PhotoViewAttacher
import com.dratenia.hlj_image_preview.preview.wight.SmoothImageView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfoWrap
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.AbstractImagePreviewActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import kotlinx.android.synthetic.main.module_core_wrap_img_preview_item.view.*

class ImagePreViewVH(itemView: View) : AlphaBaseViewHolder<ImagePreInfoWrap>(itemView) {
    constructor(parent: ViewGroup) : this(
        ViewExt.createItemView(parent, R.layout.module_core_wrap_img_preview_item)
    )

    // The host activity is looked up again on every read. It is null when the host is not an
    // AbstractImagePreviewActivity, which turns every callback that uses it into a no-op.
    private val previewActivity get() = context.findActivity() as? AbstractImagePreviewActivity<*>
    // This flag is shared between the delayed spinner check and mySimpleTarget, and it only tells
    // them about the current bind.
    private var hasLoad = false

    override fun setViewData(
        context: Context,
        item: ImagePreInfoWrap?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        if (item == null) return
        val preImagePreInfo = item.imagePreInfo
        val photoView = itemView.photoView
        // The flag is reset before loading because a recycled holder may still hold true from its
        // previous item.
        hasLoad = false
        itemView.apply {
            root_view.apply {
                isDrawingCacheEnabled = false
                // The runnable reads hasLoad only when it runs, 300 ms later. If onResourceReady
                // has fired by then, the spinner stays hidden.
                postDelayed({
                    if (!hasLoad) {
                        loading?.toVisible()
                    }
                }, 300)
            }
        }
        photoView.apply {
            setThumbRect(preImagePreInfo.bounds)
            // Swipe-back is enabled only when the info is an ImagePreInfo with swipeBack set. Any
            // other type of preview info gets false.
            setSwipeBack(preImagePreInfo.run {
                this is ImagePreInfo && swipeBack
            })
        }
        // The loader is registered at the program's start (ZoomMediaLoader.instance.init).
        ZoomMediaLoader.instance.loader.apply {
            displayImage(
                context,
                preImagePreInfo,
                mySimpleTarget,
                photoView
            )
        }
        // Tracking is attached only when a non-empty tag name is present.
        val source = item.tagName
        if (!TextUtils.isEmpty(source)) {
            itemView.root_view?.track(source)
        }
    }


    // Runs the enter animation with an empty completion callback.
    fun transformIn() {
        itemView.photoView?.apply {
            transformIn { }
        }
    }

    // Hands the caller's listener to the exit animation, so the caller learns when it ends.
    fun transformOut(listener: SmoothImageView.onTransformListener) {
        itemView.photoView?.transformOut(listener)
    }


    // This target is created per holder and passed to every displayImage call; a loaded image
    // marks hasLoad and hides the spinner.
    private var mySimpleTarget: MySimpleTarget = object : MySimpleTarget() {
        override fun onResourceReady() {
            hasLoad = true
            itemView.loading?.visibility = View.GONE
        }
    }

    init {
        itemView.photoView?.apply {
            isDrawingCacheEnabled = false
            // A tap closes the preview only when the photo is at its minimum zoom and the current
            // item allows swipe-back. A tap on a zoomed-in photo, or on an item without
            // swipe-back, does nothing here.
            setOnViewTapListener(PhotoViewAttacher.OnViewTapListener { _, _, _ ->
                itemView.photoView?.let { photoView ->
                    if (photoView.checkMinScale() && item?.imagePreInfo?.let { osi ->
                            osi is ImagePreInfo && osi.swipeBack
                        } == true) {
                        previewActivity?.transformOut()
                    }
                }
            })
            setAlphaChangeListener { alpha ->
                // maps alpha 153..255 onto 0..1
                val float255 = (alpha / 255f - 0.6f) / 0.4f
                // For example, alpha 204 gives (0.8 − 0.6) / 0.4 = 0.5. Any alpha below 153 gives
                // a negative value, which is passed on as it is.
                previewActivity?.onAlphaChange(float255)
            }
            setTransformOutListener { previewActivity?.transformOut() }

        }
    }
}
