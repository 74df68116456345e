/*
 * Contract for a selectable single-list entry with a CharSequence title.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

interface SingleListInterface {
     fun getSingleListTitle(): CharSequence
     fun setSingleListSelect(isSelect: Boolean)
     fun isSingleListSelect(): Boolean
     /**
      * Returns true unless an implementation overrides it.
      */
     fun isShowArrow():Boolean{
          return true
     }
}
