/*
 * Shows a horizontal strip of panorama (VR) entries for a hotel, with an info bar below it for the
 * selected entry that offers schedule, chat and phone actions. setViewData gives the list to an
 * inner adapter and draws the bar for the entry at selectIndex. Tapping a different entry updates
 * selectIndex, the select flags on the list items, the bar and the strip's scroll position, and
 * then notifies the OnSelectClickListener. The entry shown in the bar is kept in hotelVR and the
 * merchant comes from setMerchant; the three action handlers read both. setMerchant must run
 * before binding for the tracking extras to carry the merchant id.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelVR;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelPanoramaDetailHallViewHolder extends BaseViewHolder<List<HotelVR>> {
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.info_layout)
    View      infoLayout;
    @BindView(R2.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R2.id.tv_schedule)
    TextView  tvSchedule;

    /**
     * Index into the bound list of the selected entry. It starts at 0 and is also the position the
     * strip scrolls to. setViewData calls data.get(selectIndex), so it must be below the list
     * size.
     */
    private int                 selectIndex;
    /**
     * Entry most recently passed to refreshBottomView; the schedule, chat and call handlers work
     * from it.
     */
    private HotelVR             hotelVR;
    private BaseServerMerchant  merchant;
    private BaseSimpleRecyclerAdapter<HotelVR> adapter;
    private OnSelectClickListener onSelectClickListener;

    public HotelPanoramaDetailHallViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_panorama_detail_hall___mh, parent, true));
    }

    private HotelPanoramaDetailHallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // A horizontal layout manager lays entries side by side; smoothMoveToPosition casts the
        // manager back to LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseSimpleRecyclerAdapter<HotelVR>() {
            @Override
            protected BaseViewHolder<HotelVR> getItemViewHolder(ViewGroup parent) {

                final HotelVRViewHolder hallViewHolder = new HotelVRViewHolder(parent);
                hallViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HljViewTracker.fireViewClickEvent(view);
                        // A tap on the entry that is already selected does nothing, so the
                        // listener never fires twice for the same selection.
                        if(selectIndex == hallViewHolder.getItemPosition()) {return;}
                        selectIndex = hallViewHolder.getItemPosition();
                        HotelVR hotelVR = hallViewHolder.getItem();
                        // The bar is refreshed only after selectIndex is updated, because
                        // refreshBottomView scrolls the strip to selectIndex.
                        refreshBottomView(hotelVR);
                        if(onSelectClickListener != null) {
                            onSelectClickListener.onSelectIndexListener(hotelVR);
                        }
                        List<HotelVR> hotelVRs = HotelPanoramaDetailHallViewHolder.this.getItem();

                        // Every flag is cleared before the new index is marked, so exactly one
                        // entry ends up selected; notifyDataSetChanged then redraws all visible
                        // holders to show it.
                        if(!CommonUtil.isCollectionEmpty(hotelVRs)) {
                            for(int i = 0; i < hotelVRs.size(); i++) {
                                hotelVRs.get(i)
                                        .setSelect(false);
                            }
                            hotelVRs.get(selectIndex)
                                    .setSelect(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                return hallViewHolder;
            }
        };
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // Adds a 9dp gap before every entry except the first, so the strip starts flush
                // with its left edge.
                if(parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = CommonUtil.dp2px(parent.getContext(), 9);
                } else {
                    outRect.left = 0;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * A hall counts as present only when it is non-null with a non-zero id. In that case the bar
     * shows the hall name and the schedule button; otherwise it shows the VR's own name and hides
     * the button. The method ends by scrolling the strip to selectIndex.
     */
    private void refreshBottomView(HotelVR vr) {
        this.hotelVR = vr;
        HotelHall hall = vr.getHotelHall();

        if(hall == null || hall.getId() == 0) {
            tvInfo.setText(vr.getName());
            tvSchedule.setVisibility(View.GONE);
        } else {
            tvInfo.setText(hall.getName());
            tvSchedule.setVisibility(View.VISIBLE);
        }
        smoothMoveToPosition(selectIndex);
    }

    /**
     * Only stores the index; the bar and strip change on the next setViewData or tap.
     */
    public void setSelectIndex(int position) {
        this.selectIndex = position;
    }


    /**
     * Handles three cases by where position falls relative to the visible children: before the
     * first one it scrolls there smoothly; among them it centres the child; past the last one it
     * jumps without animation.
     */
    private void smoothMoveToPosition(int position) {
        if(recyclerView == null) {return;}
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if(position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if(position <= lastItem) {
            // Converts the adapter position into a child index among the visible views; for
            // example, with positions 3 to 6 visible, position 5 is child 2.
            int movePosition = position - firstItem;
            if(movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int left = recyclerView.getChildAt(movePosition)
                        .getLeft();
                // Moves the child's left edge to (itemView width − 34dp) / 2 from the strip's
                // start. For example, at width 1080px and density 3, 34dp is 102px, so the target
                // is 489px; a child whose left edge is at 700px scrolls by 211px.
                recyclerView.smoothScrollBy(left - (itemView.getWidth() - CommonUtil.dp2px(getContext(),
                        34)) / 2,
                        0);
            }
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager != null) {
                // The target lands 2 × 68dp from the strip's start, with no animation.
                int endItem = CommonUtil.dp2px(getContext(), 68) * 2;
                layoutManager.scrollToPositionWithOffset(position, endItem);
            }
        }
    }

    @Override
    protected void setViewData(
            Context mContext, List<HotelVR> data, int position, int viewType) {
        // A null or empty list leaves the holder's views unchanged.
        if(CommonUtil.isCollectionEmpty(data)) {return;}
        adapter.setData(data);
        refreshBottomView(data.get(selectIndex));
        // The same extras map, holding vrid of the shown entry and merchantid when a merchant is
        // set, goes to all three tagged views.
        Map<String, Object> extraMap = new HashMap<>();
        if(this.hotelVR != null) {
            extraMap.put("vrid", this.hotelVR.getId());
        }
        if(merchant != null) {
            extraMap.put("merchantid", merchant.getId());
        }
        HljVTTagger.buildTagger(tvSchedule).tagName("getschedulel")
                .addChildDataExtra(extraMap)
                .hitTag();
        HljVTTagger.buildTagger(infoLayout).tagName("chat")
                .addChildDataExtra(extraMap)
                .hitTag();
        HljVTTagger.buildTagger(llPhone).tagName("call")
                .addChildDataExtra(extraMap)
                .hitTag();
    }

    /**
     * Opens the hall calendar for the shown entry's hall, passing merchant ids, chat platform and
     * the hall. It returns silently when there is no entry, no hall or no merchant, or when the
     * login check fails.
     */
    @OnClick(R2.id.tv_schedule)
    public void onScheduleClick() {
        if(this.hotelVR == null) {return;}
        HotelHall hotelHall = this.hotelVR.getHotelHall();
        if(hotelHall == null) {return;}
        if(merchant == null) {return;}
        if(!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        ARouter.getInstance()
                .build("/merchant_lib/hotel_calendar_activity")
                .withLong("merchant_id", merchant.getId())
                .withLong("merchant_user_id", merchant.getUserId())
                .withInt("user_chat_platform", merchant.getUserChatPlatform())
                .withParcelable("hall", hotelHall)
                .navigation(getContext());

    }


    /**
     * When HotelEM reports support for this merchant, it builds a message naming the merchant and
     * the VR and passes it to HotelEM.jump. With no hall, the message uses the list entry at
     * selectIndex; with a hall, it uses the hall name and the best–max table counts. Otherwise,
     * after the login check, it opens the customer chat with the merchant's user id, entrance
     * "hall_detail" and a WSTrack built from the merchant.
     */
    @OnClick(R2.id.info_layout)
    void onContact() {
        if(merchant == null) {return;}
        if(getItem() == null) {return;}
        if(HotelEM.hasSupport(getContext(), merchant.getId())) {
            String content = "";
            if(this.hotelVR == null || this.hotelVR.getHotelHall() == null) {
                content = "新人查看了" + merchant.getName() + "(酒店ID：" + merchant.getId() + "）的VR:" + getItem().get(
                        selectIndex).getName() + "，并点击了私信。";
            } else {
                HotelHall hall = this.hotelVR.getHotelHall();
                content = "新人查看了" + merchant.getName() + "(酒店ID：" + merchant.getId() + "）的VR:" + hall.getName() + "(" + hall
                        .getBestTableNum() + "-" + hall.getMaxTableNum() + "桌)" + "并点击了私信。";
            }
            HotelEM.jump(getContext(), null, merchant.getId(), content);
        } else if(getItem() != null && AuthUtil.loginBindCheck(getContext())) {
            WSTrack wsTrack = WSTrack.getWSTrack(merchant);
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", merchant.getUserId())
                    .withString("entrance", "hall_detail")
                    .withParcelable("ws_track", wsTrack)
                    .navigation(getContext());
        }
    }

    /**
     * Shown, the shadow is colorBlackAlpha70; hidden, colour 0 makes the background fully
     * transparent.
     */
    public void setShowBackgroundShadow(boolean isShow) {
        if(isShow) {
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBlackAlpha70));
        } else {
            itemView.setBackgroundColor(0);
        }
    }


    /**
     * Only customers can call. With HotelEM support, the list holds that support's single phone if
     * it is non-empty; otherwise it is the merchant's contact list. An empty result shows a toast
     * and stops.
     */
    @OnClick(R2.id.ll_phone)
    public void onCallClick() {
        if(!CommonUtil.isCustomer()) {return;}
        if(merchant == null) {return;}
        List<String> contactPhones = new ArrayList();
        if(HotelEM.hasSupport(getContext(), merchant.getId())) {
            Support support = HotelEM.getSupport(getContext(), merchant.getId());
            String phone = support != null ? support.getPhone() : "";
            if(!CommonUtil.isEmpty(phone)) {
                contactPhones.add(phone);
            }
        } else {
            contactPhones = merchant.getContactPhones();
        }
        if(CommonUtil.isCollectionEmpty(contactPhones)) {
            ToastUtil.showToast(getContext(), "商家没有留下联系电话", 0);
            return;
        }
        List<String> dialogList = new ArrayList<>();
        // Adds one label per phone in the same order, so a dialog row position indexes phones
        // directly.
        for(String s : contactPhones) {
            dialogList.add("呼叫" + s);
        }
        final List<String> phones = contactPhones;
        createListBottomDialog(dialogList,
                (parent, view, position, id) -> callUp(phones.get(position))).show();

    }


    /**
     * Builds a list dialog pinned to the bottom of the screen. A row tap dismisses the dialog
     * before forwarding to listener; cancel fires a tracking click and only dismisses.
     */
    private Dialog createListBottomDialog(
            List<String> contactPhones, AdapterView.OnItemClickListener listener) {
        final Dialog dialog = new Dialog(getContext(), DialogUtil.DEFAULT_DIALOG_STYLE);
        dialog.setContentView(R.layout.hlj_hotel_vr_dialog_list_bottom___mh);
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(getContext(),
                R.layout.hotel_vr_dialog_list_item___mh,
                R.id.contact_phone,
                contactPhones));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if(listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });

        dialog.findViewById(R.id.tv_cancel)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    dialog.dismiss();
                });

        // The window spans the full width and wraps its content height, using the
        // BottomInAndOutStyle animation.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = R.style.BottomInAndOutStyle;
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Blank input does nothing. It strips any "呼叫" label prefix and trims the number, then dials
     * through the host activity, but only when the context is an HljBaseNoBarActivity. With
     * HotelEM support, the call is also reported. merchant must be non-null here, which
     * onCallClick ensures.
     */
    private void callUp(String content) {
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        String callUpContent = content.replace("呼叫", "")
                .trim();
        if(getContext() instanceof HljBaseNoBarActivity) {
            ((HljBaseNoBarActivity) getContext()).callUp(callUpContent);
        }

        if(HotelEM.hasSupport(getContext(), merchant.getId())) {
            HotelEM.phoneContacted(getContext(), merchant.getName(), merchant.getId(), callUpContent);
        }
    }

    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Receives the newly selected entry after a tap on a different strip item; setViewData and
     * setSelectIndex never call it.
     */
    public interface OnSelectClickListener {
        void onSelectIndexListener(HotelVR hotelVR);
    }
}
