package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.List;

/**
 * The photos of a gallery card in a chat; the chat shows them with its photo item holders.
 */
public class GalleryData {
    private List<Photo> image;

    public List<Photo> getImage() {
        return image;
    }
}
