/*
 * Shows uri strings as padded text rows and hands the tapped uri to an optional callback. Rows
 * follow the order of the caller's list, so any newest-first ordering must come from the caller.
 * The list is held by reference and may be null.
 */
package com.dratenia.hljdebuglibrary.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

/**
 * 打开过的路由，最近的在前；点一条把它填回输入框
 */
public class RouterHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnUriClick {
        void onUri(String uri);
    }

    private final List<String> uriList;
    private OnUriClick onUriClick;

    public RouterHistoryAdapter(List<String> uriList) {
        this.uriList = uriList;
    }

    public void setOnUriClick(OnUriClick onUriClick) {
        this.onUriClick = onUriClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = CommonUtil.dp2px(parent.getContext(), 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String uri = uriList.get(position);
        ((TextView) holder.itemView).setText(uri);
        holder.itemView.setOnClickListener(v -> {
            if (onUriClick != null) {
                // Passes the string captured at bind time rather than a position, so the callback
                // needs no lookup and gets exactly the text shown on the row.
                onUriClick.onUri(uri);
            }
        });
    }

    @Override
    public int getItemCount() {
        return uriList == null ? 0 : uriList.size();
    }
}
