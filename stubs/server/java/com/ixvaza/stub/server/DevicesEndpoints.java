// Part of the stand-in backend (stubs/server): endpoints of the devicesmanager module (device counts, my devices,
// device detail, unbound devices, allocation to sub-agents and its records, binding to a merchant, activations).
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
import static com.ixvaza.stub.server.StubServer.like;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.Store.s;

final class DevicesEndpoints {

    private DevicesEndpoints() {
    }

    static void register(StubServer srv) {
        // DevicesHomeInfoResult: my devices, bound and unbound.
        srv.on("/formalPos/getPosDetails.do", c -> {
            List<JsonObject> mine = c.s.where("devices", "agentId", c.myId());
            int bound = filter(mine, d -> !s(d, "merno").isEmpty()).size();
            return obj("sumCounts", String.valueOf(mine.size()), "bangDing", String.valueOf(bound), "noBangDing", String.valueOf(mine.size() - bound));
        });
        // MeDevicesRequest{pageNo, agentNum, manuNum, machineModel, machineNum, isbound, activate, achievement, posType}.
        srv.on("/formalPos/getMyPosList.do", c -> {
            String owner = c.has("agentNum") ? Store.s(c.inTree(c.str("agentNum")), "id") : c.myId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : Store.newestFirst(c.s.where("devices", "agentId", owner), "addDate"))
                if (matches(c, d) && like(s(d, "machineNum"), c.str("machineNum"))) rows.add(info(c, d));
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // DeviceDetailsRequest{machineNum} -> {posInfo: [{list: [{key, name, value}]}], transfer: DevicesInfo}.
        srv.on("/formalPos/getMyPosDetails.do", c -> {
            JsonObject d = device(c, c.req("machineNum"));
            JsonObject m = c.s.find("merchants", "merno", s(d, "merno"));
            JsonArray list = new JsonArray();
            String[][] rows = {{"machineNum", "终端编号", s(d, "machineNum")}, {"manuName", "厂商", s(d, "manuName")}, {"model", "型号", s(d, "model")},
                    {"posType", "机具类型", Store.mpos(s(d, "posType")) ? "MPOS" : "电签POS"}, {"actName", "活动", s(d, "actName")},
                    {"merName", "绑定商户", s(m, "merName")}, {"merno", "商户编号", s(d, "merno")}, {"bindDate", "绑定时间", s(d, "bindDate")},
                    {"activeDate", "激活时间", s(d, "activeDate")}, {"achievementDate", "达标时间", s(d, "achievementDate")}, {"addDate", "入库时间", s(d, "addDate")}};
            for (String[] r : rows) list.add(obj("key", r[0], "name", r[1], "value", r[2]));
            JsonArray info = new JsonArray();
            info.add(obj("list", list));
            return obj("posInfo", info, "transfer", info(c, d));
        });
        // UnboundDevicesRequest{pageNo, posType (1 MPOS / 2 the other kind), manuNum, machineModel, actName, source, startSN, endSN}.
        srv.on("/formalPos/getNoBangDing.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : c.s.where("devices", "agentId", c.myId())) {
                if (!s(d, "merno").isEmpty() || !matches(c, d) || !like(s(d, "actName"), c.str("actName"))) continue;
                if (c.has("startSN") && s(d, "machineNum").compareTo(c.str("startSN")) < 0) continue;
                if (c.has("endSN") && s(d, "machineNum").compareTo(c.str("endSN")) > 0) continue;
                rows.add(info(c, d));
            }
            rows.sort(java.util.Comparator.comparing(o -> s(o, "machineNum")));
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // DeviceAllocateRequest{agentNum (a direct sub-agent, or the other agent of the agreed loan application "id"), machineNum "'SN1','SN2'", posType, id}.
        srv.on("/formalPos/updateBatch.do", c -> {
            JsonObject apply = c.has("id") ? c.s.find("applies", "id", c.str("id")) : null;
            JsonObject to = c.s.agentByNum(c.req("agentNum"));
            boolean loan = apply != null && "0".equals(s(apply, "result")) && to != null
                    && (c.myId().equals(s(apply, "agentId")) && s(to, "id").equals(s(apply, "xAgentId"))
                    || c.myId().equals(s(apply, "xAgentId")) && s(to, "id").equals(s(apply, "agentId")));
            if (!loan) to = c.child(c.req("agentNum"));
            List<JsonObject> moved = new ArrayList<>();
            for (String sn : c.req("machineNum").replace("'", "").split(",")) {
                if (sn.trim().isEmpty()) continue;
                moved.add(myUnbound(c, sn.trim()));
            }
            if (moved.isEmpty()) throw new ApiError(CODE_PARAM, "请选择机具");
            JsonArray sns = new JsonArray();
            for (JsonObject d : moved) {
                d.addProperty("agentId", s(to, "id"));
                d.addProperty("addDate", Store.now());
                sns.add(s(d, "machineNum"));
            }
            c.s.add("allocations", obj("serial", "B" + c.s.newId(), "fromId", c.myId(), "toId", s(to, "id"), "addDate", Store.now(), "machines", sns));
            if (loan) apply.addProperty("handleRs", "1");
            c.msg("划拨成功，共" + moved.size() + "台");
            return null;
        });
        // AllocateRecordRequest{pageNo, tAgentName}: allocations in (status 1) and out (status 0), newest first.
        srv.on("/formalPos/getPosList.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.newestFirst(c.s.t("allocations"), "addDate")) {
                boolean in = c.myId().equals(s(a, "toId"));
                if (!in && !c.myId().equals(s(a, "fromId"))) continue;
                JsonObject other = c.s.account(s(a, in ? "fromId" : "toId"));
                if (!like(s(other, "agentName"), c.str("tAgentName"))) continue;
                rows.add(obj("agentName", s(other, "agentName"), "agentNum", s(other, "objNo"), "addDate", s(a, "addDate"), "serial", s(a, "serial"),
                        "status", in ? 1 : 0, "counts", a.getAsJsonArray("machines").size()));
            }
            // type 1: the device home's few latest records; otherwise the paged record list
            return obj("getDataList", arr(c.num("type", 2) == 1 ? rows.subList(0, Math.min(5, rows.size())) : c.page(rows, "pageNo", 0, null)));
        });
        // AllocateDetailsRequest{pageNo, serial, isbound, activate, manuNum, machineModel, posType, agentNum}: the batch's devices as they are now.
        srv.on("/formalPos/getPosListDetailsNew.do", c -> {
            JsonObject a = c.s.find("allocations", "serial", c.req("serial"));
            if (a == null || (!c.myId().equals(s(a, "toId")) && !c.myId().equals(s(a, "fromId")))) throw new ApiError(CODE_PARAM, "划拨记录不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (com.google.gson.JsonElement sn : a.getAsJsonArray("machines")) {
                JsonObject d = c.s.find("devices", "machineNum", sn.getAsString());
                if (d == null || !matches(c, d)) continue;
                JsonObject owner = c.s.account(s(d, "agentId"));
                if (c.has("agentNum") && !c.str("agentNum").equals(s(owner, "objNo"))) continue;
                rows.add(obj("agentName", s(owner, "agentName"), "agentNum", s(owner, "objNo"), "isbound", s(d, "merno").isEmpty() ? 0 : 1,
                        "activate", "1".equals(s(d, "activate")) ? 1 : 2, "machineNum", s(d, "machineNum"), "model", s(d, "model"),
                        "posType", s(d, "posType"), "manuName", s(d, "manuName"), "manuCode", s(d, "manuNum")));
            }
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // BindDevicesRequest{merno, machineNum (the SN)}: binds my unbound device to my formal merchant of the same kind.
        srv.on("/formalPos/addPos.do", c -> {
            JsonObject m = c.merchant(c.req("merno"));
            if (!c.myId().equals(s(m, "agentId")) || !"0".equals(s(m, "merStatus"))) throw new ApiError(CODE_PARAM, "该商户不能绑定机具");
            JsonObject d = myUnbound(c, c.req("machineNum"));
            if (Store.mpos(s(d, "posType")) != Store.mpos(s(m, "posType"))) throw new ApiError(CODE_PARAM, "机具类型与商户不符");
            d.addProperty("merno", s(m, "merno"));
            d.addProperty("bindDate", Store.now());
            c.msg("绑定成功");
            return null;
        });
        // ActivationDevicesRequest{pageNo, posType (1 MPOS / 2 the other kind), machineNum, agentNum, actName, startDate, endDate}.
        srv.on("/formalPos/getMyActivityList.do", c -> {
            List<String> owners = c.has("agentNum") ? c.s.tree(Store.s(c.inTree(c.str("agentNum")), "id")) : c.s.tree(c.myId());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : Store.newestFirst(c.s.whereIn("devices", "agentId", owners), "activeDate")) {
                if (!"1".equals(s(d, "activate")) || !matches(c, d) || !like(s(d, "machineNum"), c.str("machineNum")) || !like(s(d, "actName"), c.str("actName")))
                    continue;
                if (!Store.inRange(d, "activeDate", c.str("startDate"), c.str("endDate"))) continue;
                JsonObject owner = c.s.account(s(d, "agentId"));
                // ActivationDevices: the adapter shows achievementDate under 激活时间, so the activation date goes there; adddate is the stock-in date.
                rows.add(obj("machineNum", s(d, "machineNum"), "adddate", s(d, "addDate"), "agentName", s(owner, "agentName"), "agentNum", s(owner, "objNo"),
                        "actName", s(d, "actName"), "achievementDate", s(d, "activeDate"), "model", s(d, "model")));
            }
            return obj("counts", String.valueOf(rows.size()), "getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // Filter data: device makers with their models, and activity names.
        srv.on("/formalPos/getPosModel.do", c -> obj("getDataList", arr(c.s.t("posFirms"))));
        srv.on("/agentInfo/getActActiveList.do", c -> {
            List<String> names = new ArrayList<>();
            for (JsonObject a : c.s.t("activities")) names.add(s(a, "name"));
            return obj("getDataList", arr(names));
        });
    }

    /** My device with this serial that is not bound to a merchant yet. */
    static JsonObject myUnbound(Call c, String sn) {
        JsonObject d = c.s.find("devices", "machineNum", sn);
        if (d == null || !c.myId().equals(s(d, "agentId"))) throw new ApiError(CODE_PARAM, "机具" + sn + "不存在");
        if (!s(d, "merno").isEmpty()) throw new ApiError(CODE_PARAM, "机具" + sn + "已绑定商户");
        return d;
    }

    /** A device of my tree. */
    private static JsonObject device(Call c, String sn) {
        JsonObject d = c.s.find("devices", "machineNum", sn);
        if (d == null || !c.s.tree(c.myId()).contains(s(d, "agentId"))) throw new ApiError(CODE_PARAM, "机具不存在");
        return d;
    }

    /** The common filters: posType (1 MPOS, 2/4/0 the other kind), maker, model (id or name), bound, activated, target reached. */
    private static boolean matches(Call c, JsonObject d) {
        if (c.has("posType") && !c.str("posType").equals("0") && Store.mpos(c.str("posType")) != Store.mpos(s(d, "posType"))) return false;
        if (c.has("manuNum") && !c.str("manuNum").equals(s(d, "manuNum"))) return false;
        if (c.has("machineModel") && !c.str("machineModel").equals(s(d, "model")) && !c.str("machineModel").equals(modelId(c, d))) return false;
        if (c.has("isbound") && !c.str("isbound").equals(s(d, "merno").isEmpty() ? "0" : "1")) return false;
        if (c.has("activate") && !c.str("activate").equals("1".equals(s(d, "activate")) ? "1" : c.str("activate").equals("0") ? "0" : "2")) return false;
        return !c.has("achievement") || c.str("achievement").equals(s(d, "achievement"));
    }

    private static String modelId(Call c, JsonObject d) {
        JsonObject firm = c.s.find("posFirms", "manuNum", s(d, "manuNum"));
        if (firm != null) for (com.google.gson.JsonElement m : firm.getAsJsonArray("list"))
            if (s(m.getAsJsonObject(), "model").equals(s(d, "model"))) return s(m.getAsJsonObject(), "id");
        return "";
    }

    /** DevicesInfo (activate 1 yes / 2 no, isbound 1 / 0). */
    static JsonObject info(Call c, JsonObject d) {
        JsonObject owner = c.s.account(s(d, "agentId")), parent = c.s.account(s(owner, "parentId"));
        return obj("agentName", s(owner, "agentName"), "agentNum", s(owner, "objNo"), "belongAgentName", s(parent, "agentName"),
                "machineNum", s(d, "machineNum"), "model", s(d, "model"), "manuCode", s(d, "manuNum"), "manuName", s(d, "manuName"),
                "addDate", s(d, "addDate"), "actName", s(d, "actName"), "isbound", s(d, "merno").isEmpty() ? 0 : 1,
                "activate", "1".equals(s(d, "activate")) ? 1 : 2, "achievement", s(d, "achievement"), "posType", Integer.parseInt(s(d, "posType")),
                "isCheck", false);
    }
}
