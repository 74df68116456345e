/*
 * Shows a header block that holds either an empty-wallet prompt or at most the two newest UserGift
 * records in a RecyclerView, with links to the full list and to products. The constructor binds
 * the views and then initView wires the empty-state action and creates the adapter around the
 * shared userGifts list, which setViewData later refills in place. Callers should set type,
 * fromCard, the listeners and cashLastId before setViewData: setViewData hands cashLastId and the
 * hidden-click listener to the adapter on each call, and the empty-state click reads fromCard only
 * when it fires. The more_tv, more_layout and empty-action clicks each route to a screen through
 * ARouter.
 */
package com.dratenia.hljcardcustomerlibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.adapter.ReceiveCashRecyclerAdapter;
import com.dratenia.hljcardcustomerlibrary.impl.OnCashGiftFinishListener;
import com.dratenia.hljcardcustomerlibrary.impl.OnHiddenClickListener;
import com.dratenia.hljcardcustomerlibrary.models.UserGift;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.entities.HljHttpCardData;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：来自卡中钱包、个人中心卡券礼金的viewHolder
 * 1.钱包为空，显示空提示
 * 2.不为空显示两条最新的钱包数据
 */
public class CashHeadViewHolder {

    /**
     * Filled by the binding class when the constructor calls ButterKnife.bind; the annotations use
     * the R2 ids.
     */
    @BindView(R2.id.gift_empty_view)
    LinearLayout giftEmptyView;
    @BindView(R2.id.tv_balance_empty_tip)
    TextView tvBalanceEmptyTip;
    @BindView(R2.id.action_gift_empty)
    TextView actionGiftEmpty;
    @BindView(R2.id.cash_rv)
    RecyclerView cashRv;
    @BindView(R2.id.cash_layout)
    LinearLayout cashLayout;
    @BindView(R2.id.product_more_layout)
    ConstraintLayout productMoreLayout;
    private Context mContext;
    private ReceiveCashRecyclerAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView, so setViewData only clears and
     * refills it and never replaces it.
     */
    private ArrayList<UserGift> userGifts = new ArrayList<>();
    private OnCashGiftFinishListener mOnCashGiftFinishListener;
    private OnHiddenClickListener mOnHiddenClickListener;
    /**
     * Chooses the empty-state tip text and is passed as arg_type to the full list screen.
     */
    private int type;
    /**
     * Held here until setViewData passes it to the adapter.
     */
    private long cashLastId;

    /**
     * Read at click time, so changing it after initView still changes where the empty-state action
     * leads.
     */
    private boolean fromCard;//是否来自卡中我的钱包

    /**
     * Binding must run before initView, because initView uses the bound views.
     */
    public CashHeadViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        initView();
    }

    public void setType(int type) {
        this.type = type;
        // A value of 1 selects the gift tip; any other value, such as 0 or 2, selects the cash
        // tip.
        if(type==1){
            tvBalanceEmptyTip.setText(R.string.label_balance_gift_empty_tip___card);
        }else {
            tvBalanceEmptyTip.setText(R.string.label_balance_cash_empty_tip___card);
        }
    }

    public void setOnCashGiftFinishListener(OnCashGiftFinishListener onCashGiftFinishListener) {
        mOnCashGiftFinishListener = onCashGiftFinishListener;
    }

    public void setFromCard(boolean fromCard) {
        this.fromCard = fromCard;
    }

    public void setOnHiddenClickListener(OnHiddenClickListener onHiddenClickListener) {
        mOnHiddenClickListener = onHiddenClickListener;
    }

    public void setCashLastId(long cashLastId) {
        this.cashLastId = cashLastId;
    }

    public void updateProductMoreView(boolean show) {
        // GONE removes the layout's space as well as hiding it.
        productMoreLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.more_tv)
    void moreTvClick() {
        ARouter.getInstance()
                .build("/app/main_activity")
                .withString("action","product")
                .navigation();
    }

    private void initView() {
        // When the view comes from the card wallet, the click only notifies the finish listener,
        // and nothing happens if none is set; otherwise it opens the card main screen at arg_index
        // 1.
        actionGiftEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fired before the branch, so both paths record the click.
                HljViewTracker.fireViewClickEvent(v);
                if (fromCard) {
                    if (mOnCashGiftFinishListener != null) {
                        mOnCashGiftFinishListener.onCashFinish();
                    }
                } else {
                    ARouter.getInstance()
                            .build("/card_lib/customer_card_main_activity")
                            .withInt("arg_index", 1)
                            .navigation(mContext);
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new ReceiveCashRecyclerAdapter(mContext, userGifts);
        ((SimpleItemAnimator) cashRv.getItemAnimator()).setSupportsChangeAnimations(false);
        cashRv.setLayoutManager(layoutManager);
        cashRv.setAdapter(adapter);

    }

    /**
     * mData itself must not be null, since getData is called on it directly.
     */
    public void setViewData(HljHttpCardData<List<UserGift>> mData) {

        // These are passed on before the emptiness check, so the adapter gets them even when the
        // empty view is shown.
        adapter.setCashLastId(cashLastId);
        adapter.setOnHiddenClickListener(mOnHiddenClickListener);
        if (mData.getData() == null || mData.getData()
                .size() == 0) {
            // On a null or empty list, userGifts is left as it was and only hidden.
            cashLayout.setVisibility(View.GONE);
            giftEmptyView.setVisibility(View.VISIBLE);
        } else {
            giftEmptyView.setVisibility(View.GONE);
            cashLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from piling up rows.
            userGifts.clear();
            // With 5 gifts, subList(0, 2) keeps indices 0 and 1; with 1 or 2 gifts, all of them
            // are added.
            if (CommonUtil.getCollectionSize(mData.getData()) > 2) {
                List<UserGift> gifts = mData.getData()
                        .subList(0, 2);
                userGifts.addAll(gifts);
            } else {
                userGifts.addAll(mData.getData());
            }
            // The whole list is redrawn because its contents were replaced.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R2.id.more_layout)
    void allCashViewClick() {
        ARouter.getInstance()
                .build("/customer_card_lib/cash_gift_list_activity")
                .withInt("arg_type",type)
                .navigation(mContext);
    }
}
