/*
 * Shows a BaseNote as a card: a cover whose height follows the image's aspect ratio but is capped,
 * a video tag, an optional title, a like toggle, and the author's avatar and nickname. A tap on
 * the row opens note detail with the note id. A tap on the like count flips the like state and
 * count on the note at once, redraws, posts a like or unlike request, and shows a toast when it
 * succeeds. praiseSub holds the one pending request; each new tap cancels the one before, and
 * onDestroy cancels it. coverWidth is fixed when the holder is built, while coverHeight is worked
 * out again each time a cover is bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MerchantHomeV2NoteViewHolder extends BaseTrackerViewHolder<BaseNote> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_video_tag)
    ImageView ivVideoTag;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.tv_praised_count)
    CheckedTextView tvPraisedCount;

    private HljHttpSubscriber praiseSub;

    private int coverWidth;
    private int coverHeight;
    private int avatarSize;

    public MerchantHomeV2NoteViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_note___mh, parent, false));
    }

    private MerchantHomeV2NoteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cover is half the screen width less 15 dp. On a 1080 px screen at density 3 that is
        // (1080 - 90) / 2 = 495 px.
        coverWidth = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 30))
                /2;
        avatarSize = CommonUtil.dp2px(getContext(), 18);

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BaseNote item = getItem();
            if (item != null) {
                ARouter.getInstance()
                        .build("/note_lib/note_detail_activity")
                        .withLong("note_id", item.getId())
                        .navigation(getContext());
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels a pending like request when the lifecycle event comes, so its toast callback
        // does not run later.
        CommonUtil.unSubscribeSubs(praiseSub);
    }

    @Override
    protected void setViewData(
            Context context, BaseNote item, int position, int viewType) {
        if (item == null) {
            return;
        }
        setNoteView(item);
        setUserView(item.getUser());
    }

    private void setNoteView(BaseNote item) {
        setCoverView(item.getCover());
        setVideoTagView(item);
        setTitleView(item);
        setPraiseView(item);
    }

    private void setCoverView(BaseMedia cover) {
        // With a null cover the method returns early, leaving the cover height and image from the
        // earlier bind unchanged.
        if (cover == null) {
            return;
        }
        if (cover.getWidth() > 0 && cover.getHeight() > 0) {
            // The height is scaled with integer math. With width 495, an 1000x800 image gives 495
            // * 800 / 1000 = 396. A 600x1200 image gives 990, which the cap below brings down to
            // 660. When the size is unknown the cover is square.
            coverHeight = coverWidth * cover.getHeight() / cover.getWidth();
        } else {
            coverHeight = coverWidth;
        }
        // cap the cover height at a 3:4 aspect ratio
        if (coverHeight > Math.round(coverWidth * (4 / 3f))) {
            coverHeight = Math.round(coverWidth * (4 / 3f));
        }
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        // The height is written straight into the view's existing layout params.
        layoutParams.height = coverHeight;
        // override() makes Glide decode at exactly the cropped size that the image URL asks for.
        Glide.with(getContext())
                .load(ImagePath.buildPath(cover.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    private void setVideoTagView(BaseNote item) {
        ivVideoTag.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
    }

    private void setTitleView(BaseNote item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    private void setPraiseView(BaseNote item) {
        // The checked state follows isPraised. With no likes, a 12 sp "点赞" label is shown in place
        // of the count; otherwise the count is shown at 13 sp.
        tvPraisedCount.setChecked(item.isPraised());
        if (item.getLikeCount() == 0) {
            tvPraisedCount.setTextSize(12f);
            tvPraisedCount.setText("点赞");
        } else {
            tvPraisedCount.setTextSize(13f);
            tvPraisedCount.setText(String.valueOf(item.getLikeCount()));
        }
    }

    private void setUserView(BaseAuthor user) {
        // A null author clears the avatar and nickname left from the previous bind.
        if (user == null) {
            Glide.with(getContext()).clear(ivAvatar);
            tvNick.setText(null);
            return;
        }
        Glide.with(getContext())
                .load(ImagePath.buildPath(user.getAvatar()).width(avatarSize).cropPath())
                .into(ivAvatar);
        tvNick.setText(user.getNick());
    }

    @OnClick(R2.id.tv_praised_count)
    void onClickPraise() {
        BaseNote note = getItem();
        if (note == null) {
            return;
        }
        // When the login check fails, nothing is changed and no request is sent.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // The update is local and comes first: a note that is not liked and has 5 likes becomes
        // liked with 6, and the view is redrawn before the server answers.
        note.setPraised(!note.isPraised());
        note.setLikeCount(note.isPraised() ? note.getLikeCount() + 1 : note.getLikeCount() - 1);
        setPraiseView(note);
        // The earlier request is cancelled first, so only the callback of the latest tap can run.
        CommonUtil.unSubscribeSubs(praiseSub);
        praiseSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // The toast reads the note's state when the response comes, which is the
                        // state after this tap's flip.
                        if (note.isPraised()) {
                            ToastUtil.showCustomToast(getContext(), "点赞成功");
                        } else {
                            ToastUtil.showCustomToast(getContext(), "取消点赞成功");
                        }
                    }
                })
                .setDataNullable(true)
                .build();
        // The flag is !isPraised after the flip, so it is true when this tap took the like away.
        CommonApi.postLikeObb(getPraiseParams(note), !note.isPraised())
                .subscribe(praiseSub);
    }

    private Map<String, Object> getPraiseParams(BaseNote note) {
        // A new map is built for each request, with the note id, type 16 and the entity type
        // "note".
        Map<String, Object> params = new HashMap<>();
        params.put("id", note.getId());
        params.put("type", 16);
        params.put("entityType", "note");
        return params;
    }

    @Override
    public String tagName() {
        return "new_note_list";
    }

    @Override
    public View trackerView() {
        return itemView;
    }
}
