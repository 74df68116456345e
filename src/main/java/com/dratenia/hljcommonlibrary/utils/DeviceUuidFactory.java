package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;

import java.util.UUID;

/**
 * A random id made once per install and kept in preferences, standing for this device.
 */
public class DeviceUuidFactory {

    private static final String PREF_DEVICE_ID = "device_uuid";
    private static volatile DeviceUuidFactory instance;
    private String uuid;

    public static DeviceUuidFactory getInstance() {
        if (instance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (instance == null) {
                    instance = new DeviceUuidFactory();
                }
            }
        }
        return instance;
    }

    public synchronized String getDeviceUuidString(Context context) {
        if (uuid == null) {
            uuid = SPUtils.getString(context, PREF_DEVICE_ID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID()
                        .toString();
                SPUtils.put(context, PREF_DEVICE_ID, uuid);
            }
        }
        return uuid;
    }
}
