/*
 * Binds a Work into a card that shows a tagged title, a square cover, a collect count and a photo
 * count, and opens the case detail screen on tap. The ViewGroup constructor inflates the card
 * layout and passes it to the View constructor, which binds the views, works out pixel sizes and
 * installs the click handler once per holder. setViewData then runs on each bind, building the
 * title span, starting the cover load and filling both counters with the sizes computed at
 * construction.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCaseViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

public class CaseContentCardViewHolder extends TrackerCaseViewHolder {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R2.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R2.id.ll_go)
    RelativeLayout llGo;

    private Context mContext;
    /**
     * Edge in pixels of the square cover request, converted from 100dp once so every bind asks for
     * the same size.
     */
    private int coverSize;
    /**
     * Emoji size in pixels, from 16dp, handed to the emoji parser for the title.
     */
    private int faceSize;

    @Override
    public View trackerView() {
        return itemView;
    }

    public CaseContentCardViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches item views itself; the parent
        // only supplies layout params.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.case_content_card___cv, parent, false));
    }

    public CaseContentCardViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        faceSize = CommonUtil.dp2px(itemView.getContext(), 16);
        coverSize = CommonUtil.dp2px(mContext, 100);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event fires before the null check, so a tap is recorded even when
                // there is no item to open.
                HljViewTracker.fireViewClickEvent(v);
                Work work = getItem();
                if (work == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", work.getId())
                        .navigation(v.getContext());
            }
        });


    }

    @Override
    protected void setViewData(
            Context context, Work work, int position, int itemWidth) {
        if (work == null) {
            return;
        }
        // The leading space reserves index 0 for the tag image: a title "Hello" becomes " Hello",
        // and the span set below over 0 to 1 covers just that space.
        SpannableStringBuilder span = EmojiUtil.parseEmojiByText2(context,
                " " + work.getTitle(),
                faceSize);
        // The tag layout is inflated on each bind, with no parent, only to be rendered into the
        // image used by the span.
        View v = View.inflate(context, R.layout.title_content_tag___cv, null);
        TextView tvTag = v.findViewById(R.id.tv_title);
        tvTag.setText("案例");
        // If parsing gives null, no span is set and the title is set to null, which clears any
        // text left from a recycled bind.
        if (span != null) {
            span.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(context,
                    v)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(span);

        // Asks ImagePath for a coverSize by coverSize version of the cover and shows the
        // empty-image placeholder until it loads.
        Glide.with(context)
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(coverSize)
                        .height(coverSize)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvCollectCount.setText(context.getString(R.string.label_collect_count2___cv,
                String.valueOf(work.getCollectorsCount())));
        tvPhotoCount.setText(context.getString(R.string.label_all_pic_count___cv,
                String.valueOf(work.getMediaItemsPicCount())));
    }

    @Override
    public String cpmSource() {
        // Fixed source key reported for this card type.
        return "find_page_recommands";
    }

}
