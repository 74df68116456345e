/*
 * Renders one merchant card in a note's detail list. setViewData loads the logo with Glide, fills
 * in the name, city and area, then asks a MapLibraryService for the distance between the merchant
 * and the location cached at construction, and turns it into a km label. Comment statistics decide
 * the good-review count and the score views. The isRecommend flag, set through setRecommend before
 * binding, shows or hides the recommend badge. A click on the item fires a tracker event and opens
 * the merchant detail screen with the merchant id, but only when CommonUtil.isCustomer() is true
 * and an item is bound.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.note.NoteDetailMerchant;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class NoteDetailMerchantViewHolder extends BaseTrackerViewHolder<NoteDetailMerchant> {


    @BindView(R2.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R2.id.tv_label)
    TextView tvLabel;
    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_address_area)
    TextView tvAddressArea;
    @BindView(R2.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_core_count)
    TextView tvCoreCount;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.card_bg)
    ConstraintLayout cardBg;
    @BindView(R2.id.stroke_line)
    View strokeLine;
    /**
     * Read once from LocationSession in the constructor. Every later bind measures distance from
     * this same snapshot, so a reused holder keeps the position it first saw.
     */
    private Location location;


    /**
     * Looked up through ARouter on the first bind, then reused for every later item this holder
     * shows.
     */
    private MapLibraryService mapLibraryService;
    /**
     * Set by setRecommend and read only inside setViewData, so a change shows up at the next bind.
     */
    private boolean isRecommend;
    /**
     * Logo size in pixels: 70dp converted once, then passed to ImagePath so the requested image
     * matches the icon.
     */
    private int logoSize;

    public NoteDetailMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        logoSize = CommonUtil.dp2px(itemView.getContext(), 70);
        this.location = LocationSession.getInstance()
                .getLocation(context);

        // The listener calls getItem() at click time, so it always acts on the merchant the holder
        // is bound to at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Non-customer users still produce the click event above, but they are not taken
                // anywhere.
                if (!CommonUtil.isCustomer()) {
                    return;
                }
                if (getItem() != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id", getItem().getId())
                            .navigation(v.getContext());
                }
            }
        });

    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Tags tvMore for view tracking with the holder's position and the merchant id; with no item
     * bound the id is 0L. It runs at the start of each non-null bind, so the tag follows the
     * holder's current position.
     */
    private void initTracker() {
        HljVTTagger.buildTagger(tvMore)
                .tagName("merchant_pos_btn")
                .atPosition(getItemPosition())
                .dataType("Merchant")
                .dataId(getItem() == null ? 0L : getItem().getId())
                .hitTag();
    }

    @Override
    public String tagName() {
        return "merchant_pos";
    }

    /**
     * Replaces the background of the inner ConstraintLayout; does nothing if the view field has
     * been cleared.
     */
    public void setCardBg(@DrawableRes int res) {
        if (cardBg != null) {
            cardBg.setBackgroundResource(res);
        }

    }

    public void hideStrokeLine() {
        if (strokeLine != null) {
            strokeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens the card by setting elevation to 0, and sets 16dp left and right margins in place
     * of whatever the layout gave. The cast requires the card's parent to supply
     * MarginLayoutParams.
     */
    public void hideShadow() {
        if (cardView != null) {
            cardView.setCardElevation(0);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            params.leftMargin = CommonUtil.dp2px(getContext(), 16);
            params.rightMargin = CommonUtil.dp2px(getContext(), 16);
            cardView.setLayoutParams(params);
        }
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    @Override
    protected void setViewData(
            Context context, final NoteDetailMerchant merchant, int position, int viewType) {
        // A null merchant returns before any view is touched, so the views keep what the previous
        // bind put there.
        if (merchant == null) {
            return;
        }
        initTracker();
        if (merchant != null) {
            Glide.with(context)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(logoSize)
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.icon_avatar_primary)
                            .error(R.mipmap.icon_avatar_primary))
                    .into(ivIcon);

            tvName.setText(merchant.getName());
            tvAddressCity.setText(merchant.getCity());
            tvAddressArea.setText(merchant.getArea());

            if (mapLibraryService == null) {
                mapLibraryService = (MapLibraryService) ARouter.getInstance()
                        .build("/map_lib_service/map_library_service")
                        .navigation(getContext());
            }
            // The branches below divide this float by 1000 and label the result km. For example,
            // 2600 gives Math.round(2.6f) = 3 and "3km", while 600 falls in the first branch.
            float distance = mapLibraryService.calculateLineDistance(merchant.getLatitude(),
                    merchant.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
            // Zero, negative or over-100000 distances hide tvDistance.
            if (distance > 0 && distance < 1000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("小于1km");
            } else if (distance >= 1000 && distance <= 100000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(Math.round(distance / 1000) + "km");
            } else {
                tvDistance.setVisibility(View.GONE);
            }

        }
        // Statistics may be null. Both the good-count block and the score block then take their
        // hidden or placeholder branch.
        CommentStatistics commentStatistics = merchant.getCommentStatistics();
        if (commentStatistics != null && commentStatistics.getTotalGoodCount() > 0) {
            tvGoodCount.setVisibility(View.VISIBLE);
            tvGoodCount.setText(commentStatistics.getTotalGoodCount() + "好评");
        } else {
            tvGoodCount.setVisibility(View.GONE);
        }
        // A positive score is shown at 16sp in red, with tvLabel visible. Otherwise tvLabel is
        // hidden and tvCoreCount shows placeholder text in colorBlack3 at 12sp. Colour and size
        // are reset in both branches so a recycled view never keeps the other state.
        if (commentStatistics != null && commentStatistics.getScore() > 0) {
            tvLabel.setVisibility(View.VISIBLE);
            tvCoreCount.setText(String.valueOf(commentStatistics.getScore()));
            tvCoreCount.setTextColor(Color.parseColor("#FF264A"));
            tvCoreCount.setTextSize(16);
        } else {
            tvLabel.setVisibility(View.GONE);
            tvCoreCount.setText("暂无评分");
            tvCoreCount.setTextColor(ContextCompat.getColor(context,
                    com.dratenia.hljnotelibrary.R.color.colorBlack3));
            tvCoreCount.setTextSize(12);
        }
        // The line view is shown only when both city and area are non-empty.
        if (!TextUtils.isEmpty(merchant.getCity()) && !TextUtils.isEmpty(merchant.getArea())) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // Both branches set the same tvMore text; only the tvRecommend visibility depends on
        // isRecommend.
        if (isRecommend) {
            tvMore.setText("进店");
            tvRecommend.setVisibility(View.VISIBLE);
        } else {
            tvMore.setText("进店");
            tvRecommend.setVisibility(View.GONE);
        }

    }
}
