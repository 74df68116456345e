/*
 * Shows a case's header media as a horizontal pager that can be over-scrolled, with videos placed
 * first. Its height follows each item's aspect ratio and blends between neighbouring pages while
 * swiping. setCaseInfo sorts the media, fills mediaHeights, sets the starting height and the
 * video/image counts, then hands the list to the adapter. The page listener reads the same
 * mediaHeights array. Tapping an item opens a preview activity with the sorted media. Dragging
 * past the last page opens the next case, but only after setNextCaseId gave a non-zero id. When
 * the host is a FragmentActivity, the inner pager joins the video visibility tracker on resume and
 * leaves it on pause.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollViewPager;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.CaseDetailHeaderMediasAdapter;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;
import com.dratenia.hljmerchanthomelibrary.views.activity.VideoPreviewCaseActivity;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailHeaderMediaListView extends FrameLayout implements
        LifecycleObserver, OnItemClickListener<BaseMedia>, OverscrollContainer.OnLoadListener {

    @BindView(R2.id.sv_media_list)
    SwitchBtnOverScrollView svMediaList;
    @BindView(R2.id.fl_shadow_view)
    FrameLayout flShadowView;

    private CaseDetailHeaderMediasAdapter adapter;
    /**
     * Full device width, used both as the page width and as the base for every page height.
     */
    private int mediaWidth;
    /**
     * One height per media in adapter order; stays null until setCaseInfo gets a non-empty media
     * list.
     */
    private int[] mediaHeights;
    private CaseInfo caseInfo;
    /**
     * Zero means there is no next case, and onLoad then returns without doing anything.
     */
    private long nextCaseId;

    public CaseDetailHeaderMediaListView(@NonNull Context context) {
        this(context, null);
    }

    public CaseDetailHeaderMediaListView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseDetailHeaderMediaListView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(
                context, R.layout.layout_case_detail_header_top_medias___mh, this);
        ButterKnife.bind(this, view);
        initValues();
        initViews();
        // Only a FragmentActivity host gets the observer; in any other context onResume and
        // onPause are never called, so the pager is never added to the video tracker.
        registerLifecycle();
    }

    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    private void initValues() {
        mediaWidth = CommonUtil.getDeviceSize(getContext()).x;
    }

    private void initViews() {
        // The shadow view gets action-bar padding only when SystemUiCompat.hasNotchP returns
        // false.
        if (!SystemUiCompat.hasNotchP(getContext())) {
            HljBaseActivity.setActionBarPadding(getContext(), flShadowView);
        }
        //滑动加载下个案例
        final OverScrollViewPager scrollViewPager = svMediaList.getViewPager();
        scrollViewPager.setOnLoadListener(this);
        scrollViewPager.setHintStringStart("滑动查看下一个案例");
        scrollViewPager.setHintStringEnd("释放查看下一个案例");
        // Color 0 is fully transparent.
        scrollViewPager.setBackgroundColor(0);
        scrollViewPager.setHintTextColorResId(R.color.colorBlack3);
        scrollViewPager.setArrowImageResId(R.mipmap.icon_arrow_left_round_gray);

        ViewPager viewPager = scrollViewPager.getOverscrollView();
        adapter = initAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) {
                // Skips until heights exist, and also on the last page, where position + 1 would
                // be out of range.
                if (mediaHeights == null || position >= mediaHeights.length - 1) {
                    return;
                }
                ViewGroup.LayoutParams params = scrollViewPager.getLayoutParams();
                // The height is a linear blend of the current and next page heights; heights 800
                // and 1000 at offset 0.25 give 800 * 0.75 + 1000 * 0.25 = 850.
                int height = (int) (mediaHeights[position] * (1 - positionOffset)
                        + mediaHeights[position + 1] * positionOffset);
                // The pager and its container get the same height, so the pager is never clipped
                // or padded inside it.
                params.height = height;
                svMediaList.getLayoutParams().height = height;
                svMediaList.requestLayout();
            }

            @Override
            public void onPageSelected(int position) {
                // There is no null check here; pages only exist after setMediasView, which fills
                // mediaHeights before giving the adapter data.
                ViewGroup.LayoutParams params = scrollViewPager.getLayoutParams();
                params.height = mediaHeights[position];
                svMediaList.getLayoutParams().height = mediaHeights[position];
                svMediaList.requestLayout();
            }
        });
    }

    private CaseDetailHeaderMediasAdapter initAdapter() {
        CaseDetailHeaderMediasAdapter adapter = new CaseDetailHeaderMediasAdapter(getContext());
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    public void setViewAlpha(float alpha) {
        // The shadow fades in the opposite direction to the given alpha; 0.3 gives a shadow alpha
        // of 0.7.
        flShadowView.setAlpha(1 - alpha);
    }

    /**
     * Over-scrolling, and with it the next-case gesture, is allowed only for a positive id.
     */
    public void setNextCaseId(long nextCaseId) {
        this.nextCaseId = nextCaseId;
        svMediaList.getViewPager()
                .setOverable(nextCaseId > 0);
    }

    public void setCaseInfo(CaseInfo caseInfo) {
        // A null case is ignored and the current pages stay as they are.
        if (caseInfo == null) {
            return;
        }
        // caseInfo is stored before the media check, so a case with no media updates the click
        // extras but keeps the old pages and heights.
        this.caseInfo = caseInfo;
        List<CaseMedia> medias = sortMedias(caseInfo.getHeaderMedias());
        setMediasView(medias);
    }

    private void setMediasView(List<CaseMedia> medias) {
        if (CommonUtil.isCollectionEmpty(medias)) {
            return;
        }
        calculateMediasItemSize(medias);
        // The adapter gets its own copy of the list, together with the width and the heights array
        // it shares with the page listener.
        adapter.setData(new ArrayList<>(medias), mediaWidth, mediaHeights);
    }

    /**
     * The height keeps the media's aspect ratio at mediaWidth, using integer division. With a 1080
     * px width, 1920x1080 media gives 1080 * 1080 / 1920 = 607. Media with an unknown size gets a
     * 4:3 box of 810. Anything taller than 3:4 is capped at 1440, so 1080x2400 media ends up 1440
     * tall.
     */
    private void calculateMediasItemSize(List<CaseMedia> medias) {
        mediaHeights = new int[medias.size()];
        for (int i = 0, size = medias.size(); i < size; i++) {
            BaseMedia baseMedia = medias.get(i);
            if (baseMedia.getWidth() > 0 && baseMedia.getHeight() > 0) {
                mediaHeights[i] = mediaWidth * baseMedia.getHeight() / baseMedia.getWidth();
            } else {
                mediaHeights[i] = Math.round(mediaWidth * 3f / 4f);
            }
            if (mediaHeights[i] > Math.round(mediaWidth * 4f / 3f)) {
                mediaHeights[i] = Math.round(mediaWidth * 4f / 3f);
            }

        }
        // Page 0's height is set up front, because the page listener only reacts to scrolling and
        // selection, and the first page may be shown without either.
        refreshDefaultHeight();
        setMediaCountView(medias);
    }

    private void refreshDefaultHeight() {
        svMediaList.getViewPager()
                .getLayoutParams().height = mediaHeights[0];
        svMediaList.getLayoutParams().height = mediaHeights[0];
    }

    private void setMediaCountView(List<CaseMedia> medias) {
        int videoCount = getVideoCount(medias);
        // The second count is everything that is not a video.
        svMediaList.setCount(videoCount, medias.size() - videoCount);
    }

    /**
     * Each video is inserted at the front, so videos end up in reverse of their original order,
     * followed by the other media in original order; [i1, v1, i2, v2] becomes [v2, v1, i1, i2]. An
     * empty or null input gives null.
     */
    private List<CaseMedia> sortMedias(List<CaseMedia> medias) {
        if (CommonUtil.isCollectionEmpty(medias)) {
            return null;
        }
        List<CaseMedia> videos = new ArrayList<>();
        for (CaseMedia m : medias) {
            if (m.isVideo()) {
                videos.add(0, m);
            } else {
                videos.add(m);
            }
        }
        return videos;
    }

    private int getVideoCount(List<CaseMedia> medias) {
        int count = 0;
        for (CaseMedia media : medias) {
            if (media.isVideo()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onItemClick(int position, BaseMedia baseMedia) {
        if (caseInfo == null) {
            return;
        }
        Intent intent = new Intent(getContext(), VideoPreviewCaseActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("next_case_id", nextCaseId);
        intent.putExtra("case_id", caseInfo.getId());
        intent.putExtra("share", caseInfo.getShare());
        intent.putExtra("merchant", caseInfo.getMerchant());
        intent.putParcelableArrayListExtra("medias", new ArrayList<>(adapter.getData()));
        getContext().startActivity(intent);
    }

    @Override
    public void onLoad() {
        // Over-scrolling with no next case does nothing.
        if (nextCaseId == 0) {
            return;
        }

        // The current activity is finished before the next case opens, so the back stack does not
        // grow with each case; this happens only when the host is an HljBaseActivity.
        if (getContext() instanceof HljBaseActivity) {
            ((HljBaseActivity) getContext()).finish();
        }

        ARouter.getInstance()
                .build("/merchant_lib/case_detail_activity")
                .withLong("id", nextCaseId)
                .navigation(getContext());
    }


    /**
     * The inner ViewPager is registered only while the host is resumed, so video visibility is
     * tracked only when the screen is in front.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        ListVideoVisibleTracker.addScrollView(svMediaList.getViewPager()
                .getOverscrollView());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        ListVideoVisibleTracker.removeScrollView(svMediaList.getViewPager()
                .getOverscrollView());
    }
}
