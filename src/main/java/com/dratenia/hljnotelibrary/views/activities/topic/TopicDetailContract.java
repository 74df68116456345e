/*
 * Declares the view callbacks TopicDetailPresenter uses to deliver a loaded topic and end a
 * refresh.
 */
package com.dratenia.hljnotelibrary.views.activities.topic;

import com.bridefen.mvp.BaseContract;
import com.dratenia.hljnotelibrary.models.TopicDetail;

class TopicDetailContract {

    interface View extends BaseContract.BaseView {

        void setData(TopicDetail topic);

        void onRefreshComplete();
    }
}
