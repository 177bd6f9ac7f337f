package com.game.sdk.net.model;

/**
 * The logged-in user, whose uid sendAdReport2Server sends.
 */
public class LoginReturn {

    private String uid;

    public String getUid() {
        return uid;
    }
}
