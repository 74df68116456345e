/*
 * Binds a Work to a list row with a large cover, two smaller tiles taken from its media items, a
 * title, a photo count, an optional price and a certification badge, and opens the case detail
 * screen on tap. init sizes the three image views once from the device width. loadImage later
 * reads those views' measured sizes to request images cropped to fit them. The tap listener reads
 * the holder's current item, so a recycled row routes to whichever Work was bound last.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casegallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.inflate
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.dratenia.hljimagelibrary.utils.ImagePath
import com.dratenia.hljmerchanthomelibrary.R

class TriplePlanCaseVH(parent: ViewGroup) :
    BaseMutableViewHolder<Work>(
        parent.inflate(R.layout.wedding_plan_case_list_triple_image_item___cv)
    ) {

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            item?.let {
                ARouter.getInstance()
                    .build("/merchant_lib/case_detail_activity")
                    .withLong("id", it.id)
                    .navigation(context)
            }
        }
        // Two square tiles stacked beside a large cover of the same total height
        val defaultWidth =
            (deviceWidth - 16.dp * 2 - 4.dp - 4.dp) / 3
        val defaultHeight = defaultWidth * 2 + 4.dp
        val coverWidth =
            deviceWidth - 16.dp * 2 - defaultWidth - 4.dp
        itemView.findViewById<ImageView>(R.id.ivCover)
            .widthAndHeight(coverWidth, defaultHeight)
        itemView.findViewById<ImageView>(R.id.ivCover2)
            .widthAndHeight(defaultWidth, defaultWidth)
        itemView.findViewById<ImageView>(R.id.ivCover3)
            .widthAndHeight(defaultWidth, defaultWidth)

    }

    override fun setViewData(
        context: Context,
        item: Work?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        item?.let {
            itemView.findViewById<TextView>(R.id.tvTitle).text = it.title
            loadImage(
                itemView.findViewById(R.id.ivCover),
                it.verticalImage ?: it.coverPath
            )
            // The first two media items are read by index, so a bound Work must carry at least two
            // of them.
            loadImage(
                itemView.findViewById(R.id.ivCover2),
                it.mediaItems[0].itemCover
            )
            loadImage(
                itemView.findViewById(R.id.ivCover3),
                it.mediaItems[1].itemCover
            )

            // The count covers every media item, including any not shown in the two tiles.
            itemView.findViewById<TextView>(R.id.tvCoverCount).text =
                "${it.mediaItems.size}图"
            val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
            if (it.referencePrice > 0) {
                tvPrice.text =
                    String.format(
                        "参考价: %s",
                        NumberFormatExt.formatReferencePrice(it.referencePrice)
                    )
            }
            tvPrice.visibility = if (it.referencePrice > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Unlike the single-image row, the badge appears only when certified equals 1.
            itemView.findViewById<ImageView>(R.id.ivVerify).visibility =
                if (it.certified == 1) View.VISIBLE else View.GONE


            itemView.track(
                "example_list",
                position = position,
                data = it
            )

        }

    }

    /**
     * Passes the view's measured width and height to ImagePath, so once layout has run the
     * requested crop matches the sizes set in init. The placeholder fills the view until Glide
     * delivers the image.
     */
    private fun loadImage(imageView: ImageView, path: String) {
        Glide.with(imageView)
            .load(
                ImagePath.buildPath(path)
                    .width(imageView.measuredWidth)
                    .height(imageView.measuredHeight)
                    .cropPath()
            )
            .placeholder(
                R.drawable.bg_image_background
            )
            .into(imageView)
    }

}
