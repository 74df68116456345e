/*
 * Keeps the mv module's settable API host and its payment agent names as static, process-wide
 * state.
 */
package com.ixtefen.hljmvlibrary;

import com.dratenia.hljhttplibrary.HljHttp;

import java.util.ArrayList;

public class HljMv {

    private static String MV_HOST   = "https://api.mv-host.example/";

    public static String getDataHost() {

        return MV_HOST;
    }



    /**
     * Registers host with HljHttp under the key mvfactory and updates the value that getDataHost
     * returns.
     */
    public static void setMvHost(String host) {

        HljHttp.addDynamicHostMap("mvfactory", host);
        MV_HOST = host;
    }



    private static ArrayList<String> payAgents;

    public static ArrayList<String> getPayAgents() {

        // Built on the first call; every later call returns that same list instance.
        if(payAgents==null) {

            payAgents = new ArrayList<>();
            payAgents.add("alipay");
            payAgents.add("unionpay_yun");
            payAgents.add("weixin");
        }

        return payAgents;
    }
}
