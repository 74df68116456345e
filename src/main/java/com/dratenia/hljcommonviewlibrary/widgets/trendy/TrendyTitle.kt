/*
 * Writes a feed title into a TextView, optionally led by a tag image from the path that
 * PopWorkHelper supplies. The padded text is set at once, then Glide fetches the image. A
 * main-thread post then either places the image as a span over the first space or, on failure,
 * restores the plain title. Both callbacks first check that the view still shows the same text,
 * since it may have been given another title while the load ran.
 */
package com.dratenia.hljcommonviewlibrary.widgets.trendy

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljimagelibrary.utils.ImagePath

class TrendyTitle {

    companion object {

        @JvmStatic
        fun setTitle(
            tv_title: TextView,
            popWorkShade: PopWorkShade?,
            title: String?
        ) {
            val context = tv_title.context
            // Tag image path. When it is null or empty, the title is shown plain even if a shade
            // is given.
            val s = PopWorkHelper.feedsTitleTag(context)
            visibleOrGone(!title.isNullOrEmpty(), tv_title) {
                if (popWorkShade == null || s.isNullOrEmpty()) {
                    tv_title.text = title
                    return@visibleOrGone
                }
                // Two spaces lead the title. The first is later covered by the image span, and the
                // second leaves a gap before the words. For the title "Hi" the text is "  Hi", and
                // the span covers index 0 only.
                val builder =
                    EmojiUtil.parseEmojiByText2(
                        context,
                        "  $title",
                        16.dp
                    )
                // When parsing gives null, the view keeps its previous text and no image is
                // loaded.
                if (builder != null) {
                    tv_title.text = builder
                    // submit() runs the request without a view target, so only the listener
                    // applies the result.
                    Glide.with(context)
                        .load(
                            ImagePath.buildPath(s)
                                .width(42.dp)
                                .height(16.dp).cropPath()
                        )
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Falls back to the title without the two leading spaces.
                                Handler(Looper.getMainLooper()).post {
                                    if (tv_title.text.toString() == builder.toString()) {
                                        tv_title.text = title
                                    }
                                }
                                // Returning false lets Glide carry on with its own failure
                                // handling.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                resource?.apply {
                                    Handler(Looper.getMainLooper()).post {
                                        // Gives the drawable a size before it is handed to the
                                        // span.
                                        this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                                        val imageSpan = HljImageSpan(this)
                                        builder.setSpan(
                                            imageSpan,
                                            0,
                                            1,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        // Skipped if the view was reused for another title
                                        // before the load finished.
                                        if (tv_title.text.toString() == builder.toString()) {
                                            // Assigning the builder again makes the view pick up
                                            // the span added after the first assignment.
                                            tv_title.text = builder
                                        }
                                    }
                                }
                                return false
                            }
                        })
                        .submit()
                }
            }
        }
    }
}
