/*
 * Binds one MerchantHomeCheckStatus row and turns its data into a review state shown on one of two
 * buttons. On each bind, setViewData sets the row height from overHeight and wires clicks so the
 * row and both buttons reach OnEditDrawListener with the view type. It then reduces the notice
 * status, the privileges with ids 1 and 32, and the event review status to small status codes.
 * handleEditStatus uses the view type to choose the visible button and the code ReviewHelper
 * renders, and initTracker tags the row for some other view types. setOverHeight must be called
 * before binding, or the row height is 0.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNotice;
import com.dratenia.hljmerchanthomelibrary.model.Privilege;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;

import java.util.List;

public class MerchantHomeDrawViewHolder extends BaseViewHolder<MerchantHomeCheckStatus> {


    /**
     * Filled in by ButterKnife.bind in the View constructor; showRightButton keeps exactly one of
     * button and rightButton visible.
     */
    @BindView(R2.id.button)
    protected Button   button;
    @BindView(R2.id.right_button)
    protected Button   rightButton;
    @BindView(R2.id.draw_background)
    protected View     drawBackground;

    /**
     * The parent supplies layout params without the view being attached; the RecyclerView attaches
     * it itself.
     */
    @SuppressLint("InflateParams")
    public MerchantHomeDrawViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_draw_item___mh, parent, false));
    }

    /**
     * Height in pixels forced onto itemView on every bind; it stays 0 until setOverHeight is
     * called.
     */
    private int overHeight;

    public void setOverHeight(int overHeight) {
        this.overHeight = overHeight;
    }

    /**
     * Binding must happen here, before setViewData touches any bound view.
     */
    public MerchantHomeDrawViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setViewData(final Context mContext, final MerchantHomeCheckStatus item, int position,
                               final int viewType) {
        // Reapplied on each bind because holders are recycled; the layout params exist because the
        // view was inflated against a parent.
        itemView.getLayoutParams().height = overHeight;
        // Rebuilt on every bind so it captures this bind's viewType, while getItem() is read at
        // click time. With no listener set, a click is only reported to the tracker.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onEditDrawListener != null) {
                    onEditDrawListener.onEditDrawListener(viewType, getItem());
                }
            }
        });

        // Both buttons forward to itemView.performClick, so a button tap fires the tracker for the
        // button and again for the row, then reaches the same listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                itemView.performClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                itemView.performClick();
            }
        });

        // -1 is what gets passed on when the item is null or nothing below matches.
        int drawNoticesStatus = -1;
        int drawPrivilege32Status = -1;
        int drawPrivilege1Status = -1;
        int drawEventReviewStatus = -1;
        if (item != null) {
            MerchantNotice notice = item.getMerchantNotice();
            if (notice != null) {
                // notice status 0/1/2 maps to review status 0/1/3, anything else stays -1
                switch (notice.getStatus()) {
                    case 0:
                        drawNoticesStatus = 0;
                        break;
                    case 1:
                        drawNoticesStatus = 1;
                        break;
                    case 2:
                        drawNoticesStatus = 3;
                        break;
                }
            }

            // Only ids 1 and 32 are read, and only statuses 3 and 4 change a value, to 0 and 3.
            // For example, id 32 with status 4 gives drawPrivilege32Status 3. If an id appears
            // twice, the later matching entry wins.
            List<Privilege> privileges = item.getPrivileges();
            if (privileges != null) {
                for (Privilege privilege : privileges) {
                    if (privilege.getId() == 1L) {
                        switch (privilege.getStatus()) {
                            case 3:
                                drawPrivilege1Status = 0;
                                break;
                            case 4:
                                drawPrivilege1Status = 3;
                                break;
                        }
                    } else if (privilege.getId() == 32L) {
                        switch (privilege.getStatus()) {
                            case 3:
                                drawPrivilege32Status = 0;
                                break;
                            case 4:
                                drawPrivilege32Status = 3;
                                break;
                        }
                    }
                }
            }

            // Passed through as the item reports it, with no remapping.
            drawEventReviewStatus = item.getMerchantEventReviewStatus();
        }

        // Status handling runs before tagging, and both run on every bind.
        handleEditStatus(mContext,
                viewType,
                drawNoticesStatus,
                drawPrivilege32Status,
                drawPrivilege1Status,
                drawEventReviewStatus);

        initTracker(mContext, viewType);
    }

    /**
     * 处理draw状态
     */
    protected void handleEditStatus(
            Context context,
            int viewType,
            int drawNoticesStatus,
            int drawPrivilege32Status,
            int drawPrivilege1Status,
            int drawEventReviewStatus
    ) {
        // View types 30, 80, 90, 100 and 110 render on rightButton; all others render on the plain
        // button. Case 30 reads getItem().getReviewStatus() directly, so it requires a bound item.
        // Cases 80, 140, 300 and default pass a fixed -1 instead of a computed status.
        switch (viewType) {
            case 30:
                showRightButton(true);
                ReviewHelper.setReviewStatus(context,
                        getItem().getReviewStatus(),
                        false,
                        rightButton,
                        drawBackground);
                break;
            case 80:
                showRightButton(true);
                ReviewHelper.setReviewStatus(context, -1, true, rightButton, drawBackground);
                break;
            case 90:
                showRightButton(true);
                ReviewHelper.setReviewStatus(context,
                        drawNoticesStatus,
                        false,
                        rightButton,
                        drawBackground);
                break;
            case 100:
                showRightButton(true);
                ReviewHelper.setReviewStatus(context,
                        drawPrivilege32Status,
                        true,
                        rightButton,
                        drawBackground);
                break;
            case 110:
                showRightButton(true);
                ReviewHelper.setReviewStatus(context,
                        drawPrivilege1Status,
                        true,
                        rightButton,
                        drawBackground);
                break;
            case 130:
                showRightButton(false);
                ReviewHelper.setReviewStatus(context, drawEventReviewStatus, true, button, drawBackground);
                break;
            case 140:
            case 300:
                showRightButton(false);
                ReviewHelper.setReviewStatus(context, -1, true, button, drawBackground);
                break;
            default:
                showRightButton(false);
                ReviewHelper.setReviewStatus(context, -1, false, button, drawBackground);
                break;
        }
    }

    /**
     * Only the listed view types get a tag name; any other type leaves the row untagged. None of
     * these types appears in handleEditStatus's explicit cases, so they all take its default
     * branch.
     */
    protected void initTracker(Context mContext, int viewType) {
        switch (viewType) {
            case -1:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationGiftforconsult")
                        .hitTag();
                break;
            case 1:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationGiftforarrival")
                        .hitTag();
                break;
            case 4:
            case 14:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationPackage")
                        .hitTag();
                break;
            case -3:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationCoupon")
                        .hitTag();
                break;
            case 18:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationRelaxtalk")
                        .hitTag();
                break;
            case 8:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationAskall")
                        .hitTag();
                break;
            case 6:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationDynamic")
                        .hitTag();
                break;
            case 5:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationCase")
                        .hitTag();
                break;
            case 20:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationEvaluation")
                        .hitTag();
                break;
            case 7:
                HljVTTagger.buildTagger(itemView)
                        .tagName("appDecorationUnitcase")
                        .hitTag();
                break;
        }
    }


    /**
     * GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
     */
    public void showRightButton(boolean showRight) {
        rightButton.setVisibility(showRight ? View.VISIBLE : View.GONE);
        button.setVisibility(showRight ? View.GONE : View.VISIBLE);
    }


    /**
     * Stays null until set; the row click checks for null before calling it.
     */
    private OnEditDrawListener onEditDrawListener;

    public void setOnEditDrawListener(OnEditDrawListener onEditDrawListener) {
        this.onEditDrawListener = onEditDrawListener;
    }

    /**
     * Receives the viewType captured at bind time and the holder's current item, which may be
     * null.
     */
    public interface OnEditDrawListener {
        void onEditDrawListener(
                int viewType,
                MerchantHomeCheckStatus item);
    }
}
