/*
 * Serves a RecyclerView strip of video thumbnails, one view type only: each holder is a square
 * ImageView built in code, and each bind asks Glide to decode the frame for that position from the
 * same uri into it. The item count comes straight from numThumbs, and the frame time is derived
 * from the position.
 */
package com.dratenia.hljvideolibrary.view;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The thumbnail strip under a trim view: numThumbs square frames of the video, thumb i showing
 * the frame at i * interval microseconds (interval is ms per thumb times 1000).
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ThumbViewHolder> {

    private final Context context;
    private final int thumbSize;
    private final Uri uri;
    private final long numThumbs;
    private final long interval;
    private final boolean centerCrop;

    public TimelineAdapter(
            Context context,
            int thumbSize,
            Uri uri,
            long numThumbs,
            long interval,
            boolean centerCrop) {
        this.context = context;
        this.thumbSize = thumbSize;
        this.uri = uri;
        this.numThumbs = numThumbs;
        this.interval = interval;
        this.centerCrop = centerCrop;
    }

    @NonNull
    @Override
    public ThumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // The same thumbSize is passed to override below, so Glide decodes each frame at the
        // cell's size rather than at the video's full resolution.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(thumbSize, thumbSize));
        imageView.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView
                .ScaleType.FIT_CENTER);
        return new ThumbViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbViewHolder holder, int position) {
        // Glide's frame option takes microseconds, and interval is long, so the product is
        // computed in long; for example, with interval 2,000,000 position 3 asks for the frame at
        // 6 s. A recycled ImageView gets a new request here, which replaces the earlier one Glide
        // held for that view.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().frame(position * interval)
                        .override(thumbSize, thumbSize))
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Narrowed to int because RecyclerView counts items in int.
        return (int) numThumbs;
    }

    static class ThumbViewHolder extends RecyclerView.ViewHolder {
        ThumbViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
