/*
 * Fills the header card of an individual merchant's home page from a MerchantInfo. It shows an
 * award poster, cover and logo images, popular and grade tags, a title and seniority row, rating,
 * comment count, a two-line collapsible description and the team section. Edit mode is set through
 * setEdit by the two-argument constructor. It shows the toolbar and both edit rows, and keeps the
 * team frame visible without a team by placing an empty-state child there instead of a team card.
 * The description toggle state is measured once at first draw and then flipped by taps, and the
 * team child holder is kept in the frame's tag and reused across binds.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.mc.McTeamMerchant;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.ScaleBottomImageView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.shopedit.IndividualMerchantInfoPersonalTeamEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGradeEnum;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantToolbar;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantInfoPersonalViewHolder extends BaseViewHolder<MerchantInfo> {
    @BindView(R2.id.toolbar)
    IndividualMerchantToolbar toolbar;
    @BindView(R2.id.img_best_award)
    RoundedImageView imgBestAward;
    @BindView(R2.id.iv_cover)
    ScaleBottomImageView ivCover;
    @BindView(R2.id.fl_popular_tag)
    FrameLayout flPopularTag;
    @BindView(R2.id.tv_popular_tag)
    TextView tvPopularTag;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.iv_grade_tag)
    ImageView ivGradeTag;
    @BindView(R2.id.tv_position)
    TextView tvPosition;
    @BindView(R2.id.position_line)
    View positionLine;
    @BindView(R2.id.tv_working_seniority)
    TextView tvWorkingSeniority;
    @BindView(R2.id.ll_position_and_seniority)
    LinearLayout llPositionAndSeniority;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.ll_comment_count)
    LinearLayout llCommentCount;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_desc_expand)
    TextView tvDescExpand;
    @BindView(R2.id.cl_desc)
    ConstraintLayout clDesc;
    @BindView(R2.id.fl_team_info)
    FrameLayout flTeamInfo;
    @BindView(R2.id.btn_edit_info)
    Button btnEditInfo;
    @BindView(R2.id.ll_edit_info)
    LinearLayout llEditInfo;
    @BindView(R2.id.btn_edit_team)
    Button btnEditTeam;
    @BindView(R2.id.ll_edit_team)
    LinearLayout llEditTeam;
    @BindView(R2.id.space)
    View space;

    /**
     * Set only through setEdit; setTeamInfoView reads it on every bind to decide whether the team
     * frame shows without a team.
     */
    private boolean isEdit;

    /**
     * Device width in pixels, used as the requested width of the cover image.
     */
    private int coverWidth;
    private int logoSize;

    /**
     * 0 means the text fits and no toggle shows, 1 is expanded with the collapse label, 2 is
     * clamped to two lines with the see-more label; it stays 0 until the first draw measures it.
     */
    private int descExpandStatus;

    public IndividualMerchantInfoPersonalViewHolder(ViewGroup parent) {
        // Display mode: attach is true, so inflate returns parent itself and the parent becomes
        // itemView.
        this(parent, false, true);
    }

    public IndividualMerchantInfoPersonalViewHolder(ViewGroup parent, boolean isEdit) {
        // Edit-capable mode inflates without attaching, so itemView is the new layout rather than
        // the parent.
        this(parent, isEdit, false);
    }

    private IndividualMerchantInfoPersonalViewHolder(
            ViewGroup parent, boolean isEdit, boolean attach) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_info_personal___mh, parent, attach));
        // setEdit runs after the delegated constructor has bound the views, which it needs for the
        // toolbar and edit rows.
        setEdit(isEdit);
    }

    private IndividualMerchantInfoPersonalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        logoSize = CommonUtil.dp2px(getContext(), 80);

        // The line count is only known after layout, so it is read just before the first draw.
        tvDesc.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed at once, so the measurement happens once per holder; a later
                        // bind with longer or shorter text keeps the earlier status.
                        tvDesc.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        if (tvDesc.getLineCount() > 2) {
                            descExpandStatus = 2; // 收起
                        } else {
                            descExpandStatus = 0; // 无“展开收起”按钮
                        }
                        refreshDescExpandStatus();
                        // Returning false cancels this frame, so the two-line clamp takes effect
                        // before the text is ever drawn at full height.
                        return false;
                    }
                });
    }

    @Override
    protected void setViewData(Context context, MerchantInfo data, int position, int viewType) {
        // A null item returns early and leaves the previous content in place.
        if (data == null) {
            return;
        }

        // 最美服务商获奖海报
        setBestAward(data);
        // cover
        setCoverView(data);
        // logo
        setLogoView(data);
        // 热门商家标签
        setPopularTagView(data);
        // 名字
        setNameView(data);
        // 商家等级标签
        setGradeTagView(data);
        // 职位 | 工作年限
        setPositionAndSeniorityView(data);
        // 评分
        setStarRatingBarView(data);
        // 评论数
        setCommentCountView(data);
        // 面对顾客说
        setDescView(data);
        // 我的团队和编辑按钮
         setTeamInfoView(data);
    }

    private void setBestAward(MerchantInfo data) {
        HljMerchantHome.loadAwardPoster(getContext(),data.getBestBusinessAward(), imgBestAward);
    }

    private void setCoverView(MerchantInfo data) {
        // The cover loads the same logo path as the logo view, uncropped at full device width, so
        // both images come from one picture.
        Glide.with(getContext())
                .load(ImagePath.buildPath(data.getLogoPath())
                        .width(coverWidth)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image)
                        .override(Integer.MIN_VALUE))
                .into(ivCover);
    }

    private void setLogoView(MerchantInfo data) {
        Glide.with(getContext())
                .load(ImagePath.buildPath(data.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivLogo);
    }

    private void setPopularTagView(MerchantInfo item) {
        if (item.isPopular()) {
            flPopularTag.setVisibility(View.VISIBLE);
            tvPopularTag.setText(item.getPopularText());
        } else {
            flPopularTag.setVisibility(View.GONE);
        }
    }

    private void setNameView(MerchantInfo item) {
        tvName.setText(item.getName());
    }

    private void setPositionAndSeniorityView(MerchantInfo item) {
        boolean isTitleNotNull = !TextUtils.isEmpty(item.getTitle());
        boolean isEmployedTimeNotNull = !TextUtils.isEmpty(item.getEmployedTime());
        // Example: a title with no employed time shows the row and the title but hides the
        // seniority text and the divider; the divider needs both values.
        if (isTitleNotNull || isEmployedTimeNotNull) {
            llPositionAndSeniority.setVisibility(View.VISIBLE);

            // 职位
            if (isTitleNotNull) {
                tvPosition.setVisibility(View.VISIBLE);
                tvPosition.setText(item.getTitle());
            } else {
                tvPosition.setVisibility(View.GONE);
            }
            // 工作年限
            if (isEmployedTimeNotNull) {
                tvWorkingSeniority.setVisibility(View.VISIBLE);
                tvWorkingSeniority.setText(item.getEmployedTime());
            } else {
                tvWorkingSeniority.setVisibility(View.GONE);
            }
            // line
            positionLine.setVisibility((isTitleNotNull && isEmployedTimeNotNull) ?
                    View.VISIBLE : View.GONE);
        } else {
            llPositionAndSeniority.setVisibility(View.GONE);
        }
    }

    private void setGradeTagView(MerchantInfo item) {
        // A grade with no matching enum yields null here and hides the tag.
        MerchantGradeEnum gradeEnum = MerchantGradeEnum.getGradeEnum(item.getGrade());
        if (gradeEnum != null) {
            ivGradeTag.setVisibility(View.VISIBLE);
            ivGradeTag.setImageResource(gradeEnum.getDrawableRes2());
        } else {
            ivGradeTag.setVisibility(View.GONE);
        }
    }

    private void setStarRatingBarView(MerchantInfo data) {
        CommentStatistics stats = data.getCommentStatistics();
        // No statistics or a non-positive score gives an empty bar.
        if (stats != null && stats.getScore() > 0) {
            starRatingBar.setRating(stats.getScore());
        } else {
            starRatingBar.setRating(0);
        }
    }

    private void setCommentCountView(MerchantInfo data) {
        CommentStatistics stats = data.getCommentStatistics();
        if (stats != null && stats.getTotalGoodCount() > 0) {
            llCommentCount.setVisibility(View.VISIBLE);
            // Capped at 999, so 1500 reads "999+"; zero or below hides the row.
            tvCommentCount.setText(stats.getTotalGoodCount() > 999 ? "999+" : String.valueOf(stats
                    .getTotalGoodCount()));
        } else {
            llCommentCount.setVisibility(View.GONE);
        }
    }

    private void setDescView(MerchantInfo item) {
        if (TextUtils.isEmpty(item.getDes())) {
            clDesc.setVisibility(View.GONE);
        } else {
            clDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getDes());
            // Reapplies the current toggle state to the new text; before the first draw this is
            // still 0, so no toggle shows yet.
            refreshDescExpandStatus();
        }
    }

    private void refreshDescExpandStatus() {
        switch (descExpandStatus) {
            // This case changes no line limit, so whatever limit the layout or an earlier
            // setMaxLines set stays in force.
            case 0: // 无“展开收起”按钮
                tvDesc.setVisibility(View.VISIBLE);
                tvDescExpand.setVisibility(View.GONE);
                break;
            case 1: // 展开
                tvDesc.setMaxLines(Integer.MAX_VALUE);
                tvDescExpand.setVisibility(View.VISIBLE);
                tvDescExpand.setText("收起");
                break;
            case 2: // 收起
                tvDesc.setMaxLines(2);
                tvDescExpand.setVisibility(View.VISIBLE);
                tvDescExpand.setText("查看更多");
                break;
        }
    }

    @OnClick(R2.id.tv_desc_expand)
    void onClickDescExpand() {
        // Any state other than expanded, including 0, moves to expanded; expanded moves back to
        // collapsed.
        if (descExpandStatus == 1) {
            descExpandStatus = 2;
        } else {
            descExpandStatus = 1;
        }
        refreshDescExpandStatus();
    }

    private void setTeamInfoView(MerchantInfo item) {
        McTeamMerchant team = item.getGroup();
        // The spacer is hidden first and shown again only when the team frame is hidden and there
        // is no award poster.
        space.setVisibility(View.GONE);
        if (isEdit || team != null) {
            flTeamInfo.setVisibility(View.VISIBLE);

            // The child holder is cached in the frame's tag; it is built again when a bind
            // changes between having and lacking a team.
            BaseViewHolder teamViewHolder = (BaseViewHolder) flTeamInfo.getTag();
            // Example: a frame cached with a team card, then bound in edit mode with no team,
            // gives wantEmpty true against a non-empty holder, so the old child is removed and an
            // empty-state holder is built.
            boolean wantEmpty = isEdit && team == null;
            if (teamViewHolder != null && (teamViewHolder instanceof
                    IndividualMerchantInfoPersonalTeamEmptyViewHolder) != wantEmpty) {
                flTeamInfo.removeAllViews();
                teamViewHolder = null;
            }
            if (teamViewHolder == null) {
                if (isEdit && team == null) {
                    teamViewHolder = new IndividualMerchantInfoPersonalTeamEmptyViewHolder
                            (flTeamInfo);
                } else {
                    teamViewHolder = new IndividualMerchantInfoPersonalTeamViewHolder(flTeamInfo);
                }
                flTeamInfo.setTag(teamViewHolder);
            }
            // team can be null here only in edit mode, where the holder is the empty-state one.
            teamViewHolder.setView(team);
        } else {
            flTeamInfo.setVisibility(View.GONE);
            if(item.getBestBusinessAward() ==null){
                space.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only true changes views; passing false stores the flag but leaves the toolbar and edit rows
     * as they were.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            toolbar.setEdit(true);
            toolbar.setVisibility(View.VISIBLE);
            llEditInfo.setVisibility(View.VISIBLE);
            llEditTeam.setVisibility(View.VISIBLE);
        }
    }

    public void setCheckStatus(MerchantHomeCheckStatus checkStatus) {
        if (checkStatus == null) {
            // A null status is replaced by a default instance so the info button still receives a
            // review status.
            checkStatus = new MerchantHomeCheckStatus();
        }
        ReviewHelper.setReviewStatus(getContext(), checkStatus.getReviewStatus(), false, btnEditInfo);
        // The team button always gets -1 and true, whatever the check status holds.
        ReviewHelper.setReviewStatus(getContext(), -1, true, btnEditTeam);
    }

    @OnClick(R2.id.ll_edit_info)
    void onEditMerchantInfo() {
        ARouter.getInstance()
                .build("/app/edit_shop_activity")
                .navigation(getContext());
    }

    @OnClick(R2.id.ll_edit_team)
    void onEditTeam() {
        MerchantInfo data = getItem();
        if (data == null) {
            return;
        }
        // With a team, the team page opens; without one, a config service is looked up by route
        // and, if found, its intro URL opens in a web view.
        if (data.getGroup() != null) {
            ARouter.getInstance()
                    .build("/app/my_team_activity")
                    .navigation(getContext());
        } else {
            ApolloConfigService apolloService = (ApolloConfigService) ARouter.getInstance()
                    .build("/app_service/apollo_config")
                    .navigation(getContext());
            // A null lookup result makes the tap do nothing.
            if (apolloService != null) {
                HljWeb.startWebView(getContext(), apolloService.getSidaGroupIntroUrl(getContext()));
            }
        }
    }

}
