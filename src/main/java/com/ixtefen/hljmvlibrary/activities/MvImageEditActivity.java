package com.ixtefen.hljmvlibrary.activities;

import com.dratenia.hljcardlibrary.views.activities.VideoCardImageEditActivity;

/**
 * The MV maker's photo editor: the same crop-and-fit editor as the video cards' (same extras: width,
 * height, photo, pics, elements, position, scenPos, limitSize, layout_type), under the name the MV
 * screens start.
 */
public class MvImageEditActivity extends VideoCardImageEditActivity {
}
