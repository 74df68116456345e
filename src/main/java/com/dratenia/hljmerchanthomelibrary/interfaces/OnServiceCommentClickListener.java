package com.dratenia.hljmerchanthomelibrary.interfaces;

/**
 * The listener a merchant home (MerchantHomeV2Fragment) hands to its service comment rows; it
 * has no callback, and the rows keep it and call nothing on it.
 */
public interface OnServiceCommentClickListener {
}
