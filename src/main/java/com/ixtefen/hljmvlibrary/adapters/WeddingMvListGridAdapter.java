/*
 * Shows a grid of MV templates in a RecyclerView, with one optional footer view placed after the
 * last template. setLiveBeans replaces the list and redraws everything, while addLiveBeans appends
 * and announces only the new range. Every position before the footer is bound through
 * ItemViewHolder, which fills the row, sizes its card and forwards taps to OnItemClickListener
 * with the row position. The cover width and height are adapter fields, written by every
 * ItemViewHolder constructor and read when covers load, so all rows share one size.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;
import com.ixtefen.hljmvlibrary.viewholder.TrackerMvListVideoHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingMvListGridAdapter extends RecyclerView.Adapter<BaseViewHolder<MvTemplateListBean>> {

    private Context context;
    private List<MvTemplateListBean> liveBeans;
    private View footerView;
    private int imageWidth; // 封面的宽高
    private int imageHeight;
    private OnItemClickListener onItemClickListener;
    private String title;

    public WeddingMvListGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied, so later addLiveBeans calls append to the
     * caller's list; it must be mutable for that.
     */
    public void setLiveBeans(List<MvTemplateListBean> liveBeans) {
        this.liveBeans = liveBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MvTemplateListBean> getLiveBeans() {
        return liveBeans;
    }

    public void addLiveBeans(List<MvTemplateListBean> liveBeans) {
        // Null or empty input returns before the list is touched, so nothing is announced.
        if (CommonUtil.isCollectionEmpty(liveBeans)) {
            return;
        }
        // New items go in before the footer. With 10 items and a footer, getItemCount is 11, so
        // addPosition is 10 and the footer moves down by the inserted count.
        int addPosition = getItemCount() - getFootCount();
        // setLiveBeans must have supplied a non-null list before the first append.
        this.liveBeans.addAll(liveBeans);
        notifyItemRangeInserted(addPosition, liveBeans.size());
    }

    /**
     * Setting the footer does not notify the RecyclerView, so it takes effect only on the next
     * data change or rebind.
     */
    public void setFooterView(View view) {
        this.footerView = view;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(liveBeans) + getFootCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type 2 is returned only for the last position when a footer exists. Without a
        // footer, position never equals getItemCount, so every row is type 1.
        return position == getItemCount() - getFootCount() ? 2 : 1;
    }

    @Override
    public BaseViewHolder<MvTemplateListBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                // The same footerView instance is wrapped as given; it is not inflated here.
                return new ExtraBaseViewHolder(footerView);
            default:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wedding_mv_grid_item, null));
        }
    }

    private int getFootCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MvTemplateListBean> holder, int position) {
        // Footer holders are skipped, so position is always a valid index into liveBeans here.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.setView(context, liveBeans.get(position), position, getItemViewType(position));
        }
    }

    /**
     * Receives the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    class ItemViewHolder extends TrackerMvListVideoHolder {

        @BindView(R.id.iv_bg)
        ImageView mBackGroundIv;
        @BindView(R.id.card_layout)
        CardView mCardView;
        @BindView(R.id.tv_time_length)
        TextView mTvTimeLength;
        @BindView(R.id.bottom_shadow_view)
        View mBottomShadowView;
        @BindView(R.id.is_new_iv)
        TextView isNewIv;
        @BindView(R.id.count_tv)
        TextView mCountTv;
        @BindView(R.id.name_tv)
        TextView mNameTv;

        private View mItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);

            // 单个视频宽
            imageWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(), 42)) / 2;
            // Integer math truncates at each step. If the device width is 1080 and the 42 margin
            // converts to 126, the width is (1080-126)/2 = 477 and the height is 477*94/167 = 268.
            imageHeight = imageWidth * 94 / 167;

            // 为卡片设置比例16:9
            ViewGroup.LayoutParams params = mCardView.getLayoutParams();
            params.height = imageHeight;
            params.width = imageWidth;
            mCardView.setLayoutParams(params);
        }

        @Override
        public View trackerView() {
            return mItemView;
        }

        @Override
        public Map<String, Object> otherDataExtra(
                Context context,
                MvTemplateListBean mvTemplateListBean,
                int position,
                int viewType) {
            // Every row reports the same cpm_source value, whatever the item, position or view
            // type.
            Map<String, Object> data = new HashMap<>();
            data.put("cpm_source", "weddingmv_feeds");
            return data;
        }

        @Override
        protected void setViewData(
                Context mContext,
                MvTemplateListBean item,
                int position,
                int viewType) {
            if (item == null) {
                return;
            }

            // A new listener replaces the old one on each bind, so it reports this bind's
            // position. The view click is sent to HljViewTracker before the adapter listener runs.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if(onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            // Both branches set visibility, so a recycled row never keeps an earlier item's tag.
            if(!CommonUtil.isEmpty(item.getTag())) {
                isNewIv.setVisibility(View.VISIBLE);
                isNewIv.setText(item.getTag());
            }else {
                isNewIv.setVisibility(View.GONE);
            }

            // Counts of zero or less hide the view. The empty-string concatenation turns the
            // number into text, so 1520 shows as "1520".
            if(item.getPopularityCount() > 0) {
                mCountTv.setVisibility(View.VISIBLE);
                mCountTv.setText("" + item.getPopularityCount());
            }else {
                mCountTv.setVisibility(View.GONE);
            }

            // An empty name clears the text, so a recycled row shows no earlier title.
            if(!CommonUtil.isEmpty(item.getName())) {
                mNameTv.setText(item.getName());
            }else {
                mNameTv.setText("");
            }

            // The cover is requested as a crop at the shared imageWidth by imageHeight, matching
            // the card size set in the constructor.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getImages())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(mBackGroundIv);

            // The duration text is set on every bind without a check, so a recycled row always
            // shows this item's value.
            mTvTimeLength.setText(item.getTimes());

        }
        @Override
        public String tagName() {
            return "weddingmv_feeds_list_B";
        }
    }

}
