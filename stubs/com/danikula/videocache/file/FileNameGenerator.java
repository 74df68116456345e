package com.danikula.videocache.file;

/**
 * Stand-in for the unserved video cache library (com.danikula.videocache): names the cache file of a url.
 */
public interface FileNameGenerator {
    String generate(String url);
}
