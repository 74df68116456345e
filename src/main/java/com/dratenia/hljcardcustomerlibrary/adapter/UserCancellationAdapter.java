/*
 * Shows notice lines, each in the platform's one-line list row. The list starts null and is filled
 * by setNoticeList, which replaces it whole and redraws every row; the row count comes from
 * CommonUtil on that list.
 */
package com.dratenia.hljcardcustomerlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

/**
 * The points of the cancellation notice, one line each.
 */
public class UserCancellationAdapter extends RecyclerView.Adapter<UserCancellationAdapter
        .NoticeViewHolder> {

    private final Context context;
    /**
     * Null until setNoticeList is first called.
     */
    private List<String> noticeList;

    public UserCancellationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list and refreshes all rows, since no finer change is known.
     */
    public void setNoticeList(List<String> noticeList) {
        this.noticeList = noticeList;
        notifyDataSetChanged();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 has a single TextView with id text1, which the holder
        // looks up.
        return new NoticeViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        // Only called for positions below getItemCount, so the list is set by then.
        holder.textView.setText(noticeList.get(position));
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(noticeList);
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        NoticeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
