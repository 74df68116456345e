/*
 * Declares an empty product type with no fields or methods.
 */
package com.dratenia.hljcommonlibrary.models.product;

public class ProductCombination {
}
