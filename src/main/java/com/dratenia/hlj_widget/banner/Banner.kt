/*
 * Shows a card that pages through arbitrary data items with a ViewPager2, an optional indicator
 * and timed auto-advance. Callers assign onCreateVH and onBindVH, then pass items to setData,
 * which fills the adapter, jumps to the starting page and starts the loop. Pager callbacks are
 * mapped through the adapter's getRealPosition before reaching the caller hooks and the indicator.
 * The auto-advance runnable is started and stopped by setData, touch events, window attach and
 * detach, and lifecycle events, and all of them share one pending task.
 */
package com.dratenia.hlj_widget.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_widget.R
import com.dratenia.hlj_widget.banner.adapter.BannerAdapter
import com.zhpan.indicator.IndicatorView
import kotlinx.android.synthetic.main.module_lib_widget_banner.view.*
import java.lang.ref.WeakReference

class Banner @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), LifecycleObserver {


  companion object {
    // multiplier of the data size used as the starting page, so the infinite loop can scroll both ways
    private const val INFINITE_VALUE = 1000
  }

  /**
   * The lambdas read onCreateVH and onBindVH only when the adapter calls them, so those fields can
   * be assigned after construction but before the first holder is created or bound.
   */
  private val adapter by lazy {

    BannerAdapter({
      onCreateVH(it)
    }, { position, data, holder ->
      onBindVH(position, data, holder)
    })
  }

  /**
   * Must be set before the pager lays out items, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var onCreateVH: (parent: ViewGroup) -> RecyclerView.ViewHolder
  lateinit var onBindVH: (position: Int, data: Any?, holder: RecyclerView.ViewHolder) -> Unit

  var onPageScrolled: ((position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int) -> Unit)? = null

  var onPageSelected: ((position: Int) -> Unit)? = null

  var onPageScrollStateChanged: ((state: Int) -> Unit)? = null

  var pageTransformer: ViewPager2.PageTransformer? = null
    set(value) {
      field = value
      value?.let {
        bannerPager.setPageTransformer(it)
      }
    }
  /**
   * The decoration is added to the ViewPager2's inner RecyclerView at child index 0, and each
   * assignment adds it again.
   */
  var itemDecoration: RecyclerView.ItemDecoration? = null
    set(value) {
      field = value
      value?.let {
        (bannerPager.getChildAt(0) as? RecyclerView)?.addItemDecoration(it)
      }
    }

  var bannerRadius: Float = radius
    set(value) {
      field = value
      radius = value
    }


  private var isAutoLoop = true
  fun setAutoLoop(isAutoLoop:Boolean){
    this.isAutoLoop = isAutoLoop
  }

  var isInfiniteLoop: Boolean = true
    set(value) {
      field = value
      adapter.isInfiniteLoop = value
    }

  var loopTime = 4000L
  /**
   * The getter reads the pager, so the backing field only mirrors the last assignment.
   */
  var isUserInputEnabled: Boolean = true
    get() = bannerPager.isUserInputEnabled
    set(value) {
      field = value
      bannerPager.isUserInputEnabled = value
    }


  var showIndicator = true
  var indicatorHeight:Int =0
    set(value) {
      field = value
      indicator?.setSliderHeight(value)
    }

  var indicatorStyle= 4
    set(value) {
      field = value
      indicator?.setIndicatorStyle(value)
    }
  var indicatorMode= 3
    set(value) {
      field = value
      indicator?.setSlideMode(value)
    }

