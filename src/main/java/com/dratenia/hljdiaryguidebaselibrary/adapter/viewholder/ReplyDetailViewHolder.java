/*
 * Fills one row of a reply detail list from a DiaryGuideReply and forwards the row's clicks to a
 * ReplyDetailViewHolderService. setViewData stores the reply, then fills the author block, the
 * content text, the image strip, the quoted photo and the time, in that order, each reading the
 * stored reply. setMainReply supplies the reply whose id goes out as the main id with every reply
 * callback, and the reply-button handler does nothing while it is unset. Every click handler
 * except the author one first runs a login check and stops if it fails. userId, used for the owner
 * label, is set only by the three-argument constructor and is 0 otherwise.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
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
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.views.ReportActivity;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljdiaryguidebaselibrary.adapter.DiaryReplyImageAdapter;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyDetailViewHolderService;
import com.dratenia.hljdiaryguidebaselibrary.view.widget.DiaryImageItemDecoration;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;

public class ReplyDetailViewHolder extends BaseViewHolder<DiaryGuideReply> {

    @BindView(R2.id.tv_reply_hint)
    TextView tvReplyHint;
    @BindView(R2.id.avatar_layout)
    CommonAvatarView avatarLayout;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_owner_label)
    ImageView imgOwnerLabel;
    @BindView(R2.id.tv_property)
    TextView tvProperty;
    @BindView(R2.id.tv_wedding_date)
    TextView tvWeddingDate;
    @BindView(R2.id.tv_city_line)
    View tvCityLine;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.ll_hlj)
    LinearLayout llHlj;
    @BindView(R2.id.img_praise)
    ImageView imgPraise;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.ll_praise)
    CheckableLinearLayout llPraise;
    @BindView(R2.id.tv_praise_anim)
    TextView tvPraiseAnim;
    @BindView(R2.id.ll_user)
    LinearLayout llUser;
    @BindView(R2.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R2.id.recycler_view_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R2.id.img_quote)
    ImageView imgQuote;
    @BindView(R2.id.ll_quote_photo)
    LinearLayout llQuotePhoto;
    @BindView(R2.id.go_reply_layout)
    public LinearLayout goReplyLayout;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_time_spec)
    TextView tvTimeSpec;
    @BindView(R2.id.line_bot)
    View lineBot;
    @BindView(R2.id.tv_level)
    TextView tvLevel;
    /**
     * Receives the reply, reply-to-reply and praise callbacks. It may be null, and then the click
     * paths that need it do nothing.
     */
    private ReplyDetailViewHolderService service;

    /**
     * The reply last passed to setViewData. It is null before the first bind, which is why most
     * handlers check it.
     */
    private DiaryGuideReply diaryGuideReply;
    /**
     * The reply the detail list belongs to. Its id is sent as the main id in each reply callback,
     * and position 0 of the list is taken to be this reply.
     */
    private DiaryGuideReply mainReply;
    private int avatarSize;
    private Context mContext;
    private LinearLayoutManager manager;
    private DiaryReplyImageAdapter imageAdapter;
    /**
     * Compared with each reply author's id to decide whether the owner label shows.
     */
    private long userId;
    /**
     * 170dp in pixels. It is both the width requested from the image path and the width Glide is
     * told to use for the quoted photo.
     */
    private int quoteWidth;

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    public ReplyDetailViewHolder(ViewGroup parent, ReplyDetailViewHolderService service, long userId) {
        this(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.reply_detail_list_item_diary_guide, parent, false),
                service);
        // Assigned after the chained constructor returns, so nothing run from that constructor can
        // see this value.
        this.userId = userId;
    }

    public ReplyDetailViewHolder(View itemView, ReplyDetailViewHolderService service) {
        super(itemView);
        this.service = service;
        mContext = itemView.getContext();
        // Binding must come first, because the lines below use recyclerViewPhoto and the click
        // handlers use the bound views.
        ButterKnife.bind(this, itemView);
        quoteWidth = CommonUtil.dp2px(mContext, 170);
        imageAdapter = new DiaryReplyImageAdapter(mContext);
        manager = new LinearLayoutManager(mContext);
        // Horizontal, so a reply's images scroll in one row instead of stacking.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPhoto.setLayoutManager(manager);
        recyclerViewPhoto.setAdapter(imageAdapter);
        recyclerViewPhoto.addItemDecoration(new DiaryImageItemDecoration(mContext));
        avatarSize = CommonUtil.dp2px(mContext, 40);
        // A click anywhere on the row starts a reply: at position 0 it replies to the main reply
        // with 0 as the target id, and at any other position it replies to this row's reply,
        // passing its own id.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (!AuthUtil.loginBindCheck(mContext)) {
                    return;
                }
                int itemPosition = getAdapterPosition();
                if (service != null) {
                    // the first item is the main reply itself
                    if (itemPosition == 0) {
                        // Without a main reply there is no main id to send, so the click is
                        // dropped.
                        if(mainReply != null){
                            service.onReply(diaryGuideReply,
                                    0,
                                    mainReply.getId(),
                                    getAdapterPosition());
                        }
                    } else {
                        service.onReplyReply(diaryGuideReply,
                                diaryGuideReply.getId(),
                                mainReply.getId(),
                                getAdapterPosition());
                    }
                }
            }
        });

    }

    public void setMainReply(DiaryGuideReply reply){
        this.mainReply = reply;
    }

    public void setReplyHintVisible(boolean visible){
        tvReplyHint.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    protected void setViewData(Context mContext,
                               DiaryGuideReply data,
                               int position,
                               int type) {
        // Stored before the set* calls because each of them reads this field instead of taking a
        // parameter.
        this.diaryGuideReply = data;
        setUser();
        setContent();
        setPhoto();
        setQuotePhoto();
        setTime();
    }

    /**
     * Hides the quoted-photo block when there is no mix content. Otherwise it loads the photo
     * scaled to quoteWidth, with the height bounded only by the maximum texture size, and
     * centerInside keeps the aspect ratio.
     */
    private void setQuotePhoto() {
        if (diaryGuideReply == null || diaryGuideReply.getMixContent() == null) {
            llQuotePhoto.setVisibility(View.GONE);
        } else {
            llQuotePhoto.setVisibility(View.VISIBLE);
            ContentItem item = diaryGuideReply.getMixContent();
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getPhoto() == null ? null : item.getPhoto()
                            .getImagePath())
                            .width(quoteWidth)
                            .cropPath())
                    .apply(new RequestOptions().override(quoteWidth,
                            ImageUtil.getMaximumTextureSize())
                            .centerInside())
                    .listener(new OriginalImageScaleListener(imgQuote, quoteWidth, 0))
                    .into(imgQuote);
        }
    }

    private void setUser() {
        // Returns without touching any view when there is no author, so the row keeps whatever it
        // showed before.
        if (diaryGuideReply == null || diaryGuideReply.getUser() == null) {
            return;
        }
        DiaryGuideAuthor user = diaryGuideReply.getUser();

        // When byFaker is 2 the row shows the llHlj block and the default avatar instead of the
        // user's details and level. The user's avatar is applied only in the other case.
        if(diaryGuideReply.getByFaker() == 2){
            llContent.setVisibility(View.GONE);
            llHlj.setVisibility(View.VISIBLE);
            avatarLayout.setHljAvatar();
            tvLevel.setVisibility(View.GONE);
        }else {
            llHlj.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            // The level badge shows only for a level id above 2. For example, id 3 shows the level
            // code and id 2 hides the badge.
            if(user.getGrowth() != null && user.getGrowth().getLevel() != null
                    && user.getGrowth().getLevel().getId() > 2){
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(user.getGrowth().getLevel().getCode());
            }else {
                tvLevel.setVisibility(View.GONE);
            }
        }

        if (diaryGuideReply.getByFaker() != 2) {
            avatarLayout.setViewData(user.getAvatar(), user.getVerifiedLevel(), user.getMember());
        }
        tvName.setText(user.getName());

        // Marks the author when they match userId, for example the owner of the diary or guide
        // being viewed.
        if (userId == user.getId()) {
            imgOwnerLabel.setVisibility(View.VISIBLE);
        } else {
            imgOwnerLabel.setVisibility(View.GONE);
        }

        // The praise count and the checked state come straight from the reply. This method only
        // reads them.
        tvPraiseCount.setText(String.valueOf(diaryGuideReply.getUpCount()));
        llPraise.setChecked(diaryGuideReply.isPraised());

        String weddingCity = user.getWeddingCity();
        String weddingDate = HljTimeUtils.getWeddingDate(user.getWeddingDay(),
                user.getIsPending(),
                user.isMale());
        // With neither city nor date, the date is hidden and the city shows a placeholder. With
        // only a date, the city shows a different placeholder and the date is shown.
        if (TextUtils.isEmpty(weddingCity) && TextUtils.isEmpty(weddingDate)) {
            tvWeddingDate.setVisibility(View.GONE);
            tvCity.setText("暂无信息");
        } else {
            tvCity.setText(TextUtils.isEmpty(weddingCity) ? "暂无地址" : weddingCity);
            tvWeddingDate.setText(weddingDate);
            if (!TextUtils.isEmpty(weddingDate)) {
                tvWeddingDate.setVisibility(View.VISIBLE);
            }
        }

        // The separator follows the date's visibility, so it appears only when a date sits beside
        // the city.
        if (tvWeddingDate.getVisibility() == View.VISIBLE){
            tvCityLine.setVisibility(View.VISIBLE);
        }else {
            tvCityLine.setVisibility(View.GONE);
        }
    }

    private void setContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String prePatern = "//@";
        if (diaryGuideReply.getToReply() != null) {
            if (diaryGuideReply.getToReply().getUser() != null) {
                prePatern += diaryGuideReply.getToReply().getUser().getName();
            }
            builder.append(diaryGuideReply.getContent())
                    .append(prePatern)
                    .append(diaryGuideReply.getToReply().getContent());
        } else {
            builder.append(diaryGuideReply.getContent());
        }
        SpannableStringBuilder contentBuilder = EmojiUtil.parseEmojiByText2(mContext,
                builder.toString(),
                EmojiUtil.getEmojiSize(mContext));

        // Falls back to the plain text when emoji parsing yields nothing, so the link color can
        // still be applied.
        if (contentBuilder == null) {
            contentBuilder = new SpannableStringBuilder(builder.toString());
        }
        // The span position is found in the unparsed text and then applied to the parsed builder.
        // Without a quoted reply the search is for "//@" alone, so a literal "//@" in the content
        // is colored too.
        int start = builder.toString()
                .indexOf(prePatern);
        if (start >= 0) {
            contentBuilder.setSpan(new ForegroundColorSpan(mContext.getResources()
                            .getColor(R.color.colorLink)),
                    start,
                    start + prePatern.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvReplyContent.setText(contentBuilder);
    }

    private void setPhoto() {
        if (diaryGuideReply == null) {
            return;
        }
        // Hides the strip when there are no images. The list is still passed to the adapter, so a
        // recycled row drops the old images.
        recyclerViewPhoto.setVisibility(CommonUtil.isCollectionEmpty(diaryGuideReply.getImages()) ?
                View.GONE :
                View.VISIBLE);
        imageAdapter.setPhotoList(diaryGuideReply.getImages());
    }

    private void setTime() {
        if (diaryGuideReply == null) {
            return;
        }
        // Shows the reply's update time, formatted by HljTimeUtils, not its creation time.
        tvTimeSpec.setText(HljTimeUtils.getShowTime(mContext, diaryGuideReply.getUpdatedAt()));
    }

    @OnClick(R2.id.ll_user)
    void onUser() {
        if (diaryGuideReply == null || diaryGuideReply.getUser() == null) {
            return;
        }
        ARouter.getInstance()
                .build("/app/user_home_activity")
                .withLong("id", diaryGuideReply.getUser().getId())
                .navigation(mContext);
    }

    @OnClick(R2.id.tv_report)
    void onReport() {
        if (!AuthUtil.loginBindCheck(mContext)) {
            return;
        }
        if (diaryGuideReply == null) {
            return;
        }
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("id", diaryGuideReply.getId());
        intent.putExtra("kind", "mix_comment");
        mContext.startActivity(intent);
    }

    @OnClick(R2.id.go_reply_layout)
    void onReplyReply() {
        if (!AuthUtil.loginBindCheck(mContext)) {
            return;
        }
        if (diaryGuideReply == null || mainReply == null || service == null) {
            return;
        }
        service.onReplyReply(diaryGuideReply,
                diaryGuideReply.getId(),
                mainReply.getId(),
                getItemPosition());
    }

    @OnClick(R2.id.ll_praise)
    void onPraise() {
        if (!AuthUtil.loginBindCheck(mContext)) {
            return;
        }
        if (diaryGuideReply == null || service == null) {
            return;
        }
        service.onReplyPraise(diaryGuideReply, getItemPosition(), tvPraiseAnim, imgPraise);
    }
}
