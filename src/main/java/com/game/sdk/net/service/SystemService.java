/*
 * Sends the SDK's account, device and report requests, building most addresses from BaseService's
 * static BaseUrl plus a path, so setDomain must have run first. Requests take one of three routes.
 * Activation and role info use doSyncPost on a new Thread. Ad and click reports use the
 * two-argument doPost on the caller's thread, with the reply only logged. The rest make an
 * asynchronous call whose ResultCallback hands BaseModel.getData() or the failure message to the
 * caller's HttpCallBack. The timer and timerTask fields are the only shared state: getLiveTime
 * starts a one-minute repeating check only while both are null, and resetTimer clears them.
 */
package com.game.sdk.net.service;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.game.sdk.activity.LiulianAgreementActivity;
import com.game.sdk.center.LiulianSdkCenter;
import com.game.sdk.entity.DeviceParameter;
import com.game.sdk.entity.LiulianRoleInfo;
import com.game.sdk.net.callback.HttpCallBack;
import com.game.sdk.net.model.AdReportRecord;
import com.game.sdk.net.model.BaseModel;
import com.game.sdk.net.model.CustomerReturn;
import com.game.sdk.net.model.GameCenterLoginInfo;
import com.game.sdk.net.model.LiulianFcmInfo;
import com.game.sdk.net.model.LoginReturn;
import com.game.sdk.net.model.UpdateInfo;
import com.game.sdk.okhttp.OKHttpUtils;
import com.game.sdk.okhttp.ResultCallback;
import com.game.sdk.util.CommonUtil;
import com.game.sdk.util.Logs;
import com.game.sdk.util.common.MD5;
import com.game.sdk.util.common.SPUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Inherits the static addresses and BaseUrl from BaseService, so any instance uses whatever domain
 * the last setDomain call set.
 */
public class SystemService extends BaseService {

