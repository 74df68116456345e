package com.dratenia.cardmaster.moudles;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;

/**
 * The unread-notice badge of the library screens' bars. This app has no message center, so there
 * is never an unread notice: the count and the dot stay hidden.
 */
@Route(path = "/app_service/notice")
public class NoticeServiceImpl implements NoticeService {

    @Override
    public BaseNoticeUtil onNoticeInit(Context activity, TextView tvNoticeCount, View view) {
        BaseNoticeUtil noticeUtil = new BaseNoticeUtil() {
            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
                if (tvNoticeCount != null) {
                    tvNoticeCount.setVisibility(View.GONE);
                }
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        };
        noticeUtil.onResume();
        return noticeUtil;
    }

    @Override
    public void init(Context context) {
    }
}
