/*
 * Renders a list of hot search keywords as chips in a flow layout that is capped at a set number
 * of lines. On each bind the layout is cleared and one chip is inflated per keyword. A chip shows
 * an optional rank image, the title, an optional description and a background that marks hot
 * keywords. Every chip is tagged for view tracking. A click fires a tracked click event and passes
 * the title, category and posters to the listener given at construction.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.interf.OnSearchKeyWordClickListener;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

/**
 * 搜索热词
 * {@link NewHotKeyWord}
 */
public class SearchKeyWordViewHolder extends BaseViewHolder<List<NewHotKeyWord>> {

    /**
     * Rank image size in pixels (24dp each), used to request a cropped image of matching size.
     */
    private int logoWidth;
    private int logoHeight;
    /**
     * May be null; clicks are then still tracked but go nowhere else.
     */
    private OnSearchKeyWordClickListener keyWordClickListener;
    @BindView(R2.id.flow_hot_words)
    MarkFlowLayout flowHotWords;

    public SearchKeyWordViewHolder(
            ViewGroup parent, OnSearchKeyWordClickListener keyWordClickListener, int lineNum) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_key_word_layout___search, parent, false));
        this.keyWordClickListener = keyWordClickListener;
        // flowHotWords is usable here only because the delegated constructor has already run
        // ButterKnife.bind.
        flowHotWords.setMaxLineCount(lineNum);
    }

    /**
     * Private, so every holder goes through the public constructor that sets the listener and line
     * cap.
     */
    private SearchKeyWordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoWidth = CommonUtil.dp2px(itemView.getContext(), 24);
        logoHeight = CommonUtil.dp2px(itemView.getContext(), 24);
    }

    @Override
    protected void setViewData(Context mContext, List<NewHotKeyWord> item, int position, int listId) {
        // A null or empty list returns before clearing, so chips from an earlier bind stay on
        // screen.
        if (CommonUtil.isCollectionEmpty(item)) {
            return;
        }
        // Holders are recycled, so old chips are removed first; without this, chips from every
        // bind would pile up.
        flowHotWords.removeAllViews();
        for (NewHotKeyWord hotWord : item) {
            // Inflated with no parent; the chip is attached only by addView at the end of this
            // iteration.
            View hotWordView = View.inflate(mContext, R.layout.new_search_hot_word_layout___search, null);
            TextView tv_name = hotWordView.findViewById(R.id.tv_name);
            ImageView iv_hot_tag = hotWordView.findViewById(R.id.iv_hot_tag);
            RoundedImageView rankImageView = hotWordView.findViewById(R.id.iv_rank_image);
            View space = hotWordView.findViewById(R.id.space);
            TextView tv_describe = hotWordView.findViewById(R.id.tv_describe);
            LinearLayout item_layout = hotWordView.findViewById(R.id.item_layout);
            tv_name.setHeight(CommonUtil.dp2px(mContext, 30));
            String rankImage = hotWord.getRankImage();
            // The hot tag icon is hidden in both branches. With a rank image the spacer is hidden
            // and the image takes its place.
            if (!TextUtils.isEmpty(rankImage)) {
                Glide.with(mContext)
                        .load(ImagePath.buildPath(rankImage)
                                .width(logoWidth)
                                .height(logoHeight)
                                .cropPath())
                        .into(rankImageView);
                iv_hot_tag.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
                rankImageView.setVisibility(View.VISIBLE);
            } else {
                iv_hot_tag.setVisibility(View.GONE);
                rankImageView.setVisibility(View.GONE);
                space.setVisibility(View.VISIBLE);
            }
            tv_name.setText(hotWord.getTitle());
            String describe = hotWord.getDescription();
            // The description view is collapsed when there is no text, so it takes no space.
            if (TextUtils.isEmpty(describe)) {
                tv_describe.setVisibility(View.GONE);
            } else {
                tv_describe.setVisibility(View.VISIBLE);
                tv_describe.setText(describe);
            }
            // Hot keywords get the 0xfff4ee rounded background and all others the f6f6f7 one.
            if (hotWord.isHot()) {
                item_layout.setBackgroundResource(R.drawable.sp_r15_color_fff4ee);
            } else {
                item_layout.setBackgroundResource(R.drawable.sp_r15_f6f6f7);
            }
            HljVTTagger.buildTagger(hotWordView)
                    .tagName("hot_keyword_item")
                    .dataType("Keyword")
                    .addDataExtra("keyword", hotWord.getTitle())
                    .tag();
            // The lambda captures this iteration's hotWord, so each chip reports its own keyword.
            hotWordView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (keyWordClickListener != null) {
                    keyWordClickListener.onSearchKeyWordClick(hotWord.getTitle(),
                            hotWord.getCategory(),
                            hotWord.getPosters());
                }
            });
            flowHotWords.addView(hotWordView);
        }
    }
}
