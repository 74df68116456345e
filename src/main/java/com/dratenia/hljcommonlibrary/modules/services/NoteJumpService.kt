package com.dratenia.hljcommonlibrary.modules.services

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 笔记跳转
 */

interface NoteJumpService : IProvider {
}
