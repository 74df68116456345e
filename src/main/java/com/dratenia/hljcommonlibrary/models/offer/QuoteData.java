/*
 * Holds a quote form's display data and the user's in-progress choices. Gson fills the server
 * fields, and a QuoteFormInfo supplies two lists of QuoteStyle options. Two string maps collect
 * picked values, one for each list. getAllMap merges both maps into one, and reset clears the
 * maps, the selection strings and every QuoteStyle's selections. Only server fields cross a
 * Parcel; the maps and selection strings stay local to the instance.
 */
package com.dratenia.hljcommonlibrary.models.offer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public class QuoteData implements Parcelable {
    /**
     * alternate lets Gson read either the snake_case or the camelCase key; when writing JSON, Gson
     * uses the value name.
     */
    @SerializedName(value = "quote_num", alternate = "quoteNum")
    private int quoteNum;
    @SerializedName(value = "title")
    private int title;
    @SerializedName(value = "sub_title", alternate = "subTitle")
    private List<String> subTitle;
    @SerializedName(value = "input_first_content", alternate = "inputFirstContent")
    private String inputFirstContent;
    @SerializedName(value = "input_second_content", alternate = "inputSecondContent")
    private String inputSecondContent;
    @SerializedName(value = "btn_name", alternate = "btnName")
    private String btnName;
    @SerializedName(value = "image")
    private Photo photo;
    @SerializedName(value = "quote_form_info", alternate = "quoteFormInfo")
    private QuoteFormInfo quoteFormInfo;
    @SerializedName(value = "is_user_quote", alternate = "isUserQuote")
    boolean isQuote;
    @SerializedName(value = "is_test_b")
    private boolean isTestB;
    /**
     * Not transient, so default Gson handles these maps under their field names, but the parcel
     * skips them; a parceled copy has null maps until a getter creates them.
     */
    private Map<String, String> firstMap;
    private Map<String, String> secondMap;
    private Map<String, String> allMap;
    /**
     * transient keeps Gson from reading or writing these strings, and writeToParcel does not carry
     * them either.
     */
    private transient String selectFirstString;
    private transient String selectSecondString;

    /**
     * Creates an empty ArrayMap on first access so callers can put into it without a null check;
     * after setFirstMap(null), the next call creates a fresh one.
     */
    public Map<String, String> getFirstMap(){
        if(firstMap==null){
            firstMap =new ArrayMap<>();
        }
        return firstMap;
    }

    public void setFirstMap(Map<String, String> firstMap){
        this.firstMap=firstMap;
    }

    public Map<String, String> getSecondMap(){
        if(secondMap==null){
            secondMap =new ArrayMap<>();
        }
        return secondMap;
    }

    public void setSecondMap(Map<String, String> secondMap){
        this.secondMap=secondMap;
    }

    public String getSelectFirstString(){
        return selectFirstString;
    }

    /**
     * 获取所有数据的
     */
    public Map<String, String> getAllMap(){
        // Rebuilds the one cached map on every call: clear it, copy the first map, then the
        // second, so a key in both keeps the second map's value. For example, first {size:S} and
        // second {size:L} give {size:L}. A reference from an earlier call changes when getAllMap
        // is called again.
        if(allMap==null){
            allMap =new ArrayMap<>();
        }
        allMap.clear();
        allMap.putAll(getFirstMap());
        allMap.putAll(getSecondMap());
        return allMap;
    }

    public void setSelectFirstString(String selectFirstString){
        this.selectFirstString=selectFirstString;
    }

    public String getSelectSecondString(){
        return selectSecondString;
    }

    public void setSelectSecondString(String selectSecondString){
        this.selectSecondString=selectSecondString;
    }

    public int getQuoteNum() {
        return quoteNum;
    }

    public void setQuoteNum(int quoteNum) {
        this.quoteNum = quoteNum;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public List<String> getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(List<String> subTitle) {
        this.subTitle = subTitle;
    }

    public String getInputFirstContent() {
        return inputFirstContent;
    }

    public boolean isQuote() {
        return isQuote;
    }

    public void setQuote(boolean quote) {
        isQuote = quote;
    }

    public void setInputFirstContent(String inputFirstContent) {
        this.inputFirstContent = inputFirstContent;
    }

    public String getInputSecondContent() {
        return inputSecondContent;
    }

    public void setInputSecondContent(String inputSecondContent) {
        this.inputSecondContent = inputSecondContent;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public Photo getPhoto() {
        if (photo == null) {
            photo = new Photo();
        }
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public QuoteFormInfo getQuoteFormInfo() {
        return quoteFormInfo;
    }

    public void setQuoteFormInfo(QuoteFormInfo quoteFormInfo) {
        this.quoteFormInfo = quoteFormInfo;
    }

    public boolean isTestB() {
        return isTestB;
    }

    //清空已选的数据和各选项的选中内容
    public void reset(){
        // The maps are cleared in place rather than replaced, so references handed out by the
        // getters stay valid and become empty.
        selectFirstString=null;
        selectSecondString=null;
        if(firstMap!=null){
            firstMap.clear();
        }
        if(secondMap!=null){
            secondMap.clear();
        }
        if(allMap!=null){
            allMap.clear();
        }
        // Without form info there are no QuoteStyle selections to clear, so stop after the local
        // state.
        if(quoteFormInfo==null){
            return;
        }
        // Each list is walked only when CommonUtil.isCollectionEmpty reports it non-empty; every
        // style's own reset empties its selection lists.
        if(!CommonUtil.isCollectionEmpty(quoteFormInfo.getFirst())){
            for(QuoteStyle quoteStyle:quoteFormInfo.getFirst()){
                quoteStyle.reset();
            }
        }
        if(!CommonUtil.isCollectionEmpty(quoteFormInfo.getSecond())){
            for(QuoteStyle quoteStyle:quoteFormInfo.getSecond()){
                quoteStyle.reset();
            }
        }
    }

    /**
     * SOURCE retention means the annotation only lets lint check int values against TOP and
     * BOTTOM; nothing of it remains at runtime.
     */
    @IntDef({Type.TOP, Type.BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int TOP = 0;
        int BOTTOM = 1;
    }

    public QuoteData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format and must match the Parcel constructor exactly; a
        // new field has to be added at the same position in both.
        dest.writeInt(this.quoteNum);
        dest.writeInt(this.title);
        dest.writeStringList(this.subTitle);
        dest.writeString(this.inputFirstContent);
        dest.writeString(this.inputSecondContent);
        dest.writeString(this.btnName);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.quoteFormInfo, flags);
        // Booleans go as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isQuote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTestB ? (byte) 1 : (byte) 0);
    }

    protected QuoteData(Parcel in) {
        this.quoteNum = in.readInt();
        this.title = in.readInt();
        // createStringArrayList returns null when a null list was written, so subTitle can be null
        // after restore.
        this.subTitle = in.createStringArrayList();
        this.inputFirstContent = in.readString();
        this.inputSecondContent = in.readString();
        this.btnName = in.readString();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.quoteFormInfo = in.readParcelable(QuoteFormInfo.class.getClassLoader());
        this.isQuote = in.readByte() != 0;
        this.isTestB = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QuoteData> CREATOR = new Parcelable
            .Creator<QuoteData>() {
        @Override
        public QuoteData createFromParcel(Parcel source) {
            return new QuoteData(source);
        }

        @Override
        public QuoteData[] newArray(int size) {
            return new QuoteData[size];
        }
    };
}
