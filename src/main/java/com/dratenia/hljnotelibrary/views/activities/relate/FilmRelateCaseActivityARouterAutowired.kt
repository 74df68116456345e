/*
 * Sets the activity's selects field from the launching intent's "selected" extra whenever inject
 * is called with a FilmRelateCaseActivity.
 */
package com.dratenia.hljnotelibrary.views.activities.relate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljnotelibrary.models.RelateCase

class `FilmRelateCaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A cast failure occurs if the object passed in is any other type.
        val target = `object` as FilmRelateCaseActivity
        target.selects =
            target.intent.getSerializableExtra("selected") as ArrayList<RelateCase>?

    }
}
