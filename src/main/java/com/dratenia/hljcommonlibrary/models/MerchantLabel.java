package com.dratenia.hljcommonlibrary.models;

/**
 * 商家标签
 */
public class MerchantLabel extends Label {
}
