/*
 * Shows the question-and-answer home header: an online expert count, an answer count, a slider of
 * QaWheel items and an entry that opens CreateQuestionTitleActivity. setViewData stores the
 * context and the wheel list that the click handler and the auto-cycle methods later read, so it
 * must run before either. Auto-cycling is started on bind and again on resume, and stopped on
 * pause and destroy. The lifecycle methods only run once some owner adds this holder as an
 * observer.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.activities.CreateQuestionTitleActivity;
import com.dratenia.hljquestionanswer.adapters.QaQuestionWheelAdapter;
import com.dratenia.hljquestionanswer.models.QaHomeTop;
import com.dratenia.hljquestionanswer.models.QaWheel;
import com.slider.library.ClipSliderLayout;

import java.util.List;

public class QaGotoQuestionViewHolder extends BaseViewHolder<QaHomeTop>
        implements LifecycleObserver {
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R2.id.slider_layout)
    ClipSliderLayout sliderLayout;
    @BindView(R2.id.tv_expert_count)
    TextView tvExpertCount;
    @BindView(R2.id.tv_expert)
    TextView tvExpert;
    @BindView(R2.id.ll_think)
    LinearLayout llThink;
    @BindView(R2.id.tv_question_day_count)
    TextView tvQuestionDayCount;
    @BindView(R2.id.tv_question_day)
    TextView tvQuestionDay;
    @BindView(R2.id.tv_goto_question)
    TextView tvGotoQuestion;
    private QaQuestionWheelAdapter qaQuestionWheelAdapter;
    private Context context;
    /**
     * Last bound wheel list; startAutoCycle checks its size, so a resume uses the list from the
     * latest bind.
     */
    private List<QaWheel> wheelList;

    public QaGotoQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One adapter per holder, kept for its whole lifetime; later binds only swap its data.
        qaQuestionWheelAdapter = new QaQuestionWheelAdapter(itemView.getContext(), 0);
        sliderLayout.setPagerAdapter(qaQuestionWheelAdapter);
    }

    private void initTracker() {
        HljVTTagger.buildTagger(tvGotoQuestion)
                .tagName("ask_question_button")
                .hitTag();
    }

    @Override
    protected void setViewData(Context mContext, QaHomeTop model, int position, int viewType) {
        // A null model leaves the views as they were, including any earlier slider state.
        if (model == null) {
            return;
        }
        initTracker();
        context = mContext;
        wheelList = model.getWheels();
        // Concatenation turns the counts into text, so setText takes them as characters rather
        // than as a resource id.
        tvExpertCount.setText(model.getOnlineExpertNum() + "");
        tvQuestionDayCount.setText(model.getAnswersNum() + "");
        if (!CommonUtil.isCollectionEmpty(model.getWheels())) {
            // With one wheel the slider shows but stays still, since startAutoCycle needs more
            // than one; with none the slider is hidden.
            startAutoCycle();
            sliderLayout.setVisibility(View.VISIBLE);
            qaQuestionWheelAdapter.setData(model.getWheels());
        } else {
            sliderLayout.setVisibility(View.GONE);
        }
    }

    public void startAutoCycle() {
        // sliderLayout is checked for null because unbinding clears it, and lifecycle callbacks
        // may still arrive afterwards.
        if (sliderLayout != null && CommonUtil.getCollectionSize(wheelList) > 1) {
            sliderLayout.setDuration(3000);
            sliderLayout.startAutoCycle();
        }
    }

    public void stopAutoCycle() {
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopAutoCycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        startAutoCycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopAutoCycle();
    }

    /**
     * rl_goto has no field in this class; the binding wires only its click to this method.
     */
    @OnClick(R2.id.rl_goto)
    public void onViewClicked() {
        // Relies on context being set. setViewData assigns it.
        Intent intent = new Intent(context, CreateQuestionTitleActivity.class);
        context.startActivity(intent);
    }
}
