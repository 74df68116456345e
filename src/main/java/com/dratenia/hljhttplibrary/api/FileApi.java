package com.dratenia.hljhttplibrary.api;

import com.dratenia.hljhttplibrary.download.HljDownloadApi;

import java.io.File;

import rx.Observable;

/**
 * File requests: the caller picks the schedulers.
 */
public class FileApi {

    /**
     * Saves the file at url to path and emits it.
     */
    public static Observable<File> download(final String url, final String path) {
        return Observable.fromCallable(() -> HljDownloadApi.save(url, path, null));
    }
}
