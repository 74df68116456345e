/*
 * Read-only holder for a recommendation block. It keeps package, merchant, thread content and
 * thread mark links, a thread count and an id, with a getter for each and no setters.
 */
package com.dratenia.hljcommonlibrary.models.search;

public class RecommendCollection {
    private String packageUrl;
    private String merchantUrl;
    private String threadContentUrl;
    private String threadMarkUrl;
    private int threadNum;
    private long id;

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getThreadContentUrl() {
        return threadContentUrl;
    }

    public String getThreadMarkUrl() {
        return threadMarkUrl;
    }

    public int getThreadNum() {
        return threadNum;
    }

    public long getId() {
        return id;
    }

}