  var indicatorNormalColor= Color.TRANSPARENT
    set(value) {
      field = value
      indicator?.setNormalColor(value)
    }
  var indicatorSelectedColor= Color.TRANSPARENT
    set(value) {
      field = value
      indicator?.setCheckedColor(value)
    }
  var indicatorNormalWidth=0
    set(value) {
      field = value
      indicator?.setNormalSlideWidth(value)
    }
  var indicatorSelectedWidth=0
    set(value) {
      field = value
      indicator?.setCheckedSlideWidth(value)
    }
  var indicatorSpace= 4.getDp()
    set(value) {
      field = value
      indicator?.setSliderGap(value)
    }
  /**
   * Assumes the indicator's layout params are FrameLayout params, which holds while it sits
   * directly in this CardView.
   */
  var indicatorGravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    set(value) {
      field = value
      indicator?.let {
        (it as View).layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
          gravity = value
        }
      }
    }
  var indicatorBottom: Int = 8.getDp()
    set(value) {
      field = value
      indicator?.let {
        (it as View).layoutParams = (it.layoutParams as MarginLayoutParams).apply {
          bottomMargin = value
        }
      }
    }

  /**
   * Assigning it always scrolls with animation, which the auto-advance task relies on.
   */
  var currentItem: Int
    get() = bannerPager.currentItem
    set(value) {
      bannerPager.setCurrentItem(value, true)
    }

  /**
   * Falls back to the indicator inflated from the layout when none was assigned. Assigning a view
   * removes it from this banner's children.
   */
  var indicator: IndicatorView? = null
    get() = field ?: findViewById(R.id.bannerIndicator)
    set(value) {
      field = value
      value?.let {
        removeView(it as View)
      }
    }

  init {
    inflate(context, R.layout.module_lib_widget_banner, this)
    initView()
  }

  private fun initView() {
    cardElevation = 0f

    initViewPager()

  }

  private fun initViewPager() {
    bannerPager.adapter = adapter
    // Callbacks with a negative real position are not forwarded to the caller or the indicator.
    bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        val realPosition = adapter.getRealPosition(position)
        if (realPosition >= 0) {
          onPageSelected?.invoke(realPosition)
          indicator?.onPageSelected(realPosition)
        }
      }
    })

    bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
        indicator?.onPageScrollStateChanged(state)
      }
    })

    bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
      ) {
        val realPosition = adapter.getRealPosition(position)
        if (realPosition >= 0) {
          onPageScrolled?.invoke(realPosition, positionOffset, positionOffsetPixels)
          indicator?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
        }
      }
    })

  }


  fun setData(data: List<Any>?) {
    adapter.data = data

    // With infinite loop on, the pager starts far from page 0, so 5 items start at page 5000 and
    // leave room to scroll backward. Empty or null data hides the banner instead.
    visibleOrGone(!data.isNullOrEmpty(), this) {
      bannerPager.setCurrentItem(
        if (isInfiniteLoop) data!!.size * INFINITE_VALUE else 0,
        false
      )
    }

    indicator?.apply {
      // A single item gets no indicator, because it needs more than one page.
      visibleOrGone(showIndicator && (data?.size ?: 0) > 1, this) {
        setPageSize(data!!.size)
        notifyDataChanged()
      }
    }

    // Restarts the timer so the first auto-advance comes a full loopTime after new data.
    start()
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // A finger down pauses auto-advance and lifting or cancelling resumes it, so the banner does
    // not move under a drag. Nothing changes when input is disabled.
    if (isUserInputEnabled) {
      when (ev?.action) {
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
          start()
        }
        MotionEvent.ACTION_DOWN -> {
          stop()
        }
      }
    }
    return super.dispatchTouchEvent(ev)
  }


  private var autoLoopTask: AutoLoopTask? = null
  /**
   * Calling stop first leaves at most one pending post, even when start runs from several triggers
   * in a row.
   */
  private fun start() {
    stop()

    // Does nothing when there is no data or auto-loop is off, so the earlier stop leaves the
    // banner still.
    if (adapter.data.isNullOrEmpty() || !isAutoLoop) return
    autoLoopTask = autoLoopTask ?: AutoLoopTask(this)
    postDelayed(autoLoopTask, loopTime)
  }

  private fun stop() {
    removeCallbacks(autoLoopTask)
    // Clearing the reference makes the next start build a fresh task.
    autoLoopTask = null
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    start()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    stop()
  }

  /**
   * These run only if the banner is added as an observer to a Lifecycle.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    start()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    stop()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    stop()
  }


  /**
   * Holds the banner weakly, so a pending post does not keep a discarded banner alive.
   */
  private class AutoLoopTask(banner: Banner) : Runnable {
    private val bannerReference = WeakReference(banner)

    override fun run() {
      val banner = bannerReference.get()

      if (banner != null) {
        // Advances one page and then reposts the stored task for the next step, so the loop keeps
        // going until stop removes it.
        banner.currentItem = banner.currentItem + 1
        banner.postDelayed(banner.autoLoopTask, banner.loopTime)
      }

    }

  }

}
