package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;

import java.util.List;

public class GalleryData {
    private List<BaseImage> image;

    public List<BaseImage> getImage() {
        return image;
    }
}
