// Part of the stand-in backend (stubs/server): endpoints of the "mine" module (account, passwords, SMS codes,
// settlement cards, balance and withdrawals, feedback, profit details, partner registration steps).
package com.ixvaza.stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.money;
import static com.ixvaza.stub.server.Store.dec;
import static com.ixvaza.stub.server.Store.s;

final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(StubServer srv) {
    }

    /** Available balance: all profits credited to the account minus its withdrawals that were not rejected. */
    static String available(Call c) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject p : c.s.where("profits", "agentId", c.myId())) total = total.add(dec(p, "amount"));
        for (JsonObject w : c.s.where("withdrawals", "agentId", c.myId())) if (!"2".equals(s(w, "status"))) total = total.subtract(dec(w, "amount"));
        return money(total);
    }
}
