/*
 * Robolectric tests of SystemService's requests, run against the mock server from ServerTest. Each
 * test queues a canned JSON answer and calls one method, with or without a Caller. It then checks
 * the recorded request's path, method and form fields, and the parsed object the Caller received.
 * Together the tests pin down the form keys the server expects, the fixed fields some requests
 * add, how BaseModel errors reach fail, and which role submits trigger an extra report.
 */
package com.game.sdk.net.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.game.sdk.activity.LiulianAgreementActivity;
import com.game.sdk.entity.LiulianRoleInfo;
import com.game.sdk.net.model.AdReportRecord;
import com.game.sdk.net.model.CustomerReturn;
import com.game.sdk.net.model.GameCenterLoginInfo;
import com.game.sdk.net.model.LiulianFcmInfo;
import com.game.sdk.net.model.UpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceTest extends ServerTest {

    /**
     * Each test gets a new service, since JUnit creates the test class anew for every test.
     */
    private final SystemService service = new SystemService();

    @Test
    public void checkUpdatePostsVersionAndGivesUpdateInfo() throws Exception {
        // data holds version and url, the fields Gson maps onto UpdateInfo.
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"version\":\"2.0\",\"url\":\"http://x/app.apk\"}}");
        Caller<UpdateInfo> caller = new Caller<>();
        service.checkUpdate("1.0", caller);

        RecordedRequest request = take();
        assertEquals("/api/member/checkVersion", request.getPath());
        assertEquals("1.0", form(request).get("cur_version"));
        UpdateInfo info = caller.await().result;
        assertEquals("2.0", info.getVersion());
        assertEquals("http://x/app.apk", info.getUrl());
    }

    @Test
    public void quickLoginByPhoneFollowsTheDomainSet() {
        // This test needs no server: it expects the constant to reflect the domain just set, with
        // "/api/" appended.
        BaseService.create().setDomain("http://sdk.test");
        assertEquals("http://sdk.test/api/", BaseService.QUICK_LOGIN_BY_PHONE);
    }

    @Test
    public void getCustomerFormServerGivesEveryCustomer() throws Exception {
        // data holds two entries, and the check on index 1 shows that their order is kept.
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"name\":\"qq\",\"value\":\"123\"},{\"name\":\"tel\",\"value\":\"456\"}]}");
        Caller<CustomerReturn> caller = new Caller<>();
        service.getCustomerFormServer(caller);

        assertEquals("/api/member/customer", take().getPath());
        CustomerReturn customers = caller.await().result;
        assertEquals(2, customers.getData().size());
        assertEquals("tel", customers.getData().get(1).getName());
        assertEquals("456", customers.getData().get(1).getValue());
    }

    @Test
    public void gameCenterLoginSendsIdsAndFixedFields() throws Exception {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"uid\":\"u1\",\"token\":\"t1\"}}");
        Caller<GameCenterLoginInfo> caller = new Caller<>();
        // The two ids go out as uname and uid; isnuoer, gameCenterType and platform are fixed
        // values added by the service.
        service.gameCenterLogin("lid1", "acc1", caller);

        RecordedRequest request = take();
        assertEquals("/api/gameCenter/getCenterData", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("lid1", form.get("uname"));
        assertEquals("acc1", form.get("uid"));
        assertEquals("0", form.get("isnuoer"));
        assertEquals("1", form.get("gameCenterType"));
        assertEquals("ll", form.get("platform"));
        GameCenterLoginInfo info = caller.await().result;
        assertEquals("u1", info.getUid());
        assertEquals("t1", info.getToken());
    }

    @Test
    public void getAgreementFormServerGetsContent() throws Exception {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"content\":\"terms\"}}");
        Caller<LiulianAgreementActivity.AgreeMentContent> caller = new Caller<>();
        service.getAgreementFormServer(caller);

        RecordedRequest request = take();
        // Unlike the other requests, the agreement is fetched with GET, so there is no form to
        // check.
        assertEquals("GET", request.getMethod());
        assertEquals("/api/member/agreement", request.getPath());
        assertEquals("terms", caller.await().result.getContent());
    }

    @Test
    public void checkFCMStateSendsStatusAndAccount() throws Exception {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"isPayFCM\":0,\"isLonginFCM\":1,\"isUserFCM\":1,\"isAdult\":0,\"overTime\":0}}");
        Caller<LiulianFcmInfo> caller = new Caller<>();
        // The first argument is sent as adid and the account as id.
        service.checkFCMState("1", "acc1", caller);

        RecordedRequest request = take();
        assertEquals("/api/member/checkFCMState", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("1", form.get("adid"));
        assertEquals("acc1", form.get("id"));
        LiulianFcmInfo info = caller.await().result;
        assertEquals(1, info.getIsLonginFCM());
        assertEquals(1, info.getIsUserFCM());
    }

    @Test
    public void checkFCMTimeSendsStatusAndAccount() throws Exception {
        answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"isUserFCM\":1,\"overTime\":1}}");
        Caller<LiulianFcmInfo> caller = new Caller<>();
        // Uses the same keys as checkFCMState: "0" goes out as adid and the account as id, and
        // overTime 1 comes back.
        service.checkFCMTime("0", "acc2", caller);

        RecordedRequest request = take();
        assertEquals("/api/member/checkFCMTime", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("0", form.get("adid"));
        assertEquals("acc2", form.get("id"));
        assertEquals(1, caller.await().result.getOverTime());
    }

    @Test
    public void errorAnswerReachesFailOnceWithServerMsg() throws Exception {
        // Code 500 makes OKHttpUtils treat the answer as failed even though the HTTP status is
        // 200; data is null.
        answer("{\"code\":500,\"msg\":\"version unknown\",\"data\":null}");
        Caller<UpdateInfo> caller = new Caller<>();
        service.checkUpdate("1.0", caller);

        // Waits for the first callback, then sleeps and waits again, so a late second callback
        // would be counted before calls is checked.
        caller.await();
        Thread.sleep(200);
        caller.await();
        assertEquals("version unknown", caller.failMsg);
        assertNull(caller.result);
        assertEquals(1, caller.calls);
    }

    @Test
    public void sendAdReport2ServerSendsRecordUidZeroAndTypeFlags() throws Exception {
        AdReportRecord record = new AdReportRecord();
        record.setAdId("ad1");
        record.setAgentId("ag1");
        record.setImei("im1");
        record.setUuid("uu1");
        record.setOaid("oa1");
        answer("{\"code\":200,\"msg\":\"ok\"}");
        answer("{\"code\":200,\"msg\":\"ok\"}");
        // A null first argument is expected to send uid 0. inputTypeId 3 sets act to 1 and 5 sets
        // pay to 1, with the other flags left empty.
        service.sendAdReport2Server(null, record, "3", "act", "adData", "repData");
        service.sendAdReport2Server(null, record, "5", "pay", "adData", "repData");

        RecordedRequest request = take();
        assertEquals("/api/ad/report", request.getPath());
        Map<String, String> act = form(request);
        assertEquals("ad1", act.get("adId"));
        assertEquals("ag1", act.get("agentId"));
        assertEquals("im1", act.get("imei"));
        assertEquals("uu1", act.get("uuid"));
        assertEquals("oa1", act.get("oaid"));
        assertEquals("3", act.get("inputTypeId"));
        assertEquals("0", act.get("uid"));
        assertEquals("adData", act.get("reportResult"));
        assertEquals("repData", act.get("reportData"));
        assertEquals("1", act.get("act"));
        assertEquals("", act.get("reg"));
        assertEquals("", act.get("pay"));
        Map<String, String> pay = form(take());
        assertEquals("1", pay.get("pay"));
        assertEquals("", pay.get("act"));
        assertEquals("", pay.get("reg"));
    }

    @Test
    public void submitClickPostsTypeAndId() throws Exception {
        answer("{\"code\":200,\"msg\":\"ok\"}");
        // The int id 7 arrives as the text "7", posted to the same path as the ad reports.
        service.submitClick("float", 7);

        RecordedRequest request = take();
        assertEquals("/api/ad/report", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("float", form.get("type"));
        assertEquals("7", form.get("id"));
    }

    @Test
    public void submitRoleInfoToServerPostsEveryFieldAndUid() throws Exception {
        // role sets the type, level and server id; the rest of the fields stay null.
        LiulianRoleInfo role = role(1, "12");
        role.setRoleName("hero");
        role.setVip("3");
        answer("{\"code\":200,\"msg\":\"ok\"}");
        service.submitRoleInfoToServer(role, "u1");

        RecordedRequest request = take();
        assertEquals("/api/member/getUserInfo", request.getPath());
        Map<String, String> form = form(request);
        // 22 is the 21 LiulianRoleInfo fields plus uid; unset fields such as guildId come through
        // as empty strings.
        assertEquals(22, form.size());
        assertEquals("u1", form.get("uid"));
        assertEquals("1", form.get("dataType"));
        assertEquals("s1", form.get("serverid"));
        assertEquals("hero", form.get("roleName"));
        assertEquals("12", form.get("roleLevel"));
        assertEquals("3", form.get("vip"));
        assertEquals("", form.get("guildId"));
        assertEquals("", form.get("profession"));
    }

    @Test
    public void roleIsReportedForDataType2AndLevelBandsOfDataType4() throws Exception {
        // Each line is one submit, where 1 means the extra report was logged once and 0 that it
        // wasn't. With dataType 4, levels 355 and 605 report and 360 does not. dataType 1 doesn't
        // report here, and a non-numeric level gives no report.
        assertEquals(1, roleReports(role(2, "1")));
        assertEquals(1, roleReports(role(4, "355")));
        assertEquals(1, roleReports(role(4, "605")));
        assertEquals(0, roleReports(role(4, "360")));
        assertEquals(0, roleReports(role(1, "355")));
        assertEquals(0, roleReports(role(4, "abc")));
    }

    /**
     * Builds a role with the given type and level and a fixed server id, which is all the tests
     * need.
     */
    private static LiulianRoleInfo role(int dataType, String level) {
        LiulianRoleInfo role = new LiulianRoleInfo();
        role.setDataType(dataType);
        role.setRoleLevel(level);
        role.setServerID("s1");
        return role;
    }

    /** Submits the role and counts the reports to REPORT_ROLE_INFO that its thread logs. */
    private int roleReports(LiulianRoleInfo role) throws Exception {
        // The log is cleared first, so earlier submits are not counted.
        ShadowLog.clear();
        answer("{\"code\":200,\"msg\":\"ok\"}");
        service.submitRoleInfoToServer(role, "u1");
        // Takes the submit request itself; the extra report is counted only from the log, not from
        // the server.
        take();
        // The report isn't awaited, so 500 ms is allowed for it to be logged.
        Thread.sleep(500);
        int reports = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("llhy")) {
            // Each matching log line counts as one report.
            reports += item.msg.equals("----roleSubmit-->null") ? 1 : 0;
        }
        return reports;
    }
}
