/*
 * Holds what tagging attached to one view. The setters are package-private, so only this package
 * writes them, and toJson gives the element of a click event.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What HljVTTagger attached to one view: its tag name, its parent's name, its position in a
 * list and its data.
 */
public class ViewTraceData {

    private String tagName;
    private String parentTagName;
    /**
     * -1 means the view is not in a list.
     */
    private int position = -1;
    private VTMetaData metaData;
    private boolean hit;
    private com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData preloadData;

    public String getTagName() {
        return tagName;
    }

    void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getParentTagName() {
        return parentTagName;
    }

    void setParentTagName(String parentTagName) {
        this.parentTagName = parentTagName;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public VTMetaData getMetaData() {
        return metaData;
    }

    void setMetaData(VTMetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * A hit tag records clicks only; a plain tag also counts the view as shown.
     */
    public boolean isHit() {
        return hit;
    }

    void setHit(boolean hit) {
        this.hit = hit;
    }

    public com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData getPreloadData() {
        return preloadData;
    }

    void setPreloadData(com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData
            preloadData) {
        this.preloadData = preloadData;
    }

    /**
     * put with a null value leaves the key out, so a null tag name or parent name is absent rather
     * than null. Position is written only when it is 0 or more. data is the VTMetaData's own
     * object, so later changes to it also show in this result.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("tag_name", tagName);
            json.put("parent_tag_name", parentTagName);
            if (position >= 0) {
                json.put("position", position);
            }
            if (metaData != null) {
                json.put("data", metaData.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
