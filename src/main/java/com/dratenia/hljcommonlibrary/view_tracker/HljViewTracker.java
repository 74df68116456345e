/*
 * Keeps the tracking data attached to views in a map keyed by view, and turns clicks and page
 * changes into JSON events. A click walks up from the clicked view to the nearest view with a tag
 * name. It builds the event from that view's ViewTraceData and from the activity found by
 * unwrapping the view's context. Page events take their data from TrackedActivityInterface
 * screens. Every event goes through record, which logs it, and the last click and its source stay
 * in public static strings for later screens.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page and click tracking. Events are built from the data HljVTTagger attached to views and from
 * the pages' TrackedActivityInterface data, and recorded: logged under the tag "HljViewTracker",
 * the last click kept in lastClickTrack. There is no tracking server to send them to.
 */
public class HljViewTracker {

    private static final String TAG = "HljViewTracker";

    /**
     * Weak keys let an entry go once its view is garbage collected. WeakHashMap is not
     * thread-safe, hence the synchronized blocks on it.
     */
    private static final Map<View, ViewTraceData> traceDataMap = new WeakHashMap<>();
    /**
     * Full class names, each listed once, in the order they were first opened.
     */
    private static final List<String> tempClassNames = new ArrayList<>();
    /**
     * Indexes handed out by addClickSource point into this list, so entries are replaced or nulled
     * but never removed.
     */
    private static final List<String> clickSources = new ArrayList<>();

    /**
     * The last click event, as JSON text.
     */
    public static String lastClickTrack;
    /**
     * The data of the last click on a tagged view, as JSON text; screens that book or buy keep it
     * as the source of the action.
     */
    public static String lastClickSourceTrack;

    public static final ViewTreeObserver.OnGlobalLayoutListener trackerOnGlobalLayoutListener =
            () -> {};
    public static final ViewTreeObserver.OnScrollChangedListener trackerOnScrollListener = () -> {};

    /**
     * Returns the existing entry when there is one, so repeated tagging of a view updates one
     * object.
     */
    static ViewTraceData getOrCreateViewTraceData(View view) {
        synchronized (traceDataMap) {
            ViewTraceData data = traceDataMap.get(view);
            if (data == null) {
                data = new ViewTraceData();
                traceDataMap.put(view, data);
            }
            return data;
        }
    }

    static void removeViewTraceData(View view) {
        synchronized (traceDataMap) {
            traceDataMap.remove(view);
        }
    }

    public static ViewTraceData getViewTraceData(View view) {
        if (view == null) {
            return null;
        }
        synchronized (traceDataMap) {
            return traceDataMap.get(view);
        }
    }

    public static String viewIdString(View view) {
        // The identity hash in hex tells views apart even when equals is overridden; a null view
        // gives "0".
        return view == null ? "0" : Integer.toHexString(System.identityHashCode(view));
    }

    /**
     * Records a click on v. The nearest tagged view among v and its parents gives the tag name,
     * position and data; the nearest tagged parent above it gives the parent name.
     */
    public static void fireViewClickEvent(View v) {
        fireViewClickEvent(v, true);
    }

