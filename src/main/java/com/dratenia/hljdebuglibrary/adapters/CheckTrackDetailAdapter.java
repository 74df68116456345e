/*
 * Lists track check details as read-only colored text rows with no click handling. Each row shows
 * three lines: the field name, the server value and the local value. The list is held as given and
 * may be null.
 */
package com.dratenia.hljdebuglibrary.adapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdebuglibrary.models.CheckTrackDetail;

import java.util.List;

/**
 * 一个埋点的各字段：字段名、服务端的值、本地的值（一致绿色，不一致红色）
 */
public class CheckTrackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference with no copy made. A null list gives zero rows.
     */
    private final List<CheckTrackDetail> details;

    public CheckTrackDetailAdapter(List<CheckTrackDetail> details) {
        this.details = details;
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
        CheckTrackDetail detail = details.get(position);
        TextView textView = (TextView) holder.itemView;
        // The values are joined by string concatenation, so a null value appears as the text null
        // on its line.
        textView.setText(detail.getTrackName() + "\n" + detail.getHttpTrackValue() + "\n" + detail
                .getLocalTrackValue());
        // Green #2E7D32 when isCheckSuccess is true and red #C62828 otherwise. The color applies
        // to all three lines of the row.
        textView.setTextColor(detail.isCheckSuccess() ? Color.parseColor("#2E7D32") : Color
                .parseColor("#C62828"));
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }
}
