/*
 * Binds a Work to a row that has one large cover beside a column of two small square images, plus
 * a title, marks and a photo count. The constructor fixes all three image sizes from the screen
 * width and sets up the click that tracks the tap and opens the case detail by id. When cpmSource
 * is given, it is added to the tracking extras.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.inflate
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder
import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.R
import com.dratenia.hljimagelibrary.utils.ImagePath
import kotlinx.android.synthetic.main.case_list_triple_image_item___cv.view.*

class NewTripleImageCaseViewHolder constructor(
    parent: ViewGroup,
    private val cpmSource: String?
) : BaseTrackerViewHolder<Work>(parent.inflate(R.layout.case_list_triple_image_item___cv)) {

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
        // The usable width is the screen minus 16 dp of margin on each side.
        val deviceWidth = getDeviceWidth() - getDp(16).times(2)
        // Three columns with two 4 dp gaps. If 1 dp is 3 px on a 1080 px screen, the usable width
        // is 984 px and each column is (984 - 24) / 3 = 320 px.
        val oneWidth = (deviceWidth - getDp(4) - getDp(4)) / 3
        // Two small squares plus the gap between them, 652 px in the example, so the large cover
        // matches the height of the stacked column.
        val twoHeight = oneWidth * 2 + getDp(4)

        // The large cover takes the rest of the row after one column and one gap, 984 - 320 - 12 =
        // 652 px.
        val oneCoverWidth = deviceWidth - oneWidth - getDp(4)

        itemView.ivCover.widthAndHeight(oneCoverWidth, twoHeight)
        itemView.ivCover2.widthAndHeight(oneWidth, oneWidth)
        itemView.ivCover3.widthAndHeight(oneWidth, oneWidth)
    }

    override fun setViewData(context: Context, item: Work, position: Int, viewType: Int) {
        with(itemView) {
            tvTitle.text = item.title
            CommonViewValueUtil.setStringMarksView(context,
                markLayout,
                item.marks.map(Mark::getName),
                R.layout.common_mark_item___cm)

            // The vertical image is preferred, and the plain cover path is the fallback.
            loadImage(ivCover, item.verticalImage ?: item.coverPath)
            // This expects mediaItems to hold at least two entries, one for each small image.
            loadImage(ivCover2, item.mediaItems[0].itemCover)
            loadImage(ivCover3, item.mediaItems[1].itemCover)

            // The total number of media items is shown with a fixed suffix, so it can be larger
            // than the three images on screen.
            tvCoverCount.text = "${item.mediaItems.size}图"
        }
    }

    // The path is cropped to the view's measured size, and a placeholder background shows until
    // the image loads.
    private fun loadImage(imageView: ImageView, path: String) {
        Glide.with(imageView)
            .load(
                ImagePath.buildPath(path).width(imageView.measuredWidth)
                    .height(imageView.measuredHeight)
                    .cropPath()
            )
            .placeholder(R.drawable.bg_image_background)
            .into(imageView)
    }

    override fun trackerView(): View {
        return itemView
    }

    // Returns null when cpmSource is null, otherwise a single "cpm_source" entry.
    override fun otherDataExtra(context: Context?, work: Work?, realPosition: Int, itemType: Int): Map<String, Any>? {
        return cpmSource?.let { mapOf("cpm_source" to it) }
    }

    override fun tagName(): String? {
        return "example_list"
    }
}
