/*
 * Shows a list of SearchWordMerchant items as one horizontally scrolling row inside an outer list.
 * setViewData creates a HotSearchMerchantListAdapter on the first bind and, on later binds, reuses
 * it with the new list. The keyword from setKeyWord reaches the inner adapter only when that
 * adapter is created, so it must be set before the first bind. An inner item decoration pads both
 * ends of the row and makes neighbouring cards overlap.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.adapters.HotSearchMerchantListAdapter;
import com.dratenia.hljsearchlibrary.model.SearchWordMerchant;

import java.util.List;

public class HotSearchMerchantChatViewHolder extends BaseViewHolder<List<SearchWordMerchant>> {
    private HotSearchMerchantListAdapter listAdapter;
    private String keyWord;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    public HotSearchMerchantChatViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_search_detail_merchant_chat_layout___search, parent, false));
    }

    private HotSearchMerchantChatViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Nested scrolling is turned off so this horizontal list does not join in the vertical
        // scrolling of its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        recyclerView.addItemDecoration(new ChatSpaceItemDecoration(itemView.getContext()));
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void setViewData(
            Context mContext,
            List<SearchWordMerchant> data,
            int position,
            int viewType) {
        // Both checks hold after the first bind. From then on only the list is swapped and
        // refreshed, so the adapter, and the keyword it got, stay the same.
        if (recyclerView.getAdapter() != null && listAdapter != null) {
            listAdapter.setMerchantList(data);
            listAdapter.notifyDataSetChanged();
        } else {
            // The keyword is fixed here. Calls to setKeyWord after this do not reach the existing
            // adapter.
            listAdapter = new HotSearchMerchantListAdapter(mContext, keyWord);
            listAdapter.setMerchantList(data);
            recyclerView.setAdapter(listAdapter);
        }
    }

    class ChatSpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * left is 9dp of padding, used at both ends of the row. mid is -4dp, so each card after
         * the first overlaps the one before it by 4dp.
         */
        private int left;
        private int mid;

        ChatSpaceItemDecoration(Context context) {
            left = CommonUtil.dp2px(context, 9);
            mid = CommonUtil.dp2px(context, -4);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Any exception, for example from a null adapter, is caught and printed, and outRect
            // keeps the values it had.
            try {
                // Example with 3 items: max is 2, so item 0 gets left 9dp, item 1 gets left -4dp
                // and right 0, and item 2 gets left -4dp and right 9dp. A single item gets 9dp on
                // both sides.
                int position = parent.getChildAdapterPosition(view);
                int max = parent.getAdapter()
                        .getItemCount() - 1;
                outRect.left = position == 0 ? left : mid;
                outRect.right = position == max ? left : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
