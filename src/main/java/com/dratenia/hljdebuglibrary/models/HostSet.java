/*
 * Named group of host configs, optionally tied to a mock user name, with lookup of a URL by config
 * key.
 */
package com.dratenia.hljdebuglibrary.models;

import java.util.List;

public class HostSet {

    String name;

    String mockUserName;

    List<HostConfig> configs;

    public HostSet(String name, List<HostConfig> configs) {
        // mockUserName stays null.
        this(name,configs,null);
    }

    public HostSet(String name, List<HostConfig> configs,String mockUserName) {
        this.name = name;
        this.configs = configs;
        this.mockUserName=mockUserName;
    }

    public List<HostConfig> getConfigs() {
        return configs;
    }

    public String getName() {
        return name;
    }

    public String getMockUserName() {
        return mockUserName;
    }

    /**
     * Returns the URL of the first config whose key equals key, or null if none matches; configs
     * and each config's key must be non-null.
     */
    public String getHost(String key) {
        for (HostConfig config : configs) {
            if (config.getKey().equals(key)) {
                return config.getUrl();
            }
        }
        return null;
    }
}
