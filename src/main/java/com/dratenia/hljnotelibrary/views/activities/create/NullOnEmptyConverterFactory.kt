package com.dratenia.hljnotelibrary.views.activities.create

import com.dratenia.hljhttplibrary.HljHttp
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads an empty response body as null instead of failing in the JSON converter; every other
 * body goes on to the app's own converters.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else delegate.convert(body)
        }
    }

    companion object {
        /** The service on the app's Retrofit (host and client), with empty bodies read as null. */
        fun <T> retrofit(service: Class<T>): T {
            val app = HljHttp.getRetrofit()
            val builder = Retrofit.Builder()
                .baseUrl(app.baseUrl())
                .callFactory(app.callFactory())
                .addConverterFactory(NullOnEmptyConverterFactory())
            app.converterFactories().forEach { builder.addConverterFactory(it) }
            app.callAdapterFactories().forEach { builder.addCallAdapterFactory(it) }
            return builder.build().create(service)
        }
    }
}
