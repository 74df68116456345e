/*
 * Lists themes in a RecyclerView between an optional header view at position 0 and an optional
 * footer view at the last position. View type 2 is the header, 1 the footer and 0 a theme row.
 * getItem and getPosition subtract the header row to turn an adapter position into a theme index.
 * The member-privilege and isMv flags are handed to each theme holder as it is bound.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardlibrary.adapter.viewholders.CardThemeViewHolder;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class CardThemeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<Theme> themes;
    private View footerView;
    private View headerView;
    private boolean isMv;

    public int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    public void setMv(boolean mv) {
        isMv = mv;
    }

    public CardThemeAdapter(Context context) {
        this.context = context;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    public void addThemes(List<Theme> themes) {
        if (!CommonUtil.isCollectionEmpty(themes)) {
            // Taken before addAll so it points at the slot just before the footer; with a header,
            // 4 themes and a footer, new themes start at position 5.
            int pos = getItemCount() - getFooterViewCount();
            this.themes.addAll(themes);
            notifyItemRangeInserted(pos, themes.size());
        }
    }

    private boolean hasMemberPrivilege;

    public void setHasMemberPrivilege(boolean hasMemberPrivilege) {
        this.hasMemberPrivilege = hasMemberPrivilege;
    }

    public int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(themes) + getFooterViewCount() + getHeaderViewCount();
    }

    public Theme getItem(int position) {
        // With a header present, adapter position 1 maps to theme index 0.
        return themes.get(position - getHeaderViewCount());
    }

    public int getPosition(int position) {
        return position - getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so with a header and a footer but no themes, position 0 is
        // the header and position 1 the footer.
        if (getHeaderViewCount() > 0 && position == 0) {
            return 2;
        } else if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CardThemeViewHolder(parent);
            case 1:
                return new ExtraBaseViewHolder(footerView);
            case 2:
                return new ExtraBaseViewHolder(headerView);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The flags are set before setView so the holder renders with the current values; a flag
        // changed later reaches only rows bound after the change.
        if (getItemViewType(position) == 0 && holder instanceof CardThemeViewHolder) {
            ((CardThemeViewHolder) holder).setHasMemberPrivilege(hasMemberPrivilege);
            ((CardThemeViewHolder) holder).setMv(isMv);
            ((CardThemeViewHolder) holder).setView(getItem(position), getPosition(position));
        }
    }
}
