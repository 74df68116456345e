/*
 * Binds a MerchantWork into a "guess you like" card that shows a cover, a title, a row of service
 * labels, the show price and an optional struck-through market price. It can inflate its own
 * layout from a parent or wrap a view that is already inflated, and it sizes the cover from the
 * screen width. Each click is tracked and, when an item is bound, opens the work detail screen by
 * id. No customer check is made here. The tracker tag and the cpm_source extra are constants.
 * setLabel joins the service tags into a single spanned string, separated by padded divider lines.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonlibrary.views.widgets.SpaceSpan;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkDetailRecommendViewHolder2 extends BaseTrackerViewHolder<MerchantWork> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_service)
    TextView tvService;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_market_price)
    TextView tvMarketPrice;

    private int coverWidth;
    private int coverHeight;

    /**
     * Inflates the layout without attaching it; RecyclerView attaches the item view itself.
     */
    public WorkDetailRecommendViewHolder2(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_detail_recommend2___mh, parent, false));
    }

    public WorkDetailRecommendViewHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Half of the screen width left after 40dp of margins, at a 16:10 ratio. On a 1080px
        // screen at density 3 that is (1080 - 120) / 2 = 480px wide and 480 * 10 / 16 = 300px
        // high.
        coverWidth = (CommonUtil.getDeviceSize(getContext())
                .x - CommonUtil.dp2px(getContext(), 40)) / 2;
        coverHeight = Math.round(coverWidth * 10f / 16f);

        tvMarketPrice.getPaint()
                .setAntiAlias(true);
        tvMarketPrice.getPaint()
                .setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // There is no customer check, so any user with a bound item navigates.
        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            if (getItem() != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(view.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, MerchantWork data, int position, int dataCount) {
        // Every tracked view gets the same fixed source value, whatever item it shows.
        Map<String, Object> extra = new HashMap<>();
        extra.put("cpm_source", "meal_detail_recommands");
        return extra;
    }

    @Override
    protected void setViewData(Context context, MerchantWork data, int position, int totalCount) {

        if (data == null) {
            return;
        }
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        tvTitle.setText(data.getTitle());
        setLabel(data.getServiceContents());
        tvShowPrice.setText(NumberFormatUtil.formatDouble2String(data.getShowPrice()));
        // Wedding-dress-photo items never show a market price, even a positive one. For all other
        // items the price shows only when it is above zero.
        if (!BaseProperty.isWeddingDressPhoto(data.getPropertyId()) && data.getMarketPrice() > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(
                    String.format("¥%s", NumberFormatUtil.formatDouble2String(data.getMarketPrice())));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

    }

    @Override
    public String tagName() {
        return "guess_like_list";
    }

    /**
     * Shows the tags as "tag | tag | tag". Between each pair goes a 4dp space, a 0.5dp × 10dp grey
     * bar and another 4dp space, and each of the three is a one-character span. For ["A", "B"] the
     * text is "A" plus three spaces plus "B", with spans on positions 1, 2 and 3.
     */
    private void setLabel(List<String> tags) {
        // A null or empty list hides the row, so a recycled holder does not keep old labels.
        if (CommonUtil.isCollectionEmpty(tags)) {
            tvService.setVisibility(View.GONE);
            return;
        }
        tvService.setVisibility(View.VISIBLE);
        // One drawable with fixed bounds serves every divider span in the row.
        Drawable div = new ColorDrawable(0xffe2e2e2);
        int divWidth = CommonUtil.dp2px(getContext(), 0.5f);
        int divHeight = CommonUtil.dp2px(getContext(), 10);
        div.setBounds(0, 0, divWidth, divHeight);
        Iterator<String> iterator = tags.iterator();
        // The first tag starts the builder, so the loop adds a separator only before each later
        // tag. The emptiness check above ensures next() has an element.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(iterator.next());
        int padding = CommonUtil.dp2px(getContext(), 4);
        while (iterator.hasNext()) {
            stringBuilder.append(" ");
            // The span covers only the space just appended, [length - 1, length), so that
            // character gets a 4dp width in place of its own.
            stringBuilder.setSpan(new SpaceSpan(padding),
                    stringBuilder.length() - 1,
                    stringBuilder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(" ");
            // The image span draws the grey bar in place of this space character.
            stringBuilder.setSpan(new HljImageSpan(div),
                    stringBuilder.length() - 1,
                    stringBuilder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(" ");
            stringBuilder.setSpan(new SpaceSpan(padding),
                    stringBuilder.length() - 1,
                    stringBuilder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(iterator.next());
        }
        tvService.setText(stringBuilder);
    }
}
