/*
 * ARouter provider contract for sharing a single ServiceComment from a given Context.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;

public interface CommentShareService extends IProvider {

    void onShareComment(Context context, ServiceComment comment);
}
