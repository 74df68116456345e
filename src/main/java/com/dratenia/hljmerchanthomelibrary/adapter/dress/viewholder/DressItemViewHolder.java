/*
 * Renders one dress product card: a cover image sized for two side-by-side columns, the title, the
 * price, an optional sale-way suffix, a sign badge and a row of marks. The two-argument
 * constructor picks one of two item layouts by type and hands the inflated view to the single-view
 * constructor. That constructor binds the views, fixes the column width and cover height once, and
 * installs a click handler that opens the detail screen for the bound product's id. setViewData
 * later reuses those two sizes to request a matching cropped image, so the sizes must be set
 * before any bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class DressItemViewHolder extends BaseTrackerViewHolder<DressProduct> {

    private int type;
    /**
     * Column width in pixels, computed once per holder; it is both the cover's layout width and
     * the requested image width.
     */
    private int width;
    /**
     * Cover height in pixels, kept at a 164:219 width-to-height ratio to width.
     */
    protected int coverHeight;

    @BindView(R2.id.slogans_layout)
    FlowLayout slogansLayout;
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_style)
    TextView tvStyle;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.tv_sign)
    TextView tvSign;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public DressItemViewHolder(ViewGroup parent, int type) {
        // A type of exactly 1 inflates dress_list_item_in___mh; any other value, including 0,
        // inflates dress_list_item___mh.
        this(type == 1 ? LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dress_list_item_in___mh, parent, false) : LayoutInflater.from(
                parent.getContext())
                .inflate(R.layout.dress_list_item___mh, parent, false));
        // Assigned only after delegation, because a call to this(...) must be the first statement
        // of a constructor.
        this.type = type;
    }

    public DressItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // two columns with 16dp on both sides and between them
        width = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                3 * 16)) / 2;
        // Multiplying before the integer divide keeps precision. On a 1080px-wide screen at
        // density 3, 48dp is 144px, so width = (1080 - 144) / 2 = 468 and coverHeight = 468 * 219
        // / 164 = 624.
        coverHeight = width * 219 / 164;
        // Fixing the layout params here makes the image view's box match the exact size that
        // setViewData asks the image path to crop to.
        imgCover.getLayoutParams().width = width;
        imgCover.getLayoutParams().height = coverHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // A click can reach a holder that has no item; the tracker event above still
                // fires, but no navigation happens.
                if (getItem() == null) {
                    return;
                }
                // Routes by path string and passes the product id as the long extra "id".
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());

            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, DressProduct product, int position, int viewType) {
        // With a null product the method returns early, so the views keep whatever they last
        // showed.
        if (product == null) {
            return;
        }
        Glide.with(mContext)
                .load(ImagePath.buildPath(product.getImage())
                        .width(width)
                        .height(coverHeight)
                        .cropPath())
                .into(imgCover);
        tvTitle.setText(product.getTitle());
        tvPrice.setText("¥" + CommonUtil.formatDouble2String(product.getShowPrice()));
        // When the sale way is non-empty it is shown as "/" plus its text next to the price;
        // otherwise the view is hidden and takes no space.
        if (!CommonUtil.isEmpty(product.getSaleWay())) {
            tvStyle.setText("/" + product.getSaleWay());
            tvStyle.setVisibility(View.VISIBLE);
        } else {
            tvStyle.setVisibility(View.GONE);
        }
        // Only the badge's visibility depends on the tag; its text is not set here.
        if (!CommonUtil.isEmpty(product.getTag())) {
            tvSign.setVisibility(View.VISIBLE);
        } else {
            tvSign.setVisibility(View.GONE);
        }
        setCategory(slogansLayout, product.getMarks());
    }

    /**
     * Hands mark rendering to the shared theme helper, using the holder's own context rather than
     * the one passed to setViewData.
     */
    private void setCategory(FlowLayout flowLayout, List<BaseMark> baseMark) {
        CommonViewValueUtil.setMarksViewWithThemeV2(getContext(), flowLayout, baseMark);
    }

    @Override
    public String tagName() {
        // Tag name reported to the view tracker for this card.
        return "photos_list";
    }


    public interface OnBtnClickListener {

    }
}
