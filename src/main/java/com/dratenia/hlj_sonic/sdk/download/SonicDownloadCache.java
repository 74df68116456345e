/*
 * Looks up a sub-resource by url: its body and header files are named by the MD5 of the url. The
 * body is returned only when its SHA1 equals the one recorded in SonicDataHelper. The header file
 * is parsed back from "name: value" lines into a multi-valued map. A single shared instance is
 * handed out by getSubResourceCache.
 */
package com.dratenia.hlj_sonic.sdk.download;

import com.dratenia.hlj_sonic.sdk.SonicDataHelper;
import com.dratenia.hlj_sonic.sdk.SonicFileUtils;
import com.dratenia.hlj_sonic.sdk.SonicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cache of downloaded sub-resources: a resource is served from its file while the file's SHA1 is the one
 * recorded when it was saved.
 */
public class SonicDownloadCache {

    private static final SonicDownloadCache SUB_RESOURCE_CACHE = new SonicDownloadCache();

    public static SonicDownloadCache getSubResourceCache() {
        return SUB_RESOURCE_CACHE;
    }

    public byte[] getResourceCache(String url) {
        String sha1 = SonicDataHelper.getResourceSha1(url);
        // With no recorded sha1 the file is not even read.
        if (sha1 == null) {
            return null;
        }
        byte[] data = SonicFileUtils.readFileToBytes(
                new File(SonicFileUtils.getSonicResourcePath(SonicUtils.getMD5(url))));
        // A missing file, a read error or a mismatched digest all give null, so a changed or
        // partly written file is never served.
        return data != null && sha1.equals(SonicUtils.getSHA1(data)) ? data : null;
    }

    public Map<String, List<String>> getResourceCacheHeader(String url) {
        Map<String, List<String>> headers = new HashMap<>();
        String text = SonicFileUtils.readFile(
                new File(SonicFileUtils.getSonicResourceHeaderPath(SonicUtils.getMD5(url))));
        if (text == null) {
            return headers;
        }
        for (String line : text.split("\n")) {
            int colon = line.indexOf(':');
            // Lines without a colon, or starting with one, are skipped, including an empty line
            // left after the last newline.
            if (colon <= 0) {
                continue;
            }
            // Split at the first colon only, so "x-a: 1:2" gives name x-a and value 1:2; a
            // repeated name collects its values in file order.
            String name = line.substring(0, colon).trim();
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(name, values);
            }
            values.add(line.substring(colon + 1).trim());
        }
        return headers;
    }
}
