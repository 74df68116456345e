/*
 * Shows a hotel merchant's notes as a horizontal strip of cards that can be over-scrolled, under a
 * header that opens the merchant's full note list. The View constructor sets up the inner
 * RecyclerView and an adapter. That adapter's item count and binding read this holder's own
 * getItem(), so an empty list still shows placeholder cards. setViewData passes the list to the
 * adapter, and setTotalCount fills in the header text separately. Releasing an over-scroll and
 * tapping the header both end in onLookAllNote, which routes using the merchant given to the
 * ViewGroup constructor.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

import java.util.List;

public class HotelMerchantMultipleNoteViewHolder extends BaseViewHolder<List<Note>> {

    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R2.id.over_recycler_view)
    OverScrollRecyclerView overRecyclerView;

    private BaseSimpleRecyclerAdapter<Note> adapter;
    /**
     * Assigned only by the ViewGroup constructor, after the View constructor has finished.
     * onLookAllNote reads its id, user id, name and logo path.
     */
    private HotelMerchant merchant;

    public HotelMerchantMultipleNoteViewHolder(ViewGroup parent, HotelMerchant merchant) {
        // The view is inflated without being attached (false) because RecyclerView attaches item
        // views itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_multiple_note___mh, parent, false));
        this.merchant = merchant;
    }

    public HotelMerchantMultipleNoteViewHolder(View itemView) {
        super(itemView);
        // Binding has to come first: the over-scroll setup below uses fields that stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();

        overRecyclerView.setOverAble(true);
        overRecyclerView.setDirection(OverscrollContainer.OverscrollDirection.Horizontal);
        overRecyclerView.setHintStringStart("左滑查看更多");
        overRecyclerView.setHintStringEnd("释放查看更多");
        // Releasing a horizontal over-scroll fires the same navigation as a tap on the header.
        overRecyclerView.setOnLoadListener(this::onLookAllNote);
        RecyclerView overscrollView = overRecyclerView.getOverscrollView();
        // Turning clipping off lets cards scroll through the 16dp start padding and 6dp end
        // padding instead of being cut off at the padding edge.
        overscrollView.setClipToPadding(false);
        overscrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        overscrollView.setNestedScrollingEnabled(false);
        overscrollView.setPadding(CommonUtil.dp2px(context, 16),
                0,
                CommonUtil.dp2px(context, 6),
                0);
        ((SimpleItemAnimator) overscrollView.getItemAnimator()).setSupportsChangeAnimations(false);
        overscrollView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every card, including the last one, gets a 10dp right gap. Added to the 6dp end
                // padding, the last card ends 16dp from the edge, the same as the 16dp start
                // padding.
                outRect.right = CommonUtil.dp2px(context, 10);
            }
        });
        overscrollView.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL,
                false));

        adapter = new BaseSimpleRecyclerAdapter<Note>() {
            @Override
            protected BaseViewHolder<Note> getItemViewHolder(ViewGroup parent) {
                return new HotelMerchantMultipleChildNoteViewHolder(parent);
            }

            @Override
            public int getItemCount() {
                List<Note> data = HotelMerchantMultipleNoteViewHolder.this.getItem();
                // A null or empty list still yields 3 items, shown as placeholder cards; a list of
                // 5 notes yields 5.
                return CommonUtil.isCollectionEmpty(data) ? 3 : CommonUtil.getCollectionSize(data);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof HotelMerchantMultipleChildNoteViewHolder) {
                    HotelMerchantMultipleChildNoteViewHolder childNoteViewHolder = (HotelMerchantMultipleChildNoteViewHolder) holder;
                    List<Note> data = HotelMerchantMultipleNoteViewHolder.this.getItem();
                    // When showing placeholders, setView receives a null note for positions 0 to
                    // 2. Otherwise it receives the note at that position of getItem().
                    childNoteViewHolder.setView(CommonUtil.isCollectionEmpty(data) ? null : data.get(
                            position), position);
                }
            }
        };
        overscrollView.setAdapter(adapter);

    }

    @Override
    protected void setViewData(Context mContext, List<Note> model, int position, int viewType) {
        // The adapter's count and binding read this holder's getItem(), not the list handed over
        // here, so what the strip shows follows getItem().
        adapter.setData(model);
    }

    public void setTotalCount(int totalCount) {
        // The count is inserted into the header text, so 12 appears as (12).
        tvDescribe.setText(String.format("查看全部(%s)", totalCount));
    }

    @OnClick(R2.id.header_layout)
    public void onLookAllNote() {
        // Called both from the header click wired by the binding class and from the over-scroll
        // load listener.
        ARouter.getInstance()
                .build("/note_lib/hotel_note_activity")
                .withLong("merchant_id", merchant.getId())
                .withLong("merchant_user_id", merchant.getUserId())
                .withString("merchant_name", merchant.getName())
                .withString("logo_path", merchant.getLogoPath())
                .navigation(getContext());

    }
}
