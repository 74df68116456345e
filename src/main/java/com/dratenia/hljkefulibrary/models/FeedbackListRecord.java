/*
 * Types one page of feedback as HljHttpData holding a list of Feedback entries. Each entry has the
 * user's text and images, the reply's text and images, and the creation time, all filled by Gson.
 */
package com.dratenia.hljkefulibrary.models;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.List;

/**
 * One page of the user's feedback history, each entry with the customer service's reply.
 */
public class FeedbackListRecord extends HljHttpData<List<FeedbackListRecord.Feedback>> {

    public static class Feedback {
        /**
         * Read from the response but exposed by no getter.
         */
        long id;
        String content;
        String reply;
        /**
         * Gson leaves a list null when its key is absent, so check images and replyImages before
         * use.
         */
        List<BaseImage> images;
        @SerializedName(value = "reply_images", alternate = {"replyImages"})
        List<BaseImage> replyImages;
        @SerializedName(value = "created_at", alternate = {"createdAt"})
        DateTime createdAt;

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public List<BaseImage> getImages() {
            return images;
        }

        public List<BaseImage> getReplyImages() {
            return replyImages;
        }

        public DateTime getCreatedAt() {
            return createdAt;
        }
    }
}
