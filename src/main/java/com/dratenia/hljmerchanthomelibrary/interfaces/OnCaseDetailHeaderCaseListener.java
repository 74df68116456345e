/*
 * Callback for a case list: one method asks for more cases, and the other reports a clicked case
 * with its position.
 */
package com.dratenia.hljmerchanthomelibrary.interfaces;

import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;

public interface OnCaseDetailHeaderCaseListener {
    void onLoadMoreCaseList();

    void onCaseItemClick(int position, BaseMerchantCase morePlayOutCase);
}
