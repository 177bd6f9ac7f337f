/*
 * Holds five ad identifiers as strings. The test expects sendAdReport2Server to post each one
 * under a form key of the same name, such as adId or oaid, next to the type flags it adds.
 */
package com.game.sdk.net.model;

/**
 * The ad channel's record that the game fills and sendAdReport2Server sends.
 */
public class AdReportRecord {

    private String adId;

    private String agentId;

    private String imei;

    private String uuid;

    private String oaid;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
