/*
 * Holds the request addresses for the SDK's network calls as static strings shared by every
 * instance, including SystemService. A few are complete addresses used as they are, and most are
 * paths that callers append to BaseUrl. setDomain fills URL, BaseUrl and QUICK_LOGIN_BY_PHONE, so
 * it has to run before any request built from BaseUrl. create hands out one lazily built
 * BaseService.
 */
package com.game.sdk.net.service;

public class BaseService {

   /**
    * Domain exactly as last passed to setDomain, and null before the first call.
    */
   public static String URL;

    /**
     * This and the next three entries are full addresses and are not prefixed with BaseUrl.
     */
    public static final String GET_ORDER_URL =
             "https://pay.example/llgamepay/paycenter/pay/addOrder";

    public static final String CHECK_ORDER_PAY_RESULT =
             "https://pay.example/llgamepay/paycenter/pay/payQuery";

    public static final String GET_PAY_ULR =
             "https://pay.example/llgamepay/paycenter/pay/prepay";

    public static final String CHECK_AD_REPORT =
             "https://pay.example/llgamepay/paycenter/pay/v2/report";

    /**
     * Only a path, unlike the full addresses around it.
     */
    public static final String CHECK_ORDER_REPORT = "/paycenter/pay/report";

    /**
     * Full address that submitRoleInfoToServer posts to as it stands, without BaseUrl.
     */
    public static final String REPORT_ROLE_INFO =
             "https://activity.example/api/activity/reportStandardsDetails";

    public static final String GET_GIFT_CODE_URL = "";

    /**
     * BaseUrl + "/", set again by every setDomain call.
     */
    public static String QUICK_LOGIN_BY_PHONE =BaseService.BaseUrl+ "/";
    /**
     * From here on every value is a path joined as BaseUrl + path. After setDomain("D"), LOGIN_URL
     * gives "D/api/member/login".
     */
    public static final String LOGIN_URL = "/member/login";
    public static final String VERIFY_LOGIN_TOKEN = "/member/token";
    public static final String RANDOM_ACCOUNT_URL = "/member/fastreg";
    public static final String REG_URL = "/member/reg";
    public static final String RETSET_PWD_URL = "/member/reset";
    public static final String BIND_PHONE_URL = "/member/bind_phone_code";
    public static final String CHANGE_PWD ="/member/password";
    public static final String ACTIVATE_GAME_URL = "/member/device";
    public static final String FCM_URL = "/member/setFcm";
    public static final String SUBMIT_ROLE_URL = "/member/getUserInfo";
    public static final String UPDATE_URL = "/member/checkVersion";
    public static final String LOGOUT_URL = "/member/unlogin";
    public static final String CUSTOMER_URL = "/member/customer";
    public static final String USER_AGREEMENTURL = "/member/agreement";
    public static final String GET_PHONE_CODE = "/member/code";
    public static final String GET_GIFT_LIST_URL = "/member/gift";
    public static final String GET_PRODUCT_LIST ="/sdk/getProductList";
    public static final String CHARGE_GAME ="/sdk/chargeGame";
    public static final String GET_BALANCE = "/sdk/getMoney";
    public static final String CHECK_FANGCHENMI_STATE = "/member/checkFCMState";
    public static final String CHECK_FANGCHENMI_TIME = "/member/checkFCMTime";
    public static final String SEND_REPORT_RECORD = "/ad/report";

