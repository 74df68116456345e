/*
 * Shows one poster image at a fixed banner size and, on tap, hands the bound poster to a
 * banner-jump service. The cover size is computed once per holder from the device width.
 * `setViewData` loads the poster's image path at that size. `onClick` first fires a click-tracking
 * event, then passes the poster to a `BannerJumpService` looked up through an ARouter route. If
 * that lookup yields null, a tap is only tracked.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljsearchlibrary.R

class SearchStartHotPosterViewHolder(itemView: View) :
    BaseViewHolder<Poster>(itemView),
    View.OnClickListener {
    /**
     * Full device width minus 32dp, e.g. a 1080px screen with `getDp(32)` = 96px gives 984px.
     */
    private val coverWidth: Int = getDeviceWidth() - getDp(32)
    /**
     * Keeps a 343:90 aspect with integer division, e.g. 984 * 90 / 343 = 88560 / 343, truncated to
     * 258px.
     */
    private val coverHeight: Int = coverWidth * 90 / 343
    /**
     * Resolved on first access, which is the first tap, not at construction; the nullable cast
     * lets a missing service leave taps without navigation.
     */
    private val bannerJumpService: BannerJumpService? by lazy {
        ARouter.getInstance()
                .build("/app_service/banner_jump")
                .navigation() as BannerJumpService?
    }

    init {
        // Only the image, not the whole row, is clickable, which is why `onClick` compares the
        // clicked view with this image.
        itemView.findViewById<ImageView>(R.id.image)
                .setOnClickListener(this)
    }

    constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_start_hot_poster___search, parent, false)
    )

    override fun setViewData(
            mContext: Context,
            item: Poster?,
            position: Int,
            viewType: Int
    ) {
        // A null poster leaves the recycled view showing whatever image it had before.
        if (item == null) {
            return
        }
        // The precomputed cover width and height are passed as the last two arguments so the image
        // is loaded at the banner size.
        itemView.findViewById<ImageView>(R.id.image)
                .loadImage(
                        item.path,
                        null,
                        null,
                        false,
                        null,
                        false,
                        10,
                        null,
                        null,
                        coverWidth,
                        coverHeight
                )
    }


    override fun onClick(v: View?) {
        // Tracking runs before the view check, so every click delivered here is reported.
        HljViewTracker.fireViewClickEvent(v)
        if (v == itemView.findViewById<ImageView>(R.id.image)) {
            item?.let {
                bannerJumpService?.bannerJump(
                        context,
                        it,
                        null
                )
            }
        }
    }
}
