// Part of the stand-in backend (stubs/server): endpoints of the agentmanager module (sub-agent list with counts,
// agent detail, agent pick lists, binding an existing agent account under the logged-in one).
package com.ixvaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ixvaza.stub.server.StubServer.ApiError;
import static com.ixvaza.stub.server.StubServer.CODE_PARAM;
import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.arr;
import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.group;
import static com.ixvaza.stub.server.StubServer.like;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.Store.s;

final class AgentManagerEndpoints {

    private AgentManagerEndpoints() {
    }

    static void register(StubServer srv) {
        // AgentManagerRequest{startDate, endDate, pageNo} -> sub-agents joined in the range, all-time and this month's counts.
        srv.on("/agentInfo/getMyAgent.do", c -> {
            List<JsonObject> all = live(c);
            String month = Store.today().substring(0, 7);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.newestFirst(all, "addTime"))
                if (Store.inRange(a, "addTime", c.str("startDate"), c.str("endDate"))) rows.add(agentInfo(c, a));
            return obj("couns", String.valueOf(all.size()), "monthCounts", String.valueOf(filter(all, a -> s(a, "addTime").startsWith(month)).size()),
                    "getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // AgentListRequest{agentName, pageNo}: sub-agents to pick (device allocation, loans).
        srv.on("/agentInfo/getMyAgnetPageList.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : live(c))
                if (like(s(a, "agentName"), c.str("agentName")) || like(s(a, "objNo"), c.str("agentName"))) rows.add(agentInfo(c, a));
            return obj("getAgent", arr(c.page(rows, "pageNo", 0, null)));
        });
        // All sub-agents (filter dialogs).
        srv.on("/agentInfo/getMyAgnetList.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : live(c)) rows.add(agentInfo(c, a));
            return obj("getAgent", arr(rows));
        });
        // AgentDetailedRequest{agentNum} -> CommonDetailedResult.
        srv.on("/agentInfo/getAgentDetalis.do", c -> {
            JsonObject a = c.inTree(c.req("agentNum"));
            List<String> tree = c.s.tree(s(a, "id"));
            List<JsonObject> devices = c.s.whereIn("devices", "agentId", tree);
            JsonArray groups = BusinessEndpoints.basicGroups(c, a);
            groups.add(group("业务信息", "agentCount", "下级代理数", String.valueOf(tree.size() - 1),
                    "merCount", "商户数", String.valueOf(filter(c.s.merchantsOf(tree), m -> !BusinessEndpoints.isDraft(m)).size()),
                    "posCount", "机具数", String.valueOf(devices.size()),
                    "actCount", "已激活", String.valueOf(filter(devices, d -> "1".equals(s(d, "activate"))).size())));
            return obj("getDataList", groups);
        });
        // BindAgentRequest{adminName (the superior's account: phone or agent number), adminRealname, adminPass (plain)}: an account
        // without a superior binds itself under that agent, proven by the superior's name and password.
        srv.on("/userTouchInfo/addAgent.do", c -> {
            String account = c.req("adminName");
            JsonObject up = c.s.accountByPhone(account);
            if (up == null) up = c.s.agentByNum(account);
            if (up == null || !s(up, "realName").equals(c.req("adminRealname"))
                    || !s(up, "pass").equalsIgnoreCase(StubServer.hex("SHA-1", c.req("adminPass"))))
                throw new ApiError(StubServer.CODE_USER_PWD, "账号、姓名或密码错误");
            if (!"0".equals(s(c.me, "parentId")) && !s(c.me, "parentId").isEmpty()) throw new ApiError(CODE_PARAM, "您已绑定上级代理");
            if (c.s.tree(c.myId()).contains(s(up, "id"))) throw new ApiError(CODE_PARAM, "不能绑定该账号");
            c.me.addProperty("parentId", s(up, "id"));
            c.me.addProperty("level", String.valueOf(Store.dec(up, "level").intValue() + 1));
            c.msg("绑定成功");
            return null;
        });
    }

    /** My direct sub-agents that finished registration. */
    static List<JsonObject> live(Call c) {
        return filter(c.s.children(c.myId()), a -> !BusinessEndpoints.isDraftAgent(a));
    }

    static JsonObject agentInfo(Call c, JsonObject a) {
        return obj("id", s(a, "id"), "agentName", s(a, "agentName"), "agentNum", s(a, "objNo"), "agentStatus", Store.dec(a, "agentStatus").intValue(),
                "localdate", Store.day(a, "addTime"), "xAgentName", s(c.me, "agentName"), "xAgentNum", s(c.me, "objNo"),
                "applyNum", String.valueOf(c.s.where("devices", "agentId", s(a, "id")).size()));
    }
}
