/*
 * Shows two lists of card templates in one RecyclerView: the main templates first, then a header
 * row, then the other templates, then an optional footer row. Every position mapping is worked out
 * from the list sizes on each call. That keeps getItemCount, getItemViewType and onBindViewHolder
 * in agreement, as long as the lists change only through the setters and addOtherTemplates. Both
 * kinds of template row use the same holder class and get the click listener when created.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.adapter.viewholders.CardTemplateViewHolder;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class CardTemplateAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type codes; main and other templates share a holder class but keep separate types so
     * onBindViewHolder knows which list and offset to read.
     */
    private static final int ITEM_TYPE_TEMPLATE = 0;
    private static final int ITEM_TYPE_OTHER_TEMPLATE_HEADER = 1;
    private static final int ITEM_TYPE_OTHER_TEMPLATE = 2;
    private static final int ITEM_TYPE_FOOTER = 3;

    private Context context;
    private List<Template> templates;
    private List<Template> otherTemplates;
    private View footerView;
    private OnItemClickListener onItemClickListener;

    public int getTemplatesCount() {
        return CommonUtil.getCollectionSize(templates);
    }

    /**
     * Only replaces the reference without any notify call, so the rows update once a later notify
     * runs, such as the one in setOtherTemplates.
     */
    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    public int getOtherTemplatesCount() {
        return CommonUtil.getCollectionSize(otherTemplates);
    }

    /**
     * The header row exists only while there is at least one other template, so it never sits
     * above an empty section.
     */
    public int getOtherTemplateHeaderViewCount() {
        return getOtherTemplatesCount() > 0 ? 1 : 0;
    }

    public void setOtherTemplates(List<Template> otherTemplates) {
        this.otherTemplates = otherTemplates;
        notifyDataSetChanged();
    }

    public void addOtherTemplates(List<Template> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            // The insert point is just before the footer and is taken before addAll, so it
            // reflects the old size; with 3 templates, the header, 2 others and a footer, pos is
            // 6.
            int pos = getItemCount() - getFooterViewCount();
            boolean wasEmpty = getOtherTemplatesCount() == 0;
            otherTemplates.addAll(list);
            // Going from no other templates to some also adds the header row and may bring back
            // the footer, which a single range insert would misreport, so the whole list is
            // refreshed instead.
            if (wasEmpty) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(pos, list.size());
            }
        }
    }

    public boolean isEmpty() {
        return getTemplatesCount() == 0 && getOtherTemplatesCount() == 0;
    }

    public int getFooterViewCount() {
        // A footer that has been set stays hidden while both lists are empty, so an empty adapter
        // shows no rows.
        return footerView == null || isEmpty() ? 0 : 1;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CardTemplateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return getTemplatesCount() + getOtherTemplateHeaderViewCount() + getOtherTemplatesCount() +
                getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in row order: main templates, the header right after them, the footer at the
        // last position, and the rest as other templates; with 3 templates, 2 others and a footer,
        // positions 0–2 are templates, 3 the header, 4–5 others and 6 the footer.
        if (position < getTemplatesCount()) {
            return ITEM_TYPE_TEMPLATE;
        } else if (getOtherTemplateHeaderViewCount() > 0 && position == getTemplatesCount()) {
            return ITEM_TYPE_OTHER_TEMPLATE_HEADER;
        } else if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_OTHER_TEMPLATE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_OTHER_TEMPLATE_HEADER:
                return new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_template_header___card, parent, false));
            case ITEM_TYPE_TEMPLATE:
            case ITEM_TYPE_OTHER_TEMPLATE:
                CardTemplateViewHolder vh = new CardTemplateViewHolder(parent);
                vh.setOnItemClickListener(onItemClickListener);
                return vh;
            case ITEM_TYPE_FOOTER:
                return new ExtraBaseViewHolder(footerView);
        }
        // Reached only for a view type that getItemViewType does not produce.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_TEMPLATE:
                holder.setView(templates.get(position), position);
                break;
            case ITEM_TYPE_OTHER_TEMPLATE_HEADER:
                View whiteLine = holder.itemView.findViewById(R.id.white_line);
                View grayLine = holder.itemView.findViewById(R.id.gray_line);
                // Both branches set visibility because recycled header holders keep the state from
                // their last bind; the divider lines show only when main templates sit above.
                if (getTemplatesCount() == 0) {
                    whiteLine.setVisibility(View.GONE);
                    grayLine.setVisibility(View.GONE);
                } else {
                    whiteLine.setVisibility(View.VISIBLE);
                    grayLine.setVisibility(View.VISIBLE);
                }
                break;
            case ITEM_TYPE_OTHER_TEMPLATE:
                // Removes the main templates and the header row from the position; in the example
                // above, position 5 maps to other-template index 1.
                int pos = position - getOtherTemplateHeaderViewCount() - getTemplatesCount();
                holder.setView(otherTemplates.get(pos), pos);
                break;
        }
    }
}
