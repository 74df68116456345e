/*
 * A view holder for Unit entries that inflates the invalid-case layout and defines no binding of
 * its own.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import android.view.ViewGroup
import com.dratenia.ext_master.inflate
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljmerchanthomelibrary.R

class WeddingDressPhotoInvalidVH(parent: ViewGroup) :
    BaseMutableViewHolder<Unit>(parent.inflate(R.layout.item_wedding_dress_photo_detail_invalid))
