/*
 * Binds a DiaryBook header: the author's avatar, an optional activity banner, and either an
 * empty-state prompt or the book's stage, diary, word, picture and interaction counts. The
 * constructor measures the banner once from the screen width and wires its click to open the
 * activity's URL through HljWeb. setViewData then toggles which parts are shown for each book.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryActivity;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class PersonalDiaryBookViewHolder extends BaseViewHolder<DiaryBook> {
    @BindView(R2.id.tv_diary_phase_info)
    TextView tvDiaryPhaseInfo;
    @BindView(R2.id.tv_diary_detail_info)
    TextView tvDiaryDetailInfo;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R2.id.count_info_layout)
    LinearLayout countInfoLayout;
    @BindView(R2.id.img_event_diary)
    RoundedImageView imgEventDiary;
    @BindView(R2.id.avatar_view)
    CommonAvatarView avatarView;

    /**
     * Banner size in pixels, fixed per holder in the constructor.
     */
    private int eventImageWidth;
    private int eventImageHeight;
    private int avatarSize;

    public PersonalDiaryBookViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_diary_user_layout, parent, false));
    }

    public PersonalDiaryBookViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 56);
        // The banner spans the screen width less 32dp, and its height keeps a 686:160 ratio. E.g.
        // a 1080px-wide screen at 3x density gives 1080 - 96 = 984px wide and 984*160/686 = 229px
        // high after integer division.
        eventImageWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                32);
        eventImageHeight = eventImageWidth * 160 / 686;
        // The height is written into the layout params here, so the banner is sized before any
        // image loads.
        imgEventDiary.getLayoutParams().height = eventImageHeight;
        imgEventDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                DiaryBook diaryBook = getItem();
                // Reads the current item on click; nothing happens when the book or its activity
                // is absent.
                if (diaryBook != null) {
                    if (diaryBook.getActivity() != null) {
                        HljWeb.startWebView(v.getContext(), diaryBook.getActivity()
                                .getUrl());
                    }
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, DiaryBook model, int position, int viewType) {
        Author user = model.getUser();
        // A book without a user falls back to an empty Author so the avatar view still receives
        // values.
        if (user == null) {
            user = new Author();
        }
        avatarView.setViewData(user.getAvatar(), user.getVerifiedLevel(), user.getMember());
        DiaryActivity diaryActivity = model.getActivity();
        // The banner shows only when there is an activity with a non-empty image path. Otherwise
        // GONE removes its space, which also resets a reused row.
        if (diaryActivity != null && !CommonUtil.isEmpty(model.getActivity()
                .getPath())) {
            imgEventDiary.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(model.getActivity()
                            .getPath())
                    .into(imgEventDiary);
        } else {
            imgEventDiary.setVisibility(View.GONE);
        }

        // With no diaries the counts row is hidden, and fixed texts are shown instead of the
        // formatted counts.
        if (model.getDiaryCount() == 0) {
            countInfoLayout.setVisibility(View.GONE);
            tvDiaryPhaseInfo.setText("\u9009\u62e9\u4ee5\u4e0b\u9636\u6bb5\u5f00\u59cb\u5199\u65e5\u8bb0");
            tvDiaryDetailInfo.setText("\u53d1\u5e03\u65e5\u8bb0\u540e\uff0c\u5c06\u5b9e\u65f6\u663e\u793a\u65e5\u8bb0\u4e92\u52a8\u6570\u636e");
        } else {
            countInfoLayout.setVisibility(View.VISIBLE);
            tvDiaryPhaseInfo.setText(mContext.getString(R.string.label_diary_book_stage_count___diary,
                    String.valueOf(model.getStageCount()),
                    String.valueOf(model.getDiaryCount())));
            tvDiaryDetailInfo.setText(mContext.getString(R.string.label_diary_book_count___diary,
                    String.valueOf(model.getWordCount()),
                    String.valueOf(model.getPicsCount())));

            // Each total is clamped at zero, so a negative count renders as "0"; e.g. a
            // getTotalFollowCount() of -1 shows 0.
            tvCollectCount.setText(String.valueOf(model.getTotalFollowCount() > 0 ? model.getTotalFollowCount() : 0));
            tvPraiseCount.setText(String.valueOf(model.getTotalUpCount() > 0 ? model.getTotalUpCount() : 0));
            tvReplyCount.setText(String.valueOf(model.getTotalPostCount() > 0 ? model.getTotalPostCount() : 0));
            tvWatchCount.setText(String.valueOf(model.getWatchCount() > 0 ? model.getWatchCount() : 0));

        }

    }
}
