package com.dratenia.cardmaster.api;

import com.dratenia.cardmaster.models.config.ApolloConfig;
import com.dratenia.cardmaster.models.login.CertifyPostBody;
import com.dratenia.cardmaster.models.login.LoginResult;
import com.dratenia.hljcommonlibrary.models.product.ShippingAddress;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

public interface CommonService {

    @GET("p/wedding/index.php/Home/APIApollo/config")
    Observable<HljHttpResult<ApolloConfig>> getApolloConfig();

    /**
     * Sends a login code to the phone, by SMS or by a voice call (CertifyPostBody's flag).
     */
    @POST("p/wedding/index.php/Home/APIUser/certify")
    Observable<HljHttpResult> postCertify(@Body CertifyPostBody body);

    /**
     * Signs in with the phone and the code it got: {"phone", "code", "region"}.
     */
    @POST("p/wedding/index.php/Home/APIUser/login")
    Observable<HljHttpResult<LoginResult>> login(@Body Map<String, Object> body);

    /**
     * Sends the user's feedback: {"content", "contact"}.
     */
    @POST("p/wedding/index.php/Home/APIFeedBack/feedback")
    Observable<HljHttpResult> postFeedback(@Body Map<String, Object> body);

    /**
     * The user's shipping addresses.
     */
    @GET("p/wedding/index.php/Shop/APIShippingAddress/list")
    Observable<HljHttpResult<HljHttpData<List<ShippingAddress>>>> getShippingAddresses();
}
