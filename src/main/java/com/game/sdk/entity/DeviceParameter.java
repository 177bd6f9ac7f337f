/*
 * Plain holder of five string device facts, with a getter and setter for each.
 * LiulianSdkCenter.init sets every field, using "" for a missing IMEI or network, and the SDK
 * level as its decimal text, such as "30".
 */
package com.game.sdk.entity;

/**
 * The device facts that LiulianSdkCenter.init gathers and the activation report sends.
 */
public class DeviceParameter {

    private String systemsdkversion;

    private String imei;

    private String ip;

    private String network;

    private String uuid;

    public String getSystemsdkversion() {
        return systemsdkversion;
    }

    public void setSystemsdkversion(String systemsdkversion) {
        this.systemsdkversion = systemsdkversion;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
