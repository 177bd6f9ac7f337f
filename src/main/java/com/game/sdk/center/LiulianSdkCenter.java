/*
 * Gathers device facts into a DeviceParameter, has SystemService send the activation report, and
 * runs anti-addiction time checks that carry the previous answer forward. init reads the SDK
 * level, the IMEI when the permission allows, the first IPv4 address that isn't loopback, the
 * active network's type and a random UUID kept in preferences. It stores the result before
 * reporting, so getmDeviceParam returns null until init has run. fcmInfo is shared between calls:
 * checkFcmTime reads it to build its request, and the request's success callback replaces it.
 */
package com.game.sdk.center;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.game.sdk.entity.DeviceParameter;
import com.game.sdk.net.callback.HttpCallBack;
import com.game.sdk.net.model.LiulianFcmInfo;
import com.game.sdk.net.service.SystemService;
import com.game.sdk.util.Logs;
import com.game.sdk.util.common.SPUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * The SDK's start: the game calls init once, after BaseService.create().setDomain.
 */
public class LiulianSdkCenter {

    private static LiulianSdkCenter instance;

    private final SystemService systemService = new SystemService();

    private DeviceParameter mDeviceParam;

    /**
     * The last anti-addiction answer of checkFcmTime; null before the first.
     */
    private LiulianFcmInfo fcmInfo;

    /**
     * Lazily creates the one instance; synchronized, so two threads calling first at once still
     * get the same object.
     */
    public static synchronized LiulianSdkCenter getInstance() {
        if (instance == null) {
            instance = new LiulianSdkCenter();
        }
        return instance;
    }

    /**
     * Fills the device parameters, then sends the activation report.
     */
    public void init(Activity activity) {
        DeviceParameter param = new DeviceParameter();
        param.setSystemsdkversion(String.valueOf(Build.VERSION.SDK_INT));
        String imei = null;
        // getDeviceId throws SecurityException without the phone-state permission; that case is
        // logged and the IMEI is sent as an empty string.
        try {
            imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            Logs.log("init-->no imei: " + e.getMessage());
        }
        param.setImei(imei == null ? "" : imei);
        param.setIp(getIpAddress());
        // getActiveNetworkInfo is null when no network is active, so network becomes "" rather
        // than throwing.
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        param.setNetwork(info == null ? "" : info.getTypeName());
        // The UUID lives in the liuliansdk.xml preferences, so it stays the same across launches;
        // reading the empty default means no UUID has been saved yet, so a random one is made and
        // saved.
        String uuid = (String) SPUtils.get(activity, "liuliansdk.xml", "uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put(activity, "liuliansdk.xml", "uuid", uuid);
        }
        param.setUuid(uuid);
        mDeviceParam = param;
        systemService.activateReport(activity);
    }

    public DeviceParameter getmDeviceParam() {
        return mDeviceParam;
    }

    /**
     * Asks the server about the account's play time, sending the isUserFCM of the last answer.
     */
    public void checkFcmTime(String accountId) {
        // Before any successful answer the status sent is "0"; after an answer whose isUserFCM is
        // 1, it is "1".
        String fcmStatus = fcmInfo == null ? "0" : String.valueOf(fcmInfo.getIsUserFCM());
        systemService.checkFCMTime(fcmStatus, accountId, new HttpCallBack<LiulianFcmInfo>() {
            @Override
            public void success(LiulianFcmInfo result) {
                // Only success replaces the stored answer; a failed check keeps the previous one
                // for the next request.
                fcmInfo = result;
                Logs.log("checkFcmTime-->" + result);
            }

            @Override
            public void fail(String msg) {
                Logs.log("checkFcmTime-->fail:" + msg);
            }
        });
    }

    /**
     * The first IPv4 address of the device that isn't loopback, or "" when there is none.
     */
    private static String getIpAddress() {
        try {
            // IPv6 addresses are passed over, and with several interfaces the result depends on
            // the order in which the system lists them.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Logs.log("getIpAddress-->" + e.getMessage());
        }
        return "";
    }
}
