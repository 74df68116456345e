/*
 * Gson model of a push payload, exposed only through getters.
 */
package dratenia.com.hljthirdpushlibrary.model;

import com.google.gson.annotations.SerializedName;

public class PushInfo {
    private int index;
    private String title;
    private String message;
    /**
     * Gson fills this field from either the "androidRoute" key or the "android_route" key.
     */
    @SerializedName(value = "androidRoute", alternate = {"android_route"})
    private String androidRoute;

    public String getAndroidRoute() {
        return androidRoute;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }
}
