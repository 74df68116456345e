/*
 * A URL span whose click can be sent to a callback that receives the span's URL. With no callback
 * it falls back to URLSpan's own click. Spans rebuilt through CREATOR from a parcel go through the
 * parcel constructor, which sets no callback, so they use the default click until one is set.
 */
package com.dratenia.hljcommonlibrary.views.widgets.textlink;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.URLSpan;
import android.view.View;

public class HljURLSpan extends URLSpan {
    private HljURLSpanClick hljURLSpanClick;
    public static final Parcelable.Creator<HljURLSpan> CREATOR = new Parcelable.Creator<HljURLSpan>() {
        @Override
        public HljURLSpan createFromParcel(Parcel source) {
            return new HljURLSpan(source);
        }

        @Override
        public HljURLSpan[] newArray(int size) {
            return new HljURLSpan[size];
        }
    };

    public HljURLSpan(String url) {
        super(url);
    }

    public HljURLSpan(Parcel src) {
        super(src);
    }

    public void setHljURLSpanClick(HljURLSpanClick hljURLSpanClick) {
        this.hljURLSpanClick = hljURLSpanClick;
    }

    @Override
    public void onClick(View widget) {
        // A null callback, including after clearing it with setHljURLSpanClick(null), restores the
        // default behaviour.
        if(hljURLSpanClick!=null) {
            hljURLSpanClick.onClick(getURL());
        }else {
            super.onClick(widget);
        }
    }

    public interface HljURLSpanClick{
        void onClick(String url);
    }
}
