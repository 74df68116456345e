/*
 * Shows a chat message that carries a photo gallery card as a fixed-width card with a horizontal
 * strip of up to three photos. The constructor sizes the card from the screen width and wires a
 * horizontal adapter whose photo items call back into this holder. setChatContent parses the card
 * from the chat and feeds the photos to that adapter. A tap on the card or on any photo goes
 * through the same path: it sends the chat's parsed card to onChatClickListener.onSourceClick, and
 * parse errors are only printed.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.GalleryData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;

/**
 * Listens to its own photo items so that a photo tap behaves like a tap on the card.
 */
public class MsgSourceGalleryViewHolder extends ChatMessageBaseViewHolder implements
        ChatGalleryPhotoItemViewHolder.OnItemClickListener {
    @BindView(R2.id.recycler_view)
    RecyclerView                                          recyclerView;
    @BindView(R2.id.tv_des)
    TextView                                              tvDes;
    @BindView(R2.id.tv_detail)
    TextView                                              tvDetail;
    @BindView(R2.id.card_view)
    CardView                                              cardView;
    /**
     * Created once in the constructor and reused on every rebind; only its data list changes.
     */
    BaseSimpleRecyclerAdapter<Photo>                      adapter;
    private Context context;
    private int     width;

    public MsgSourceGalleryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The card spans the screen minus 66dp on each side, e.g. 1080px wide at density 3 gives
        // 1080 - 198 * 2 = 684px.
        width = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 66) * 2;
        cardView.getLayoutParams().width = width;
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // With no listener the tap is only tracked; an exception while parsing the card is
                // printed and the click is dropped.
                if (onChatClickListener != null) {
                    try {
                        onChatClickListener.onSourceClick(getChat().getCard(GsonUtil
                                .getGsonInstance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        this.context = itemView.getContext();
        adapter = new BaseSimpleRecyclerAdapter<Photo>() {
            @Override
            protected BaseViewHolder<Photo> getItemViewHolder(ViewGroup parent) {
                ChatGalleryPhotoItemViewHolder viewHolder = new
                        ChatGalleryPhotoItemViewHolder(parent);
                // Each new item holder reports clicks back here, which routes them to onItemClick.
                viewHolder.setOnItemClickListener(MsgSourceGalleryViewHolder.this);
                return viewHolder;
            }

        };
        // Lets items scroll into and draw over the RecyclerView's padding instead of being clipped
        // at it.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations
                (false);
        this.recyclerView.setAdapter(adapter);

    }

    @Override
    void setChatContent(NewWSChat chat) {
        super.setChatContent(chat);
        GalleryData galleryData = null;
        try {
            galleryData = chat.getCard(GsonUtil.getGsonInstance())
                    .getGalleryData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable card empties the images and returns early.
        if (galleryData == null) {
            // Clearing the adapter keeps a recycled holder from showing the previous message's
            // photos.
            this.adapter.setData(null);
            return;
        }
        // At most three photos are shown: with 5 images the first 3 are used; with 2 images both
        // are used.
        if (CommonUtil.getCollectionSize(galleryData.getImage()) < 3) {
            this.adapter.setData(galleryData.getImage()
                    .subList(0, CommonUtil.getCollectionSize(galleryData.getImage())));
        } else {
            this.adapter.setData(galleryData.getImage()
                    .subList(0, 3));
        }
    }

    @Override
    public void onItemClick() {
        if (onChatClickListener != null) {
            try {
                onChatClickListener.onSourceClick(getChat().getCard(GsonUtil
                        .getGsonInstance()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
