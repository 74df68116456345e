/*
 * Lays out the last diary step as square cells sized for three per row: an optional header, one
 * cell per DiaryEntity, an add cell after the entities, then an optional footer. getItemCount and
 * getItemViewType work out every row from the list size and from whether header and footer views
 * are set. onBindViewHolder maps adapter positions back to list indices by subtracting the header
 * count. Both cell holders use imgItemSize from the constructor and report taps through the two
 * listener interfaces, passing adapter positions.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class CreateDiaryLastStepAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Side in pixels of every square cell, shared by both holders and used as the Glide target
     * size.
     */
    private int imgItemSize;
    private List<DiaryEntity> list;
    private OnAddItemClickListener onAddItemClickListener;
    private View headerView;
    private View footerView;

    private OnDeleteItemClickListener onDeleteItemClickListener;

    public CreateDiaryLastStepAdapter(Context mContext) {
        this.mContext = mContext;
        // Screen width less 48dp of spacing, split three ways: a 1080 px wide screen at density 3
        // gives (1080 - 144) / 3 = 312 px.
        imgItemSize = (CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 48)) / 3;
    }

    public void setList(List<DiaryEntity> list) {
        // No change notification is sent here; the caller must refresh the adapter after replacing
        // the list or the header and footer views.
        this.list = list;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnAddItemClickListener(OnAddItemClickListener onAddItemClickListener) {
        this.onAddItemClickListener = onAddItemClickListener;
    }


    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types match getItemViewType: 1 is the add cell, 2 (merchant) and 3 (product) share one
        // item layout, 4 is an empty placeholder, and 5 and 6 wrap the stored header and footer
        // views.
        switch (viewType) {
            case 1:
                return new AddMerchantOrProductViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.check_merchant_or_product_add_item, parent, false));
            case 2:
            case 3:
                return new MerchantProductItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.check_merchant_or_product_item, parent, false));
            case 4:
                return new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_place_holder___cm, parent, false));
            case 5:
                ExtraBaseViewHolder headerView = new ExtraBaseViewHolder(this.headerView);
                // The header and footer span the full width and wrap their height, unlike the
                // square cells.
                headerView.itemView.setLayoutParams(new GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return headerView;
            case 6:
                ExtraBaseViewHolder footerView = new ExtraBaseViewHolder(this.footerView);
                footerView.itemView.setLayoutParams(new GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return footerView;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only merchant and product rows carry data; the header, footer, add cell and placeholder
        // need no binding.
        int type = getItemViewType(position);
        switch (type) {
            case 2:
            case 3:
                // The type is passed on so the item holder can choose between the Merchant and
                // ShopProduct casts.
                holder.setView(mContext, list.get(position - getHeaderCount()), position, type);
                break;
        }
    }

    public int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    public int getFooterCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The trailing + 1 is the add cell, which is always present, even when the list is null or
        // empty.
        return CommonUtil.getCollectionSize(list) + getHeaderCount() + getFooterCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer checks come first so they win at the two ends. With 2 entities plus
        // header and footer there are 5 rows: 0 header, 1 and 2 entities, 3 add, 4 footer.
        if (position == 0 && headerView != null) {
            return 5;
        }
        if (position == getItemCount() - 1 && footerView != null) {
            return 6;
        }
        // The add cell sits just before the footer. In the example above, count = 5 - 1 - 1 = 3.
        // With no header, no footer and an empty list, count is 0, so the only row is the add
        // cell.
        int count = getItemCount() - getFooterCount() - 1;
        if (position == count) {
            return 1;
        }
        if (position >= 0) {
            // The entity type string picks the cell type. Any string other than these two falls
            // through to the placeholder type 4.
            String entityType = list.get(position - getHeaderCount()).getEntityType();
            if (entityType.equals("Merchant")) {
                return 2;
            } else if (entityType.equals("ShopProduct")) {
                return 3;
            }
        }
        return 4;
    }

    class AddMerchantOrProductViewHolder extends BaseViewHolder {
        @BindView(R2.id.add_item_layout)
        RelativeLayout addItemLayout;

        AddMerchantOrProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cell is forced square after inflation. This relies on the root having layout
            // params, which inflate with a parent supplies.
            itemView.getLayoutParams().height = imgItemSize;
            itemView.getLayoutParams().width = imgItemSize;
            addItemLayout.getLayoutParams().height = imgItemSize;
            addItemLayout.getLayoutParams().width = imgItemSize;
            addItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);//里面会调用埋点方法
                    if (onAddItemClickListener != null) {
                        // The position passed includes the header offset, so a listener that
                        // indexes the list must subtract getHeaderCount.
                        onAddItemClickListener.onAddItem(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        protected void setViewData(Context mContext, Object data, int position, int type) {

        }
    }

    class MerchantProductItemViewHolder extends BaseViewHolder<DiaryEntity> {
        @BindView(R2.id.img_item)
        RoundedImageView imgItem;
        @BindView(R2.id.img_delete)
        ImageView imgDelete;
        @BindView(R2.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R2.id.tv_name)
        TextView tvName;

        MerchantProductItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.getLayoutParams().height = imgItemSize;
            itemView.getLayoutParams().width = imgItemSize;
            imgItem.getLayoutParams().height = imgItemSize;
            imgItem.getLayoutParams().width = imgItemSize;
            itemLayout.getLayoutParams().height = imgItemSize;
            itemLayout.getLayoutParams().width = imgItemSize;

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (onDeleteItemClickListener != null) {
                        // As with the add cell, the position is an adapter position and still
                        // includes any header row.
                        onDeleteItemClickListener.onDeleteItem(getAdapterPosition(), getItem());
                    }
                }
            });

        }

        @Override
        protected void setViewData(Context mContext, DiaryEntity data, int position, int type) {
            String imgUrl = null;
            String name = null;
            // Type 2 treats the wrapped entity as a Merchant and type 3 as a ShopProduct. A null
            // entity leaves name and imgUrl null, so tvName is cleared.
            if (type == 2) {
                Merchant merchant = (Merchant) data.getEntity();
                if (merchant != null) {
                    imgUrl = merchant.getLogoPath();
                    name = merchant.getName();
                }
            } else if (type == 3) {
                ShopProduct shopProduct = (ShopProduct) data.getEntity();
                if (shopProduct != null) {
                    imgUrl = shopProduct.getCoverImage()
                            .getImagePath();
                    name = shopProduct.getTitle();
                }
            }
            tvName.setText(name);

            // The image request is sized to the same imgItemSize square as the cell, so the
            // cropped path matches the view.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(imgUrl)
                            .width(imgItemSize)
                            .height(imgItemSize)
                            .cropPath())
                    .into(imgItem);
        }
    }

    public interface OnAddItemClickListener {
        void onAddItem(int position);
    }


    public interface OnDeleteItemClickListener {
        void onDeleteItem(int position, DiaryEntity data);
    }
}
