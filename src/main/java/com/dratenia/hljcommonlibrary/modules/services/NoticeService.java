/*
 * Provider contract that binds notice counting to a TextView and a view, and returns a helper the
 * caller drives through onPause and onResume.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NoticeService extends IProvider {

    BaseNoticeUtil onNoticeInit(Context activity, TextView tvNoticeCount, View view);

    abstract class BaseNoticeUtil {
        public abstract void onPause();

        public abstract void onResume();
    }
}
