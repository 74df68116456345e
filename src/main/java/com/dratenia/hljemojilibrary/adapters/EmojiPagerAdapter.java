/*
 * Splits a list of face titles into ViewPager pages of at most 20 faces plus a trailing "delete"
 * entry, laid out in a 7-column grid whose cells are square and a seventh of the page width.
 * setTags replaces the list, and because getItemPosition answers POSITION_NONE, the pager then
 * rebuilds every page. instantiateItem builds a new GridView per page over its own copy of that
 * page's slice. A title found in EmojiUtil's face map shows its drawable; any other entry shows as
 * text.
 */
package com.dratenia.hljemojilibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dratenia.hljemojilibrary.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of faces, 7 by 3, the last cell of each page being "delete". A tap gives the cell's
 * text (a face title or "delete") to the listener through the grid's adapter.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    /**
     * position is the index within the tapped page's grid, not within the full tag list, so a
     * listener reads the title from parent's item at that position.
     */
    public interface OnFaceItemClickListener {
        void onFaceItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }

    private static final int COLUMNS = 7;
    /**
     * 7 × 3 − 1 = 20 faces per page, which leaves the 21st cell for "delete".
     */
    private static final int PAGE_SIZE = COLUMNS * 3 - 1;

    private final Context context;
    private final int itemSize;
    private final OnFaceItemClickListener listener;
    private final List<String> tags = new ArrayList<>();

    /**
     * pageWidth: the width of a page; a cell is a seventh of it.
     */
    public EmojiPagerAdapter(Context context, int pageWidth, OnFaceItemClickListener listener) {
        this.context = context;
        // Integer division drops the remainder: a 1080 px page gives 154 px cells and 2 px unused.
        this.itemSize = pageWidth / COLUMNS;
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the pages; null
     * simply clears them.
     */
    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Ceiling division: 20 tags → (20 + 19) / 20 = 1 page, 21 → 2, 0 → 0 pages, so no delete
        // cell is shown either.
        return (tags.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create pages already built, so
        // new tags show up on them.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Page 1 of 45 tags takes indices 20 up to 40. It is copied because subList is a view of
        // tags, and appending "delete" to it would insert into tags itself.
        final List<String> pageTags = new ArrayList<>(tags.subList(position * PAGE_SIZE,
                Math.min(tags.size(), (position + 1) * PAGE_SIZE)));
        // On a short last page, delete follows the last face rather than sitting in the 21st cell.
        pageTags.add("delete");
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pageTags.size();
            }

            @Override
            public Object getItem(int i) {
                return pageTags.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                String tag = pageTags.get(i);
                Integer rid = EmojiUtil.getFaceMap(context)
                        .get(tag);
                // convertView is not reused; every call makes a new cell view.
                View view;
                if (rid != null) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(rid);
                    view = imageView;
                } else {
                    TextView textView = new TextView(context);
                    textView.setText("delete".equals(tag) ? "⌫" : tag);
                    view = textView;
                }
                view.setLayoutParams(new AdapterView.LayoutParams(itemSize, itemSize));
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, i, id) -> {
            if (listener != null) {
                listener.onFaceItemClickListener(parent, view, i, id);
            }
        });
        // The same GridView is added and returned, because isViewFromObject matches page and key
        // by identity.
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
