/*
 * Shows one topic's detail in a pull-to-refresh list and lets the user start a photo note on it.
 * The id from the launching intent goes to TopicDetailPresenter, which answers through setData,
 * onRefreshComplete and the view's loading and empty calls, and the adapter then holds the loaded
 * topic. A pull runs the same load without the full-screen loading view. Publishing reads the
 * topic back from the adapter, so it needs a load to have succeeded, and it is gated by a
 * one-plus-one service check and the note intro preference.
 */
package com.dratenia.hljnotelibrary.views.activities.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.bridefen.mvp.BaseActivity;
import com.dratenia.hljcommonlibrary.modules.services.OnePlusOneService;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.adapters.TopicDetailAdapter;
import com.dratenia.hljnotelibrary.models.TopicDetail;
import com.dratenia.hljnotelibrary.utils.NotePrefUtil;
import com.dratenia.hljnotelibrary.views.activities.NoteEduActivity;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.utils_master.activity.ActivityResult;

@Route(path = "/note_lib/topic_detail_activity")
public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements PullToRefreshBase
        .OnRefreshListener<RecyclerView>, TopicDetailContract.View{

    /**
     * The ARouter injector fills this from the "id" extra, getData sets it again, and every
     * pull-to-refresh reuses it.
     */
    @Autowired(name = "id")
    long id;

    private PullToRefreshVerticalRecyclerView mPtrRecyclerView;
    /**
     * Holds the last loaded topic; onPublish reads it back, and a null there means nothing has
     * loaded yet.
     */
    private TopicDetailAdapter mAdapter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Views are looked up by hand here; isSupportButterKnife returns false.
        mPtrRecyclerView = (PullToRefreshVerticalRecyclerView) findViewById(R.id.ptr_recycler_view);
        mPtrRecyclerView.setOnRefreshListener(this);
        mPtrRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TopicDetailAdapter();
        mPtrRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // The footer's hint is made visible and given a fixed text, so the list always ends with
        // it.
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        TextView noMoreHintTv = (TextView) footerView.findViewById(R.id.no_more_hint);
        noMoreHintTv.setVisibility(View.VISIBLE);
        noMoreHintTv.setText("更多动态请上婚礼纪app查看");
        mAdapter.setFooterView(footerView);
    }

    @Override
    protected void setPresenter() {
        mPresenter = new TopicDetailPresenter();
    }

    @Override
    protected boolean isSupportButterKnife() {
        return false;
    }

    @Override
    protected void getData(Intent intent) {
        // Reads the extra again with 0 as default, overwriting any injected value; loadData(true)
        // shows the full loading view for this first load.
        id = intent.getLongExtra("id", 0);
        mPresenter.loadData(this, id, true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_topic_detail___note;
    }

    @Override
    protected boolean isSupportDivideView() {
        return true;
    }

    @Override
    public void setData(TopicDetail topic) {
        mAdapter.setData(topic);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the activity is in the foreground, the list is registered with
        // ListVideoVisibleTracker as both screen view and scroll view; onPause removes both, so
        // the tracker holds the list only between resume and pause.
        ListVideoVisibleTracker.setScreenView(mPtrRecyclerView);
        ListVideoVisibleTracker.addScrollView(mPtrRecyclerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListVideoVisibleTracker.removeScrollView(mPtrRecyclerView);
        ListVideoVisibleTracker.removeScreenView(mPtrRecyclerView);
    }

    @Override
    public void onRefreshComplete() {
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected boolean isSupportLoading() {
        return true;
    }

    // the loading and empty states cover the list only, so the bar and its back stay on screen
    @Override
    protected View getRegisterLoading() {
        return mPtrRecyclerView;
    }

    public void onPublish(View view) {
        Object service = ARouter.getInstance()
                .build("/app_service/one_plus_one")
                .navigation(TopicDetailActivity.this);
        // A missing or mismatched service ends publishing silently.
        if (service == null || !(service instanceof OnePlusOneService)) {
            return;
        }
        Boolean isExaminePass = ((OnePlusOneService) service).isExamineAndCertifyPassed(
                TopicDetailActivity.this);
        // A null answer counts as not passed, so the user gets the single-button notice instead of
        // the editor.
        if (isExaminePass == null || !isExaminePass) {
            DialogUtil.createSingleButtonDialog(this,"您尚未完成店铺审核或实名认证，暂时无法使用此功能！",null,null).show();
            return;
        }
        // When the note intro is still due, the editor opens only after the intro returns
        // RESULT_OK; otherwise it opens at once. Both paths read the topic from the adapter, so
        // nothing opens until setData has supplied it.
        if (mAdapter.getData() == null) {
            return;
        }
        if (NotePrefUtil.getInstance(this)
                        .isShowNoteEdu()) {
            Intent noteEduIntent = new Intent(TopicDetailActivity.this, NoteEduActivity.class);
            // 1111 is the request code handed to ActivityResult; the callback checks only
            // resultCode, so any result other than RESULT_OK leaves the editor closed.
            new ActivityResult(TopicDetailActivity.this).startForResult(
                    noteEduIntent,
                    1111,
                    (requestCode, resultCode, data) -> {
                        if (resultCode == Activity.RESULT_OK) {
                            ARouter.getInstance()
                                    .build("/note_lib/create_photo_note_activity")
                                    .withString("topic_title", mAdapter.getData().getTitle())
                                    .withLong("topic_id", mAdapter.getData().getId())
                                    .navigation(TopicDetailActivity.this);
                        }
                    });
        } else {
            // Same extras as the intro path: the title and id of the adapter's topic.
            ARouter.getInstance()
                    .build("/note_lib/create_photo_note_activity")
                    .withString("topic_title", mAdapter.getData().getTitle())
                    .withLong("topic_id", mAdapter.getData().getId())
                    .navigation(TopicDetailActivity.this);
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // false skips the full-screen loading view; the presenter ends the pull spinner through
        // onRefreshComplete on both success and error.
        mPresenter.loadData(this, id, false);
    }
}
