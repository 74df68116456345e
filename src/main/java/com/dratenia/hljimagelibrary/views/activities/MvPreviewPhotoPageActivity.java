/*
 * Shows a full-screen, swipeable preview of image paths taken from the shared StaticImageList
 * singleton, opening at the page given by the position extra and finishing at once when the list
 * is empty. Each page loads its image with Glide into a zoomable view wrapped in a
 * FingerDropOutGroup, whose drag callbacks go to the adapter. The adapter fades the content
 * background with the reported alpha and the top action bar with the vertical offset. When the
 * page finishes it calls onDestroy on the shared list, so the caller must fill that list before
 * each launch.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HackyViewPager;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.PageImageRequestListener;
import com.dratenia.hljimagelibrary.utils.StaticImageList;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.FingerDropOutGroup;
import uk.co.senab.photoview.PhotoView;

public class MvPreviewPhotoPageActivity extends HljBaseNoBarActivity {

    private HackyViewPager mViewPager;
    private ArrayList<String> selectedPaths;
    private LinearLayout mActionLayout;
    private List<String> photos;
    private int width;
    private int height;
    private RelativeLayout mContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The arithmetic is integer, so the halving truncates before Math.round: a 1081-pixel-wide
        // screen gives 3243 / 2 = 1621. These enlarged sizes are requested only for http URLs.
        width= Math.round(CommonUtil.getDeviceSize(this).x*3/2);
        height= Math.round(CommonUtil.getDeviceSize(this).y*5/2);
        super.onCreate(savedInstanceState);
        // Both lists must have been placed in StaticImageList by the launching screen before this
        // activity starts.
        photos = StaticImageList.INSTANCE.getImagePaths();
        selectedPaths = new ArrayList<>(
                StaticImageList.INSTANCE.getSelectedPaths());
        setContentView(R.layout.activity_mv_preview_photo_page___mv);
        mActionLayout = (LinearLayout) findViewById(R.id.action_holder_layout);
        findViewById(R.id.back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onBackPressed();
            }
        });
        setActionBarPadding(mActionLayout);
        setSwipeBackEnable(false);
        mViewPager = (HackyViewPager) findViewById(R.id.pager);
        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        if(CommonUtil.isCollectionEmpty(photos)){
            finish();
            return;
        }
        int position = getIntent().getIntExtra("position", 0);
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);

                    }
                });
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.activity_anim_out);
    }

    @Override
    protected void onFinish() {
        StaticImageList.INSTANCE.onDestroy();
        super.onFinish();
    }

    public class SamplePagerAdapter extends PagerAdapter implements FingerDropOutGroup.onAlphaChangedListener {

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public View instantiateItem(ViewGroup view, int position) {
            View imageView = View.inflate(view.getContext(),
                    R.layout.pics_page_item_view___img,
                    null);
            final View progressBar = imageView.findViewById(R.id.progress_bar);
            PhotoView photoView = (PhotoView) imageView.findViewById(R.id.image);
            FingerDropOutGroup group = (FingerDropOutGroup) imageView.findViewById(R.id
                    .finger_drop_out_group);
            group.setOnAlphaChangeListener(this);
            String url = photos.get(position);
            // Remote URLs are rewritten through ImagePath to request the enlarged size, while
            // local paths load unchanged. PageImageRequestListener receives this page's photo view
            // and progress bar for the load.
            if (CommonUtil.isHttpUrl(url)) {
                url = ImagePath.buildPath(url).width(width).height(height).path();
            }
            Glide.with(MvPreviewPhotoPageActivity.this)
                    .load(url)
                    .apply(new RequestOptions().fitCenter())
                    .listener(new PageImageRequestListener(photoView, progressBar))
                    .into(photoView);
            // The page view is added to the container and returned as the page key, which
            // isViewFromObject compares by identity and destroyItem removes.
            view.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) { return view == o; }

        @Override
        public void onAlphaChanged(float alpha) {
            // The 0 to 1 alpha maps onto 0 to 255; mutate keeps the change from spreading to other
            // views that share the same background drawable state.
            if (mContentLayout.getBackground() != null) {
                mContentLayout.getBackground()
                        .mutate()
                        .setAlpha((int) (alpha * 255));
            }
        }

        @Override
        public void onTranslationYChanged(float translationY) {
            // Fades the action bar over 220 units of drag in either direction: a translation of
            // 110 gives 0.5, and -330 gives -0.5, which is clamped to 0.
            float alpha = 1 - Math.abs(translationY / 220f);
            if (alpha > 1) {
                alpha = 1;
            } else if (alpha < 0) {
                alpha = 0;
            }
            mActionLayout.setAlpha(alpha);
        }
    }
}
