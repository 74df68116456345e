/*
 * Shows a bottom-anchored share dialog for a card: a preview image of the card's front page, an
 * optional QR code for a URL and an optional caption above a horizontal row of share targets. The
 * preview comes from a cached thumbnail file when one exists. Otherwise the dialog shows a
 * progress bar and waits for a CardRxEvent on RxBus that carries the thumbnail path, starting
 * generation itself unless the card id is already in CardEditObbUtil.cardIdList. Tapping a target
 * posts a CardShareActionEvent and closes the dialog. Subscriptions and animations are released in
 * onDestroyView.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.event.CardShareActionEvent;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.CardThumbPathEvent;
import com.dratenia.hljcardlibrary.utils.CardEditObbUtil;
import com.dratenia.hljcardlibrary.utils.PageImageUtil;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.utils.ZxingUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsharelibrary.adapters.ShareActionAdapter;
import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder;
import com.dratenia.hljsharelibrary.models.ShareAction;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CardShareFragment extends DialogFragment {

    @BindView(R2.id.action_cancel)
    Button actionCancel;
    private Unbinder unbinder;
    private ShareActionAdapter adapter;
    private ShareItemDecoration itemDecoration;
    @BindView(R2.id.share_recycler_view)
    RecyclerView shareRecyclerView;
    @BindView(R2.id.bg_iv)
    ImageView bgIv;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_layout)
    RelativeLayout tvLayout;
    @BindView(R2.id.iv_code)
    ImageView codeIv;
    @BindView(R2.id.tv_desc)
    TextView shareTextTv;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Read from "arg_card"; its id is dereferenced in initView and in the bus handler, so the
     * dialog needs this argument.
     */
    private Card card;
    /**
     * Local path of the preview image, taken from the cached thumbnail file or from the success
     * event; share taps are ignored while it is empty.
     */
    private String path = null;
    /**
     * Preview size in pixels, computed in initView and passed to ImagePath so the loaded image is
     * cropped to the shown size.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Fade-in for the card view, created when the bottom slide-in ends; kept so it can be
     * cancelled before a replacement or on destroy.
     */
    private ValueAnimator animator;
    private Subscription frontSubscription;
    /**
     * Bus subscription that delivers the generated thumbnail path, or a failure, for this card.
     */
    private Subscription thumpPathRxSubscription;
    private Subscription qrSubscription;
    private String codeUrl;
    private String shareText;
    private Animation animation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme here because setStyle only takes effect before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.CardShareDialogFragment);

    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_share_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Each argument is copied only when present and non-empty, so missing extras leave the
        // field null.
        if (getArguments() != null) {
            if (getArguments().getParcelable("arg_card") != null) {
                card = getArguments().getParcelable("arg_card");
            }
            if (!CommonUtil.isEmpty(getArguments().getString("arg_code_url"))) {
                codeUrl = getArguments().getString("arg_code_url");
            }
            if (!CommonUtil.isEmpty(getArguments().getString("arg_share_text"))) {
                shareText = getArguments().getString("arg_share_text");
            }

        }
        // The bus subscription is made before initView, which may start thumbnail generation, so a
        // listener is in place for the result event.
        registerRxBusEvent();
        initView();
        return v;
    }

    @OnClick(R2.id.shadow)
    void onShadowViewClick() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the window to the full device width, removes the background dim and pins it to
        // the bottom; done here because the dialog window exists by this point.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = CommonUtil.getDeviceSize(getContext()).x;
            lp.dimAmount = 0;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so repeated calls do not add
        // duplicate listeners.
        if (thumpPathRxSubscription == null || thumpPathRxSubscription.isUnsubscribed()) {
            thumpPathRxSubscription = RxBus.getDefault()
                    .toObservable(CardRxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<CardRxEvent>() {
                        @Override
                        protected void onEvent(CardRxEvent rxEvent) {
                            if (rxEvent == null) {
                                return;
                            }
                            // Events for other card ids are ignored; for this card, either branch
                            // hides the progress bar.
                            switch (rxEvent.getType()) {
                                case CARD_THUMB_ADD_SUCCESS:
                                    CardThumbPathEvent event = (CardThumbPathEvent) rxEvent.getObject();
                                    if (event.getCardId() == card.getId()) {
                                        progressBar.setVisibility(View.GONE);
                                        // A success event with an empty path is handled like a
                                        // failure: toast, then close.
                                        if (CommonUtil.isEmpty(event.getPath())) {
                                            ToastUtil.showToast(getContext(), "分享图加载失败", 0);
                                            dismiss();
                                        } else {
                                            path = event.getPath();
                                            Glide.with(getContext())
                                                    .load(ImagePath.buildPath(path)
                                                            .width(imageWidth)
                                                            .height(imageHeight)
                                                            .cropPath())
                                                    .into(bgIv);
                                        }
                                    }
                                    break;
                                // A failure for this card shows the same toast and dismisses the
                                // dialog.
                                case CARD_THUMB_ADD_FAILE:
                                    CardThumbPathEvent error = (CardThumbPathEvent) rxEvent.getObject();
                                    if (error.getCardId() == card.getId()) {
                                        progressBar.setVisibility(View.GONE);
                                        ToastUtil.showToast(getContext(), "分享图加载失败", 0);
                                        dismiss();
                                    }
                                    break;
                            }
                        }
                    });
        }
    }


    private void initView() {
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        adapter = new ShareActionAdapter();
        shareRecyclerView.setAdapter(adapter);
        if (!CommonUtil.isEmpty(shareText)) {
            shareTextTv.setText(shareText);
        }
        // Width is the screen width minus 112dp and height keeps a 375:610 ratio with integer
        // division; the card adds 68dp below the image. Example: a 1080px screen at density 3
        // gives 1080-336=744, then 744*610/375=1210, and a card height of 1210+204=1414.
        imageWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                112);
        imageHeight = imageWidth * 610 / 375;
        bgIv.getLayoutParams().width = imageWidth;
        bgIv.getLayoutParams().height = imageHeight;
        cardView.getLayoutParams().height = imageHeight + CommonUtil.dp2px(getContext(), 68);

        // A cached thumbnail is used only if the file exists and is non-empty; otherwise the
        // progress bar stays visible until the bus event arrives.
        File file = PageImageUtil.getCardThumbFile(getContext(), card.getId());
        if (file != null && file.exists() && file.length() != 0) {
            path = file.getAbsolutePath();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Generation starts here only when the card id is not in CardEditObbUtil.cardIdList;
            // either way the preview waits for the event.
            if (!CardEditObbUtil.cardIdList.contains(card.getId())) {
                onCreateFrontPageThumb();
            }
        }
        if (!CommonUtil.isEmpty(path)) {
            Glide.with(getContext())
                    .load(ImagePath.buildPath(path)
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(bgIv);
        }
        // The QR bitmap for codeUrl is built on the IO scheduler and set on the main thread; a
        // null bitmap leaves the image view as it is.
        int qrSize = CommonUtil.dp2px(getContext(), 50);
        if (!CommonUtil.isEmpty(codeUrl)) {
            qrSubscription = ZxingUtil.createQRImage1(codeUrl, qrSize, qrSize, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            if (bitmap != null) {
                                codeIv.setImageBitmap(bitmap);
                            }
                        }
                    });
        }
        setActions(ShareAction.WeiXin,
                ShareAction.PengYouQuan,
                ShareAction.QQ,
                ShareAction.WeiBo);
        adapter.setOnShareClickListener(new ShareActionViewHolder.OnShareClickListener() {
            @Override
            public void onShare(View v, ShareAction shareAction) {
                // Taps before a preview path is known do nothing; after that the action, QR URL
                // and path are posted on RxBus and the dialog closes.
                if (!CommonUtil.isEmpty(path)) {
                    RxBus.getDefault()
                            .post(new CardShareActionEvent(shareAction, codeUrl, path));
                    dismiss();
                }
            }
        });
        // The bottom panel slides in first, and when that animation ends the card view fades in.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.card_share_translate_anim);
        bottomLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Any earlier animator loses its listeners and is cancelled before a new one
                // replaces it.
                if (animator != null) {
                    animator.removeAllListeners();
                    animator.cancel();
                }
                int start = 0;
                int end = 100;
                animator = ValueAnimator.ofInt(start, end);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatorValue = (int) animation.getAnimatedValue();
                        // Maps 0..100 to alpha 0.0..1.0; for example, 50 gives 0.5.
                        cardView.setAlpha((float) animatorValue * 1 / 100);
                    }
                });
                animator.setDuration(400)
                        .start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    private void onCreateFrontPageThumb() {
        // Returns while an earlier generation subscription is still active, so only one runs at a
        // time per dialog.
        if (!CommonUtil.isUnsubscribed(frontSubscription)) {
            return;
        }
        frontSubscription = CardEditObbUtil.createPageThumbObb(getContext(),
                card.getFrontPage(),
                true,
                false,
                false);
    }

    /**
     * Replaces the adapter's actions and swaps in a spacing decoration sized to the new count;
     * does nothing before the views are bound.
     */
    public void setActions(ShareAction... actions) {
        if (shareRecyclerView == null) {
            return;
        }
        adapter.setActions(actions);
        // The old decoration is removed first, otherwise offsets from both would add up.
        if (itemDecoration != null) {
            shareRecyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new ShareItemDecoration(getContext(), actions.length);
        shareRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared before cancelling, so cancelling the slide-in cannot reach
        // onAnimationEnd and start a fade on a released view.
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Stops generation, bus and QR work before the views are unbound below, so no callback
        // touches a released view.
        CommonUtil.unSubscribeSubs(frontSubscription, thumpPathRxSubscription, qrSubscription);
        unbinder.unbind();
    }

    @OnClick(R2.id.action_cancel)
    public void onCancel() {
        dismiss();
    }

    /**
     * Left and right offsets that spread the share items across the screen, with each item taken
     * as 70dp wide.
     */
    private class ShareItemDecoration extends RecyclerView.ItemDecoration {

        private int itemSpace;
        private int start;
        private int end;

        ShareItemDecoration(Context context, int size) {
            int screenWidth = CommonUtil.getDeviceSize(context).x;
            int itemWidth = CommonUtil.dp2px(context, 70);
            end = start = CommonUtil.dp2px(context, 24);
            // Example for the last branch with four items on a 1080px screen at density 3: the
            // margins are 72 and the gap is (1080-144-840)/3=32.
            if (size > 4) {
                // 这种情况不用居中处理 默认左边为24dp间距即可
                itemSpace = CommonUtil.dp2px(context, 14);
            } else if (size == 2) {
                // 当只有两个item时 其间距为36dp 其起始和终点相等
                itemSpace = CommonUtil.dp2px(context, 36);
                // Example on a 1080px screen at density 3: the gap is 108, the items are 210 each,
                // and each margin is (1080-108-420)/2=276.
                start = end = Math.round((screenWidth - itemSpace - size * itemWidth) / 2);
            } else {
                // 默认为起始为24dp, 其余3个item的间距相等
                itemSpace = Math.round((screenWidth - start - end - size * itemWidth) / 3);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first item gets the start margin and every later item gets the gap on its left.
            // The last item also gets the end margin on its right, so a lone item gets both
            // margins.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = start;
            } else {
                outRect.left = itemSpace;
            }
            if (parent.getChildAdapterPosition(view) == parent.getAdapter()
                    .getItemCount() - 1) {
                outRect.right = end;
            }
        }
    }
}
