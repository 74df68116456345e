/*
 * Process-wide Application holder; reading it before assignment throws IllegalStateException.
 */
package com.dratenia.hlj_toast.core

import android.app.Application

import kotlin.properties.Delegates

var app: Application by Delegates.notNull<Application>()
