/*
 * Holds an id, title, private content, a list of cover items, a merchant and a creation time, with
 * equality and hashing over all six fields. The fields have no public setters, so other code can
 * read them but not change them.
 */
package com.dratenia.hljcmlwraplibrary.adapter

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant

class FoldingItem {
    var id: Long = 0
        private set
    var title: String? = null
        private set
    private var content: String? = null
    var setMeals: List<CoverItem>? = null
        private set
    var merchant: BaseServerMerchant? = null
        private set
    var createdAt: String? = null
        private set

    /**
     * Compares every field, including the private content. setMeals is compared by list equality,
     * which walks the two lists in order and uses CoverItem.equals on each pair, so the same
     * covers in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is FoldingItem -> false
            id != other.id -> false
            title != other.title -> false
            content != other.content -> false
            setMeals != other.setMeals -> false
            merchant != other.merchant -> false
            createdAt != other.createdAt -> false
            else -> true
        }
    }

    /**
     * Uses the same fields, in the same order, as equals, so equal items hash alike; each null
     * field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (setMeals?.hashCode() ?: 0)
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FoldingItem(id=$id, title=$title, content=$content, setMeals=$setMeals, merchant=$merchant, createdAt=$createdAt)"
    }
}