    /**
     * Records a click on v; isClick false marks a selection that came from scrolling rather than a
     * tap.
     */
    public static void fireViewClickEvent(View v, boolean isClick) {
        if (v == null) {
            return;
        }
        ViewTraceData data = null;
        Object current = v;
        // Starts at v itself, and the first view whose entry has a tag name wins. If none has one,
        // current ends as the first parent that is not a View, or null, and data stays null, so
        // the event carries only the page.
        while (current instanceof View) {
            ViewTraceData d = getViewTraceData((View) current);
            if (d != null && d.getTagName() != null) {
                data = d;
                break;
            }
            current = ((View) current).getParent();
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", "click");
            // is_click is written only when false, so a tap's event has no such field.
            if (!isClick) {
                event.put("is_click", false);
            }
            // When no activity is found, the page name is null and put leaves the key out.
            event.put("page", getCurrentPageName(activityOf(v)));
            if (data != null) {
                JSONObject element = data.toJson();
                // When the tagged view has no parent name of its own, the nearest parent name
                // above it is added to this event only; the stored entry is unchanged.
                if (data.getParentTagName() == null && current instanceof View) {
                    element.put("parent_tag_name", findParentName(((View) current).getParent()));
                }
                event.put("element", element);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        lastClickTrack = event.toString();
        // The source is the element without the parent name filled in above. It changes only on
        // clicks on views with data, so other clicks keep the previous source.
        if (data != null && data.getMetaData() != null) {
            lastClickSourceTrack = data.toJson()
                    .toString();
        }
        record(event);
    }

    private static String findParentName(ViewParent parent) {
        while (parent instanceof View) {
            ViewTraceData d = getViewTraceData((View) parent);
            if (d != null && d.getParentTagName() != null) {
                return d.getParentTagName();
            }
            parent = parent.getParent();
        }
        return null;
    }

    private static Activity activityOf(View view) {
        Context context = view.getContext();
        // Activity is itself a ContextWrapper, so the check sits inside the loop. Wrappers are
        // unwrapped through getBaseContext until an Activity turns up or the chain ends, which
        // gives null.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int addClickSource(String track) {
        synchronized (clickSources) {
            clickSources.add(track);
            // The caller keeps this index to replace or clear its entry later; with two entries
            // already, the third gets index 2.
            return clickSources.size() - 1;
        }
    }

    public static void addClickSource(int index, String track) {
        synchronized (clickSources) {
            // An out-of-range index appends instead, so the track then sits at an index other than
            // the one passed.
            if (index >= 0 && index < clickSources.size()) {
                clickSources.set(index, track);
            } else {
                clickSources.add(track);
            }
        }
    }

    public static void removeClickSource(int index) {
        synchronized (clickSources) {
            if (index >= 0 && index < clickSources.size()) {
                // The slot is emptied, not removed, so the other holders' indexes stay valid.
                clickSources.set(index, null);
            }
        }
    }

    /**
     * Class names of the pages opened since the list was last cleared (shown by a debug screen).
     */
    public static List<String> getTempClassNames() {
        return tempClassNames;
    }

    public static String getCurrentPageName(Activity activity) {
        return activity == null ? null : activity.getClass()
                .getSimpleName();
    }

    public static VTMetaData getCurrentPageTrackData(Activity activity) {
        if (activity instanceof TrackedActivityInterface) {
            return ((TrackedActivityInterface) activity).pageTrackData();
        }
        return null;
    }

    /**
     * Records that activity was opened, with its page data and the page it came from.
     */
    public static void fireActivityJumpEvent(Activity activity) {
        if (activity == null) {
            return;
        }
        String name = getCurrentPageName(activity);
        // The class name is listed before the ignore check, so screens that opt out of tracking
        // still appear in the list.
        if (!tempClassNames.contains(activity.getClass()
                .getName())) {
            tempClassNames.add(activity.getClass()
                    .getName());
        }
        if (activity instanceof TrackedActivityInterface) {
            TrackedActivityInterface tracked = (TrackedActivityInterface) activity;
            if (tracked.isIgnore()) {
                return;
            }
            VTMetaData data = tracked.pageTrackData();
            VTMetaData lastData = tracked.getLastPageData();
            firePageJumpEvent(name,
                    data == null ? null : data.toJson(),
                    tracked.getLastPageName(),
                    lastData == null ? null : lastData.toJson());
        } else {
            // Activities that are not TrackedActivityInterface still get a jump event carrying
            // only their page name.
            firePageJumpEvent(name, null, null, null);
        }
    }

    public static void firePageJumpEvent(
            String pageName, JSONObject pageData, String lastPageName, JSONObject lastPageData) {
        record(pageEvent("page_jump", pageName, pageData, lastPageName, lastPageData));
    }

    public static void firePageOutEvent(
            String pageName, JSONObject pageData, String lastPageName, JSONObject lastPageData) {
        record(pageEvent("page_out", pageName, pageData, lastPageName, lastPageData));
    }

    public static void firePageOnPause(
            String pageName,
            JSONObject pageData,
            long resumeTimeMillis,
            String lastPageName,
            String fragmentId,
            JSONObject lastPageData) {
        JSONObject event = pageEvent("page_pause", pageName, pageData, lastPageName, lastPageData);
        try {
            // Milliseconds since resume: resumed at 10000 and paused at 13500 gives 3500.
            // fragment_id is left out when null.
            event.put("duration", System.currentTimeMillis() - resumeTimeMillis);
            event.putOpt("fragment_id", fragmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        record(event);
    }

    private static JSONObject pageEvent(
            String type,
            String pageName,
            JSONObject pageData,
            String lastPageName,
            JSONObject lastPageData) {
        // putOpt skips null values, so page, page_data, last_page and last_page_data appear only
        // when given.
        JSONObject event = new JSONObject();
        try {
            event.put("event", type);
            event.putOpt("page", pageName);
            event.putOpt("page_data", pageData);
            event.putOpt("last_page", lastPageName);
            event.putOpt("last_page_data", lastPageData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * Records an action that a request carried out (collect, order, follow...).
     */
    public static void fireRequestElementEvent(String action, VTMetaData metaData) {
        fireElementEvent(null, action, null, metaData == null ? null : metaData.toJson());
    }

    public static void fireElementEvent(Context context, String action) {
        fireElementEvent(context, action, null, null);
    }

    public static void fireElementEvent(
            Context context, String action, String tagName, JSONObject eventData) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", action);
            event.putOpt("tag_name", tagName);
            event.putOpt("data", eventData);
            // The page is named only when the context is itself an Activity; unlike clicks,
            // wrapped contexts are not unwrapped here.
            if (context instanceof Activity) {
                event.put("page", getCurrentPageName((Activity) context));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        record(event);
    }

    public static void fireRouteElementEvent(String elementType, long elementId, String uri) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", "route");
            event.put("element_type", elementType);
            event.put("element_id", elementId);
            event.putOpt("uri", uri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        record(event);
    }

    private static void record(JSONObject event) {
        try {
            // Any throwable from logging is swallowed, so recording never breaks the caller.
            Log.d(TAG, event.toString());
        } catch (Throwable ignored) {
        }
    }
}
