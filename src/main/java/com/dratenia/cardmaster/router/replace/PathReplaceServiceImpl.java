/*
 * Router path replacement service registered at /hlj/path_replace_service. It returns every string
 * path and Uri exactly as given, so no route is rewritten.
 */
package com.dratenia.cardmaster.router.replace;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * Paths and links go through unchanged.
 */
@Route(path = "/hlj/path_replace_service")
public class PathReplaceServiceImpl implements PathReplaceService {

    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {

    }
}
