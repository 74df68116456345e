/*
 * Holds a type string; nested Type repeats three FormOptionType names.
 */
package com.dratenia.hljcomponentlibrary.models;

public class FormOptionItem {
    private String type;

    public @interface Type {
        String INPUT = "input";
        String INPUT_NUMBER = "inputNumber";
        String SELECT = "select";
    }
}
