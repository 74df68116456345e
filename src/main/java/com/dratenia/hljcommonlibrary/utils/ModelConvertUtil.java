/*
 * Converts image, video, photo, string-path and mark models into the shared BaseMedia, BaseImage
 * and BaseMark list types, and converts media lists back into image or path lists. Every method
 * returns null instead of an empty list when CommonUtil.isCollectionEmpty reports the input empty
 * or the single photo is null. Callers must check for null before they iterate. Each output list
 * keeps the order of its input and builds one new element for each input element.
 */
package com.dratenia.hljcommonlibrary.utils;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.ArrayList;
import java.util.List;

public class ModelConvertUtil {

    /**
     * The name differs from the List<BaseVideo> version because both parameters erase to List, so
     * two overloads with the same name could not both be declared.
     */
    public static List<BaseMedia> covertToMedias(List<BaseImage> images) {
        if (CommonUtil.isCollectionEmpty(images)) {
            return null;
        }
        List<BaseMedia> baseMedias = new ArrayList<>();
        for (BaseImage baseImage : images) {
            baseMedias.add(new BaseMedia(baseImage));
        }
        return baseMedias;
    }

    public static List<BaseMedia> convertToMedias(List<BaseVideo> videos) {
        if (CommonUtil.isCollectionEmpty(videos)) {
            return null;
        }
        List<BaseMedia> baseMedias = new ArrayList<>();
        for (BaseVideo baseVideo : videos) {
            baseMedias.add(new BaseMedia(baseVideo));
        }
        return baseMedias;
    }

    /**
     * Wraps the one photo in a one-element list and reuses the list conversion, so the result
     * always has exactly one entry.
     */
    public static List<BaseMedia> convertToMedias(Photo photo) {
        if (photo == null) {
            return null;
        }
        List<Photo> photos = new ArrayList<>();
        photos.add(photo);
        return convertPhotosToMedias(photos);
    }

    public static List<BaseMedia> convertPhotosToMedias(List<Photo> photos) {
        if (CommonUtil.isCollectionEmpty(photos)) {
            return null;
        }
        List<BaseMedia> baseMedias = new ArrayList<>();
        // Each Photo becomes a BaseImage first, and that BaseImage is then wrapped as a BaseMedia.
        for (Photo baseImage : photos) {
            baseMedias.add(new BaseMedia(new BaseImage(baseImage)));
        }
        return baseMedias;
    }

    public static List<BaseMedia> convertStrListToMedias(List<String> photos) {
        if (CommonUtil.isCollectionEmpty(photos)) {
            return null;
        }
        List<BaseMedia> baseMedias = new ArrayList<>();
        for (String baseImage : photos) {
            baseMedias.add(new BaseMedia(new BaseImage(baseImage)));
        }
        return baseMedias;
    }

    public static List<BaseImage> convertMediasToImages(List<BaseMedia> baseMedias) {
        if (CommonUtil.isCollectionEmpty(baseMedias)) {
            return null;
        }
        List<BaseImage> images = new ArrayList<>();
        for (BaseMedia baseMedia : baseMedias) {
            // Only the cover path, width and height are copied over. Any other data held by the
            // media is lost in the returned images.
            images.add(new BaseImage(baseMedia.getCoverPath(), baseMedia.getWidth(), baseMedia
                    .getHeight()));
        }
        return images;
    }

    public static List<String> convertMediasToStrList(List<BaseMedia> baseMedias) {
        if (CommonUtil.isCollectionEmpty(baseMedias)) {
            return null;
        }
        List<String> images = new ArrayList<>();
        for (BaseMedia baseMedia : baseMedias) {
            // Only the cover path of each media is kept, in the same order as the input.
            images.add(baseMedia.getCoverPath());
        }
        return images;
    }

    public static List<BaseMark> convertToMarks(List<Mark> marks){
        if(CommonUtil.isCollectionEmpty(marks)){
            return null;
        }
        List<BaseMark> baseMarks = new ArrayList<>();
        for(Mark mark:marks){
            // Each result is a new BaseMark that holds only the source's id and name.
            BaseMark baseMark = new BaseMark();
            baseMark.setId(mark.getId());
            baseMark.setName(mark.getName());
            baseMarks.add(baseMark);
        }
        return baseMarks;
    }
}
