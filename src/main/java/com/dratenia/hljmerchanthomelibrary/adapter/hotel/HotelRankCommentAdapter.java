/*
 * Shows rank comments as swipeable pages, with one inflated view per comment. setComments swaps
 * the list and notifies the pager. instantiateItem inflates a page, fills it through a fresh
 * ViewHolder and adds it to the container, and destroyItem removes it again. The page view itself
 * is returned as the key object, which is why isViewFromObject compares by identity.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelRankMerchant;

import java.util.List;

public class HotelRankCommentAdapter extends PagerAdapter {
    private List<HotelRankMerchant.RankComment> comments;

    public void setComments(List<HotelRankMerchant.RankComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages through the collection-size helper.
        return CommonUtil.getCollectionSize(comments);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((View) object));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated without a parent, so the container.addView call below is what
        // attaches it.
        View v = View.inflate(container.getContext(), R.layout.view_hotel_rank_comment___mh, null);
        ViewHolder holder = new ViewHolder(v);
        // The current list is read directly, so comments must hold at least position + 1 entries
        // whenever the pager asks for a page.
        holder.setView(comments.get(position));
        container.addView(v);
        return v;
    }


    class ViewHolder extends BaseViewHolder<HotelRankMerchant.RankComment> {
        @BindView(R2.id.tv_comment)
        TextView tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void setViewData(
                Context context, HotelRankMerchant.RankComment data, int position, int totalCount) {
            // A fixed label wrapped in em tags goes in front of the content, and
            // SpanUtil.replaceSearchRegex gets that marked-up text plus a fixed color to build the
            // styled text that is shown.
            tvComment.setText(SpanUtil.replaceSearchRegex("<em>口碑：</em>"+data
                    .getContent(), Color.parseColor("#FEE9B8")));

        }
    }
}
