/*
 * Holds a community post's message text and its image list, exposed through read-only getters.
 */
package com.dratenia.hljcommonlibrary.base_models.thread;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;

import java.util.List;

public class BaseCommunityPost {
    String message;
    List<BaseImage> pics;

    public String getMessage() {
        return message;
    }

    public List<BaseImage> getPics() {
        return pics;
    }
}
