package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Reply editor of a hotel comment (HotelCommentDetailActivity): the same extras and results as
 * PostServiceCommentActivity.
 */
@Route(path = "/merchant_lib/post_hotel_comment_activity")
public class PostHotelCommentActivity extends PostServiceCommentActivity {
}