    public static final String GAME_CENTER_LOGIN_URL="/gameCenter/getCenterData";//游戏中心登录
    public static final String LOING_VISITOR = "/member/tourist"; //游客登录
    public static final String GET_CODE_RULE = "/sdk/getGameInfo"; //获取游戏邀请码规则
    public static final String GET_ROLE_INFO_BALANCE = "/sdk/getGameUserInfo"; //获取游戏角色及余额
    public static final String SAVE_USER_INFO = "/sdk/saveUserInfo";//保存用户信息
    public static final String GET_PACKEY_LIST ="/sdk/getRedPacketList";//红包列表
    public static final String GET_TAKE_PACKEY ="/sdk/takeRedPacket";//领取红包
    public static final String GET_PRICE_LIST ="/sdk/getPriceList";//充值总金额列表
    public static final String GET_CHARGE_HONGBAO_LIST ="/sdk/getChargeAmountList";//充值红包列表
    public static final String TAKE_CHARGE_HONGBAO ="/sdk/takeChargeAmount";//领取充值红包
    public static final String SDK_NEWS = "/sdk/news";

    public static final String GET_CENTER_RED_DOT_TYPE = "/sdk/new/getSdkRedLogs"; //获取可以显示的中心红点类型
    public static final String REPORT_CENTER_RED_DOT = "/sdk/new/addSdkRedLog"; //上报可以显示的中心红点类型
    
    public static final String SEND_CLICK_RED_DOT = "/sdk/redClick"; //上报浮标红点点击

    public static final String GET_FLOAT_RED_DOT = "/sdk/getRedStatus"; //获取浮标是否展示红点
    public static final String CHECK_FLOAT_RED_DOT = "/sdk/new/isShowRedpoint";//查询浮标点击红点


    //消息列表
    public static final String GET_MSG_LIST = "/sdk/new/newsList"; //获取平台消息列表
    /**
     * Same path as GET_MSG_DETAIL, so both names reach one endpoint.
     */
    public static final String IS_READED_MSG = "/sdk/new/getNewsDetail";
    public static final String GET_MSG_DETAIL = "/sdk/new/getNewsDetail";
    //消息列表

    //福利
    public static final String GET_ITEM_STATUS ="/sdk/new/getAllRedPoint";//获取福利状态
    public static final String GET_WELFARE_LIST = "/sdk/new/welfareTask/getWelfareTaskAndGiftNameList"; //获取任务列表
    public static final String GET_WELFARE = "/sdk/new/welfareTask/receiveWelfareTaskGift"; //领取福利
    public static final String GET_WELFARE_DETAIL = "/sdk/new/welfareTask/getWelfareTaskGiftsByGameId"; //获取任务详情
    public static final String CHECK_WELFARE_ACTIVE = "/sdk/new/welfareTask/unlockWelfareTaskGift";//查询任务点击状态
    //福利

    //申请领奖
    public static final String APPLY_PRIZE = "/sdk/applyPrize";//申请领奖管理-领取
    public static final String GET_PRIZE_LIST = "/sdk/getPrizeList";//申请领奖管理-列表
    public static final String GET_PRIZE_DETIAL = "/sdk/getRewardRecord";//申请领奖管理列表
    //申请领奖

    public static final String GET_CHARGE_RECORD = "/sdk/getChargeRecord";//获取充值记录
    public static final String GET_EXCHANGE_RECORD = "/sdk/getConvertRecord";//获取兑换记录


    /**
     * Instance cached by create, and null until the first create call.
     */
    public static BaseService bs;

    public BaseService() {
    }

    /**
     * The first call builds the instance and later calls return that same object. It is a plain
     * BaseService, not a SystemService.
     */
    public static BaseService create() {
        if (bs == null) {
            bs = new BaseService();
        }
        return bs;
    }

    /**
     * Null until setDomain runs. Java turns a null into the text "null" when concatenating, so
     * until then QUICK_LOGIN_BY_PHONE is "null/" and BaseUrl + LOGIN_URL gives
     * "null/member/login".
     */
    public static String BaseUrl;

    /**
     * An instance method that writes only static fields, so one call changes the addresses for
     * every instance. For domain "D" it sets URL to "D", BaseUrl to "D/api" and
     * QUICK_LOGIN_BY_PHONE to "D/api/".
     */
    public void setDomain(String domain){
        URL = domain;
        BaseUrl = URL + "/api";
        QUICK_LOGIN_BY_PHONE = BaseUrl + "/";
    }

}
