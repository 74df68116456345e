/*
 * Declares an empty interface with no methods.
 */
package com.dratenia.merchantmanage.api;

public interface MerchantService {

}
