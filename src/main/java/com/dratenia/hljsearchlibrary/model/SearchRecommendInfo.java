/*
 * Wraps a recommended item's photo and comment and flattens them into cover, avatar, nick and text
 * getters. Each getter returns null when any object along the way is missing.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseComment;
import com.dratenia.hljcommonlibrary.models.Photo;

public class SearchRecommendInfo {
    long id;

    /**
     * Three JSON keys map here: cover_path, photo or coverPath.
     */
    @SerializedName(value = "cover_path", alternate = {"photo", "coverPath"})
    Photo photo;

    BaseComment comment;

    public long getId() {
        return id;
    }

    public String getCoverPath() {
        if (photo != null) {
            return photo.getImagePath();
        }
        return null;
    }

    public String getLogoPath() {
        // Checks both comment and its user before reading the avatar, so a comment without a user
        // yields null instead of an exception.
        if (comment == null || comment.getUser() == null) {
            return null;
        }
        return comment.getUser()
                .getAvatar();
    }

    public String getNick() {
        if (comment == null || comment.getUser() == null) {
            return null;
        }
        return comment.getUser()
                .getNick();
    }

    public String getCommentContent() {

        if (comment == null) {
            return null;
        }
        return comment.getContent();
    }

    public BaseComment getComment() {
        return comment;
    }
}
