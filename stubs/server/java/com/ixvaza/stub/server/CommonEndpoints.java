// Part of the stand-in backend (stubs/server): endpoints of common/request (RequestHelper: my policy, a partner's
// rates; AgentRequest: device loan applications between agents, goods money, arrears, device counts and kinds).
package com.ixvaza.stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.ixvaza.stub.server.StubServer.ApiError;
import static com.ixvaza.stub.server.StubServer.CODE_PARAM;
import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.arr;
import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.money;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.Store.dec;
import static com.ixvaza.stub.server.Store.s;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(StubServer srv) {
        // CooperationPartnerDetailsBean.PolicyBean of the logged-in agent.
        srv.on("/agentInfo/getMyRateInfo.do", c -> BusinessEndpoints.policyBean(BusinessEndpoints.policyOf(c.me)));
        // RateInfoBean{agentNum, ...rates}: a live sub-agent's rates, each not below mine.
        srv.on("/agentRate/updateAgentRate.do", c -> {
            JsonObject a = c.child(c.req("agentNum"));
            JsonObject policy = BusinessEndpoints.policyOf(a).deepCopy(), mine = BusinessEndpoints.policyOf(c.me);
            for (java.util.Map.Entry<String, String> e : c.p.entrySet()) {
                if (!e.getKey().matches("(m|d|dq|dqH)Pos\\w+") || e.getValue().trim().isEmpty()) continue;
                BigDecimal v = MineEndpoints.amountOrZero(c, e.getKey());
                if (mine.has(e.getKey()) && v.compareTo(dec(mine, e.getKey())) < 0) throw new ApiError(CODE_PARAM, "费率不能低于" + s(mine, e.getKey()));
                policy.addProperty(e.getKey(), e.getValue().trim());
            }
            a.add("policy", policy);
            c.msg("修改成功");
            return null;
        });

        // ---- device loans between agents
        srv.on("/formalPos/getAgentMachineCount.do", c -> {
            List<JsonObject> mine = c.s.where("devices", "agentId", c.myId());
            return obj("count", String.valueOf(mine.size()), "surplusCount", String.valueOf(filter(mine, d -> s(d, "merno").isEmpty()).size()));
        });
        srv.on("/formalPos/getPosType.do", c -> obj("getDataList", arr(c.s.t("posTypes"))));
        // TransferRequest{xAgentNum, applyType ("0": I hand devices to that agent / "1": that agent hands devices to me), posType, applyNum, qmoney}.
        srv.on("/formalPos/agentApplyPos.do", c -> {
            JsonObject x = c.s.agentByNum(c.req("xAgentNum"));
            if (x == null || (!c.myId().equals(s(x, "parentId")) && !s(c.me, "parentId").equals(s(x, "id")))) throw new ApiError(CODE_PARAM, "代理商不存在");
            int num = c.num("applyNum", 0);
            if (num <= 0) throw new ApiError(CODE_PARAM, "请输入申请台数");
            String posType = c.req("posType"), applyType = c.req("applyType");
            String giver = "0".equals(applyType) ? c.myId() : s(x, "id");
            int free = filter(c.s.where("devices", "agentId", giver), d -> s(d, "merno").isEmpty() && Store.mpos(s(d, "posType")) == Store.mpos(posType)).size();
            if (free < num) throw new ApiError(CODE_PARAM, "可划拨机具不足（剩余" + free + "台）");
            String money = c.has("qmoney") ? money(MineEndpoints.amount(c, "qmoney")) : "0.00";
            c.s.add("applies", obj("agentId", c.myId(), "xAgentId", s(x, "id"), "applyType", applyType, "posType", posType, "applyNum", String.valueOf(num),
                    "qmoney", money, "applyTime", Store.now(), "result", "2", "handleRs", "0", "orderNum", "L" + c.s.newId(), "resultTime", ""));
            c.msg("申请已提交");
            return null;
        });
        // AgentApplyRequest / AgentApplyPosRequest{agentNum = me (sent) or xAgentNum = me (received), applyType, result ("2" pending,
        // "0" agreed, "1" refused), handleRs ("0" devices not yet allocated, "1" allocated), pageNo}. A row's agentName / agentNum is
        // the other side (the agent its devices are allocated to from that row), its xAgentName / xAgentNum the agent applied to.
        StubServer.Handler applies = c -> {
            boolean sent = c.str("agentNum").equals(s(c.me, "objNo"));
            if (!sent && !c.str("xAgentNum").equals(s(c.me, "objNo"))) throw new ApiError(CODE_PARAM, "参数错误");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.newestFirst(c.s.where("applies", sent ? "agentId" : "xAgentId", c.myId()), "applyTime")) {
                if (c.has("applyType") && !c.str("applyType").equals(s(a, "applyType"))) continue;
                if (c.has("result") && !c.str("result").equals(s(a, "result"))) continue;
                if (c.has("handleRs") && !c.str("handleRs").equals(s(a, "handleRs"))) continue;
                JsonObject other = c.s.account(s(a, sent ? "xAgentId" : "agentId")), to = c.s.account(s(a, "xAgentId"));
                String rt = s(a, "resultTime");
                rows.add(obj("id", s(a, "id"), "agentName", s(other, "agentName"), "agentNum", s(other, "objNo"), "xAgentName", s(to, "agentName"),
                        "xAgentNum", s(to, "objNo"), "applyDate", Store.day(a, "applyTime"), "applyTime", s(a, "applyTime").substring(11),
                        "applyNum", s(a, "applyNum"), "applyType", s(a, "applyType"), "posType", s(a, "posType"), "qmoney", s(a, "qmoney"),
                        "orderNum", s(a, "orderNum"), "result", s(a, "result"), "handleRs", s(a, "handleRs"),
                        "resultDate", rt.length() >= 10 ? rt.substring(0, 10) : "", "resultTime", rt.length() > 11 ? rt.substring(11) : ""));
            }
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        };
        srv.on("/formalPos/getAgentApplyPos.do", applies);
        // ApplyAnswerRequest{id, result "0" agree / "1" refuse}: only the agent asked can answer, once.
        srv.on("/formalPos/agentAnswer.do", c -> {
            JsonObject a = c.s.find("applies", "id", c.req("id"));
            if (a == null || !c.myId().equals(s(a, "xAgentId"))) throw new ApiError(CODE_PARAM, "申请不存在");
            if (!"2".equals(s(a, "result"))) throw new ApiError(CODE_PARAM, "该申请已处理");
            String result = c.req("result");
            if (!result.equals("0") && !result.equals("1")) throw new ApiError(CODE_PARAM, "参数错误");
            a.addProperty("result", result);
            a.addProperty("resultTime", Store.now());
            c.msg("0".equals(result) ? "已同意" : "已拒绝");
            return null;
        });
        // AccountTypeRequest{type "0" goods money of agreed applications / "1" repayments, payerType "0" I pay / "1" I am paid, pageNo}.
        srv.on("/formalPos/getCurrentAccount.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(c.str("type"))) {
                for (JsonObject r : Store.newestFirst(c.s.t("repayments"), "time")) {
                    boolean pay = c.myId().equals(s(r, "fromId"));
                    if (!pay && !c.myId().equals(s(r, "toId")) || !payer(c, pay)) continue;
                    rows.add(row(c, s(r, pay ? "toId" : "fromId"), pay, s(r, "amount"), s(r, "time")));
                }
            } else {
                for (JsonObject a : Store.newestFirst(agreed(c), "resultTime")) {
                    boolean owe = c.myId().equals(debtor(a));
                    if (!payer(c, owe)) continue;
                    rows.add(row(c, owe ? creditor(a) : debtor(a), owe, s(a, "qmoney"), s(a, "resultTime")));
                }
            }
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // ArrearsResult: one summary row: what I owe and repaid, what others owe me and repaid.
        srv.on("/formalPos/getAgentArrears.do", c -> {
            BigDecimal owe = BigDecimal.ZERO, owed = BigDecimal.ZERO, paid = BigDecimal.ZERO, got = BigDecimal.ZERO;
            for (JsonObject a : agreed(c)) {
                if (c.myId().equals(debtor(a))) owe = owe.add(dec(a, "qmoney"));
                else owed = owed.add(dec(a, "qmoney"));
            }
            for (JsonObject r : c.s.t("repayments")) {
                if (c.myId().equals(s(r, "fromId"))) paid = paid.add(dec(r, "amount"));
                if (c.myId().equals(s(r, "toId"))) got = got.add(dec(r, "amount"));
            }
            JsonObject row = obj("copewithMoney", money(owe), "actualMoney", money(paid), "othersMoney", money(owed), "othersMoneySum", money(got),
                    "addDate", Store.today(), "addTime", Store.now().substring(11));
            return obj("getDataList", arr(java.util.Collections.singletonList(row)));
        });
    }

    /** Agreed applications with goods money that involve me. */
    private static List<JsonObject> agreed(Call c) {
        return filter(c.s.t("applies"), a -> "0".equals(s(a, "result")) && dec(a, "qmoney").signum() > 0
                && (c.myId().equals(s(a, "agentId")) || c.myId().equals(s(a, "xAgentId"))));
    }

    /** The agent receiving the devices owes the goods money to the one handing them over. */
    private static String debtor(JsonObject a) {
        return "0".equals(s(a, "applyType")) ? s(a, "xAgentId") : s(a, "agentId");
    }

    private static String creditor(JsonObject a) {
        return "0".equals(s(a, "applyType")) ? s(a, "agentId") : s(a, "xAgentId");
    }

    private static boolean payer(Call c, boolean iPay) {
        return !c.has("payerType") || c.str("payerType").equals(iPay ? "0" : "1");
    }

    private static JsonObject row(Call c, String otherId, boolean iPay, String amount, String time) {
        return obj("agentName", s(c.s.account(otherId), "agentName"), "applyType", iPay ? "0" : "1", "qmoney", amount,
                "resultDate", time.length() >= 10 ? time.substring(0, 10) : time, "resultTime", time.length() > 11 ? time.substring(11) : "");
    }
}
