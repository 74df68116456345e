/*
 * Binds a merchant row through the base holder and, at up to two list positions read from
 * hotelArticleBean, adds one of two extras: a horizontal strip of soft-text posters, or an article
 * card with a background image, a title, a description and a horizontal merchant strip.
 * setViewData runs the base binding first. It then works out the two target positions and sets the
 * card's click to open the bean's route. Last, it picks one of three visibility states. The values
 * in softTexts and hotelArticleBean at bind time decide which extra appears.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.HotelArticleBean;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljcommonviewlibrary.adapters.HotelArtItemAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.HotelSoftTextItemAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.BaseMerchantHotelViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class MerchantHotelViewHolder extends BaseMerchantHotelViewHolder {
    private TextView desTv;
    private TextView titleTv;
    private RoundedImageView artBgIv;
    private RecyclerView artRv;
    private int artImageWidth;
    private int artImageHeight;
    private RecyclerView recyclerView;
    private CardView artCardView;
    private List<Poster> softTexts;
    private HotelArticleBean hotelArticleBean;

    @Override
    protected void setViewData(Context mContext, BaseServerMerchant data, int position, int type) {
        super.setViewData(mContext, data, position, type);
        // A value of -1 means there is no slot. Both values stay -1 when the bean or its position
        // is null, so both position checks below fail and both extras are hidden.
        int baike = -1;
        int article = -1;
        if (hotelArticleBean != null && hotelArticleBean.getPosition() != null) {
            baike = hotelArticleBean.getPosition().getBaike();
            article = hotelArticleBean.getPosition().getArticle();
            // When the merchant has no hot entry, both slots move down one row. For example, a
            // baike slot of 2 becomes 3 and an article slot of 5 becomes 6.
            if (!data.isShowHot()) {
                baike += 1;
                article += 1;
            }
        }
        // The listener reads hotelArticleBean when the click happens, not when the row is bound. A
        // click therefore follows whatever bean the field holds at that moment.
        artCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (hotelArticleBean == null) {
                    return;
                }
                if (!CommonUtil.isEmpty(hotelArticleBean.getRoute())) {
                    // Errors from parsing the route or from navigating are caught and logged, so a
                    // bad route string does not end the click handler with an exception.
                    try {
                        ARouter.getInstance()
                                .build(Uri.parse(hotelArticleBean.getRoute()))
                                .navigation(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The soft-text branch is checked first. If both slots equal this position, for example
        // baike = article = 4, only the poster strip shows.
        if (baike >= 0 && position == baike && CommonUtil.getCollectionSize(softTexts) > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            artCardView.setVisibility(View.GONE);
            // Each bind creates a new adapter and a horizontal layout manager, so the strip shows
            // the current softTexts list.
            HotelSoftTextItemAdapter hotelSoftTextItemAdapter = new HotelSoftTextItemAdapter(
                    mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            hotelSoftTextItemAdapter.setPosterList(softTexts);
            recyclerView.setAdapter(hotelSoftTextItemAdapter);
        } else if (article >= 0 && position == article && hotelArticleBean != null &&
                !CommonUtil.isCollectionEmpty(hotelArticleBean.getMerchant())) {
            // This branch also requires a non-empty merchant list. A bean with no merchants falls
            // through to the branch that hides both extras.
            recyclerView.setVisibility(View.GONE);
            artCardView.setVisibility(View.VISIBLE);
            // With no background URL, no load is started and any earlier image is cleared.
            if (!CommonUtil.isEmpty(hotelArticleBean.getBackground())) {
                Glide.with(mContext)
                        .load(ImagePath.buildPath(hotelArticleBean.getBackground())
                                .width(artImageWidth)
                                .height(artImageHeight)
                                .cropPath())
                        .into(artBgIv);
            } else {
                Glide.with(mContext)
                        .clear(artBgIv);
                artBgIv.setImageDrawable(null);
            }
            titleTv.setText(hotelArticleBean.getName());
            desTv.setText(hotelArticleBean.getDescription());
            // This repeats the branch's own merchant check, so the check always passes here.
            if (!CommonUtil.isCollectionEmpty(hotelArticleBean.getMerchant())) {
                HotelArtItemAdapter hotelArtItemAdapter = new HotelArtItemAdapter(mContext);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                artRv.setLayoutManager(linearLayoutManager);
                hotelArtItemAdapter.setArticleMerchantBeanList(hotelArticleBean.getMerchant());
                artRv.setAdapter(hotelArtItemAdapter);
            }
        } else {
            // Both extras are hidden so that a recycled holder does not keep the extra view from
            // the row it showed before.
            recyclerView.setVisibility(View.GONE);
            artCardView.setVisibility(View.GONE);
        }
    }
}
