package com.dratenia.hljcardcustomerlibrary.api;

import com.dratenia.hljcardcustomerlibrary.models.VideoStatusBean;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import retrofit2.http.GET;
import rx.Observable;

public interface CustomerCardService {

    /**
     * 视频请帖导出状态
     */
    @GET("/hms/eInvitation/appApi/card/videoStatusCount")
    Observable<HljHttpResult<VideoStatusBean>> getVideoStatusCount();
}
