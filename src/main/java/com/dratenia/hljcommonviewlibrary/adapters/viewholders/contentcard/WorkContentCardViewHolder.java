/*
 * Shows a Work as a list card with a tag image in front of the title, a cover image, a collect
 * count and a price. The constructor is protected, so only subclasses can create this holder. It
 * binds the views and converts the emoji and cover sizes to pixels, but it registers no click
 * listener. setViewData fills the views from the bound work, and cpmSource always returns one
 * fixed string.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerWorkViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

public class WorkContentCardViewHolder extends TrackerWorkViewHolder {
    @BindView(R2.id.img_cover)
    ImageView imgCover;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;

    @BindView(R2.id.tv_money)
    TextView tvMoney;

    @BindView(R2.id.ll_go)
    RelativeLayout llGo;

    private int faceSize;
    private int coverSize;

    /**
     * Only subclasses can create this holder.
     */
    protected WorkContentCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Emoji are drawn at 16 dp and the cover is requested as a 100 dp square, both converted
        // to pixels from the item view's context.
        faceSize = CommonUtil.dp2px(itemView.getContext(), 16);
        coverSize = CommonUtil.dp2px(itemView.getContext(), 100);
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Work work, int position, int viewType) {
        // A null work returns early, so a reused row keeps the data from its last bind.
        if (work == null) {
            return;
        }
        // The single leading space is replaced at index 0 by the rendered tag image below.
        SpannableStringBuilder name = EmojiUtil.parseEmojiByText2(mContext,
                " " + work.getTitle(),
                faceSize);
        // The tag layout is inflated on every bind, given its label, and turned into a bitmap for
        // the span.
        View contentTagView = View.inflate(mContext, R.layout.title_content_tag___cv, null);
        TextView textView = (TextView) contentTagView.findViewById(R.id.tv_title);
        textView.setText("套餐");
        if (name != null) {
            name.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(mContext, contentTagView)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(name);
        // path() loads the cover at the requested size without the crop variant, with an
        // empty-image placeholder.
        Glide.with(mContext)
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(coverSize)
                        .height(coverSize)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);

        // This card shows the collectors count, placed into the same label resource that the
        // product card uses.
        tvCollectCount.setText(mContext.getString(R.string.label_collect_count2___cv,
                String.valueOf(work.getCollectorsCount())));
        // The price is formatted by CommonUtil.formatDouble2String, a different formatter from the
        // product card's two-decimal NumberFormatUtil call.
        tvMoney.setText(CommonUtil.formatDouble2String(work.getShowPrice()));
    }

    /**
     * The source is fixed here, unlike the merchant card, where a caller sets it through
     * setCpmSource.
     */
    @Override
    public String cpmSource() {
        return "find_page_recommands";
    }
}
