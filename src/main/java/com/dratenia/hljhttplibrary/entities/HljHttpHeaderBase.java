/*
 * Holds a public, mutable map of header names to values, also exposed through a getter.
 */
package com.dratenia.hljhttplibrary.entities;

import java.util.Map;

public class HljHttpHeaderBase {

    public  Map<String, String> headerMap;

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }
}
