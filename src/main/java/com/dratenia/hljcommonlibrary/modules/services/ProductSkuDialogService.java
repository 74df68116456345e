/*
 * Provider contract that shows a dialog for a ShopProduct through a FragmentManager with an action
 * type string. It also has a destroy method for tearing the dialog down afterwards.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;

public interface ProductSkuDialogService extends IProvider {
    void show(
            Context context,
            FragmentManager fragmentManager,
            ShopProduct product,
            String actionType);

    void destroy();
}
