/*
 * Loads an image into an ImageView through Glide, with optional sizing, scale, rounding, circle
 * cropping, border and blur. The main loadImage picks a request manager from the lifecycle
 * argument and may rewrite an http URL into a sized crop path. It then converts dp values to
 * pixels and builds one combined transformation, which both the placeholder thumbnail and the main
 * request use. The second loadImage overload sets adjustViewBounds and forwards only the path,
 * radius and size; the private helpers each handle one of these steps.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.dratenia.hljcommonviewlibrary.widgets.FitEnd
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.BlurTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.CircleTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.FitXYTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.RoundedCornersTransformation
import com.dratenia.image_master.ImagePath

import kotlin.text.startsWith

/**
 * 使用 context 让glide绑定生命周期管理
 * url bitmap drawable uri
 * 可以 fragment
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(
        path: Any? = null,
        placeholder: Drawable? = null,
        errorDrawable: Drawable? = null,
        isCircle: Boolean = false,
        lifecycle: Any? = null,
        disableCrossFade: Boolean = false,
        radius: Int = 0,
        scaleType: ImageView.ScaleType? = null,
        cornerType: RoundedCornersTransformation.CornerType? = null,
        width: Int = 0,
        height: Int = 0,
        spare: Int = 0,
        borderWidth: Float = 0f,
        borderColor: Int = 0,
        isBlur: Boolean = false,
        quality: Int = 85,
        blurRadius: Int = 10,
        formatType: Int = 0,
        listener: RequestListener<Drawable>? = null
) {
    // Only an http or https string with both width and height non-zero is rewritten into a sized,
    // quality-tagged crop path. Any other path goes to Glide unchanged.
    val url: Any? = if (
            path is String &&
            width != 0 &&
            height != 0 &&
            path.isHttpUrl()) {
        ImagePath.buildPath(path)
                .quality(quality)
                .width(width)
                .height(height)
                .formatType(formatType)
                .cropPath()
    } else {
        path
    }
    // radius and borderWidth are in dp. For example, 8dp at density 2.0 gives a 16px radius.
    val radiusPx = context.dp2px(radius).toFloat()
    // A borderColor of 0 means "not set" and selects the fixed default color, so 0 itself cannot
    // be chosen as the border color.
    val strokColor = if (borderColor == 0) Color.parseColor("#e6e6e6") else borderColor
    // The Float overload keeps fractions, so 0.5dp at density 3.0 gives a 1.5px border. The radius
    // goes through the Int overload instead and is truncated.
    val strokWidth = context.dp2px(borderWidth)
    val requestManager = createRequestManager(lifecycle, this)
    // The scaleType parameter shadows the view's own property, so the view's current scale type is
    // ignored here; a null argument means CenterCrop.
    val transformation = scaleType?.toTransformation() ?: CenterCrop()
    // One MultiTransformation instance is reused for the thumbnail and the main request, so both
    // get the same crop, shape, border and blur.
    val roundTrans = createTransform(
            isCircle,
            isBlur,
            transformation,
            strokWidth,
            strokColor,
            blurRadius,
            radiusPx,
            cornerType
    )

    // url may be the rewritten crop path. It is the Glide model, and after into() starts the
    // request it is passed, together with the returned target, to GlideListener.onLoadImage. A
    // null path is handed to Glide as a null model.
    requestManager.load(url)
            .apply {
                // The thumbnail request shows the given placeholder until the main image arrives,
                // or the library's default placeholder drawable when no placeholder is given.
                thumbnail(
                        placeholder?.let {
                            requestManager.load(placeholder)
                                    .transform(roundTrans)
                        } ?: requestManager
                                .load(R.drawable.module_core_wrap_default_placeholder_or_error)
                                .transform(roundTrans)
                )
                transform(roundTrans)
                // Cross-fade is on unless it is disabled. With crossFadeEnabled, the outgoing
                // thumbnail also fades out instead of staying drawn beneath the incoming image.
                if (!disableCrossFade) {
                    transition(DrawableTransitionOptions.withCrossFade(
                            DrawableCrossFadeFactory.Builder()
                                    .setCrossFadeEnabled(true)
                                    .build()
                    ))
                }
                listener?.let {
                    listener(it)
                }
            }.into(this).let { GlideListener.onLoadImage(url, it) }
}

private fun String?.isHttpUrl(): Boolean {
    return !TextUtils.isEmpty(this) &&
           ((this?.startsWith("http://") ?: false) || (this?.startsWith("https://") ?: false))
}


/**
 * Only a FragmentActivity or Fragment argument ties the request to that component's lifecycle.
 * Null or any other object, such as a plain Activity or a View, falls back to the image view's
 * context.
 */
