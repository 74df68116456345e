/*
 * Glide bitmap transformation that scales an image to fill the requested size and crops the
 * overflow, like a centre crop, except that tall images keep more of their top. Sources relatively
 * wider than the target are centred horizontally; relatively taller ones are cropped vertically,
 * favouring the upper part when width divided by height is under 0.8.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class CropTopTransformation extends BitmapTransformation {

  /**
   * Filtering and dithering smooth the scaled drawing.
   */
  private Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

  @Override
  protected Bitmap transform(
          @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return cropEnd(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    try {
      // The cache key is a fixed string, so every instance produces the same disk cache key.
      messageDigest.update(("com.bumptech.glide.transformations.FillSpace").getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  private Bitmap cropEnd(BitmapPool pool, Bitmap source, int width, int height) {
    // A source already at the target size is returned without scaling or copying.
    if (source.getWidth() == width && source.getHeight() == height) {
      return source;
    }
    Bitmap.Config config = getNonNullConfig(source);
    Matrix m = new Matrix();
    float scale;
    float dx = 0;
    float dy = 0;
    // Cross-multiplying compares aspect ratios without division: true when the source is
    // relatively taller than the target, so width is matched and height overflows.
    if (source.getWidth() * height <= source.getHeight() * width) {
      scale = (float) width / (float) source.getWidth();
      float scaledHeight = scale * source.getHeight();
      // Example: a 600x1000 source (0.6 ratio) drawn to 300x300 gives scale 0.5 and scaledHeight
      // 500. Then dy = 200-150 = 50, against 100 for a centred crop.
      dy = (((float) source.getWidth()/(float) source.getHeight())<0.8?Math.max(0f, scaledHeight *2/5-height/2f):(scaledHeight - height)*0.5f);
    } else {
      scale = (float) height / (float) source.getHeight();
      float scaledWidth = scale * source.getWidth();
      dx = (scaledWidth - width) * 0.5f;
    }
    m.setScale(scale, scale);
    // Offsets are rounded to whole pixels by adding 0.5 before truncating.
    m.postTranslate(-(int) (dx + 0.5f), -(int) (dy + 0.5f));
    // The output bitmap comes from Glide's pool; its config falls back to ARGB_8888 when the
    // source reports none.
    Bitmap bitmap = pool.get(width, height, config);
    TransformationUtils.setAlpha(source, bitmap);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawBitmap(source, m, DEFAULT_PAINT);
    canvas.setBitmap(null);
    return bitmap;
  }

  private Bitmap.Config getNonNullConfig(Bitmap bitmap) {
    return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
  }

}
