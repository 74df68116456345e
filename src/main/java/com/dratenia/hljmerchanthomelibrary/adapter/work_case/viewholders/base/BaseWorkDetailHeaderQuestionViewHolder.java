/*
 * Abstract base for a work-detail header row about questions. It binds the count text and three
 * layouts and makes both the empty layout and the content layout open the question list. Both
 * layouts are tagged for view tracking under the same name. Binding data goes to setQuestionView,
 * an empty hook that subclasses override to fill the views. The empty layout opens the list with
 * the keyboard shown, and the content layout opens it without.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;

public abstract class BaseWorkDetailHeaderQuestionViewHolder extends BaseViewHolder<DetailWork> {
    @BindView(R2.id.tv_question_count)
    protected TextView tvQuestionCount;
    @BindView(R2.id.question_detail_layout)
    protected RelativeLayout questionDetailLayout;
    @BindView(R2.id.question_content_layout)
    protected LinearLayout questionContentLayout;
    @BindView(R2.id.question_empty_layout)
    protected RelativeLayout questionEmptyLayout;


    protected BaseWorkDetailHeaderQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        questionEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onAskQuestionList(v.getContext(), true);
            }
        });
        questionContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onAskQuestionList(v.getContext(), false);
            }
        });
        // Tagging needs the layouts, so it runs after ButterKnife.bind has filled them.
        initTracker();
    }

    @Override
    protected void setViewData(Context mContext, DetailWork data, int position, int viewType) {
        setQuestionView(mContext, data);
    }

    private void initTracker() {
        HljVTTagger.buildTagger(questionEmptyLayout)
                .tagName("ask_everyone")
                .hitTag();
        HljVTTagger.buildTagger(questionContentLayout)
                .tagName("ask_everyone")
                .hitTag();
    }

    /**
     * Does nothing here. It is the only step setViewData runs, so a subclass that does not
     * override it shows no data.
     */
    protected void setQuestionView(Context mContext, DetailWork data) {

    }
    /**
     * Navigates only for a customer, and only when the bound item and its merchant both exist.
     * Otherwise the click does nothing beyond the tracker event the caller already fired.
     */
    private void onAskQuestionList(Context mContext, boolean showKeyboard) {
        if(!HljMerchantHome.isCustomer()){
            return;
        }
        DetailWork detailWork = getItem();
        if (detailWork == null || detailWork.getMerchant() == null) {
            return;
        }
        DetailWorkMerchant merchant = detailWork.getMerchant();
        // The route gets the merchant id, the work id and the keyboard flag. For example, the flag
        // is true when the empty layout was tapped and false for the content layout.
        ARouter.getInstance()
                .build("/question_answer_lib/ask_question_list_activity")
                .withLong("merchant_id", merchant.getId())
                .withLong("work_id", detailWork.getId())
                .withBoolean("is_show_key_board", showKeyboard)
                .navigation(mContext);
    }
}
