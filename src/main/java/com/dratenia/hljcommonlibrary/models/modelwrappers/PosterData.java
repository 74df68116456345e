/*
 * Keeps the floors JSON unparsed as a Gson JsonElement, so each caller decides its shape.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import com.google.gson.JsonElement;

public class PosterData {
    private JsonElement floors;

    public JsonElement getFloors() {
        return floors;
    }
}
