/*
 * Shows a merchant's logo, name and follow label in the chat dialog's top area and lets the user
 * follow the merchant from it. A tap on the label first passes the login check, then sets the
 * follow flag on the item, refreshes the label, posts a FOLLOW_SUCCESS event on RxBus and sends
 * the follow request. The success toast appears only when that request returns. The request's
 * subscriber is kept in collectSub so that the ON_DESTROY callback can cancel it, which works only
 * if the holder is added as an observer to a lifecycle.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxFollowResult;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljkefulibrary.R;
import com.dratenia.hljkefulibrary.R2;
import com.dratenia.hljkefulibrary.models.EMChatMerchant;
import com.makeramen.rounded.RoundedImageView;

public class EMChatDialogTopExtraMerchantViewHolder extends BaseViewHolder<EMChatMerchant>
        implements LifecycleObserver{

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    private int logoSize;
    private HljHttpSubscriber collectSub;

    @Override
    protected void setViewData(Context context, EMChatMerchant item, int position, int viewType) {
        // A null item returns early and leaves the views as they were.
        if(item==null){
            return;
        }
        Glide.with(context)
                .load(ImagePath.buildPath(item.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivLogo);
        tvName.setText(item.getName());
        setCollectView(item);
    }

    /**
     * The label depends only on isCollected, so calling this again after the flag changes keeps
     * the text in step.
     */
    public void setCollectView(EMChatMerchant item) {
        if (item.isCollected()) {
            tvCollect.setText("已关注");
        } else {
            tvCollect.setText("+关注");
        }
    }

    @OnClick(R2.id.tv_collect)
    void onCollect(View v) {
        EMChatMerchant item = getItem();
        if (item != null) {
            // Only a merchant that is not yet followed reacts, so tapping an already followed one
            // does nothing.
            if (!item.isCollected()) {
                // If the login check fails, the method returns before any state, event or request
                // is made.
                if (!AuthUtil.loginBindCheck(v.getContext())) {
                    return;
                }
                // isCollected was false here, so the flag becomes true before the server answers.
                // The label and the RxBus event reflect the follow at once.
                item.setCollected(!item.isCollected());
                setCollectView(item);

                RxBus.getDefault()
                        .post(new RxEvent(RxEvent.RxEventType.FOLLOW_SUCCESS,
                                new RxFollowResult(item.getId(), item.isCollected())));
                // The subscriber is stored in a field so that onDestory can cancel the request if
                // it is still pending.
                collectSub = HljHttpSubscriber.buildSubscriber(v.getContext())
                        .setOnNextListener(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showToast(v.getContext(), "关注成功", 0);
                            }
                        })
                        .build();
                CommonApi.postMerchantFollowObb(item.getId())
                        .subscribe(collectSub);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // Cancels the follow request tied to collectSub when the observed lifecycle is destroyed.
        CommonUtil.unSubscribeSubs(collectSub);
    }

    protected EMChatDialogTopExtraMerchantViewHolder() {
        super(null);
    }

}
