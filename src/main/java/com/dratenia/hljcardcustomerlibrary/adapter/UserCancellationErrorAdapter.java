/*
 * Shows cancellation blockers, each as a title over its content in the platform's two-line list
 * row. The list starts null and is filled by setCancellationError, which replaces it whole and
 * redraws every row; the row count comes from CommonUtil on that list.
 */
package com.dratenia.hljcardcustomerlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardcustomerlibrary.models.CancellationError;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

/**
 * What keeps the account from being closed: each item's title and what to do.
 */
public class UserCancellationErrorAdapter extends RecyclerView.Adapter<UserCancellationErrorAdapter
        .ErrorViewHolder> {

    private final Context context;
    /**
     * Null until setCancellationError is first called.
     */
    private List<CancellationError> errors;

    public UserCancellationErrorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list and refreshes all rows.
     */
    public void setCancellationError(List<CancellationError> errors) {
        this.errors = errors;
        notifyDataSetChanged();
    }

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's simple_list_item_2 holds two TextViews, text1 and text2, which the holder
        // looks up.
        return new ErrorViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ErrorViewHolder holder, int position) {
        // Only called for positions below getItemCount, so the list is set by then.
        CancellationError error = errors.get(position);
        holder.title.setText(error.getTitle());
        holder.content.setText(error.getContent());
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(errors);
    }

    static class ErrorViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        ErrorViewHolder(View itemView) {
            super(itemView);
            // text1 takes the error's title and text2 its content.
            title = itemView.findViewById(android.R.id.text1);
            content = itemView.findViewById(android.R.id.text2);
        }
    }
}
