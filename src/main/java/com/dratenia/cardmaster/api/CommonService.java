package com.dratenia.cardmaster.api;

import com.dratenia.cardmaster.models.config.ApolloConfig;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import retrofit2.http.GET;
import rx.Observable;

public interface CommonService {

    @GET("p/wedding/index.php/Home/APIApollo/config")
    Observable<HljHttpResult<ApolloConfig>> getApolloConfig();
}
