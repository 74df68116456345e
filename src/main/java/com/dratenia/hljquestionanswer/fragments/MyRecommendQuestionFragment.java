/*
 * Shows a pull-to-refresh list of recommended questions, and the base list fragment fetches each
 * page from QuestionAnswerApi through getHttpObb. MerchantQuestionViewHolder draws the rows. When
 * a row's follow state changes, that row is redrawn, and a MyMerchantQaActivity host is also asked
 * to refresh.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljquestionanswer.activities.MyMerchantQaActivity;
import com.dratenia.hljquestionanswer.adapters.viewholder.MerchantQuestionViewHolder;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.dratenia.hljquestionanswer.models.wrappers.RecQaWrappers;

import java.util.List;

import rx.Observable;

/** 商家推荐问题列表*/

public class MyRecommendQuestionFragment extends BaseListRefreshFragment<RecQaWrappers> {

    public static MyRecommendQuestionFragment newInstance() {
        Bundle args = new Bundle();

        MyRecommendQuestionFragment fragment = new MyRecommendQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<HljHttpData<List<RecQaWrappers>>> getHttpObb(int page) {
        // The page index supplied by the base class is passed unchanged to the API call.
        return QuestionAnswerApi.getRecommendQuestion(page);
    }

    @Override
    public void onItemClick(int position, RecQaWrappers recQaWrappers) {

    }

    @Override
    protected boolean isSupportPullToRefresh() {
        return true;
    }

    @Override
    protected BaseViewHolder<RecQaWrappers> getViewHolder(ViewGroup parent) {
        MerchantQuestionViewHolder holder = new MerchantQuestionViewHolder(parent);
        holder.setOnFollowChangedListener(new MerchantQuestionViewHolder.OnFollowChangedListener() {
            @Override
            public void onFollowChanged(RecQaWrappers wrappers, int dataPosition) {
                // The adapter may not exist yet, and then the redraw is skipped; dataPosition is
                // used directly as the adapter position.
                if (commonAdapter != null) {
                    commonAdapter.notifyItemChanged(dataPosition);
                }
                if (getActivity() instanceof MyMerchantQaActivity) {
                    ((MyMerchantQaActivity) getActivity()).dispatchRefresh();
                }

            }
        });
        // The holder observes the host activity's lifecycle. When the fragment is not attached,
        // getActivity is null and the holder is returned without that registration.
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(holder);
        }
        return holder;
    }
}
