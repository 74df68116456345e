/*
 * Fetches a task's url with HttpURLConnection, fills in the task's response code and headers, and
 * buffers the body in this client's stream. download returns 0 only for HTTP 200 with the body
 * fully read. Any other response returns its status code, and an exception returns ERROR. The
 * connection is disconnected on every path.
 */
package com.dratenia.hlj_sonic.sdk.download;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Downloads one sub-resource into memory; download() answers 0 on success (HTTP 200), else an error code.
 */
public class SonicDownloadClient {

    public static final int ERROR = -1;

    public static class DownloadTask {
        public String mResourceUrl;
        public Map<String, List<String>> mRspHeaders;
        public int mRspCode;
    }

    private final DownloadTask task;
    private final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    public SonicDownloadClient(DownloadTask task) {
        this.task = task;
    }

    public int download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.mResourceUrl).openConnection();
            // Timeouts are in ms: 5 s to connect and 15 s between reads; either one raises an
            // exception that becomes ERROR.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            // getResponseCode opens the connection and sends the request, so the headers are
            // available right after.
            task.mRspCode = connection.getResponseCode();
            task.mRspHeaders = connection.getHeaderFields();
            if (task.mRspCode != HttpURLConnection.HTTP_OK) {
                // Any other code, including other 2xx codes and a 3xx that is not followed, is
                // returned as is, with the headers filled in and no body read.
                return task.mRspCode;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, n);
                }
            }
            // Only at this point is the whole body in the output stream.
            return 0;
        } catch (Exception e) {
            // An exception partway through the body leaves the bytes read so far in the stream,
            // and leaves the code and headers as already set.
            return ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public ByteArrayOutputStream getOutputStream() {
        return outputStream;
    }
}
