/*
 * Shows the images held in StaticImageList one per page in a ViewPager and lets the user toggle
 * the current page's image in a working copy of the selected paths. The copy is capped by the
 * "limit" extra when that is positive. The pager adapter reads the same paths list. Setup, every
 * page change and every toggle call refreshSelect, which redraws the select mark and the count on
 * the confirm button. The back button, the confirm button and system back all run onBackPressed,
 * which returns the working selection as "selected_paths" with RESULT_OK before closing.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.utils.StaticImageList;
import com.dratenia.hljimagelibrary.views.widgets.CountSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * A chooser's pictures one a page, from "position": each can be (un)chosen up to "limit"; the
 * choice goes back as "selected_paths" when the page is confirmed or left.
 */
public class ChoosePhotoPageActivity extends HljBaseNoBarActivity {

    /**
     * The shared list from StaticImageList, so its indexes are the pager's positions.
     */
    private List<String> paths;
    /**
     * Its element order is the order of choosing, and refreshSelect turns a path's index in it
     * into the badge number.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Zero or less means no cap, which is also the default when the extra is absent.
     */
    private int limit;
    private ViewPager viewPager;
    private CountSelectView selectView;
    private Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photo_page___img);
        paths = StaticImageList.INSTANCE.getImagePaths();
        // Copied, so this page edits its own list and the result travels back only through the
        // intent.
        selectedPaths = new ArrayList<>(StaticImageList.INSTANCE.getSelectedPaths());
        limit = getIntent().getIntExtra("limit", 0);
        viewPager = findViewById(R.id.pager);
        selectView = findViewById(R.id.select_view);
        btnConfirm = findViewById(R.id.btn_confirm);
        // With counting on, the mark shows the picture's number in the selection instead of the
        // selected icon.
        selectView.setCountEnable(getIntent().getBooleanExtra("count_enable", false));
        selectView.setSelectRes(R.mipmap.select_photo___mv);
        selectView.setUnSelectRes(R.mipmap.unselect_photo___mv);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onBackPressed();
        });
        selectView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onSelect();
        });
        btnConfirm.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onBackPressed();
        });
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshSelect();
            }
        });
        // A negative "position" extra starts at the first page.
        viewPager.setCurrentItem(Math.max(0, getIntent().getIntExtra("position", 0)));
        // Draws the mark and the button for the starting page whether or not a page-change
        // callback fires.
        refreshSelect();
    }

    private void onSelect() {
        // With no paths, getCurrentItem would index into an empty list.
        if (paths.isEmpty()) {
            return;
        }
        String path = paths.get(viewPager.getCurrentItem());
        // Unchoosing is allowed even when the cap is reached.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (limit > 0 && selectedPaths.size() >= limit) {
            ToastUtil.showToast(this, null, R.string.msg_choose_photo_limit_out___img);
            return;
        } else {
            selectedPaths.add(path);
        }
        refreshSelect();
    }

    private void refreshSelect() {
        // indexOf returns -1 for a path not in the selection, and CountSelectView draws -1 as
        // unselected.
        String path = paths.isEmpty() ? null : paths.get(viewPager.getCurrentItem());
        selectView.setSelected(selectedPaths.indexOf(path));
        // With limit 9 and two chosen the button reads "2/9"; with no limit it reads "2".
        btnConfirm.setText(getString(R.string.btn_next___img,
                limit > 0 ? selectedPaths.size() + "/" + limit : String.valueOf(selectedPaths
                        .size())));
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent, so the extras that were sent in also come back.
        Intent intent = getIntent();
        intent.putStringArrayListExtra("selected_paths", selectedPaths);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Builds one full-size ImageView per page and removes it again when the pager drops that page.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(imageView)
                    .load(paths.get(position))
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity is the match.
            return view == object;
        }
    }
}
