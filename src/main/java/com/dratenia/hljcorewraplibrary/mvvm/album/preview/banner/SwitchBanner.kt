/*
 * Shows media as a horizontal, page-snapping list whose first videoCount positions are counted as
 * videos and the rest as pictures, with two tabs and an "n/total" counter. setNewData copies the
 * items, regroups and counts them, then jumps to page 0. Swipes reach the page logic through the
 * snap helper built in init, and tab taps through jump; both snap paths compare the new page with
 * preTargetPosition before calling onSwitch and onPageChange. The adapter comes separately through
 * setAdapter, the hint and arrow setters pass straight to the OverScrollRecyclerView, and its load
 * event is forwarded to onOver.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.banner.model.SwitchMedia

/**
 * Horizontal paging banner that groups media into videos followed by pictures,
 * with tabs to switch between the two groups and a page counter.
 */
class SwitchBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last page passed to onSwitch and onPageChange; reset to NO_POSITION on new data so the first
     * page shown afterwards counts as a change.
     */
    private var preTargetPosition:Int = RecyclerView.NO_POSITION
    /**
     * Private copy of the items from setNewData, read only when videoList and picList are rebuilt.
     */
    private val list:MutableList<SwitchMedia> = mutableListOf()

    private val videoList:MutableList<SwitchMedia> = mutableListOf()
    private val picList:MutableList<SwitchMedia> = mutableListOf()

    /**
     * videoCount is also the index of the first picture, e.g. with 3 videos the picture tab jumps
     * to position 3.
     */
    private var videoCount = 0
    private var picCount = 0

    /**
     * Receives the adapter position of the page now shown, whether from a fling, a settled drag or
     * jump.
     */
    var onPageChange : ((Int)->Unit)? = null

    /**
     * Fired from the OverScrollRecyclerView load listener registered in init.
     */
    var onOver : (()->Unit)? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.module_core_wrap_switch_banner, this, true)
        val snapHelper = object :PagerSnapHelper(){
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // Fling path: super picks the page, and the callbacks run only when it differs
                // from the last reported page, so a fling back onto the current page stays silent.
                val targetSnapPosition =
                    super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                if (preTargetPosition != targetSnapPosition){
                    preTargetPosition = targetSnapPosition
                    onSwitch(targetSnapPosition)
                    onPageChange?.invoke(targetSnapPosition)
                }
                return targetSnapPosition
            }

            override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                // Asked for when scrolling settles without a fling, e.g. after a slow drag.
                val snapView = super.findSnapView(layoutManager)
                // A missing snap view maps to NO_POSITION, which the check below never reports.
                val position = snapView?.let { layoutManager.getPosition(it) }
                    ?: RecyclerView.NO_POSITION
                if (position != RecyclerView.NO_POSITION && position != preTargetPosition) {
                    preTargetPosition = position
                    onSwitch(position)
                    onPageChange?.invoke(position)
                }
                return snapView
            }
        }
        val recyclerView =
            findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll).overscrollView
        // The inner list scrolls horizontally with no item animations, and the snap helper stops
        // it on one item per swipe.
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        snapHelper.attachToRecyclerView(recyclerView)
        // The video tab goes to page 0 and the picture tab to the first picture at index
        // videoCount.
        findViewById<TextView>(R.id.module_core_wrap_media).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            jump(0)
        }
        findViewById<TextView>(R.id.module_core_wrap_pic).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            jump(videoCount)
        }
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll)
            .setOnLoadListener(object : OverscrollContainer.OnLoadListener{
                override fun onLoad() {
                    onOver?.invoke()
                }
            })
    }


    /**
     * Resets the groups and shows page 0, but leaves the adapter alone, so the adapter set through
     * setAdapter has to hold items in the same videos-then-pictures order for the counter to
     * match.
     */
    fun setNewData(list: List<SwitchMedia>){
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
        jump(0)
    }

    /**
     * Sorts each item by isVideo into the two groups; the tab bar is shown only when both groups
     * are non-empty, e.g. 2 videos and 0 pictures hide it.
     */
    private fun notifyDataSetChanged(){
        videoList.clear()
        picList.clear()
        videoCount = 0
        picCount = 0
        preTargetPosition = RecyclerView.NO_POSITION
        list.takeIf { it.isNotEmpty() }?.forEach {
            if (it.isVideo()){
                videoList.add(it)
            }else{
                picList.add(it)
            }
        }
        videoCount = videoList.size
        picCount = picList.size
        val visible= videoCount > 0 && picCount > 0
        visible.visibleOrGone(findViewById<LinearLayout>(R.id.module_core_wrap_switch))
    }

    fun setAdapter(adapter:RecyclerView.Adapter<*>){
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll).overscrollView.adapter =
            adapter
    }

    /**
     * Counts within the group the position falls in: with 3 videos and 5 pictures, position 1
     * shows "2/3" with the video tab lit, and position 4 shows "4 - 3 + 1 = 2", so "2/5" with the
     * picture tab lit. The counter is gone for a group of one item.
     */
    @SuppressLint("SetTextI18n")
    private fun onSwitch(position: Int) {
        if (position < videoCount){
            val visible = videoCount > 1
            visible.visibleOrGone(findViewById<TextView>(R.id.module_core_wrap_count)) {
                findViewById<TextView>(R.id.module_core_wrap_count).text =
                    "${position + 1}/$videoCount"
            }
            changeViewPagerTab(true)
        }else{
            val visible = picCount > 1
            visible.visibleOrGone(findViewById<TextView>(R.id.module_core_wrap_count)) {
                findViewById<TextView>(R.id.module_core_wrap_count).text =
                    "${position  - videoCount + 1}/$picCount"
            }
            changeViewPagerTab(false)
        }
    }

    /**
     * Gives the active tab the gradient background and white text, and the other tab the
     * translucent white background and dark text.
     */
    private fun changeViewPagerTab(isVideo:Boolean){
        if (isVideo){
            findViewById<TextView>(R.id.module_core_wrap_media).let {
                it.setBackgroundResource(R.drawable.sp_r10_gradient_primary_80p)
                it.setTextColor(color(R.color.colorWhite))
            }
            findViewById<TextView>(R.id.module_core_wrap_pic).let {
                it.setBackgroundResource(R.drawable.sp_r10_white_50p)
                it.setTextColor(color(R.color.colorBlack2))
            }
        }else{
            findViewById<TextView>(R.id.module_core_wrap_media).let {
                it.setBackgroundResource(R.drawable.sp_r10_white_50p)
                it.setTextColor(color(R.color.colorBlack2))
            }
            findViewById<TextView>(R.id.module_core_wrap_pic).let {
                it.setBackgroundResource(R.drawable.sp_r10_gradient_primary_80p)
                it.setTextColor(color(R.color.colorWhite))
            }
        }
    }

    /**
     * These setters only forward to the OverScrollRecyclerView that wraps the inner list.
     */
    fun setHintStringStart(hintStringStart:String){
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll)
            .setHintStringStart(hintStringStart)
    }

    fun setHintStringEnd(hintStringEnd:String){
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll)
            .setHintStringEnd(hintStringEnd)
    }

    fun setArrowImageResId(@DrawableRes arrowImageResId:Int){
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll)
            .setArrowImageResId(arrowImageResId)
    }
    fun setHintTextColor(@ColorInt color:Int) {
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll).setHintTextColor(color)
    }
    fun setImageTintColor(@ColorInt color:Int){
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll).setImageTintColor(color)
    }
    fun setOverAble(ableOver:Boolean){
        findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll)
            .setOverAble(ableOver)
    }

    /**
     * Positions at or past the total item count are ignored, so after setNewData with an empty
     * list the jump(0) call changes nothing. Unlike the snap paths, a valid position always fires
     * the callbacks, even when it equals the current page.
     */
    fun jump(position: Int) {
        if (position < videoCount + picCount){
            findViewById<OverScrollRecyclerView>(R.id.module_core_wrap_scroll).overscrollView
                .scrollToPosition(position)
            // scrollToPosition moves no snap, so the counter, tabs and onPageChange are updated
            // here directly. preTargetPosition is set to the shown page, so a later snap to any
            // other page is still reported.
            preTargetPosition = position
            onSwitch(position)
            onPageChange?.invoke(position)
        }
    }
}
