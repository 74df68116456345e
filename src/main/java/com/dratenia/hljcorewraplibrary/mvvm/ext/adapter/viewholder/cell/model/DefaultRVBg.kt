/*
 * Empty marker class that identifies background cells and carries no data.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model

class DefaultRVBg
