/*
 * Helpers that hash a string to a SHA-1 hex digest and read OkHttp request and response bodies
 * into strings. The body readers return null when a body is empty or can't be read.
 */
package com.dratenia.hljhttplibrary.utils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

public class UriUtil {

    /**
     * Hashes the UTF-8 bytes of the input with SHA-1 and returns 40 lowercase hex characters, two
     * for each of the 20 digest bytes.
     */
    public static String SHA1(String decript) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        MessageDigest digest = java.security.MessageDigest
                .getInstance("SHA1");
        digest.update(decript.getBytes("utf-8"));
        byte messageDigest[] = digest.digest();
        // Create Hex String
        return convertToHex(messageDigest);
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so the output is twice as
     * long as the input.
     */
    public static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            // The byte is sign-extended to int, but the mask keeps only the four bits shifted
            // down, so -1 (0xFF) gives 15.
            int halfByte = (aData >>> 4) & 0x0F;
            int twoHalf = 0;
            // Runs exactly twice, because twoHalf is 0 and then 1 when tested: first the high
            // nibble, then the low nibble set at the end of the loop body. For example, 0x3A
            // yields '3' then 'a'.
            do {
                if ((0 <= halfByte) && (halfByte <= 9)) {
                    buf.append((char) ('0' + halfByte));
                } else {
                    buf.append((char) ('a' + (halfByte - 10)));
                }
                halfByte = aData & 0x0F;
            } while (twoHalf++ < 1);
        }
        return buf.toString();
    }


    /**
     * Reads a request body as UTF-8 text. A null, zero-length or multipart body gives null, as
     * does an IOException while writing; an unknown length (-1) is still read.
     */
    @Nullable
    public static String bodyToString(final RequestBody body) {
        try {
            if (body != null && body.contentLength() != 0 && !(body instanceof MultipartBody)) {
                final Buffer buffer = new Buffer();
                body.writeTo(buffer);
                return buffer.readUtf8();
            }
        } catch (final IOException e) {
        }
        return null;
    }

    /**
     * Reads a response body as text without consuming it. The whole body is buffered in the source
     * and a clone of that buffer is decoded, so the original bytes stay available for the real
     * reader.
     */
    @Nullable
    public static String bodyToString(ResponseBody body) {
        // A known length of 0 means there is nothing to read; an unknown length (-1) goes on to
        // buffer the body.
        if (body.contentLength() == 0) {
            return null;
        }
        BufferedSource source = body.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // The charset comes from the Content-Type when it names one, and is UTF-8 otherwise.
            Charset charset = Util.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(Util.UTF_8);
            }
            return buffer.clone()
                    .readString(charset);
        } catch (Exception e) {
            return null;
        }

    }
}
