/*
 * Declares the Retrofit GET endpoint that returns the country-code list inside an HljHttpResult
 * envelope, which LoginApi unwraps.
 */
package com.dratenia.hljloginlibrary.api;

import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljloginlibrary.model.CountryCode;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface LoginService {

    @GET("p/wedding/index.php/Home/APIUser/country_code")
    Observable<HljHttpResult<List<CountryCode>>> getCountryCodeList();

}
