/*
 * Drives a diary-editing row in which a toggle image opens a panel of three add actions, for a
 * title, content or a photo. Tapping the toggle tells an optional listener the row position and
 * item, then hides the toggle and shows the panel. Each action tap passes a fixed type code to the
 * add listener. setView sets the toggle and panel visibility from the item's isShowSelectView
 * flag, while a toggle tap changes only the views and not that flag. setViewData is empty here so
 * that subclasses can fill in their own views.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R2;

public class BaseAddDiaryItemViewHolder extends BaseViewHolder<ContentItem> {


    @BindView(R2.id.img_show_add_item)
    ImageView imgShowAddItem;
    @BindView(R2.id.add_title_view)
    View addTitleView;
    @BindView(R2.id.add_content_view)
    View addContentView;
    @BindView(R2.id.add_photo_view)
    View addPhotoView;
    @BindView(R2.id.select_add_type_layout)
    View selectAddTypeLayout;
    /**
     * 16 dp converted to pixels for this device's screen density.
     */
    public int faceSize;
    /**
     * Assigned directly by the owner; when null, a toggle tap still opens the panel but no one is
     * notified.
     */
    public OnShowSelectItemClickListener onShowSelectItemClickListener;
    public OnFocusEditListener onFocusEditListener;
    /**
     * Set only through setOnAddDiaryItemClickListener; when null, the three action taps do nothing
     * beyond firing the tracking event.
     */
    private OnAddDiaryItemClickListener onAddDiaryItemClickListener;

    public BaseAddDiaryItemViewHolder(View itemView) {
        super(itemView);
        // Binding must happen before the listeners below touch the bound views. ButterKnife picks
        // the binding for the runtime class, so subclass fields are bound here too.
        ButterKnife.bind(this, itemView);
        faceSize = CommonUtil.dp2px(itemView.getContext(), 16);
        imgShowAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ContentItem contentItem = getItem();
                // getItem() can be null before any data is bound, so the listener is called only
                // when both it and an item exist.
                if (onShowSelectItemClickListener != null && contentItem != null) {
                    onShowSelectItemClickListener.onShowSelectItem(getAdapterPosition(), contentItem);
                }
                // The panel is shown even when no listener is set; the switch is purely local to
                // these two views.
                selectAddTypeLayout.setVisibility(View.VISIBLE);
                imgShowAddItem.setVisibility(View.GONE);
            }
        });
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onAddDiaryItemClickListener != null) {
                    // Type codes are 1 from the title view, 2 from the content view and 3 from
                    // this photo view. The item passed on may be null.
                    onAddDiaryItemClickListener.onAddDiaryItem(getAdapterPosition(),
                            3,
                            getItem());
                }
            }
        });
        addTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onAddDiaryItemClickListener != null) {
                    onAddDiaryItemClickListener.onAddDiaryItem(getAdapterPosition(),
                            1,
                            getItem());
                }
            }
        });
        addContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onAddDiaryItemClickListener != null) {
                    onAddDiaryItemClickListener.onAddDiaryItem(getAdapterPosition(),
                            2,
                            getItem());
                }
            }
        });
    }

    /**
     * Intentionally empty; subclasses override it to bind their own data.
     */
    @Override
    protected void setViewData(
            Context context, ContentItem data, int position, int viewType) {

    }

    @Override
    public void setView(Context context, ContentItem data, int position, int viewType) {
        super.setView(context, data, position, viewType);
        // The two views are always set as opposites, so exactly one of the toggle and the panel is
        // visible after binding.
        selectAddTypeLayout.setVisibility(data.isShowSelectView() ? View.VISIBLE : View.GONE);
        imgShowAddItem.setVisibility(data.isShowSelectView() ? View.GONE : View.VISIBLE);


    }

    public void setOnAddDiaryItemClickListener(
            OnAddDiaryItemClickListener onAddDiaryItemClickListener) {
        this.onAddDiaryItemClickListener = onAddDiaryItemClickListener;
    }

    /**
     * Notified when the toggle opens the add panel for a row.
     */
    public interface OnShowSelectItemClickListener {
        void onShowSelectItem(int position, ContentItem data);
    }

    /**
     * Carries the row position, its item and the EditText that holds focus.
     */
    public interface OnFocusEditListener {
        void onFocusEdit(int position, ContentItem data, EditText hasFocusView);
    }

    /**
     * The type is 1, 2 or 3, as sent by the click handlers in the constructor.
     */
    public interface OnAddDiaryItemClickListener {
        void onAddDiaryItem(int position, int type, ContentItem data);
    }
}
