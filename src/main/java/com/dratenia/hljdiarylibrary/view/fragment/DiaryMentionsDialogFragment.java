/*
 * Lists the items mentioned in a diary in a dialog anchored to the bottom of the screen. Page 1 of
 * the mentions loads once, after the dialog window has been sized. Tapping an item routes to the
 * item's action and dismisses. The cart action dismisses and hands a product built from the item
 * to the hosting diary detail screen.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryMentionItem;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.adapter.DiaryMentionAdapter;
import com.dratenia.hljdiarylibrary.view.activity.DiaryDetailActivity;
import com.dratenia.hljdiarylibrary.view.activity.DiaryDetailActivityKt;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.List;

public class DiaryMentionsDialogFragment extends DialogFragment
        implements DiaryMentionAdapter.OnMentionClickListener {

    private Unbinder unbinder;
    private HljHttpSubscriber initSub;

    private DiaryMentionAdapter mMentionAdapter;

    /**
     * Read in onCreate from the arguments set by newInstance.
     */
    private long diaryId;

    //view
    @BindView(R.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    public static DiaryMentionsDialogFragment newInstance(long diaryId) {
        Bundle args = new Bundle();
        args.putLong("diary_id", diaryId);
        DiaryMentionsDialogFragment fragment = new DiaryMentionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
        // Requires arguments, as set by newInstance; a missing key yields 0.
        diaryId = getArguments().getLong("diary_id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by onActivityCreated, so its window can be configured here.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is the device height less 84dp, leaving a strip above the dialog. If the
            // device height is 2000 and dp2px gives 252 for 84, the dialog is 1748 tall.
            int diffH = CommonUtil.dp2px(getContext(), 84);
            params.height = CommonUtil.getDeviceSize(getContext()).y - diffH;

            window.setAttributes(params);
        }

        mMentionAdapter = new DiaryMentionAdapter(this);
        // Pull-to-refresh is disabled, so the list only scrolls and initLoad is its only load.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.getRefreshableView()
                .setAdapter(mMentionAdapter);
        initLoad();
    }

    /**
     * Cancels any earlier load, then fetches page 1; the result replaces the adapter's items.
     */
    private void initLoad() {
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<List<DiaryMentionItem>>() {
                    @Override
                    public void onNext(List<DiaryMentionItem> mentionItems) {
                        mMentionAdapter.setMentionItems(mentionItems);
                    }
                })
                .build();
        DiaryAndGuideApi.getDiaryMentions(diaryId, 1)
                .subscribe(initSub);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_diary_mentions___diary,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_close)
    public void onCloseClicked() {
        DiaryMentionsDialogFragment.this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending load is cancelled along with the view teardown, before the bindings are
        // cleared.
        CommonUtil.unSubscribeSubs(initSub);
        unbinder.unbind();
    }

    @Override
    public void onClickMention(View targetView, DiaryMentionItem item, int position) {
        // The item's action string is parsed as a URI and routed; the dialog closes afterwards.
        ARouter.getInstance()
                .build(Uri.parse(item.getAction()))
                .navigation(getActivity());
        dismiss();
    }

    @Override
    public void onAddToCart(DiaryMentionItem item, int position) {
        // The activity is read before dismiss, so the host is known whatever the fragment's state
        // after dismissal.
        FragmentActivity activity = getActivity();
        dismiss();

        // Only the product id and cover image are copied from the item into the product.
        ShopProduct shopProduct = new ShopProduct();
        shopProduct.setId(item.getProductId());
        shopProduct.setCoverImage(new Photo(item.getImage()));

        // Two host activity types take the product through different methods; any other host
        // receives nothing.
        if (activity instanceof DiaryDetailActivity) {
            //添加购物车
            DiaryDetailActivity diaryDetailActivity = (DiaryDetailActivity) activity;
            diaryDetailActivity.onButtonClick(shopProduct);
        } else if(activity instanceof DiaryDetailActivityKt) {
            DiaryDetailActivityKt activityKt = (DiaryDetailActivityKt) activity;
            activityKt.onShowProductSku(shopProduct);
        }
    }
}
