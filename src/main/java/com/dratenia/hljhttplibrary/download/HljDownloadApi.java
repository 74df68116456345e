/*
 * Streams a URL's body into a file through the shared OkHttp client. The static save blocks on the
 * calling thread, so callers such as FileApi choose the schedulers. The instance download wraps
 * save in an Observable that runs on the io pool and is observed on the main thread, using the
 * constructor's URL when none is given.
 */
package com.dratenia.hljhttplibrary.download;

import com.dratenia.hljhttplibrary.HljHttp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads a file to a path, reporting the bytes read to the listener; the file is delivered
 * on the main thread.
 */
public class HljDownloadApi {

    /**
     * Fallback URL for download when its url argument is null.
     */
    private String url;
    private HljDownloadListener listener;

    public HljDownloadApi(String url, HljDownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Cold: every subscription runs a new save, and any exception, a failed response included,
     * arrives through onError.
     */
    public Observable<File> download(final String url, final String path) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File file = save(url == null ? HljDownloadApi.this.url : url, path, listener);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the body of url to path (a ".downloading" file renamed when complete).
     */
    public static File save(String url, String path, HljDownloadListener listener) throws IOException {
        // execute blocks until the response headers arrive, so this must not run on the main
        // thread.
        Response response = HljHttp.getOkHttpClient()
                .newCall(new Request.Builder().url(url)
                        .build())
                .execute();
        try {
            ResponseBody body = response.body();
            // A non-2xx answer or a missing body fails; e.g. a 404 throws "download failed: 404".
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile()
                        .mkdirs();
            }
            // Bytes go to path plus ".downloading" first, so the target only appears once the copy
            // has finished.
            File temp = new File(path + ".downloading");
            // -1 when the server sends no length, and the listener then receives -1 as total.
            long total = body.contentLength();
            long read = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = Okio.buffer(Okio.sink(temp))
                    .outputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (listener != null) {
                        listener.onProgress(read, total, false);
                    }
                }
            }
            // An existing target is removed first, as File.renameTo may fail when the destination
            // exists.
            if (file.exists()) {
                file.delete();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot write " + path);
            }
            // The final call, with done true, comes only after the rename succeeded.
            if (listener != null) {
                listener.onProgress(read, total, true);
            }
            return file;
        } finally {
            response.close();
        }
    }
}
