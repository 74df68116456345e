/*
 * Shows a horizontal-width list of diary cards, each with a cropped rounded cover, an emoji-parsed
 * title, the author's avatar and name, and a reply count. setList filters out diaries with no
 * image and stores the caller's list. The adapter context is taken when a holder is created and is
 * later used for the cover load. Clicking a card opens the diary detail screen through ARouter,
 * and clicking the avatar opens the author's home screen.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerDiaryViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class CommunityEventDiaryAdapter extends RecyclerView.Adapter<BaseViewHolder<DiaryDetail>> {

    /**
     * Set in onCreateViewHolder and read by the cover image load.
     */
    private Context context;
    private List<DiaryDetail> list;

    /**
     * A null or empty list is ignored: the previous list stays and no refresh happens.
     */
    public void setList(List<DiaryDetail> list) {

        if (CommonUtil.isCollectionEmpty(list)) {
            return;
        }

        // The caller's list is kept and filtered in place, so the removals below change the
        // caller's list too.
        this.list = list;
        // drop diaries that have no image to show
        for (int i = list.size() - 1; i >= 0; i--) {
            // Walking from the end keeps each removal from shifting the indices still to be
            // visited.
            DiaryDetail diaryDetail = list.get(i);
            if (TextUtils.isEmpty(diaryDetail.getCoverPath()) && CommonUtil.isCollectionEmpty(
                    diaryDetail.getMediaItems())) {
                list.remove(diaryDetail);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<DiaryDetail> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because setViewData loads the cover through the adapter's context, so no
        // holder is bound before one has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.community_event_thread_item, parent, false);
        return new EventThreadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<DiaryDetail> holder, int position) {
        if (holder instanceof EventThreadViewHolder) {
            // The adapter context is passed to setView along with the item, the position and the
            // single view type.
            holder.setView(context, list.get(position), position, getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the same layout and holder.
        return super.getItemViewType(position);
    }

    public class EventThreadViewHolder extends TrackerDiaryViewHolder {

        @BindView(R2.id.img_event_thread)
        ImageView imgEventThread;
        @BindView(R2.id.tv_event_thread_title)
        TextView tvEventThreadTitle;
        @BindView(R2.id.riv_auth_avatar)
        RoundedImageView rivAuthAvatar;
        @BindView(R2.id.tv_auth_name)
        TextView tvAuthName;
        @BindView(R2.id.tv_post_count)
        TextView tvPostCount;
        @BindView(R2.id.tv_post_count_hint)
        TextView tvPostCountHint;

        /**
         * Computed once per holder and reused for the image crop size and the layout size.
         */
        private int eventImgWidth;
        private int eventImgHeight;
        private int avatarSize;

        public EventThreadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width is (screen width − 24dp) / 1.22, and height is width × 326 / 576. For example,
            // a 1080px screen at density 3 gives (1080 − 72) / 1.22 = 826, and 826 × 326 / 576 =
            // 467 after integer division.
            eventImgWidth = Math.round((CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                    itemView.getContext(),
                    24)) / 1.22f);
            eventImgHeight = eventImgWidth * 326 / 576;

            tvPostCountHint.setText("回复");
            // The card takes the same width as its image.
            itemView.getLayoutParams().width = eventImgWidth;
            imgEventThread.getLayoutParams().width = eventImgWidth;
            imgEventThread.getLayoutParams().height = eventImgHeight;
            imgEventThread.requestLayout();
            avatarSize = CommonUtil.dp2px(itemView.getContext(), 20);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // The cast requires the item view's context to be an Activity. The slide
                    // transition is applied after navigation starts.
                    Activity context = (Activity) v.getContext();
                    DiaryDetail item = getItem();
                    ARouter.getInstance()
                            .build("/diary_lib/diary_detail_activity_kt")
                            .withLong("id", item.getId())
                            .navigation(itemView.getContext());
                    context.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.activity_anim_default);

                }
            });

        }

        @Override
        public View trackerView() {
            return itemView;
        }

        @Override
        protected void setViewData(
                Context context, DiaryDetail item, int position, int viewType) {
            // A null item leaves the holder showing whatever it displayed before.
            if (item == null) {
                return;
            }
            // The cover path comes first, with the first media item's image as the fallback.
            // setList has already dropped diaries that have neither.
            String path = item.getCoverPath();
            if (TextUtils.isEmpty(path)) {
                List<Photo> mediaItems = item.getMediaItems();
                if (!CommonUtil.isCollectionEmpty(mediaItems)) {
                    path = mediaItems.get(0)
                            .getImagePath();
                }
            }
            String url = ImagePath.buildPath(path)
                    .width(eventImgWidth)
                    .height(eventImgHeight)
                    .cropPath();
            // The cover has a placeholder and a rounded transform with radius 10.
            Glide.with(CommunityEventDiaryAdapter.this.context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .transform(ImageUtil.getRounderTransformation(context, 10)))
                    .into(imgEventThread);
            showDiaryText(item, context);
            // The author must be non-null, because setAuthView reads its avatar straight away.
            setAuthView(context, item.getUser());
            tvPostCount.setText(String.valueOf(item.getPostCount()));
        }

        private void setAuthView(final Context context, final DiaryGuideAuthor author) {
            String url = ImagePath.buildPath(author.getAvatar())
                    .height(avatarSize)
                    .width(avatarSize)
                    .cropPath();
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.icon_avatar_primary))
                    .into(rivAuthAvatar);
            tvAuthName.setText(author.getName());
            // The listener is replaced on each bind so it captures the current author.
            rivAuthAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    ARouter.getInstance()
                            .build("/app/user_home_activity")
                            .withLong("id", author.getId())
                            .navigation(context);
                }
            });
        }

        private void showDiaryText(DiaryDetail item, Context context) {
            // An empty title hides the view completely instead of leaving an empty line.
            if (CommonUtil.isEmpty(item.getTitle())) {
                tvEventThreadTitle.setVisibility(View.GONE);
            } else {
                tvEventThreadTitle.setVisibility(View.VISIBLE);
                SpannableStringBuilder title = EmojiUtil.parseEmojiByText(context,
                        item.getTitle(),
                        EmojiUtil.getEmojiSize(context));
                tvEventThreadTitle.setText(title);
            }
        }
    }
}
