/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

public class SouvenirProcess {
}
