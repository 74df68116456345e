/*
 * Shows a comment's media list as a swipeable pager at the top of the comment detail. The pager is
 * square, with each side equal to the device width. The selected page is written back into the
 * comment, so a rebind returns to the same page. A tap on a media item opens
 * CommentMediasPageViewActivity with the list, the comment and the tapped position. The whole
 * pager is hidden when the comment has no media.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelPagerMediasAdapter;
import com.dratenia.hljmerchanthomelibrary.views.activity.CommentMediasPageViewActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class HotelCommentDetailHeaderViewHolder extends BaseViewHolder<ServiceComment> {
    /**
     * Both are the device width in pixels, so every page is square, and they are computed once in
     * the constructor.
     */
    private int mediaWidth;
    private int mediaHeight;

    @BindView(R2.id.top_medias_view)
    SwitchBtnOverScrollView topMediasView;

    private HotelPagerMediasAdapter topMediasAdapter;

    /**
     * Replaced with a new list on each bind. The click handler reads this field when tapped, so it
     * always sends the list of the current comment.
     */
    private ArrayList<BaseMedia> topMedias;


    public HotelCommentDetailHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_comment_detail_header_photo_item___mh,
                        parent,
                        false));
    }

    public HotelCommentDetailHeaderViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        topMedias = new ArrayList<>();
        ViewPager viewPager = topMediasView.getViewPager()
                .getOverscrollView();
        mediaWidth = CommonUtil.getDeviceSize(itemView.getContext()).x;
        mediaHeight = CommonUtil.getDeviceSize(itemView.getContext()).x;
        // Saves the selected page index in the bound comment, which setHeadMedias reads back
        // through getCurrentIndex when the row is rebound.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (getItem() != null) {
                    getItem().setCurrentIndex(position);
                }
            }
        });
        topMediasAdapter = new HotelPagerMediasAdapter();
        // Sends the whole current media list, the comment as a Parcelable and the tapped index to
        // the full-screen media viewer.
        topMediasAdapter.setOnItemClickListener((position, BaseMedia) -> {
            Intent intent = new Intent(itemView.getContext(), CommentMediasPageViewActivity.class);
            intent.putExtra("medias", topMedias);
            intent.putExtra("comment", (Parcelable) getItem());
            intent.putExtra("position", position);
            itemView.getContext()
                    .startActivity(intent);
        });
        viewPager.setAdapter(topMediasAdapter);
    }

    @Override
    protected void setViewData(Context context, ServiceComment item, int position, int viewType) {
        setHeadMedias(item);
    }

    /**
     * Copies the comment's media into topMedias and, when there are any, sizes both the container
     * and the pager to the square height. It then feeds the adapter its width, per-item heights
     * and media, and restores the saved page. The counts passed to setWifiCount are 0 or 1 for the
     * video and the size of the photo collection.
     */
    private void setHeadMedias(final ServiceComment item) {
        int videoSize = item.getVideo() == null ? 0 : 1;
        int imageSize = CommonUtil.getCollectionSize(item.getPhotos());
        topMedias = new ArrayList<>();
        if (item.getMedias() != null) {
            topMedias.addAll(item.getMedias());
        }
        if (!CommonUtil.isCollectionEmpty(topMedias)) {
            topMediasView.setVisibility(View.VISIBLE);
            ViewPager viewPager = topMediasView.getViewPager()
                    .getOverscrollView();
            // The page is restored without animation, and the container is told about it so its
            // own state matches the pager.
            int currentPage = item.getCurrentIndex();
            topMediasView.getLayoutParams().height = mediaHeight;
            viewPager.getLayoutParams().height = mediaHeight;
            topMediasAdapter.setCoverWidth(mediaWidth);
            topMediasAdapter.setCoverHeights(calTopMediasItemSize(topMedias));
            topMediasAdapter.setMedias(topMedias);
            viewPager.setCurrentItem(currentPage, false);
            topMediasView.setWifiCount(videoSize, imageSize);
            topMediasView.onPageSelected(currentPage);
        } else {
            topMediasView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns one cover height per media item, each equal to the square pager height. For type 2
     * items with positive dimensions, it also scales the video width to that height. Example: a
     * pager height of 1080 and a 1920x1080 video give 1080*1920/1080 = 1920. The local mediaWidth
     * and mediaHeight shadow the fields, so this.mediaHeight refers to the pager size. When more
     * than one item qualifies, the last one's width is the one the adapter keeps.
     */
    private int[] calTopMediasItemSize(List<BaseMedia> data) {
        int[] coverHeights = new int[data.size()];
        for (int i = 0, size = data.size(); i < size; i++) {
            BaseMedia media = data.get(i);
            if (media.getType() == 2) {
                coverHeights[i] = mediaHeight;
                int mediaWidth = media.getWidth();
                int mediaHeight = media.getHeight();
                if (mediaWidth > 0 & mediaHeight > 0) {
                    topMediasAdapter.setVideoWidth(this.mediaHeight * mediaWidth / mediaHeight);
                }
            } else {
                coverHeights[i] = this.mediaHeight;
            }
        }
        return coverHeights;
    }
}
