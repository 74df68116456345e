/*
 * Shows a list of Work cases in a RecyclerView, with an optional single header view before them
 * and an optional single footer view after them. Each position is turned into a numeric view type.
 * The header and footer come first, then a layout is picked from the case's media items and
 * property id. onCreateViewHolder builds the matching holder, and onBindViewHolder fills only the
 * case types, passing on the listener, source, category flag and top padding held in the adapter.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.WorkMediaItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.BaseThemeCaseViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.BigImageCaseViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.NewSingleImageCaseViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.NewTripleImageCaseViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ThreeImageCaseViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.TwoImageCaseViewHolder;

import java.util.List;

public class CommonCaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private String cpmSource;
    private Context context;
    private List<Work> cases;
    private LayoutInflater inflater;
    private BaseThemeCaseViewHolder.OnCollectCaseListener onCollectCaseListener;
    /**
     * Only applied when greater than zero, so the default 0 leaves each holder's own padding.
     */
    private int paddingTop;
    private View headerView;
    private View footerView;
    private boolean showCategory; // 是否显示美图类目

    public CommonCaseRecyclerAdapter(Context context, List<Work> cases) {
        this.context = context;
        this.cases = cases;
        this.inflater = LayoutInflater.from(context);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Either 0 or 1, so positions shift by at most one.
     */
    public int getHeaderViewCount(){
        return headerView == null ? 0 : 1;
    }

    private int getFooterViewCount(){
        return footerView == null ? 0 : 1;
    }

    // View types: 1 big image, 2 two images, 3 three images, 5 footer, 6 header,
    // 7 no image, 8 new single image, 9 new triple image
    @Override
    public int getItemViewType(int position) {
        // The header check runs before the footer check. With both views set and no cases,
        // position 0 is the header and position 1 the footer.
        if (getHeaderViewCount() > 0 && position == 0) {
            return 6;
        }
        // The footer always takes the last position, after every case.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 5;
        }

        Work work = getItem(position);
        return getItemImageStyle(work);
    }

    /**
     * Turns a case into one of the types 1, 2, 3, 7, 8 or 9. With no media items the result is 7
     * whatever the property id.
     */
    private int getItemImageStyle(Work work) {
        if (work == null || CommonUtil.isCollectionEmpty(work.getMediaItems())) {
            return 7;
        }
        // New-design cases skip the vertical-media rule. One media item gives 8, and two or more
        // give 9.
        if (isWorkNewDesign(work)) {
            if (CommonUtil.getCollectionSize(work.getMediaItems()) < 2) {
                return 8;
            } else {
                return 9;
            }
        }
        // Looks at no more than the first three media items. For example, 5 items give cover 3.
        int cover = Math.min(3, work.getMediaItems()
                .size());
        List<WorkMediaItem> verticalMediaItems = work.getVerticalMediaItems(cover);
        // For example, with 4 media items and a returned list of one entry the result is 3. With
        // two or more entries it is 2. Otherwise it is 1: two media items and one entry still give
        // 1, because that branch needs more than two media items.
        if (verticalMediaItems.size() == 1 && work.getMediaItems()
                .size() > 2) {
            return 3;
        } else {
            if (verticalMediaItems.size() >= 2) {
                return 2;
            }
            return 1;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // The header and footer holders wrap the stored view objects themselves rather than
        // inflating new ones. Type 7 inflates a placeholder layout.
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 7:
                viewHolder = new ExtraBaseViewHolder(inflater.inflate(R.layout.empty_place_holder___cm,
                        parent,
                        false));
                break;
            case 6:
                viewHolder = new ExtraBaseViewHolder(headerView);
                break;
            case 5:
                viewHolder = new ExtraBaseViewHolder(footerView);
                break;
            case 2:
                viewHolder = new TwoImageCaseViewHolder(parent);
                break;
            case 1:
                viewHolder = new BigImageCaseViewHolder(parent);
                break;
            case 3:
                viewHolder = new ThreeImageCaseViewHolder(parent);
                break;
            case 8:
                viewHolder =  new NewSingleImageCaseViewHolder(parent, cpmSource);
                break;
            case 9:
                viewHolder =  new NewTripleImageCaseViewHolder(parent, cpmSource);
                break;
            // getItemViewType never returns any other value, so this branch only handles types
            // that do not come from it.
            default:
                viewHolder = new EmptyPlaceViewHolder(parent);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(
            final BaseViewHolder holder,
            final int position) {

        int type = getItemViewType(position);

        // Types 5, 6 and 7 are left unbound, so the header, footer and placeholder keep whatever
        // content they already have.
        switch (type) {
            case 2:
            case 1:
            case 3:
                // The cast assumes the holders created for types 1 to 3 are
                // BaseThemeCaseViewHolder instances.
                BaseThemeCaseViewHolder viewHolder = (BaseThemeCaseViewHolder) holder;
                viewHolder.setOnCollectCaseListener(onCollectCaseListener);
                viewHolder.setCpmSource(cpmSource);
                viewHolder.setShowCaseCategory(showCategory);
                viewHolder.setView(context, getItem(position), position, type);

                if (paddingTop > 0) {
                    viewHolder.setContentPaddingTop(paddingTop);
                }
                break;
            case 8:
                ((NewSingleImageCaseViewHolder)holder).setView(getItem(position));
                break;
            case 9:
                ((NewTripleImageCaseViewHolder)holder).setView(getItem(position));
                break;
        }
    }

    /**
     * Removes the header offset. For example, with a header set, position 1 maps to cases index 0.
     */
    private Work getItem(int position) {
        int adapterPosition = position - getHeaderViewCount();
        return cases.get(adapterPosition);
    }

    @Override
    public int getItemCount() {
        // A null case list counts as zero rows, leaving only the header and footer.
        return getFooterViewCount() + getHeaderViewCount() + (cases == null ? 0 : cases.size());
    }

    /**
     * Property ids 2, 6, 12 and 14 select the new-design layouts, types 8 and 9.
     */
    private boolean isWorkNewDesign(Work work){
        long propertyId = work.getPropertyId();
        return propertyId == 6 || propertyId == 12 || propertyId == 14 || propertyId == 2;
    }
}
