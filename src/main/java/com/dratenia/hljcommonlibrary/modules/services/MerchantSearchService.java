/*
 * It has no members; ARouter can look it up only by this type.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MerchantSearchService extends IProvider {
}
