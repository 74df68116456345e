/*
 * Holds the process-wide Application; reading it before assignment throws IllegalStateException.
 */
package com.dratenia.hljcorewraplibrary.mvvm.core

import android.app.Application
import kotlin.properties.Delegates

var app: Application by Delegates.notNull()
