/*
 * Registers this NoteJumpService implementation with ARouter under the given path, so other
 * modules can look it up by that path.
 */
package com.dratenia.hljnotelibrary.modules

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hljcommonlibrary.modules.services.NoteJumpService

@Route(path = "/note_lib_service/note_jump")
class NoteJumpImpl : NoteJumpService {
    override fun init(context: Context) {
    }
}
