/*
 * Computes hex digests and parses HTTP metadata for the Sonic cache, and writes or removes its
 * files through SonicFileUtils and SonicDataHelper. Saving a session writes only the html, to the
 * session's path. Saving a resource writes the body and then a header file with one "name: value"
 * line per header value, the format SonicDownloadCache parses back. removeSessionCache clears both
 * the html file and the session's preference keys.
 */
package com.dratenia.hlj_sonic.sdk;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sonic's helpers: digests, charsets and mime types, and saving or removing a session's or a resource's cache
 * files.
 */
public class SonicUtils {

    public static final String DEFAULT_CHARSET = "UTF-8";

    public static String getSHA1(String content) {
        // Null or empty content gives "" rather than a digest.
        return TextUtils.isEmpty(content) ? "" : getSHA1(content.getBytes(Charset.forName(DEFAULT_CHARSET)));
    }

    public static String getSHA1(byte[] content) {
        return digest("SHA-1", content);
    }

    public static String getMD5(String content) {
        return TextUtils.isEmpty(content) ? "" : digest("MD5", content.getBytes(Charset.forName(DEFAULT_CHARSET)));
    }

    /**
     * Returns lower-case hex, two digits per byte: 40 characters for SHA-1 and 32 for MD5. An
     * unknown algorithm, null content or any failure gives "".
     */
    private static String digest(String algorithm, byte[] content) {
        if (content == null) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm)
                    .digest(content);
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // %02x formats a byte by its unsigned value, so -1 prints as ff and every byte
                // takes exactly two digits.
                builder.append(String.format(Locale.ROOT, "%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The charset a Content-Type names ("text/html; charset=gbk"), else the default. */
    public static String getCharset(String contentType) {
        // Example: "text/html; charset=gbk" splits into "text/html" and " charset=gbk"; the second
        // part, trimmed, starts with charset= and gives gbk. The prefix matches in any case, while
        // the value keeps its own case.
        if (!TextUtils.isEmpty(contentType)) {
            for (String part : contentType.split(";")) {
                String value = part.trim();
                if (value.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    return value.substring("charset=".length()).trim();
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    public static String getMime(String url) {
        // With no extension, or one the map doesn't know, the type falls back to text/html; the
        // extension is lower-cased before the lookup, so .PNG and .png map alike.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return mime == null ? "text/html" : mime;
    }

    /** The headers with lower-case names, their values joined when a header came several times. */
    public static Map<String, String> getFilteredHeaders(Map<String, List<String>> headers) {
        Map<String, String> filtered = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                // A null key, which HttpURLConnection uses for the status line, is skipped along
                // with null value lists.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // Names that differ only in case overwrite each other, and the one iterated last
                // wins; e.g. Set-Cookie with [a, b] becomes set-cookie mapped to "a,b".
                filtered.put(entry.getKey().toLowerCase(Locale.ROOT), TextUtils.join(",", entry.getValue()));
            }
        }
        return filtered;
    }

    /** Writes a session's html; the template, data and headers of a full Sonic session are not kept here. */
    public static boolean saveSessionFiles(
            String sessionId, String html, String template, String data, Map<String, List<String>> headers) {
        // Empty html is not written, and the result is false.
        return !TextUtils.isEmpty(html) && SonicFileUtils.writeFile(html.getBytes(Charset.forName(DEFAULT_CHARSET)),
                SonicFileUtils.getSonicHtmlPath(sessionId));
    }

    public static void removeSessionCache(String sessionId) {
        SonicFileUtils.deleteFile(SonicFileUtils.getSonicHtmlPath(sessionId));
        // Deletes the file first, then the three preference keys; a failed delete is ignored.
        SonicDataHelper.removeSessionData(sessionId);
    }

    public static boolean saveResourceFiles(String fileName, byte[] data, Map<String, List<String>> headers) {
        // The body is written first; if that fails, the header file is left as it was and false is
        // returned.
        if (data == null || !SonicFileUtils.writeFile(data, SonicFileUtils.getSonicResourcePath(fileName))) {
            return false;
        }
        StringBuilder builder = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    // Each value gets its own line, so a repeated header keeps all its values,
                    // e.g. "Set-Cookie: a" and then "Set-Cookie: b".
                    builder.append(entry.getKey()).append(": ").append(value).append('\n');
                }
            }
        }
        // Once the body is written, the result depends only on this header write.
        return SonicFileUtils.writeFile(builder.toString().getBytes(Charset.forName(DEFAULT_CHARSET)),
                SonicFileUtils.getSonicResourceHeaderPath(fileName));
    }

    /**
     * Records the sha1 that SonicDownloadCache later checks the resource file against.
     */
    public static void saveSonicResourceData(String url, String sha1, long length) {
        SonicDataHelper.saveResourceData(url, sha1, length);
    }
}
