/*
 * Models a tree of work parameters. Each node has a title, a field name, a list of string values
 * and child nodes of the same type; it is filled from JSON and passed as a Parcelable. Children
 * are parceled recursively through the shared CREATOR. getValues joins the value list into one
 * newline-separated text and caches it in a transient field. Neither JSON nor the parcel carries
 * that field, so the text is rebuilt after either.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkParameter implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName(value = "field_name", alternate = "fieldName")
    private String fieldName;
    @SerializedName("children")
    private List<WorkParameter> children;
    @SerializedName(value = "field_value", alternate = "fieldValue")
    private List<String> fieldValue;
    /**
     * transient keeps Gson from reading or writing this field, and writeToParcel skips it too.
     */
    private transient String values;

    /**
     * These inner classes hold only static string constants, so code refers to them as
     * WorkParameter.FieldName.X without needing an instance.
     */
    public class FieldName {
        public static final String SHOOTING_LEVEL = "shooting_level";
        public static final String PRODUCT_LEVEL = "product_level";
        public static final String MODELING_LEVEL = "modeling_level";
        public static final String SCENES_LEVEL = "scenes_level";
        public static final String TEAM_LEVEL = "team_level";
        public static final String ARRANGE = "arrange";
        public static final String LIGHTING_CHOREOGRAPHY = "lighting_choreography";
    }

    public class ChildFieldName {
        public static final String SHOOT_NUM = "shoot_num";
        public static final String SHOOT_GOOD_NUM = "shoot_good_num";
        public static final String ALBUM_NUM = "album_num";
        public static final String ALBUM_FRAME_NUM = "album_frame_num";
        public static final String INNER_SCENES_NUM = "inner_scenes_num";
        public static final String OUTER_SCENES_NUM = "outer_scenes_num";
        public static final String SHOOT_DAY = "shoot_day";
        public static final String PHOTOGRAPHER = "photographer";
        public static final String CAMERAMAN = "cameraman";
        public static final String BRIDE_CLOTH = "bride_cloth";
        public static final String MAKEUP_ARTIST = "makeup_artist";
        public static final String CHOREOGRAPHY_PROPS = "choreography_props";
        public static final String PRE_FUNCTION_AREA = "pre_function_area";
        public static final String CEREMONY_AREA = "ceremony_area";
        public static final String WEDDING_LIGHTS = "wedding_lights";
        public static final String HOSTER = "hoster";
        public static final String SCENES = "scenes";
    }

    public String getTitle() {
        return title;
    }

    /**
     * A missing field name is reported as an empty string, so comparing it with the FieldName
     * constants needs no null check.
     */
    public String getFieldName() {
        return fieldName==null? "":fieldName;
    }

    /**
     * Creates and stores an empty list on the first call, so items the caller adds stay on this
     * node and are parceled with it.
     */
    public List<WorkParameter> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<WorkParameter> children) {
        this.children = children;
    }

    public List<String> getFieldValue() {
        if (fieldValue == null) {
            fieldValue = new ArrayList<>();
        }
        return fieldValue;
    }

    /**
     * The joined text is built only when the cache is empty and the raw list has items. The list
     * is read through the field, so no empty list is created here. Once the text is built, later
     * edits to the list returned by getFieldValue do not change it.
     */
    public String getValues() {
        if (CommonUtil.isEmpty(values) && !CommonUtil.isCollectionEmpty(fieldValue)) {
            StringBuilder builder = new StringBuilder();
            int l = fieldValue.size();
            for (int i = 0; i < l; i++) {
                String s = fieldValue.get(i);
                // Entries that CommonUtil counts as empty are skipped, and the rest are trimmed,
                // with a newline only between kept entries: " a ", "", "b" gives a, newline, b. If
                // every entry is skipped, the result is "" and the join runs again on the next
                // call.
                if (!CommonUtil.isEmpty(s)) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append(s.trim());
                }
            }
            values = builder.toString();
        }
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.fieldName);
        // Children are written as a typed list and read back through createTypedArrayList with
        // this class's CREATOR, so nesting of any depth survives a round trip.
        dest.writeTypedList(this.children);
        dest.writeStringList(this.fieldValue);
    }

    public WorkParameter() {
    }

    protected WorkParameter(Parcel in) {
        this.title = in.readString();
        this.fieldName = in.readString();
        this.children = in.createTypedArrayList(WorkParameter.CREATOR);
        this.fieldValue = in.createStringArrayList();
    }

    public static final Parcelable.Creator<WorkParameter> CREATOR =
            new Parcelable.Creator<WorkParameter>() {
        @Override
        public WorkParameter createFromParcel(Parcel source) {
            return new WorkParameter(source);
        }

        @Override
        public WorkParameter[] newArray(int size) {
            return new WorkParameter[size];
        }
    };
}
