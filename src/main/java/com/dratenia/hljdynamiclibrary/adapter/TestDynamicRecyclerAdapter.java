/*
 * Feeds a RecyclerView from a list of DynamicFeed items whose layouts are described by a JSON
 * style map rather than fixed XML. getItemViewType maps each feed's type to a view type, and
 * onCreateViewHolder turns that type back into a style key. It then builds either a Yoga-layout
 * holder, when the style entry is a string, or a holder from a JSON object description, and falls
 * back to an empty placeholder. Holders report edits back through refresh, refresh-other and
 * delete callbacks that change dynamicFeeds and notify the adapter. An optional footer view takes
 * the last position.
 */
package com.dratenia.hljdynamiclibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.DynamicMainBusinessViewHolder;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.FlexDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.OnDeleteItemListener;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.OnRefreshItemListener;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.OnRefreshOtherItemListener;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicStyleUtil;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaAction;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaActionCache;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestDynamicRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements LifecycleObserver {
    private List<DynamicFeed> dynamicFeeds;
    /**
     * Position of the item most recently reported through refreshOtherItem, so the previously
     * active item can be redrawn; it starts at 0, and -1 means no item is active.
     */
    private int lastPosition;
    /**
     * Style map keyed by style key; a String value selects the Yoga path, and a JSONObject value
     * selects the DynamicView path.
     */
    private JSONObject dynamicStyle;
    private Lifecycle lifecycle;
    private View footerView;

    protected Context mContext;

    public TestDynamicRecyclerAdapter(
            Context context,
            List<DynamicFeed> dynamicFeeds,
            JSONObject dynamicStyle,
            Lifecycle lifecycle) {
        this.mContext = context;
        this.dynamicFeeds = dynamicFeeds;
        this.dynamicStyle = dynamicStyle;
        this.lifecycle = lifecycle;
    }

    /**
     * Set this before the list is laid out, because getFooterCount and getItemViewType read the
     * field on every call.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        BaseViewHolder holder = null;
        // -1 is the footer and -2 is the placeholder for null or hidden feeds; every other value
        // is passed on to the style lookup below.
        switch (viewType) {
            case -1:
                holder = new ExtraBaseViewHolder(footerView);
                break;
            case -2:
                holder = new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_place_holder___cm, parent, false));
                break;
        }
        // An empty key means the view type has no dynamic style, and the code skips to the
        // placeholder or full-span handling at the end.
        String styleKey = DynamicStyleUtil.getDynamicStyleKey(viewType);
        if (!TextUtils.isEmpty(styleKey)) {
            boolean isYogaStyle = false;
            // JSONObject.get throws when the key is missing, and a null dynamicStyle throws too;
            // both are swallowed, so in either case the Yoga path is not taken.
            try {
                isYogaStyle = dynamicStyle.get(styleKey) instanceof String;
            } catch (Exception e) {
            }
            // "home_main_business" gets its own holder, but a string style for the same key still
            // replaces it in the Yoga branch below.
            switch (styleKey) {
                case "home_main_business":
                    holder = new DynamicMainBusinessViewHolder(parent);
                    break;
            }
            if (isYogaStyle) {//是YogaStyle
                // The view and its actions are built fresh for each holder, since each holder
                // needs its own view instance.
                YogaActionCache yogaViewCache = createViewByYogaStyle(styleKey);
                FlexDynamicViewHolder flexDynamicViewHolder = new FlexDynamicViewHolder(yogaViewCache.getView(), yogaViewCache
                        .getFlexViewActions(),
                        yogaViewCache.getFunctionFile());
                holder = flexDynamicViewHolder;
                // Replaces the feed at the reported position and redraws that row; an out-of-range
                // position is ignored, so a stale index cannot throw.
                flexDynamicViewHolder.setOnRefreshItemListener(new OnRefreshItemListener() {
                    @Override
                    public void refreshItem(
                            int position,
                            DynamicFeed dynamicFeed) {
                        if (position >= 0 && position < CommonUtil.getCollectionSize(dynamicFeeds)) {
                            dynamicFeeds.set(position, dynamicFeed);
                            notifyItemChanged(position);
                        }
                    }
                });
                // Redraws the previously active row before recording the new one: with
                // lastPosition 1, a report for position 3 redraws row 1 and sets lastPosition to
                // 3, while a second report for 3 redraws nothing.
                flexDynamicViewHolder.setOnRefreshOtherItemListener(new OnRefreshOtherItemListener() {
                    @Override
                    public void refreshOtherItem(
                            int position,
                            DynamicFeed dynamic) {
                        if (position != lastPosition && lastPosition >= 0 && lastPosition < getItemCount()) {
                            notifyItemChanged(lastPosition);
                        }
                        lastPosition = position;
                    }
                });
                // Deletes by object identity rather than index, then animates removal at the
                // holder's reported position; resetting lastPosition to -1 stops the next
                // refreshOtherItem from redrawing a row that has shifted.
                flexDynamicViewHolder.setOnDeleteItemListener(new OnDeleteItemListener() {
                    @Override
                    public void onDeleteItem(
                            int position,
                            DynamicFeed dynamic) {
                        lastPosition = -1;
                        dynamicFeeds.remove(dynamic);
                        notifyItemRemoved(position);
                    }
                });
                // Keys starting with "grid" keep the default params and take one column of the
                // staggered grid; all other styles get full-span params and stretch across every
                // column.
                if (!styleKey.startsWith("grid")) {
                    if (holder == null) {
                        holder = new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.empty_place_holder___cm, parent, false));
                    } else {
                        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager
                                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setFullSpan(true);
                        holder.itemView.setLayoutParams(params);
                    }
                    return holder;
                }
                return holder;
            }

            // Reached only when the style entry is not a string, or the Yoga branch was skipped;
            // optJSONObject gives null for a missing or non-object value.
            JSONObject jsonObject = null;
            try {
                jsonObject = dynamicStyle.optJSONObject(styleKey);
            } catch (Exception e) {
            }
            if (jsonObject != null) {
                List<DynamicAction> dynamicActions = new ArrayList<>();
                HashMap<String, Integer> relateFlag = new HashMap<>();
                // DynamicView.createView fills relateFlag and dynamicActions while it builds the
                // view, and the holder receives both so it can run those actions on bind.
                View targetView = DynamicView.createView(mContext, jsonObject, parent, relateFlag, dynamicActions);
                if (targetView != null) {
                    BaseDynamicViewHolder dynamicViewHolder = new BaseDynamicViewHolder(targetView, dynamicActions, relateFlag);
                    holder = dynamicViewHolder;
                    // Registering the holder with the lifecycle lets it react to the host's
                    // lifecycle events; a null lifecycle skips this step.
                    if (lifecycle != null) {
                        lifecycle.addObserver(dynamicViewHolder);
                    }
                    dynamicViewHolder.setOnRefreshItemListener(new OnRefreshItemListener() {
                        @Override
                        public void refreshItem(
                                int position,
                                DynamicFeed dynamicFeed) {
                            if (position >= 0 && position < CommonUtil.getCollectionSize(dynamicFeeds)) {
                                dynamicFeeds.set(position, dynamicFeed);
                                notifyItemChanged(position);
                            }
                        }
                    });
                    dynamicViewHolder.setOnRefreshOtherItemListener(new OnRefreshOtherItemListener() {
                        @Override
                        public void refreshOtherItem(
                                int position,
                                DynamicFeed dynamic) {
                            if (position != lastPosition && lastPosition >= 0 && lastPosition < getItemCount()) {
                                notifyItemChanged(lastPosition);
                            }
                            lastPosition = position;
                        }
                    });
                    dynamicViewHolder.setOnDeleteItemListener(new OnDeleteItemListener() {
                        @Override
                        public void onDeleteItem(
                                int position,
                                DynamicFeed dynamic) {
                            lastPosition = -1;
                            dynamicFeeds.remove(dynamic);
                            notifyItemRemoved(position);
                        }
                    });
                    if (!styleKey.startsWith("grid")) {
                        if (holder == null) {
                            holder = new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.empty_place_holder___cm, parent, false));
                        } else {
                            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager
                                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setFullSpan(true);
                            holder.itemView.setLayoutParams(params);
                        }
                        return holder;
                    }
                    return holder;
                }
            }
        }
        // Fallback when nothing above produced a holder, such as an unknown style key or a view
        // that could not be built; the placeholder keeps its inflated layout params.
        if (holder == null) {
            holder = new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_place_holder___cm, parent, false));
            return holder;
        }
        // The footer, the -2 placeholder and the main-business holder all end up here and span the
        // full width of a staggered grid.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(
            BaseViewHolder holder,
            int position) {
        // Extra holders (footer and placeholder) show no feed; for every other holder getItem is
        // non-null, because getItemViewType sends null or hidden feeds to -2.
        if (!(holder instanceof ExtraBaseViewHolder)) {

            DynamicFeed dynamicFeed = getItem(position);
            holder.setView(dynamicFeed, dynamicFeed.getGroupPosition());
        }

        // Rebinding swaps in a listener that adds getExtraCount to the notified position, so
        // subclasses with leading rows redraw the right row; the creation-time listener notifies
        // the raw position.
        if (holder instanceof BaseDynamicViewHolder) {
            ((BaseDynamicViewHolder) holder).setOnRefreshItemListener(new OnRefreshItemListener() {
                @Override
                public void refreshItem(
                        int position,
                        DynamicFeed dynamicFeed) {
                    if (position >= 0 && position < CommonUtil.getCollectionSize(dynamicFeeds)) {
                        dynamicFeeds.set(position, dynamicFeed);
                        notifyItemChanged(position + getExtraCount());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Feed count plus at most one footer: 5 feeds with a footer give 6.
        return CommonUtil.getCollectionSize(dynamicFeeds) + getFooterCount();
    }

    /**
     * Number of rows before the first feed; subclasses override it to shift feed positions, and
     * this class has none.
     */
    protected int getExtraCount() {
        return 0;
    }

    protected int getFooterCount(){
        return footerView!=null?1:0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 feeds and a footer, position 5 is the last row and becomes the footer type -1
        // before any feed lookup.
        if(getFooterCount()>0 && position == getItemCount()-1){
            return -1;
        }
        DynamicFeed dynamicFeed = getItem(position);
        // Hidden or missing feeds still take a row but render as the empty placeholder, so
        // positions stay aligned with dynamicFeeds.
        if (dynamicFeed != null && !dynamicFeed.isHide()) {
            return DynamicStyleUtil.getDynamicStyleType(dynamicFeed.getType());
        } else {
            return -2;
        }
    }

    public DynamicFeed getItem(int position) {
        // Converts an adapter position to a list index; positions outside the list, such as the
        // footer, yield null instead of throwing.
        position = position - getExtraCount();
        if (position >= 0 && position < CommonUtil.getCollectionSize(dynamicFeeds)) {
            return dynamicFeeds.get(position);
        } else {
            return null;
        }
    }


    /**
     * Builds a Yoga view from the XML string stored under key and collects the actions YogaHelper
     * gathered while inflating it. These are packed with the map's top-level "index" string so the
     * holder gets the view, actions and function file together.
     */
    private YogaActionCache createViewByYogaStyle(String key) {
        String style = null;
        String index = null;
        // optString returns an empty string for a missing key; only a null dynamicStyle throws,
        // and then style and index stay null when they reach YogaHelper.
        try {
            style = dynamicStyle.optString(key);
            index = dynamicStyle.optString("index");
        } catch (Exception e) {
        }
        YogaHelper helper = new YogaHelper(mContext);
        View targetView = helper.getViewFromXml(style, key);
        List<YogaAction> yogaActions = helper.getViewActions();
        return new YogaActionCache(yogaActions, index, targetView);
    }

    /**
     * Only forwards to the base class; nothing is detached here, so listeners and lifecycle
     * registration stay with the holder when it is reused.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }

}
