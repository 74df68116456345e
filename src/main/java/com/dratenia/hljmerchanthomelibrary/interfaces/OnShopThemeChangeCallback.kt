/*
 * Callback contract that hands a ShopThemeStyle to implementers when invoked.
 */
package com.dratenia.hljmerchanthomelibrary.interfaces

import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle

interface OnShopThemeChangeCallback {
    fun onShopThemeChange(themeStyle: ShopThemeStyle)
}
