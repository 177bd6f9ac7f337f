package com.game.sdk.net.model;

/**
 * Answer of checkUpdate: the newest version and where to get it.
 */
public class UpdateInfo {

    private String version;

    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