private fun createRequestManager(lifecycle: Any?, imageView: ImageView): RequestManager {
    return when (lifecycle) {
        is FragmentActivity -> Glide.with(lifecycle)
        is Fragment -> Glide.with(lifecycle)
        else -> Glide.with(imageView.context)
    }
}

/**
 * MultiTransformation applies its parts in list order: the fit or crop first, then the circle or
 * rounded-corner clip with its border, and blur last. The blur therefore works on the bitmap that
 * is already clipped and bordered.
 */
private fun createTransform(
        isCircle: Boolean,
        isBlur: Boolean,
        transformation: Transformation<Bitmap>,
        strokWidth: Float,
        strokColor: Int,
        blurRadius: Int,
        radius: Float,
        cornerType: RoundedCornersTransformation.CornerType?
): MultiTransformation<Bitmap> =
        when (true) {
            // isCircle wins over the corner radius; radius is ignored for circles.
            isCircle -> if (isBlur)
                    MultiTransformation(
                            transformation,
                            CircleTransformation(strokWidth, strokColor),
                            BlurTransformation(blurRadius, 3)
                    )
                else
                    MultiTransformation(
                            transformation,
                            CircleTransformation(strokWidth, strokColor)
                    )

            else -> if (isBlur)
                    // The radius started as an Int dp value converted to whole pixels, so toInt()
                    // loses nothing here. A null cornerType rounds all four corners, and outside
                    // circle mode the rounded-corner step is added even when the radius is 0.
                    MultiTransformation(
                            transformation,
                            RoundedCornersTransformation(
                                    radius.toInt(),
                                    strokWidth,
                                    cornerType ?: RoundedCornersTransformation.CornerType.ALL,
                                    strokColor
                            ),
                            BlurTransformation(blurRadius, 3)
                    )
                else
                    MultiTransformation(
                            transformation,
                            RoundedCornersTransformation(
                                    radius.toInt(),
                                    strokWidth,
                                    cornerType ?: RoundedCornersTransformation.CornerType.ALL,
                                    strokColor
                            )
                    )

        }


private fun Context.dp2px(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
)

/**
 * Truncates toward zero: 3dp at density 1.5 gives 4.5, which is returned as 4.
 */
private fun Context.dp2px(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
).toInt()

/**
 * Scale types without their own branch, such as CENTER, MATRIX and FIT_START, crop like
 * CENTER_CROP; FIT_XY and FIT_END map to the custom FitXYTransformation and FitEnd.
 */
private fun ImageView.ScaleType.toTransformation(): Transformation<Bitmap> {
    return when (this) {
        ImageView.ScaleType.FIT_CENTER -> FitCenter()
        ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
        ImageView.ScaleType.FIT_XY -> FitXYTransformation()
        ImageView.ScaleType.CENTER_CROP -> CenterCrop()
        ImageView.ScaleType.FIT_END -> FitEnd()
        else -> CenterCrop()
    }
}

/**
 * Loads [path] cropped to [imageWidth] x [imageHeight]; with [autoSize] the view takes the
 * loaded image's proportions.
 */
fun ImageView.loadImage(
        path: Any?,
        radius: Int = 0,
        imageWidth: Int,
        imageHeight: Int,
        autoSize: Boolean = false
) {
    // adjustViewBounds is set before the request so the view can resize to the loaded drawable's
    // aspect ratio; passing autoSize false clears any earlier true setting.
    adjustViewBounds = autoSize
    // All other options keep their defaults. If either dimension is 0, the path is not rewritten
    // into a crop path.
    loadImage(path, radius = radius, width = imageWidth, height = imageHeight)
}
