package com.game.sdk.net.callback;

/**
 * What the game hands to a SystemService request to get its answer.
 */
public interface HttpCallBack<T> {

    void success(T result);

    void fail(String msg);
}
