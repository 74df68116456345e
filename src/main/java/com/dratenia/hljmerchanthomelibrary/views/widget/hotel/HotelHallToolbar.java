/*
 * Top bar for a hall screen with back and share buttons, padded to sit below the action bar area
 * through setActionBarPadding. Share prefers the hall's ShareInfo and falls back to the
 * merchant's, so the values given to setHall and setMerchant decide what gets shared. When the app
 * type is 2, the action group is hidden. The bar registers itself as a lifecycle observer when
 * hosted by a FragmentActivity.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelHallMerchant;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;

public class HotelHallToolbar extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R2.id.ll_actions)
    LinearLayout llActions;
    private HotelHall hall;
    private HotelHallMerchant merchant;

    public HotelHallToolbar(@NonNull Context context) {
        this(context, null);
    }

    public HotelHallToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelHallToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = inflate(context, R.layout.layout_hotel_hall_toolbar___mh, this);
        ButterKnife.bind(this, layout);
        // initViews runs after ButterKnife.bind because it uses clToolbar and llActions.
        registerLifecycle();
        initViews();
    }

    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    /**
     * Applies the action bar padding to clToolbar and, for app type 2, hides the llActions group.
     */
    private void initViews() {
        HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
        if (CommonUtil.getAppType() == 2) {
            llActions.setVisibility(GONE);
        }
    }

    public void setHall(HotelHall hall) {
        this.hall = hall;
    }

    public void setMerchant(HotelHallMerchant merchant) {
        // A null merchant keeps the previously set one, unlike setHall, which accepts null.
        if (merchant == null) {return;}
        this.merchant = merchant;
    }

    @OnClick(R2.id.ib_back)
    void onBackPressed() {
        // Back works only with an Activity context; with any other context the tap does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    @OnClick(R2.id.ib_share)
    void onShare() {
        // The hall's share wins whenever a hall is set. For example, with both set,
        // hall.getShare() is used, and if that returns null no dialog appears and the merchant's
        // share is not tried.
        ShareInfo shareInfo = null;
        if (hall != null) {
            shareInfo = hall.getShare();
        } else if (merchant != null) {
            shareInfo = merchant.getShare();
        }
        if (shareInfo != null) {
            ShareDialogUtil.onCommonShare(getContext(), shareInfo);
        }
    }
}
