/*
 * Plain holder for five int values that SystemService receives as the data of its checkFCMState
 * and checkFCMTime responses and passes to the caller's HttpCallBack unchanged. The getters and
 * setters only read and write the fields, and toString prints all five for log lines.
 */
package com.game.sdk.net.model;

public class LiulianFcmInfo extends BaseModel{

    private int isPayFCM;

    private int isLonginFCM;

    private int  isUserFCM;

    private int isAdult;

    /**
     * Like the other four fields, this reads 0 until it is set, so a value that was never written
     * looks the same as a 0 that was.
     */
    private int overTime;

    public int getIsPayFCM() {
        return isPayFCM;
    }

    public void setIsPayFCM(int isPayFCM) {
        this.isPayFCM = isPayFCM;
    }

    public int getIsLonginFCM() {
        return isLonginFCM;
    }

    public void setIsLonginFCM(int isLonginFCM) {
        this.isLonginFCM = isLonginFCM;
    }

    public int getIsUserFCM() {
        return isUserFCM;
    }

    public void setIsUserFCM(int isUserFCM) {
        this.isUserFCM = isUserFCM;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    @Override
    public String toString() {
        return "LiulianFcmInfo{" +
                "isPayFCM=" + isPayFCM +
                ", isLonginFCM=" + isLonginFCM +
                ", isUserFCM=" + isUserFCM +
                ", isAdult=" + isAdult +
                ", overTime=" + overTime +
                '}';
    }
}
