/*
 * Defines sort options, each pairing a display name with a value string; SortLabel adds nothing
 * else to Label.
 */
package com.dratenia.hljcommonlibrary.models;

public class SortLabel extends Label {

    public enum SortEnum {

        SCORE("综合排序", "score"),
        CREATE_TIME("新上架", "create_time"),
        PRICE_DOWN("价格由高到低", "price_down"),
        PRICE_UP("价格由低到高", "price_up"),
        POPULARITY("高人气", "popularity"),
        /**
         * HOT shares its display name with POPULARITY, and NEW_UP shares one with CREATE_TIME, so
         * only getValue tells them apart.
         */
        HOT("高人气", "hot"),
        SOLD_COUNT("销量由高到低", "sold_count"),
        NEW_UP("新上架", "newest");

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        SortEnum(String name, String value) {

            this.name = name;
            this.value = value;
        }
    }
}
