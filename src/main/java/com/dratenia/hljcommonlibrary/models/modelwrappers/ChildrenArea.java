/*
 * Models an area as one node of a tree. Each area has ids, names and a list of child areas of the
 * same type, which Gson fills recursively from a children key. getChildrenNames reads only the
 * first level below this area, and the transient selected flag lets callers mark areas without
 * that state reaching or coming from JSON.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChildrenArea {
    private long id;
    private long cid;
    @SerializedName(value = "parent_id", alternate = "parentId")
    private long parentId;
    private String name;
    @SerializedName(value = "short_name", alternate = "shortName")
    private String shortName;
    /**
     * The JSON key is children, and camelCase childrenAreas is also accepted when reading; an
     * absent key leaves the list null.
     */
    @SerializedName(value = "children", alternate = "childrenAreas")
    private List<ChildrenArea> childrenAreas;
    /**
     * Gson skips transient fields in both directions, so selection never comes from the server and
     * starts false on every parsed area.
     */
    private transient boolean selected;

    /**
     * The names of the children, in order; an empty list when there are none.
     */
    public List<String> getChildrenNames() {
        List<String> names = new ArrayList<>();
        if (childrenAreas != null) {
            // Children named A and B give [A, B]. A child whose name is null adds a null entry
            // instead of being skipped.
            for (ChildrenArea area : childrenAreas) {
                names.add(area.getName());
            }
        }
        return names;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<ChildrenArea> getChildrenAreas() {
        return childrenAreas;
    }

    public void setChildrenAreas(List<ChildrenArea> childrenAreas) {
        this.childrenAreas = childrenAreas;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
