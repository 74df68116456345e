/*
 * Adds one flag, isServiceMerchant, on top of BaseServerMerchant; it starts as false and changes
 * only through setServiceMerchant.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

public class CommunityMerchant extends BaseServerMerchant {

    private boolean isServiceMerchant;

    public boolean isServiceMerchant() {
        return isServiceMerchant;
    }

    public void setServiceMerchant(boolean serviceMerchant) {
        isServiceMerchant = serviceMerchant;
    }
}
