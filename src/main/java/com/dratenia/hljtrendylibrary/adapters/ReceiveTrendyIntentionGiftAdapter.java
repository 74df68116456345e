/*
 * Feeds a grouped RecyclerView list for receiving a gift. Group 1 holds a single QR-code item, and
 * group 2 holds one item per merchant, framed by a fixed header layout and a footer view the
 * caller supplies. The setters store data in fields and reshape groups through
 * GroupRecyclerAdapter's setGroup and addGroupChild. onCreateViewHolder picks a holder from the
 * view type, and onBindChildViewHolder fills it from those fields. While the adapter is attached,
 * an item decoration pads every item sideways and gives the QR-code item extra space above and
 * below.
 */
package com.dratenia.hljtrendylibrary.adapters;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.adapters.viewholders.ReceiveTrendyIntentionGiftMerchantViewHolder;
import com.dratenia.hljtrendylibrary.adapters.viewholders.ReceiveTrendyIntentionGiftQrCodeViewHolder;

import java.util.List;

public class ReceiveTrendyIntentionGiftAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * These are the view type ids. getItemViewType returns 0 for unknown groups, which matches
     * none of them, and onCreateViewHolder returns null for that type.
     */
    private final static int VIEW_TYPE_QR_CODE = 1;
    private final static int VIEW_TYPE_MERCHANT_HEADER = 2;
    private final static int VIEW_TYPE_MERCHANT_ITEM = 3;
    private final static int VIEW_TYPE_FOOTER = 4;

    private Location location;
    private String codeDes;
    private List<BaseServerMerchant> merchants;
    private View footerView;

    /**
     * Sets up group 1 right away so the QR-code item exists before any data arrives. location
     * starts as null.
     */
    public ReceiveTrendyIntentionGiftAdapter() {
        setLocation(null);
    }

    public void setLocation(Location location) {
        this.location = location;
        setGroup(1, 1, 1);
    }

    /**
     * A null or empty list is ignored, and any earlier merchants stay shown. The list is stored by
     * reference, not copied, so addMerchants appends into the caller's list.
     */
    public void setMerchants(List<BaseServerMerchant> merchants) {
        if (!CommonUtil.isCollectionEmpty(merchants)) {
            this.merchants = merchants;
            setGroup(2, 2, merchants.size());
        }
    }

    /**
     * Stores the text for the QR-code item and rebuilds group 1 with the same setGroup call that
     * setLocation makes.
     */
    public void setCodeDesDes(String codeDes) {
        this.codeDes = codeDes;
        setGroup(1, 1, 1);
    }

    /**
     * Appends to the list kept by setMerchants, so setMerchants must have stored a non-empty list
     * first. An empty or null batch is ignored.
     */
    public void addMerchants(List<BaseServerMerchant> merchants) {
        if (!CommonUtil.isCollectionEmpty(merchants)) {
            this.merchants.addAll(merchants);
            addGroupChild(2, 2, merchants.size());
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_QR_CODE:
                return new ReceiveTrendyIntentionGiftQrCodeViewHolder(parent);
            case VIEW_TYPE_MERCHANT_HEADER:
                return new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_receive_trendy_intention_gift_merchant_header___trendy, parent, false));
            case VIEW_TYPE_MERCHANT_ITEM:
                return new ReceiveTrendyIntentionGiftMerchantViewHolder(parent);
            // footerView must be set through setFooterView before the group 2 footer is created,
            // because the holder wraps whatever view is stored at that moment.
            case VIEW_TYPE_FOOTER:
                return new ExtraBaseViewHolder(footerView);
            default:
                return null;
        }
    }

    /**
     * Headers and footers bind no data: the header is a fixed layout and the footer is the
     * caller's own view.
     */
    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupPosition, int getItemCount) {

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupPosition, int getItemCount) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
                                      int groupPosition,
                                      int groupRelativePosition,
                                      int position) {
        // The type is derived from the group, not from the holder, so the casts below rely on
        // onCreateViewHolder having built the matching holder class for that type.
        int viewType = getItemViewType(groupPosition, groupRelativePosition, position);
        switch (viewType) {
            case VIEW_TYPE_QR_CODE: {
                ReceiveTrendyIntentionGiftQrCodeViewHolder viewHolder =
                        (ReceiveTrendyIntentionGiftQrCodeViewHolder) holder;
                viewHolder.setCodeDes(codeDes);
                viewHolder.setLocation(location);
            }
            break;
            case VIEW_TYPE_MERCHANT_ITEM: {
                ReceiveTrendyIntentionGiftMerchantViewHolder viewHolder =
                        (ReceiveTrendyIntentionGiftMerchantViewHolder) holder;
                // groupRelativePosition is used directly as the index into merchants, so it must
                // count merchant children from 0 within group 2.
                viewHolder.setView(merchants.get(groupRelativePosition), groupRelativePosition);
            }
            break;
        }
    }

    @Override
    public int getItemViewType(int groupPosition, int groupRelativePosition, int position) {
        switch (groupPosition) {
            case 1:
                return VIEW_TYPE_QR_CODE;
            case 2:
                return VIEW_TYPE_MERCHANT_ITEM;
            default:
                return 0;
        }
    }

    /**
     * Only the merchant group gets a header and a footer, and their types are fixed as the
     * merchant header type and the footer type.
     */
    @Override
    public boolean hasGroupHeader(int groupPosition, int itemCount) {
        return groupPosition == 2;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int itemCount) {
        return groupPosition == 2;
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        return VIEW_TYPE_MERCHANT_HEADER;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach adds the decoration and each detach removes it, so reattaching the adapter
        // does not stack duplicate offsets.
        recyclerView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecoration(mItemDecoration);
        }
    }

    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Positions here count across the whole adapter, so the single-argument
            // getItemViewType is used instead of the group-based overload. A view being removed
            // has NO_POSITION and gets no offsets.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int viewType = getItemViewType(position);
            switch (viewType) {
                case VIEW_TYPE_QR_CODE:
                    outRect.top = CommonUtil.dp2px(view.getContext(), 20);
                    outRect.bottom = CommonUtil.dp2px(view.getContext(), 16);
                    break;
            }
            // The 16dp left and right padding applies to every positioned item, whatever its type.
            outRect.left = CommonUtil.dp2px(view.getContext(), 16);
            outRect.right = CommonUtil.dp2px(view.getContext(), 16);
        }
    };
}
