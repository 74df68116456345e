/*
 * String constants for option types, which FormOption compares its type against to decide input
 * mode, JSON output and validation.
 */
package com.dratenia.hljcomponentlibrary.models;

public class FormOptionType {
    public static final String INPUT = "input";
    public static final String INPUT_NUMBER = "inputNumber";
    public static final String SELECT = "select";
    public static final String VIDEO = "video";
    public static final String IMAGE = "image";
}
