/*
 * Records one user action as a JSON object and posts it to the tracker endpoint. Builder starts
 * each event with the signed-in user's id and the time in seconds, then adds optional fields.
 * build wraps the object, and add sends it asynchronously on the shared OkHttp client. The host is
 * static and setDataHost replaces it for every later add.
 */
package com.dratenia.hljtrackerlibrary;

import android.content.Context;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * User action events (who did what to which thing, on which screen), each posted as JSON to the
 * data host's tracker path.
 */
public class HljTracker {

    /**
     * Base of the tracker URL; TRACKER_PATH is appended with no separator, so the host must end
     * with "/".
     */
    private static String DATA_HOST = "https://logs.app.example/";
    private static final String TRACKER_PATH = "api/app/tracker";

    private final JsonObject event;

    private HljTracker(JsonObject event) {
        this.event = event;
    }

    public static String getDataHost() {
        return DATA_HOST;
    }

    public static void setDataHost(String host) {
        DATA_HOST = host;
    }

    /**
     * Posts the event in the background; a failed post is dropped.
     */
    public void add() {
        // The host is read at send time, so a host change also applies to events built earlier and
        // sent later.
        Request request = new Request.Builder().url(DATA_HOST + TRACKER_PATH)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        event.toString()))
                .build();
        HljHttp.getOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure is only logged; the event is neither retried nor kept.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The response is closed to release the connection; its body is never
                        // read.
                        response.close();
                    }
                });
    }

    public static class Builder {
        private final JsonObject event = new JsonObject();

        public Builder(Context context) {
            event.addProperty("user_id",
                    UserSession.getInstance()
                            .getUserId(context));
            // Whole seconds from integer division; for example, 12,345 ms becomes 12.
            event.addProperty("time", System.currentTimeMillis() / 1000);
        }

        public Builder eventableId(long eventableId) {
            // addProperty replaces an existing key, so calling the same setter twice keeps the
            // last value.
            event.addProperty("eventable_id", eventableId);
            return this;
        }

        public Builder eventableType(String eventableType) {
            event.addProperty("eventable_type", eventableType);
            return this;
        }

        public Builder screen(String screen) {
            event.addProperty("screen", screen);
            return this;
        }

        public Builder action(String action) {
            event.addProperty("action", action);
            return this;
        }

        public Builder additional(String additional) {
            event.addProperty("additional", additional);
            return this;
        }

        public HljTracker build() {
            // The builder's JsonObject is handed over as is, so setters called after build also
            // change the built event.
            return new HljTracker(event);
        }
    }
}
