/*
 * Gson fills uid and token from the answer's data; there are no setters.
 */
package com.game.sdk.net.model;

/**
 * Answer of gameCenterLogin.
 */
public class GameCenterLoginInfo {

    private String uid;

    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
