/*
 * Gson model of a block upload response, holding the context string and CRC32 value from the JSON
 * keys ctx and crc32.
 */
package com.dratenia.hljhttplibrary.entities;

import com.google.gson.annotations.SerializedName;

public class BlockUploadResult {
    @SerializedName("ctx")
    String uploadContext;
    @SerializedName("crc32")
    long crc32;

    public String getUploadContext() {
        return uploadContext;
    }

    public long getCrc32() {
        return crc32;
    }
}
