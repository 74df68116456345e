/*
 * A clickable text span tied to one Mark; DiaryMarkUtil places it over each matched mark, and a
 * tap opens LinkMarkDetailActivity for that mark's name.
 */
package com.dratenia.hljdiaryguidebaselibrary.span;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.LinkMarkDetailActivity;

public class DiaryMarkClickSpan extends ClickableSpan {
    private Context mContext;
    private Mark mark;

    public DiaryMarkClickSpan(Context context, Mark mark) {
        this.mContext = context;
        this.mark = mark;
    }

    @Override
    public void onClick(View arg0) {
        // A span built with a null mark does nothing when tapped.
        if (mark == null) {
            return;
        }
        Intent intent = new Intent(mContext, LinkMarkDetailActivity.class);
        // LinkMarkDetailActivity reads this same "mark_keyword" extra in initValue, so the key
        // must stay identical in both places.
        intent.putExtra("mark_keyword", mark.getName());
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Removes the default link underline and shadow; the link colour comes from the separate
        // ForegroundColorSpan that DiaryMarkUtil sets.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
