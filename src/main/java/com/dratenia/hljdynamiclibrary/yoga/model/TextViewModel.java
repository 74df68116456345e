/*
 * Declares the property keys for text views and passes each property unchanged to YogaModelHelper
 * with redraw off. Because redraw is off, text and font-size changes made through this model never
 * ask the parent Yoga layout to re-measure the view. A re-measure happens only when the helper is
 * called directly with redraw set to true.
 */
package com.dratenia.hljdynamiclibrary.yoga.model;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TextViewModel extends BaseViewModel {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TextViewProperty {
        String FONT_SIZE = "fontSize";
        String COLOR = "color";
        String TEXT = "text";
        /**
         * The helper treats priceText exactly like text: the value is set as given, with no
         * formatting.
         */
        String PRICE_TEXT = "priceText";
        String MAX_HEIGHT = "maxHeight";
        String MAX_WIDTH = "maxWidth";
        String TEXT_ALIGN = "textAlign";
        String LINES_NUM = "linesNum";
        String MAX_LINES = "maxLines";
        String MAX_EMS = "maxEms";
        String LINE_BREAK_MODE = "lineBreakMode";
        String INCLUDE_FONT_PADDING = "includeFontPadding";
        String BOLD_FONT_SIZE = "boldFontSize";
        String TEXT_PAINT = "paint";
        String TEXT_FONT = "font";
        String LINE_SPACING = "lineSpacing";
    }

    @Override
    public void appViewProperty(View view, String property, String value) {
        YogaModelHelper.applyViewModel(view, property, value, false);
    }
}
