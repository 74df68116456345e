/*
 * Pairs a nullable title with nullable content, and gets value equality and copy from being a data
 * class.
 */
package com.dratenia.hljcommonlibrary.models.appointment

data class AppointmentPrivilegeModel(val title: String?, val content: String?)
