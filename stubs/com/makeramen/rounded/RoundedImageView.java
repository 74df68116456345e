package com.makeramen.rounded;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the unserved com.makeramen.rounded.RoundedImageView: the code names the old package of the library,
 * so this hands all the work on to the served com.makeramen:roundedimageview (package com.makeramen.roundedimageview).
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
