/*
 * Shows one text row per BrandInfo, filling each row's tv_info view with the brand's name. The
 * list is kept as passed in, so its contents at bind time decide what appears.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;

import java.util.List;

/**
 * The brand names of the merchant's brand dialog, one cell each.
 */
public class BrandInfoDialogAdapter extends RecyclerView.Adapter<BrandInfoDialogAdapter.BrandViewHolder> {

    private final Context context;
    private final List<BrandInfo> brandInfoList;

    public BrandInfoDialogAdapter(Context context, List<BrandInfo> brandInfoList) {
        this.context = context;
        this.brandInfoList = brandInfoList;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets layout params, but does not attach it, because
        // RecyclerView adds the row itself.
        return new BrandViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_merchant_brand_text___mh, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        // Positions run from 0 to getItemCount() - 1 and index brandInfoList directly.
        holder.tvInfo.setText(brandInfoList.get(position)
                .getName());
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(brandInfoList);
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        final TextView tvInfo;

        BrandViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder and reused on every bind.
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
