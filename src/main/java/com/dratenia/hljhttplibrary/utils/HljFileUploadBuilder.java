/*
 * Setters store the upload options, and build wraps the work in a cold Observable that runs upload
 * on the io pool and delivers on the main thread. upload may first shrink the picture with
 * compressImage, then fetches a token through call and unwrap. It then posts the file in a
 * ProgressBody that reports bytes to the listener as OkHttp writes them. getString turns a missing
 * or JSON-null token field into an empty string, so gaps become empty form values rather than
 * exceptions.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljApiException;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljUploadListener;
import com.dratenia.hljhttplibrary.entities.HljUploadResult;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads one file to the file server. 1: GET tokenPath (query "from": what the file is for)
 * answers the envelope around {"uptoken", "domain", "upload_url"}; 2: a multipart POST of
 * "token", "key" (the file name) and "file" to the upload URL (host() if given, else the
 * token's, else the main host's upload path) answers {"key", "w", "h", "persistentId"}; the file's
 * URL is domain + key. compress(context) first scales a picture down to at most 1920 px.
 */
public class HljFileUploadBuilder {

    private static final String DEFAULT_TOKEN_PATH = "p/wedding/home/APIUtils/image_upload_token";
    private static final String DEFAULT_UPLOAD_PATH = "p/wedding/home/APIUtils/upload";
    private static final int MAX_SIDE = 1920;

    private File file;
    private HljUploadListener uploadListener;
    /**
     * Non-null turns on compressImage, which also writes into this context's cache directory.
     */
    private Context compressContext;
    private String from;
    private String tokenPath;
    private String host;
    private boolean threadPool;

    public HljFileUploadBuilder(File file) {
        this.file = file;
    }

    public HljFileUploadBuilder progressListener(HljUploadListener uploadListener) {
        this.uploadListener = uploadListener;
        return this;
    }

    public HljFileUploadBuilder compress(Context context) {
        this.compressContext = context;
        return this;
    }

    public HljFileUploadBuilder from(String from) {
        this.from = from;
        return this;
    }

    public HljFileUploadBuilder tokenPath(String tokenPath) {
        this.tokenPath = tokenPath;
        return this;
    }

    public HljFileUploadBuilder host(String host) {
        this.host = host;
        return this;
    }

    /**
     * Uploads run on the shared io pool either way; kept for the callers that ask for it.
     */
    public HljFileUploadBuilder threadPool(boolean threadPool) {
        this.threadPool = threadPool;
        return this;
    }

    public Observable<HljUploadResult> build() {
        return Observable.create(new Observable.OnSubscribe<HljUploadResult>() {
            @Override
            public void call(Subscriber<? super HljUploadResult> subscriber) {
                try {
                    HljUploadResult result = upload();
                    // A subscriber gone before the upload ends gets no result, though errors are
                    // still passed to onError.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private HljUploadResult upload() throws IOException {
        // When a copy is made, the rest of the upload, the multipart key included, uses the copy's
        // name: "upload_" plus the original name.
        File uploadFile = compressContext != null ? compressImage(file) : file;
        // 1. the upload token (and where to send the file) for this use of the file
        HttpUrl.Builder tokenUrl = HttpUrl.get(HljHttp.getHOST())
                .resolve(TextUtils.isEmpty(tokenPath) ? DEFAULT_TOKEN_PATH : tokenPath)
                .newBuilder();
        // The token path resolves against HljHttp.getHOST() as a relative URL, and "from" is added
        // only when set.
        if (!TextUtils.isEmpty(from)) {
            tokenUrl.addQueryParameter("from", from);
        }
        // unwrap throws HljApiException on a non-zero RetCode and call throws IOException on an
        // HTTP failure; both end in onError.
        JsonObject token = unwrap(call(new Request.Builder().url(tokenUrl.build())
                .build()));
        String domain = getString(token, "domain");
        // Precedence is host(), then the token's upload_url, then the main host and
        // DEFAULT_UPLOAD_PATH joined by plain concatenation.
        String uploadUrl = !TextUtils.isEmpty(host) ? host : getString(token, "upload_url");
        if (TextUtils.isEmpty(uploadUrl)) {
            uploadUrl = HljHttp.getHOST() + DEFAULT_UPLOAD_PATH;
        }
        // 2. the file, with the token, to the file server
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", getString(token, "uptoken"))
                .addFormDataPart("key", uploadFile.getName())
                .addFormDataPart("file",
                        uploadFile.getName(),
                        new ProgressBody(uploadFile, uploadListener))
                .build();
        // The upload answer is parsed directly, not as an envelope, and a missing key counts as
        // failure.
        HljUploadResult result = GsonUtil.getGsonInstance()
                .fromJson(call(new Request.Builder().url(uploadUrl)
                        .post(body)
                        .build()), HljUploadResult.class);
        if (result == null || TextUtils.isEmpty(result.getKey())) {
            throw new IOException("upload failed");
        }
        // The URL is the token's domain and the key joined as strings. E.g. domain "d/" and key
        // "a.jpg" give "d/a.jpg", and a missing domain leaves just the key.
        result.setUrl(domain + result.getKey());
        return result;
    }

    private JsonObject unwrap(String json) {
        HljHttpResult<JsonObject> result = GsonUtil.getGsonInstance()
                .fromJson(json, new TypeToken<HljHttpResult<JsonObject>>() {}.getType());
        // A missing status counts as success. A null parse throws with a null status, whose
        // getRetCode is -1.
        if (result == null || (result.getStatus() != null && result.getStatus()
                .getRetCode() != 0)) {
            throw new HljApiException(result == null ? null : result.getStatus());
        }
        return result.getData();
    }

    private static String getString(JsonObject object, String key) {
        // Missing or JSON-null keys give "", as does a null object.
        return object != null && object.has(key) && !object.get(key)
                .isJsonNull() ? object.get(key)
                .getAsString() : "";
    }

    private static String call(Request request) throws IOException {
        // The body is read to a string before try-with-resources closes the response.
        try (Response response = HljHttp.getOkHttpClient()
                .newCall(request)
                .execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: " + response.code());
            }
            return response.body()
                    .string();
        }
    }

    /**
     * A copy of the picture no larger than MAX_SIDE on either side, or the file itself when it
     * is no picture or small enough.
     */
    private File compressImage(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // The bounds-only decode reads the size without pixels, and outWidth <= 0 means the file
        // is no decodable picture.
        if (options.outWidth <= 0 || Math.max(options.outWidth, options.outHeight) <= MAX_SIDE) {
            return source;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            return source;
        }
        // Scales the longer side to MAX_SIDE; e.g. 4000x3000 gives scale 0.48 and 1920x1440.
        float scale = MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale),
                true);
        // The copy is JPEG at quality 85, named after the source, in the cache directory.
        File out = new File(compressContext.getCacheDir(), "upload_" + source.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write falls back to uploading the original file.
            return source;
        }
    }

    /**
     * A file body that tells the listener its length and each chunk written.
     */
    private static class ProgressBody extends RequestBody {

        private final File file;
        private final HljUploadListener listener;

        ProgressBody(File file, HljUploadListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // Also the length OkHttp puts in the part's headers and the value given to
            // setContentLength.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            if (listener != null) {
                // The listener learns the total before any transferred call.
                listener.setContentLength(contentLength());
            }
            long written = 0;
            try (Source source = Okio.source(file)) {
                long read;
                // Moves up to 8192 bytes straight into the sink's buffer and flushes each chunk,
                // so transferred reports the running total of bytes passed on.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    written += read;
                    if (listener != null) {
                        listener.transferred(written);
                    }
                }
            }
        }
    }
}
