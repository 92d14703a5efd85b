package com.braberio.mosebutler.common.entity;

/**
 * 已配对的蓝牙设备(名称 + MAC地址)
 */
public class BlueDeviceEntity {

    private String name;
    /**
     * Null for an entry made from a name only, such as the "no device" placeholder.
     */
    private String mac;

    public BlueDeviceEntity(String name) {
        this.name = name;
    }

    public BlueDeviceEntity(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
