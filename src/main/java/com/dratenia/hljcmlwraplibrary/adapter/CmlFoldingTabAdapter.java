/*
 * Shows note cards in a list that repeats its items. The adapter reports 999 copies of the item
 * list and maps each position back to a real item with a modulo. Each card holder sizes its cover
 * from the height given to the adapter. When bound, it fills the title, date, cover and merchant
 * logo from its item and tags itself for view tracking. A tap opens the note detail page for the
 * item's id through ARouter.
 */
package com.dratenia.hljcmlwraplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcmlwraplibrary.R;
import com.dratenia.hljcmlwraplibrary.R2;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.Collections;
import java.util.List;

public class CmlFoldingTabAdapter extends RecyclerView.Adapter<CmlFoldingTabAdapter.CmlFoldingTabVH> {
    /**
     * Cover height in pixels; a value of 0 or less keeps the cover size from the layout.
     */
    private int height;
    private List<FoldingItem> tabs = Collections.emptyList();

    public CmlFoldingTabAdapter(List<FoldingItem> tabs, int height) {
        this.tabs = tabs;
        this.height = height;
    }

    @NonNull
    @Override
    public CmlFoldingTabVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CmlFoldingTabVH(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CmlFoldingTabVH holder, int position) {
        // The modulo maps repeated positions onto real items, so with 3 tabs position 7 binds tab
        // 1 and also passes 1 as its position, which means tracking sees the real index.
        holder.setView(tabs.get(position % tabs.size()), position % tabs.size());
    }


    @Override
    public int getItemCount() {
        // Reports 999 rounds of the list, so 3 tabs give 2997 rows; an empty list gives 0 rows, so
        // the modulo in onBindViewHolder is never reached with size 0.
        return 999 * tabs.size();
    }


    class CmlFoldingTabVH extends BaseViewHolder<FoldingItem> {
        @BindView(R2.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_created_at)
        TextView tvCreatedAt;
        @BindView(R2.id.iv_merchant_logo)
        RoundedImageView ivMerchantLogo;
        int width;
        int logoSize;

        public CmlFoldingTabVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cml_item_folding, parent, false));
            ButterKnife.bind(this, itemView);

            logoSize = CommonUtil.dp2px(parent.getContext(), 12);
            if (height > 0) {
                // Keeps a 126:157 width-to-height ratio with integer division, so a height of 314
                // gives a width of 314*126/157 = 252.
                width = height * 126 / 157;
                ivCover.getLayoutParams().width = width;
                ivCover.getLayoutParams().height = height;
            } else {
                // Without a height, the width only sets the image request size of 126 dp, and the
                // cover's layout size stays unchanged.
                width = CommonUtil.dp2px(parent.getContext(), 126);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // The route and the note_id key must match what the note detail page registers
                    // and reads.
                    ARouter.getInstance()
                            .build("/note_lib/note_detail_activity")
                            .withLong("note_id", getItem().getId())
                            .navigation(getContext());
                }
            });
        }

        @Override
        protected void setViewData(Context mContext, FoldingItem data, int position, int subPosition) {
            // Binding is skipped when no context is given, because the Glide loads below need one.
            if (mContext == null) {
                return;
            }
            HljVTTagger.buildTagger(itemView)
                    .tagName("new_note_card")
                    .dataId(data.getId())
                    .dataType("Note")
                    .atPosition(position)
                    .hitTag();
            tvTitle.setText(data.getTitle());
            // A fixed suffix is appended after the creation date text.
            tvCreatedAt.setText(data.getCreatedAt() + "上新");
            // The cover is the first set meal's vertical image, requested at the cover width, so
            // every item needs at least one set meal or get(0) throws.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(data.getSetMeals()
                            .get(0)
                            .getVerticalImage())
                            .width(width)
                            .path())
                    .into(ivCover);
            // The logo is requested at logoSize, which is 12 dp converted in the constructor.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(data.getMerchant()
                            .getLogoPath())
                            .width(logoSize)
                            .path())
                    .into(ivMerchantLogo);
        }
    }
}
