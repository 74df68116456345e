/*
 * Edits the urls of a list of host configs in place. Each row is a name label above an EditText,
 * and typing writes straight into the HostConfig bound to that row. setHosts copies its input
 * first, so edits land in the adapter's own list, which getHosts returns for the caller to read.
 * Edits trigger no notify, because the field already shows the typed value.
 */
package com.dratenia.hljdebuglibrary.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljdebuglibrary.models.HostConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 各服务器地址，一行一个可编辑的地址；编辑结果由getHosts取回
 */
public class HostsAdapter extends RecyclerView.Adapter<HostsAdapter.HostViewHolder> {

    /**
     * Final and never null. setHosts refills it instead of replacing it, so the list returned by
     * getHosts stays the same object across resets.
     */
    private final List<HostConfig> hosts = new ArrayList<>();

    /**
     * 复制一份，编辑不改动预设组里的地址
     */
    public void setHosts(List<HostConfig> hosts) {
        this.hosts.clear();
        if (hosts != null) {
            for (HostConfig host : hosts) {
                this.hosts.add(new HostConfig(host.getName(), host.getKey(), host.getUrl()));
            }
        }
        notifyDataSetChanged();
    }

    public List<HostConfig> getHosts() {
        return hosts;
    }

    @NonNull
    @Override
    public HostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HostViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull HostViewHolder holder, int position) {
        // Detaching first matters. setText below fires afterTextChanged, and with the old host
        // still attached, this row's url would be written into the item the holder showed before.
        holder.host = null;
        HostConfig host = hosts.get(position);
        holder.tvName.setText(host.getName());
        holder.etUrl.setText(host.getUrl());
        // Attached only after the text is set, so from here on only user edits reach this item.
        holder.host = host;
    }

    @Override
    public int getItemCount() {
        return hosts.size();
    }

    static class HostViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView tvName;
        final EditText etUrl;
        HostConfig host;

        HostViewHolder(LinearLayout layout) {
            super(layout);
            tvName = new TextView(layout.getContext());
            etUrl = new EditText(layout.getContext());
            layout.addView(tvName);
            layout.addView(etUrl);
            // The holder is its own watcher and is added once, at creation, so rebinding never
            // stacks listeners.
            etUrl.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // host is null only before the first bind and during a bind, which is when
            // programmatic text changes happen.
            if (host != null) {
                host.setUrl(s.toString());
            }
        }
    }
}
