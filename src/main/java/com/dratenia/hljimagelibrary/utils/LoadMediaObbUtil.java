/*
 * Wraps MediaStore queries in RxJava 1 Observables that read the cursor only when subscribed. They
 * emit one Photo per row, newest first by date added, then complete. Picture and video rows fill
 * the same Photo fields; videos also get a duration and the video flag. The album query builds on
 * the picture stream, collecting it whole before grouping it by bucket.
 */
package com.dratenia.hljimagelibrary.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljimagelibrary.models.Gallery;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads the device's pictures, videos and albums from the MediaStore, newest first.
 */
public class LoadMediaObbUtil {

    /**
     * The pictures; gifs only when gifSupport.
     */
    public static Observable<Photo> queryImageObb(
            final ContentResolver resolver, final boolean gifSupport) {
        return Observable.create(new Observable.OnSubscribe<Photo>() {
            @Override
            public void call(Subscriber<? super Photo> subscriber) {
                // The cursor is read by column index, so this projection order fixes the indexes
                // used below: 0 id, 1 file path, 2 width, 3 height, 4 bucket, 5 MIME type.
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media
                                .MIME_TYPE},
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                try {
                    // A null cursor gives an empty stream. The loop also stops once the subscriber
                    // has unsubscribed, leaving the remaining rows unread.
                    while (cursor != null && cursor.moveToNext() && !subscriber.isUnsubscribed()) {
                        // Gifs are recognised by MIME type alone and are dropped when gifSupport
                        // is false.
                        if (!gifSupport && "image/gif".equals(cursor.getString(5))) {
                            continue;
                        }
                        Photo photo = new Photo();
                        photo.setId(cursor.getLong(0));
                        photo.setImagePath(cursor.getString(1));
                        photo.setWidth(cursor.getInt(2));
                        photo.setHeight(cursor.getInt(3));
                        photo.setBucketId(cursor.getLong(4));
                        subscriber.onNext(photo);
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if a downstream
                    // onNext throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    public static Observable<Photo> queryVideoObb(final ContentResolver resolver) {
        return Observable.create(new Observable.OnSubscribe<Photo>() {
            @Override
            public void call(Subscriber<? super Photo> subscriber) {
                // Same column layout as the picture query, except that index 5 is the duration,
                // read into the Photo below.
                Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
                                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media
                                .DURATION},
                        null,
                        null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");
                try {
                    while (cursor != null && cursor.moveToNext() && !subscriber.isUnsubscribed()) {
                        Photo photo = new Photo();
                        photo.setId(cursor.getLong(0));
                        photo.setImagePath(cursor.getString(1));
                        photo.setWidth(cursor.getInt(2));
                        photo.setHeight(cursor.getInt(3));
                        photo.setBucketId(cursor.getLong(4));
                        photo.setDuration(cursor.getLong(5));
                        photo.setVideo(true);
                        subscriber.onNext(photo);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The albums holding pictures larger than width x height, each with its newest picture.
     */
    public static Observable<Gallery> queryImageGalleryObb(
            final ContentResolver resolver, boolean gifSupport, final int width, final int height) {
        // Only pictures strictly larger than width x height on both sides count, so one exactly
        // that size is left out. toList waits for the whole query to finish before grouping.
        return queryImageObb(resolver, gifSupport).filter(photo -> photo.getWidth() > width && photo
                .getHeight() > height)
                .toList()
                .concatMap(photos -> {
                    // LinkedHashMaps keep albums in first-seen order. Because rows arrive newest
                    // first, each album's cover is its newest qualifying picture, and albums are
                    // ordered by that picture.
                    Map<Long, Photo> covers = new LinkedHashMap<>();
                    Map<Long, Integer> counts = new LinkedHashMap<>();
                    for (Photo photo : photos) {
                        if (!covers.containsKey(photo.getBucketId())) {
                            covers.put(photo.getBucketId(), photo);
                        }
                        // For example, rows A in bucket 5, B in bucket 7 and C in bucket 5 give
                        // covers 5 to A and 7 to B, and counts 5 to 2 and 7 to 1.
                        Integer count = counts.get(photo.getBucketId());
                        counts.put(photo.getBucketId(), count == null ? 1 : count + 1);
                    }
                    // The album name is the cover file's parent folder name, or an empty string
                    // when the path has no parent.
                    return Observable.from(covers.values())
                            .map(photo -> new Gallery(photo.getBucketId(),
                                    new java.io.File(photo.getImagePath()).getParentFile() == null ? "" : new java.io.File(
                                            photo.getImagePath()).getParentFile()
                                            .getName(),
                                    counts.get(photo.getBucketId()),
                                    photo.getImagePath()));
                });
    }
}
