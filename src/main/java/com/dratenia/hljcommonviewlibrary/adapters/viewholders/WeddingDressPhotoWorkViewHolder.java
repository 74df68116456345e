/*
 * Reuses WeddingPlanWorkViewHolder unchanged under a separate type name.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

public class WeddingDressPhotoWorkViewHolder extends WeddingPlanWorkViewHolder {

}
