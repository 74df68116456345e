/*
 * One recommendation entry: an id, a cover photo read from the cover_path key, and a comment whose
 * author supplies the avatar and nickname. Every getter that reaches into the comment returns null
 * when the comment or its user is missing, instead of throwing.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseComment;
import com.dratenia.hljcommonlibrary.models.Photo;

public class SearchRecommendInfo {
    long id;
    @SerializedName("cover_path")
    Photo photo;
    BaseComment comment;

    public long getId() {
        return id;
    }

    public String getCoverPath() {
        return photo != null ? photo.getImagePath() : null;
    }

    public String getLogoPath(){
        return comment!=null && comment.getUser()!=null? comment.getUser().getAvatar():null;
    }

    public String getNick(){
        return comment!=null && comment.getUser()!=null? comment.getUser().getNick():null;
    }

    public String getCommentContent() {
        return comment != null ? comment.getContent() : null;
    }

    public BaseComment getComment(){
        return comment;
    }
}
