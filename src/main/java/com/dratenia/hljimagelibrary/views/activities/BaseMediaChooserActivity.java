/*
 * The abstract base of the media choosers. onCreate reads the limit, lets the subclass build its
 * bars, creates the grid adapter and asks for storage permission. Once permission is granted,
 * loadMedias reads the MediaStore off the main thread, puts the subclass's extra items first and
 * fills the grid, then builds the album list from the same items. Album choice, preview results
 * and camera shots all work from allItems. The subclass receives album changes, list visibility
 * and the final selection through its abstract callbacks.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_permission.AndPermission;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.adapters.ChoosePhotoAdapter;
import com.dratenia.hljimagelibrary.models.Gallery;
import com.dratenia.hljimagelibrary.utils.LoadMediaObbUtil;
import com.dratenia.hljimagelibrary.utils.StaticImageList;
import com.dratenia.hljimagelibrary.views.fragments.MvGalleryChooseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The base of the media choosers: the device's pictures and/or videos (getMediaType: 0 pictures,
 * 1 videos, 2 both) that pass filterPhoto, in a grid under the subclass's action bar and above
 * its bottom bar, with an album list, a take-photo tile and a preview page. Extras: "limit"
 * (0: no limit), "selected_paths" (pictures chosen before).
 */
public abstract class BaseMediaChooserActivity extends HljBaseNoBarActivity implements
        ChoosePhotoAdapter.OnPhotoListInterface, MvGalleryChooseFragment.OnGalleryListListener {

    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_PREVIEW = 102;

    protected RecyclerView recyclerView;
    protected ChoosePhotoAdapter adapter;
    /**
     * Read from the limit extra in onCreate, keeping the field's current value when the extra is
     * absent. It is passed to the adapter and to the preview page.
     */
    protected int limit;
    /**
     * The minimum picture size used by the default filterPhoto; while both are 0, every size
     * passes.
     */
    protected int width;
    protected int height;
    /**
     * Read by initAdapter, so a subclass must set it before onCreate reaches that call.
     */
    protected boolean isSingleChoose;
    protected View emptyHintLayout;
    protected TextView tvEmptyHint;

    /**
     * Every loaded item: extras first, then MediaStore media, with camera shots inserted at the
     * front. Album filtering, preselection and preview results are all resolved against this list.
     */
    private ArrayList<Photo> allItems = new ArrayList<>();
    private ArrayList<Gallery> galleries = new ArrayList<>();
    private MvGalleryChooseFragment galleryChooseFragment;
    /**
     * The id of the album shown; 0 is the all-items album, which is also the starting state.
     */
    private long currentGalleryId;
    /**
     * The MediaStore row made for the camera to write into. It is deleted if the capture is
     * cancelled or no camera app exists.
     */
    private Uri cameraUri;
    private Subscription loadSubscription;

    public abstract boolean isGifSupport();

    public abstract List<Photo> getExtraMedias();

    /**
     * 1 numbers the selected pictures (the order counts), 0 only marks them.
     */
    public abstract int getSelectedMode();

    public abstract boolean isTakeAble();

    public abstract void initActionBarView(ViewGroup parent);

    public abstract void initBottomBarView(ViewGroup parent);

    public abstract void onGalleryChange(Gallery gallery);

    public abstract void onGalleryShowChange(boolean isShow);

    public abstract void onChooseOk(ArrayList<Photo> selectedMedias);

    public abstract int getMediaType();

    /**
     * Whether a picture may be chosen (default: at least width x height).
     */
    protected Boolean filterPhoto(Photo photo) {
        // Both sides must reach the minimum: with width 600 and height 400, a 600x399 picture is
        // rejected.
        return photo.getWidth() >= width && photo.getHeight() >= height;
    }

    protected void showFilterToast() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("limit", limit);
        setContentView(R.layout.activity_media_chooser_base___img);
        recyclerView = findViewById(R.id.recycler_view);
        emptyHintLayout = findViewById(R.id.empty_hint_layout);
        tvEmptyHint = findViewById(R.id.tv_empty_hint);
        initActionBarView((ViewGroup) findViewById(R.id.action_layout));
        initBottomBarView((ViewGroup) findViewById(R.id.bottom_layout));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initAdapter();
        // This runs after initAdapter, so an override of initAdapter must still assign adapter.
        adapter.setTakePhoto(isTakeAble());
        // Media is loaded only once read storage permission is granted. On denial the grid stays
        // empty and a permission hint shows instead.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> loadMedias())
                .onDenied(permissions -> showEmptyHint(R.string.label_photo_empty_permission___img))
                .start();
    }

    protected void initAdapter() {
        adapter = new ChoosePhotoAdapter(this);
        adapter.setCountEnable(getSelectedMode() == 1);
        adapter.setLimit(limit);
        adapter.setSinglePick(isSingleChoose);
        adapter.setPhotoListInterface(this);
        recyclerView.setAdapter(adapter);
    }

    private void showEmptyHint(int textId) {
        emptyHintLayout.setVisibility(View.VISIBLE);
        tvEmptyHint.setVisibility(View.VISIBLE);
        tvEmptyHint.setText(textId);
    }

    /**
     * Type 0 reads pictures, 1 reads videos, and any other value reads both, videos first, because
     * concatWith starts the picture query only after the video query completes.
     */
    private Observable<Photo> getMediaObb() {
        switch (getMediaType()) {
            case 0:
                return LoadMediaObbUtil.queryImageObb(getContentResolver(), isGifSupport());
            case 1:
                return LoadMediaObbUtil.queryVideoObb(getContentResolver());
            default:
                return LoadMediaObbUtil.queryVideoObb(getContentResolver())
                        .concatWith(LoadMediaObbUtil.queryImageObb(getContentResolver(),
                                isGifSupport()));
        }
    }

    private void loadMedias() {
        final List<String> selectedPaths = getIntent().getStringArrayListExtra("selected_paths");
        // Items with an empty path, or rejected by filterPhoto, are dropped, and toList gathers
        // the rest so the grid is filled once. The query runs on an io thread and the result is
        // handled on the main thread.
        loadSubscription = getMediaObb().filter(photo -> !CommonUtil.isEmpty(photo.getImagePath()) && filterPhoto(
                photo))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    // Extra items go before loaded media and skip the path and filterPhoto checks.
                    List<Photo> extras = getExtraMedias();
                    if (extras != null) {
                        allItems.addAll(extras);
                    }
                    allItems.addAll(photos);
                    showFilterToast();
                    adapter.setPhotos(new ArrayList<>(allItems));
                    if (allItems.isEmpty()) {
                        showEmptyHint(getMediaType() == 1 ? R.string.label_video_empty___img : R
                                .string.label_photo_empty___img);
                    }
                    // Preselected items are those whose path appears in the selected_paths extra.
                    // They are collected in grid order, not in the extra's order.
                    if (!CommonUtil.isCollectionEmpty(selectedPaths)) {
                        ArrayList<Photo> selected = new ArrayList<>();
                        for (Photo photo : allItems) {
                            if (selectedPaths.contains(photo.getImagePath())) {
                                selected.add(photo);
                            }
                        }
                        adapter.setSelectedPhotos(selected);
                    }
                    loadGalleries();
                }, Throwable::printStackTrace);
    }

    private void loadGalleries() {
        galleries.clear();
        // The first entry is the all-items album with id 0. It counts every item and uses the
        // first as cover, or has no cover when the list is empty.
        galleries.add(new Gallery(0L,
                getString(R.string.label_all_photos___img),
                allItems.size(),
                allItems.isEmpty() ? null : allItems.get(0)
                        .getImagePath()));
        List<Long> ids = new ArrayList<>();
        // Each bucket is added once, at its first item, which becomes its cover; its count comes
        // from a full pass over allItems.
        for (Photo photo : allItems) {
            if (!ids.contains(photo.getBucketId())) {
                ids.add(photo.getBucketId());
                int count = 0;
                for (Photo other : allItems) {
                    if (other.getBucketId() == photo.getBucketId()) {
                        count++;
                    }
                }
                String path = photo.getImagePath();
                // The album name is the folder holding the file, so /storage/DCIM/Camera/a.jpg
                // gives Camera. A path with no slash, or whose only slash is at index 0, is used
                // whole.
                int slash = path.lastIndexOf('/');
                String folder = slash > 0 ? path.substring(path.lastIndexOf('/', slash - 1) + 1,
                        slash) : path;
                galleries.add(new Gallery(photo.getBucketId(), folder, count, path));
            }
        }
    }

    protected void showGalleryList() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Does nothing before the albums are built, or while the list is already showing, which is
        // detected by its fragment tag.
        if (galleries.isEmpty() || fragmentManager.findFragmentByTag("galleryChooseFragment") !=
                null) {
            return;
        }
        // The fragment is created on first show; later shows only call refresh with the adapter's
        // current bucket ids.
        if (galleryChooseFragment == null) {
            galleryChooseFragment = MvGalleryChooseFragment.newInstance(galleries,
                    adapter.getBucketIds());
        } else {
            galleryChooseFragment.refresh(adapter.getBucketIds());
        }
        galleryChooseFragment.setOnGalleryListListener(this);
        // It is added to the back stack so that Back or hindGalleryList removes it.
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_content, galleryChooseFragment, "galleryChooseFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss();
        onGalleryShowChange(true);
    }

    protected void hindGalleryList() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops the top back stack entry, whichever it is, and reports the list hidden even when
        // nothing was popped.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
        onGalleryShowChange(false);
    }

    @Override
    public void onGalleryChoose(Gallery gallery) {
        onGalleryShowChange(false);
        if (currentGalleryId == gallery.getId()) {
            return;
        }
        currentGalleryId = gallery.getId();
        ArrayList<Photo> photos = new ArrayList<>();
        for (Photo photo : allItems) {
            if (gallery.getId() == 0 || photo.getBucketId() == gallery.getId()) {
                photos.add(photo);
            }
        }
        adapter.setPhotos(photos);
        onGalleryChange(gallery);
    }

    /**
     * Shows the pictures in the preview pager, where they can be (un)chosen.
     */
    @Override
    public void onPreview(List<Photo> photos, List<Photo> selectedPhotos, Photo photo) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (Photo p : photos) {
            paths.add(p.getImagePath());
        }
        if (selectedPhotos != null) {
            for (Photo p : selectedPhotos) {
                selectedPaths.add(p.getImagePath());
            }
        }
        // The lists go through the StaticImageList singleton instead of the Intent, and the
        // preview page reads them from there.
        StaticImageList.INSTANCE.setImagePaths(paths);
        StaticImageList.INSTANCE.setSelectedPaths(selectedPaths);
        Intent intent = new Intent(this, ChoosePhotoPageActivity.class);
        intent.putExtra("limit", limit);
        // The start position is the first item with the tapped item's path, or -1 if that path is
        // not in the list.
        intent.putExtra("position", paths.indexOf(photo.getImagePath()));
        intent.putExtra("count_enable", getSelectedMode() == 1);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /**
     * Takes the selection the preview page returns ("selected_paths").
     */
    protected void onSelectedPathsChanged(Intent data) {
        List<String> paths = data.getStringArrayListExtra("selected_paths");
        if (paths == null) {
            return;
        }
        // The new selection follows the order of the returned paths, which matters when selected
        // items are numbered. Each path takes the first item that has it, and unknown paths are
        // skipped.
        ArrayList<Photo> selected = new ArrayList<>();
        for (String path : paths) {
            for (Photo photo : allItems) {
                if (path.equals(photo.getImagePath())) {
                    selected.add(photo);
                    break;
                }
            }
        }
        for (Photo photo : allItems) {
            photo.setCheck(false);
        }
        adapter.setSelectedPhotos(selected);
    }

    /**
     * Opens the camera; the picture taken joins the list, chosen.
     */
    protected void onImageForCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // When no app can handle the capture, the empty row is removed again and no request is
        // made.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview returns here and keeps the current selection. A cancelled camera
        // capture also deletes its unused row.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return;
        }
        if (requestCode == REQUEST_PREVIEW && data != null) {
            onSelectedPathsChanged(data);
        } else if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            // Only the path is set on the new item, resolved from the row's DATA column. The item
            // goes first in the grid and is appended to the current selection.
            Photo photo = new Photo();
            photo.setImagePath(getPath(cameraUri));
            allItems.add(0, photo);
            adapter.setPhotos(new ArrayList<>(allItems));
            ArrayList<Photo> selected = new ArrayList<>(adapter.getSelectedPhotos());
            selected.add(photo);
            adapter.setSelectedPhotos(selected);
        }
    }

    /**
     * Falls back to the URI string when no DATA value can be read or the query fails;
     * try-with-resources closes the cursor either way.
     */
    private String getPath(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA},
                null,
                null,
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.toString();
    }

    @Override
    protected void onFinish() {
        CommonUtil.unSubscribeSubs(loadSubscription);
        super.onFinish();
    }
}
