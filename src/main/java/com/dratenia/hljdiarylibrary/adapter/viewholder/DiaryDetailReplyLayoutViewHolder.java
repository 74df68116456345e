/*
 * Renders up to three replies of a diary entry into a reused LinearLayout, plus one trailing "view
 * more" row when the total set by setReplyCount is above three. Callers set the user id, reply
 * count and click service through the setters, and setViewData reads those fields each time it
 * binds. Child rows are recycled: existing ones are reused, surplus ones are removed and missing
 * ones are inflated and appended. Each reply row shows the user name, an optional badge drawable
 * after the name, and the reply text with emoji parsing and image or quote markers. A tap anywhere
 * on the item forwards the adapter position to the click service.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;

import java.util.List;

public class DiaryDetailReplyLayoutViewHolder extends BaseViewHolder<List<DiaryGuideReply>> {
    @BindView(R2.id.reply_content_list)
    LinearLayout replyContentList;
    /**
     * Compared with each reply's user id to pick the second badge icon and the name spacing; it
     * stays 0 until setUserId is called.
     */
    private long userId;
    /**
     * Total number of replies, which can be larger than the list passed to setViewData; above 3 it
     * adds the trailing "view more" row.
     */
    private int replyCount;
    /**
     * May stay null, in which case a tap only fires the tracker event.
     */
    private ReplyListViewHolderService clickService;

    public DiaryDetailReplyLayoutViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_detail_reply_layout, parent, false));
    }

    public DiaryDetailReplyLayoutViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (clickService != null) {
                    // Passes null as the item, so the service learns only the adapter position.
                    clickService.onItemClick(null, getAdapterPosition());
                }
            }
        });
        // Tags the whole item once at construction, so every tracked click on it carries this tag
        // name.
        HljVTTagger.buildTagger(itemView)
                .tagName("comment_view_btn")
                .hitTag();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setClickService(ReplyListViewHolderService clickService) {
        this.clickService = clickService;
    }

    @Override
    protected void setViewData(Context context, List<DiaryGuideReply> data, int position, int viewType) {
        int childCount = replyContentList.getChildCount();
        // Row count is at most 3 replies from data, plus one when replyCount > 3. For example, 5
        // replies and replyCount 12 give 3 + 1 = 4 rows, while 2 replies and replyCount 2 give 2
        // rows.
        int replySize = Math.min(CommonUtil.getCollectionSize(data), 3);
        if (this.replyCount > 3) {
            replySize++;
        }
        // Drops children beyond the needed count, so rows left over from an earlier, longer bind
        // do not stay visible.
        if (childCount > replySize) {
            replyContentList.removeViews(replySize, childCount - replySize);
        }

        // Child i is reused when it exists; otherwise a row is inflated and appended, so children
        // stay in the same order as the rows.
        for (int i = 0; i < replySize; i++) {
            View view = null;
            if (i < childCount) {
                view = replyContentList.getChildAt(i);
            }
            if (view == null) {
                view = View.inflate(context, R.layout.diary_detail_reply_item, null);
                replyContentList.addView(view);
            }
            TextView contentView = view.findViewById(R.id.tv_content);
            // Only the last row can become the "view more" link, and only when replyCount > 3. Its
            // text shows the full replyCount, not the number of hidden replies.
            if (i == replySize - 1 && replyCount > 3) {
                contentView.setText(String.format("查看更多%s条回复", replyCount));
                contentView.setTextColor(Color.parseColor("#578AFE"));
            } else {
                // i is always a valid index here, because non-link rows number at most min(data
                // size, 3).
                DiaryGuideReply reply = data.get(i);
                contentView.setTextColor(Color.parseColor("#666666"));
                String userName = null;
                if (reply.getUser() != null) {
                    // Two spaces follow the name when a badge may be drawn; they are the range the
                    // drawable span covers later. For example, "Ann" becomes "Ann  : ".
                    String index = (isDrateNia(reply) || isOwn(reply)) ? "  " : "";
                    userName = reply.getUser()
                            .getName() + index + ": ";
                }

                // A null content is treated as empty text before any image or quote suffix is appended.
                String content = reply.getContent() == null ? "" : reply.getContent();
                if (!CommonUtil.isCollectionEmpty(reply.getImages())) {
                    content += "[图片]";
                }
                if (reply.getMixContent() != null) {
                    content += " 引用了日记中的[图片]";
                }
                // A value of 0 means no badge. The getByFaker() check wins over the user id match.
                int imgRes = 0;
                if (isDrateNia(reply)) {
                    imgRes = com.dratenia.hljdiaryguidebaselibrary.R.mipmap.icon_author___diary;
                } else if (userId == reply.getUserId()) {
                    imgRes = com.dratenia.hljdiaryguidebaselibrary.R.mipmap.icon_lou_zhu___diary;
                }
                // Emoji parsing runs on the combined name prefix and content, with emoji sized
                // from 13sp.
                SpannableStringBuilder spannableStringBuilder = EmojiUtil.parseEmojiByText2(context,
                        (userName == null ? "" : userName) + content,
                        CommonUtil.sp2px(context, 13));

                if (userName != null) {
                    if (imgRes > 0) {
                        // The name prefix is searched in the parsed text; start >= 0 skips the
                        // badge when the prefix is not found.
                        int start = spannableStringBuilder.toString()
                                .indexOf(userName);
                        if (start >= 0) {
                            // end falls just after the raw name, so the badge covers the two
                            // spaces. For "Ann" at start 0, end is 3 and the drawable spans
                            // characters 3 to 5.
                            int end = start + reply.getUser()
                                    .getName()
                                    .length();
                            SpanUtil.setDrawableSpan(spannableStringBuilder,
                                    end,
                                    end + 2,
                                    context.getResources()
                                            .getDrawable(imgRes),
                                    DynamicDrawableSpan.ALIGN_BOTTOM,
                                    0,
                                    CommonUtil.dp2px(context, 13),
                                    CommonUtil.dp2px(context, 26),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // Colors the whole prefix, including the badge spaces and ": ", while the rest
                    // keeps the grey set earlier.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                            R.color.colorBlack2)), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                contentView.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * True when the reply's user id equals the id from setUserId. With the default 0, it matches
     * replies whose user id is 0.
     */
    private boolean isOwn(DiaryGuideReply reply) {
        return reply != null && userId == reply.getUserId();
    }

    /**
     * True only when getByFaker() returns 2; this check has priority when picking the badge icon.
     */
    private boolean isDrateNia(DiaryGuideReply reply) {
        return reply != null && reply.getByFaker() == 2;
    }
}
