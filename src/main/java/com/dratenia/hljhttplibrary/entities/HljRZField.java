/*
 * Runtime-visible marker, read by HljHttpResultZip on fields to choose which ones isDataEmpty
 * checks.
 */
package com.dratenia.hljhttplibrary.entities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.TYPE})
public @interface HljRZField {
}
