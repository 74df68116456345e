/*
 * Shows a refreshable, paged list of questions the user has been invited to answer. The base list
 * fragment drives loading: it calls getHttpObb with a page number to fetch each page, and calls
 * getViewHolder to build the rows. Each row is a MerchantQuestionViewHolder. When a row reports a
 * follow change, only that row's adapter position is redrawn. The empty-state hint is replaced
 * after the base view setup.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljquestionanswer.adapters.viewholder.MerchantQuestionViewHolder;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.dratenia.hljquestionanswer.models.wrappers.RecQaWrappers;

import java.util.List;

import rx.Observable;

public class MyInvitationQaFragment extends BaseListRefreshFragment<RecQaWrappers> {


    /**
     * Passes an empty Bundle, so the fragment reads no arguments.
     */
    public static MyInvitationQaFragment newInstance() {
        Bundle args = new Bundle();
        MyInvitationQaFragment fragment = new MyInvitationQaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<HljHttpData<List<RecQaWrappers>>> getHttpObb(int page) {
        // The page number from the base class is passed straight to the invitation-question
        // request.
        return QuestionAnswerApi.getInvitationQuestion(page);
    }

    @Override
    protected BaseViewHolder<RecQaWrappers> getViewHolder(ViewGroup parent) {
        MerchantQuestionViewHolder holder = new MerchantQuestionViewHolder(parent);
        holder.setOnFollowChangedListener(new MerchantQuestionViewHolder.OnFollowChangedListener() {
            @Override
            public void onFollowChanged(RecQaWrappers recQaWrappers, int position) {
                // commonAdapter is checked because it may not be set yet when the callback fires;
                // only the changed position is refreshed, not the whole list.
                if (commonAdapter != null) {
                    commonAdapter.notifyItemChanged(position);
                }
            }
        });
        // The holder is registered with the host activity's lifecycle so it can react to lifecycle
        // events. If the fragment is not attached, getActivity() is null and registration is
        // skipped.
        if (getActivity() != null) {
            getActivity().getLifecycle()
                    .addObserver(holder);
        }
        return holder;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run after super.initView so that emptyView has been set up. It sets a hint saying
        // there are no invitations yet and pointing users to recommended answers.
        emptyView.setHintText("暂无邀请回答，去推荐回答看看吧");
    }

    @Override
    protected boolean isSupportPullToRefresh() {
        // Turns on pull-to-refresh for this list.
        return true;
    }

    @Override
    public void onItemClick(int position, RecQaWrappers obj) {

    }
}
