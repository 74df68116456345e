/*
 * Holds an id and an optional vertical image, and gives value equality: two instances are equal
 * when both the id and the image match.
 */
package com.dratenia.hljcmlwraplibrary.adapter

class CoverItem {
    private var id: Long = 0
    var verticalImage: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CoverItem -> false
            id != other.id -> false
            verticalImage != other.verticalImage -> false
            else -> true
        }
    }

    /**
     * Starts from the id hash and folds in the image hash with the 31 multiplier; a null image
     * adds 0, so two items with null images hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (verticalImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoverItem(id=$id, verticalImage=$verticalImage)"
    }
}
