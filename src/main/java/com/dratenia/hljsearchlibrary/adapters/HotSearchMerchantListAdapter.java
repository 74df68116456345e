/*
 * Shows a horizontal strip of merchant cards for hot-search results and opens a customer chat with
 * the tapped merchant. The adapter holds a list that the caller replaces, plus the search keyword
 * fixed at construction. Every row uses the same nested holder, which gets its item through the
 * base class's setView. The holder sizes each card from the screen width, fills the name,
 * property, answer count and a cropped logo, and supplies tracking extras. Clicks are reported to
 * the view tracker before navigation, which needs a passed login check.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchWordMerchant;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchMerchantListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * May stay null until setMerchantList is called; the item count comes from
     * CommonUtil.getCollectionSize instead of size().
     */
    private List<SearchWordMerchant> merchantList;
    private Context mContext;
    /**
     * Fixed per adapter and sent with every row's tracking data through childDataExtra.
     */
    private String keyword;

    public HotSearchMerchantListAdapter(Context context, String keyword) {
        this.mContext = context;
        this.keyword = keyword;
    }

    /**
     * Only swaps the reference and makes no notify call, so rows change once the caller notifies
     * or the list is rebound.
     */
    public void setMerchantList(List<SearchWordMerchant> merchantList) {
        this.merchantList = merchantList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchMerchantViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The flat adapter position is passed both as group position and as position, because the
        // list has no groups.
        holder.setView(mContext, merchantList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(merchantList);
    }

    //最热搜索
    class SearchMerchantViewHolder extends BaseTrackerViewHolder<SearchWordMerchant> {

        @BindView(R2.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R2.id.img_tag)
        ImageView imgTag;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_property_count)
        TextView tvPropertyCount;
        @BindView(R2.id.tv_property)
        TextView tvProperty;
        @BindView(R2.id.card_view)
        RelativeLayout cardView;

        private Context mContext;
        private int itemWidth;
        private int itemHeight;
        private int imageWidth;

        public SearchMerchantViewHolder(@NonNull ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hot_search_merchant_chat_list_item___search, parent, false));
        }

        public SearchMerchantViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
            // Fits about 2.6 cards across the screen after 24dp of side space. For example, on a
            // 1080px-wide screen at density 3: (1080 - 72) / 2.6 = 387.7, rounded to 388px.
            itemWidth = Math.round((CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px
                    (mContext, 24)) / 2.6f);
            itemHeight = Math.round(itemWidth * 148 / 130) + CommonUtil.dp2px(mContext, 20);
            // Square size in pixels, used to request a logo image cropped to 32dp by 32dp.
            imageWidth = CommonUtil.dp2px(mContext, 32);
            // Replaces the card width from the layout with the computed one; requestLayout makes
            // the change take effect.
            cardView.getLayoutParams().width = itemWidth;
            cardView.requestLayout();


            // The click is recorded first. getItem() gives the item bound most recently, so the
            // chat opens for the merchant now shown in the row.
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                goMerchantChat(getItem());
            });
        }

        /**
         * Adds cpm_source to the tracking data, and childDataExtra adds the adapter's keyword;
         * both maps are rebuilt on each call.
         */
        @Override
        public Map<String, Object> otherDataExtra(
                Context context,
                SearchWordMerchant data,
                int groupPosition,
                int position) {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("cpm_source", cpmSource());
            return dataMap;
        }

        @Override
        public Map<String, Object> childDataExtra(
                Context context,
                SearchWordMerchant data,
                int groupPosition,
                int position) {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("keyword",keyword);
            return dataMap;
        }

        @Override
        public View trackerView() {
            return itemView;
        }

        @Override
        public String tagName() {
            return "merchant_item";
        }

        /**
         * Does nothing for a null item, or when AuthUtil.loginBindCheck returns false.
         */
        private void goMerchantChat(SearchWordMerchant searchWordMerchant) {
            if (searchWordMerchant == null) {
                return;
            }
            if (AuthUtil.loginBindCheck(mContext)) {
                WSTrack wsTrack = WSTrack.getWSTrack(searchWordMerchant);
                // The chat screen gets the merchant's user id and a WSTrack built from the same
                // item.
                ARouter.getInstance()
                        .build("/app/ws_customer_chat_activity")
                        .withLong("id", searchWordMerchant.getUserId())
                        .withParcelable("ws_track", wsTrack)
                        .navigation(mContext);
            }
        }

        @Override
        protected void setViewData(
                Context context,
                SearchWordMerchant data,
                int groupPosition,
                int position) {
            // A null item returns before any view is touched, so the views keep their earlier
            // contents.
            if (data == null) {
                return;
            }
            tvName.setText(data.getName());
            // A null or empty property name is passed as "", so the format string never shows the
            // word "null".
            tvProperty.setText(context.getString(
                    R.string.label_good_answer_property,
                    TextUtils.isEmpty(data.getPropertyName()) ? "" : data.getPropertyName()));
            tvPropertyCount.setText(context.getResources()
                    .getString(R.string.label_good_answer_count, data.getHotAnswerCount()));

            // Requests the logo at imageWidth by imageWidth through the crop path.
            String path = ImagePath.buildPath(data.getLogoPath())
                    .width(imageWidth)
                    .height(imageWidth)
                    .cropPath();
            // One avatar icon serves both while loading and when loading fails, so the avatar slot
            // is never blank.
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary)
                            .error(R.mipmap.icon_avatar_primary))
                    .into(ivAvatar);
        }

        public String cpmSource() {
            return "search_hot_landing";
        }


    }

}
