/*
 * Fills the target activity's commentId from its launch intent's arg_comment_id long extra when
 * inject is called.
 */
package com.dratenia.hljcommentlibrary.view.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ComplainDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        // Any target other than ComplainDetailActivity fails this cast with ClassCastException.
        val substitute = target as ComplainDetailActivity
        // The current commentId is the default, so a missing extra leaves it unchanged.
        substitute.commentId = substitute.intent.getLongExtra(
                "arg_comment_id", substitute.commentId
        )
    }
}
