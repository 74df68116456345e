/*
 * Shows one theme card in a two-column grid: a cover sized from the screen width, a video marker,
 * a single corner tag and a lock overlay, and a tap opens ThemePreviewActivity. The constructor
 * works out the cover size once and wires the click; setViewData refreshes everything from each
 * Theme. setHasMemberPrivilege and setMv only store flags that the next setViewData reads, so they
 * must be called before binding to change what is shown. trackerView, tagName and childDataExtra
 * supply the view, name and extra flags used for view tracking.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcardlibrary.views.activities.ThemePreviewActivity;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class CardThemeViewHolder extends BaseTrackerViewHolder<Theme> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_tag)
    ImageView imgTag;
    @BindView(R2.id.ll_lock)
    LinearLayout lockLayout;
    @BindView(R2.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R2.id.iv_video)
    ImageView videoIv;

    private int coverWidth;
    private int coverHeight;
    /**
     * When true the lock overlay is hidden whatever the theme's lock state.
     */
    private boolean hasMemberPrivilege;
    /**
     * When true the cover always uses the thumb path; when false a non-empty mv gif is preferred.
     */
    private boolean isMv;

    public CardThemeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_theme_item___card, parent, false));
    }

    public CardThemeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Point deviceSize = CommonUtil.getDeviceSize(itemView.getContext());
        // Width is half of the screen width minus 30dp of gutters (three 10dp gaps); on a 1080px
        // screen at density 3 that is (1080 - 90) / 2 = 495px.
        coverWidth = Math.round((deviceSize.x - CommonUtil.dp2px(itemView.getContext(), 10 * 3)) / 2);
        // Integer math keeps a 122:75 height ratio plus 1dp: 495 * 122 / 75 = 805 (truncated),
        // plus 3px gives 808px.
        coverHeight = Math.round(coverWidth * 122 / 75 + CommonUtil.dp2px(itemView.getContext(), 1));
        // Fixing the content height at construction keeps every card the same height before its
        // image loads.
        contentLayout.getLayoutParams().height = coverHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                Theme theme = getItem();
                // A tap on a holder with no bound theme does nothing.
                if (theme != null) {
                    Intent intent = new Intent(view.getContext(), ThemePreviewActivity.class);
                    // price_des is added only for a non-empty price, so the preview screen sees no
                    // extra rather than an empty one.
                    if (!CommonUtil.isEmpty(theme.getPrice())) {
                        intent.putExtra("price_des", theme.getPrice());
                    }
                    intent.putExtra("id", theme.getId());
                    intent.putExtra("theme", theme);
                    intent.putExtra("path", theme.getPreviewLink());
                    view.getContext()
                            .startActivity(intent);
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> childDataExtra(Context context, Theme theme, int position, int viewType) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_help_lock", theme.isHelpLocked() ? 1 : 0);
        // Type 2 is the same value that shows the video marker in setViewData; both flags are sent
        // as 1 or 0.
        map.put("is_mvcard", theme.getType() == 2 ? 1 : 0);
        return map;
    }

    @Override
    protected void setViewData(
            Context mContext,
            Theme item,
            int position,
            int viewType) {
        // A null item returns early and leaves the previous item's views in place.
        if (item == null) {
            return;
        }
        if (item.getType() == 2) {
            videoIv.setVisibility(View.VISIBLE);
        } else {
            videoIv.setVisibility(View.GONE);
        }
        // With isMv set the thumb is used; otherwise the mv gif is used if non-empty, else the
        // thumb, and either path is cropped to the cover size.
        String url = isMv ? ImagePath.buildPath(item.getThumbPath())
                .width(coverWidth)
                .height(coverHeight)
                .cropPath() : ImagePath.buildPath(CommonUtil.isEmpty(item.getMvGif()) ? item.getThumbPath() : item.getMvGif())
                .width(coverWidth)
                .height(coverHeight)
                .cropPath();
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);

        // Only one tag shows, chosen in the order member, then new, then supports-video.
        if (item.isMember()) {
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_card_vip___card);
        } else if (item.isNew()) {
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_theme_tag_new___card);
        } else if (item.isSupportVideo()) {
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_card_support_video___card);
        } else {
            imgTag.setVisibility(View.GONE);
        }

        // The lock shows only without member privilege, for a help-locked theme not yet unlocked;
        // the && stops getHelpLockedInfo() from being called on themes that are not help-locked.
        if (hasMemberPrivilege) {
            lockLayout.setVisibility(View.GONE);
        } else if (item.isHelpLocked() && !item.getHelpLockedInfo()
                .isUnLock()) {
            lockLayout.setVisibility(View.VISIBLE);
        } else {
            lockLayout.setVisibility(View.GONE);
        }
    }

    public void setHasMemberPrivilege(boolean hasMemberPrivilege) {
        this.hasMemberPrivilege = hasMemberPrivilege;
    }

    public void setMv(boolean mv) {
        isMv = mv;
    }


    @Override
    public String tagName() {
        return "card_theme_item";
    }
}
