// Part of the stand-in backend (stubs/server): endpoints of the "mine" module (SMS codes, register, passwords,
// settlement cards and card BIN, balance, ledger, withdrawals and unfreeze applications, feedback, profit details).
package com.ixvaza.stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ixvaza.stub.server.StubServer.ApiError;
import static com.ixvaza.stub.server.StubServer.CODE_PARAM;
import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.arr;
import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.money;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.StubServer.sum;
import static com.ixvaza.stub.server.Store.dec;
import static com.ixvaza.stub.server.Store.s;

final class MineEndpoints {

    private MineEndpoints() {
    }

    private static final Random RANDOM = new Random();

    static void register(StubServer srv) {
        // SendSMSRequest{linkPhone, type}: "sends" a 6-digit code (kept for the check, readable through StubServer.lastSmsCode).
        srv.open("/smsCode/getForGetSmsCode.do", c -> {
            String phone = phone(c, "linkPhone");
            c.s.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            c.msg("验证码已发送");
            return null;
        });
        // RegisterRequest{phone, pwd, code}: a new account for an unregistered phone with the code sent to it.
        srv.open("/userLogin/addUser.do", c -> {
            String phone = phone(c, "phone");
            checkSms(c, phone, c.req("code"));
            if (c.s.accountByPhone(phone) != null) throw new ApiError(CODE_PARAM, "该手机号已注册");
            c.s.add("accounts", obj("phone", phone, "pass", c.req("pwd"), "realName", "", "agentName", phone, "objNo", "A" + c.s.newId(),
                    "parentId", "0", "isAdmin", "0", "addTime", Store.now(), "isDQ", "0", "frozen", "0", "payPass", ""));
            c.msg("注册成功");
            return null;
        });
        // PassWordRequest{adminName, smsCode, adminPass}: new login password by SMS code.
        srv.open("/agentInfo/forgetPwdOne.do", c -> {
            JsonObject acc = registered(c, c.req("adminName"));
            checkSms(c, s(acc, "phone"), c.req("smsCode"));
            acc.addProperty("pass", c.req("adminPass"));
            c.msg("密码已重置");
            return null;
        });
        // PassWordRequest{adminName, screenIdnum, screenNum, adminPass}: new login password by ID number + settlement card.
        srv.open("/agentInfo/forgetPwdTwo.do", c -> {
            JsonObject acc = registered(c, c.req("adminName"));
            checkIdAndCard(c, acc, c.req("screenIdnum"), c.req("screenNum"));
            acc.addProperty("pass", c.req("adminPass"));
            c.msg("密码已重置");
            return null;
        });
        // PassWordRequest{oldPass, newPass} (sha1 hex): change the login password.
        srv.on("/agentInfo/changePass.do", c -> {
            if (!s(c.me, "pass").equalsIgnoreCase(c.req("oldPass"))) throw new ApiError(CODE_PARAM, "原密码错误");
            c.me.addProperty("pass", c.req("newPass"));
            c.msg("密码修改成功");
            return null;
        });

        // ---- pay password (md5 of sha1 hex)
        srv.on("/cashWithdrawal/checkOldPass.do", c -> {
            if (!payPassOk(c, c.req("oldPass"))) throw new ApiError(CODE_PARAM, "支付密码错误");
            c.me.addProperty("payPassUnlocked", "1");
            return null;
        });
        // PayPassSmsResult{screenIdnum, screenNum}: proves the owner before a forgotten pay password is set again.
        srv.on("/cashWithdrawal/checkCardNum.do", c -> {
            checkIdAndCard(c, c.me, c.req("screenIdnum"), c.req("screenNum"));
            c.me.addProperty("payPassUnlocked", "1");
            return null;
        });
        // UpdatePayPassResult{pwd}: sets the pay password: first time, or after checkOldPass / checkCardNum.
        srv.on("/cashWithdrawal/updatePass.do", c -> {
            if (!s(c.me, "payPass").isEmpty() && !"1".equals(s(c.me, "payPassUnlocked"))) throw new ApiError(CODE_PARAM, "请先验证原支付密码");
            c.me.addProperty("payPass", c.req("pwd"));
            c.me.remove("payPassUnlocked");
            c.msg("支付密码设置成功");
            return null;
        });

        // ---- settlement cards
        srv.on("/cardBag/getCardList.do", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject card : c.s.where("cards", "agentId", c.myId())) {
                JsonObject row = StubServer.pick(card, "id", "bankName", "cardType", "isdefault");
                row.addProperty("screenNum", s(card, "cardNum"));
                row.addProperty("localdate", Store.day(card, "authTime"));
                row.addProperty("url", c.abs(s(card, "bankIcon")));
                row.addProperty("bottomPic", c.abs(s(card, "itemBg")));
                out.add(row);
            }
            return obj("getDataList", arr(out), "nature", s(c.me, "nature").isEmpty() ? "1" : s(c.me, "nature"));
        });
        srv.on("/cardBag/getCardBinInfo.do", c -> obj("cardBin", cardBin(c, c.req("screenNum"))));
        // BindSettlementaCardRequestNew{screenNum, bankHeadname, bankName}: adds a debit card; the first becomes the default.
        srv.on("/cardBag/addAccounts.do", c -> {
            String num = cardNumber(c, "screenNum");
            if (c.s.find("cards", "cardNum", num) != null) throw new ApiError(CODE_PARAM, "该卡已绑定");
            JsonObject bin = cardBin(c, num);
            addCard(c, num, c.has("bankHeadname") ? c.str("bankHeadname") : s(bin, "bankname"), c.req("bankName"), 1);
            c.msg("绑定成功");
            return null;
        });
        // CardIDBean{id}: unbinds a card (updateAccounts, from the card screen) or deletes it (deleteCard).
        srv.on("/cardBag/updateAccounts.do", MineEndpoints::removeCard);
        srv.on("/cardBag/deleteCard.do", MineEndpoints::removeCard);
        // AuthCardRequest{screenName, screenNum, idnumber, resphone, code}: credit / trade card authentication.
        StubServer.Handler authCard = c -> {
            String num = cardNumber(c, "screenNum");
            c.req("screenName");
            if (!c.str("idnumber").equalsIgnoreCase(s(c.me, "idCard"))) throw new ApiError(CODE_PARAM, "身份证号与实名信息不一致");
            if (c.has("code")) checkSms(c, phone(c, "resphone"), c.str("code"));
            if (c.s.find("cards", "cardNum", num) == null) addCard(c, num, s(cardBin(c, num), "bankname"), s(cardBin(c, num), "bankname"), 2);
            c.msg("认证成功");
            return null;
        };
        srv.on("/cardBag/addCardBag.do", authCard);
        srv.on("/cardBag/addCard.do", authCard);
        // Upload: "reads" the card number from the uploaded image (the first 12-19 digit run in it).
        srv.on("/ocr/getBankCard.do", c -> obj("CardNum", ocrDigits(c, 12, 19)));

        // ---- balance, ledger, withdrawals
        srv.on("/cashWithdrawal/getCashFrozenStatus.do", c -> obj("cashFrozenStatus", frozen(c.me) ? "1" : "0"));
        srv.on("/cashWithdrawal/getWithdrawalAgreementUrl.do", c -> obj("url", c.url("h5/agreement")));
        srv.on("/cashWithdrawal/signTheAgreement.do", c -> {
            c.me.addProperty("agreementSigned", "1");
            return null;
        });
        // BalanceInfoRequest: balance, fee and the default settlement card.
        srv.on("/cashWithdrawal/getSettlementCard.do", c -> {
            JsonObject card = defaultCard(c);
            String avl = available(c);
            return obj("avlBal", avl, "balance", avl, "charge", fee(c), "maxCashWithdrawal", avl, "linkPhone", s(c.me, "phone"),
                    "bankHeadname", s(card, "bankName"), "screennum", s(card, "cardNum"), "picno", c.abs(s(card, "bankIcon")), "bottomPic", c.abs(s(card, "itemBg")));
        });
        // WithdrawalResult{amount, pwd}: a withdrawal to the default card, "in progress" until settled.
        srv.on("/cashWithdrawal/uplayCashWithdrawal.do", c -> {
            if (frozen(c.me)) throw new ApiError(CODE_PARAM, "提现功能已暂停");
            if (s(c.me, "payPass").isEmpty()) throw new ApiError(CODE_PARAM, "请先设置支付密码");
            if (!payPassOk(c, c.req("pwd"))) throw new ApiError(CODE_PARAM, "支付密码错误");
            if (defaultCard(c) == null) throw new ApiError(CODE_PARAM, "请先绑定结算卡");
            BigDecimal amount = amount(c, "amount");
            BigDecimal min = dec(MainEndpoints.config(c), "minWithdrawal");
            if (amount.compareTo(min) < 0) throw new ApiError(CODE_PARAM, "单笔提现金额不能低于" + s(MainEndpoints.config(c), "minWithdrawal") + "元");
            if (amount.compareTo(new BigDecimal(available(c))) > 0) throw new ApiError(CODE_PARAM, "可提现余额不足");
            c.s.add("withdrawals", obj("agentId", c.myId(), "amount", money(amount), "charge", fee(c), "status", "3", "time", Store.now(),
                    "serial", "W" + c.s.newId(), "merType", "", "remarks", "提现至" + s(defaultCard(c), "bankName")));
            c.msg("提现申请已提交");
            return null;
        });
        // AccountsListResult{pageNo from 0} -> AccountsListRequest{getDataList}: profits (+) and withdrawals (type "8", -), newest first.
        srv.on("/cashWithdrawal/getAccountsDetailed.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : c.s.where("profits", "agentId", c.myId()))
                rows.add(obj("amount", money(dec(p, "amount")), "createTime", s(p, "time"), "type", s(p, "type"), "merType", s(p, "posType"),
                        "status", "1", "serial", s(p, "id"), "remarks", s(p, "remarks"), "dz_amount", money(dec(p, "amount")), "service_charge", "0.00"));
            for (JsonObject w : c.s.where("withdrawals", "agentId", c.myId()))
                rows.add(obj("amount", s(w, "amount"), "createTime", s(w, "time"), "type", "8", "merType", s(w, "merType"), "status", s(w, "status"),
                        "serial", s(w, "serial"), "remarks", s(w, "remarks"), "service_charge", s(w, "charge"),
                        "dz_amount", money(dec(w, "amount").subtract(dec(w, "charge")))));
            return obj("getDataList", arr(c.page(Store.newestFirst(rows, "createTime"), "pageNo", 0, null)));
        });
        // ProfitDetailRequest{pageNo from 0, startDate, endDate}: my trade profits in the range, with the range totals.
        srv.on("/auditdata/getDetailedList.do", c -> {
            List<JsonObject> profits = filter(c.s.where("profits", "agentId", c.myId()),
                    p -> !s(p, "serial").isEmpty() && Store.inRange(p, "time", c.str("startDate"), c.str("endDate")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Store.newestFirst(profits, "time")) {
                JsonObject t = c.s.find("trades", "serial", s(p, "serial"));
                JsonObject m = c.s.find("merchants", "merno", s(t, "merno"));
                rows.add(obj("merno", s(t, "merno"), "merName", s(m, "merName"), "createdate", Store.day(t, "time"), "createtime", s(t, "time").substring(11),
                        "payType", s(t, "payType"), "quickPay", s(t, "quickPay"), "cardType", s(t, "cardType"), "amount", s(t, "amount"),
                        "merCharge", s(t, "charge"), "posType", s(t, "posType"), "levelTaxProfit", money(dec(p, "amount")),
                        "addlevelTaxProfit", money(dec(p, "addAmount"))));
            }
            return obj("list", arr(c.page(rows, "pageNo", 0, null)), "levelTaxProfitCount", sum(profits, "amount"),
                    "addlevelTaxProfitCount", sum(profits, "addAmount"));
        });

        // ---- unfreeze applications: mine to my superior, and my sub-agents' ones for me to audit
        srv.on("/cashWithdrawal/cashWithdrawalApplication.do", c -> {
            if (!frozen(c.me)) throw new ApiError(CODE_PARAM, "提现功能未暂停，无需申请");
            for (JsonObject a : c.s.where("thawApplies", "agentId", c.myId()))
                if ("2".equals(s(a, "status"))) throw new ApiError(CODE_PARAM, "申请已提交，请等待上级审核");
            c.s.add("thawApplies", obj("agentId", c.myId(), "parentId", s(c.me, "parentId"), "applyTime", Store.now(), "status", "2",
                    "remarks", "申请恢复提现"));
            c.msg("申请已提交，请与上级代理核实");
            return null;
        });
        // WithdrawalManageListRequest{pageNo from 0, status ("" all, "0" passed, "1" rejected, "2" pending), startDate/endDate (dates, or name / number searched)}.
        srv.on("/cashWithdrawal/getAgentThawApply.do", c -> {
            List<JsonObject> all = c.s.where("thawApplies", "parentId", c.myId());
            String from = c.str("startDate"), to = c.str("endDate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.newestFirst(all, "applyTime")) {
                JsonObject agent = c.s.account(s(a, "agentId"));
                if (c.has("status") && !c.str("status").equals(s(a, "status"))) continue;
                if (isDay(from) || isDay(to)) {
                    if (!Store.inRange(a, "applyTime", isDay(from) ? from : "", isDay(to) ? to : "")) continue;
                } else if (!s(agent, "agentName").contains(from) || !s(agent, "objNo").contains(to)) continue;
                rows.add(obj("id", s(a, "id"), "agentName", s(agent, "agentName"), "agentNum", s(agent, "objNo"), "linkMan", s(agent, "realName"),
                        "applyTime", s(a, "applyTime"), "status", s(a, "status"), "remarks", s(a, "remarks")));
            }
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)), "count", String.valueOf(all.size()),
                    "waitCount", String.valueOf(filter(all, a -> "2".equals(s(a, "status"))).size()));
        });
        // WithdrawalManageAuditRequest{id, agentNum, status "0" pass / "1" reject}: passing lifts the sub-agent's freeze.
        srv.on("/cashWithdrawal/examineThawApply.do", c -> {
            JsonObject a = c.s.find("thawApplies", "id", c.req("id"));
            if (a == null || !c.myId().equals(s(a, "parentId"))) throw new ApiError(CODE_PARAM, "申请不存在");
            if (!"2".equals(s(a, "status"))) throw new ApiError(CODE_PARAM, "该申请已审核");
            String status = c.req("status");
            if (!status.equals("0") && !status.equals("1")) throw new ApiError(CODE_PARAM, "审核状态错误");
            a.addProperty("status", status);
            if (status.equals("0")) c.s.account(s(a, "agentId")).addProperty("frozen", "0");
            c.msg("审核完成");
            return null;
        });

        // ---- other
        srv.on("/feedBack/addFeedBack.do", c -> {
            c.s.add("feedback", obj("agentId", c.myId(), "content", c.req("content"), "email", c.str("email"), "phone", c.str("phone"), "time", Store.now()));
            c.msg("提交成功");
            return null;
        });
        // BindBusinessRequest{nature, screenName, screenIdnum, screenNum}: records the salesperson bound to this account.
        srv.on("/merchantInfo/getMerBinDing.do", c -> {
            c.me.add("salesperson", obj("nature", c.str("nature"), "screenName", c.req("screenName"), "screenIdnum", c.req("screenIdnum"),
                    "screenNum", c.req("screenNum")));
            c.msg("绑定成功");
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers shared with other modules

    /** Available balance: all profits credited to the account minus its withdrawals that were not rejected. */
    static String available(Call c) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject p : c.s.where("profits", "agentId", c.myId())) total = total.add(dec(p, "amount")).add(dec(p, "addAmount"));
        for (JsonObject w : c.s.where("withdrawals", "agentId", c.myId())) if (!"2".equals(s(w, "status"))) total = total.subtract(dec(w, "amount"));
        return money(total);
    }

    static String phone(Call c, String key) {
        String phone = c.req(key);
        if (!phone.matches("1\\d{10}")) throw new ApiError(CODE_PARAM, "手机号格式错误");
        return phone;
    }

    static void checkSms(Call c, String phone, String code) {
        String sent = c.s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(StubServer.CODE_PARAM, "验证码错误");
        c.s.smsCodes.remove(phone);
    }

    static String cardNumber(Call c, String key) {
        String num = c.req(key).replace(" ", "");
        if (!num.matches("\\d{12,19}")) throw new ApiError(CODE_PARAM, "银行卡号格式错误");
        return num;
    }

    /** The card BIN row whose prefix starts the number (longest wins). */
    static JsonObject cardBin(Call c, String number) {
        JsonObject best = null;
        for (JsonObject b : c.s.t("cardBins"))
            if (number.startsWith(s(b, "bin")) && (best == null || s(b, "bin").length() > s(best, "bin").length())) best = b;
        if (best == null) throw new ApiError(CODE_PARAM, "未识别的卡号");
        return obj("bankname", s(best, "bankname"), "banktype", s(best, "banktype"), "noth", s(best, "bin"), "ar", s(best, "ar"));
    }

    /** The uploaded image "read": the first run of min..max digits found in the file's bytes. */
    static String ocrDigits(Call c, int min, int max) {
        if (c.files.isEmpty()) throw new ApiError(CODE_PARAM, "请上传图片");
        Matcher m = Pattern.compile("(?<!\\d)\\d{" + min + "," + max + "}X?(?!\\d)")
                .matcher(new String(c.files.get(0).bytes, java.nio.charset.StandardCharsets.ISO_8859_1));
        if (!m.find()) throw new ApiError(-1, "识别失败，请手动输入");
        return m.group();
    }

    private static JsonObject registered(Call c, String phone) {
        JsonObject acc = c.s.accountByPhone(phone);
        if (acc == null) throw new ApiError(CODE_PARAM, "该手机号未注册");
        return acc;
    }

    private static void checkIdAndCard(Call c, JsonObject acc, String idNum, String cardNum) {
        boolean card = false;
        for (JsonObject k : c.s.where("cards", "agentId", s(acc, "id"))) card |= s(k, "cardNum").equals(cardNum.replace(" ", ""));
        if (!idNum.equalsIgnoreCase(s(acc, "idCard")) || !card) throw new ApiError(CODE_PARAM, "身份证号或银行卡号不正确");
    }

    private static boolean payPassOk(Call c, String pwd) {
        return !s(c.me, "payPass").isEmpty() && s(c.me, "payPass").equalsIgnoreCase(pwd);
    }

    static boolean frozen(JsonObject acc) {
        return "1".equals(s(acc, "frozen"));
    }

    private static String fee(Call c) {
        return s(MainEndpoints.config(c), "withdrawalFee");
    }

    /** The default settlement card (isdefault 1 marks the default: the card list opens only that one), or null. */
    private static JsonObject defaultCard(Call c) {
        for (JsonObject k : c.s.where("cards", "agentId", c.myId())) if ("1".equals(s(k, "isdefault"))) return k;
        return null;
    }

    private static void addCard(Call c, String num, String bankName, String branch, int cardType) {
        boolean first = c.s.where("cards", "agentId", c.myId()).isEmpty();
        c.s.add("cards", obj("agentId", c.myId(), "cardNum", num, "bankName", bankName, "bankHeadname", branch, "cardType", cardType,
                "isdefault", first && cardType == 1 ? 1 : 0, "authTime", Store.now(), "bankIcon", "files/bank.png", "itemBg", "files/card.png", "holder", s(c.me, "realName")));
    }

    private static Object removeCard(Call c) {
        JsonObject card = c.s.find("cards", "id", c.req("id"));
        if (card == null || !c.myId().equals(s(card, "agentId"))) throw new ApiError(CODE_PARAM, "银行卡不存在");
        c.s.t("cards").remove(card);
        if ("1".equals(s(card, "isdefault"))) {
            for (JsonObject k : c.s.where("cards", "agentId", c.myId()))
                if (s(k, "cardType").equals("1")) {
                    k.addProperty("isdefault", 1);
                    break;
                }
        }
        c.msg("解绑成功");
        return null;
    }

    static BigDecimal amount(Call c, String key) {
        try {
            BigDecimal v = new BigDecimal(c.req(key));
            if (v.signum() <= 0) throw new NumberFormatException();
            return v;
        } catch (NumberFormatException e) {
            throw new ApiError(CODE_PARAM, "金额格式错误");
        }
    }

    /** A decimal parameter (0 when absent); a malformed one is a parameter error. */
    static BigDecimal amountOrZero(Call c, String key) {
        try {
            return c.has(key) ? new BigDecimal(c.str(key)) : BigDecimal.ZERO;
        } catch (NumberFormatException e) {
            throw new ApiError(CODE_PARAM, "参数格式错误: " + key);
        }
    }

    static boolean isDay(String v) {
        return Store.normDay(v).matches("\\d{4}-\\d{2}-\\d{2}");
    }
}