    public void activateReport(final Activity activity) {
        boolean activateState = (Boolean) SPUtils.get(activity, "liuliansdk.xml", "isActivate", false);
        Log.d("llhy", "activateReport-" + activateState);
        // One marker directory per package, named "llhy" plus the MD5 of the package name, at the
        // external storage root.
        File flag = new File(Environment.getExternalStorageDirectory(), "llhy" + MD5.getMD5String("" + activity.getPackageName()));
        Log.d("llhy", "activateReport-" + flag.getName() + ";" + flag.exists());

        // Reports only when the marker is missing and a network is available; otherwise it just
        // logs.
        if (!flag.exists() && CommonUtil.isNetWorkAvailable(activity)) {
            Log.i("llhy", "-----------activateReport----------------");
            // The marker is made before the request is sent, so while the directory exists a later
            // call does not try a failed post again.
            flag.mkdirs();
            // doSyncPost hands back the reply itself, so it runs on its own thread instead of the
            // caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DeviceParameter deviceParameter = LiulianSdkCenter.getInstance().getmDeviceParam();
                    Map<String, String> params = new HashMap<>();
                    params.put("androidVersion", deviceParameter.getSystemsdkversion());
                    params.put("imei", deviceParameter.getImei());
                    params.put("ipAdress", deviceParameter.getIp());
                    params.put("networkType", deviceParameter.getNetwork());
                    params.put("uuid", deviceParameter.getUuid());
                    params.put("uid", "");
                    params.put("token", "");
                    String result = OKHttpUtils.getInstance().doSyncPost(BaseUrl + ACTIVATE_GAME_URL, params);
                    Log.i("llhy", "activateReport->" + result);
                }
            }).start();
        } else {
            Log.i("llhy", "activateReport->" + activateState);
        }
    }

    public void submitRoleInfoToServer(final LiulianRoleInfo roleInfo, final String userId) {
        // Built on the caller's thread and then shared with the worker thread, which adds keys to
        // this same map for the second report.
        final Map<String, Object> params = new HashMap<>();
        // Prefixing "" turns each value into a String, with a null becoming "null"; the guild,
        // profession and other fields below are put as they are.
        params.put("uid", "" + userId);
        params.put("dataType", "" + roleInfo.getDataType());
        params.put("serverid", "" + roleInfo.getServerID());
        params.put("serverName", "" + roleInfo.getServerName());
        params.put("roleId", "" + roleInfo.getRoleID());
        params.put("roleName", "" + roleInfo.getRoleName());
        params.put("roleLevel", "" + roleInfo.getRoleLevel());
        params.put("roleCreateTime", "" + roleInfo.getRoleCreateTime());
        params.put("moneyNum", "" + roleInfo.getMoneyNum());
        params.put("gender", roleInfo.getGender());
        params.put("guildId", roleInfo.getGuildId());
        params.put("guildLeader", roleInfo.getGuildLeader());
        params.put("guildLevel", roleInfo.getGuildLevel());
        params.put("guildName", roleInfo.getGuildName());
        params.put("guildroleid", roleInfo.getGuildroleid());
        params.put("guildrolename", roleInfo.getGuildrolename());
        params.put("power", roleInfo.getPower());
        params.put("profession", roleInfo.getProfession());
        params.put("professionid", roleInfo.getProfessionid());
        params.put("professionroleid", roleInfo.getProfessionroleid());
        params.put("professionrolename", roleInfo.getProfessionrolename());
        params.put("vip", roleInfo.getVip());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Always sent first, whatever the dataType.
                OKHttpUtils.getInstance().doSyncPost(BaseUrl + SUBMIT_ROLE_URL, params);
                try {
                    // dataType 2 also posts to the full REPORT_ROLE_INFO address. The map still
                    // holds every role key, so that request carries them plus userId, serverId and
                    // type 2.
                    if (roleInfo.getDataType() == 2) {
                        params.put("userId", userId);
                        params.put("serverId", roleInfo.getServerID());
                        params.put("type", 2);
                        Log.i("llhy", "----roleSubmit-->" + OKHttpUtils.getInstance().doSyncPost(REPORT_ROLE_INFO, params));
                    }
                    // Level must parse as an int from 350 to 359 or from 600 to 609: "355" passes,
                    // while "360" and "349" do not. A non-numeric level makes parseInt throw
                    // NumberFormatException, which is caught below. Only this level report is
                    // skipped, because the posts before it have already gone out.
                    if ((Integer.parseInt(roleInfo.getRoleLevel()) > 349 && Integer.parseInt(roleInfo.getRoleLevel()) < 360)
                            || (Integer.parseInt(roleInfo.getRoleLevel()) > 599 && Integer.parseInt(roleInfo.getRoleLevel()) < 610)) {
                        // Only dataType 4 sends this level report, so it never fires in the same
                        // call as the dataType 2 report above.
                        if (roleInfo.getDataType() == 4) {
                            params.put("userId", userId);
                            params.put("serverId", roleInfo.getServerID());
                            params.put("type", 2);
                            Log.i("llhy", "----roleSubmit-->" + OKHttpUtils.getInstance().doSyncPost(REPORT_ROLE_INFO, params));
                        }
                    }

                } catch (Exception e) {
                    // Errors from parsing or from the report posts end up here and are only
                    // printed.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 检测更新
     *
     * @param cur_version 当前版本号
     */
    public void checkUpdate(String cur_version, final HttpCallBack<UpdateInfo> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cur_version", cur_version);
        // On success only the data inside the BaseModel reaches the caller. On failure the code is
        // dropped and only msg is passed on. The other callback-based methods here follow the same
        // pattern.
        OKHttpUtils.getInstance().doPost(params, BaseUrl + UPDATE_URL, new ResultCallback<BaseModel<UpdateInfo>>() {
            @Override
            public void httpSuccess(BaseModel<UpdateInfo> updateInfoBaseModel) {
                Log.i("llhy", "checkUpdate-->result:" + updateInfoBaseModel);
                callBack.success(updateInfoBaseModel.getData());
            }

            @Override
            public void httpFail(int code, String msg) {
                callBack.fail(msg);
            }
        });
    }

    public void getCustomerFormServer(final HttpCallBack<CustomerReturn> callBack) {

        Map<String, String> params = new HashMap<>();
        // Posts an empty parameter map.
        OKHttpUtils.getInstance().doPost(params, BaseUrl + CUSTOMER_URL, new ResultCallback<BaseModel<List<CustomerReturn.Customer>>>() {
            @Override
            public void httpSuccess(BaseModel<List<CustomerReturn.Customer>> listBaseModel) {
                Log.i("llhy", "getCustomerFormServer-->result:" + listBaseModel);
                CustomerReturn result = new CustomerReturn();
                // Copies the received list into a fresh CustomerReturn's own list before handing
                // it on.
                result.getData().addAll(listBaseModel.getData());
                callBack.success(result);
            }

            @Override
            public void httpFail(int code, String msg) {
                callBack.fail(msg);
            }
        });

    }

    public void gameCenterLogin(String lid, String accountId, final HttpCallBack<GameCenterLoginInfo> callBack) {
        Map<String, Object> params = new HashMap<>();
        // lid is sent as uname and accountId as uid, alongside three fixed values.
        params.put("uname", lid);
        params.put("isnuoer",0);
        params.put("gameCenterType",1);
        params.put("platform","ll");
        params.put("uid",accountId);
        Log.i("llhy","param:" + params);
        OKHttpUtils.getInstance().doPost(params, BaseUrl + GAME_CENTER_LOGIN_URL, new ResultCallback<BaseModel<GameCenterLoginInfo>>() {
            @Override
            public void httpSuccess(BaseModel<GameCenterLoginInfo> result) {
                Log.i("llhy","loginByAccount-->success:"+result );
                callBack.success(result.getData());
            }

            @Override
            public void httpFail(int code, String msg) {
                Log.i("llhy","result:"+msg );
                callBack.fail(msg);
            }
        });

    }

    public void getAgreementFormServer(final HttpCallBack<LiulianAgreementActivity.AgreeMentContent> callBack) {
        // The one request here sent as a GET, with no parameters.
        OKHttpUtils.getInstance().doAsyncGet(BaseUrl + USER_AGREEMENTURL, new ResultCallback<BaseModel<LiulianAgreementActivity.AgreeMentContent>>() {
            @Override
            public void httpSuccess(BaseModel<LiulianAgreementActivity.AgreeMentContent> agreeMentContentBaseModel) {

                Log.i("llhy", "getAgreementFormServer-->result:" + agreeMentContentBaseModel);
                callBack.success(agreeMentContentBaseModel.getData());
            }

            @Override
            public void httpFail(int code, String msg) {

                callBack.fail(msg);
            }
        });
    }

    /**
     * 广告激活,注册,充值上报
     * @param loginReturn
     * @param adReportRecord
     * @param stage 对应的操作
     */
    public void sendAdReport2Server(LoginReturn loginReturn, AdReportRecord adReportRecord, String stage,String type, String adData,String reportData) {
        Map<String, String> param = new HashMap<>();
        // Device identifiers come from adReportRecord, not from LiulianSdkCenter's DeviceParameter
        // as in activateReport.
        param.put("adId",adReportRecord.getAdId());
        param.put("agentId",adReportRecord.getAgentId());
        param.put("imei",adReportRecord.getImei());
        param.put("uuid",adReportRecord.getUuid());
        param.put("oaid",adReportRecord.getOaid());

        param.put("inputTypeId", stage);
        // Without a LoginReturn or its uid, for example when reporting before any login, uid is
        // sent as "0".
        if(loginReturn!=null&& loginReturn.getUid()!=null){
            param.put("uid",loginReturn.getUid());
        }else{
            param.put("uid","0");
        }

        param.put("reportResult",adData);
        param.put("reportData",reportData);

        // type picks which of act, reg and pay is set to "1", and the other two are sent empty.
        // Any other value leaves all three keys out, and a null type throws NullPointerException
        // here.
        if (type.equals("act")){
            param.put("act","1");
            param.put("reg","");
            param.put("pay","");
        }
        if (type.equals("reg")){
            param.put("reg","1");
            param.put("act","");
            param.put("pay","");
        }
        if (type.equals("pay")){
            param.put("pay","1");
            param.put("act","");
            param.put("reg","");
        }

        // The two-argument doPost is called on the calling thread and returns the reply as a
        // String, which is only logged.
        String result  = OKHttpUtils.getInstance().doPost(BaseUrl + SEND_REPORT_RECORD,param);
        Log.i("llhy", "sendAdReport2Server result-->" + type + " " + result);

    }

    public void submitClick(String type,int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("type",type);
        param.put("id",id);
        // Uses the same SEND_REPORT_RECORD path as sendAdReport2Server, carrying only type and id.
        String result  = OKHttpUtils.getInstance().doPost(BaseUrl + SEND_REPORT_RECORD,param);
        Log.i("llhy", "submitClick result-->"  + result);
    }


    public void checkFCMState(String status, String accountId, final HttpCallBack<LiulianFcmInfo> callBack) {
        Map<String, Object> params = new HashMap<>();
        // The first argument goes out under the key "adid" and accountId under "id". checkFCMTime
        // sends the same two keys to CHECK_FANGCHENMI_TIME.
        params.put("adid", status);
        params.put("id", accountId);
        OKHttpUtils.getInstance().doPost(params, BaseUrl + CHECK_FANGCHENMI_STATE, new ResultCallback<BaseModel<LiulianFcmInfo>>() {
            @Override
            public void httpSuccess(BaseModel<LiulianFcmInfo> result) {
                Log.i("llhy","loginByAccount-->success:"+result );
                callBack.success(result.getData());
            }

            @Override
            public void httpFail(int code, String msg) {
                Log.i("llhy","result:"+msg );
                callBack.fail(msg);
            }
        });

    }

    public void checkFCMTime(String fcmStatus, String accountId, final HttpCallBack<LiulianFcmInfo> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("adid", fcmStatus);
        params.put("id", accountId);

        OKHttpUtils.getInstance().doPost(params, BaseUrl + CHECK_FANGCHENMI_TIME, new ResultCallback<BaseModel<LiulianFcmInfo>>() {
            @Override
            public void httpSuccess(BaseModel<LiulianFcmInfo> result) {
                Log.i("llhy","loginByAccount-->success:"+result );
                callBack.success(result.getData());
            }

            @Override
            public void httpFail(int code, String msg) {
                Log.i("llhy","result:"+msg );
                callBack.fail(msg);
            }
        });

    }

    /**
     * Both being non-null means a repeating check is running; getLiveTime sets them and resetTimer
     * clears them. They belong to this instance, so each SystemService has its own guard.
     */
    Timer timer;
    TimerTask timerTask;

    public void getLiveTime(final String accountId) {
        // A Handler made without a Looper binds to the calling thread's Looper, so getLiveTime
        // must be called on a thread that has one, and handleMessage runs there. The Handler is
        // built before the guard below, so a call that returns early just drops it.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 1 is the only message this Handler acts on, and it comes from the TimerTask
                // below.
                if (msg.what == 1) {
                    LiulianSdkCenter.getInstance().checkFcmTime(accountId);
                    Logs.log("============================== 防沉迷定时调用 ==================================");
                }
                super.handleMessage(msg);
            }
        };
        // A second call while a timer runs returns here, so the accountId from the first call
        // stays in use until resetTimer.
        if (timer != null && timerTask != null) {
            Logs.log("============================== 防沉迷定时调用已经执行了 ==================================");
            return;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread; sending a message moves
                // the check onto the Handler's thread.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // Delay 0 and period 1 * 60 * 1000 = 60000 ms, so the first check runs at once and then
        // once a minute until cancel.
        timer.schedule(timerTask, 0, 1 * 60 * 1000);

    }

    /**
     * Stops the running Timer and clears both fields, so the next getLiveTime call passes its guard
     * and schedules a new Timer.
     */
    public void resetTimer() {
        // If getLiveTime never ran, timer is null and cancel throws NullPointerException, which
        // the empty catch absorbs, so the call then has no effect.
        try {
            timer.cancel();
            timer = null;
            timerTask = null;
        } catch (Exception e) {

        }
    }
}
