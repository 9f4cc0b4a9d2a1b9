// Part of the stand-in backend (stubs/server): endpoints of the app's start chain and main module (basics info,
// areas, login, my info, update check, banners, notices and messages).
package com.ixvaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.ixvaza.stub.server.StubServer.ApiError;
import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.StubServer.pick;
import static com.ixvaza.stub.server.StubServer.arr;
import static com.ixvaza.stub.server.StubServer.sum;
import static com.ixvaza.stub.server.Store.s;

final class MainEndpoints {

    private MainEndpoints() {
    }

    static void register(StubServer srv) {
        // BasicsInfoResponse: H5 links served by this server, and the customer-service numbers.
        srv.open("/basics/getBasicsInfo.do", c -> {
            JsonObject cfg = config(c);
            JsonObject h5 = obj("policy", c.url("h5/policy"), "phoneNum", s(cfg, "servicePhone"), "newPhoneNum", s(cfg, "servicePhone2"),
                    "posTipsUrl", c.url("h5/posTips"), "posExplainUrl", c.url("h5/posExplain"));
            return obj("policy", c.url("h5/userAgreement"), "h5Entity", h5);
        });
        // CityResult: the province/city/district tree.
        srv.open("/basics/getAreaList.do", c -> obj("getDataList", arr(c.s.t("areas"))));
        // UpdateInfoResponse: the newest published version.
        srv.open("/forceReplace/getForceReplace.do", c -> {
            JsonObject v = config(c);
            return obj("version", v.get("appVersion"), "force", v.get("forceUpdate"), "content", s(v, "updateContent"),
                    "address", c.url("files/app.apk"));
        });
        // LoginRequest{adminName, adminPass = sha1 hex of the password} -> LoginResult with a new token.
        srv.open("/agentInfo/toLogin.do", c -> {
            JsonObject acc = c.s.accountByPhone(c.req("adminName"));
            if (acc == null || !s(acc, "pass").equalsIgnoreCase(c.req("adminPass")))
                throw new ApiError(StubServer.CODE_USER_PWD, "用户名或密码错误");
            c.me = acc;
            return loginResult(c, c.s.login(acc));
        });
        srv.on("/agentInfo/getMyInfo.do", c -> loginResult(c, c.str("token")));

        // BannerResult: banners of a place ("molds": home "1" when absent, promotion tab "2").
        srv.on("/basics/getDataList.do", c -> {
            String molds = c.has("molds") ? c.str("molds") : "1";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : c.s.where("banners", "molds", molds))
                out.add(obj("title", s(b, "title"), "imgUrl", c.url("files/" + s(b, "img")), "hrelUrl", c.url("h5/" + s(b, "page"))));
            return obj("getDataList", arr(out));
        });
        // NotifyResult: the newest notices as home headlines.
        srv.on("/messgae/getSmallMessgae.do", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Store.newestFirst(messages(c, "1"), "createTime"))
                if (out.size() < 5) out.add(pick(m, "title", "content", "createTime"));
            return obj("getDataList", arr(out));
        });
        // MessagesRequest{pageNo from 0} -> MessagesResult: messages ("消息") or notices ("公告"), newest first, read "1" unread / "2" read.
        srv.on("/messgae/getNoticeList.do", c -> messagePage(c, "0"));
        srv.on("/messgae/getNoticeIndoList.do", c -> messagePage(c, "1"));
        // UpdateNoticeInfoBean{id}: marks a message read for this account.
        srv.on("/messgae/updateNoticeInfo.do", c -> {
            JsonObject m = c.s.find("messages", "id", c.req("id"));
            if (m == null || !visible(c, m)) throw new ApiError(StubServer.CODE_PARAM, "消息不存在");
            if (!m.has("readBy")) m.add("readBy", new JsonArray());
            if (!readBy(m, c.myId())) m.getAsJsonArray("readBy").add(c.myId());
            return null;
        });
    }

    static List<JsonObject> messages(Call c, String type) {
        return filter(c.s.where("messages", "type", type), m -> visible(c, m));
    }

    static JsonObject messagePage(Call c, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.page(Store.newestFirst(messages(c, type), "createTime"), "pageNo", 0, "pageSize")) {
            JsonObject row = pick(m, "id", "title", "content", "createTime");
            row.addProperty("dateTime", Store.day(m, "createTime"));
            row.addProperty("read", readBy(m, c.myId()) ? "2" : "1");
            out.add(row);
        }
        return obj("getDataList", arr(out));
    }

    static JsonObject config(Call c) {
        List<JsonObject> rows = c.s.t("config");
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    /** LoginResult for the logged-in account: user, unread count, earnings of today/yesterday, balance state. */
    static JsonObject loginResult(Call c, String token) {
        JsonObject me = c.me;
        String id = c.myId();
        JsonObject user = obj("token", token, "adminId", id, "adminName", s(me, "phone"), "adminRealname", s(me, "realName"),
                "agentName", s(me, "agentName"), "objNo", s(me, "objNo"), "isAdmin", s(me, "isAdmin"), "belong", s(me, "parentId"),
                "addTime", s(me, "addTime"), "att", s(me, "att"));
        List<JsonObject> profits = c.s.where("profits", "agentId", id);
        String today = Store.today(), yesterday = LocalDate.now().minusDays(1).format(Store.DAY);
        JsonObject uplay = obj("avlBal", MineEndpoints.available(c), "balance", MineEndpoints.available(c),
                "cashFrozenStatus", s(me, "frozen").isEmpty() ? "0" : s(me, "frozen"),
                "cash_withdrawal", s(config(c), "minWithdrawal"), "checkPass", s(me, "payPass").isEmpty() ? "0" : "1",
                "status", "0", "msg", "");
        return obj("adminInfo", user, "msgCount", String.valueOf(unread(c)), "isDQ", s(me, "isDQ").isEmpty() ? "0" : s(me, "isDQ"),
                "regionList", arr(c.s.t("blockedRegions").stream().map(r -> s(r, "name")).collect(java.util.stream.Collectors.toList())),
                "today", sum(filter(profits, p -> Store.day(p, "time").equals(today)), "amount"),
                "yesterday", sum(filter(profits, p -> Store.day(p, "time").equals(yesterday)), "amount"),
                "Uplay", uplay);
    }

    /** Messages addressed to this account (or to all) that it has not read. */
    static int unread(Call c) {
        int n = 0;
        for (JsonObject m : c.s.t("messages")) if (visible(c, m) && !readBy(m, c.myId())) n++;
        return n;
    }

    static boolean visible(Call c, JsonObject m) {
        String to = s(m, "to");
        return to.isEmpty() || to.equals(c.myId());
    }

    static boolean readBy(JsonObject m, String accountId) {
        return m.has("readBy") && m.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(accountId));
    }
}
