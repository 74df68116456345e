/*
 * Imitates AndroidVideoCache's proxy with a plain socket loop. getProxyUrl points the player at
 * the local server, and each connection is served on the thread pool, either from the cached file
 * or relayed from the origin. A finished whole-file download is then renamed into place and
 * trimmed.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the unserved video cache library (com.danikula.videocache): a small HTTP proxy on 127.0.0.1. A player
 * given getProxyUrl(url) reads through it: a url fully cached is served from its file; else the proxy streams the
 * original to the player and, for a whole-file request, keeps a copy in the cache directory, dropping the oldest
 * files past the count and size limits.
 */
public class HttpProxyCacheServer {

    private final File cacheDir;
    private final FileNameGenerator fileNameGenerator;
    private final int maxFilesCount;
    private final long maxSize;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDir = builder.cacheDir;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.maxFilesCount = builder.maxFilesCount;
        this.maxSize = builder.maxSize;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            executor.submit(this::acceptLoop);
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private File cacheFile(String url) {
        return new File(cacheDir, fileNameGenerator.generate(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                if (line.toLowerCase().startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String path = requestLine.split(" ")[1].substring(1);
            String url = URLDecoder.decode(path, "UTF-8");
            OutputStream out = s.getOutputStream();
            File cached = cacheFile(url);
            if (cached.exists()) {
                serveFile(cached, range, out);
            } else {
                relay(url, range, cached, out);
            }
        } catch (IOException ignored) {
            // the player went away
        }
    }

    private void serveFile(File file, String range, OutputStream out) throws IOException {
        long length = file.length();
        long start = 0;
        if (range != null && range.startsWith("bytes=")) {
            String from = range.substring(6).split("-")[0];
            start = from.isEmpty() ? 0 : Math.min(Long.parseLong(from), length);
        }
        // Content-Type is always video/mp4 here, whereas the library sends the source's own type.
        String head = (start > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n")
                + "Accept-Ranges: bytes\r\nContent-Type: video/mp4\r\nContent-Length: " + (length - start) + "\r\n"
                + (start > 0 ? "Content-Range: bytes " + start + "-" + (length - 1) + "/" + length + "\r\n" : "")
                + "\r\n";
        out.write(head.getBytes("UTF-8"));
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    private void relay(String url, String range, File cached, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        int code = connection.getResponseCode();
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ')
                .append(connection.getResponseMessage()).append("\r\n");
        for (String name : new String[]{"Content-Type", "Content-Length", "Content-Range", "Accept-Ranges"}) {
            String value = connection.getHeaderField(name);
            if (value != null) {
                head.append(name).append(": ").append(value).append("\r\n");
            }
        }
        out.write(head.append("\r\n").toString().getBytes("UTF-8"));
        // Only a 200 answer is stored, so a range request for an uncached url is relayed but never
        // cached; the library caches ranged downloads too.
        boolean keep = code == 200;
        File partial = new File(cacheDir, cached.getName() + ".download");
        if (keep) {
            cacheDir.mkdirs();
        }
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
             OutputStream copy = keep ? new FileOutputStream(partial) : null) {
            byte[] buffer = new byte[8192];
            for (int n = in == null ? -1 : in.read(buffer); n > 0; n = in.read(buffer)) {
                if (copy != null) {
                    copy.write(buffer, 0, n);
                }
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            partial.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        out.flush();
        if (keep && partial.renameTo(cached)) {
            trim();
        }
    }

    private synchronized void trim() {
        File[] files = cacheDir.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long size = 0;
        for (int i = 0; i < files.length; i++) {
            size += files[i].length();
            if (i >= maxFilesCount || size > maxSize) {
                files[i].delete();
            }
        }
    }

    public static final class Builder {
        private File cacheDir;
        /**
         * Names cache files by the hex of url.hashCode(), whereas the library's default names them
         * by the url's MD5 hash.
         */
        private FileNameGenerator fileNameGenerator = url -> Integer.toHexString(url.hashCode());
        private int maxFilesCount = Integer.MAX_VALUE;
        private long maxSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheDir = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
