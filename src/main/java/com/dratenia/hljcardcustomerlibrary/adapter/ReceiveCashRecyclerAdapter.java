/*
 * Shows gift rows through ReceiveCashViewHolder. Each bind decides two flags: a gift is new when
 * its id is above cashLastId, and a row is last when it is the final list entry, which setView
 * uses to hide the divider. A tap hands the gift and its current position to the
 * OnHiddenClickListener and then rebinds the row, so setView reads the gift's hidden state again
 * and sets its alpha.
 */
package com.dratenia.hljcardcustomerlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.adapter.viewholder.ReceiveCashViewHolder;
import com.dratenia.hljcardcustomerlibrary.impl.OnHiddenClickListener;
import com.dratenia.hljcardcustomerlibrary.models.UserGift;

import java.util.List;

/**
 * The cash gifts received, newest first. Gifts with an id above the last one seen (cashLastId)
 * are marked new; a tap on a gift hides it from the guests or shows it again.
 */
public class ReceiveCashRecyclerAdapter extends RecyclerView.Adapter<ReceiveCashViewHolder> {

    /**
     * What the screen that shows the gifts answers to.
     */
    public interface OnReplyGiftCashClickListener {
    }

    private final Context context;
    private final List<UserGift> gifts;
    /**
     * Starts at 0, so until setCashLastId is called every gift with a positive id shows as new;
     * rows already bound keep their mark until they are bound again.
     */
    private long cashLastId;
    private OnHiddenClickListener onHiddenClickListener;

    public ReceiveCashRecyclerAdapter(Context context, List<UserGift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public void setCashLastId(long cashLastId) {
        this.cashLastId = cashLastId;
    }

    public void setOnHiddenClickListener(OnHiddenClickListener onHiddenClickListener) {
        this.onHiddenClickListener = onHiddenClickListener;
    }

    @Override
    public ReceiveCashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveCashViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_receive_cash___ccl, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReceiveCashViewHolder holder, int position) {
        final UserGift gift = gifts.get(position);
        // Strictly greater: a gift whose id equals cashLastId is not new, e.g. with cashLastId 40
        // the gift with id 41 is marked and 40 is not.
        holder.setView(gift, gift.getId() > cashLastId, position == gifts.size() - 1);
        // The click listener is replaced on every bind so it captures the gift now shown in this
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHiddenClickListener != null) {
                    // Reads the holder's position at click time, not the bind-time position, so it
                    // stays right if rows moved since binding.
                    onHiddenClickListener.onHidden(gift, holder.getAdapterPosition());
                    // Runs only when a listener is set; without one a tap does nothing and the row
                    // is not redrawn.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return gifts == null ? 0 : gifts.size();
    }
}
