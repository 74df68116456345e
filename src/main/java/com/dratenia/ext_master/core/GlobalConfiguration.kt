package com.dratenia.ext_master.core

import android.app.Application

import kotlin.properties.Delegates

/**
 * Must be assigned at the program's start, before first read, or reading it throws
 * IllegalStateException.
 */
var app: Application by Delegates.notNull<Application>()
