/*
 * Builds and sends a comment-proof submission. The media list is split into photo and video JSON
 * arrays, the comment id and description are added, and the request goes to a path chosen for the
 * app side or the admin side. The returned Observable runs the call on an IO thread, unwraps the
 * result with HljHttpResultFunc and delivers it on the Android main thread.
 */
package com.dratenia.hljcommentlibrary.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.models.SubmitAppealBody;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplaintApi {
    public static Observable submitComplaint(
            SubmitAppealBody submitAppealBody, List<BaseMedia> mediaList, boolean isAdminApi) {
        Map<String, Object> params = new HashMap<>();
        // For example, isAdminApi false gives
        // /hms/hljComplaint/appApi/orderCommentProof/submitProof, and true gives the adminApi
        // form.
        String apiPre = !isAdminApi ? "appApi" : "adminApi";
        String path = "/hms/hljComplaint/" + apiPre + "/orderCommentProof/submitProof";
        if (!CommonUtil.isCollectionEmpty(mediaList)) {
            // Each array is created on the first item of its kind, so a list with no videos never
            // adds a videos key.
            JsonArray imgArray = null;
            JsonArray videoArray = null;
            for (int i = 0; i < CommonUtil.getCollectionSize(mediaList); i++) {
                BaseMedia media = mediaList.get(i);
                // Types other than 1 and 2 fall through the switch and are left out of the
                // request.
                switch (mediaList.get(i)
                        .getType()) {
                    // image
                    case 1:
                        if (imgArray == null) {
                            imgArray = new JsonArray();
                        }
                        BaseImage image = media.getImage();
                        JsonObject imgObj = new JsonObject();
                        imgObj.addProperty("coverPath", image.getImagePath());
                        imgObj.addProperty("width", image.getWidth());
                        imgObj.addProperty("height", image.getHeight());
                        imgArray.add(imgObj);
                        break;
                    // video
                    case 2:
                        if (videoArray == null) {
                            videoArray = new JsonArray();
                        }
                        JsonObject videoObj = new JsonObject();
                        // The cast requires every type 2 item to carry a PreviewVideo; any other
                        // video class throws ClassCastException.
                        PreviewVideo video = (PreviewVideo) media.getVideo();
                        videoObj.addProperty("width", video.getWidth());
                        videoObj.addProperty("height", video.getHeight());
                        // An origin path is sent together with its persistentId when there is one;
                        // without an origin, the plain video path is sent instead.
                        if (!CommonUtil.isEmpty(video.getOriginPath())) {
                            videoObj.addProperty("origin", video.getOriginPath());
                            if (!CommonUtil.isEmpty(video.getPersistentId())) {
                                videoObj.addProperty("persistentId", video.getPersistentId());
                            }
                        } else {
                            videoObj.addProperty("path", video.getVideoPath());
                        }
                        videoArray.add(videoObj);
                        break;
                }
                // These puts run on every pass but store the same array objects, so after the loop
                // each key holds every collected item.
                if (videoArray != null && videoArray.size() > 0) {
                    params.put("videos", videoArray);
                }
                if (imgArray != null && imgArray.size() > 0) {
                    params.put("photos", imgArray);
                }
            }
        }
        // The entity id and description are sent whether or not any media was attached.
        params.put("entityId", submitAppealBody.getOrderCommentId());
        params.put("desc", submitAppealBody.getContent());
        return HljHttp.getRetrofit()
                .create(CommentKtService.class)
                .submitSupplement(path, params)
                .map(new HljHttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
