package com.ixtefen.hljmvlibrary.models;

import java.util.List;

/**
 * The user's MV coupons (orders) and the coupon packs on sale (teams), with the help page URL.
 */
public class MvCouponBean {

    private List<OrdersBean> orders;
    private List<TeamsBean> teams;
    private String helpUrl;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public List<TeamsBean> getTeams() {
        return teams;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    /**
     * A coupon the user holds; a member's coupon is marked as such.
     */
    public static class OrdersBean {
        private String title;
        private String des;
        private boolean isMember;
        private boolean canUse;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public boolean isMember() {
            return isMember;
        }

        public boolean isCanUse() {
            return canUse;
        }
    }

    /**
     * A coupon pack to buy: its price and what it saves.
     */
    public static class TeamsBean {
        private long id;
        private String title;
        private double price;
        private double saveMoney;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public double getSaveMoney() {
            return saveMoney;
        }
    }
}
