/*
 * Shows a full-screen popup that lets the user share the screenshot image at `path` to one of four
 * targets. When the hosting activity supports it, the popup also offers to build a long
 * screenshot. The constructor inflates the layout and finds the child views. It then configures
 * the long-screenshot entry from the activity and wires the share buttons before registering
 * tracking tags. `show()` slides the panel in and starts a 5-second auto-dismiss, and view-tracker
 * listeners are attached once that slide finishes. `dismiss()` detaches those listeners, resets
 * the activity's screenshot status, drops the activity reference, and animates the panel out
 * before the window is really removed.
 */
package com.dratenia.hljsharelibrary.utils

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.animation.AnimationUtils
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toInVisible
import com.dratenia.ext_master.toVisible
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity
import com.dratenia.hljsharelibrary.R
import com.dratenia.hljsharelibrary.models.ShareAction

import java.lang.ref.WeakReference

/**
 * Content and window are both MATCH_PARENT with focusable true, so the root view covers the screen
 * as a mask and its first child is the visible panel.
 */
class ScreenshotSharePanel(context: Context, private val path: String) : PopupWindow(
        View.inflate(context, R.layout.layout_share_screenshot_panel, null),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        true
) {
    private val sharePanel: View
    private val shareWeChat: TextView
    private val sharePyq: TextView
    private val shareQQ: TextView
    private val shareWeibo: TextView
    private val line: View
    private val tvGenerateLongScreenshot: View
    /**
     * 48dp converted to pixels, used as both width and height of each share icon's bounds.
     */
    private val iconSize = 48.getDp

    /**
     * Null when the context is not an HljBaseActivity; then there is no long-screenshot setup, no
     * tracker listeners and no status reset.
     */
    private val activityRef = context.run {
        (this as? HljBaseActivity)?.let {
            WeakReference(it)
        }
    }

    init {
        val sharePanelLayout = contentView as ViewGroup
        // The panel must stay the root's first child; the root itself only receives mask clicks.
        sharePanel = sharePanelLayout.getChildAt(0)
        shareWeChat = sharePanel.findViewById(R.id.shareWeChat)
        sharePyq = sharePanel.findViewById(R.id.sharePyq)
        shareQQ = sharePanel.findViewById(R.id.shareQQ)
        shareWeibo = sharePanel.findViewById(R.id.shareWeibo)
        line = sharePanel.findViewById(R.id.line)
        tvGenerateLongScreenshot = sharePanel.findViewById(R.id.tvGenerateLongScreenshot)

        // Runs while the reference is certain to be set, before any dismiss can clear it.
        activityRef?.get()?.let {
            setupWithActivity(it)
        }
        setupViews()
        // Must come after setupViews, because trackViews casts each button's tag to ShareAction
        // and those tags are assigned there.
        trackViews()
    }

    fun show(containerView: View) {
        // Gravity.TOP with zero offsets places the full-screen window over the container's window.
        showAtLocation(containerView, Gravity.TOP, 0, 0)
        onPanelShown()
        startDismissTimer()
    }

    private fun setupViews() {
        // 遮罩的点击事件
        contentView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        // The tags drive both the `when` dispatch in the click listeners and the tracking names in
        // trackViews.
        shareWeChat.tag = ShareAction.WeiXin
        sharePyq.tag = ShareAction.PengYouQuan
        shareQQ.tag = ShareAction.QQ
        shareWeibo.tag = ShareAction.WeiBo
        // 初始化图标
        setIcon(shareWeChat, R.mipmap.icon_share_wechant_v2___cm)
        setIcon(sharePyq, R.mipmap.icon_share_friend_v2___cm)
        setIcon(shareQQ, R.mipmap.icon_share_qq_v2___cm)
        setIcon(shareWeibo, R.mipmap.icon_share_sina_v2___cm)
        // All four listeners share one body and branch on the clicked view's tag, so the WeChat
        // button reaches shareToWeiXin only because its tag is WeiXin; inside `run`, `it` is still
        // the clicked view.
        shareWeChat.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            ShareLocalImageUtil(it.context, path).run {
                when (it.tag) {
                    ShareAction.WeiXin -> {
                        shareToWeiXin(null)
                    }
                    ShareAction.PengYouQuan -> {
                        shareToPengYou(null)
                    }
                    ShareAction.QQ -> {
                        shareToQQ()
                    }
                    ShareAction.WeiBo -> {
                        shareToWeiBo()
                    }
                }
            }
            dismiss()
        }

        sharePyq.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            ShareLocalImageUtil(it.context, path).run {
                when (it.tag) {
                    ShareAction.WeiXin -> {
                        shareToWeiXin(null)
                    }
                    ShareAction.PengYouQuan -> {
                        shareToPengYou(null)
                    }
                    ShareAction.QQ -> {
                        shareToQQ()
                    }
                    ShareAction.WeiBo -> {
                        shareToWeiBo()
                    }
                }
            }
            dismiss()
        }

        shareQQ.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            ShareLocalImageUtil(it.context, path).run {
                when (it.tag) {
                    ShareAction.WeiXin -> {
                        shareToWeiXin(null)
                    }
                    ShareAction.PengYouQuan -> {
                        shareToPengYou(null)
                    }
                    ShareAction.QQ -> {
                        shareToQQ()
                    }
                    ShareAction.WeiBo -> {
                        shareToWeiBo()
                    }
                }
            }
            dismiss()
        }

        shareWeibo.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            ShareLocalImageUtil(it.context, path).run {
                when (it.tag) {
                    ShareAction.WeiXin -> {
                        shareToWeiXin(null)
                    }
                    ShareAction.PengYouQuan -> {
                        shareToPengYou(null)
                    }
                    ShareAction.QQ -> {
                        shareToQQ()
                    }
                    ShareAction.WeiBo -> {
                        shareToWeiBo()
                    }
                }
            }
            dismiss()
        }
    }

    /**
     * The long-screenshot entry is registered with tag() and the share buttons with hitTag(); both
     * carry the same "kind" extra.
     */
    private fun trackViews() {
        HljVTTagger.buildTagger(tvGenerateLongScreenshot)
                .tagName("screen_capture")
                .addChildDataExtra("kind", "截屏")
                .tag()

        arrayOf(shareWeChat, sharePyq, shareQQ, shareWeibo).forEach {
            HljVTTagger.buildTagger(it)
                    .tagName((it.tag as ShareAction).trackTagName)
                    .addChildDataExtra("kind", "截屏")
                    .hitTag()
        }
    }

    /**
     * When long screenshots are not supported, the divider becomes INVISIBLE and keeps its space,
     * while the entry becomes GONE.
     */
    private fun setupWithActivity(activity: HljBaseActivity) {
        if (activity.isSupportLongScreenshot()) {
            line.toVisible()
            tvGenerateLongScreenshot.toVisible()
            tvGenerateLongScreenshot.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // dismiss clears activityRef, but the listener keeps the `activity` parameter, so
                // onTakeLongScreenshot still reaches it afterwards.
                dismiss()
                activity.onTakeLongScreenshot(path)
            }
        } else {
            line.toInVisible()
            tvGenerateLongScreenshot.toGone()
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to iconSize first; the
     * icon sits above the text, and a null drawable clears the top slot.
     */
    private fun setIcon(tv: TextView, res: Int) {
        sharePanel.run {
            val icon = ContextCompat.getDrawable(context, res)?.apply {
                setBounds(0, 0, iconSize, iconSize)
            }
            tv.setCompoundDrawables(null, icon, null, null)
        }
    }

    private fun startDismissTimer() {
        // Handler() binds to the calling thread's looper, so show must run on a thread with one,
        // such as the main thread.
        Handler().postDelayed({
            // The timer is not cancelled elsewhere, so this check skips the close if the popup is
            // no longer showing after 5000 ms.
            if (isShowing) {
                dismiss()
            }
        }, 5000)
    }

    private fun onPanelShown() {
        sharePanel.run {
            alpha = 0f
            // The panel starts fully transparent and 206dp to the right, then moves to 0 over 420
            // ms.
            translationX = 206f.getDp
            animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(420)
                    .setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                    .withEndAction {
                        onAnimationEnd()
                    }.start()
        }
    }

    /**
     * Runs only while the activity reference is still live; once dismiss has cleared it, nothing
     * is attached.
     */
    private fun onAnimationEnd() {
        activityRef?.get()?.apply {
            sharePanel?.let {
                try {
                    it.viewTreeObserver.run {
                        addOnGlobalLayoutListener(HljViewTracker.trackerOnGlobalLayoutListener)
                        addOnScrollChangedListener(HljViewTracker.trackerOnScrollListener)
                        // Fires the layout listener at once, so the tracker sees the now-visible
                        // panel without waiting for the next layout pass.
                        dispatchOnGlobalLayout()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Order: detach tracker listeners, reset the screenshot status, clear the reference, then
     * animate out; isShowing stays true during the 420 ms exit.
     */
    override fun dismiss() {
        try {
            sharePanel.viewTreeObserver?.run {
                removeOnGlobalLayoutListener(HljViewTracker.trackerOnGlobalLayoutListener)
                removeOnScrollChangedListener(HljViewTracker.trackerOnScrollListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activityRef?.get()?.apply {
            this.updateScreenshotStatus(false)
        }
        activityRef?.clear()

        sharePanel.run {
            animate().alpha(0f)
                    .translationX(206f.getDp)
                    .setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                    .setDuration(420).withEndAction {
                        // The real PopupWindow removal happens only after the exit animation,
                        // which reverses the entry slide and fade.
                        super.dismiss()
                    }.start()
        }
    }
}
