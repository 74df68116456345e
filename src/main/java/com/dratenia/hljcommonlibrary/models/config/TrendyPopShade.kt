package com.dratenia.hljcommonlibrary.models.config

/**
 * 热门筛选面板弹窗样式
 */
data class TrendyPopShade(

        /*补贴价格图片地址*/
        var subsidiesPrice: String?,
        /*补贴框图片地址*/
        var subsidiesFrame: String?,
        /*补贴底图片地址*/
        var subsidies: String?,
        /*补贴固定文案图片地址*/
        var fixedCopy: String?,
        /*底栏－价格带图片地址*/
        var priceBar: String?,
        /*底栏－低价好货手图片地址*/
        var lowPriceHand: String?,
        /*底栏－低价好货手框图片地址*/
        var lowPriceHandFrame: String?,
        /*底栏－低价好货图片地址*/
        var lowPrice: String?,
        /*Feeds－框图片地址*/
        var feedsFrame: String?,
        /*Feeds－标签图片地址*/
        var feedsTag: String?,
        /*Feeds－手图片地址*/
        var feedsHand: String?,
        /*Feeds－标题标签图片地址*/
        var feedsTitleTag: String?
)
