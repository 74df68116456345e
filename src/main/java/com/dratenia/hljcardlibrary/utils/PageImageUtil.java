/*
 * Builds PNG files for card pages in the app's cache directory. getCardThumbFile only names one
 * file per card under card_thumbs. createTextImage sets up a Paint from the hole's font, size,
 * colour and alignment, and draws the content into a bitmap of the hole's size. It then compresses
 * that bitmap into card_texts. The two methods share no state, and createTextImage frees its
 * bitmap whether or not the write succeeds.
 */
package com.dratenia.hljcardlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dratenia.hljcardlibrary.models.HoleFrame;
import com.dratenia.hljcardlibrary.models.TextHole;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Page pictures kept as files: the card's thumbnail (its front page) and the text of a text hole
 * drawn in its font.
 */
public class PageImageUtil {

    /**
     * Creates the card_thumbs folder if needed but does not create or write the file itself. For
     * card 42 the path is card_thumbs/42.png, so each card has one thumbnail path and a later
     * write replaces the earlier picture.
     */
    public static File getCardThumbFile(Context context, long cardId) {
        File dir = new File(context.getCacheDir(), "card_thumbs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, cardId + ".png");
    }

    /**
     * Draws the content into a picture of the hole's size, one line per line of the content, in
     * the hole's font, size, colour and alignment. Null when the hole has no size or the file
     * cannot be written.
     */
    public static File createTextImage(
            Context context, TextHole textHole, String content, String fontPath) {
        HoleFrame frame = textHole.getHoleFrame();
        // Bitmap.createBitmap throws for a zero or negative size, so such holes return null before
        // any memory is allocated.
        if (frame.getWidth() <= 0 || frame.getHeight() <= 0) {
            return null;
        }
        // A new ARGB_8888 bitmap starts fully transparent, so only the drawn glyphs are opaque in
        // the saved PNG.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(),
                frame.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(FontUtil.getInstance()
                .getTypeface(context, fontPath));
        // A font size of zero or less falls back to the hole's height. For example, a 60 px high
        // hole with no size draws 60 px text.
        paint.setTextSize(textHole.getFontSize() > 0 ? textHole.getFontSize() : frame.getHeight());
        try {
            // An empty colour gives black. A string Color.parseColor cannot read throws
            // IllegalArgumentException, and the catch below also turns that into black.
            paint.setColor(CommonUtil.isEmpty(textHole.getColor()) ? Color.BLACK : Color.parseColor(
                    textHole.getColor()));
        } catch (IllegalArgumentException e) {
            paint.setColor(Color.BLACK);
        }
        // x is the anchor the Paint alignment measures from: the middle for center, the right edge
        // for right, and the left edge for anything else, including null. A 300 px wide centred
        // hole draws at x = 150.
        float x;
        if ("center".equals(textHole.getAlignment())) {
            paint.setTextAlign(Paint.Align.CENTER);
            x = frame.getWidth() / 2f;
        } else if ("right".equals(textHole.getAlignment())) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = frame.getWidth();
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            x = 0;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Lines are spaced by the font's ascent-to-descent height. The first baseline sits at
        // -ascent (ascent is negative), so the first line's tops touch the top edge. Lines drawn
        // past the bottom fall outside the bitmap and are not rendered.
        float lineHeight = metrics.descent - metrics.ascent;
        float y = -metrics.ascent;
        // Null content draws one empty line, and "a\nb" draws two lines.
        for (String line : (content == null ? "" : content).split("\n")) {
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }
        File dir = new File(context.getCacheDir(), "card_texts");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name joins the hole id with the absolute hash of content plus font path. The same
        // hole, text and font therefore reuse one file name, while a change to the text or font
        // gives a new name.
        File file = new File(dir, textHole.getId() + "_" + Math.abs((content + fontPath).hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after either return value is chosen, so the pixel memory is freed in both
            // cases; the returned File no longer needs the bitmap.
            bitmap.recycle();
        }
    }
}
