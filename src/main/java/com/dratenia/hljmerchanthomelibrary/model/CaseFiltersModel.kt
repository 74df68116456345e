/*
 * Bundles two tag filter groups, a list of reference price options, and an Int certified value.
 */
package com.dratenia.hljmerchanthomelibrary.model

class CaseFiltersModel(
        val styleTagIds: CaseFilterGroup,
        val placeTagIds: CaseFilterGroup,
        val referencePrices: ArrayList<ReferencePrice>,
        val certified: Int
)
