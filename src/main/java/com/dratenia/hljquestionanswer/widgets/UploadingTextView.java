/*
 * Extends TextView to show an animated uploading label, with one to three dots, while the view is
 * visible. Setting it VISIBLE posts a runnable that formats the label with a dot sequence taken
 * from the clock and then reposts itself every 500 ms. Setting any other visibility removes that
 * runnable.
 */
package com.dratenia.hljquestionanswer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratenia.hljquestionanswer.R;

public class UploadingTextView extends TextView {

    public UploadingTextView(Context context) {
        super(context);
    }

    public UploadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadingTextView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            post(runnable);
        } else {
            // Removing the callback breaks the self-reposting loop, so the text stops updating
            // while the view is hidden.
            removeCallbacks(runnable);
        }
        super.setVisibility(visibility);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The clock is split into 500 ms steps cycling through three phases; at 1250 ms,
            // 1250/500 = 2 and 2 % 3 = 2, giving "...".
            int idx = (int) ((System.currentTimeMillis() / 500)%3);
            String seq;
            switch (idx) {
                case 0: {
                    seq = ".  ";
                    break;
                }
                case 1: {
                    seq = ".. ";
                    break;
                }
                case 2: {
                    seq = "...";
                    break;
                }
                default: {
                    seq = "   ";
                }
            }

            // The dot sequence is the format argument to the string resource, padded with spaces
            // to three characters.
            setText(getResources().getString(R.string.label_image_uploading___qa,seq));
            // Reposting itself keeps the animation going until setVisibility removes the callback.
            postDelayed(this,500);
        }
    };
}
