/*
 * Defines price-range filter levels, each with a display name and integer min and max bounds
 * matching the amounts in that name.
 */
package com.dratenia.hljcommonlibrary.models;

public class SortPriceLabel extends Label {

    public enum PriceEnum {
        /**
         * A bound of -1 means no limit on that side, and LEVEL_ONE sets both, so it applies no
         * range; neighbouring levels share an edge, such as 5000.
         */
        LEVEL_ONE("不限", -1, -1),
        LEVEL_TWO("5千以下", 0, 5000),
        LEVEL_THREE("5千～1万", 5000, 10000),
        LEVEL_FOUR("1万～2万", 10000, 20000),
        LEVEL_FIVE("2万以上", 20000, -1);

        private String name;
        private int min;
        private int max;

        public String getName() {
            return name;
        }

        PriceEnum(String name, int min, int max) {

            this.name = name;
            this.min = min;
            this.max = max;
        }


        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
