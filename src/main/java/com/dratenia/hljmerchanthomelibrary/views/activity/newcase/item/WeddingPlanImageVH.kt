/*
 * Binds one case image so it spans the device width, with a height scaled from the media's own
 * aspect ratio. Clicks are wired only when CommonUtil.isCustomer() is true. Each click is reported
 * to HljViewTracker and then passes the holder's current adapter position to the listener given at
 * construction.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia

class WeddingPlanImageVH(parent: ViewGroup, private val listener: (position: Int) -> Unit) :
    BaseMutableViewHolder<CaseMedia>(parent.inflate(R.layout.item_wedding_plan_detail_image)) {

    init {
        if (CommonUtil.isCustomer()) {
            itemView.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // adapterPosition is read at click time, so it reflects any moves made since
                // binding.
                listener(adapterPosition)
            }
        }
    }

    override fun setViewData(
        context: Context,
        item: CaseMedia?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        if (item != null) {
            val width = getDeviceWidth()
            // scale the image height to the full device width
            val height = if (item.width > 0) {
                // Multiplying before dividing keeps integer precision: a 1200x800 image on a
                // 1080-wide screen gets 800*1080/1200 = 720.
                item.height * width / item.width
            } else {
                // A zero or negative width would give a bad ratio, so the view falls back to
                // WRAP_CONTENT.
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val view = itemView as ImageView
            // The existing params are changed and then reassigned, so the view applies the new
            // height.
            view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                this.height = height
            }
            // The image loads at the same width and height used for the layout.
            view.loadImage(
                item.image.imagePath,
                width = width,
                height = height
            )
        }
    }
}
