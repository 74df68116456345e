package com.dratenia.hljhttplibrary.utils;

import com.dratenia.hljhttplibrary.entities.HljApiException;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljHttpStatus;

import rx.functions.Func1;

/**
 * Unwraps the server's envelope: the data of a RetCode 0 answer, or an HljApiException that
 * carries the status of any other.
 */
public class HljHttpResultFunc<T> implements Func1<HljHttpResult<T>, T> {

    @Override
    public T call(HljHttpResult<T> result) {
        HljHttpStatus status = result.getStatus();
        if (status != null && status.getRetCode() != 0) {
            throw new HljApiException(status);
        }
        return result.getData();
    }
}
