/*
 * Binds one top-level reply in a diary or guide reply list: author block, emoji-parsed text,
 * attached photos, a quoted photo, up to two nested replies and the post time. setViewData stores
 * the reply in a field that every set* step and click handler then reads, so binding must happen
 * before any click is handled. The owner badges and nested-reply labels compare reply authors with
 * userId and branch on type, so setUserId and setType need to be called before binding for those
 * to be correct. Clicks are passed to an optional ReplyListViewHolderService, except praise, which
 * calls the like API directly, and the user block, which routes to a user home page.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.AnimUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljdiaryguidebaselibrary.adapter.DiaryReplyImageAdapter;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiaryguidebaselibrary.view.widget.DiaryImageItemDecoration;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;

import java.util.HashMap;
import java.util.Map;

public class DiaryAndGuideListReplyViewHolder extends BaseViewHolder<DiaryGuideReply> {
    @BindView(R2.id.avatar_layout)
    CommonAvatarView avatarLayout;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.ll_hlj)
    LinearLayout llHlj;
    @BindView(R2.id.tv_level)
    TextView tvLevel;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_owner_label)
    ImageView imgOwnerLabel;
    @BindView(R2.id.ll_praise)
    CheckableLinearLayout llPraise;
    @BindView(R2.id.tv_praise_anim)
    TextView tvPraiseAnim;
    @BindView(R2.id.img_praise)
    ImageView imgPraise;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.ll_user)
    LinearLayout llUser;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_city_line)
    View tvCityLine;
    @BindView(R2.id.tv_wedding_date)
    TextView tvWeddingDate;
    @BindView(R2.id.tv_time_spec)
    TextView tvTimeSpec;
    @BindView(R2.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R2.id.ll_quote_photo)
    LinearLayout llQuotePhoto;
    @BindView(R2.id.img_quote)
    ImageView imgQuote;
    @BindView(R2.id.ll_user_reply)
    LinearLayout llUserReply;
    @BindView(R2.id.comment_list_layout)
    LinearLayout commentListLayout;
    @BindView(R2.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R2.id.recycler_view_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R2.id.go_reply_layout)
    LinearLayout goReplyLayout;
    @BindView(R2.id.tv_quote_hint)
    TextView tvQuoteHint;
    @BindView(R2.id.tv_get_reply_count)
    TextView tvGetReplyCount;
    @BindView(R2.id.reply_top_line)
    View replyTopLine;
    @BindView(R2.id.line_bot)
    View lineBot;
    TextView tvProperty;
    protected Context mContext;
    /**
     * Optional callback target; every click path checks it for null and does nothing when it is
     * absent.
     */
    protected ReplyListViewHolderService clickService;
    protected DiaryReplyImageAdapter imageAdapter;
    /**
     * Selects the owner-label and icon rules: 1 hides the owner badge and uses the author icon for
     * the viewer's own nested replies; 2, 3 and 4 show the badge for matching authors; 4 also
     * makes nested-reply taps always open a reply composer.
     */
    protected int type;
    /**
     * Id compared with each reply's getUserId() to decide the owner badge and the nested-reply
     * label; it is zero until setUserId is called.
     */
    protected long userId;

    private HljHttpSubscriber praiseSub;
    private int quoteWidth;
    private int avatarSize;
    private LinearLayoutManager manager;
    /**
     * Current bound reply; replaced on every setViewData call and read later by the click
     * listeners, so clicks act on whatever reply the holder last showed.
     */
    private DiaryGuideReply diaryGuideReply;

    public DiaryAndGuideListReplyViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reply_list_item_diary_guide, parent, false));
    }

    public DiaryAndGuideListReplyViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // Quoted-photo width is fixed at 170dp and is used both as the requested image width and
        // as the scale target for the listener.
        quoteWidth = CommonUtil.dp2px(mContext, 170);
        imageAdapter = new DiaryReplyImageAdapter(mContext);
        manager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the attached photos scroll as a single row under the reply
        // text.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Not focusable, so the nested RecyclerView does not take focus away from the list it sits
        // inside.
        recyclerViewPhoto.setFocusable(false);
        recyclerViewPhoto.setLayoutManager(manager);
        recyclerViewPhoto.setAdapter(imageAdapter);
        recyclerViewPhoto.addItemDecoration(new DiaryImageItemDecoration(mContext));
        avatarSize = CommonUtil.dp2px(mContext, 40);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (clickService != null) {
                    // getAdapterPosition() is read at click time rather than bind time, so the
                    // position stays correct after items above are inserted or removed.
                    clickService.onItemClick(diaryGuideReply, getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext, DiaryGuideReply data, int position, int viewType) {
        // Must be assigned first, because each following set* call reads this field and not the
        // data parameter.
        this.diaryGuideReply = data;
        setUser();
        setReplyContent();
        setPhoto();
        setQuotePhoto();
        setReplyList();
        setTime();
    }

    /**
     * The count is passed as a string into a formatted resource, for example 7 becomes the format
     * argument "7".
     */
    public void setReplyCount(int count) {
        tvGetReplyCount.setText(mContext.getString(
                R.string.label_get_reply_count_diary_guide,
                String.valueOf(count)));

    }

    public void setReplyCountVisible(boolean visible) {
        // The top divider is tied to the count label, so both appear or disappear together.
        tvGetReplyCount.setVisibility(visible ? View.VISIBLE : View.GONE);
        replyTopLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setClickService(ReplyListViewHolderService clickService) {
        this.clickService = clickService;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void setUser() {
        if (diaryGuideReply == null || diaryGuideReply.getUser() == null) {
            return;
        }
        DiaryGuideAuthor user = diaryGuideReply.getUser();
        // Replies matched by isDrateNia swap the normal name block for the ll_hlj block and never
        // show a level.
        if (isDrateNia(diaryGuideReply)) {
            llContent.setVisibility(View.GONE);
            llHlj.setVisibility(View.VISIBLE);
            avatarLayout.setHljAvatar();
            tvLevel.setVisibility(View.GONE);
        } else {
            llHlj.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            avatarLayout.setViewData(user.getAvatar(),user.getVerifiedLevel(),user.getMember());
            // Level is shown only when its id is above 2; a missing growth record or level counts
            // as hidden, so an id of 3 shows the level code and an id of 2 hides it.
            if (user.getGrowth() == null || user.getGrowth()
                    .getLevel() == null || user.getGrowth()
                    .getLevel()
                    .getId() <= 2L) {
                tvLevel.setVisibility(View.GONE);
            } else {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(user.getGrowth()
                        .getLevel()
                        .getCode());
            }
        }

        tvName.setText(user.getName());
        // Checked state and count come straight from the model, which onPraise updates in place so
        // a rebind shows the toggled values.
        llPraise.setChecked(diaryGuideReply.isPraised());
        tvPraiseCount.setText(String.valueOf(diaryGuideReply.getUpCount()));
        // Any type other than 1 to 4 leaves imgOwnerLabel untouched, so a recycled holder keeps
        // whatever visibility its previous binding set.
        switch (type) {
            case 1:
                imgOwnerLabel.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                if (diaryGuideReply.getUserId() == userId) {
                    imgOwnerLabel.setVisibility(View.VISIBLE);
                } else {
                    imgOwnerLabel.setVisibility(View.GONE);
                }
                break;

        }
        String weddingCity = user.getWeddingCity();
        String weddingDate = HljTimeUtils.getWeddingDate(user.getWeddingDay(),
                user.getIsPending(),
                user.isMale());
        // When both city and date are empty, the date view is hidden and the city view shows a
        // single placeholder. Otherwise the city falls back to its own placeholder, and the date
        // view is shown even if the date string alone is empty.
        if (TextUtils.isEmpty(weddingCity) && TextUtils.isEmpty(weddingDate)) {
            tvWeddingDate.setVisibility(View.GONE);
            tvCity.setText("暂无信息");
        } else {
            tvCity.setText(TextUtils.isEmpty(weddingCity) ? "暂无地址" : weddingCity);
            tvWeddingDate.setVisibility(View.VISIBLE);
            tvWeddingDate.setText(weddingDate);
        }
        // The separator between city and date follows the date view's visibility, which the branch
        // above has just decided.
        if (tvWeddingDate.getVisibility() == View.VISIBLE) {
            tvCityLine.setVisibility(View.VISIBLE);
        } else {
            tvCityLine.setVisibility(View.GONE);
        }


    }




    private void setReplyContent() {
        if (diaryGuideReply == null) {
            return;
        }
        int emojiSize = EmojiUtil.getEmojiSize(mContext);
        // Emoji codes in the reply body are turned into inline images sized by
        // EmojiUtil.getEmojiSize.
        Spannable spannable = EmojiUtil.parseEmojiByText2(mContext,
                diaryGuideReply.getContent(),
                emojiSize);
        tvReplyContent.setText(spannable);
    }

    private void setQuotePhoto() {
        if (diaryGuideReply == null || diaryGuideReply.getMixContent() == null) {
            llQuotePhoto.setVisibility(View.GONE);
            return;
        }
        String entityType = diaryGuideReply.getEntityType();
        String quoteTitle = null;
        // Only Diary, DiaryBook and MixGuide (case-insensitive) produce a hint; any other or empty
        // entity type leaves quoteTitle null, which clears the hint text.
        if (!TextUtils.isEmpty(entityType)) {
            if (entityType.equalsIgnoreCase("Diary") ||
                    entityType.equalsIgnoreCase("DiaryBook")) {
                quoteTitle = "引用了日记中的图片";
            } else if (entityType.equalsIgnoreCase("MixGuide")) {
                quoteTitle = "引用了攻略中的图片";
            }
        }
        tvQuoteHint.setText(quoteTitle);
        llQuotePhoto.setVisibility(View.VISIBLE);
        ContentItem contentItem = diaryGuideReply.getMixContent();
        String url = null;
        if (contentItem != null && contentItem.getPhoto() != null) {
            url = contentItem.getPhoto()
                    .getImagePath();
        }
        // The image is requested cropped to quoteWidth. The override uses the GPU's maximum
        // texture size as the height bound with centerInside, so tall images are limited only by
        // that texture limit, and the listener then rescales imgQuote to quoteWidth.
        Glide.with(mContext)
                .load(ImagePath.buildPath(url)
                        .width(quoteWidth)
                        .cropPath())
                .apply(new RequestOptions().override(quoteWidth, ImageUtil.getMaximumTextureSize()).centerInside())
                .listener(new OriginalImageScaleListener(imgQuote, quoteWidth, 0))
                .into(imgQuote);
    }

    private void setPhoto() {
        if (diaryGuideReply == null) {
            return;
        }
        // An empty or null image list hides the row; the adapter still receives the list so stale
        // photos from a recycled binding are replaced.
        recyclerViewPhoto.setVisibility(CommonUtil.isCollectionEmpty(diaryGuideReply.getImages()) ?
                View.GONE : View.VISIBLE);
        imageAdapter.setPhotoList(diaryGuideReply.getImages());
    }

    private void setReplyList() {
        if (diaryGuideReply == null || CommonUtil.isCollectionEmpty(diaryGuideReply.getReplyList())) {
            llUserReply.setVisibility(View.GONE);
        } else {
            llUserReply.setVisibility(View.VISIBLE);
            addReplyList();
            // The link shows the total getReplyCount(), not the number of inflated rows, and is
            // visible only when that total is above 2.
            tvMoreComment.setText(mContext.getString(R.string.label_look_more_reply___cm,
                    String.valueOf(diaryGuideReply.getReplyCount())));
            tvMoreComment.setVisibility(isReplyCountMore() ? View.VISIBLE : View.GONE);
        }
    }

    private void addReplyList() {
        if (diaryGuideReply == null || CommonUtil.isCollectionEmpty(diaryGuideReply.getReplyList())) {
            commentListLayout.setVisibility(View.GONE);
            return;
        }
        commentListLayout.setVisibility(View.VISIBLE);
        // Rows from a previous binding are removed before inflating, because the holder is
        // recycled and View.inflate appends to the container.
        commentListLayout.removeAllViews();
        int size = CommonUtil.getCollectionSize(diaryGuideReply.getReplyList());
        // At most two nested replies are rendered; a list of 5 inflates 2 rows, a list of 1
        // inflates 1.
        for (int i = 0; i < Math.min(2, size); i++) {
            View.inflate(mContext, R.layout.comment_list_item_diary_guide, commentListLayout);
            // View.inflate with a parent returns the parent, so the new row is taken as the
            // container's last child.
            View commentItem = commentListLayout.getChildAt(commentListLayout.getChildCount() - 1);
            final StringBuilder stringBuilder = new StringBuilder();
            DiaryGuideReply reply = this.diaryGuideReply.getReplyList()
                    .get(i);
            String userName = reply.getUser() == null ? "" : reply.getUser()
                    .getName();
            stringBuilder.append(userName);
            // Each row's text is built as name, an optional two-character label, an optional
            // "reply to" target name, a full-width colon, the content, and an image-count suffix
            // such as [3张图片] when images are attached.
            if (isDrateNia(reply)) {
                stringBuilder.append("作者");
            } else {
                if (isOwn(reply)) {
                    stringBuilder.append("楼主");
                }
            }
            if (reply.getToReply() != null && reply.getToReply()
                    .getUser() != null) {
                stringBuilder.append(" 回复")
                        .append(reply.getToReply()
                                .getUser()
                                .getName());
            }
            stringBuilder.append("：")
                    .append(reply.getContent() == null ? "" : reply.getContent());
            if (!CommonUtil.isCollectionEmpty(reply.getImages())) {
                String s = "[" + String.valueOf(CommonUtil.getCollectionSize(reply.getImages())) +
                        "张图片]";
                stringBuilder.append(s);
            }
            SpannableStringBuilder builder = EmojiUtil.parseEmojiByText(mContext,
                    stringBuilder.toString(),
                    EmojiUtil.getEmojiSize(mContext));
            // Falls back to plain text when emoji parsing returns null, so the row is never left
            // unset.
            if (builder == null) {
                builder = new SpannableStringBuilder(stringBuilder.toString());
            }
            // An icon is chosen under the same conditions that appended a label above (the
            // getByFaker check, or the author id equal to userId), so whenever iconId is set, two
            // label characters follow the name.
            int iconId = 0;
            if (isDrateNia(reply)) {
                iconId = R.mipmap.icon_author___diary;
            } else {
                if (userId == reply.getUserId()) {
                    iconId = type == 1 ? R.mipmap.icon_author___diary : R.mipmap.icon_lou_zhu___diary;
                }
            }
            if (iconId > 0) {
                String name = reply.getUser() == null ? "" : reply.getUser()
                        .getName();
                // indexOf finds the first occurrence of the name, so the span starts right after
                // it. For a name of length 4 at index 0, the drawable covers characters 4 to 6,
                // which are exactly the appended label.
                int index = builder.toString()
                        .indexOf(name);
                if (index >= 0) {
                    // the two label characters after the name are drawn as the icon
                    Drawable d = mContext.getResources()
                            .getDrawable(iconId);
                    SpanUtil.setDrawableSpan(builder,
                            index + name.length(),
                            index + name.length() + 2,
                            d,
                            0,
                            0,
                            CommonUtil.dp2px(mContext, 13),
                            CommonUtil.dp2px(mContext, 26),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Only the leading name, from 0 to userName.length(), is coloured black; the label,
            // target name and content keep the TextView's default colour.
            builder.setSpan(new ForegroundColorSpan(mContext.getResources()
                            .getColor(R.color.colorBlack)),
                    0,
                    userName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvComment = commentItem.findViewById(R.id.tv_content);
            tvComment.setText(builder);
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    if (clickService != null) {
                        // When the parent has more than two nested replies and type is not 4,
                        // tapping a row opens the full reply like an item click. Otherwise it
                        // requires login and asks the service to reply to that specific nested
                        // reply under this parent.
                        if (isReplyCountMore() && type != 4) {
                            clickService.onItemClick(diaryGuideReply, getAdapterPosition());
                        } else {
                            if (!AuthUtil.loginBindCheck(mContext)) {
                                return;
                            }
                            clickService.onReplyReplyReply(reply,
                                    reply.getId(),
                                    diaryGuideReply.getId(),
                                    getAdapterPosition());
                        }
                    }

                }
            });
        }
    }

    private boolean isOwn(DiaryGuideReply reply) {
        return reply != null && userId == reply.getUserId();
    }

    private boolean isDrateNia(DiaryGuideReply reply) {
        // A getByFaker() value of exactly 2 is the only case that switches to the ll_hlj block and
        // the author label and icon.
        return reply != null && reply.getByFaker() == 2;
    }

    private boolean isReplyCountMore() {
        // The threshold of 2 matches the number of rows addReplyList renders, so true means some
        // nested replies are hidden.
        return diaryGuideReply != null && diaryGuideReply.getReplyCount() > 2;
    }

    private void setTime() {
        if (diaryGuideReply == null) {
            return;
        }
        // Uses getUpdatedAt, not a creation time, so the shown time follows the reply's last
        // update.
        String timeSpec = HljTimeUtils.getShowTime(mContext, diaryGuideReply.getUpdatedAt());
        tvTimeSpec.setText(timeSpec);
    }


    @OnClick(R2.id.tv_more_comment)
    void onMoreComment() {
        if (clickService != null) {
            clickService.onItemClick(diaryGuideReply, getAdapterPosition());
        }
    }

    @OnClick(R2.id.ll_praise)
    void onPraise() {
        // 点赞
        if (!AuthUtil.loginBindCheck(mContext)) {
            return;
        }
        if (diaryGuideReply == null) {
            return;
        }
        // Any like request still running from an earlier tap is unsubscribed before a new one
        // starts, so only the latest tap's request is observed.
        CommonUtil.unSubscribeSubs(praiseSub);
        Map<String, Object> params = new HashMap<>();
        params.put("id", diaryGuideReply.getId());
        // The request sends the reply id with a fixed type of 11 and entity_type MixComment; the
        // same parameters serve both like and unlike, and the server is left to toggle.
        params.put("type", 11);
        params.put("entity_type", "MixComment");
        int praiseNum = diaryGuideReply.getUpCount();
        String praiseText;
        String praiseSubject;
        // A new like adds one to the count; an unlike subtracts one but clamps at 0, so a count of
        // 0 stays 0 instead of going negative.
        if (!diaryGuideReply.isPraised()) {
            praiseNum++;
            praiseSubject = "+1";
            praiseText = "点赞成功";
        } else {
            praiseNum--;
            praiseNum = praiseNum > 0 ? praiseNum : 0;
            praiseSubject = "-1";
            praiseText = "取消点赞成功";
        }
        tvPraiseAnim.setText(praiseSubject);
        AnimUtil.pulseAnimate(imgPraise);
        AnimUtil.zoomInUpAnimate(tvPraiseAnim);
        praiseSub = HljHttpSubscriber.buildSubscriber(mContext)
                .build();
        // The model and views are updated optimistically, before the request finishes, and the
        // toast is shown immediately. The subscriber built here carries no callbacks, so nothing
        // is rolled back if the call fails.
        diaryGuideReply.setUpCount(praiseNum);
        DiaryAndGuideApi.like(params)
                .subscribe(praiseSub);
        Toast.makeText(mContext, praiseText, Toast.LENGTH_SHORT)
                .show();
        // Praised is flipped after the toast text was chosen from the old state, and the checked
        // view and count are then refreshed from the model.
        diaryGuideReply.setPraised(!diaryGuideReply.isPraised());
        llPraise.setChecked(diaryGuideReply.isPraised());
        tvPraiseCount.setText(String.valueOf(diaryGuideReply.getUpCount()));
    }

    @OnClick(R2.id.go_reply_layout)
    void onGpReply() {
        // 回复
        if (!AuthUtil.loginBindCheck(mContext)) {
            return;
        }
        DiaryGuideReply replyItem = this.diaryGuideReply;
        if (replyItem == null) {
            return;
        }
        if (clickService != null) {
            // Passes 0L as the nested-reply id, marking a reply aimed at the top-level reply
            // itself instead of at one of its nested replies.
            clickService.onReplyReply(replyItem,
                    0L,
                    replyItem.getId(),
                    getAdapterPosition());
        }

    }

    @OnClick(R2.id.ll_user_reply)
    void onUserReply() {
        // 评论回复
        if (!AuthUtil.loginBindCheck(mContext)) {
            return;
        }
        // Tapping the nested-reply block opens the full item only when at least two nested replies
        // are loaded; with fewer, the tap is ignored, though taps on individual rows are still
        // handled by their own listeners.
        if (diaryGuideReply == null || CommonUtil.getCollectionSize(diaryGuideReply.getReplyList()) <
                2) {
            return;
        }
        if (clickService != null) {
            clickService.onItemClick(diaryGuideReply, getAdapterPosition());
        }
    }

    @OnClick(R2.id.ll_user)
    void onUser() {
        if (diaryGuideReply != null && diaryGuideReply.getUser() != null) {
            // Routes to the user home page with the author's id as a long extra named "id"; a
            // reply without a user does nothing.
            ARouter.getInstance()
                    .build("/app/user_home_activity")
                    .withLong("id", diaryGuideReply.getUser()
                            .getId())
                    .navigation(mContext);
        }
    }

}
