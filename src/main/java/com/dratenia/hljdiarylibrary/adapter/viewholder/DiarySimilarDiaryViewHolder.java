/*
 * Renders a card that recommends one similar diary below a diary detail. The card shows a stage
 * label from the current diary, then the similar diary's cover, title, text, author and praise
 * count. setViewData first tags the three clickable areas for view tracking, then fills the views.
 * The click handlers read the bound item again through getItem. The header opens the current
 * diary's channel, and the card body or author row opens the similar diary's detail screen.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.view.activity.DiaryDetailActivityKt;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.RoundedCornersTransformation;
import com.makeramen.rounded.RoundedImageView;

public class DiarySimilarDiaryViewHolder extends BaseViewHolder<DiaryDetail> {

    @BindView(R2.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R2.id.ll_all_diary)
    LinearLayout llAllDiary;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.ll_relevance_diary_content)
    RelativeLayout llRelevanceDiaryContent;
    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R2.id.tv_name_relevance)
    TextView tvNameRelevance;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.tv_praise_count_hint)
    TextView tvPraiseCountHint;
    @BindView(R2.id.ll_relevance_diary_user)
    LinearLayout llRelevanceDiaryUser;
    @BindView(R2.id.ll_relevance_diary)
    LinearLayout llRelevanceDiary;

    /**
     * Context of the item view, taken in the constructor. It starts the detail activity and is
     * cast to Activity for the transition.
     */
    private Context mContext;

    /**
     * Pixel sizes fixed in the constructor: the cover is 160 by 120 dp and the avatar is 20 dp.
     * They set the image size requested through ImagePath.
     */
    private int imgWidth, imgHeight, avatarSize;

    public DiarySimilarDiaryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_detail_similar_diary_item___diary,
                        parent,
                        false));
    }

    public DiarySimilarDiaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = itemView.getContext();
        imgWidth = CommonUtil.dp2px(itemView.getContext(), 160);
        imgHeight = CommonUtil.dp2px(itemView.getContext(), 120);
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 20);
    }

    @Override
    protected void setViewData(Context mContext, DiaryDetail model, int position, int viewType) {
        // Tagging runs before the null check, so the tracked views are tagged even when there is
        // nothing to show. In that case the other views keep their earlier content.
        initTracker();
        if (model == null || model.getSimilarDiary() == null) {
            return;
        }
        DiaryDetail similarDiary = model.getSimilarDiary();
        // The label uses the stage title of the bound diary, not of the similar one.
        tvPropertyName.setText(mContext.getResources()
                .getString(R.string.label_diary_property___diary_guide, model.getStageTitle()));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_r15_image_back);
        // Center crop runs first and then all four corners are rounded at 15 dp, so the rounding
        // applies to the already cropped bitmap.
        MultiTransformation<Bitmap> cornerMulti = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtil.dp2px(mContext, 15),
                        0,
                        RoundedCornersTransformation.CornerType.ALL));
        // With no media items the path is null; otherwise the first item's image is the cover.
        String path = CommonUtil.isCollectionEmpty(similarDiary.getMediaItems()) ?
                null : similarDiary.getMediaItems().get(0).getImagePath();
        Glide.with(imgCover)
                .load(ImagePath.buildPath(path)
                        .width(imgWidth)
                        .height(imgHeight)
                        .cropPath())
                .apply(options.transform(cornerMulti))
                .into(imgCover);
        tvTitle.setText(similarDiary.getTitle());
        tvHint.setText(similarDiary.getContent());
        DiaryGuideAuthor user = similarDiary.getUser();
        // A missing author passes a null avatar path to ImagePath and leaves the name text null.
        Glide.with(imgAvatar)
                .load(ImagePath.buildPath(user == null ? null : user.getAvatar())
                        .width(avatarSize)
                        .height(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                .into(imgAvatar);
        tvNameRelevance.setText(user == null ? null : user.getName());
        // The count is written as plain digits; for example, an up count of 12 shows "12".
        tvPraiseCount.setText(String.valueOf(similarDiary.getUpCount()));
    }

    /**
     * Opens the community channel of the bound diary. Nothing happens if no item is bound or if
     * the channel id is zero or below.
     */
    @OnClick(R2.id.ll_all_diary)
    void allDiary() {
        DiaryDetail model = getItem();
        if (model == null || model.getChannelId() <= 0) {
            return;
        }
        ARouter.getInstance()
                .build("/app/community_channel_activity")
                .withLong("id", model.getChannelId())
                .navigation(llAllDiary.getContext());
    }

    /**
     * Shared by the card body and the author row. Both open the detail screen with the similar
     * diary's id, and both return early when there is no similar diary.
     */
    @OnClick({R2.id.ll_relevance_diary_content, R2.id.ll_relevance_diary_user})
    void onDiaryContent() {
        DiaryDetail model = getItem();
        if (model == null || model.getSimilarDiary() == null) {
            return;
        }
        Intent intent = new Intent(mContext, DiaryDetailActivityKt.class);
        intent.putExtra("id", model.getSimilarDiary().getId());
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right,
                R.anim.activity_anim_default);
    }

    /**
     * The header link gets a plain hit tag. The card body and author row get the same tag name and
     * data, so a click on either counts as the same diary item. The data id is the bound diary's
     * id, or 0 when no item is bound.
     */
    private void initTracker() {
        DiaryDetail diary = getItem();
        HljVTTagger.buildTagger(llAllDiary)
                .tagName("btn_look_header_view_channel")
                .hitTag();
        HljVTTagger.buildTagger(llRelevanceDiaryContent)
                .tagName("diary_item")
                .dataId(diary == null ? 0 : diary.getId())
                .dataType("Diary")
                .addDataExtra("type", "recommend_diary")
                .tag();
        HljVTTagger.buildTagger(llRelevanceDiaryUser)
                .tagName("diary_item")
                .dataId(diary == null ? 0 : diary.getId())
                .dataType("Diary")
                .addDataExtra("type", "recommend_diary")
                .tag();
    }
}
