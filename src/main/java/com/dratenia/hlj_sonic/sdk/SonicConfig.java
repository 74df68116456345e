package com.dratenia.hlj_sonic.sdk;

/**
 * Settings of the Sonic engine, made through its Builder.
 */
public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {

        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
