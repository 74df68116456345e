/*
 * Resolves Sonic's cache paths under the runtime's cache dir, which needs the engine to exist, and
 * reads and writes whole files in memory. A session's html is <id>.html in that dir, while a
 * resource and its header text sit under res/ as <name> and <name>.header. Reads and writes report
 * failure by returning null or false rather than throwing. verifyData compares content against a
 * recorded SHA1.
 */
package com.dratenia.hlj_sonic.sdk;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The files of Sonic's cache: a session's html (json) and the downloaded sub-resources with their headers, under
 * the runtime's cache dir.
 */
public class SonicFileUtils {

    public static File getSonicCacheDir() {
        return SonicEngine.getInstance()
                .getRuntime()
                .getSonicCacheDir();
    }

    public static String getSonicHtmlPath(String sessionId) {
        return new File(getSonicCacheDir(), sessionId + ".html").getAbsolutePath();
    }

    /**
     * Creates res/ on first use so that writes into it find their parent; the mkdirs result is not
     * checked, so a failure only shows up later as a failed write.
     */
    public static File getResourceDir() {
        File dir = new File(getSonicCacheDir(), "res");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getSonicResourcePath(String fileName) {
        return new File(getResourceDir(), fileName).getAbsolutePath();
    }

    public static String getSonicResourceHeaderPath(String fileName) {
        return new File(getResourceDir(), fileName + ".header").getAbsolutePath();
    }

    public static byte[] readFileToBytes(File file) {
        if (file == null || !file.exists() || !file.canRead()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Stops at the end of the stream, where read gives -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Any I/O error yields null, the same as a missing or unreadable file.
            return null;
        }
    }

    public static String readFile(File file) {
        byte[] bytes = readFileToBytes(file);
        // Decoded as UTF-8 whatever encoding the file holds.
        return bytes == null ? null : new String(bytes, Charset.forName(SonicUtils.DEFAULT_CHARSET));
    }

    public static boolean writeFile(byte[] content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Parent dirs are created first; an existing file is overwritten from its start.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the content's SHA1 is the one recorded for it. */
    public static boolean verifyData(String content, String sha1) {
        // Empty content or an empty sha1 never verifies; sha1 is compared case-sensitively against
        // the lower-case hex that getSHA1 returns.
        return !TextUtils.isEmpty(content) && !TextUtils.isEmpty(sha1)
                && sha1.equals(SonicUtils.getSHA1(content));
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A missing file counts as deleted, so true means the file is gone afterwards.
        return !file.exists() || file.delete();
    }
}
