/*
 * Provider contract that returns the list of pay type strings for a Context.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface PayTypesService extends IProvider {

   List<String> payTypes(Context context);
}
