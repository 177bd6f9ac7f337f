/*
 * Writes info-level log lines, all under one fixed tag.
 */
package com.game.sdk.util;

import android.util.Log;

public class Logs {

    public static void log(String msg) {
        Log.i("llhy", msg);
    }
}
