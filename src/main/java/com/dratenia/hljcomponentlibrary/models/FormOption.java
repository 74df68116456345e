/*
 * Holds one form field, or one choice inside a field, as a type string plus an untyped value and
 * an optional list of child options. The type string drives everything else: getInputType and
 * isInput pick the text entry mode, getDataValue turns the field into JSON for submission, and
 * checkedValue decides whether the field holds an acceptable answer. Choice and interval types
 * read their child options' checked state or values rather than their own value. Implementing
 * ICheckable lets an option sit in check lists directly, with its text as the displayed name.
 */
package com.dratenia.hljcomponentlibrary.models;

import android.text.InputType;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

public class FormOption implements ICheckable {

    private String key;

    private String type;

    private String text;

    private String unit;

    /**
     * Any object, or null; getValue renders it as a string and getObjValue returns it as stored.
     */
    private Object value;

    private String placeholder;

    private boolean required;

    private int fontLimit;// 文字输入类型字符数

    private boolean disabled; // 是否禁用

    private boolean checked; // 选择状态

    private boolean checkCancelable; // 是否可以取消选中

    private FormMediaArgs mediaArgs; // 图片或视频字段规则

    /**
     * Child options, read by getDataValue and checkedValue for the radio, select, checkBox and
     * inputInterval types, which iterate the list without a null check.
     */
    private List<FormOption> options;

    private List<String> hideChild;

    private String warnText;

    /**
     * The ICheckable name shown in lists is the option's text.
     */
    @Override
    public String getName() {
        return text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setFontLimit(int fontLimit) {
        this.fontLimit = fontLimit;
    }

    /**
     * Null becomes an empty string, and anything else goes through String.valueOf, e.g. an Integer
     * 5 gives "5" and a Double 3.5 gives "3.5".
     */
    public String getValue() {
        return value == null ? "" : String.valueOf(value);
    }

    public Object getObjValue(){
        return value;
    }

    /**
     * A String argument binds to this overload; both overloads store into the same field.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getFontLimit() {
        return fontLimit;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getType() {
        return type;
    }

    /**
     * Only inputNumber gives a numeric keyboard class; a null, empty or any other type falls back
     * to plain text.
     */
    public int getInputType() {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case FormOptionType.INPUT_NUMBER:
                    return InputType.TYPE_CLASS_NUMBER;
            }
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Four type names count as text entry; a null or empty type is never input.
     */
    public boolean isInput() {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case FormOptionType.INPUT:
                case FormOptionType.INPUT_NUMBER:
                case "inputMultiLine":
                case "precisionInput":
                    return true;
            }
        }
        return false;
    }

    public boolean isSelect() {
        // TextUtils.equals accepts null, so an option with no type is simply not a select.
        return TextUtils.equals(type, FormOptionType.SELECT);
    }

    public boolean isVideo(){
        return TextUtils.equals(type, FormOptionType.VIDEO);
    }

    public boolean isImage() {
        return TextUtils.equals(type, FormOptionType.IMAGE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean isCheckCancelable() {
        return checkCancelable;
    }

    public void setCheckCancelable(boolean checkCancelable) {
        this.checkCancelable = checkCancelable;
    }

    public FormMediaArgs getMediaArgs() {
        return mediaArgs;
    }

    public List<FormOption> getOptions() {
        return options;
    }

    public void setOptions(List<FormOption> options) {
        this.options = options;
    }

    public void setHideChild(List<String> hideChild) {
        this.hideChild = hideChild;
    }

    public List<String> getHideChild() {
        return hideChild;
    }

    public String getWarnText(){
        return warnText;
    }

    public boolean isRequired() {
        return true;
    }

    /**
     * Builds the submitted JSON for this field from its type. With no type, or for the text and
     * number input types, the value is serialized as is through Gson. inputInterval gives an
     * object keyed by each child's key with that child's own data value, e.g. children min and max
     * holding "10" and "20" give {"min":"10","max":"20"}. checkBox gives an array of
     * FormNode.optionToData for every checked child. radio and select give the first checked
     * child's data, or null when none is checked. Any other type gives null.
     */
    public JsonElement getDataValue() {
        if (TextUtils.isEmpty(type)) {
            return GsonUtil.getGsonInstance()
                           .toJsonTree(value);
        }
        switch (type) {
            case "textArea":
            case FormOptionType.INPUT:
            case FormOptionType.INPUT_NUMBER:
            case "precisionInput":
                return GsonUtil.getGsonInstance()
                               .toJsonTree(value);
            case "inputInterval":
                // This local shadows the field named value; the children's values come from their
                // own getDataValue calls.
                JsonObject value = new JsonObject();
                for (FormOption option : options) {
                    value.add(option.getKey(), option.getDataValue());
                }
                return value;
            case "checkBox":
                JsonArray array = new JsonArray();
                for (FormOption option : options) {
                    if (option.isChecked()) {
                        array.add(FormNode.optionToData(option));
                    }
                }
                return array;
            case "radio":
            case FormOptionType.SELECT:
                for (FormOption option : options) {
                    if (option.isChecked()) {
                        // Only the first checked child is returned, even if more than one is
                        // checked.
                        return FormNode.optionToData(option);
                    }
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Reports whether the field holds an acceptable answer. A field with no type passes when its
     * string value is non-empty. input needs a non-empty String value. inputNumber needs a whole
     * number of at least zero, so "12" passes while "-1", "1.5" and "" fail. precisionInput needs
     * a decimal of at least zero, so "0.5" passes. The three choice types pass once any child is
     * checked. Every other type fails.
     */
    public boolean checkedValue() {
        if(!isRequired()
                && TextUtils.isEmpty(getValue())){
            return true;
        }
        if (TextUtils.isEmpty(type)) {
            return !TextUtils.isEmpty(getValue());
        }
        // A failed parse, a non-String value for input, or a missing child list throws inside this
        // block, and the catch turns that into false.
        try {
            switch (type) {
                case FormOptionType.INPUT:
                    return !TextUtils.isEmpty((String)value);
                case FormOptionType.INPUT_NUMBER:
                    return Long.parseLong(getValue()) >= 0;
                case "precisionInput":
                    return Double.parseDouble(getValue()) >= 0;
                case "radio":
                case FormOptionType.SELECT:
                case "checkBox":
                    for (FormOption option : options) {
                        if (option.isChecked()) {
                            return true;
                        }
                    }
                    return false;

                default:
                    return false;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }
}
