/*
 * Renders one followed entry that is either a single diary or a diary book, chosen by the
 * followableType string "Diary" or "DiaryBook". setViewData fills an author block and a content
 * block from whichever object that type selects. A tap on the row opens the matching detail screen
 * with that object's id. An empty or unknown type leaves every view as it was and makes the tap a
 * no-op. mContext, taken from the item view at construction, serves both image loading and
 * starting activities.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.model.DiaryFollow;
import com.dratenia.hljdiarylibrary.view.activity.DiaryBookDetailActivity;
import com.dratenia.hljdiarylibrary.view.activity.DiaryDetailActivityKt;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class CollectDiaryViewHolder extends BaseViewHolder<DiaryFollow> {

    @BindView(R2.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R2.id.user_time)
    TextView userTime;
    @BindView(R2.id.user_title)
    TextView userTitle;
    @BindView(R2.id.user_wedding_date)
    TextView userWeddingDate;
    @BindView(R2.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R2.id.diary_title)
    TextView diaryTitle;
    @BindView(R2.id.diary_image)
    ImageView diaryImage;
    @BindView(R2.id.diary_content)
    TextView diaryContent;
    @BindView(R2.id.diary_content_layout)
    LinearLayout diaryContentLayout;
    @BindView(R2.id.diary_title_layout)
    LinearLayout diaryTitleLayout;
    @BindView(R2.id.diary_from)
    TextView diaryFrom;
    @BindView(R2.id.diary_comment_count)
    TextView diaryCommentCount;
    @BindView(R2.id.thread_from_layout)
    RelativeLayout threadFromLayout;
    @BindView(R2.id.line)
    View line;
    /**
     * Square size in pixels (30 dp) requested for the avatar image.
     */
    private int logoSize;
    /**
     * Square size in pixels (50 dp) requested for the cover image.
     */
    private int coverSize;
    private Context mContext;

    /**
     * Inflates against the parent for layout params but with attachToRoot false, because the
     * RecyclerView attaches holders itself.
     */
    public CollectDiaryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collect_diary_item___diary, parent, false));
    }

    public CollectDiaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        logoSize = CommonUtil.dp2px(itemView.getContext(), 30);
        coverSize = CommonUtil.dp2px(itemView.getContext(), 50);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onItemClick();
            }
        });
    }

    /**
     * Builds an intent only for the two known types; any failed check returns silently without
     * starting anything.
     */
    private void onItemClick() {
        DiaryFollow diaryFollow = getItem();
        if (diaryFollow == null) {
            return;
        }
        String type = diaryFollow.getFollowableType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Stays null for a type matching neither case, because the switch has no default branch;
        // the null check below covers that.
        Intent intent = null;
        switch (type) {
            case "Diary":
                // A "Diary" entry without its detail object cannot supply an id, so the tap is
                // ignored.
                if (diaryFollow.getDiaryDetail() == null) {
                    return;
                }
                intent = new Intent(mContext,
                        DiaryDetailActivityKt.class);
                // Both branches pass the target's id under the same "id" key, each to its own
                // activity class.
                intent.putExtra("id", diaryFollow.getDiaryDetail()
                        .getId());
                break;
            case "DiaryBook":
                if (diaryFollow.getDiaryBook() == null) {
                    return;
                }
                intent = new Intent(mContext,
                        DiaryBookDetailActivity.class);
                intent.putExtra("id", diaryFollow.getDiaryBook()
                        .getId());
                break;
        }
        if (intent == null) {
            return;
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void setViewData(
            Context context, DiaryFollow data, int position, int viewType) {
        if (data == null) {
            return;
        }
        setUser(data);
        setContent(data);
    }

    /**
     * Takes the author from the diary or from the book. If neither the type nor the object yields
     * one, it returns before touching any view, so these views keep whatever they showed before.
     */
    private void setUser(DiaryFollow data) {
        DiaryGuideAuthor user = null;
        String type = data.getFollowableType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "Diary":
                DiaryDetail detail = data.getDiaryDetail();
                if (detail != null) {
                    user = detail.getUser();
                }
                break;
            case "DiaryBook":
                DiaryBook diaryBook = data.getDiaryBook();
                if (diaryBook != null) {
                    user = diaryBook.getUser();
                }
                break;
        }
        if (user == null) {
            return;
        }
        // Requests an avatar cropped to a logoSize square and shows the default avatar icon while
        // it loads.
        Glide.with(mContext)
                .load(ImagePath.buildPath(user.getAvatar())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                .into(userIcon);
        userTitle.setText(user.getName());
        // With a wedding day set, isWedding decides between the fixed prefix followed by the
        // yyyy-MM-dd date and a gender-based label. Without a wedding day, a male user gets an
        // empty string and anyone else gets a fixed label.
        if (user.getWeddingDay() != null) {
            if (HljTimeUtils.isWedding(user.getWeddingDay())) {
                userWeddingDate.setText("婚期 " + user.getWeddingDay()
                        .toString("yyyy-MM-dd"));
            } else {
                userWeddingDate.setText(user.isMale() ? "已婚男" : "已为人妻");
            }
        } else {
            userWeddingDate.setText(user.isMale() ? "" : "待字闺中");
        }
    }

    /**
     * For a diary, title, cover, content and count come straight from the detail. For a book,
     * title, cover and count come from the book and content from its first diary. Only when the
     * book has neither a title nor a cover are both taken from that first diary. For example, a
     * book with an empty title and a null cover, whose first diary has title "A" and cover "c",
     * shows "A" and "c". A missing object still reaches the setters below, with null texts and a
     * count of 0.
     */
    private void setContent(DiaryFollow data) {
        String title = null;
        String content = null;
        String coverPath = null;
        int count = 0;
        String type = data.getFollowableType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "Diary":
                DiaryDetail detail = data.getDiaryDetail();
                if (detail != null) {
                    title = detail.getTitle();
                    coverPath = detail.getCoverPath();
                    content = detail.getContent();
                    count = detail.getPostCount();
                }
                break;
            case "DiaryBook":
                DiaryBook diaryBook = data.getDiaryBook();
                if (diaryBook != null) {
                    title = diaryBook.getTitle();
                    coverPath = diaryBook.getCoverPath();
                    count = diaryBook.getPostCount();
                    List<DiaryDetail> diaryDetails = diaryBook.getDiaryList();
                    if (!CommonUtil.isCollectionEmpty(diaryDetails)) {
                        content = diaryDetails.get(0)
                                .getContent();
                        // If only one of title and cover is empty, nothing is borrowed, so the
                        // other one keeps the book's own value.
                        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(coverPath)) {
                            title = diaryDetails.get(0)
                                    .getTitle();
                            coverPath = diaryDetails.get(0)
                                    .getCoverPath();
                        }
                    }
                }
                break;
        }
        // Emoji codes in the title are replaced with images at the size EmojiUtil reports for this
        // context.
        diaryTitle.setText(EmojiUtil.parseEmojiByText(mContext,
                title,
                EmojiUtil.getEmojiSize(mContext)));
        Glide.with(mContext)
                .load(ImagePath.buildPath(coverPath)
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(diaryImage);
        diaryContent.setText(EmojiUtil.parseEmojiByText(mContext,
                content,
                EmojiUtil.getEmojiSize(mContext)));
        // The count is converted to a string and inserted into the comment-count resource text, so
        // 0 is shown rather than hidden.
        diaryCommentCount.setText(mContext.getResources()
                .getString(R.string.label_comment2___cv, String.valueOf(count)));
    }
}
