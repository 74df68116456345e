/*
 * Holds a hotel's parsed photos, videos and a reason text. getMedias converts the photos and
 * videos into one list of BaseMedia wrappers, with videos first.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelPhotoInfo {
    List<Photo> photo;
    List<HotelVideo> video;
    String reason;
    /**
     * Reused across getMedias calls: the next call clears and refills any list returned earlier,
     * so callers that keep a result should copy it.
     */
    private List<BaseMedia> hotelMedias;


    /**
     * Each call rebuilds the same cached list with all videos (type 2) and then all photos (type 1).
     */
    public List<BaseMedia> getMedias() {
        if (hotelMedias == null) {
            hotelMedias = new ArrayList<>();
        } else {
            hotelMedias.clear();
        }
        // With two videos and three photos the result holds five items, with indices 0 and 1 being
        // the videos. A null or empty list simply adds nothing.
        if (!CommonUtil.isCollectionEmpty(video)) {
            for (HotelVideo hotelVideo : video) {
                BaseMedia baseMedia = new BaseMedia();
                PreviewVideo previewVideo = new PreviewVideo(new BaseVideo());
                previewVideo.setVideoPath(hotelVideo.getVideoPath());
                previewVideo.setCoverPath(hotelVideo.getCoverPath());
                previewVideo.setId(hotelVideo.getId());
                // Status is set on the BaseMedia wrapper, not on the PreviewVideo, which receives
                // only the video path, cover path and id.
                baseMedia.setStatus(hotelVideo.getStatus());
                baseMedia.setType(2);
                baseMedia.setVideo(previewVideo);
                hotelMedias.add(baseMedia);
            }
        }
        if (!CommonUtil.isCollectionEmpty(photo)) {
            for (Photo photo1 : photo) {
                BaseMedia baseMedia = new BaseMedia();
                baseMedia.setType(1);
                // Only id, height, width and image path are copied into the new BaseImage; status
                // goes on the wrapper.
                BaseImage baseImage = new BaseImage();
                baseImage.setId(photo1.getId());
                baseImage.setHeight(photo1.getHeight());
                baseImage.setWidth(photo1.getWidth());
                baseImage.setImagePath(photo1.getImagePath());
                baseMedia.setStatus(photo1.getStatus());
                baseMedia.setImage(baseImage);
                hotelMedias.add(baseMedia);
            }
        }
        return hotelMedias;
    }

    public String getReason() {
        return reason;
    }


}
