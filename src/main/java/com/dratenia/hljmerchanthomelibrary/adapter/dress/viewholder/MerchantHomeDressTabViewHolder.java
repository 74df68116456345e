/*
 * Draws one dress category tab, showing its icon, its name and a selected or unselected look, and
 * reports taps on it. The selected look comes from the model's isSelect flag on every bind; this
 * holder never changes that flag itself. A tap first fires a tracker event and then calls the
 * filter listener. The tab-to-tab listener is called next, but only when the filter listener is
 * also set. The icon request size is fixed in the constructor before any bind reads it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;

public class MerchantHomeDressTabViewHolder extends BaseViewHolder<DressProductCategory> {

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_frame)
    ImageView ivFrame;
    @BindView(R2.id.check_layout)
    CheckableRelativeLayout checkLayout;
    /**
     * The item view's context, used for the background drawables; text colors use the context
     * passed to setViewData.
     */
    Context context;

    private int coverWidth;
    private int coverHeight;

    /**
     * Primary tap callback; when it is null a tap does nothing beyond the tracker event.
     */
    private MerchantHomeDressTabViewHolder.OnDressProductFilterListener onTabClickListener;
    /**
     * Secondary tap callback; because it is called inside the primary's null check, it never fires
     * unless both are set.
     */
    private onTabClickToTabListener onTabToTabClickListener;

    public MerchantHomeDressTabViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.dress_tab___item, viewGroup, false));
    }

    public MerchantHomeDressTabViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        // The icon request size, 42dp square in pixels, is assigned here and read by setViewData.
        coverWidth = CommonUtil.dp2px(context, 42);
        coverHeight = CommonUtil.dp2px(context, 42);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                DressProductCategory item = getItem();
                // Skips unbound holders, so listeners never receive a null category.
                if (item == null) {
                    return;
                }
                if (onTabClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder's
                    // position is pending, so listeners may receive -1.
                    onTabClickListener.onDressProductFilter(item, getAdapterPosition());
                    if (onTabToTabClickListener != null) {
                        onTabToTabClickListener.onTabClick(item, getAdapterPosition());
                    }
                }
            }
        });
    }

    public void setOnTabClickListener(MerchantHomeDressTabViewHolder.OnDressProductFilterListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabClickToTabListener(onTabClickToTabListener onTabToTabClickListener) {
        this.onTabToTabClickListener = onTabToTabClickListener;
    }

    @Override
    protected void setViewData(Context mContext, DressProductCategory dressProductCategory, int position, int viewType) {
        if (dressProductCategory == null) {
            return;
        }
        // The same empty-image icon serves as placeholder and error image, so a slow or failed
        // load shows it instead of a stale icon from a recycled holder.
        Glide.with(mContext)
                .load(ImagePath.buildPath(dressProductCategory.getIcon())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivIcon);
        tvName.setText(dressProductCategory.getName());
        // Both branches set all four views (check state, background, text color, frame), so a
        // recycled holder carries no look from its previous item.
        if (dressProductCategory.isSelect()) {
            checkLayout.setChecked(true);
            ivBg.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.icon_bg_merchant_dress_tab___mh));
            tvName.setTextColor(ThemeUtil.getAttrColor(mContext, R.attr.hljColorPrimary, 0));
            ivFrame.setVisibility(View.VISIBLE);
        } else {
            checkLayout.setChecked(false);
            ivBg.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.icon_merchant_dress_tab_no_select___mh));
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            ivFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped category and its adapter position; the row holder hands it on to its tab
     * adapter.
     */
    public interface OnDressProductFilterListener {
        void onDressProductFilter(DressProductCategory dressProductCategory, int index);
    }

    /**
     * Second tap callback with the same arguments, reached only through the nested check in the
     * click handler.
     */
    public interface onTabClickToTabListener {
        void onTabClick(DressProductCategory dressProductCategory, int index);
    }
}
