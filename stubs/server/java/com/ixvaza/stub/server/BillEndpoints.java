// Part of the stand-in backend (stubs/server): endpoints of the bill module (daily trade totals, one day's trades,
// trade detail), computed from the trades of the merchants in the logged-in agent's tree.
package com.ixvaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static com.ixvaza.stub.server.StubServer.ApiError;
import static com.ixvaza.stub.server.StubServer.CODE_PARAM;
import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.arr;
import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.group;
import static com.ixvaza.stub.server.StubServer.money;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.StubServer.sum;
import static com.ixvaza.stub.server.Store.dec;
import static com.ixvaza.stub.server.Store.s;

final class BillEndpoints {

    private BillEndpoints() {
    }

    static void register(StubServer srv) {
        // TradeQueryRequest{merType (tab 0 electronic-sign POS / 1 MPOS), startDate, endDate, pageNo} -> totals and one row per day.
        srv.on("/auditdata/getMyTraList.do", c -> {
            List<JsonObject> trades = filter(trades(c), t -> Store.inRange(t, "time", c.str("startDate"), c.str("endDate")));
            TreeMap<String, List<JsonObject>> days = new TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonObject t : trades) days.computeIfAbsent(Store.day(t, "time"), k -> new ArrayList<>()).add(t);
            List<JsonObject> rows = new ArrayList<>();
            for (java.util.Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
                JsonObject row = totals(c, e.getValue());
                row.addProperty("localdate", e.getKey());
                rows.add(row);
            }
            return obj("transaction", totals(c, trades), "getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // TradeQueryRequest{localdate, merType, pageNo} -> that day's trades, newest first.
        srv.on("/auditdata/getMyTraListInfo.do", c -> {
            String day = Store.normDay(c.req("localdate"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : Store.newestFirst(filter(trades(c), t -> Store.day(t, "time").equals(day)), "time"))
                rows.add(obj("serial", s(t, "serial"), "merno", s(t, "merno"), "localdate", s(t, "time"), "amount", s(t, "amount"),
                        "charge", s(t, "charge"), "cardtype", cardType(t), "msgtype", s(t, "msgtype"), "pan", s(t, "pan"),
                        "profit", money(profit(c, t)), "settType", s(t, "settType"), "settleState", "1".equals(s(t, "settleState")) ? "已出款" : "未出款"));
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // TradeDetailedRequest{serial} -> CommonDetailedResult.
        srv.on("/auditdata/getAuditdataDetails.do", c -> {
            JsonObject t = c.s.find("trades", "serial", c.req("serial"));
            JsonObject m = t == null ? null : c.merchant(s(t, "merno"));
            if (t == null) throw new ApiError(CODE_PARAM, "交易不存在");
            JsonArray groups = new JsonArray();
            groups.add(group("交易信息", "serial", "交易流水号", s(t, "serial"), "localdate", "交易时间", s(t, "time"), "amount", "交易金额", s(t, "amount"),
                    "charge", "手续费", s(t, "charge"), "msgtype", "交易类型", s(t, "msgtype"), "cardtype", "卡类型", cardType(t), "pan", "卡号", s(t, "pan"),
                    "profit", "分润", money(profit(c, t))));
            groups.add(group("商户信息", "merName", "商户名称", s(m, "merName"), "merno", "商户编号", s(m, "merno"), "machineNum", "终端编号", s(t, "machineNum")));
            return obj("getDataList", groups);
        });
    }

    /** Trades of my tree's merchants on the tab's kind of device. */
    private static List<JsonObject> trades(Call c) {
        boolean mpos = c.num("merType", 0) == 1;
        return filter(c.s.tradesOf(c.s.merchantsOf(c.s.tree(c.myId()))), t -> Store.mpos(s(t, "posType")) == mpos);
    }

    private static JsonObject totals(Call c, List<JsonObject> trades) {
        BigDecimal profit = BigDecimal.ZERO;
        for (JsonObject t : trades) profit = profit.add(profit(c, t));
        List<JsonObject> refunds = filter(trades, t -> "1".equals(s(t, "refund")));
        return obj("counts", String.valueOf(trades.size()), "sumAmount", sum(trades, "amount"), "sumCharge", sum(trades, "charge"),
                "sunProfit", money(profit), "refundCount", String.valueOf(refunds.size()), "refundAmount", sum(refunds, "amount"));
    }

    /** What the logged-in agent earned on a trade. */
    static BigDecimal profit(Call c, JsonObject t) {
        BigDecimal p = BigDecimal.ZERO;
        for (JsonObject pr : c.s.where("profits", "serial", s(t, "serial")))
            if (c.myId().equals(s(pr, "agentId"))) p = p.add(dec(pr, "amount")).add(dec(pr, "addAmount"));
        return p;
    }

    static String cardType(JsonObject t) {
        return "1".equals(s(t, "cardType")) ? "借记卡" : "贷记卡";
    }
}
