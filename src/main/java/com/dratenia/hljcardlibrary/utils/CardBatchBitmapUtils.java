/*
 * Composes one card page into a single bitmap the size of its template. Layers go down in a fixed
 * order: each image hole's photo or video frame, center-cropped and optionally masked; the
 * template background over them; each text hole's text image; then a numbered circular badge on
 * each image hole with a positive number. Holes are paired with the page's image and text infos by
 * hole id, and holes with no match or no usable source are skipped. Images load through Glide's
 * blocking get, so the method must run off the main thread, and any exception yields null.
 */
package com.dratenia.hljcardlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.ImageHole;
import com.dratenia.hljcardlibrary.models.ImageInfo;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljcardlibrary.models.TextHole;
import com.dratenia.hljcardlibrary.models.TextInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

import java.io.File;
import java.util.List;

public class CardBatchBitmapUtils {

    /**
     * 最终合成Bitmap
     */
    public static Bitmap getBatchBitmap(Context context, CardPage cardPage) {
        // A missing template or a zero dimension returns null before anything is allocated, since
        // Bitmap.createBitmap rejects zero sizes.
        Template template = cardPage.getTemplate();
        if (template == null || template.getWidth() == 0 || template.getHeight() == 0) {
            return null;
        }
        try {
            Bitmap batchBitmap = Bitmap.createBitmap(
                    template.getWidth(),
                    template.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(batchBitmap);
            //图片
            List<ImageHole> imageHoles = template.getSortImageHoles();
            // Holes are drawn in the order getSortImageHoles returns, so where frames overlap a
            // later hole covers an earlier one; the same list is walked again for the badges at
            // the end.
            for (int i = 0; i < imageHoles.size(); i++) {
                ImageHole imageHole = imageHoles.get(i);
                ImageInfo imageInfo = null;
                // Linear search for the first info whose hole id matches; if several share an id,
                // only the first is used.
                for (ImageInfo info : cardPage.getImageInfos()) {
                    if (info.getHoleId() == imageHole.getId()) {
                        imageInfo = info;
                        break;
                    }
                }
                if (imageInfo == null) {
                    continue;
                }
                String imagePath;
                String maskImagePath;
                // Videos contribute a still image: the path gets a query suffix requesting a JPEG
                // frame at offset 0, and no mask is applied. Other images use the H5 image path
                // and the hole's mask.
                if (imageInfo.isVideo()) {
                    if (!TextUtils.isEmpty(imageInfo.getPath())) {
                        imagePath = imageInfo.getPath() + "?vframe/jpg/offset/0/rotate/auto";
                    } else {
                        imagePath = null;
                    }
                    maskImagePath = null;
                } else {
                    imagePath = imageInfo.getH5ImagePath();
                    maskImagePath = imageHole.getMaskImagePath();
                }
                // An empty path from either branch skips the hole without drawing anything.
                if(TextUtils.isEmpty(imagePath)){
                    continue;
                }
                // get() blocks until Glide delivers a bitmap sized for the hole frame and throws
                // on failure, which ends the whole method in the catch below.
                Bitmap imageBitmap = Glide.with(context)
                        .asBitmap()
                        .load(imagePath)
                        .into(imageHole.getHoleFrame()
                                .getWidth(), imageHole.getHoleFrame()
                                .getHeight())
                        .get();
                if (imageBitmap == null) {
                    continue;
                }
                // Each hole is composed on its own bitmap first so that the mask affects only this
                // hole, not what is already on the page canvas.
                Bitmap holeBmp = Bitmap.createBitmap(
                        imageHole.getHoleFrame()
                                .getWidth(),
                        imageHole.getHoleFrame()
                                .getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas holeCanvas = new Canvas(holeBmp);
                // Center-crop scale: the larger ratio makes the image cover the hole on both axes.
                // Example: hole 200x100 and image 400x400 give max(0.5, 0.25) = 0.5, so the image
                // becomes 200x200 and is shifted by (0, (100 - 200) / 2) = (0, -50), trimming 50
                // pixels from top and bottom.
                float bitmapScale = Math.max(
                        (float) holeBmp.getWidth() / imageBitmap.getWidth(),
                        (float) holeBmp.getHeight() / imageBitmap.getHeight());
                // At exactly 1.0 one side already matches and the other is at least as large; the
                // image is drawn at the origin, so any excess is cut from the right or bottom
                // rather than centered.
                if (bitmapScale != 1.0f) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(bitmapScale, bitmapScale);
                    matrix.postTranslate((holeBmp.getWidth() - imageBitmap.getWidth() * bitmapScale)
                                    / 2.0f,
                            (holeBmp.getHeight() - imageBitmap.getHeight() * bitmapScale) / 2.0f);
                    holeCanvas.drawBitmap(imageBitmap, matrix, null);
                } else {
                    holeCanvas.drawBitmap(imageBitmap, 0, 0, null);
                }
                if (!TextUtils.isEmpty(maskImagePath)) {
                    Bitmap maskBitmap = Glide.with(context)
                            .asBitmap()
                            .load(maskImagePath)
                            .into(imageHole.getHoleFrame()
                                    .getWidth(), imageHole.getHoleFrame()
                                    .getHeight())
                            .get();
                    // The mask is stretched over the full hole rectangle regardless of its own
                    // aspect ratio.
                    if (maskBitmap != null) {
                        //遮罩图
                        Rect dstRect = new Rect(0, 0, imageHole.getHoleFrame()
                                .getWidth(), imageHole.getHoleFrame()
                                .getHeight());
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        paint.setFilterBitmap(true);
                        // DST_IN keeps the photo only where the mask is opaque: each pixel's alpha
                        // becomes the photo's alpha times the mask's, so transparent mask areas
                        // cut the photo away.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        holeCanvas.drawBitmap(maskBitmap, null, dstRect, paint);
                    }
                }
                // The finished hole is placed at its frame position on the page; the scratch
                // bitmap is then wiped and recycled since nothing else uses it.
                canvas.drawBitmap(holeBmp, imageHole.getHoleFrame()
                        .getX(), imageHole.getHoleFrame()
                        .getY(), null);
                // 清除图像(其实是填充透明颜色)
                Paint clearPaint = new Paint();
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                holeCanvas.drawPaint(clearPaint);
                holeBmp.recycle();
            }
            //背景
            String bg = template.getBackground();
            // The background is painted after the hole images, so they show through only where the
            // background is transparent; it is center-cropped to the page by the same max-ratio
            // rule.
            if (!TextUtils.isEmpty(bg)) {
                Bitmap bgBitmap = Glide.with(context)
                        .asBitmap()
                        .load(bg)
                        .into(template.getWidth(), template.getHeight())
                        .get();
                // Zero dimensions are screened out because they would make the scale ratio
                // infinite.
                if (bgBitmap != null&&bgBitmap.getWidth() > 0 && bgBitmap.getHeight() > 0) {
                    float bitmapScale = Math.max(
                            (float) batchBitmap.getWidth() / bgBitmap.getWidth(),
                            (float) batchBitmap.getHeight() / bgBitmap.getHeight());
                    if (bitmapScale != 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(bitmapScale, bitmapScale);
                        matrix.postTranslate(
                                (batchBitmap.getWidth() - bgBitmap.getWidth() * bitmapScale) / 2.0f,
                                (batchBitmap.getHeight() - bgBitmap.getHeight() * bitmapScale)
                                        / 2.0f);
                        canvas.drawBitmap(bgBitmap, matrix, null);
                    } else {
                        canvas.drawBitmap(bgBitmap, 0, 0, null);
                    }
                }
            }
            //文字
            for (TextHole textHole : template.getSortTextHoles()) {
                TextInfo textInfo = null;
                // Same first-match pairing by hole id as for images; text holes without a text
                // info are skipped.
                for (TextInfo info : cardPage.getTextInfos()) {
                    if (textHole.getId() == info.getHoleId()) {
                        textInfo = info;
                        break;
                    }
                }
                if (textInfo == null) {
                    continue;
                }

                File textImage = null;
                String textPath = textInfo.getH5ImagePath();
                // When a small font path is set, PageImageUtil.createTextImage produces a file
                // from the content and that font, and this file takes precedence over the H5 text
                // image path.
                if (!CommonUtil.isEmpty(textInfo.getSmallFontPath())) {
                    textImage = PageImageUtil.createTextImage(context,
                            textHole,
                            textInfo.getContent(),
                            textInfo.getSmallFontPath());
                }
                // With neither a generated file nor a path, there is nothing to draw for this
                // hole.
                if (textImage == null && TextUtils.isEmpty(textPath)) {
                    continue;
                }
                Bitmap textBitmap;
                // A generated file is decoded from disk at the hole size through ImageUtil;
                // otherwise the H5 path loads through Glide, blocking like the image loads.
                if (textImage != null) {
                    textBitmap = ImageUtil.getImageFromPath(context.getContentResolver(),
                            textImage.getAbsolutePath(),
                            textHole.getHoleFrame()
                                    .getWidth(),
                            textHole.getHoleFrame()
                                    .getHeight(),
                            Bitmap.Config.ARGB_8888);
                } else {
                    textBitmap = Glide.with(context)
                            .asBitmap()
                            .load(textPath)
                            .into(textHole.getHoleFrame()
                                            .getWidth(),
                                    textHole.getHoleFrame()
                                            .getHeight())
                            .get();
                }
                if (textBitmap == null) {
                    continue;
                }
                Bitmap clipBitmap = Bitmap.createBitmap(
                        textHole.getHoleFrame()
                                .getWidth(),
                        textHole.getHoleFrame()
                                .getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas clipCanvas = new Canvas(clipBitmap);
                // Unlike the photos, text is scaled but not centered, so it stays anchored at the
                // hole's top-left. Example: hole 300x60 and text bitmap 150x30 give max(2, 2) = 2,
                // filling the hole exactly; with 150x20 the scale is max(2, 3) = 3, and the
                // 450-pixel width is cut at the right edge.
                float bitmapScale = Math.max(
                        (float) clipBitmap.getWidth() / textBitmap.getWidth(),
                        (float) clipBitmap.getHeight() / textBitmap.getHeight());
                if (bitmapScale != 1.0f) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(bitmapScale, bitmapScale);
                    clipCanvas.drawBitmap(textBitmap, matrix, null);
                } else {
                    clipCanvas.drawBitmap(textBitmap, 0, 0, null);
                }
                // The clipped text goes onto the page above the background and images; the scratch
                // bitmap is then cleared and recycled.
                canvas.drawBitmap(clipBitmap, textHole.getHoleFrame()
                        .getX(), textHole.getHoleFrame()
                        .getY(), null);
                // 清除图像(其实是填充透明颜色)
                Paint clearPaint = new Paint();
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                clipCanvas.drawPaint(clearPaint);
                clipBitmap.recycle();
            }
            //布局编辑图片
            for (int i = 0; i < imageHoles.size(); i++) {
                ImageHole imageHole = imageHoles.get(i);
                // Only holes with a positive number get a badge, and that number is the text drawn
                // inside the circle.
                if (imageHole.getNum() > 0) {
                    // The badge is centered horizontally in the hole; vertically, position 0 is
                    // the hole's middle, 1 is 40dp below its top, and any other value is 40dp
                    // above its bottom. Example: frame y 100, height 400 and position 2 put the
                    // center at 100 + 400 - dp2px(40).
                    int btnPosition = imageHole.getEditBtnPosition();
                    int canterX = imageHole.getHoleFrame()
                            .getX() + imageHole.getHoleFrame()
                            .getWidth() / 2;
                    int canterY = imageHole.getHoleFrame()
                            .getY() + (btnPosition == 0 ? imageHole.getHoleFrame()
                            .getHeight() / 2 : (btnPosition == 1 ? CommonUtil.dp2px(context,
                            40) : imageHole.getHoleFrame()
                            .getHeight() - CommonUtil.dp2px(context, 40)));
                    //绘制遮罩色块
                    Paint paint = new Paint();
                    // Half-transparent black circle of radius 20dp drawn behind the number.
                    paint.setColor(Color.parseColor("#80000000"));
                    paint.setAntiAlias(true);
                    canvas.drawCircle(canterX,
                            canterY,
                            CommonUtil.dp2px(context, 20),
                            paint);

                    //绘制数字
                    Paint textPaint = new Paint();
                    textPaint.setAntiAlias(true);
                    textPaint.setDither(true);
                    textPaint.setTextSize(CommonUtil.dp2px(context, 20));
                    textPaint.setColor(Color.parseColor("#E2E2E2"));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    Rect textRect = new Rect();
                    String textStr = "" + imageHole.getNum();
                    textPaint.getTextBounds(textStr, 0, textStr.length(), textRect);
                    Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                    // This reduces to canterY - (top + bottom) / 2, which centers the font's line
                    // box on the circle. Example: top -50 and bottom 10 give baseline canterY +
                    // 20, so the text spans canterY - 30 to canterY + 30.
                    int baseline = (canterY * 2 - fontMetrics.bottom + fontMetrics.top) / 2
                            - fontMetrics.top;
                    canvas.drawText(textStr, canterX, baseline, textPaint);
                }
            }
            return batchBitmap;
        } catch (Exception e) {
            // Any failure in loading, decoding or drawing lands here and the method falls through
            // to return null, so a partly drawn page is never returned.
            e.printStackTrace();
        }
        return null;
    }
}
