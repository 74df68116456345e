/*
 * Pairs an orderCommentId with a commentType, whose Int states are the four companion constants 0
 * to 3.
 */
package com.dratenia.hljmerchanthomelibrary.model

data class CommentButtonBean(
        val commentType: Int,
        val orderCommentId: Long
){
    companion object{
        const val UN_COMMENT = 0      //可评价
        const val COMMENT_ON_LINE = 1 //已评价/审核
        const val UN_ON_LINE = 2      //已评价/未审核
        const val IS_DELETE = 3       //已删除
    }
}
