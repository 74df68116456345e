/*
 * Shows a hotel merchant's details in a vertical list backed by HotelMerchantSimpleAdapter, with a
 * collapse arrow at the bottom. The constructor inflates the layout, binds the views and installs
 * the layout manager and adapter. setMerchant forwards the data to the adapter. Clicks on the
 * arrow go to an optional OnColloseClickListener. scrollToTop, required by
 * ScrollTopHelper.ScrollTopListener, jumps the list back to its first item.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.widgets.ScrollTopHelper;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelMerchantSimpleAdapter;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

public class HotelDesView extends FrameLayout implements ScrollTopHelper.ScrollTopListener {
    @BindView(R2.id.recycle_view)
    RecyclerView                 recyclerView;
    @BindView(R2.id.rl_arrow_down)
    View                         rlArrowDown;
    /**
     * Created once in the constructor; setMerchant hands each new merchant to this same adapter.
     */
    private HotelMerchantSimpleAdapter   adapter;
    /**
     * Optional; when it is null, arrow clicks do nothing apart from the binding's debounce.
     */
    private HotelDesView.OnColloseClickListener onColloseClickListener;

    public HotelDesView(@NonNull Context context) {
        this(context, null);
    }

    public HotelDesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelDesView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hotel_simple_info_layout___mh, this);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new HotelMerchantSimpleAdapter();
        recyclerView.setAdapter(adapter);
        // Tags the arrow for view tracking as a close action, with a comment extra naming the
        // merchant info panel.
        HljVTTagger.buildTagger(rlArrowDown).tagName("close").addChildDataExtra("comment", "商家信息").tag();

    }

    public void setMerchant(HotelMerchant merchant) {
        adapter.setMerchant(merchant);
    }

    /**
     * Bound by the ButterKnife binding class, which calls it through a debouncing click listener.
     */
    @OnClick(R2.id.rl_arrow_down)
    public void onArrowClick() {
        if (onColloseClickListener != null) {
            onColloseClickListener.onCollose();
        }
    }

    public void setOnColloseClickListener(HotelDesView.OnColloseClickListener onColloseClickListener) {
        this.onColloseClickListener = onColloseClickListener;
    }

    @Override
    public void scrollToTop() {
        // Stops any running fling first, because the fling could otherwise move the list again
        // after the jump.
        recyclerView.stopScroll();
        // The cast relies on the LinearLayoutManager installed in the constructor.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Callback fired when the user taps the collapse arrow.
     */
    public interface OnColloseClickListener {
        void onCollose();
    }

}
