/*
 * Maps a property name and its string value onto an Android view, and serves as the shared back
 * end for the view-model classes. applyViewModel is the entry point. It handles background colour,
 * visibility, gradient background, click and long-press itself, and hands image, video and text
 * keys to helpers. Those helpers check the view's concrete type and do nothing when it does not
 * match. The reDraw flag is passed on to refreshNode, which asks a parent YogaLayout to update a
 * child after changes to its content or size. Click handling records tracking data with the list
 * position and then navigates by parsing the value as an ARouter URI. Most failures are printed
 * and swallowed rather than thrown.
 */
package com.dratenia.hljdynamiclibrary.yoga.model;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.RecommendDataUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdynamiclibrary.yoga.data.GradientValue;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaActionUtil;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaLayout;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaVideoView;
import com.dratenia.hljhttplibrary.api.FileApi;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.io.File;

/**
 * Holds no fields. Every method is static and acts only on the view it is given.
 */
public class YogaModelHelper {

    /**
     * Uses position -1, which matters only for the onClick key, where the position is passed to
     * click tracking.
     */
    public static void applyViewModel(View view,
                                      String property,
                                      String value,
                                      boolean reDraw) {
        applyViewModel(view, property, value, reDraw,-1);
    }

    public static void applyViewModel(View view,
                                      String property,
                                      String value,
                                      boolean reDraw,
                                      int position) {
        // A null view is ignored for every property.
        if (view == null) {
            return;
        }
        // Keys are matched exactly. A key with no case here has no effect, because the switch has
        // no default.
        switch (property) {
            case "bgColor":
                // The background colour is set on every view type, before the type-specific
                // forwarding below.
                view.setBackgroundColor(YogaUtil.formatColor(value));
                if (view instanceof RoundedImageView) {
                    applyImageView(view, property, value);
                } else if (view instanceof YogaVideoView) {
                    applyVideoView(view, property, value);
                }
                break;
            // These keys reach applyImageView without a type check here, because that method
            // itself skips views that are not a RoundedImageView.
            case ImageViewModel.ImageViewProperty.CONTENT_MODE:
            case "borderColor":
            case "borderWidth":
            case "borderRadius":
                applyImageView(view, property, value);
                break;

            // The URL keys are shared between view types. On a rounded image view they load the
            // picture, on a YogaVideoView they set the cover image, and other views ignore them.
            case ImageViewModel.ImageViewProperty.URL:
            case ImageViewModel.ImageViewProperty.SIZE_URL:
                if (view instanceof RoundedImageView) {
                    applyImageView(view, property, value);
                } else if (view instanceof YogaVideoView) {
                    applyVideoView(view, property, value);
                }
                break;
            case ImageViewModel.ImageViewProperty.SOURCE:
                applyImageView(view, property, value);
                break;
            case VideoViewModel.VideoViewProperty.SOURCE:
                applyVideoView(view, property, value);
                break;
            // All text keys go to appTextView, carrying reDraw so that text and font-size changes
            // can trigger refreshNode.
            case TextViewModel.TextViewProperty.TEXT:
            case TextViewModel.TextViewProperty.PRICE_TEXT:
            case TextViewModel.TextViewProperty.FONT_SIZE:
            case TextViewModel.TextViewProperty.BOLD_FONT_SIZE:
            case TextViewModel.TextViewProperty.COLOR:
            case TextViewModel.TextViewProperty.MAX_LINES:
            case TextViewModel.TextViewProperty.LINES_NUM:
            case TextViewModel.TextViewProperty.LINE_BREAK_MODE:
            case TextViewModel.TextViewProperty.TEXT_ALIGN:
            case TextViewModel.TextViewProperty.MAX_HEIGHT:
            case TextViewModel.TextViewProperty.MAX_WIDTH:
            case TextViewModel.TextViewProperty.MAX_EMS:
            case TextViewModel.TextViewProperty.LINE_SPACING:
            case TextViewModel.TextViewProperty.TEXT_FONT:
            case TextViewModel.TextViewProperty.TEXT_PAINT:
            case TextViewModel.TextViewProperty.INCLUDE_FONT_PADDING:
                appTextView(view, property, value, reDraw);
                break;
            case "allBorderRadius":
                try {
                    // YogaUtil turns the value into a GradientDrawable. A null result leaves the
                    // existing background in place, and any parse error is printed and ignored.
                    GradientDrawable drawable = YogaUtil.getGradientDrawable(view, value);
                    if (drawable != null) {
                        view.setBackground(drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "onClick":
                // Replaces any earlier click listener. The value and position are captured now, so
                // a new action needs another onClick call. On each click the view tracker event
                // fires first, and then clickAction records tracking with ignoreTrack false before
                // routing.
                view.setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    clickAction(view, value,position,false);
                });
                break;
            case "hlj_longPressed":
                // Routes directly and skips the click tracking that onClick performs. Returning
                // false leaves the long press unconsumed, so when onClick is also set, releasing
                // the finger can run the click action as well.
                view.setOnLongClickListener(v -> {
                    routeAction(view, value);
                    return false;
                });
                break;
            case "hidden":
                // Only the exact string "true" hides the view, using GONE so that it takes no
                // space. Any other value, including null, makes it visible. The parent is then
                // refreshed when reDraw is set.
                view.setVisibility(TextUtils.equals(value, "true") ? View.GONE : View.VISIBLE);
                refreshNode(view, reDraw);
                break;
        }
    }

    /**
     * Sets the cover image, the video path or the router path on a YogaVideoView. applyViewModel
     * never forwards the "action" key here, so that key only takes effect through a direct call.
     */
    public static void applyVideoView(View view, String property, String value) {
        if (view instanceof YogaVideoView) {
            YogaVideoView videoView = (YogaVideoView) view;
            switch (property) {
                case ImageViewModel.ImageViewProperty.URL:
                case ImageViewModel.ImageViewProperty.SIZE_URL:
                    videoView.setCoverPath(value);
                    break;
                case VideoViewModel.VideoViewProperty.SOURCE:
                    videoView.setVideoPath(value);
                    break;
                case "action":
                    videoView.setRouterPath(value);
                    break;
            }
        }
    }

    /**
     * Acts only on a RoundedImageView. Any exception from resource lookup or Glide loading is
     * printed and swallowed.
     */
    private static void applyImageView(View view, String property, String value) {
        if (view instanceof RoundedImageView) {
            RoundedImageView imageView = (RoundedImageView) view;
            try {
                switch (property) {
                    case ImageViewModel.ImageViewProperty.SOURCE:
                        imageView.setImageResource(YogaUtil.getMipmapId(view.getContext(), value));
                        break;
                    case ImageViewModel.ImageViewProperty.CONTENT_MODE:
                        // The value is not read, so every content mode becomes center-crop.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    case ImageViewModel.ImageViewProperty.SIZE_URL:
                        // Loads at once when either side already has a size. loadImagePath adds
                        // size parameters only when both sides are positive: for example, width
                        // 300 with height 0 loads the path unchanged.
                        if (imageView.getWidth() > 0 || imageView.getHeight() > 0) {
                            loadImagePath(imageView, value);
                        }else{
                            // wait for layout so the sized path can use the real view size
                            imageView.getViewTreeObserver()
                                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        // The listener removes itself on the first layout pass, so
                                        // the image is requested only once, using whatever size
                                        // the view has at that moment.
                                        public void onGlobalLayout() {
                                            imageView.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                            loadImagePath(imageView, value);
                                        }

                                    });
                        }
                        break;
                    case ImageViewModel.ImageViewProperty.URL:
                        // Plain URLs go straight to Glide with no size or crop parameters, unlike
                        // sizeUrl.
                        Glide.with(view.getContext())
                                .load(value)
                                .into(imageView);
                        break;
                    case "borderRadius":
                        imageView.setCornerRadius(YogaUtil.getDimenValue(view.getContext(), value));

                        break;
                    case "borderColor":
                        imageView.setBorderColor(YogaUtil.formatColor(value));
                        break;
                    case "borderWidth":
                        imageView.setBorderWidth(YogaUtil.getDimenValue(view.getContext(), value));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works on any TextView, including subclasses. Only text, priceText and fontSize call
     * refreshNode. The other keys change the view without asking the parent Yoga layout to update
     * it.
     */
    private static void appTextView(View view, String property, String value, boolean reDraw) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            switch (property) {
                case TextViewModel.TextViewProperty.TEXT:
                case TextViewModel.TextViewProperty.PRICE_TEXT:
                    textView.setText(value);
                    refreshNode(view, reDraw);
                    break;
                case TextViewModel.TextViewProperty.FONT_SIZE:
                    // setTextSize with a single argument uses scaled-pixel units, so a value of
                    // "14" gives 14sp text.
                    textView.setTextSize(YogaUtil.getIntegerValue(value));
                    refreshNode(view, reDraw);
                    break;
                case TextViewModel.TextViewProperty.BOLD_FONT_SIZE:
                    // Keeps the current typeface family but makes it bold, then sets the size in
                    // sp. Unlike fontSize, this key does not call refreshNode.
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.setTextSize(YogaUtil.getIntegerValue(value));
                    break;
                case TextViewModel.TextViewProperty.COLOR:
                    textView.setTextColor(YogaUtil.formatColor(value));
                    break;
                case TextViewModel.TextViewProperty.MAX_LINES:
                case TextViewModel.TextViewProperty.LINES_NUM:
                    // maxLines and linesNum are aliases, and both cap the number of lines shown.
                    textView.setMaxLines(YogaUtil.getIntegerValue(value));
                    break;
                case TextViewModel.TextViewProperty.LINE_BREAK_MODE:
                    textView.setEllipsize(YogaUtil.getTextEllipsize(value));
                    break;
                case TextViewModel.TextViewProperty.TEXT_ALIGN:
                    textView.setGravity(YogaUtil.getGravityValue(value));
                    break;
                case TextViewModel.TextViewProperty.MAX_HEIGHT:
                    textView.setMaxHeight(YogaUtil.getDimenValue(view.getContext(), value));
                    break;
                case TextViewModel.TextViewProperty.MAX_WIDTH:
                    textView.setMaxWidth(YogaUtil.getDimenValue(view.getContext(), value));
                    break;
                case TextViewModel.TextViewProperty.MAX_EMS:
                    textView.setMaxEms(YogaUtil.getIntegerValue(value));
                    break;
                case TextViewModel.TextViewProperty.LINE_SPACING:
                    // The value is added to each line's spacing in pixels, with the multiplier
                    // kept at 1.0. For example, "4" adds 4 pixels between lines.
                    textView.setLineSpacing(YogaUtil.getFloatValue(value), 1.0f);
                    break;
                case TextViewModel.TextViewProperty.TEXT_FONT:
                    // Empty values are ignored. A value that CommonUtil.isHttpUrl accepts is
                    // treated as a font to fetch or read from the cache. Any other value only
                    // applies CommonViewValueUtil.setFontBold.
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            if (CommonUtil.isHttpUrl(value)) {
                                downloadFont(textView, value);
                            } else {
                                CommonViewValueUtil.setFontBold(textView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TextViewModel.TextViewProperty.TEXT_PAINT:
                    if(TextUtils.equals(value,"true")) {
                        // setFlags replaces every paint flag, so "true" leaves exactly
                        // strike-through plus anti-aliasing and drops any other flags set earlier.
                        // Any other value only turns anti-aliasing off, which leaves an earlier
                        // strike-through in place.
                        textView.getPaint()
                                .setAntiAlias(true);
                        textView.getPaint()
                                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }else{
                        textView.getPaint()
                                .setAntiAlias(false);
                    }
                    break;
                case TextViewModel.TextViewProperty.INCLUDE_FONT_PADDING:
                    // Only the exact string "true" turns font padding on. A null value or any
                    // other string turns it off.
                    textView.setIncludeFontPadding(TextUtils.equals(value, "true"));
                    break;
            }
        }
    }

    /**
     * Builds a background from a GradientValue through YogaUtil and sets it on the view.
     * Exceptions are printed and swallowed.
     */
    static void applyGradientDrawable(View view, GradientValue value) {
        try {
            view.setBackground(YogaUtil.getGradientDrawable(view.getContext(), value));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When both sides are measured, ImagePath adds size and crop parameters: a 300 by 200 view
     * asks for a 300x200 crop. Otherwise the path is used as given. An empty path clears the
     * view's Glide request, so it stops showing an earlier image.
     */
    private static void loadImagePath(ImageView imageView, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            RequestOptions options = new RequestOptions();
            if(imageView.getWidth()>0&&imageView.getHeight()>0){
                imagePath = ImagePath.buildPath(imagePath)
                        .width(imageView.getWidth())
                        .height(imageView.getHeight())
                        .cropPath();
            }
            Log.d("YogaModelHelper", " imagePath==>" + imagePath + "\n width==>" + imageView.getWidth() + " height==>" + imageView.getHeight());
            YogaActionUtil.glideBuilder(imageView.getContext(), imagePath, options)
                    .apply(options)
                    .into(imageView);
        }else{
            Glide.with(imageView.getContext()).clear(imageView);
        }
    }

    /**
     * Invalidates the child only when all three hold: reDraw is set, the parent is a YogaLayout,
     * and the view itself is not a YogaLayout. A nested YogaLayout is therefore never refreshed
     * through its parent.
     */
    private static void refreshNode(View view, boolean reDraw) {
        try {
            if (reDraw && view.getParent() instanceof YogaLayout && !(view instanceof YogaLayout)) {
                ((YogaLayout) view.getParent()).invalidate(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cached font file that is not empty is applied at once. Otherwise the font is downloaded to
     * the cache path given by FileUtil.createFontFile, and this call does not set the typeface
     * after the download starts.
     */
    private static void downloadFont(TextView textView, String fontPath) {
        if (!CommonUtil.isEmpty(fontPath)) {
            File fontFile = FileUtil.createFontFile(textView.getContext(), fontPath);
            // A zero-length file counts as missing, so an empty leftover file is downloaded again.
            if (fontFile.exists() && fontFile.length() != 0) {
                setFontTypeface(fontFile, textView);
            } else {
                FileApi.download(fontPath,
                        FileUtil.createFontFile(textView.getContext(), fontPath)
                                .getAbsolutePath())
                        .subscribe(new EmptySubscriber());
            }
        }
    }

    /**
     * A font file that cannot be parsed is printed and skipped, and the TextView keeps its current
     * typeface.
     */
    private static void setFontTypeface(File fontFile, TextView textView) {
        try {
            Typeface typeface = Typeface.createFromFile(fontFile.getAbsolutePath());
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty action does nothing, including no tracking. Tracking data taken from the view is
     * sent with the position, which is -1 from the short overload, and with the ignoreTrack flag
     * before routing. Tracking and routing share one try block, so if tracking throws, routing is
     * skipped.
     */
    public static void clickAction(View view, String action,int position,boolean ignoreTrack) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            RecommendDataUtil.INSTANCE.startCollectTracker(position, HljViewTracker.getViewTraceData(view),ignoreTrack);
            routeAction(view, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the action as a URI and lets ARouter navigate using the view's context. An empty
     * action returns early, and routing errors are printed instead of thrown.
     */
    public static void routeAction(View view, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            ARouter.getInstance()
                    .build(Uri.parse(action))
                    .navigation(view.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
