/*
 * Shows a popup of fixed width and wrapped height listing the shop theme styles allowed for the
 * session user, and reports the one tapped. The constructor builds the view, filters the enum
 * values by the user's role and fills the adapter. setSelectTheme marks the current row by theme
 * value, and a row tap notifies the listener and dismisses the popup. The adapter and holder are
 * inner classes, so they read selectTheme and the listener directly from the enclosing window.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopThemePopWindow extends PopupWindow {

    private Context context;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private OnPopItemClickListener popItemClickListener;
    private ShopThemeAdapter adapter;
    private int selectTheme;

    public ShopThemePopWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popwindow_select_shop_theme___mh, null);
        setContentView(view);
        // Binding must follow inflation and come before any use of recyclerView, which is null
        // until then.
        ButterKnife.bind(this, view);
        setWidth(CommonUtil.dp2px(context, 140));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The style list is computed only once, here, so later role changes are not reflected.
        adapter = new ShopThemeAdapter(getShopThemeStyles(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the window dismiss it. The drawable is transparent, so only the layout's own look shows.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color
                .transparent)));
        setOutsideTouchable(true);
        setFocusable(true);

    }

    private List<ShopThemeStyle> getShopThemeStyles(Context context) {
        User                 user = UserSession.getInstance()
                .getUser(context);
        List<ShopThemeStyle> styles;

        // With no user in the session this returns null, and the adapter receives a null list. Its
        // item count is then read through getCollectionSize rather than size().
        if (user == null) {
            return null;
        }
        // The enum values are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size, and remove on it would throw.
        styles = new ArrayList<>(Arrays.asList(ShopThemeStyle.values()));
        // Non-merchant users keep every style. A merchant whose isTopWedding() is false and whose
        // property is a hotel loses four entries: GRACE_GOLDEN, GREEN, BLUE and PINK.
        if (user instanceof MerchantUser) {
            MerchantUser merchantUser = (MerchantUser) user;
            if (!merchantUser.isTopWedding()) {
                styles.remove(ShopThemeStyle.GRACE_GOLDEN);
            }
            if (BaseProperty.isFourRole(merchantUser.getPropertyId()) || BaseProperty.isHotel
                    (merchantUser.getPropertyId())) {
                styles.remove(ShopThemeStyle.GREEN);
                styles.remove(ShopThemeStyle.BLUE);
                styles.remove(ShopThemeStyle.PINK);
            }
        }
        return styles;
    }

    public void setSelectTheme(int selectTheme) {
        // Rows compare their style's getTheme() to this value, and notifyDataSetChanged rebinds
        // every row so the highlight color moves. selectTheme is 0 until this is called.
        this.selectTheme = selectTheme;
        adapter.notifyDataSetChanged();
    }

    public void setPopItemClickListener(OnPopItemClickListener popItemClickListener) {
        this.popItemClickListener = popItemClickListener;
    }

    public class ShopThemeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<ShopThemeStyle> shopThemeStyles;

        public ShopThemeAdapter(List<ShopThemeStyle> shopThemeStyles) {
            this.shopThemeStyles = shopThemeStyles;

        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int
                                                         viewType) {

            return new ShopThemeViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.popwindow_select_shop_theme_item___mh, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            if (holder instanceof ShopThemeViewHolder) {
                ShopThemeViewHolder themeViewHolder = (ShopThemeViewHolder) holder;
                themeViewHolder.setView(shopThemeStyles.get(position), position);
                // Every row except the last shows a divider. With four styles, positions 0 to 2
                // show it and position 3 hides it.
                themeViewHolder.setShowLine(position < shopThemeStyles.size() - 1);
            }
        }

        @Override
        public int getItemCount() {
            return CommonUtil.getCollectionSize(shopThemeStyles);
        }

    }

    public class ShopThemeViewHolder extends BaseViewHolder<ShopThemeStyle> {
        @BindView(R2.id.iv_theme)
        ImageView ivTheme;
        @BindView(R2.id.tv_name)
        TextView  tvName;
        @BindView(R2.id.line)
        View      line;

        ShopThemeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void setViewData(Context context, ShopThemeStyle data, int position, int type) {
            ivTheme.setImageResource(data.getResId());
            tvName.setText(data.getThemeTitle());
            tvName.setTextColor(ContextCompat.getColor(context,
                    data.getTheme() == selectTheme ? R.color.colorPrimary : R.color.colorBlack2));
            // The click listener is replaced on each bind, so it captures the style currently
            // shown in this recycled row. If popItemClickListener is null, the tap still dismisses
            // the popup.
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (popItemClickListener != null) {
                    popItemClickListener.onPopItemClick(data);
                }
                ShopThemePopWindow.this.dismiss();
            });

        }


        public void setShowLine(boolean show) {
            line.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(ShopThemeStyle shopThemeStyle);
    }

}
