/*
 * Fills a FrameLayout with one or two rounded poster images sized from the screen width, and hides
 * the container when there are none. Each image gets a click handler that first fires a
 * view-tracking event and then passes its Poster to BannerJumpService through ARouter. loadImage
 * performs all image requests, asking for a path cropped to each view's pixel size.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toVisible
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljimagelibrary.utils.ImagePath

/**
 * fullWidth decides whether a single poster fills the whole card or takes only the left half-width
 * slot.
 */
class BestAwardsViewHolder(private val fullWidth: Boolean) {


    fun setPoster(container: FrameLayout, posters: List<Poster>?) {
        if (posters.isNullOrEmpty()) {
            container.toGone()
        } else {
            // Clearing the container first keeps repeated calls from stacking old image views
            // under the new ones.
            container.removeAllViews()
            container.toVisible()
            val context = container.context
            // The card width is the screen width minus 32 dp of total side margin, in pixels.
            val cardWidth = getDeviceWidth() - getDp(32)
            // The full-width layout is used only for exactly one poster when fullWidth is set. In
            // every other case the two-slot layout is used, and any posters after the second are
            // ignored.
            if (posters.size == 1 && fullWidth) {
                val poster = posters.first()
                // Integer math keeps a 347:80 ratio; for a card width of 1000 px the height is
                // 80000 / 347 = 230 px.
                val cardHeight = cardWidth * 80 / 347
                val imageView = ImageView(context)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    cardHeight
                )
                imageView.layoutParams = params
                loadImage(imageView, poster.path, cardWidth, cardHeight)
                imageView.setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    ARouter.getInstance()
                            .navigation(BannerJumpService::class.java)
                            .bannerJump(context, poster, null)
                }
                container.addView(imageView)
            } else {
                // There are two tiles with an 8 dp gap. If the card width is 1000 px and 8 dp is
                // 24 px, each tile is 976 / 2 = 488 px wide and 488 * 80 / 168 = 232 px tall.
                val itemWidth = (cardWidth - getDp(8)) / 2
                val itemHeight = itemWidth * 80 / 168
                val imageView1 = ImageView(context)
                val params1 = FrameLayout.LayoutParams(
                    itemWidth,
                    itemHeight
                )
                imageView1.layoutParams = params1
                loadImage(imageView1, posters[0].path, itemWidth, itemHeight)
                imageView1.setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    ARouter.getInstance()
                            .navigation(BannerJumpService::class.java)
                            .bannerJump(context, posters[0], null)
                }
                // The first tile keeps FrameLayout's default top-start gravity, so it sits on the
                // left.
                container.addView(imageView1)
                // With one poster and fullWidth false, only the left tile is shown and the right
                // slot stays empty.
                if (posters.size > 1) {
                    val imageView2 = ImageView(context)
                    // Gravity.END pins the second tile to the right edge, which leaves the gap
                    // between the two tiles.
                    val params2 = FrameLayout.LayoutParams(
                        itemWidth,
                        itemHeight,
                        Gravity.END
                    )
                    imageView2.layoutParams = params2
                    loadImage(imageView2, posters[1].path, itemWidth, itemHeight)
                    imageView2.setOnClickListener {
                        HljViewTracker.fireViewClickEvent(it)
                        ARouter.getInstance()
                                .navigation(BannerJumpService::class.java)
                                .bannerJump(context, posters[1], null)
                    }
                    container.addView(imageView2)
                }
            }
        }
    }

    fun loadImage(imageView: ImageView, path: String, width: Int, height: Int) {
        val option = RequestOptions()
        // Center-crop runs before the 8 dp corner rounding, so the corners are cut on the
        // already-filled bounds.
        val func = MultiTransformation(
            CenterCrop(),
            RoundedCorners(CommonUtil.dp2px(imageView.context, 8))
        )
        option.transform(func)
        Glide.with(imageView)
                .load(
                    ImagePath.buildPath(path)
                            .width(width)
                            .height(height)
                            .cropPath()
                )
                .apply(option)
                .into(imageView)
    }

}
