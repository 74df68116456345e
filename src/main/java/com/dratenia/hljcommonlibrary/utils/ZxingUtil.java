/*
 * Builds QR code bitmaps and hands them out as RxJava Observables. The overloads funnel into the
 * five-argument version, which checks the text, encodes it and fills a black-and-white pixel array
 * at call time, then leaves bitmap creation, the optional logo and JPEG compression until
 * subscription. addLogo draws a scaled logo over the centre of the code.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public  class ZxingUtil {

    public static Observable<Bitmap> createQRImage1(String content, int size) {
        return createQRImage1(content, size, size, null);


    }

    /**
     * Uses error-correction level H, the highest, so the code stays readable with more modules
     * covered.
     */
    public static Observable<Bitmap> createQRImage1(
            String content,
            int widthPix,
            int heightPix,
            Bitmap logoBm) {
        return createQRImage1(content, widthPix, heightPix, logoBm, ErrorCorrectionLevel.H);
    }

    public static Observable<Bitmap> createQRImage1(
            String content,
            final int widthPix,
            final int heightPix,
            final Bitmap logoBm,
            final ErrorCorrectionLevel level) {
        try {

            // Null or empty text is reported as an error Observable instead of throwing.
            if (content == null || "".equals(content)) {
                return Observable.error(new Throwable("content not allow empty"));
            }
            //配置参数
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, level);
            hst.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            final BitMatrix bt = writer.encode(content, BarcodeFormat.QR_CODE, widthPix,
                    heightPix, hst);
            //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            final int[] pixels = new int[widthPix * heightPix];

            // Each module maps to index y * widthPix + x, so with width 200 the module at x 5, y 2
            // lands at 405.
            for (int y = 0; y < heightPix; y++) {
                //从行开始迭代矩阵
                for (int x = 0; x < widthPix; x++) {
                    if (bt.get(x, y)) {
                        //记录黑块信息
                        pixels[y * widthPix + x] = Color.BLACK;
                    } else {
                        pixels[y * widthPix + x] = Color.WHITE;
                    }
                }
            }
            // Each subscription builds a new bitmap from the shared pixel array, on whatever
            // thread subscribes.
            return Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                            Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                    if (logoBm != null) {
                        bitmap = addLogo(bitmap, logoBm);
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int options = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

                    // Loops while the JPEG exceeds 32 KB in whole kilobytes: 33791 bytes passes,
                    // 33792 gives 33 and loops. Quality runs 100 again, 90, down to 10, then
                    // options reaches 0 and the loop stops at any size.
                    while (baos.toByteArray().length / 1024 > 32 && options > 0) {
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                        options -= 10;
                    }
                    // The emitted bitmap is the decoded JPEG, so it carries the compression loss.
                    subscriber.onNext(BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null));
                    subscriber.onCompleted();
                }
            });

        } catch (WriterException e) {
            // Only WriterException becomes an error Observable; other exceptions are not caught
            // here.
            return Observable.error(e);
        }
    }

    /**
     * 往二维码里面添加logo
     *
     * @param qrImg                原二维码
     * @param logo                 logo图片
     * @return 加入logo的二维码
     */
    private static Bitmap addLogo(Bitmap qrImg, Bitmap logo) {
        if (qrImg == null) {
            return null;
        }
        if (logo == null) {
            return qrImg;
        }
        int width = qrImg.getWidth();
        int height = qrImg.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrImg;
        }
        //计算缩放比例
        float scale = ((float) width / 5f) / (float) logoWidth;
        // The scale makes the logo one fifth of the code's width: a 500 px code and a 200 px logo
        // give 0.5, drawing it 100 px wide.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrImg, 0, 0, null);
            // Scaling about the centre keeps the centred logo centred; a failure while drawing
            // returns null.
            canvas.scale(scale, scale, width / 2, height / 2);
            canvas.drawBitmap(logo, (width - logoWidth) / 2, (height - logoHeight) / 2, null);
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
