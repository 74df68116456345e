/*
 * Shows a Merchant as a list card and opens that merchant's detail screen when the card is tapped.
 * The constructor binds the views with ButterKnife and converts the cover and emoji sizes to
 * pixels once, and the click listener and setViewData use those values later. setViewData fills in
 * the title with an image tag in front of it, the logo, city, rating and comment count. It then
 * shows or hides each badge icon and hides the whole badge row when every badge is hidden. The cpm
 * source is stored by setCpmSource and returned as it is by cpmSource.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerMerchantViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

public class MerchantContentCardViewHolder extends TrackerMerchantViewHolder {
    private Context mContext;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.icon_level)
    ImageView iconLevel;
    @BindView(R2.id.icon_bond)
    ImageView iconBond;
    @BindView(R2.id.icon_refund)
    ImageView iconRefund;
    @BindView(R2.id.icon_promise)
    ImageView iconPromise;
    @BindView(R2.id.icon_free)
    ImageView iconFree;
    @BindView(R2.id.icons_layout)
    LinearLayout iconsLayout;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.merchant_comment_count)
    TextView merchantCommentCount;
    @BindView(R2.id.ll_rating)
    LinearLayout llRating;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.ll_go_merchant)
    RelativeLayout llGoMerchant;
    @BindView(R2.id.img_coupon_icon)
    ImageView imgCouponIcon;

    private int coverSize;
    private int faceSize;

    public MerchantContentCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // The logo is requested as a square of 64 + 30 = 94 dp, converted to pixels for the
        // current screen, so the image service returns a crop at that size.
        coverSize = CommonUtil.dp2px(mContext, 64 + 30);
        // Emoji in the title are drawn at 16 dp, converted to pixels.
        faceSize = CommonUtil.dp2px(itemView.getContext(), 16);

        // The click event is sent to the view tracker before the item is checked, so taps on a row
        // with no bound merchant are still tracked but navigate nowhere.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                Merchant merchant = getItem();
                if (merchant != null) {
                    // The route receives the merchant id as a long under the key "id".
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id", merchant.getId())
                            .navigation(view.getContext());
                }
            }
        });
    }

    /**
     * This stays null until setCpmSource is called, and cpmSource() then returns null.
     */
    private String cpmSource;

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    @Override
    public String cpmSource() {
        return cpmSource;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * The parent supplies layout parameters to the inflated card but the card is not attached to
     * it, so the list can add it itself.
     */
    public MerchantContentCardViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_content_card___cv, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, Merchant merchant, int position, int viewType) {

        // A null merchant returns without touching any view, so a reused row keeps the data from
        // its last bind.
        if (merchant == null) {
            return;
        }
        // Two leading spaces are added so that index 0 can be replaced by the tag image and the
        // second space stays as a gap. For example, "Foo" becomes "  Foo", and the span covers
        // only the first space.
        SpannableStringBuilder name = EmojiUtil.parseEmojiByText2(mContext,
                "  " + merchant.getName(),
                faceSize);
        // The tag layout is inflated again on every bind, given the fixed text, and turned into a
        // bitmap by ImageUtil.getDrawingCache for use in the span.
        View contentTagView = View.inflate(mContext, R.layout.title_content_tag___cv, null);
        TextView textView = (TextView) contentTagView.findViewById(R.id.tv_title);
        textView.setText("商家");
        // If emoji parsing returns null, the title is set to null and shows no text.
        if (name != null) {
            name.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(mContext, contentTagView)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(name);
        // cropPath with dontAnimate asks for a cropped square logo and shows it without a fade.
        // The placeholder appears while it loads.
        Glide.with(mContext)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvCity.setText(merchant.getCityName());
        starRatingBar.setVisibility(View.VISIBLE);
        // A merchant with no comment statistics shows a rating of 0 stars.
        starRatingBar.setRating(merchant.getCommentStatistics() == null ? 0 : merchant
                .getCommentStatistics()
                .getScore());
        merchantCommentCount.setText(mContext.getString(R.string
                .label_merchant_comment_count___cm, merchant.getCommentCount()));
        // Zero means there is no level icon. Grades 2, 3 and 4 each pick their own badge, and any
        // other grade hides iconLevel.
        int icon = 0;
        if (merchant.getGrade() == 2) {
            icon = R.mipmap.icon_merchant_level2___cm;
        } else if (merchant.getGrade() == 3){
            icon = R.mipmap.icon_merchant_level3___cm;
        } if (merchant.getGrade() == 4){
            icon = R.mipmap.icon_merchant_level4___cm;
        }
        if (icon != 0) {
            iconLevel.setVisibility(View.VISIBLE);
            iconLevel.setImageResource(icon);
        } else {
            iconLevel.setVisibility(View.GONE);
        }
        // The free badge appears only when the active work count is above 0. The bond, promise and
        // refund badges need a non-null bond sign or a non-empty list.
        iconFree.setVisibility(merchant.getActiveWorkCount() > 0 ? View.VISIBLE : View.GONE);
        iconBond.setVisibility(merchant.getBondSign() == null ? View.GONE : View.VISIBLE);
        iconPromise.setVisibility(
                merchant.getMerchantPromise() == null || merchant.getMerchantPromise()
                        .size() <= 0 ? View.GONE : View.VISIBLE);
        iconRefund.setVisibility(
                merchant.getChargeBack() == null || merchant.getChargeBack()
                        .size() <= 0 ? View.GONE : View.VISIBLE);
        imgCouponIcon.setVisibility(merchant.isCoupon() ? View.VISIBLE : View.GONE);
        // When all six badges are hidden, the row is set to GONE so it takes no space. If any one
        // badge is visible, the row is shown.
        if (iconLevel.getVisibility() != View.VISIBLE && iconBond.getVisibility() != View.VISIBLE
                && iconRefund.getVisibility() != View.VISIBLE && iconPromise.getVisibility() != View
                .VISIBLE && iconFree.getVisibility() != View.VISIBLE && imgCouponIcon
                .getVisibility() != View.VISIBLE) {
            iconsLayout.setVisibility(View.GONE);
        } else {
            iconsLayout.setVisibility(View.VISIBLE);
        }
    }
}
