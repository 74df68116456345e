/*
 * Keeps one Matrix for the picture. resetMatrix sets it so the picture covers the crop frame, or
 * the whole view when no frame is set. Each drag or pinch adds to the matrix and then goes through
 * fitToCropArea, which pulls the picture back over the frame. onDraw darkens everything outside
 * the frame and outlines it. bitmapConfirmCrop inverts the matrix to find the frame's area in
 * picture pixels, then cuts and scales that area on an io thread. It writes a jpg to the app's
 * cache directory and reports it to the OnCropListener on the main thread.
 */
package com.dratenia.hljimagelibrary.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.dratenia.hljimagelibrary.models.CropImageBean;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A picture the user moves and pinches under a fixed crop frame in the middle of the view; the
 * picture always covers the frame. bitmapConfirmCrop writes what lies under the frame to a file.
 */
public class TouchMatrixImageView extends AppCompatImageView {

    public interface OnCropListener {
        void onBitmapCrop(CropImageBean cropImageBean);
    }

    /**
     * The single transform for the picture: resetMatrix replaces it, gestures add to it and
     * bitmapConfirmCrop inverts it, so all three share one mapping from picture to view
     * coordinates.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * In view coordinates. While it is empty there is no frame: the picture fills the view, no
     * mask is drawn, moves are not limited and a crop takes the whole view.
     */
    private final RectF cropRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private OnCropListener onCropListener;
    /**
     * Read by fitToCropArea; when false, a pinch may shrink the picture below the frame and only
     * the edge clamping applies.
     */
    private boolean minimumZoom;
    /**
     * Last pointer position, so each move translates by the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public TouchMatrixImageView(Context context) {
        this(context, null);
    }

    public TouchMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // An alpha of 160 out of 255 darkens the outside of the frame but leaves it visible.
        maskPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Scales about the fingers' focus point so the spot under them stays put;
                        // fitToCropArea then closes any gap this opened at the frame.
                        imageMatrix.postScale(detector.getScaleFactor(),
                                detector.getScaleFactor(),
                                detector.getFocusX(),
                                detector.getFocusY());
                        fitToCropArea();
                        return true;
                    }
                });
    }

    public void setOnCropListener(OnCropListener onCropListener) {
        this.onCropListener = onCropListener;
    }

    /**
     * True keeps the picture at least as large as the crop frame.
     */
    public void setMinimumZoom(boolean minimumZoom) {
        this.minimumZoom = minimumZoom;
    }

    /**
     * Centers a cropWidth x cropHeight frame in the view and fits the picture to it.
     */
    public void setCropArea(int cropWidth, int cropHeight) {
        // Centers the frame in the current view size, e.g. an 800x600 frame in a 1080x1920 view
        // gets left 140 and top 660.
        float left = (getWidth() - cropWidth) / 2f;
        float top = (getHeight() - cropHeight) / 2f;
        cropRect.set(left, top, left + cropWidth, top + cropHeight);
        resetMatrix();
    }

