/*
 * Declares getter and setter pairs for three boxed Long ids and a String content; the boxed types
 * let each id hold null.
 */
package io.realm;

public interface PostAnswerBodyRealmProxyInterface {

    public Long realmGet$answerId();
    public void realmSet$answerId(Long value);
    public Long realmGet$questionId();
    public void realmSet$questionId(Long value);
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public String realmGet$content();
    public void realmSet$content(String value);
}
