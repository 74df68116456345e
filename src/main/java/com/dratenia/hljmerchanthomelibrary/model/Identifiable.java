/*
 * Serializable contract for objects that report an id as a boxed Long.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import java.io.Serializable;

public interface Identifiable extends Serializable {

    Long getId();
}
