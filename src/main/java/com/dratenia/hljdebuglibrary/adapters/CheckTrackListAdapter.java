/*
 * Lists check results as colored text rows and opens CheckTrackDetailActivity when a row is
 * tapped. The tapped result is passed in the intent under the extra key result. Rows are built in
 * code, and the list is held by reference and may be null.
 */
package com.dratenia.hljdebuglibrary.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdebuglibrary.models.CheckTrackResult;
import com.dratenia.hljdebuglibrary.views.CheckTrackDetailActivity;

import java.util.List;

/**
 * 埋点检测结果，一个埋点一行（通过绿色，未通过红色）；点一行看它的详情
 */
public class CheckTrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CheckTrackResult> results;

    public CheckTrackListAdapter(List<CheckTrackResult> results) {
        this.results = results;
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
        CheckTrackResult result = results.get(position);
        TextView textView = (TextView) holder.itemView;
        // The row text is the id, the name and a pass or fail word, joined by spaces. For example,
        // id 7 named login that passed shows as 7, then login, then the pass word.
        textView.setText(result.getId() + " " + result.getResultName() + (result.isSuccess() ?
                " 通过" : " 未通过"));
        textView.setTextColor(result.isSuccess() ? Color.parseColor("#2E7D32") : Color.parseColor(
                "#C62828"));
        // The listener captures the result from this bind, and each rebind replaces it, so a
        // recycled row opens the result it currently shows.
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CheckTrackDetailActivity.class);
            // The detail page must read the result back under this same key.
            intent.putExtra("result", result);
            v.getContext()
                    .startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }
}
