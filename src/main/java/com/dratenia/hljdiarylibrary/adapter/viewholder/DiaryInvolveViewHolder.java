/*
 * Shows the other diaries of the same diary book in a horizontally over-scrolling list, with a
 * caption giving their count and a link to the diary book page. The constructor sets up the list
 * with a horizontal layout, 8dp spacing and an end hint, and wires both the over-scroll load
 * callback and the link click to goToDiaryBook. setViewData fills the list through setStageDiary
 * only when the detail carries stage diaries, and the adapter is created on first use. The
 * logged-in user, read at construction, decides whether the caption uses first-person text or
 * "Ta".
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.CommonSpaceItemDecoration;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljdiaryguidebaselibrary.adapter.DiaryInvolveDiaryAdapter;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.view.activity.DiaryBookDetailActivity;
import com.dratenia.hljhttplibrary.authorization.UserSession;

public class DiaryInvolveViewHolder extends BaseViewHolder<DiaryDetail> {
    @BindView(R2.id.ll_content_list)
    LinearLayout llContentList;


    @BindView(R2.id.tv_user_name_content)
    TextView tvUserNameContent;
    @BindView(R2.id.tv_diary_count_content)
    TextView tvDiaryCountContent;
    @BindView(R2.id.over_recycler_view)
    OverScrollRecyclerView overRecyclerView;
    @BindView(R2.id.ll_go_diary_book)
    LinearLayout llGoDiaryBook;
    private Context mContext;
    /**
     * Created on the first setStageDiary call and reused on every later bind.
     */
    private DiaryInvolveDiaryAdapter diaryAdapter;
    /**
     * Fetched once in the constructor and not refreshed anywhere in this class.
     */
    private User user;

    public DiaryInvolveViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_detail_involve_item___diary, parent, false));
    }


    public DiaryInvolveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        user = UserSession.getInstance()
                .getUser(mContext);

        // Turns off focus and nested scrolling on the inner RecyclerView.
        overRecyclerView.getOverscrollView().setFocusable(false);
        overRecyclerView.getOverscrollView().setNestedScrollingEnabled(false);
        overRecyclerView.setOverAble(true);
        overRecyclerView.setDirection(OverscrollContainer.OverscrollDirection.Horizontal);
        // Hint text shown at the end of the list when it is over-scrolled horizontally.
        overRecyclerView.setHintStringEnd("左滑查看更多");

        overRecyclerView.getOverscrollView()
                .addItemDecoration(new CommonSpaceItemDecoration(CommonUtil.dp2px(mContext, 8),
                        CommonSpaceItemDecoration.Orientation.HORIZONTAL));

        overRecyclerView.getOverscrollView()
                .setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));


        overRecyclerView.getOverscrollView().setAdapter(diaryAdapter);
        // Over-scrolling past the end opens the diary book, just as tapping the link does.
        overRecyclerView.setOnLoadListener(new OverscrollContainer.OnLoadListener() {
            @Override
            public void onLoad() {
                goToDiaryBook();
            }
        });

    }

    private void initTracker() {
        HljVTTagger.buildTagger(llGoDiaryBook)
                .tagName("btn_look_header_view_diarybook")
                .hitTag();

    }


    @Override
    protected void setViewData(Context context, DiaryDetail data, int position, int viewType) {
        // Tags the link on every bind, before the null check.
        initTracker();
        if (data == null) {
            return;
        }
        //相关的日记本
        if (!CommonUtil.isCollectionEmpty(data.getStageDiary())) {
            llContentList.setVisibility(View.VISIBLE);
            setStageDiary(data);
        }
    }

    //设置相关的日记本
    private void setStageDiary(DiaryDetail data) {
        if (data == null) {
            return;
        }
        if (diaryAdapter == null) {
            diaryAdapter = new DiaryInvolveDiaryAdapter(mContext);
        }
        // Attaches the adapter only when none is set yet, so repeated binds reuse the same one.
        if (overRecyclerView.getOverscrollView()
                .getAdapter() == null) {
            overRecyclerView.getOverscrollView()
                    .setAdapter(diaryAdapter);
        }
        diaryAdapter.setDiaryList(data.getStageDiary());
        diaryAdapter.notifyDataSetChanged();
        // The count leaves out one diary. For example, a book with 5 diaries shows 4, and a count
        // of 0 stays 0 instead of going negative.
        int count = data.getDiaryBook()
                .getDiaryCount();
        if (count > 0) {
            count--;
        }
        //数量
        if (user != null && user.getId() == data.getUser()
                .getId()) {
            tvUserNameContent.setText(String.format("我发布的其他%s篇日记", count));
            tvDiaryCountContent.setText("查看我的日记");
        } else {
            tvUserNameContent.setText(String.format("Ta发布的其他%s篇日记", count));
            tvDiaryCountContent.setText("查看Ta的日记");
        }

    }

    /**
     * Uses the currently bound item and does nothing when it has no diary book; otherwise it
     * passes the book id as the "id" extra.
     */
    private void goToDiaryBook() {
        DiaryDetail diaryDetail = getItem();
        if (diaryDetail != null && diaryDetail.getDiaryBook() != null) {
            Intent intent = new Intent(mContext, DiaryBookDetailActivity.class);
            intent.putExtra("id", diaryDetail.getDiaryBook()
                    .getId());
            mContext.startActivity(intent);
        }

    }

    /**
     * Wired up by the binding class, which debounces the clicks.
     */
    @OnClick(R2.id.ll_go_diary_book)
    void onDiaryBook(){
        goToDiaryBook();
    }
}