    public void resetCropArea(int cropWidth, int cropHeight) {
        setCropArea(cropWidth, cropHeight);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new picture starts fitted to the frame, dropping the previous picture's moves and
        // zoom.
        resetMatrix();
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Scales the picture to cover the crop frame (or the view without one) and centers it.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Returns without change while there is no picture, the picture has no size, or the view
        // has no width yet; setCropArea or a later setImageDrawable applies the fit then.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() <= 0) {
            return;
        }
        RectF target = cropRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : cropRect;
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the picture cover the target on both axes: a 2000x1000 picture
        // under an 800x600 frame gets max(0.4, 0.6) = 0.6, so it becomes 1200x600.
        float scale = Math.max(target.width() / dw, target.height() / dh);
        imageMatrix.setScale(scale, scale);
        // Centers the scaled picture on the target; with the frame at 140,660 to 940,1260, the
        // 1200x600 picture goes to -60,660 and overflows only sideways.
        imageMatrix.postTranslate(target.centerX() - dw * scale / 2, target.centerY() - dh * scale / 2);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    /**
     * Keeps the picture over the whole crop frame after a move or a pinch.
     */
    private void fitToCropArea() {
        Drawable drawable = getDrawable();
        if (drawable == null || cropRect.isEmpty()) {
            setImageMatrix(imageMatrix);
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(image);
        if (minimumZoom && (image.width() < cropRect.width() || image.height() < cropRect.height())) {
            // Grows about the frame center just enough to cover it, e.g. a 400x300 picture under
            // an 800x600 frame gets max(2, 2) = 2. The bounds are mapped again because the scale
            // moved them.
            float scale = Math.max(cropRect.width() / image.width(),
                    cropRect.height() / image.height());
            imageMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
            image.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(image);
        }
        float dx = 0;
        float dy = 0;
        // Closes a gap on the left first, else on the right: a picture left edge at 200 over a
        // frame left edge at 140 gives dx = -60. A picture narrower than the frame ends up aligned
        // with the frame's left edge.
        if (image.left > cropRect.left) {
            dx = cropRect.left - image.left;
        } else if (image.right < cropRect.right) {
            dx = cropRect.right - image.right;
        }
        // The same rule vertically, with the top edge taking precedence over the bottom.
        if (image.top > cropRect.top) {
            dy = cropRect.top - image.top;
        } else if (image.bottom < cropRect.bottom) {
            dy = cropRect.bottom - image.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event so it can follow pinches that start and end between the
        // cases below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running, so a pinch does not also pan
                // the picture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fitToCropArea();
                }
                // Updated even while pinching, so the first drag afterwards does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the last position moves to a finger still down: index 1 if
                // index 0 lifted, else index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Claims every event, ACTION_DOWN included, so the move and pointer events keep coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        Path mask = new Path();
        // An even-odd fill of the view and frame rectangles paints only the area between them,
        // leaving the frame clear.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(cropRect, borderPaint);
    }

    /**
     * Writes the part of the picture under the crop frame, scaled to width x height (the frame's
     * size when not given), to a jpg named after pathName beside the source file's cache, then
     * hands it to the OnCropListener on the main thread.
     */
    public Subscription bitmapConfirmCrop(
            final File currentFile,
            final int width,
            final int height,
            final String pathName,
            final Dialog progressDialog) {
        // The bitmap and the frame's picture area are taken on the calling thread before the work
        // moves to io, so later gestures do not change this crop.
        final Bitmap bitmap = getBitmap();
        final Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        final RectF source = new RectF(cropRect.isEmpty() ? new RectF(0,
                0,
                getWidth(),
                getHeight()) : cropRect);
        // For example, with scale 0.6 and offset -60,660, the frame 140,660,940,1260 maps to about
        // 333,0,1667,1000 in picture pixels.
        inverse.mapRect(source);
        final File outDir = getContext().getCacheDir();
        // The cut, scale and write run on an io thread when subscribed, and the result reaches the
        // subscriber below on the main thread. The returned Subscription can cancel it.
        return Observable.create(new Observable.OnSubscribe<CropImageBean>() {
            @Override
            public void call(Subscriber<? super CropImageBean> subscriber) {
                try {
                    // Clamps the cut into the bitmap: left and top are at least 0, and width and
                    // height are at least 1 and no more than what remains. In the example, left
                    // 333, top 0, width min(2000-333, 1333) = 1333, height 1000.
                    int left = Math.max(0, Math.round(source.left));
                    int top = Math.max(0, Math.round(source.top));
                    int cropW = Math.max(1,
                            Math.min(bitmap.getWidth() - left, Math.round(source.width())));
                    int cropH = Math.max(1,
                            Math.min(bitmap.getHeight() - top, Math.round(source.height())));
                    // A zero or negative width or height keeps the cut's own size.
                    int outW = width > 0 ? width : cropW;
                    int outH = height > 0 ? height : cropH;
                    Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, cropW, cropH);
                    Bitmap out = Bitmap.createScaledBitmap(cropped, outW, outH, true);
                    File file = new File(outDir,
                            "crop_" + (pathName == null ? currentFile.getName() : pathName) +
                                    "_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    } finally {
                        // Closes the stream even when compression throws; the exception still
                        // reaches onError.
                        stream.close();
                    }
                    CropImageBean bean = new CropImageBean();
                    bean.setOutPath(file.getAbsolutePath());
                    bean.setWidth(outW);
                    bean.setHeight(outH);
                    // Horizontal only when wider than tall, so a square result counts as not
                    // horizontal.
                    bean.setHorzitonal(outW > outH);
                    subscriber.onNext(bean);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CropImageBean>() {
                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure also closes the dialog, without calling the listener.
                        onCompleted();
                    }

                    @Override
                    public void onNext(CropImageBean bean) {
                        // Without a listener, the file is still written but nobody is told of it.
                        if (onCropListener != null) {
                            onCropListener.onBitmapCrop(bean);
                        }
                    }
                });
    }
}
