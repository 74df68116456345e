/*
 * Lays out a brand's detail page as one vertical list of mixed objects: an optional banner, then
 * an optional intro text, then the atlas entries. Each row's view type comes from the item's
 * runtime class: Strings become text rows and anything else becomes an image row. The holder binds
 * the item object itself.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.ImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.TextViewHolder;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantBrandDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Holds items of different kinds, and their order here is the display order.
     */
    private List<Object> mData = new ArrayList<>();

    public MerchantBrandDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current items rather than replacing them. For example, a banner, an empty
     * intro and an atlas of 3 give 4 image rows.
     */
    public void setBrandInfo(BrandInfo brandInfo) {
        if (brandInfo.getBanner() != null) {
            mData.add(brandInfo.getBanner());
        }
        if (!TextUtils.isEmpty(brandInfo.getIntro())) {
            mData.add(brandInfo.getIntro());
        }
        if (!CommonUtil.isCollectionEmpty(brandInfo.getAtlas())) {
            mData.addAll(brandInfo.getAtlas());
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 means a text row, as chosen by getItemViewType.
        if (viewType == 0) {
            return new TextViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_merchant_brand_text___mh, parent, false));
        }
        return new ImageViewHolder(generateView());
    }

    private ImageView generateView(){
        ImageView imageView = new ImageView(context);
        // Built in code rather than inflated, with a wrap-content size and centre crop.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams
                .WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setView(mData.get(position),position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided by class, not position: any String is a text row and every other
        // object is an image row.
        return mData.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
