package com.dratenia.hlj_download.core

import android.app.Application
import kotlin.properties.Delegates

/**全局Application*/
var app: Application by Delegates.notNull()
