/*
 * Attaches tracking data to views through a builder. buildTagger wraps a view in a Tagger, and
 * chained calls collect a tag name, parent name, list position, data and preload data. tag or
 * hitTag then writes these into the view's ViewTraceData, which HljViewTracker holds; nothing
 * reaches the view before one of those two calls. All data fields go into one VTMetaData that the
 * Tagger owns. The view keeps that same object, so calls on the Tagger after tagging change data
 * the view already carries.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData;

import com.google.gson.JsonElement;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Attaches tracking data to views; HljViewTracker reads it back when a tagged view is clicked.
 */
public class HljVTTagger {

    /**
     * Each call gives a new Tagger with empty data and position -1. A null view is accepted, and
     * then tag and hitTag do nothing.
     */
    public static <V extends View> Tagger buildTagger(V view) {
        return new Tagger(view);
    }

    /**
     * Names a list or container, so clicks on the tagged views inside it name their parent.
     */
    public static void tagViewParentName(View view, String parentName) {
        // Only the parent name is set, and any tag name, position or data already on the view
        // stay. A view tagged only this way has no tag name, so a click never picks it as the
        // element, but HljViewTracker finds its name while walking up from a tagged child.
        if (view == null) {
            return;
        }
        ViewTraceData data = HljViewTracker.getOrCreateViewTraceData(view);
        data.setParentTagName(parentName);
    }

    public static void clearTag(View view) {
        // Drops the view's whole entry, including a parent name set by tagViewParentName, so
        // clicks on it fall through to a tagged parent.
        HljViewTracker.removeViewTraceData(view);
    }

    public static class Tagger {
        private final View view;
        private String tagName;
        private String parentTagName;
        /**
         * -1 means no position; ViewTraceData.toJson leaves out any negative position.
         */
        private int position = -1;
        private final VTMetaData metaData = new VTMetaData();
        private PreloadData preloadData;

        Tagger(View view) {
            this.view = view;
        }

        public Tagger tagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        public Tagger tagParentName(String parentTagName) {
            this.parentTagName = parentTagName;
            return this;
        }

        public Tagger atPosition(int position) {
            this.position = position;
            return this;
        }

        public Tagger dataId(Object dataId) {
            metaData.setDataId(dataId);
            return this;
        }

        public Tagger dataType(String dataType) {
            metaData.setDataType(dataType);
            return this;
        }

        public Tagger poster(Poster poster) {
            // A null poster leaves the data as it was. Otherwise any earlier id and type are
            // overwritten, with the type fixed to "Poster".
            if (poster != null) {
                metaData.setDataId(poster.getId());
                metaData.setDataType("Poster");
            }
            return this;
        }

        public Tagger addDataExtra(String key, Object value) {
            metaData.addExtraData(key, value);
            return this;
        }

        public Tagger addDataExtra(Map<String, ?> extra) {
            if (extra != null) {
                for (Map.Entry<String, ?> entry : extra.entrySet()) {
                    metaData.addExtraData(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public Tagger addChildDataExtra(String key, Object value) {
            metaData.addChildExtraData(key, value);
            return this;
        }

        /**
         * A JsonObject argument picks this overload over the JsonElement one. Each value here
         * stays a JsonElement, and VTMetaData stores it as JSON text, so a field "a":"x" is stored
         * as "x" with its quotes, where the JsonElement overload stores x.
         */
        public Tagger addChildDataExtra(com.google.gson.JsonObject extra) {
            if (extra != null) {
                for (Map.Entry<String, com.google.gson.JsonElement> entry : extra.entrySet()) {
                    metaData.addChildExtraData(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public Tagger addChildDataExtra(Map<String, ?> extra) {
            if (extra != null) {
                for (Map.Entry<String, ?> entry : extra.entrySet()) {
                    metaData.addChildExtraData(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /**
         * The fields of a JSON object (the server's track_ext), as strings or nested JSON text.
         */
        public Tagger addChildDataExtra(JsonElement extra) {
            // Anything but a JSON object, including an array, is ignored. Primitives are
            // unwrapped, so 5 becomes "5"; a JsonNull field is not primitive and becomes the text
            // null.
            if (extra != null && extra.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : extra.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    metaData.addChildExtraData(entry.getKey(),
                            value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            return this;
        }

        /**
         * Copies every top-level field of json into the data; "ext" merges into the extras.
         */
        public Tagger extraJson(JSONObject json) {
            if (json == null) {
                return this;
            }
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                // data_id keeps the raw value, so a number stays a number; data_type goes through
                // String.valueOf, so a JSON null becomes the text null.
                if ("data_id".equals(key)) {
                    metaData.setDataId(value);
                } else if ("data_type".equals(key)) {
                    metaData.setDataType(String.valueOf(value));
                } else if ("ext".equals(key) && value instanceof JSONObject) {
                    Iterator<String> extKeys = ((JSONObject) value).keys();
                    while (extKeys.hasNext()) {
                        String extKey = extKeys.next();
                        metaData.addExtraData(extKey, ((JSONObject) value).opt(extKey));
                    }
                } else {
                    metaData.addExtraData(key, value);
                }
            }
            return this;
        }

        public Tagger preload(PreloadData preloadData) {
            this.preloadData = preloadData;
            return this;
        }

        /**
         * Removes the view's tag.
         */
        public void clear() {
            clearTag(view);
        }

        /**
         * Tags the view for both exposure and clicks.
         */
        public void tag() {
            apply(false);
        }

        /**
         * Tags the view for clicks only.
         */
        public void hitTag() {
            apply(true);
        }

        /**
         * Writes every collected field over the view's entry, so a second call replaces the first.
         * A null tag name is written too, and clicks then skip the view. Position and preload data
         * overwrite earlier values even when unset. The parent name is kept when this Tagger has
         * none, so a name from tagViewParentName survives.
         */
        private void apply(boolean hit) {
            if (view == null) {
                return;
            }
            ViewTraceData data = HljViewTracker.getOrCreateViewTraceData(view);
            data.setTagName(tagName);
            if (parentTagName != null) {
                data.setParentTagName(parentTagName);
            }
            data.setPosition(position);
            data.setMetaData(metaData);
            data.setHit(hit);
            data.setPreloadData(preloadData);
        }
    }
}
