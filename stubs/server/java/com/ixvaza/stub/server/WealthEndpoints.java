// Part of the stand-in backend (stubs/server): endpoint of the wealth module (earnings statistics per period,
// split into electronic-sign POS "d*" and MPOS "m*" figures).
package com.ixvaza.stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.StubServer.sum;
import static com.ixvaza.stub.server.Store.s;

final class WealthEndpoints {

    private WealthEndpoints() {
    }

    static void register(StubServer srv) {
        // WealthRequest{type 1 all / 2 day (todayDate) / 3 week (startDate..endDate) / 4 month (monthDate "yyyy-MM")} -> Wealth:
        // Money trade amount (交易总额), Turnover trade count (交易量), Paid my trade profit (分润), Profit my cash-back (返现),
        // Pos merchants added (商户总数), Count devices activated (激活); d* electronic-sign POS, m* MPOS.
        srv.on("/statistics/getSumDateInfo.do", c -> {
            int type = c.num("type", 1);
            String day = c.has("todayDate") ? Store.normDay(c.str("todayDate")) : Store.today();
            String month = c.has("monthDate") ? Store.normDay(c.str("monthDate")) : Store.today().substring(0, 7);
            String from = c.has("startDate") ? c.str("startDate") : LocalDate.now().minusDays(6).format(Store.DAY);
            String to = c.has("endDate") ? c.str("endDate") : Store.today();
            Predicate<String> in = v -> type == 2 ? v.startsWith(day) : type == 3 ? inRange(v, from, to) : type != 4 || v.startsWith(month);
            List<String> tree = c.s.tree(c.myId());
            List<JsonObject> merchants = filter(c.s.merchantsOf(tree), m -> !BusinessEndpoints.isDraft(m));
            List<JsonObject> trades = filter(c.s.tradesOf(merchants), t -> in.test(s(t, "time")));
            List<JsonObject> profits = filter(c.s.where("profits", "agentId", c.myId()), p -> in.test(s(p, "time")));
            List<JsonObject> devices = filter(c.s.whereIn("devices", "agentId", tree), d -> "1".equals(s(d, "activate")) && in.test(s(d, "activeDate")));
            JsonObject w = obj("type", type);
            for (boolean mpos : new boolean[]{false, true}) {
                String p = mpos ? "m" : "d";
                List<JsonObject> tr = filter(trades, t -> Store.mpos(s(t, "posType")) == mpos);
                List<JsonObject> pr = filter(profits, x -> Store.mpos(s(x, "posType")) == mpos);
                w.addProperty(p + "Money", sum(tr, "amount"));
                w.addProperty(p + "Turnover", String.valueOf(tr.size()));
                w.addProperty(p + "Paid", sum(filter(pr, x -> !s(x, "serial").isEmpty()), "amount"));
                w.addProperty(p + "Profit", sum(filter(pr, x -> s(x, "serial").isEmpty()), "amount"));
                w.addProperty(p + "Pos", String.valueOf(filter(merchants, m -> Store.mpos(s(m, "posType")) == mpos && in.test(s(m, "createDate"))).size()));
                w.addProperty(p + "Count", String.valueOf(filter(devices, d -> Store.mpos(s(d, "posType")) == mpos).size()));
            }
            return w;
        });
    }

    private static boolean inRange(String v, String from, String to) {
        JsonObject o = obj("t", v);
        return Store.inRange(o, "t", from, to);
    }
}
