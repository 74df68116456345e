/*
 * Copies the note_id and is_merchant_index extras from the launching intent into the activity's
 * @JvmField fields when ARouter injects it. It also fetches the serialization service, which this
 * injection does not use.
 */
package com.dratenia.hljnotelibrary.views.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NoteDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NoteDetailActivity
        // Each extra defaults to the field's current value, so an absent extra leaves 0 or any
        // earlier value in place.
        substitute.noteId =
            substitute.intent.getLongExtra("note_id", substitute.noteId)
        substitute.isMerchantIndex =
            substitute.intent.getIntExtra("is_merchant_index", substitute.isMerchantIndex)
    }
}
