/*
 * Bundles one case's info with a page of related merchant cases; the constructor swaps a null
 * cases page for a new default wrapper, so getCasesData never returns null, while getCaseInfo may.
 */
package com.dratenia.hljmerchanthomelibrary.model.work_case.wrappers;

import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;

import java.util.List;

public class CaseDetailResultZip {
    private CaseInfo mCaseInfo;
    private HljHttpData<List<BaseMerchantCase>> mCasesData;

    public CaseDetailResultZip(
            CaseInfo mCaseInfo,
            HljHttpData<List<BaseMerchantCase>> mCasesData) {
        this.mCaseInfo = mCaseInfo;
        if (mCasesData == null) {
            mCasesData = new HljHttpData<>();
        }
        this.mCasesData = mCasesData;
    }


    public CaseInfo getCaseInfo() {
        return mCaseInfo;
    }

    public HljHttpData<List<BaseMerchantCase>> getCasesData() {
        return mCasesData;
    }
}
