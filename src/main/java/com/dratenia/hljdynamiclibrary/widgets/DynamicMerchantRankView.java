/*
 * Shows a carousel of merchant cards with a detail area for the current card. setJsonElement
 * copies the list array into the merchants list the banner already holds, sets the pages and a new
 * layout manager, and shows the first merchant; after that each page change calls setMerchantInfo
 * for the selected position. The detail area holds the name, good-comment count, score on the
 * rating bar and the first comment prefixed with a shortened bold nickname. Touches on the
 * banner's pager are consumed and passed to this view instead, and parsing errors in both data
 * methods are swallowed.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.BannerViewHolderCreator;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.DynamicCardLayoutManager;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.OnPageChangeListener;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.DynamicMerchantRankItemViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicMerchantRankView extends FrameLayout {
    @BindView(R2.id.dynamic_banner_view)
    CommonBannerView dynamicBannerView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.dynamic_rating_bar)
    DynamicRatingBar dynamicRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    Context context;
    /**
     * Same list instance is given to the banner in init and in setJsonElement; it is cleared and
     * refilled in place, never replaced.
     */
    List<JsonElement> merchants;
    /**
     * Rebuilt on every setJsonElement call.
     */
    DynamicCardLayoutManager layoutManager;

    public DynamicMerchantRankView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicMerchantRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicMerchantRankView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setWillNotDraw(false);
        View view = inflate(context, R.layout.dynamic_merchant_rank_view, this);
        ButterKnife.bind(view);
        this.context = context;
        merchants = new ArrayList<>();
        // Returning true consumes the pager's touch events so drags don't scroll it, while the
        // root view, which is this view, still receives them.
        dynamicBannerView.getViewPager()
                .setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        view.onTouchEvent(event);
                        return true;
                    }
                });
        // Registered with the still empty list so the banner has pages set before any data
        // arrives.
        dynamicBannerView.setPages(new BannerViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.dynamic_merchant_rank_item;
            }

            @Override
            public BaseViewHolder createViewHolder(View view) {
                return new DynamicMerchantRankItemViewHolder(view);
            }
        }, merchants);
        dynamicBannerView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the detail area in step with the card that becomes current.
                setMerchantInfo(position);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }


    private void setMerchantInfo(int position) {
        // With no merchants the detail area keeps whatever it last showed.
        if (CommonUtil.isCollectionEmpty(merchants)) {
            return;
        }
        // Any exception below, such as a missing field or a position past the end of the list, is
        // swallowed, leaving the views updated only up to the failing step.
        try {
            JsonElement jsonElement = merchants.get(position);
            String title = CommonUtil.getAsString(jsonElement, "name");
            tvTitle.setText(title);
            JsonElement merchantComment = CommonUtil.getAsJsonElement(jsonElement, "merchant_comment");
            // Defaults used when the merchant has no merchant_comment object: a count of 0 and a
            // rating of 0.
            String count = "0";
            double score = 0;
            if (merchantComment != null) {
                count = CommonUtil.getAsString(merchantComment, "total_good_count");
                score = CommonUtil.getAsDouble(merchantComment, "score");
            }
            // The count is shown followed by a unit character.
            tvCommentCount.setText(count + "条");
            dynamicRatingBar.setRating((float) score);
            SpannableStringBuilder spannableString = null;
            JsonArray comments = CommonUtil.getAsJsonArray(jsonElement.getAsJsonObject(), "comments");
            if (comments != null && comments.size() > 0) {
                // Only the first comment is shown; its writer is read from user, or from author
                // when user is absent.
                JsonElement user = CommonUtil.getAsJsonElement(comments.get(0).getAsJsonObject(), "user");
                if (user == null) {
                    user = CommonUtil.getAsJsonElement(comments.get(0).getAsJsonObject(), "author");
                }
                String nick = CommonUtil.getAsString(user, "nick");
                // Keeps at most four characters and always appends an asterisk: a nick of ABCDEF
                // gives ABCD*, Tom gives Tom*.
                String name = nick.length() > 4 ? nick.substring(0, 4) + "*" : nick + "*";
                String content = CommonUtil.getAsString(comments.get(0), "content");
                // Name and content are joined by a space, and emoji in the text are parsed at a
                // 13dp size.
                spannableString = EmojiUtil.parseEmojiByText2(context, name + " " + content, CommonUtil.dp2px(context, 13));
                if (spannableString != null) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlack2));
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    // Both spans cover exactly the name including its asterisk, so only that
                    // prefix is dark and bold; with name ABCD* they cover characters 0 to 5.
                    spannableString.setSpan(colorSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(styleSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Stays null when there are no comments, which clears the content text.
            tvContent.setText(spannableString);
        } catch (Exception e) {

        }
    }

    public void setJsonElement(JsonElement jsonElement) {
        if (jsonElement == null) {
            return;
        }
        try {
            // A missing list array leaves merchants empty, which the loop condition allows for; a
            // non-object element throws before the list is cleared.
            JsonArray jsonArray = CommonUtil.getAsJsonArray(jsonElement.getAsJsonObject(), "list");
            merchants.clear();
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                merchants.add(jsonArray.get(i));
            }
            // Pages are set again after refilling so the banner picks up the new contents.
            dynamicBannerView.setPages(new BannerViewHolderCreator() {
                @Override
                public int getLayoutId() {
                    return R.layout.dynamic_merchant_rank_item;
                }

                @Override
                public BaseViewHolder createViewHolder(View view) {
                    return new DynamicMerchantRankItemViewHolder(view);
                }
            }, merchants);
            // Fills the detail area for the first card right away instead of waiting for a page
            // change.
            setMerchantInfo(0);
            layoutManager = new DynamicCardLayoutManager(context, 0);
            layoutManager.setItemSpace(CommonUtil.dp2px(context, 14));

            // With two or more merchants the banner auto-turns with 4000 passed as the interval
            // and up to three cards show at once; with zero or one it stops turning and shows a
            // single card.
            if (CommonUtil.getCollectionSize(merchants) > 1) {
                dynamicBannerView.setCanTurn(true);
                dynamicBannerView.startTurning(4000);
                layoutManager.setMaxVisibleItemCount(3);
            } else {
                dynamicBannerView.setCanTurn(false);
                dynamicBannerView.stopTurning();
                layoutManager.setMaxVisibleItemCount(1);
            }
            // Installed last, after its item space and visible count are set.
            dynamicBannerView.setLayoutManager(layoutManager);

        } catch (Exception e) {

        }
    }
}
