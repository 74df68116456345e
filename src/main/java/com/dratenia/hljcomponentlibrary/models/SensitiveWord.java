package com.dratenia.hljcomponentlibrary.models;

import java.util.List;

/**
 * Carries a result code, a keyword list and a content string; all three are set by the
 * constructor, and only content can be changed afterwards.
 */
public class SensitiveWord {

    int code;

    List<String> keywords;

    String content;

    public int getCode() {
        return code;
    }

    public SensitiveWord(int code, List<String> keywords, String content) {
        this.code = code;
        this.keywords = keywords;
        this.content = content;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    /**
     * Joins the keywords with the Chinese enumeration comma, e.g. ["a","b","c"] gives "a、b、c"; an
     * empty list gives "".
     */
    public String getKeywordsStr() {
        StringBuilder builder = new StringBuilder();
        for (String keyword : keywords) {
            // The separator is added only when something is already written, so a leading empty
            // keyword adds no separator before the next one.
            builder.append(builder.length() > 0 ? "、" : "");
            builder.append(keyword);
        }
        return builder.toString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
