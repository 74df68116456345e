/*
 * Carries a font's name and file path, read through getters only.
 */
package com.dratenia.hljcommonlibrary.models.config;

public class FontModel {
    private String fontName;
    private String fontPath;

    public String getFontName() {
        return fontName;
    }

    public String getFontPath() {
        return fontPath;
    }
}
