/*
 * Binds a Note into a grid cell showing its cover, pinned and video badges, title and a collect
 * toggle. The cover width is half the device width less 30dp, and its height follows the cover
 * ratio. Tapping the cell opens the note detail route, and tapping the collect view flips the
 * note's followed flag and count, redraws, then posts follow or unfollow. Both taps are tracked
 * first and go no further when isCustomer is false. collectJob keeps the latest collect request so
 * a new tap or ON_DESTROY can cancel it.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.api.CommonService
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.RoundedCornersTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.R

import kotlin.math.roundToInt

import kotlinx.coroutines.Job

class MerchantHomeNote2VH(itemView: View) : AlphaBaseViewHolder<Note>(itemView) {

    constructor(parent: ViewGroup) : this(createItemView(parent, R.layout.module_merchant_home2_note_cell))

    private val commonService by threadUnsafeLazy { HljHttp.getRetrofit().create(CommonService::class.java) };

    /**
     * Computed once per holder; for example, a width of 1080 with 30dp equal to 90 gives a cover
     * width of 495.
     */
    private val coverWidth = (getDeviceWidth() - getDp(30)) / 2

    private var collectJob: Job? = null;

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (!isCustomer) {
                return@setOnClickListener
            }
            context.navigationTo("/note_lib/note_detail_activity") {
                withLong("note_id", item.id)
            }
        }
        itemView.findViewById<CheckedTextView>(R.id.tvCollect).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (!isCustomer) {
                return@setOnClickListener
            }
            onCollect(item)
        }
    }

    override fun setViewData(
            context: Context,
            item: Note?,
            position: Int,
            viewType: Int
    ) {
        // A null item returns early and leaves the views as they were last bound.
        item ?: return
        itemView.track("note_item", position, data = item)

        val cover = itemView.findViewById<ImageView>(R.id.ivCover)
        // For example, a width of 495 with a ratio of 1.5 gives 742.5, which rounds to 743.
        val coverHeight = (coverWidth * item.cover.ratio).roundToInt()

        // The view's height is set directly, so the cell takes the cover's size no matter when the
        // image loads.
        cover.updateLayoutParams<ViewGroup.LayoutParams> {
            height = coverHeight
        }
        cover.loadImage(
                path = item.coverPath,
                radius = 8,
                width = coverWidth,
                height = coverHeight,
                cornerType = RoundedCornersTransformation.CornerType.TOP
        )
        itemView.findViewById<TextView>(R.id.tvStickAt).visibility =
                if (item.isTop) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.ivVideoTag).visibility =
                if (item.cover.isVideo) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tvTitle).text = item.title

        setCollectView(item);
    }

    private fun setCollectView(item: Note) {
        itemView.findViewById<CheckedTextView>(R.id.tvCollect).apply {
            isChecked = item.isFollowed
            // A count of zero or below shows the text label instead of a number.
            text = if (item.collectCount <= 0) "收藏" else "${item.collectCount}"
        }
    }

    // Updates the collect state locally first, then syncs it with the server
    private fun onCollect(item: Note) {
        item.isFollowed = !item.isFollowed
        // The count moves with the new flag, so a count of 3 becomes 4 on follow and goes back to
        // 3 on unfollow.
        when {
            item.isFollowed -> item.collectCount += 1
            else -> item.collectCount -= 1
        }
        setCollectView(item)
        // Cancelling the previous job means only the job from the latest tap is kept when the user
        // taps quickly.
        collectJob?.cancel()
        collectJob = requestMix({
            // The endpoint is chosen from the flag after it was flipped, so it matches what the
            // cell now shows.
            val url = when {
                item.isFollowed -> "p/wedding/index.php/Home/APIFollow/follow"
                else -> "p/wedding/index.php/Home/APIFollow/unfollow"
            }
            commonService.postFollow(
                    url,
                    mutableMapOf(
                            "followable_type" to "Note",
                            "id" to item.id
                    )
            )
        })

    }

    /**
     * Cancels any pending collect request when the observed lifecycle reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        collectJob?.cancel()
    }
}
