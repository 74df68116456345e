/*
 * Shows a list of cards in a RecyclerView, with an optional header view in front and an optional
 * footer view at the end. Adapter positions run header (type 2), then cards (type 0), then footer
 * (type 1), so each card index is shifted by getHeaderViewCount() when binding or notifying. Card
 * view holders pass delete and click events on to whichever listeners the adapter holds at that
 * moment. Header and footer should be set before the adapter is attached, because setting them
 * sends no change notification.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardlibrary.adapter.viewholders.CardViewHolder;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<BaseViewHolder<Card>> {
    private List<Card> cards;
    private Context context;
    private CardViewHolder.OnItemDeleteClickListener onItemDeleteClickListener;
    private CardViewHolder.OnItemClickListener onItemClickListener;
    private View footerView;
    private View headerView;

    public CardAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemDeleteClickListener(CardViewHolder.OnItemDeleteClickListener listener) {
        onItemDeleteClickListener = listener;
    }

    public void setOnItemClickListener(CardViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    /**
     * No notify call here, so a header set after the first layout does not show until something
     * else refreshes the adapter.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void addCards(List<Card> cards) {
        if (!CommonUtil.isCollectionEmpty(cards)) {
            // Taken before the add, so it is the adapter position of the first new card. With a
            // header, 3 cards and a footer, getItemCount() is 5, which gives startIndex 4, right
            // before the footer.
            int startIndex = getItemCount() - getFooterViewCount();
            if (this.cards == null) {
                this.cards = new ArrayList<>();
            }
            this.cards.addAll(cards);
            notifyItemRangeInserted(startIndex, cards.size());
        }
    }

    public List<Card> getCards() {
        // A null list gives a new empty list that is not stored, so adding to it does not change
        // the adapter.
        return cards == null ? new ArrayList<>() : cards;
    }

    public int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    public void setFooterView(View view) {
        footerView = view;
    }

    @Override
    public BaseViewHolder<Card> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                CardViewHolder cardViewHolder = new CardViewHolder(parent);
                // These listeners read the adapter's fields when an event fires, so listeners set
                // after holders are created still receive events.
                cardViewHolder.setOnItemDeleteClickListener(new CardViewHolder.OnItemDeleteClickListener() {
                    @Override
                    public void onItemDeleteClick(int adapterPosition, long id) {
                        if (onItemDeleteClickListener != null) {
                            onItemDeleteClickListener.onItemDeleteClick(adapterPosition, id);
                        }
                    }

                    @Override
                    public void onDeleteShow(int position) {
                        if (onItemDeleteClickListener != null) {
                            onItemDeleteClickListener.onDeleteShow(position);
                        }
                    }
                });
                cardViewHolder.setOnItemClickListener(new CardViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int adapterPosition) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(adapterPosition);
                        }
                    }
                });
                return cardViewHolder;
            case 1:
                return new ExtraBaseViewHolder(footerView);
            case 2:
                ExtraBaseViewHolder headerViewHolder = new ExtraBaseViewHolder(headerView);
                // Gives the header full width and wrap-content height when it is used in a grid.
                headerViewHolder.itemView.setLayoutParams(new GridLayoutManager.LayoutParams(
                        GridLayoutManager.LayoutParams.MATCH_PARENT, GridLayoutManager.LayoutParams
                        .WRAP_CONTENT));
                return headerViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Card> holder, int position) {
        // Header and footer holders are not bound; their views are shown as they were given.
        if (holder instanceof CardViewHolder) {
            // getPosition removes the header offset. With a header, adapter position 1 maps to
            // cards index 0.
            holder.setView(context, cards.get(getPosition(position)), getPosition(position),
                    getItemViewType(position));
        }
    }

    private int getPosition(int position) {
        return position - getHeaderViewCount();
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(cards) + getFooterViewCount() + getHeaderViewCount();
    }

    public void deleteCard(Card card) {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        // Removes only the first card whose id matches. The break stops the loop right after the
        // removal, so the for-each does not keep iterating over the list it just changed.
        for (Card c : cards) {
            if (card.getId() == c.getId()) {
                int position = cards.indexOf(c);
                cards.remove(position);
                // The adapter position is the list index plus the header count.
                notifyItemRemoved(position + getHeaderViewCount());
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With a header, a footer and no cards, position 0 is the
        // header and position 1 is the footer.
        if(getHeaderViewCount() > 0 && position == 0){
            return 2;
        }
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Leaves the data as it is and only rebinds the first card with this id, so its holder reads
     * the card's current values again.
     */
    public void updateCardCover(long id) {
        if (CommonUtil.isCollectionEmpty(cards)) {
            return;
        }
        for (Card card : cards) {
            if (id == card.getId()) {
                notifyItemChanged(cards.indexOf(card) + getHeaderViewCount());
                break;
            }
        }
    }
}
