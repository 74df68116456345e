/*
 * Header of a diary book detail list: shows the book title, diary and view counts, an optional
 * event link and the author's avatar, name, wedding date, city and follow button. The current user
 * is read once from UserSession when the holder is built and decides whether the button acts as a
 * home-page link or a follow button. Clicks on the avatar, event and follow button read the bound
 * DiaryBook at click time through getItem(). Following is delegated to OnUserCollectClickListener,
 * which also receives the button.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljhttplibrary.authorization.UserSession;

public class DiaryBookHeaderViewHolder extends BaseViewHolder<DiaryBook> {

    @BindView(R2.id.tv_event)
    TextView tvEvent;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_wedding_date)
    TextView tvWeddingDate;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.btn_follow)
    Button btnFollow;
    @BindView(R2.id.avatarView)
    CommonAvatarView avatarView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_diary_count)
    TextView tvDiaryCount;
    @BindView(R2.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R2.id.line_city)
    View lineCity;

    /**
     * Captured at construction and not refreshed on later binds, so a session change shows only in
     * newly created holders.
     */
    private User currentUser;
    private OnUserCollectClickListener onUserCollectClickListener;

    /**
     * Called with the adapter position, the bound book and the follow button when the author is
     * neither followed nor the current user.
     */
    public interface OnUserCollectClickListener {
        void onUserCollectClick(int position, DiaryBook bookWorks, Button btnStar);
    }

    public void setOnUserCollectClickListener(
            OnUserCollectClickListener onUserCollectClickListener) {
        this.onUserCollectClickListener = onUserCollectClickListener;
    }

    public DiaryBookHeaderViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.diary_book_detail_header___diary, viewGroup, false));
    }

    private DiaryBookHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        currentUser = UserSession.getInstance()
                .getUser(view.getContext());

        btnFollow.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            DiaryBook diaryBook = getItem();
            // A followed author or the current user makes the button open the author's home page;
            // otherwise the follow action goes to the listener, and nothing happens when no
            // listener is set.
            if (diaryBook != null && diaryBook.getUser() != null) {
                if (diaryBook.getUser()
                        .isFollowing() || (currentUser != null && currentUser.getId() ==
                        diaryBook.getUser()
                                .getId())) {
                    ARouter.getInstance()
                            .build("/app/user_home_activity")
                            .withLong("id", diaryBook.getUser()
                                    .getId())
                            .navigation(v.getContext());
                } else {
                    if (onUserCollectClickListener != null) {
                        onUserCollectClickListener.onUserCollectClick(getAdapterPosition(),
                                diaryBook,
                                btnFollow);
                    }
                }
            }
        });
        tvEvent.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            DiaryBook diaryBook = getItem();
            // The event opens only when the book has an activity; its URL goes to the in-app web
            // view.
            if (diaryBook != null && diaryBook.getActivity() != null) {
                HljWeb.startWebView(v.getContext(), diaryBook.getActivity()
                        .getUrl());
            }
        });

        avatarView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            DiaryBook diaryBook = getItem();
            if (diaryBook != null && diaryBook.getUser() != null) {
                ARouter.getInstance()
                        .build("/app/user_home_activity")
                        .withLong("id", diaryBook.getUser()
                                .getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, DiaryBook model, int position, int viewType) {

        // An empty title falls back to a default string formatted with the author's name.
        if (!TextUtils.isEmpty(model.getTitle())) {
            tvTitle.setText(model.getTitle());
        } else {

            tvTitle.setText(tvTitle.getContext()
                    .getString(R.string.label_diary_book_default_title___diary,
                            model.getUser()
                                    .getName()));
        }
        tvDiaryCount.setText(tvDiaryCount.getContext()
                .getString(R.string.label_diary_count___diary, model.getDiaryCount()));
        // The post count is passed as a String into the watch-count label.
        tvReplyCount.setText(mContext.getString(R.string.label_watch_count___diary,
                String.valueOf(model.getPostCount())));
        // The event line is shown only when the activity exists and has a non-empty title.
        if (model.getActivity() != null && !CommonUtil.isEmpty(model.getActivity()
                .getTitle())) {

            tvEvent.setText(model.getActivity()
                    .getTitle());
            tvEvent.setVisibility(View.VISIBLE);
        } else {
            tvEvent.setVisibility(View.GONE);
        }

        setUserInfo(model);
    }

    private void setUserInfo(DiaryBook diaryBook) {
        DiaryGuideAuthor diaryGuideAuthor = diaryBook.getUser();
        avatarView.setViewData(diaryGuideAuthor.getAvatar(),
                diaryGuideAuthor.getVerifiedLevel(),
                diaryGuideAuthor.getMember());
        // The wedding date text is built from the day, the pending flag and the author's gender;
        // an empty result is handled below.
        String weddingTime = HljTimeUtils.getWeddingDate(diaryGuideAuthor.getWeddingDay(),
                diaryGuideAuthor.getIsPending(),
                diaryGuideAuthor.isMale());
        tvName.setText(diaryGuideAuthor.getName());
        tvWeddingDate.setText(weddingTime);
        // The city text and its separator line are shown or hidden together.
        if (!TextUtils.isEmpty(diaryBook.getWeddingCity())) {
            tvCity.setText(diaryBook.getWeddingCity());
            tvCity.setVisibility(View.VISIBLE);
            lineCity.setVisibility(View.VISIBLE);
        } else {
            tvCity.setVisibility(View.GONE);
            lineCity.setVisibility(View.GONE);
        }
        // When both the city and the wedding date are empty, the date field shows a no-information
        // placeholder instead.
        if(TextUtils.isEmpty(diaryBook.getWeddingCity()) && TextUtils.isEmpty(weddingTime)){
            tvWeddingDate.setText("暂无信息");
        }

        // The author's own book shows a home-page label; other authors show followed or follow
        // from isFollowing(), matching the branches of the click handler.
        if (currentUser != null && currentUser.getId() == diaryGuideAuthor.getId()) {
            btnFollow.setText("主页");
        } else {

            btnFollow.setText(diaryGuideAuthor.isFollowing() ?
                    R.string.label_followed___cm :
                    R.string.label_follow___cm);
        }
    }
}
