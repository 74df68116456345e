/*
 * Holds one nullable title string for related content.
 */
package com.dratenia.hljnotelibrary.models

data class RelateTitle(val title:String?)
