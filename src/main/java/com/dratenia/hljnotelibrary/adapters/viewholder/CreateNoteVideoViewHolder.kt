/*
 * Binds a video Photo into a draggable create-note cell. The cell and its cover are sized from the
 * photo's aspect, then a rounded cover image is loaded and the play and delete controls are shown.
 * The delete button reports the current adapter position and the item to the listener set through
 * setOnDeleteItemClickListener. Tapping the cell opens the video preview route with the photo's
 * imagePath parsed as a Uri. Both click listeners are reattached on every bind, so they always act
 * on the latest bound item.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.toVisible
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.RoundedCornersTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljimagelibrary.adapters.viewholders.BaseDraggableItemViewHolder
import com.dratenia.hljnotelibrary.R

class CreateNoteVideoViewHolder protected constructor() : BaseDraggableItemViewHolder<Photo>(
    null) {
    private var onDeleteItemClickListener: OnDeleteItemClickListener? = null

    fun setOnDeleteItemClickListener(listener: OnDeleteItemClickListener?) {
        onDeleteItemClickListener = listener
    }

    override fun setViewData(
        mContext: Context,
        item: Photo,
        position: Int,
        viewType: Int
    ) {
        val view = itemView
        val itemWidth: Int
        val itemHeight: Int
        // A photo wider than tall gets a 240×135 dp landscape box. Equal or taller sides, for
        // example 1080×1920 or a square, get 135×240 dp.
        if (item.width > item.height) {
            itemWidth = getDp(240)
            itemHeight = getDp(135)
        } else {
            itemWidth = getDp(135)
            itemHeight = getDp(240)
        }
        // The main container may be missing from the layout; when it is null, only the cover is
        // resized.
        val main = view.findViewById<View>(R.id.main) as RelativeLayout?
        if (main != null) {
            val param = main.layoutParams
            param.width = itemWidth
            param.height = itemHeight
            main.layoutParams = param
        }
        view.findViewById<View>(R.id.img_cover).widthAndHeight(
            itemWidth,
            itemHeight
        )
        view.findViewById<ImageView>(R.id.img_cover).loadImage(item.imagePath, radius = 10,
            cornerType = RoundedCornersTransformation.CornerType.ALL,
            width = itemWidth, height = itemHeight)

        view.findViewById<View>(R.id.img_play).toVisible()
        view.findViewById<View>(R.id.btn_delete).toVisible()
        view.findViewById<View>(R.id.btn_delete).setOnClickListener { view1: View ->
            HljViewTracker.fireViewClickEvent(view1)
            if (onDeleteItemClickListener != null) {
                // adapterPosition is read at click time, not at bind time, so it follows the
                // holder's current place in the adapter.
                onDeleteItemClickListener!!.onDeleteItem(adapterPosition, item)
            }
        }
        view.setOnClickListener { v ->
            HljViewTracker.fireViewClickEvent(v)
            view.context.navigationTo("/video_lib/video_preview_activity") {
                withParcelable(
                    "uri",
                    Uri.parse(item.imagePath)
                )
            }
        }
    }

    interface OnDeleteItemClickListener {
        fun onDeleteItem(
            position: Int,
            item: Photo?
        )
    }
}
