/*
 * Turns a Base64 string of gzip data back into text by decoding it, then inflating it in 1 KB
 * reads.
 */
package com.dratenia.hljhttplibrary.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {

    public static String uncompress(final String str) {
        // Null or empty input is returned as it is.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        try {
            out = new ByteArrayOutputStream();
            // Android's Base64.decode throws IllegalArgumentException on bad input, which the
            // IOException catch below does not handle.
            byte[] compressed = Base64.decode(str, Base64.DEFAULT);
            in = new ByteArrayInputStream(compressed);
            ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = ginzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // The bytes are turned into text with the platform default charset.
            return out.toString();
        } catch (IOException e) {
            // Data that isn't valid gzip ends up here, and the method then returns an empty
            // string.
            e.printStackTrace();
        } finally {
            // Each stream is closed on its own, so one failed close doesn't skip the others.
            if (ginzip != null) {
                try {
                    ginzip.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }
}
