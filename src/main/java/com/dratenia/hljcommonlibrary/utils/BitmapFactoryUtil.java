/*
 * Wraps BitmapFactory decoding from a file path or a raw resource in buffered streams, opening
 * each stream itself and closing it in finally. Both methods catch every Exception and return null
 * instead of throwing. decodeFile logs the error, while decodeResource drops it silently. Errors
 * raised on close are ignored in both.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.TypedValue;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapFactoryUtil {
    // Decodes a bitmap from the file at the pathname; returns null on failure.
    public static Bitmap decodeFile(String pathName,
            BitmapFactory.Options opts) {
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = new FileInputStream(pathName);
            // The padding rect is passed as null. If opts asks for inJustDecodeBounds, the result
            // is null and the image size is written into opts instead.
            bitmap = BitmapFactory.decodeStream(new BufferedInputStream(stream),
                    null,
                    opts);
        } catch (Exception e) {
            Log.e("BitmapFactory",
                    "Unable to decode stream: " + e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // do nothing here
                }
            }
        }

        return bitmap;
    }

    // Decodes a bitmap from a raw resource.
    public static Bitmap decodeResource(Resources res, int id) {
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            TypedValue value = new TypedValue();
            // Filling the TypedValue lets decodeResourceStream read the resource's density. With
            // null options it then scales the bitmap for the screen, as
            // BitmapFactory.decodeResource does.
            stream = res.openRawResource(id, value);
            bitmap = BitmapFactory.decodeResourceStream(res,
                    value,
                    new BufferedInputStream(stream),
                    null,
                    null);
        } catch (Exception e) {

        } finally {
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
                // Do nothing
            }
        }

        return bitmap;
    }

}
