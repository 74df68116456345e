package com.dratenia.cardmaster;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server for tests and for the start command: a MockWebServer on this machine that
 * answers each request path with the JSON given for it (a map, or the file "path.json" under a
 * folder, in which "${server}" stands for the server's own URL), a picture or other file of the
 * folder with its bytes, 404 otherwise, and logs each request.
 */
public class LocalServer {

    private static MockWebServer server;
    private static final Map<String, String> answers = new HashMap<>();
    private static File folder;

    /** Starts the server (once) and returns its base URL, ending with "/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    int query = path.indexOf('?');
                    String bare = (query < 0 ? path : path.substring(0, query)).replaceAll("^/+|/+$", "");
                    String json = answer(bare);
                    File file = folder == null || json != null ? null : new File(folder, bare);
                    if (file != null && file.isFile()) {
                        System.out.println("[server] " + request.getMethod() + " " + path);
                        try {
                            return new MockResponse().setHeader("Content-Type", bare.endsWith(".png")
                                    ? "image/png" : "image/jpeg")
                                    .setBody(new okio.Buffer().write(Files.readAllBytes(file.toPath())));
                        } catch (IOException e) {
                            return new MockResponse().setResponseCode(500);
                        }
                    }
                    System.out.println("[server] " + request.getMethod() + " " + path + (json == null ? " -> 404" : ""));
                    return json == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                            .setHeader("Content-Type", "application/json")
                            .setBody(json);
                }
            });
            server.start();
        }
        return server.url("/").toString();
    }

    private static synchronized String answer(String path) {
        if (answers.containsKey(path)) {
            return answers.get(path);
        }
        if (folder != null) {
            File file = new File(folder, path + ".json");
            try {
                return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace("${server}", server.url("/").toString()) : null;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /** Answers requests for path (without leading "/" and query) with json. */
    public static synchronized void serve(String path, String json) {
        answers.put(path, json);
    }

    public static synchronized void serveFolder(File jsonFolder) {
        folder = jsonFolder;
    }

    /** Forgets the answers and the requests received so far (earlier tests' late ones too). */
    public static synchronized void reset() {
        answers.clear();
        folder = null;
        try {
            while (server != null
                    && server.takeRequest(1, java.util.concurrent.TimeUnit.MILLISECONDS) != null) {
                // dropped
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next request the server got, or null after a short wait. */
    public static RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
    }
}
