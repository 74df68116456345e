/*
 * Shows a full-screen dialog with a preview of a bitmap above a grid of four share actions.
 * Choosing an action dismisses the dialog and passes the action to the caller's listener. Callers
 * set the bitmap, and normally the listener, before showing; without a bitmap the dialog closes as
 * soon as its view is created. The preview is sized to the screen width minus 160dp, keeping the
 * bitmap's aspect ratio, and any spare height after layout is split evenly above and below it.
 * Window animation, full size and a white navigation bar area are applied once the dialog's window
 * exists, and dismissal resets the screenshot status on a CaptureController host.
 */
package com.dratenia.hljsharelibrary.widgets

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.margin
import com.dratenia.hljcommonlibrary.interfaces.CaptureController
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljsharelibrary.R
import com.dratenia.hljsharelibrary.adapters.ShareActionAdapter
import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder
import com.dratenia.hljsharelibrary.models.ShareAction

class ShareWithPreviewDialog : DialogFragment() {

    /**
     * Created with the fragment, so setOnShareClickListener can be called before any view exists.
     */
    private var shareAdapter = ShareActionAdapter()

    /**
     * Set through setPreviewBitmap before the dialog is shown; a dialog that the system recreates
     * has none and closes.
     */
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragmentAppCompat)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View =
            inflater.inflate(
                    R.layout.dialog_share_with_preview___share,
                    container, false
            )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dismissAllowingStateLoss closes the dialog without throwing even if state has already
        // been saved.
        val bitmap = bitmap ?: return dismissAllowingStateLoss()
        shareAdapter.run {
            setKind("长图")
            setActions(
                    arrayOf(
                            ShareAction.WeiXin,
                            ShareAction.PengYouQuan,
                            ShareAction.QQ,
                            ShareAction.WeiBo
                    )
            )
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.share_recycler_view)
        recyclerView.apply {
            // Four columns with four actions give a single row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = shareAdapter
        }

        //预览图
        val screenWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 160)
        // The bitmap's aspect ratio is kept with integer division, e.g. 1080x3000 at width 600
        // gives 3000*600/1080 = 1666.
        val screenHeight = bitmap.height * screenWidth / bitmap.width
        // Only the height is set here; the width comes from the layout.
        requireView().findViewById<ImageView>(R.id.ivPreview).layoutParams.apply {
            height = screenHeight
        }
        // override makes Glide decode the bitmap at exactly the computed size.
        Glide.with(requireView().findViewById<ImageView>(R.id.ivPreview))
                .load(bitmap)
                .override(screenWidth, screenHeight)
                .into(requireView().findViewById<ImageView>(R.id.ivPreview))
        requireView().findViewById<Button>(R.id.action_cancel)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    dismiss()
                }

        //预览图上下margin
        requireView().findViewById<LinearLayout>(R.id.share_layout).post {
            val contentHeight = requireView().findViewById<ConstraintLayout>(R.id.share_content).measuredHeight
            val sharePanelHeight = requireView().findViewById<LinearLayout>(R.id.share_layout).measuredHeight
            val topBottomPadding = 48.getDp

            // The 48dp equals the two 24dp base margins; e.g. content 2000, panel 600, 144 and
            // preview 1000 leave 256, so each margin becomes 72 + 128 = 200.
            val padding = contentHeight - sharePanelHeight - topBottomPadding - screenHeight
            if (padding > 0) {
                requireView().findViewById<ScrollView>(R.id.layoutPreview).margin(top = 24.getDp + padding / 2, bottom = 24.getDp + padding / 2)
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window exist by this point; if either is null, this setup is skipped.
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.dialog_anim_rise_style)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWhiteNavigationBar(window)
        }
    }


    /**
     * Only stores the bitmap; it must be called before onViewCreated, or the dialog closes.
     */
    fun setPreviewBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    fun setOnShareClickListener(onShareClickListener: ShareActionViewHolder.OnShareClickListener) {
        // Wraps the caller's listener so the dialog is dismissed before the action is forwarded.
        shareAdapter.setOnShareClickListener(object : ShareActionViewHolder.OnShareClickListener {
            override fun onShare(view: View?, action: ShareAction) {
                dismiss()
                onShareClickListener.onShare(view, action)
            }
        })
    }

    /**
     * Does nothing when the host context is not a CaptureController.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (context as? CaptureController)?.updateScreenshotStatus(false)
    }

    /**
     * From API 26, the window background is an empty layer plus an opaque white rectangle inset
     * from the top by the display height that getMetrics reports, so white fills only the area
     * below that height.
     */
    private fun setWhiteNavigationBar(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dm = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(dm)
            val shadow = GradientDrawable()
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.setColor(-0x1)
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(shadow, background))
            layerDrawable.setLayerInsetTop(1, dm.heightPixels)
            window.setBackgroundDrawable(layerDrawable)
        }
    }
}
