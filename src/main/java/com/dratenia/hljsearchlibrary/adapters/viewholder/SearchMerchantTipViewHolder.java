/*
 * Renders one merchant suggestion row in the search tips: cover image, name with the search term
 * highlighted, grade badge, area, fan count, score, comment count and a recently-visited marker.
 * The base tracker holder calls setViewData to fill the row, and reads getKeywordGuess,
 * otherDataExtra and tagName for tracking. The recent marker comes from getIsRecentVisit, which
 * parses a per-user JSON list from shared preferences and falls back to the tip's own flag. Most
 * optional fields hide their view when the value is empty or zero.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.MerchantKeyword;
import com.dratenia.hljsearchlibrary.model.MerchantTip;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMerchantTipViewHolder extends BaseSearchGuessTrackerViewHolder<MerchantTip> {


    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView         tvName;
    @BindView(R2.id.iv_level)
    ImageView        ivLevel;
    @BindView(R2.id.tv_recent)
    TextView         tvRecent;
    @BindView(R2.id.tv_score)
    TextView         tvScore;
    @BindView(R2.id.tv_header_comment_count)
    TextView         tvHeaderCommentCount;
    @BindView(R2.id.comment_layout)
    LinearLayout     commentLayout;
    @BindView(R2.id.tv_fans_count)
    TextView         tvFansCount;
    @BindView(R2.id.tv_area)
    TextView         tvArea;
    @BindView(R2.id.iv_score)
    ImageView        ivScore;

    /**
     * Cover request size in pixels, 46dp each way. It is computed once from the item view's
     * density and reused for every bind.
     */
    private int width;
    private int height;

    public SearchMerchantTipViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_search_merchant_tip_layout___search, parent, false));
    }

    private SearchMerchantTipViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        width = CommonUtil.dp2px(itemView.getContext(), 46);
        height = CommonUtil.dp2px(itemView.getContext(), 46);
    }

    @Override
    protected String getKeywordGuess(MerchantTip item) {
        return item.getName();
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context, MerchantTip item, int itemPosition,
            int position) {
        // Only the source tag is added. The item and both positions are ignored for tip rows.
        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("cpm_source", "search_tip");
        return otherMap;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(final Context mContext, MerchantTip tip, int position, int type) {
        // A null tip returns at once and leaves the row's views exactly as they were.
        if (null == tip) {
            return;
        }
        String area = tip.getArea();
        if (!TextUtils.isEmpty(area)) {
            tvArea.setText(area);
            tvArea.setVisibility(View.VISIBLE);
        } else {
            tvArea.setVisibility(View.GONE);
        }

        Glide.with(mContext)
                .load(ImagePath.buildPath(tip.getLogoPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivCover);

        // Zero means no badge. Only grades 2, 3 and 4 pick a drawable, so grade 1 or 5 leaves
        // logoRes at 0 and the badge view is hidden.
        int logoRes = 0;
        switch (tip.getGrade()) {
            case 2:
                logoRes = R.mipmap.icon_merchant_level2_80_28___cm;
                break;
            case 3:
                logoRes = R.mipmap.icon_merchant_level3_80_28___cm;
                break;
            case 4:
                logoRes = R.mipmap.icon_merchant_level4_80_28___cm;
                break;
        }
        if (logoRes > 0) {
            ivLevel.setImageResource(logoRes);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        // Zero fans hides the count. Any other value is shown with a suffix appended, so 12
        // becomes the number 12 followed by that text.
        if (tip.getFansCount() == 0) {
            tvFansCount.setVisibility(View.GONE);
        } else {
            tvFansCount.setVisibility(View.VISIBLE);
            tvFansCount.setText(tip.getFansCount() + "关注");
        }

        // The score icon and text share one condition. Both hide when the statistics object is
        // absent or its score is 0; otherwise the score is shown as its plain number.
        if (tip.getCommentStatistics() == null || tip.getCommentStatistics()
                .getScore() == 0) {
            ivScore.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);
        } else {
            ivScore.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(String.valueOf(tip.getCommentStatistics()
                    .getScore()));
        }

        // The whole comment layout, not just the text, is hidden when the count is 0.
        int commentCount = tip.getCommentsCount();
        if (commentCount == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            tvHeaderCommentCount.setText(commentCount + "条");
            commentLayout.setVisibility(View.VISIBLE);
        }

        String name = tip.getName();
        if (!TextUtils.isEmpty(name)) {
            // The name is passed through SpanUtil so that matched search text is colored with the
            // primary color.
            tvName.setText(SpanUtil.replaceSearchRegex(name,
                    ContextCompat.getColor(mContext, R.color.colorPrimary)));
        }

        //显示最近访问
        boolean visitRecent = getIsRecentVisit(mContext, tip);
        tvRecent.setVisibility(visitRecent ? View.VISIBLE : View.GONE);

    }

    /**
     * Returns true when the stored history holds this merchant id with a visit in the last 72
     * hours; otherwise it returns the flag the tip carries. The key is a fixed prefix plus the
     * user id, or 0 when there is no user, so user 15 reads pref_merchant_search_info15.
     */
    private boolean getIsRecentVisit(Context context, MerchantTip tip) {
        User user = UserSession.getInstance()
                .getUser(context);
        String json = SPUtils.getString(context, "pref_merchant_search_info" + (user == null ? 0 :
                user.getId()), null);
        List<MerchantKeyword> list = GsonUtil.getGsonInstance()
                .fromJson(json, new TypeToken<List<MerchantKeyword>>() {
                }.getType());
        if (!CommonUtil.isCollectionEmpty(list)) {
            for (MerchantKeyword merchantKeyword : list) {
                // 72 * 3600 * 1000 is 259,200,000 ms. This fits in int range before it is compared
                // with the long difference.
                if (merchantKeyword.getMerchantId() == tip.getId() && System.currentTimeMillis() -
                        merchantKeyword.getTime() < 72 * 3600 * 1000) {
                    return true;
                }
            }
        }

        return tip.isRecentVisit();
    }

    @Override
    public String tagName() {
        return "merchant_item";
    }
}
