/*
 * Declares an empty class with no fields or methods.
 */
package com.dratenia.hljcommonlibrary.models.community;

public class ManualContent {
}
