/*
 * Shows a full-screen, swipeable pager of images taken from the launching Intent, with an
 * "n/total" counter, a back button and an optional download button. initData builds the list of
 * image URLs and passes its size to setMediaCount, whose size field is the count the inner adapter
 * reports. The adapter hands each page to getAdapterView, which binds a reusable holder that loads
 * the URL with Glide into a zoomable PhotoView. Page swipes write the shared position field, which
 * the counter and downloadPhoto read. Share, delete, bottom view, video click and tag name do
 * nothing or return null here, so overriding them adds behaviour.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hlj_permission.AndPermission;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollViewPager;
import com.dratenia.hljhttplibrary.api.FileApi;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.models.PageMediaModel;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.PageImageRequestListener;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.FingerDropOutGroup;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@Route(path = "/image_lib/pics_page_view_activity")
public class PicsPageViewActivity extends HljBaseNoBarActivity
        implements FingerDropOutGroup.onAlphaChangedListener {
    protected ViewPager mViewPager;
    protected OverScrollViewPager overScrollViewPager;
    protected RelativeLayout mContentLayout;
    protected TextView tvCount;
    protected ImageView imgShare;
    protected ImageView imgDelete;
    protected ImageView imgTakePhoto;
    protected ImageView imgDownloadPhoto;
    protected ImageView imgCollect;
    protected FrameLayout bottomLayout;
    private View actionLayout;
    ArrayList<String> images;
    protected int width;
    private int size;
    private Subscription downloadSub;
    @Autowired(name = "position")
    protected int position;
    @Autowired(name = "download")
    protected boolean showDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_pics_page_view___img);
        // initView must run before initData, because initData uses the download button and the
        // pager that initView looks up.
        initView();
        initData();
        onCurrentUIChange(position);
    }

    private void initView() {
        // Target load width is 1.5 times the screen width; the multiply and divide are done on
        // ints, so a width of 1080 gives 1620 and 1081 gives 1621.
        width = Math.round(CommonUtil.getDeviceSize(this).x * 3 / 2);
        actionLayout = findViewById(R.id.action_layout);
        imgTakePhoto = findViewById(R.id.img_take_photo);
        imgDownloadPhoto = findViewById(R.id.img_download_photo);
        imgCollect = findViewById(R.id.img_collect);
        setActionBarPadding(actionLayout);
        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
        overScrollViewPager = (OverScrollViewPager) findViewById(R.id.pager);
        // The real ViewPager lives inside the over-scroll wrapper, and every pager call goes to
        // it.
        mViewPager = overScrollViewPager.getOverscrollView();
        tvCount = (TextView) findViewById(R.id.tv_count);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgDelete = (ImageView) findViewById(R.id.img_delete);
        // Called before any listener is set; it is empty here, and an override can add views to
        // the bottom bar.
        initBottomView(bottomLayout);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onBackPressed();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onShare();
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onDelete();
            }
        });
        imgDownloadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                downloadPhoto();
            }
        });
        // The share icon starts hidden, and showShareMenu(true) reveals it.
        showShareMenu(false);
        // The adapter is attached while size is still 0, so it shows no pages until setMediaCount
        // runs.
        mViewPager.setAdapter(new SamplePagerAdapter());

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the field in step with the visible page, so later calls to setMediaCount
                // or downloadPhoto use the page the user is on.
                PicsPageViewActivity.this.position = position;
                PicsPageViewActivity.this.onCurrentUIChange(position);
            }
        });

    }

    /**
     * @param position 当前位置
     * @return 当前页的 media url
     */
    @Nullable
    protected String getMediaUrl(int position) {
        // The URL comes from the pager's current item, and the position argument is not read; an
        // empty or missing list fails here.
        return images.get(mViewPager.getCurrentItem());
    }

    /**
     * Saves the current image. An empty URL returns at once. Otherwise, once the storage
     * permission is granted, the file is downloaded on an IO thread, and the result is handled on
     * the main thread.
     */
    private void downloadPhoto() {
        String url = getMediaUrl(position);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> downloadSub = FileApi.download(url,
                        FileUtil.createImageFile(url)
                                .getAbsolutePath())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            // Broadcasting a media-scan for the new file lets the gallery list it;
                            // the toast then tells the user the image was saved to the album.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                            ToastUtil.showToast(this, "图片已保存至相册", 0);
                        }, throwable -> ToastUtil.showToast(this, "下载失败", 0)))
                .start();

    }

    protected void showDelete() {
        imgDelete.setVisibility(View.VISIBLE);
    }

    protected void onDelete() {

    }

    public void onVideoClick(String url) {

    }

    /**
     * Reads the image list, start page and download flag from the Intent. position is read again
     * here with a default of 0.
     */
    protected void initData() {
        Intent intent = getIntent();
        ArrayList<Photo> photos = intent.getParcelableArrayListExtra("photos");
        images = intent.getStringArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
        showDownload = getIntent()
                .getBooleanExtra("download", false);
        // The download button is shown only when the "download" extra is true.
        imgDownloadPhoto.setVisibility(!showDownload ? View.GONE : View.VISIBLE);

        // A non-empty "photos" list replaces any "images" list, and its null entries are skipped.
        if (photos != null && !photos.isEmpty()) {
            images = new ArrayList<>();
            for (Photo photo : photos) {
                if (photo != null) {
                    images.add(photo.getImagePath());
                }
            }
        }
        // With no images, size stays 0, so the pager is empty and, at position 0, onCreate's
        // counter reads "1/0".
        if (!CommonUtil.isCollectionEmpty(images)) {
            setMediaCount(images.size());
        }
        // Moves the pager to the requested start page.
        mViewPager.setCurrentItem(position);
    }

    protected void hideTvCount() {
        if (tvCount != null) {
            tvCount.setVisibility(View.GONE);
        }
    }

    protected void onShare() {

    }

    @Override
    public void onTranslationYChanged(float translationY) {

    }

    @Override
    public void onAlphaChanged(float alpha) {
        if (mContentLayout.getBackground() != null) {
            // mutate() gives this background its own drawable state, so the alpha change does not
            // reach other views that share the same drawable.
            mContentLayout.getBackground()
                    .mutate()
                    .setAlpha((int) (255 * alpha));
        }
    }

    /**
     * Wraps the URL at this index in a PageMediaModel; whether it counts as video is decided by
     * that model.
     */
    public PageMediaModel getMedia(int position) {
        return new PageMediaModel(images.get(position));
    }

    /**
     * Stores the page count the adapter returns, then refreshes the pager, reselects the current
     * position and updates the counter.
     */
    public void setMediaCount(int count) {
        this.size = count;
        // The adapter check skips the refresh when this is called before initView has attached it.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.getAdapter()
                    .notifyDataSetChanged();
            mViewPager.setCurrentItem(position);
            onCurrentUIChange(position);
        }
    }

    public void onCurrentUIChange(int position) {
        // The index is zero-based, so position 2 with size 5 shows "3/5".
        tvCount.setText(String.format("%s/%s", String.valueOf(position + 1),
                String.valueOf(size)));
    }

    public void initBottomView(FrameLayout bottomLayout) {

    }

    protected void showShareMenu(boolean show) {
        imgShare.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 子类复写时返回 tagName，用于给每一页的 view 打标记
     */
    protected String tagName() {
        return null;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(downloadSub);
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
        }
    }

    /**
     * Takes its page count from the activity's size field, and gets view types and views from the
     * activity's overridable methods.
     */
    private class SamplePagerAdapter extends RecyclingPagerAdapter {
        @Override
        public int getCount() {
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            return getAdapterItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getAdapterViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            View view = getAdapterView(position, convertView, container, getItemViewType(position));
            // Pages are tagged for view tracking only when tagName returns a non-empty name.
            if (!CommonUtil.isEmpty(tagName())) {
                HljVTTagger.buildTagger(view)
                        .tagName(tagName())
                        .tag();
            }
            return view;
        }
    }

    /**
     * A recycled page view keeps its holder in its tag. A new view is inflated without a parent,
     * and a new holder is created only when the tag is empty.
     */
    public View getAdapterView(int position, View convertView, ViewGroup container,
            int itemType) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.pics_page_item_view___img, null, false);
        }
        ImagePageViewHolder holder = (ImagePageViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ImagePageViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.setViewData(container.getContext(), getMedia(position), position, itemType);
        return convertView;
    }

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public int getAdapterViewTypeCount() {
        return 1;
    }

    /**
     * Each page's FingerDropOutGroup reports alpha to the activity, so dragging any page fades the
     * shared background.
     */
    private class ImagePageViewHolder extends BaseViewHolder<PageMediaModel> {
        private PhotoView image;
        private View progressBar;
        private View playView;

        ImagePageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            progressBar = itemView.findViewById(R.id.progress_bar);
            playView = itemView.findViewById(R.id.play);
            FingerDropOutGroup dropOutGroup = itemView.findViewById(R.id.finger_drop_out_group);
            dropOutGroup.setOnAlphaChangeListener(PicsPageViewActivity.this);
        }

        @Override
        protected void setViewData(Context mContext, PageMediaModel media, int position, int type) {
            playView.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
            Glide.with(PicsPageViewActivity.this)
                    .load(ImagePath.buildPath(media.getImagePath())
                            .width(width)
                            .path())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image)
                            .override(width, Target.SIZE_ORIGINAL)
                            .centerInside()
                    )
                    .listener(new PageImageRequestListener(image, progressBar))
                    .into(image);
            // The tap listener is set again on every bind, so a recycled page acts on its current
            // media: video opens through onVideoClick, and an image closes the screen.
            image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (media.isVideo()) {
                        onVideoClick(media.getVideoPath());
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
    }
}
