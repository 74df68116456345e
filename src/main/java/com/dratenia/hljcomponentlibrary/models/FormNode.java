/*
 * FormNode models one field of a form described by JSON: its type string decides how the raw JSON
 * in dataValue becomes display state through dataToModels, and how that state becomes upload JSON
 * again through modelsToData. Display state is the value, the checked flags and values of
 * FormOption entries, and for repeatable groups one cloned option list per group in
 * valueOptionsList. getDataValue reruns modelsToData on every call. checkedRequest sets the warn
 * flag for required fields, and the two sensitive-word methods compare the text from
 * getSensitiveContent with the content held in the last SensitiveWord result. dataToModels needs
 * type, options and dataValue set first.
 */
package com.dratenia.hljcomponentlibrary.models;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class FormNode {

    /**
     * Keys for entries a caller can store in the Bundle from getExtra; nothing in this class reads
     * them.
     */
    public static final String EXTRA_TEXT_BG_COLOR = "ext_text_bg_color";
    public static final String EXTRA_TEXT_COLOR    = "ext_text_color";
    public static final String EXTRA_TEXT          = "ext_text";

    private long                   id;
    private String                 key;
    private String                 type;
    private SensitiveWord          sensitiveWord;
    /**
     * Read only by getInputType, and only when type matches none of its cases.
     */
    private String                 inputType;
    private String                 describe;
    private String                 tips;
    private String                 labelIcon;
    private String                 text;
    /**
     * Kept as Object so setValue(Object) can hold non-text values; getValue turns it into a String
     * and getObjValue returns it raw.
     */
    private Object                 value;
    private int                    fontLimit;
    private int                    decimalDigits;
    private FormMediaArgs          mediaArgs;
    private String                 placeholder;
    private boolean                disable;
    private boolean                required;     //是否必须填写
    private boolean                checked;      //是否勾选
    private boolean                hidden;       //是否隐藏
    private boolean                warn;         //是否警告
    private String                 warnText;     //警告提示问题
    private String                 warnText2;    //同级节点证告知显示
    private String                 unit;         //输入数字类别时的单位
    private String                 unitKey;      //输入数字类别时的单位id
    private boolean                showUnit;
    private boolean                showAddButton;  //是否显示添加一组按钮(适用于doubleInput,selectInput类型)
    /**
     * Used only by selectInput and doubleInput nodes with showAddButton set: each inner list is an
     * independent clone of options holding one group's inputs.
     */
    private List<List<FormOption>> valueOptionsList;
    private List<FormOption>       options;
    private List<FormOption>       unitOptions;    //输入数字时的单位选项
    private String                 errExampleUrl;  //错误示例图片Url
    private Bundle                 extra;

    /**
     * modelsToData overwrites this on every getDataValue call, so a value from setDataValue lasts
     * only for types that modelsToData does not handle.
     */
    private JsonElement dataValue; //保存表单原始数据

    /**
     * Builds one object mapping each option key to its data, for example {"a":"5","unit":"5kg"}
     * when option a has value "5" and unit "kg". The result is null when every option's data
     * counts as empty to CommonUtil.isJsonEmpty, and also for an empty list, so an untouched group
     * produces nothing. Because JsonObject replaces a member that has the same key, the last
     * option with a unit wins the "unit" entry, and so does the last of any duplicate keys.
     */
    public static JsonElement multiOptionToData(List<FormOption> list) {
        JsonObject jsonObject = new JsonObject();
        boolean nullDataValue = true;
        for (FormOption option : list) {
            if (!CommonUtil.isJsonEmpty(option.getDataValue())) {
                nullDataValue = false;
            }
            jsonObject.add(option.getKey(), option.getDataValue());
            if (!TextUtils.isEmpty(option.getUnit())) {
                jsonObject.addProperty("unit", option.getValue() + option.getUnit());
            }
        }
        return nullDataValue ? null : jsonObject;
    }

    /**
     * An option with a key is wrapped as {key: data}, for example key "color" and data "red" give
     * {"color":"red"}; an option without a key yields its data unwrapped.
     */
    public static JsonElement optionToData(FormOption option) {
        JsonElement objectValue;
        if (!TextUtils.isEmpty(option.getKey())) {
            objectValue = new JsonObject();
            ((JsonObject) objectValue).add(option.getKey(), option.getDataValue());
        } else {
            objectValue = option.getDataValue();
        }
        return objectValue;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SensitiveWord getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(SensitiveWord sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    /**
     * The type cases win over the inputType field: type "input" with inputType "numberDecimal"
     * reaches the default branch and gets number plus decimal flags, while "inputNumber" always
     * gets plain numbers.
     */
    public int getInputType() {

        switch (type) {
            case "inputNumber":
                return InputType.TYPE_CLASS_NUMBER;
            case "precisionInput":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "inputMultiLine":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            default:
                if(TextUtils.equals(inputType,"numberDecimal")){
                    return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                }
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    /**
     * Never returns null: null becomes "", and other objects go through String.valueOf, so a
     * Double 3.0 reads as "3.0".
     */
    public String getValue() {
        return value != null ? String.valueOf(value) : "";
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Created on first access, so callers can always write into the returned Bundle.
     */
    public Bundle getExtra() {
        if (extra == null) {
            extra = new Bundle();
        }
        return extra;
    }

    public Object getObjValue() {
        return value;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTips() {
        return tips;
    }

    public String getErrExampleUrl() {
        return errExampleUrl;
    }

    public void setErrExampleUrl(String errExampleUrl) {
        this.errExampleUrl = errExampleUrl;
    }

    public int getFontLimit() {
        return fontLimit;
    }

    public void setFontLimit(int fontLimit) {
        this.fontLimit = fontLimit;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isShowAddButton() {
        return showAddButton;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        // Hiding clears any warning; showing the node again leaves warn false until checkedRequest
        // runs.
        if (hidden) {
            warn = false;
        }
        this.hidden = hidden;
    }

    public FormMediaArgs getMediaArgs() {
        return mediaArgs;
    }

    /**
     * Has a side effect: the value of the first checked unit option is copied into unit. If no
     * option is checked, the previously stored unit is returned unchanged.
     */
    public String getUnit() {
        if (!CommonUtil.isCollectionEmpty(unitOptions)) {
            for (FormOption option : unitOptions) {
                if (option.isChecked()) {
                    unit = option.getValue();
                    break;
                }
            }
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isShowUnit() {
        return showUnit;
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    public List<FormOption> getOptions() {
        return options;
    }

    public void setOptions(List<FormOption> options) {
        this.options = options;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public List<FormOption> getUnitOptions() {
        return unitOptions;
    }

    public void setUnitOptions(List<FormOption> unitOptions) {
        this.unitOptions = unitOptions;
    }

    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }

    public String getWarnText() {
        return warnText;
    }

    public void setWarnText(String warnText) {
        this.warnText = warnText;
    }

    public String getWarnText2() {
        return warnText2;
    }

    /**
     * A null or empty list is replaced by one fresh clone of options, so callers always see at
     * least one group and edits to it never touch options.
     */
    public List<List<FormOption>> getValueOptionsList() {
        if (CommonUtil.isCollectionEmpty(valueOptionsList)) {
            valueOptionsList = new ArrayList<>();
            valueOptionsList.add(cloneOptionList());
        }
        return valueOptionsList;
    }


    public JsonElement getDataValue() {
        modelsToData();
        return dataValue;
    }

    public void setDataValue(JsonElement dataValue) {
        this.dataValue = dataValue;
    }

    /**
     * 把表单原始数据转换为实际展示内容
     */
    public void dataToModels() {
        // Null or JSON null input leaves all display state as it is.
        if (dataValue == null || dataValue.isJsonNull()) {
            return;
        }
        // Types not listed here change nothing in this switch, but the unit step below still runs
        // for them.
        switch (type) {
            case "inputNumber": //输入数字
            case "precisionInput": //价格输入
            case "textArea"://多行文本输入框
            case "input": //单行文本输入框
                value = dataValue.getAsString();
                break;

            case "inputInterval":
            case "checkBox"://多选节点
            case "select": //打开一个选择器
            case "radio":  //选项列表
                // dataToOption only ever sets checked to true, so a flag that is already true
                // stays true whatever the data says.
                for (FormOption option : options) {
                    dataToOption(option.getKey(), option, dataValue);
                }
                break;

            case "selectInput":
            case "doubleInput": //双输入
                // Without the add button, the whole value fills the single option list. With it,
                // each array element becomes its own cloned group, and the result replaces
                // valueOptionsList.
                if (!showAddButton) {
                    for (FormOption option : options) {
                        dataToOption(option.getKey(), option, dataValue);
                    }
                } else {
                    valueOptionsList = dataToMultiOption(dataValue);
                }
                break;
        }
        //勾选与当前单位相同的单位选项
        if (!TextUtils.isEmpty(unit) && unitOptions != null) {
            for (FormOption option : unitOptions) {
                if (unit.equals(option.getValue())) {
                    option.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Marks option as matched by data, recursing through arrays and select sub-options. In an
     * array, elements are tried in order until the option is checked: option value "b" against
     * ["a","b"] misses on "a" and is checked on "b". Any exception is printed and swallowed, so
     * the option keeps whatever state it had reached.
     */
    private void dataToOption(String nodeKey, FormOption option, JsonElement data) {
        try {
            if (data.isJsonArray()) {
                for (JsonElement element : data.getAsJsonArray()) {
                    dataToOption(nodeKey, option, element);
                    if (option.isChecked()) {
                        break;
                    }
                }
            } else if (data.isJsonObject()) {
                // Every caller here passes the option's own key as nodeKey, so an option without a
                // key never matches object data.
                if (!TextUtils.isEmpty(nodeKey) && data.getAsJsonObject()
                        .has(option.getKey())) {
                    JsonElement optionData = data.getAsJsonObject()
                            .get(option.getKey());
                    // An untyped option is a choice: it is checked when its value equals the
                    // data's string form.
                    if (TextUtils.isEmpty(option.getType())) {
                        if (option.getValue()
                                .equals(optionData.getAsString())) {
                            option.setChecked(true);
                        }
                    } else {
                        switch (option.getType()) {
                            // Input-like options take the data as their text and count as checked.
                            case "textArea":
                            case "input":
                            case "inputNumber":
                            case "precisionInput":
                                option.setChecked(true);
                                option.setValue(optionData.getAsString());
                                break;
                            case "select":
                                // The select data is matched against each sub-option using the
                                // sub-option's own key; the parent counts as checked when any
                                // sub-option does.
                                for (FormOption subOption : option.getOptions()) {
                                    dataToOption(subOption.getKey(), subOption, optionData);
                                    if (subOption.isChecked()) {
                                        option.setChecked(true);
                                    }
                                }
                                break;

                        }
                    }
                }
            } else {
                // Primitive data can only match untyped options; typed options ignore it.
                if (TextUtils.isEmpty(option.getType())) {
                    if (option.getValue()
                            .equals(data.getAsString())) {
                        option.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An object yields one group, an array one group per element, and anything else an empty list.
     * Each group is a new clone of options, so groups never share FormOption instances. On an
     * exception the groups built so far are returned.
     */
    private List<List<FormOption>> dataToMultiOption(JsonElement data) {
        List<List<FormOption>> valueOptionsList = new ArrayList<>();
        try {
            if (data.isJsonObject()) {
                List<FormOption> optionList = cloneOptionList();
                for (FormOption option : optionList) {
                    dataToOption(option.getKey(), option, data);
                }
                valueOptionsList.add(optionList);
            } else if (data.isJsonArray()) {
                for (JsonElement element : data.getAsJsonArray()) {
                    List<FormOption> optionList = cloneOptionList();
                    for (FormOption option : optionList) {
                        dataToOption(option.getKey(), option, element);
                    }
                    valueOptionsList.add(optionList);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valueOptionsList;
    }

    public List<FormOption> cloneOptionList() {
        Gson gson = GsonUtil.getGsonInstance();
        // Serialising options to JSON and parsing the result back gives a deep copy made of new
        // FormOption objects.
        return gson.fromJson(gson.toJson(options), new TypeToken<List<FormOption>>() {}.getType());
    }

    /**
     * 把输入的内容转换为服务器需要上传的数据
     */
    public void modelsToData() {
        // A hidden node uploads nothing, whatever was entered.
        if (hidden) {
            dataValue = null;
            return;
        }
        JsonObject objectValue;
        JsonArray arrayValue;
        // For types not listed, dataValue keeps its previous value, which may come from
        // setDataValue or the server.
        switch (type) {
            case "inputNumber": //输入数字
            case "precisionInput": //价格输入
            case "textArea"://多行文本输入框
            case "input": //单行文本输入框
                // Gson wraps the raw value, so a String "12" becomes the JSON string "12" and a
                // null value becomes JSON null.
                dataValue = GsonUtil.getGsonInstance()
                        .toJsonTree(value);
                break;

            case "select": //打开一个选择器
            case "radio":  //选项列表
                // Only the first checked option is sent; if none is checked, dataValue is left as
                // it was.
                for (FormOption option : options) {
                    if (option.isChecked()) {
                        dataValue = optionToData(option);
                        break;
                    }
                }
                break;
            case "inputInterval": //间隔输入
                objectValue = new JsonObject();
                // Every option is written, checked or not, because each interval end is always
                // part of the value.
                for (FormOption option : options) {
                    objectValue.add(option.getKey(), option.getDataValue());
                }
                dataValue = objectValue;
                break;
            case "checkBox"://多选节点
                arrayValue = new JsonArray();
                for (FormOption option : options) {
                    if (option.isChecked()) {
                        JsonElement objValue = optionToData(option);
                        arrayValue.add(objValue);
                    }
                }
                dataValue = arrayValue;
                // An empty array becomes null, so a check box with nothing selected uploads the
                // same as an absent field.
                if (arrayValue.size() <= 0) {
                    dataValue = null;
                }
                break;

            case "selectInput":
            case "doubleInput": //双输入
                if (!showAddButton) {
                    dataValue = multiOptionToData(options);
                } else {
                    arrayValue = new JsonArray();
                    // The loop variable hides the options field, so each pass works on one group,
                    // and groups that multiOptionToData returns as null are dropped.
                    for (List<FormOption> options : valueOptionsList) {
                        JsonElement data = multiOptionToData(options);
                        if (data == null) {
                            continue;
                        }
                        arrayValue.add(data);
                    }
                    dataValue = arrayValue;
                    if (arrayValue.size() <= 0) {
                        dataValue = null;
                    }
                }
                break;
        }
    }

    /**
     * 校验必填项
     */
    public void checkedRequest() {
        // For an optional node warn is not touched at all, so any earlier warning stays.
        if (!isRequired()) {
            return;
        }
        if (isHidden()) {
            warn = false;
            return;
        }
        try {
            switch (type) {
                case "textArea"://多行文本输入框
                case "input": //单行文本输入框
                case "inputMultiLine": //多行文本输入框
                case "unitInput": //带单位文本输入框
                    // A null or empty text warns; a value that is not a String throws here, and
                    // the catch below turns that into a warning.
                    warn = TextUtils.isEmpty((String) value);
                    break;
                case "inputNumber": //输入数字
                    // Only a negative number warns: "0" passes, "-3" warns, and "" or text that
                    // cannot be parsed throws and so warns.
                    warn = Long.parseLong((String) value) < 0;
                    break;
                case "precisionInput": //价格输入
                    warn = Double.parseDouble((String) value) < 0;
                    break;
                case "select": //打开一个选择器
                case "radio": //选项列表
                case "checkBox"://多选节点
                case "markChoice":
                    // Warns until some option is both checked and has a value by checkedValue;
                    // failing that, a non-empty node value still clears the warning.
                    warn = true;
                    for (FormOption option : options) {
                        if (option.isChecked() && option.checkedValue()) {
                            warn = false;
                            break;
                        }
                    }
                    if (warn) {
                        warn = TextUtils.isEmpty(getValue());
                    }
                    break;

                case "selectInput":
                case "doubleInput": //双输入
                    // A group with both inputs filled clears the warning, one with exactly one
                    // filled forces it and stops, and a fully empty group changes nothing. So
                    // [(filled,filled),(empty,empty)] passes, a lone empty group warns, and
                    // [(filled,empty)] warns. Groups with fewer than two options throw and so
                    // warn.
                    if (showAddButton) {
                        warn = true;
                        for (List<FormOption> childOptions : valueOptionsList) {
                            if (childOptions.get(0)
                                    .checkedValue() && childOptions.get(1)
                                    .checkedValue()) {
                                warn = false;
                            } else if (childOptions.get(0)
                                    .checkedValue() != childOptions.get(1)
                                    .checkedValue()) {
                                warn = true;
                                break;
                            }
                        }
                    } else {
                        // Without groups, both of the first two options must be filled.
                        warn = !(options.get(0)
                                .checkedValue() && options.get(1)
                                .checkedValue());
                    }
                    break;
                case "inputInterval": //间隔输入
                    String option1 = options.get(0)
                            .getValue();
                    String option2 = options.get(1)
                            .getValue();
                    // The first option's type decides the parsing: "3" to "10" passes, while "10"
                    // to "3" and "-1" to "5" warn. For other types warn keeps its previous value,
                    // and empty text fails to parse and warns through the catch.
                    if (options.get(0)
                            .getType()
                            .equals("inputNumber")) {
                        warn = !(Long.parseLong(option1) <= Long.parseLong(option2) && Long
                                .parseLong(option1) >= 0);

                    } else if (options.get(0)
                            .getType()
                            .equals("precisionInput")) {
                        warn = !(Double.parseDouble(option1) <= Double.parseDouble(option2) && Double
                                .parseDouble(option1) >= 0);
                    }
                    break;
                case "image":  //图片
                case "video":  //视频
                case "carSku": //车型
                    // The warning depends only on whether options has entries.
                    warn = CommonUtil.isCollectionEmpty(options);
                    break;
                case "jumpIntent": //跳转表单
                    warn = TextUtils.isEmpty(getValue());
                    break;
                case "datePicker": //时间选择
                    // required is already true at this point, so this reduces to a null value
                    // check.
                    warn = required && value == null;
                    break;

                case "doubleImage": //双图
                    warn = false;
                    // The first required option with an empty value sets the warning and copies
                    // its own warn text onto the node.
                    for (FormOption option : options) {
                        if (option.isRequired()) {
                            if (TextUtils.isEmpty(option.getValue())) {
                                warn = true;
                                warnText = option.getWarnText();
                                break;
                            }
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            // Any failure while checking, such as a bad cast, a parse error or a missing option,
            // counts as a failed check.
            e.printStackTrace();
            warn = true;
        }
    }

    /**
     * 需要敏感词校验节点是否通过
     */
    public boolean isSensitiveChecked() {
        // Blank content needs no check and passes. Otherwise a missing result or code -1 fails,
        // and any other code passes only if the checked content equals the current content, so a
        // result for older text does not count.
        if(CommonUtil.isTrimEmpty(getSensitiveContent())){
            return true;
        }
        if (sensitiveWord == null || sensitiveWord.getCode() == -1) {
            return false;
        }
        return CommonUtil.equals(sensitiveWord.content, getSensitiveContent());
    }

    /**
     * 需要敏感词校验且数据改变时发起请求是否成功
     */
    public boolean isSensitiveWordSuccees() {
        // Stricter than isSensitiveChecked: only code 0 passes, so code 1 with matching content is
        // true there but false here.
        if(CommonUtil.isTrimEmpty(getSensitiveContent())){
            return true;
        }
        if (sensitiveWord == null) {
            return false;
        }
        if (sensitiveWord.getCode() != 0) {
            return false;
        }
        return CommonUtil.equals(sensitiveWord.content, getSensitiveContent());
    }

    public String getSensitiveContent() {
        // Text types return the raw value. Other types join the values of their input and
        // inputMultiLine child options with "#", for example "a" and "b" give "a#b", taking the
        // children from valueOptionsList when it has groups and from options otherwise.
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        try {
            switch (type) {
                case "textArea"://多行文本输入框
                case "input": //单行文本输入框
                case "inputMultiLine": //多行文本输入框
                    return (String) value;
                default:
                    if (CommonUtil.isCollectionEmpty(options)) {
                        return "";
                    }
                    StringBuilder content = new StringBuilder();
                    // The field is read directly rather than through getValueOptionsList, so no
                    // default group is created just to collect text.
                    if (!CommonUtil.isCollectionEmpty(valueOptionsList)) {
                        for (List<FormOption> childOptions : valueOptionsList) {
                            for (FormOption childOption : childOptions) {
                                if (TextUtils.isEmpty(childOption.getType())) {
                                    continue;
                                }
                                switch (childOption.getType()) {
                                    case "input":
                                    case "inputMultiLine":
                                        content.append(content.length() > 0 ? "#" : "")
                                                .append(childOption.getValue());
                                        break;
                                }
                            }
                        }
                    } else {
                        for (FormOption childOption : options) {
                            if (TextUtils.isEmpty(childOption.getType())) {
                                continue;
                            }
                            switch (childOption.getType()) {
                                case "input":
                                case "inputMultiLine":
                                    content.append(content.length() > 0 ? "#" : "")
                                            .append(childOption.getValue());
                                    break;
                            }
                        }
                    }
                    return content.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error yields empty content, which both sensitive-word checks treat as passing.
            return "";
        }
    }
}
