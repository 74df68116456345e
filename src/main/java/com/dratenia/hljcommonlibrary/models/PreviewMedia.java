/*
 * BaseMedia subclass that carries its own id alongside media built through the superclass
 * constructors from a BaseMedia, BaseImage or BaseVideo.
 */
package com.dratenia.hljcommonlibrary.models;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;

public class PreviewMedia extends BaseMedia {
    private long id;
    public PreviewMedia() {
    }
    public PreviewMedia(BaseMedia media) {
        // Without an id, the preview gets 0.
        this(0, media);
    }
    public PreviewMedia(long id, BaseMedia media) {
        super(media);
        this.id = id;
    }
    public PreviewMedia(long id, BaseImage image) {
        super(image);
        this.id = id;
    }
    public PreviewMedia(long id, BaseVideo video) {
        super(video);
        this.id = id;
    }


    /**
     * Returns this class's own id, overriding the superclass value.
     */
    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
