/*
 * Plain holder for one tracking request that YogaActionUtil.trackerValueAction consumes: a tag
 * name, a JSON string of extra data, and an enable flag kept as text and parsed there as an
 * integer.
 */
package com.dratenia.hljdynamiclibrary.yoga.data;

public class TrackerAction {
    String tagEnableValue;
    String trackerDataValue;
    String trackerTag;

    public String getTagEnableValue() {
        return tagEnableValue;
    }

    public void setTagEnableValue(String tagEnableValue) {
        this.tagEnableValue = tagEnableValue;
    }

    public String getTrackerDataValue() {
        return trackerDataValue;
    }

    public void setTrackerDataValue(String trackerDataValue) {
        this.trackerDataValue = trackerDataValue;
    }

    public String getTrackerTag() {
        return trackerTag;
    }

    public void setTrackerTag(String trackerTag) {
        this.trackerTag = trackerTag;
    }
}
