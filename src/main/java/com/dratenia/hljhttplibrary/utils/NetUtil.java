/*
 * Finds the device's local IPv4 address by walking every network interface and each of its
 * addresses.
 */
package com.dratenia.hljhttplibrary.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts of this device.
 */
public class NetUtil {

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    public static String getLocalIPAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface
                    .getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte raw address is IPv4 (IPv6 has 16). The first non-loopback one wins,
                    // so interface order decides the result.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan is only printed, and the method then returns "".
            e.printStackTrace();
        }
        return "";
    }
}
