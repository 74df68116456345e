/*
 * Declares an empty class that holds no fields and adds no behavior.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

public class PhotoStrategy {
}
