/*
 * Holds the Application, which must be assigned before any read.
 */
package com.dratenia.hlj_image_preview.core

import android.app.Application
import kotlin.properties.Delegates

var app: Application by Delegates.notNull()
