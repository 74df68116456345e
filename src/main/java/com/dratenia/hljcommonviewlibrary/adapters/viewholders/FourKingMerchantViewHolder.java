/*
 * Binds one merchant row in a list. The public constructor inflates the row layout and hands it to
 * the private one, which binds the views and builds the cover size and image transform once so
 * every later bind reuses them. setViewData then fills in the cover, the grade or team icon, the
 * name, the good-review count, the star score, the starting price, the role or team details, the
 * area, the tags and the store-gift row. Last, it shows the top line for every row but the first.
 * A click first fires the view tracker and then calls the listener given to
 * setOnItemClickListener. That listener is used with no null check, so it must be set before the
 * row can be clicked. tagName and cpmSource feed the tracker callbacks.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;

import java.util.HashMap;
import java.util.Map;

public class FourKingMerchantViewHolder extends BaseTrackerViewHolder<FinderMerchant> {
    @BindView(R2.id.top_line)
    View topLine;
    @BindView(R2.id.bottom_line)
    View bottomLine;
    @BindView(R2.id.img_logo)
    ImageView imgLogo;
    @BindView(R2.id.img_ultimate_tag)
    ImageView imgUltimateTag;
    @BindView(R2.id.cv_logo)
    CardView cvLogo;
    @BindView(R2.id.img_level_icon)
    ImageView imgLevelIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.merchant_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.merchant_price_at_least)
    TextView tvPriceAtLeast;
    @BindView(R2.id.tv_sub_label_1)
    TextView tvSubLabel1;
    @BindView(R2.id.divider_1_2)
    View divider_1_2;
    @BindView(R2.id.tv_sub_label_2)
    TextView tvSubLabel2;
    @BindView(R2.id.tv_sub_label_3)
    TextView tvSubLabel3;
    @BindView(R2.id.mark_flow_layout)
    FlowLayout markFlowLayout;
    @BindView(R2.id.shop_gift_content)
    TextView shopGiftContent;
    @BindView(R2.id.shop_gift_layout)
    LinearLayout shopGiftLayout;
    @BindView(R2.id.iv_buy_at_ease)
    ImageView ivBuyAtEase;
    @BindView(R2.id.merchant_view)
    ConstraintLayout merchantView;

    /**
     * Side length in pixels of the logo request; it is used as both the crop width and height, so
     * the request is always square.
     */
    private final int coverSize;
    /**
     * Glide applies these in order: center-crop first, then 15 dp rounded corners on the cropped
     * bitmap.
     */
    private final RequestOptions coverOptions;
    /**
     * Returned as-is by tagName(); nothing in this class assigns it.
     */
    private String tagName;
    private OnItemClickListener<FinderMerchant> onItemClickListener;

    public FourKingMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.four_king_merchant_list_item___cv,
                        parent,
                        false
                ));
    }

    private FourKingMerchantViewHolder(View itemView) {
        super(itemView);
        // Binding must run before anything reads the annotated view fields, including the cover
        // setup and click handling below.
        ButterKnife.bind(this, itemView);

        coverSize = CommonUtil.dp2px(itemView.getContext(), 80);
        coverOptions = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(CommonUtil.dp2px(getContext(), 15))));

        // The tracker event fires before the listener, so it is recorded even if the listener
        // opens another screen.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onItemClickListener.onItemClick(getAdapterPosition(), getItem());
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void setViewData(Context context, FinderMerchant item, int position, int viewType) {
        //封面、标识
        displayMerchantCover(item);
        //等级图标
        displayGradeLogo(item);
        //商家名称
        tvName.setText(item.getName());
        //买的放心
        ivBuyAtEase.setVisibility(item.isBondSign() ? View.VISIBLE : View.GONE);
        //好评数
        int goodCount = item.getCommentStatistics()
                .getTotalGoodCount();
        // A count above 999 is capped, so 1520 shows as "999+" while 42 shows as "42". The number
        // sits inside em markers so that SpanUtil.replaceSearchRegex can bold and colour just that
        // part. A count of 0 or less hides the view.
        if (goodCount > 0) {
            String highOpinionText = String.format(
                    "<em>%s</em> 好评数",
                    goodCount > 999 ? "999+" : String.valueOf(goodCount)
            );
            tvCommentCount.setText(SpanUtil.replaceSearchRegex(
                    highOpinionText,
                    new StyleSpan(Typeface.BOLD),
                    new ForegroundColorSpan(Color.parseColor("#333333"))
            ));
            tvCommentCount.setVisibility(View.VISIBLE);
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        //星级
        starRatingBar.setRating(item.getCommentStatistics()
                .getScore());
        //起步价格
        if (item.getPriceStart() != 0) {
            tvPriceAtLeast.setVisibility(View.VISIBLE);
            tvPriceAtLeast.setText(String.format(
                    "¥%s起",
                    CommonUtil.formatDouble2String(item.getPriceStart())
            ));
        } else {
            tvPriceAtLeast.setVisibility(View.GONE);
        }
        //团队信息
        if (item.isFourRoleGroup()) {
            tvSubLabel1.setText(String.format(
                    "团队成员%d人",
                    item.getData()
                            .getMemberCount()
            ));
            tvSubLabel1.setVisibility(View.VISIBLE);
            divider_1_2.setVisibility(View.VISIBLE);
            tvSubLabel2.setText(String.format(
                    "平均从业时间%s年",
                    item.getData()
                            .getWorkingSeniority()
            ));
        } else {
            //职业信息
            String jobTitle = getJobTitle(item.getPosition());
            // With no title, label 1 goes INVISIBLE so it keeps its space, its text is cleared so
            // a recycled title does not linger, and the divider is removed with GONE.
            if (TextUtils.isEmpty(jobTitle)) {
                tvSubLabel1.setText(null);
                tvSubLabel1.setVisibility(View.INVISIBLE);
                divider_1_2.setVisibility(View.GONE);
            } else {
                tvSubLabel1.setText(jobTitle);
                tvSubLabel1.setVisibility(View.VISIBLE);
                divider_1_2.setVisibility(View.VISIBLE);
            }
            //从业时间
            tvSubLabel2.setText(String.format("从业时间%d年", item.getWorkingSeniority()));
        }

        //所在区域
        tvSubLabel3.setText(item.getArea());
        //商家标签
        CommonViewValueUtil.setMarksView(context, markFlowLayout, item.getMerchantTags());
        //到店礼
        if (item.getPrivilege() != null && !TextUtils.isEmpty(item.getPrivilege()
                .getShopGift())) {
            shopGiftLayout.setVisibility(View.VISIBLE);
            shopGiftContent.setText(item.getPrivilege()
                    .getShopGift());
        } else {
            shopGiftLayout.setVisibility(View.GONE);
        }
        // Only adapter position 0 hides the top line, so it separates each row from the one above
        // it.
        setTopLineVisible(getAdapterPosition() != 0);
    }

    public void setTopLineVisible(boolean visible) {
        // GONE removes the top line from the layout entirely.
        topLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomLineVisible(boolean visible) {
        // INVISIBLE keeps the bottom line's space, so hiding it does not change the row height;
        // nothing in this class calls this method.
        bottomLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void displayMerchantCover(FinderMerchant item) {
        // The image path is cropped server-side to coverSize square before the shared transform
        // rounds it.
        Glide.with(imgLogo)
                .load(ImagePath.buildPath(item.getLogoPath())
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .apply(coverOptions)
                .into(imgLogo);

        // The outline behind the logo switches drawable on isUltimate, and the same flag shows the
        // extra tag icon.
        imgLogo.setBackgroundResource(item.isUltimate() ? R.drawable.sp_r15_stroke_color_d1b278 :
                R.drawable.sp_r15_stroke_color_e2e2e2);

        imgUltimateTag.setVisibility(item.isUltimate() ? View.VISIBLE : View.GONE);
    }

    private void displayGradeLogo(FinderMerchant item) {
        // Team merchants always get the team icon and skip the grade lookup entirely.
        if (item.isFourRoleGroup()) {
            imgLevelIcon.setVisibility(View.VISIBLE);
            imgLevelIcon.setImageResource(R.mipmap.icon_merchant_team___cm);
            return;
        }
        int resId = 0;
        // Grades 2 to 4 map to level icons. Grade 1 and any unlisted value leave resId at 0, so
        // grade 3 shows the level-3 icon while grade 1 hides the icon.
        switch (item.getGrade()) {
            case 1:
                break;
            case 2:
                resId = R.mipmap.icon_merchant_level2_32_32;
                break;
            case 3:
                resId = R.mipmap.icon_merchant_level3_32_32;
                break;
            case 4:
                resId = R.mipmap.icon_merchant_level4_32_32;
                break;

        }

        // 0 is never a valid resource id, so it serves as the "no icon" marker here.
        if (resId != 0) {
            imgLevelIcon.setVisibility(View.VISIBLE);
            imgLevelIcon.setImageResource(resId);
        } else {
            imgLevelIcon.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<FinderMerchant> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return tagName;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            FinderMerchant item,
            int position,
            int viewType
    ) {
        // property_id is added only when positive, so an id of 0 is left out. cpm_source is put
        // for every item, even when cpmSource is null.
        Map<String, Object> otherExtra = new HashMap<>();
        long propertyId = item.getPropertyId();
        if (propertyId > 0) {
            otherExtra.put("property_id", propertyId);
        }
        otherExtra.put("cpm_source", cpmSource);
        return otherExtra;
    }

    @Nullable
    private String getJobTitle(int position) {
        // Codes 1 to 4 map to a title, and any other code returns null, which setViewData treats
        // as having no title.
        switch (position) {
            case 1:
                return "资深";
            case 2:
                return "专家";
            case 3:
                return "总监";
            case 4:
                return "首席";
            default:
                return null;
        }
    }

    /**
     * Sent to the tracker as cpm_source for every item; it is assigned from outside this class.
     */
    protected String cpmSource;
}
