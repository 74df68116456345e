/*
 * Title cell model. The color, textSize, isBold and padding values are applied only when
 * customTypefaceOpen is true, and TitleVH never reads desc.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model

import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDp
import com.dratenia.hljcorewraplibrary.R

data class DefaultRVTitle(
    val customTypefaceOpen :Boolean=false,
    val title: String = "",
    val desc: String = "",
    val isBold: Boolean = true,
    val textSize: Int = 20,
    val color: Int = color(R.color.colorBlack),
    val paddingTop: Int = getDp(20),
    val paddingBottom: Int = 0
)
