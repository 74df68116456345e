/*
 * Holds the id and path lists that BaseApolloConfig parses from its httpLogUsers text.
 */
package com.dratenia.hljcommonlibrary.models.config;

import java.util.List;

public class NetLogInterceptorConfig {
    private List<Long> ids;
    private List<String> paths;

    public List<Long> getIds() {
        return ids;
    }

    public List<String> getPaths() {
        return paths;
    }
}
