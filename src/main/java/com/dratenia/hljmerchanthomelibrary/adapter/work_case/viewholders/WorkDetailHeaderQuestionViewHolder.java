/*
 * A concrete form of the base question header holder that passes a null item view to the base
 * constructor.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderQuestionViewHolder;

public class WorkDetailHeaderQuestionViewHolder extends BaseWorkDetailHeaderQuestionViewHolder {
    protected WorkDetailHeaderQuestionViewHolder() {
        super(null);
    }
}
