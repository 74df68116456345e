/*
 * Shows a list of balance entries, one inflated row each, with the title, the creation time
 * formatted as yyyy-MM-dd HH:mm, and the amount. The adapter keeps the list it is given and offers
 * no setter, so the caller changes that list and calls a notify method to refresh.
 */
package com.dratenia.hljcardcustomerlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.models.Balance;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

/**
 * The balance detail: each entry's title, time and money, "+" for money in.
 */
public class BalanceRecyclerAdapter extends RecyclerView.Adapter<BalanceRecyclerAdapter
        .BalanceViewHolder> {

    private final Context context;
    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder never reads it.
     */
    private final List<Balance> balances;

    public BalanceRecyclerAdapter(Context context, List<Balance> balances) {
        this.context = context;
        this.balances = balances;
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_balance___ccl, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        Balance balance = balances.get(position);
        holder.tvTitle.setText(balance.getTitle());
        // A missing creation time shows an empty text rather than failing.
        holder.tvTime.setText(balance.getCreatedAt() == null ? "" : balance.getCreatedAt()
                .toString("yyyy-MM-dd HH:mm"));
        // Only an amount above zero gets the added "+", e.g. 12.5 shows as "+" before the
        // formatted 12.5, while zero and negative amounts show the formatted value alone.
        holder.tvMoney.setText((balance.getMoney() > 0 ? "+" : "") + CommonUtil
                .formatDouble2String(balance.getMoney()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return balances == null ? 0 : balances.size();
    }

    static class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvMoney;

        BalanceViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
