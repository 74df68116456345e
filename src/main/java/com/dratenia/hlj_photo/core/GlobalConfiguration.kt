/*
 * Keeps the process-wide Application; reading it before assignment throws.
 */
package com.dratenia.hlj_photo.core

import android.app.Application
import kotlin.properties.Delegates

var app: Application by Delegates.notNull<Application>()
