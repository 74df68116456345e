/*
 * Keeps card fonts as local files and turns them into Typefaces. downloadFontsObb narrows a list
 * of font urls to those without a non-empty local file, then downloads them one after another and
 * emits each finished file. synchronizeFonts runs the same download for the server's whole font
 * list. getFontFile decides what counts as present (the file exists and is non-empty), and
 * getTypeface falls back to the default typeface when a font is missing or fails to load.
 */
package com.dratenia.hljcardlibrary.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljhttplibrary.api.FileApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The card fonts, kept as files (FileUtil.createFontFile) so that the pages' text can be drawn
 * here as the web editor draws it.
 */
public class FontUtil {

    private static FontUtil instance;

    /**
     * Creates the single instance on first call and returns it afterwards. FontUtil has no other
     * fields, so all its methods work from their arguments and the files on disk.
     */
    public static FontUtil getInstance() {
        if (instance == null) {
            instance = new FontUtil();
        }
        return instance;
    }

    /**
     * Downloads every font of the server's font list that is not here yet.
     */
    public Subscription synchronizeFonts(final Context context) {
        // Moves to the io scheduler once the list arrives, so the file checks and downloads run
        // off the thread that delivered the list. concatMap finishes one list's downloads before
        // starting the next.
        return CardApi.getFontsObb()
                .observeOn(Schedulers.io())
                .concatMap(new Func1<List<String>, Observable<File>>() {
                    @Override
                    public Observable<File> call(List<String> fontPaths) {
                        return downloadFontsObb(context, fontPaths);
                    }
                })
                .subscribe(new EmptySubscriber<File>());
    }

    /**
     * Emits each font file once it is here; fonts already downloaded are not fetched again.
     */
    public Observable<File> downloadFontsObb(final Context context, List<String> fontPaths) {
        List<String> missing = new ArrayList<>();
        if (fontPaths != null) {
            for (String fontPath : fontPaths) {
                // Skips empty urls, duplicates, and fonts whose file is already here. For example,
                // [a, a, b] with b already present leaves just [a]. These checks run when the
                // method is called, not when the result is subscribed.
                if (!CommonUtil.isEmpty(fontPath) && !missing.contains(fontPath) && getFontFile(
                        context,
                        fontPath) == null) {
                    missing.add(fontPath);
                }
            }
        }
        // concatMap downloads the fonts one after another in list order. An empty list completes
        // at once without emitting anything.
        return Observable.from(missing)
                .concatMap(new Func1<String, Observable<File>>() {
                    @Override
                    public Observable<File> call(String fontPath) {
                        final File file = FileUtil.createFontFile(context, fontPath);
                        // last() waits for the download stream's final item, so the file is
                        // emitted only after the download ends. That item is then replaced by the
                        // target file. A download stream that ends with no items makes last()
                        // signal an error.
                        return FileApi.download(fontPath, file.getAbsolutePath())
                                .last()
                                .map(new Func1<Object, File>() {
                                    @Override
                                    public File call(Object o) {
                                        return file;
                                    }
                                });
                    }
                });
    }

    /**
     * The downloaded file of a font, or null while it is not here.
     */
    public File getFontFile(Context context, String fontPath) {
        if (CommonUtil.isEmpty(fontPath)) {
            return null;
        }
        File file = FileUtil.createFontFile(context, fontPath);
        // A zero-length file counts as absent, so an empty file left on disk is downloaded again.
        return file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * Builds a Typeface from the downloaded font file. It returns Typeface.DEFAULT when the font
     * is not here, or when the file cannot be loaded as a font and the error is only printed.
     */
    public Typeface getTypeface(Context context, String fontPath) {
        File file = getFontFile(context, fontPath);
        if (file == null) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }
}
