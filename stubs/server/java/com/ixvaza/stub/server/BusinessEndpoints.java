// Part of the stand-in backend (stubs/server): endpoints of the businessmanager module (merchant list and detail,
// merchant rates, the add-merchant wizard and its drafts, MCC, OCR, partners and the add-partner steps, risk
// warnings, trade summary).
package com.ixvaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixvaza.stub.server.StubServer.ApiError;
import static com.ixvaza.stub.server.StubServer.CODE_PARAM;
import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.arr;
import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.group;
import static com.ixvaza.stub.server.StubServer.like;
import static com.ixvaza.stub.server.StubServer.money;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.StubServer.pick;
import static com.ixvaza.stub.server.StubServer.sum;
import static com.ixvaza.stub.server.Store.dec;
import static com.ixvaza.stub.server.Store.s;

final class BusinessEndpoints {

    private BusinessEndpoints() {
    }

    /** Merchant list status shown by the app. */
    static final String[] STATUS = {"正式商户", "停用", "待提交资质", "审核中", "审核打回", "待绑定终端", "身份认证", "结算卡认证"};
    /** Wizard draft steps: personal 1 (basics done) -> 2 (card done) -> submitted; enterprise 1 -> 2 -> 5 (rate done) -> submitted. */
    private static final int SUBMITTED = 3, DRAFT = 2;

    static void register(StubServer srv) {
        // QueryBusinessRequest{pageNo, merType (tab 0 electronic-sign POS / 1 MPOS), merName, merStatus, startDate, endDate}.
        srv.on("/merchantInfo/getMerchantList.do", c -> {
            boolean mpos = c.num("merType", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : Store.newestFirst(c.s.where("merchants", "agentId", c.myId()), "createDate")) {
                if (Store.mpos(s(m, "posType")) != mpos || isDraft(m)) continue;
                if (!like(s(m, "merName"), c.str("merName")) && !like(s(m, "merno"), c.str("merName"))) continue;
                if (c.has("merStatus") && !c.str("merStatus").equals(s(m, "merStatus"))) continue;
                if (!Store.inRange(m, "createDate", c.str("startDate"), c.str("endDate"))) continue;
                rows.add(info(m));
            }
            return obj("counts", rows.size(), "getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // DirectLineBusinessRequest{merno (search), pageNo}: my formal merchants, to pick one for a device.
        srv.on("/merchantInfo/getMyMerList.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : c.s.where("merchants", "agentId", c.myId()))
                if ("0".equals(s(m, "merStatus")) && (like(s(m, "merno"), c.str("merno")) || like(s(m, "merName"), c.str("merno")))) rows.add(info(m));
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // BusinessInfoRequest{merno} -> CommonDetailedResult (the first group also fills the re-edit form).
        srv.on("/merchantInfo/getMerchantInfo.do", c -> {
            JsonObject m = c.merchant(c.req("merno"));
            JsonObject mcc = c.s.find("mccs", "mccNum", s(m, "indMcc"));
            JsonObject rate = c.s.find("rates", "id", s(m, "arMark")), fee = c.s.find("fees", "id", s(m, "fjArMark"));
            List<String> pos = new ArrayList<>();
            for (JsonObject d : c.s.where("devices", "merno", s(m, "merno"))) pos.add(s(d, "machineNum"));
            JsonArray groups = new JsonArray();
            groups.add(group("商户信息", "merName", "商户名称", s(m, "merName"), "merno", "商户编号", s(m, "merno"),
                    "legalName", "法人姓名", s(m, "legalName"), "showLegalcerno", "法人身份证", s(m, "legalCerno"),
                    "showLinkphone", "联系电话", s(m, "linkPhone"), "mccName", "经营类目", s(mcc, "mccName"),
                    "merArea", "经营地区", s(m, "merArea"), "merAddress", "详细地址", s(m, "merAddress"),
                    "startDate", "证件起始日期", s(m, "startDate"), "endDate", "证件截止日期", s(m, "endDate"),
                    "merStatus", "商户状态", STATUS[Math.min(STATUS.length - 1, Math.max(0, dec(m, "merStatus").intValue()))],
                    "createDate", "入网时间", s(m, "createDate"), "merType", "机具类型", s(m, "posType")));
            groups.add(group("结算信息", "screenName", "结算户名", s(m, "screenName"), "screenNum", "结算卡号", s(m, "screenNum"),
                    "bankHeadname", "开户银行", s(m, "bankHeadname"), "bankName", "开户支行", s(m, "bankName")));
            groups.add(group("费率信息", "arName", "费率模板", s(rate, "modelname"), "fjArName", "附加模板", s(fee, "modelname"),
                    "rate", "商户费率", "edit"));
            groups.add(group("终端信息", "posNo", "终端编号", String.join(",", pos)));
            return obj("getDataList", groups);
        });
        // GetMerchantRateBean{merno} -> MerchantRateBean; MerchantRateBean -> update of the given rates.
        srv.on("/merchantInfo/getMerchantRate.do", c -> merchantRate(c, c.merchant(c.req("merno"))));
        srv.on("/merchantInfo/updateMerchantRate.do", c -> {
            JsonObject m = c.merchant(c.req("merno"));
            merchantRate(c, m);
            for (String k : RATE_KEYS) {
                if (!c.has(k)) continue;
                BigDecimal v = rate(c.str(k)), now = rate(s(m, k));
                if (v == null || v.signum() < 0) throw new ApiError(CODE_PARAM, "费率格式错误");
                if (now != null && v.compareTo(now) > 0) throw new ApiError(CODE_PARAM, "费率不能高于当前值" + s(m, k));
                m.addProperty(k, c.str(k).replace("%", "").trim());
            }
            c.msg("修改成功");
            return null;
        });

        // ---- MCC
        srv.on("/merchantInfo/selectMainMcc.do", c -> obj("mccMainList", arr(c.s.t("mccTypes"))));
        // LifeListRequest{fineClass}: MCCs of a class, or a search by name/number when it matches no class.
        srv.on("/merchantInfo/selectMccDetail.do", c -> {
            String q = c.str("fineClass");
            List<JsonObject> rows = c.s.where("mccs", "fineClass", q);
            if (rows.isEmpty()) rows = filter(c.s.t("mccs"), m -> like(s(m, "mccName"), q) || like(s(m, "mccNum"), q));
            return obj("mccList", arr(rows));
        });

        // ---- add-merchant wizard
        srv.on("/merchantInfo/getRzInfos.do", c -> obj("personal", draftStatus(c, 1, "0"), "enterprise", draftStatus(c, 0, "0"),
                "personalD", draftStatus(c, 1, "5"), "enterpriseD", draftStatus(c, 0, "5")));
        srv.on("/merchantInfo/deleteRz.do", c -> {
            JsonObject m = c.merchant(c.req("merNo"));
            if (!isDraft(m)) throw new ApiError(CODE_PARAM, "该商户已提交，不能删除");
            c.s.t("merchants").remove(m);
            c.msg("已删除");
            return null;
        });
        // Personal 1 (upload): AddPersonalOneRequest + ID photos -> {merNo}.
        srv.on("/merchantInfo/addMerchant.do", c -> personalOne(c, false));
        srv.on("/examine/updatePersonalMer.do", c -> personalOne(c, true));
        // Personal 2 (upload): AddPersonalTwoRequest{merNo, bankHeadname, bankName, screenNum} + card photo.
        srv.on("/merchantInfo/addAccounts.do", c -> personalTwo(c, false));
        srv.on("/examine/updatePersonalAcc.do", c -> personalTwo(c, true));
        // Personal photos (upload): CommonAddRequest{merNo} + files.
        srv.on("/merchantInfo/addPersonalImg.do", c -> photos(c, false, false));
        srv.on("/examine/updatePersonalImg.do", c -> photos(c, true, false));
        // Personal 4: AddPersonalFourRequest{merNo, rateId, fjArMark, machineNum}: templates and the first device; submits.
        srv.on("/merchantInfo/addProducts.do", c -> {
            JsonObject m = draft(c, "merNo");
            applyTemplates(c, m);
            JsonObject dev = DevicesEndpoints.myUnbound(c, c.req("machineNum"));
            dev.addProperty("merno", s(m, "merno"));
            dev.addProperty("bindDate", Store.now());
            m.addProperty("posType", s(dev, "posType"));
            submit(m);
            c.msg("提交成功，等待审核");
            return null;
        });
        // Enterprise 1: AddEnterPriseOneRequest -> {merno}.
        srv.on("/BusinessMerchant/addOrUpdateBusinessMerchant.do", c -> enterpriseOne(c, false));
        srv.on("/examine/updateBusinessMerchant.do", c -> enterpriseOne(c, true));
        // Enterprise 2: AddEnterPriseTwoRequest{seqId = merNo, screenName, screenIdnum, screenNum, bankHeadname, bankName, areaName, bankAddress, bankNum, resphone}.
        srv.on("/BusinessMerchant/addMerchantAcconts.do", c -> enterpriseTwo(c, false));
        srv.on("/examine/updateMerchantAcconts.do", c -> enterpriseTwo(c, true));
        // Enterprise 3: AddEnterPriseThreeRequest{merNo, name, idcard, screenNum, resphone}: the contact's credit card check.
        srv.on("/BusinessMerchant/checkCreditcard.do", c -> {
            JsonObject m = draft(c, "merNo");
            MineEndpoints.cardNumber(c, "screenNum");
            MineEndpoints.cardBin(c, c.str("screenNum"));
            idNumber(c, "idcard");
            m.addProperty("contactName", c.req("name"));
            m.addProperty("contactPhone", MineEndpoints.phone(c, "resphone"));
            return null;
        });
        // Enterprise 4: AddEnterPriseFourRequest{merNo, rateId, fjArMark}.
        srv.on("/BusinessMerchant/addRateInfo.do", c -> {
            JsonObject m = draft(c, "merNo");
            applyTemplates(c, m);
            if (dec(m, "step").intValue() < 5) m.addProperty("step", 5);
            m.addProperty("updateTime", Store.now());
            c.msg("保存成功");
            return null;
        });
        // Enterprise 5 (upload): one photo checked, all photos submitted, or re-submitted after rejection.
        srv.on("/BusinessMerchant/checkPictrue.do", c -> photos(c, false, false));
        srv.on("/BusinessMerchant/addPictrue.do", c -> photos(c, false, true));
        srv.on("/examine/updatePictrue.do", c -> photos(c, true, true));
        // BusinessClrlesRequest{creditCode}: business registry lookup.
        srv.on("/ocr/getBusinessNum.do", c -> {
            JsonObject e = c.s.find("enterprises", "creditCode", c.req("creditCode"));
            if (e == null) throw new ApiError(CODE_PARAM, "未查询到该企业信息");
            return e;
        });
        // Upload: "reads" an ID card / bank card photo: the ID number (18 chars) and a card number found in it.
        srv.on("/ocr/ocrPictrue.do", c -> {
            String text = c.files.isEmpty() ? "" : new String(c.files.get(0).bytes, java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher id = java.util.regex.Pattern.compile("(?<!\\d)\\d{17}[\\dXx](?!\\d)").matcher(text);
            java.util.regex.Matcher card = java.util.regex.Pattern.compile("(?<!\\d)\\d{16,19}(?!\\d)").matcher(text);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("姓名[:：]?\\s*(\\S+)").matcher(text);
            String cerno = id.find() ? id.group() : "", num = "";
            while (card.find()) if (!card.group().equals(cerno)) {
                num = card.group();
                break;
            }
            if (cerno.isEmpty() && num.isEmpty()) throw new ApiError(-1, "识别失败，请手动输入");
            return obj("legalCerno", cerno, "legalName", name.find() ? name.group(1) : "", "screenNum", num, "status", "1", "msg", "识别成功");
        });

        // ---- partners (sub-agents) and the add-partner steps
        // QueryAgentInfoRequest{agentName, pageNo} -> my sub-agents.
        srv.on("/agentInfo/getMyAgentList.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.newestFirst(c.s.children(c.myId()), "addTime"))
                if (!isDraftAgent(a) && (like(s(a, "agentName"), c.str("agentName")) || like(s(a, "objNo"), c.str("agentName"))))
                    rows.add(obj("agentName", s(a, "agentName"), "agentNum", s(a, "objNo"), "agentStatus", s(a, "agentStatus"),
                            "linkPhone", s(a, "phone"), "localdate", Store.day(a, "addTime"), "localtime", s(a, "addTime").substring(11)));
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, null)));
        });
        // AgentInfoDetailsRequest{agentNum} -> CooperationPartnerDetailsBean.
        srv.on("/agentInfo/getMyAgentDetails.do", c -> partnerDetails(c, c.child(c.req("agentNum"))));
        srv.on("/agentInfo/getAgentRzInfo.do", c -> {
            JsonObject d = null;
            for (JsonObject a : c.s.children(c.myId())) if (isDraftAgent(a)) d = a;
            JsonObject rz = d == null ? null : obj("id", s(d, "id"), "merNo", s(d, "objNo"), "merStatus", s(d, "step"), "agentType", s(d, "nature"));
            return obj("agentLevel", s(c.me, "level"), "userRzAgent", rz);
        });
        // DeleteStepsRequest{id}: drops an unfinished partner.
        srv.on("/agentInfo/deleteAgentRzInfo.do", c -> {
            JsonObject a = c.s.account(c.req("id"));
            if (a == null || !c.myId().equals(s(a, "parentId")) || !isDraftAgent(a)) throw new ApiError(CODE_PARAM, "记录不存在");
            c.s.t("accounts").remove(a);
            c.s.t("cards").removeAll(c.s.where("cards", "agentId", s(a, "id")));
            c.msg("已删除");
            return null;
        });
        // ValidationPhoneRequest{adminName} -> ValidationBean{status "1" free / "2" registered}.
        srv.on("/agentInfo/getAdminName.do", c -> obj("status", c.s.accountByPhone(MineEndpoints.phone(c, "adminName")) == null ? "1" : "2"));
        // AddAgentRequest (multipart). From the partner wizard (RealAuthentication: linkPhone = login, identityNum, ID photos) it
        // starts a partner draft at step 1; from the add-agent form (adminName = login, with a settlement account) it opens a live
        // sub-agent at once. -> RealAuthenticationBean{agentNum}. First password: the login's last six characters.
        srv.on("/agentInfo/addAgentInfo.do", c -> {
            boolean form = c.has("adminName");
            String login = form ? c.str("adminName") : MineEndpoints.phone(c, "linkPhone");
            if (c.s.accountByPhone(login) != null) throw new ApiError(CODE_PARAM, "登录账号已存在");
            String agentName = c.req("agentName");
            if (form) c.req("screenNum");
            else idNumber(c, "identityNum");
            String area = c.has("areaName") && c.str("areaName").contains(",") ? c.str("areaName").replace(",", " ")
                    : String.join(" ", c.str("province"), c.str("city"), c.str("areaName")).trim();
            JsonObject a = c.s.add("accounts", obj("phone", login, "pass", StubServer.hex("SHA-1", login.substring(Math.max(0, login.length() - 6)).toString()),
                    "realName", c.has("linkMan") ? c.str("linkMan") : agentName, "agentName", agentName, "objNo", "A" + c.s.newId(), "parentId", c.myId(),
                    "isAdmin", "0", "addTime", Store.now(), "idCard", c.str("identityNum"), "isDQ", "0", "frozen", "0", "payPass", "",
                    "linkPhone", c.has("linkPhone") ? c.str("linkPhone") : login, "nature", c.has("nature") ? c.str("nature") : "1", "area", area,
                    "address", c.str("agentArea"), "agentStatus", "0", "level", String.valueOf(dec(c.me, "level").intValue() + 1),
                    "commissary", c.str("commissary"), "photos", arr(c.keepFiles()), "policy", policyOf(c.me).deepCopy()));
            if (form) {
                c.s.add("cards", obj("agentId", s(a, "id"), "cardNum", c.str("screenNum"), "bankName", c.str("bankHeadname"), "bankHeadname", c.str("bankName"),
                        "cardType", 1, "isdefault", 1, "authTime", Store.now(), "holder", c.has("screenName") ? c.str("screenName") : agentName,
                        "bankIcon", "files/bank.png", "itemBg", "files/card.png"));
            } else {
                a.addProperty("step", "1");
            }
            c.msg(form ? "代理商添加成功" : "实名认证已提交");
            return obj("agentNum", s(a, "objNo"), "msg", form ? "代理商添加成功" : "实名认证已提交");
        });
        // Step 2 (upload): BindSettlementaCardRequest{seqId = partner's agent number, screenName, screenNum, bankHeadname, bankName, ...}.
        srv.on("/agentInfo/bindAccounts.do", c -> {
            JsonObject a = partnerDraft(c, c.req("seqId"));
            String num = MineEndpoints.cardNumber(c, "screenNum");
            JsonObject bin = MineEndpoints.cardBin(c, num);
            c.s.t("cards").removeAll(c.s.where("cards", "agentId", s(a, "id")));
            c.s.add("cards", obj("agentId", s(a, "id"), "cardNum", num, "bankName", c.has("bankHeadname") ? c.str("bankHeadname") : s(bin, "bankname"),
                    "bankHeadname", c.str("bankName"), "cardType", 1, "isdefault", 1, "authTime", Store.now(), "holder", c.req("screenName"),
                    "bankIcon", "files/bank.png", "itemBg", "files/card.png"));
            if (dec(a, "step").intValue() < 2) a.addProperty("step", "2");
            c.msg("结算卡已绑定");
            return null;
        });
        // Rate range for partners, each "floor-cap": the floor is my own policy (a sub-agent cannot get rates below it), the
        // cap the highest merchant charge of that kind in the rate and fee templates (a partner's cost cannot pass it).
        srv.on("/agentInfo/getRateRange.do", c -> {
            JsonObject mine = policyOf(c.me), out = new JsonObject();
            for (String k : mine.keySet()) {
                if (!k.matches("(m|d|dq|dqH)Pos\\w+")) continue;
                String[] fields = k.endsWith("Fd") ? new String[]{"rates", "jjfd"} : k.endsWith("Fj") ? new String[]{"fees", "fjfl"}
                        : new String[]{"rates", "dlfl", "jjfl", "ysffl"};
                BigDecimal cap = dec(mine, k);
                for (JsonObject t : c.s.t(fields[0])) for (int i = 1; i < fields.length; i++) cap = cap.max(dec(t, fields[i]));
                out.addProperty(k, s(mine, k) + "-" + cap.toPlainString());
            }
            return out;
        });
        // Step 3: RateInfoBean{agentNum, ...rates}: the partner's policy, each rate not below mine.
        srv.on("/agentInfo/setMyAgentPolicy.do", c -> {
            JsonObject a = partnerDraft(c, c.req("agentNum"));
            a.add("policy", checkedPolicy(c));
            if (dec(a, "step").intValue() < 3) a.addProperty("step", "3");
            c.msg("保存成功");
            return null;
        });
        // Step 4: TemplateBean{agentNum, mPosRateId, mPosAddId, dPosRateId, dPosAddId}: the partner's templates; the partner goes live.
        srv.on("/agentInfo/setMyAgentRate.do", c -> {
            JsonObject a = partnerDraft(c, c.req("agentNum"));
            if (!c.has("mPosRateId") && !c.has("dPosRateId")) throw new ApiError(CODE_PARAM, "请选择费率模板");
            for (String[] t : new String[][]{{"mPosRateId", "mPosAddId", "1"}, {"dPosRateId", "dPosAddId", "4"}}) {
                if (!c.has(t[0])) continue;
                if (c.s.find("rates", "id", c.str(t[0])) == null) throw new ApiError(CODE_PARAM, "费率模板不存在");
                c.s.add("templates", obj("agentId", s(a, "id"), "arMark", c.str(t[0]), "fjArMark", c.str(t[1]), "merType", t[2], "isdefault", 0,
                        "expireTime", LocalDate.now().plusYears(1).format(Store.DAY)));
            }
            a.remove("step");
            a.addProperty("agentStatus", "0");
            c.msg("合作伙伴添加成功");
            return null;
        });

        // ---- risk warnings
        // WarningAgentRequest{pageNo}: sub-agents without any trade in the last 30 days.
        srv.on("/earlyWarning/getWarningAgent.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : c.s.children(c.myId())) {
                if (isDraftAgent(a)) continue;
                String last = lastTrade(c, c.s.merchantsOf(c.s.tree(s(a, "id"))));
                if (last.compareTo(daysAgo(30)) < 0)
                    rows.add(obj("zagentName", s(a, "agentName"), "zagentNum", s(a, "objNo"), "linkMan", s(a, "realName"), "linkPhone", s(a, "phone"),
                            "merNo", "", "type", "0"));
            }
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, "pageSize")));
        });
        // WarningMerchantTransactionRequest{type 1: no trade for 30-59 days / 2: for 60+ days, merType, pageNo}.
        srv.on("/earlyWarning/getWarningMerchant.do", c -> {
            int type = c.num("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : formal(c)) {
                String last = lastTrade(c, java.util.Collections.singletonList(m));
                boolean hit = type == 1 ? last.compareTo(daysAgo(30)) < 0 && last.compareTo(daysAgo(60)) >= 0 : last.compareTo(daysAgo(60)) < 0;
                if (hit) rows.add(warnRow(c, m, String.valueOf(type)));
            }
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, "pageSize")));
        });
        // WarningThirdMerchantTransactionRequest{type 12: bound 20+ days, not activated / 13: activated 45+ days, target not reached, merType}.
        srv.on("/earlyWarning/getThirtyMerchantOfDay.do", c -> {
            int type = c.num("type", 12);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : formal(c)) {
                boolean hit = false;
                for (JsonObject d : c.s.where("devices", "merno", s(m, "merno"))) {
                    if (type == 12) hit |= "0".equals(s(d, "activate")) && !s(d, "bindDate").isEmpty() && s(d, "bindDate").compareTo(daysAgo(20)) < 0;
                    else hit |= "1".equals(s(d, "activate")) && !"0".equals(s(d, "achievement")) && s(d, "activeDate").compareTo(daysAgo(45)) < 0;
                }
                if (hit) rows.add(warnRow(c, m, String.valueOf(type)));
            }
            return obj("getDataList", arr(c.page(rows, "pageNo", 0, "pageSize")));
        });
        // WarningMerchantDetailsRequest{merNo} -> {merchantInfo, pos}.
        srv.on("/earlyWarning/getWarnMerchantInfo.do", c -> {
            JsonObject m = c.merchant(c.req("merNo"));
            List<JsonObject> pos = new ArrayList<>();
            for (JsonObject d : c.s.where("devices", "merno", s(m, "merno")))
                pos.add(obj("machineNum", s(d, "machineNum"), "achievementDate", s(d, "achievementDate")));
            return obj("merchantInfo", obj("vipStatus", s(m, "vipStatus"), "linkMan", s(m, "linkMan"), "linkPhone", s(m, "linkPhone"),
                    "attestationDate", s(m, "attestationDate")), "pos", arr(pos));
        });
        // WarningMerchantStatisticsRequest{merNo, date "yyyy-MM"} -> {count, ysf}: trades of that month (count, amount).
        srv.on("/earlyWarning/getWarnMerchantTransaction.do", c -> {
            JsonObject m = c.merchant(c.req("merNo"));
            String month = Store.normDay(c.req("date"));
            List<JsonObject> trades = filter(c.s.where("trades", "merno", s(m, "merno")), t -> s(t, "time").startsWith(month.substring(0, Math.min(7, month.length()))));
            return obj("count", String.valueOf(trades.size()), "ysf", sum(trades, "amount"));
        });
        // WarningMerchantNoticeRequest{merNo, msg}: a notice to the merchant (kept with the merchant).
        srv.on("/earlyWarning/laserNotification.do", c -> {
            JsonObject m = c.merchant(c.req("merNo"));
            c.s.add("merchantNotices", obj("merno", s(m, "merno"), "msg", c.req("msg"), "time", Store.now(), "agentId", c.myId()));
            c.msg("通知已发送");
            return null;
        });

        // ---- trade summary: AgentTranSumBean{localDate, pageNo}: one row per day, from localDate backwards.
        srv.on("/auditdata/getAgentTranSum.do", c -> {
            LocalDate end = c.has("localDate") ? LocalDate.parse(Store.normDay(c.str("localDate"))) : LocalDate.now();
            int page = c.num("pageNo", 0);
            List<JsonObject> trades = c.s.tradesOf(c.s.merchantsOf(c.s.tree(c.myId())));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = page * 10; i < page * 10 + 10 && i < 90; i++) {
                String day = end.minusDays(i).format(Store.DAY);
                List<JsonObject> dayTrades = filter(trades, t -> Store.day(t, "time").equals(day));
                JsonObject row = obj("id", day, "agentName", s(c.me, "agentName"), "agentNum", s(c.me, "objNo"), "belongAgent", s(c.me, "agentName"),
                        "localDate", day);
                String[][] kinds = {{"pt", "0", "0"}, {"ysf", "0", "1"}, {"wx", "2", null}, {"zfb", "3", null}, {"ewm", "4", null}, {"vip", "9", null}};
                BigDecimal total = BigDecimal.ZERO;
                for (String[] k : kinds) {
                    List<JsonObject> part = filter(dayTrades, t -> s(t, "payType").equals(k[1]) && (k[2] == null || s(t, "quickPay").equals(k[2])));
                    row.addProperty(k[0], sum(part, "amount"));
                    row.addProperty(k[0] + "Total", String.valueOf(part.size()));
                    total = total.add(new BigDecimal(sum(part, "amount")));
                }
                row.addProperty("total", money(total));
                rows.add(row);
            }
            return obj("getDataList", arr(rows));
        });
    }

    // ---------------------------------------------------------------- merchants

    static final String[] RATE_KEYS = {"dfl", "jfl", "jfd", "fj", "vdfl", "vjfl", "vjfd", "vfj", "ydfl"};

    /** A rate written "0.60" or "0.60%", or null when it is not a number. */
    private static BigDecimal rate(String v) {
        try {
            return v.trim().isEmpty() ? null : new BigDecimal(v.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean isDraft(JsonObject m) {
        return m.has("step");
    }

    static JsonObject info(JsonObject m) {
        JsonObject o = pick(m, "merno", "merName", "legalName", "legalCerno", "merNature", "merStatus", "remarks", "screenName", "status",
                "merBusinessType", "merPictureStatus");
        o.addProperty("createDate", s(m, "createDate"));
        o.addProperty("agentNo", s(m, "agentId"));
        o.addProperty("chmerno", s(m, "merno"));
        return o;
    }

    /** The merchant's rates: set ones, else those of its templates. The D0 surcharges are written as fj / vfj and read back as jfj / vjfj. */
    static JsonObject merchantRate(Call c, JsonObject m) {
        JsonObject rate = c.s.find("rates", "id", s(m, "arMark")), fee = c.s.find("fees", "id", s(m, "fjArMark"));
        String[][] from = {{"dfl", s(rate, "dlfl")}, {"jfl", s(rate, "jjfl")}, {"jfd", s(rate, "jjfd")}, {"fj", s(fee, "fjfl")},
                {"vdfl", s(rate, "dlfl")}, {"vjfl", s(rate, "jjfl")}, {"vjfd", s(rate, "jjfd")}, {"vfj", s(fee, "fjfl")},
                {"ydfl", s(rate, "ysffl")}};
        for (String[] f : from) if (!m.has(f[0])) m.addProperty(f[0], f[1]);
        JsonObject out = pick(m, RATE_KEYS);
        out.addProperty("jfj", s(m, "fj"));
        out.addProperty("vjfj", s(m, "vfj"));
        out.addProperty("merno", s(m, "merno"));
        out.addProperty("merType", s(m, "posType"));
        return out;
    }

    private static void applyTemplates(Call c, JsonObject m) {
        JsonObject rate = c.s.find("rates", "id", c.req("rateId"));
        if (rate == null) throw new ApiError(CODE_PARAM, "费率模板不存在");
        if (c.has("fjArMark") && c.s.find("fees", "id", c.str("fjArMark")) == null) throw new ApiError(CODE_PARAM, "附加费模板不存在");
        m.addProperty("arMark", c.str("rateId"));
        m.addProperty("fjArMark", c.str("fjArMark"));
        for (String k : RATE_KEYS) m.remove(k);
    }

    /** My unfinished wizard draft by merchant number (re-edit of a rejected one allowed too). */
    private static JsonObject draft(Call c, String key) {
        JsonObject m = c.s.find("merchants", "merno", c.req(key));
        if (m == null || !c.myId().equals(s(m, "agentId"))) throw new ApiError(CODE_PARAM, "商户不存在");
        if (!isDraft(m) && !"4".equals(s(m, "merStatus"))) throw new ApiError(CODE_PARAM, "该商户已提交");
        return m;
    }

    /** A rejected merchant's step re-sent: the step leaves the reject list ("status"); with none left it goes back to review. */
    private static void resubmit(JsonObject m, String step) {
        List<String> left = new ArrayList<>();
        for (String x : s(m, "status").split(",")) if (x.matches("\\d+") && !x.equals(step)) left.add(x);
        m.addProperty("status", String.join(",", left));
        if (left.isEmpty()) submit(m);
    }

    private static void submit(JsonObject m) {
        m.remove("step");
        m.addProperty("merStatus", SUBMITTED);
        m.addProperty("remarks", "");
        m.addProperty("status", "");
        m.addProperty("updateTime", Store.now());
    }

    /** AddInfoStatus of my unfinished draft of one kind (nature 1 personal / 0 enterprise; group "0" normal / "5"), or null. */
    private static JsonObject draftStatus(Call c, int nature, String group) {
        JsonObject d = null;
        for (JsonObject m : c.s.where("merchants", "agentId", c.myId()))
            if (isDraft(m) && dec(m, "merNature").intValue() == nature && group.equals(s(m, "group"))) d = m;
        if (d == null) return null;
        return obj("merNo", s(d, "merno"), "merStatus", dec(d, "step").intValue(), "merType", dec(d, "merBusinessType").intValue(),
                "merNature", String.valueOf(nature), "legalName", s(d, "legalName"), "showLegalcerno", s(d, "legalCerno"),
                "updateTime", s(d, "updateTime"), "agentNum", s(c.me, "objNo"));
    }

    private static String idNumber(Call c, String key) {
        String v = c.req(key);
        if (!v.matches("\\d{17}[\\dXx]")) throw new ApiError(CODE_PARAM, "身份证号格式错误");
        return v;
    }

    /** Starts (or, with a known merNo, updates) a merchant draft with the fields given. On an update (re-submit of a
     *  rejected merchant) a field not sent keeps its stored value; what is sent is checked. */
    private static JsonObject startDraft(Call c, boolean update, int nature, String[] required, String... fields) {
        JsonObject m = c.has("merNo") || update ? draft(c, "merNo") : null;
        for (String k : required) if (!update || s(m, k).isEmpty()) c.req(k);
        if (m == null) {
            m = c.s.add("merchants", obj("merno", "M" + c.s.newId(), "agentId", c.myId(), "merNature", nature, "merStatus", DRAFT, "step", 1,
                    "createDate", Store.now(), "group", c.has("merType") ? c.str("merType") : "0", "posType", "4", "vipStatus", "0", "remarks", ""));
        }
        for (String k : fields) if (c.has(k)) m.addProperty(k, c.str(k));
        m.addProperty("updateTime", Store.now());
        return m;
    }

    private static Object personalOne(Call c, boolean update) {
        if (!update || c.has("legalCerno")) idNumber(c, "legalCerno");
        for (JsonObject o : c.s.where("merchants", "legalCerno", c.str("legalCerno")))
            if (!s(o, "merno").equals(c.str("merNo")) && dec(o, "merNature").intValue() == 1) throw new ApiError(CODE_PARAM, "该身份证号已入网");
        if (!update || c.has("linkPhone")) MineEndpoints.phone(c, "linkPhone");
        if ((!update || c.has("indMcc")) && c.s.find("mccs", "mccNum", c.req("indMcc")) == null) throw new ApiError(CODE_PARAM, "经营类目不存在");
        JsonObject m = startDraft(c, update, 1, new String[]{"merName", "legalName", "merArea", "merAddress"},
                "merName", "indMcc", "legalName", "legalCerno", "merArea", "merCode", "merAddress", "linkPhone", "startDate", "endDate");
        m.addProperty("linkMan", s(m, "legalName"));
        m.addProperty("attestationDate", Store.now());
        keepPhotos(c, m);
        if (update && !isDraft(m)) resubmit(m, "1");
        return obj("merNo", s(m, "merno"));
    }

    private static Object personalTwo(Call c, boolean update) {
        JsonObject m = draft(c, "merNo");
        String num = MineEndpoints.cardNumber(c, "screenNum");
        JsonObject bin = MineEndpoints.cardBin(c, num);
        m.addProperty("screenNum", num);
        m.addProperty("screenName", s(m, "legalName"));
        m.addProperty("bankHeadname", c.has("bankHeadname") ? c.str("bankHeadname") : s(bin, "bankname"));
        m.addProperty("bankName", c.req("bankName"));
        keepPhotos(c, m);
        if (isDraft(m) && dec(m, "step").intValue() < 2) m.addProperty("step", 2);
        if (update && !isDraft(m)) resubmit(m, "2");
        c.msg("保存成功");
        return null;
    }

    private static Object enterpriseOne(Call c, boolean update) {
        if (!update || c.has("legalCerno")) idNumber(c, "legalCerno");
        if (!update || c.has("linkPhone")) MineEndpoints.phone(c, "linkPhone");
        JsonObject m = startDraft(c, update, 0, new String[]{"merName", "legalName", "merAddress", "socialReditCode"},
                "merName", "merShortname", "merBusinessType", "socialReditCode", "islongtime", "srcStartDate", "srcEndDate", "legalName", "legalCer",
                "legalCerno", "mainBusiness", "shopAddress", "registeredCapital", "businessStarttime", "businessEndtime", "establishDate",
                "merCategory", "settleCycle", "merArea", "merCode", "merAddress", "indCategory", "indMcc", "agreementNo", "linkMan", "linkEmail",
                "linkPhone");
        if (update && !isDraft(m)) resubmit(m, "1");
        return obj("merno", s(m, "merno"));
    }

    private static Object enterpriseTwo(Call c, boolean update) {
        JsonObject m = draft(c, "seqId");
        String num = c.req("screenNum").replace(" ", "");
        if (!num.matches("\\d{8,30}")) throw new ApiError(CODE_PARAM, "结算账号格式错误");
        for (String k : new String[]{"screenName", "screenIdnum", "bankHeadname", "bankName", "areaName", "bankAddress", "bankNum", "resphone"})
            if (c.has(k)) m.addProperty(k, c.str(k));
        c.req("screenName");
        m.addProperty("screenNum", num);
        if (isDraft(m) && dec(m, "step").intValue() < 2) m.addProperty("step", 2);
        if (update && !isDraft(m)) resubmit(m, "2");
        c.msg("保存成功");
        return null;
    }

    /** Keeps uploaded photos on a merchant; with submitAll, the enterprise wizard's last step submits it. */
    private static Object photos(Call c, boolean update, boolean submitAll) {
        JsonObject m = draft(c, "merNo");
        if (c.files.isEmpty()) throw new ApiError(CODE_PARAM, "请上传照片");
        keepPhotos(c, m);
        if (update && !isDraft(m)) {
            m.addProperty("merPictureStatus", "");
            resubmit(m, "3");
        } else if (submitAll) submit(m);
        c.msg(submitAll ? "提交成功，等待审核" : "上传成功");
        return null;
    }

    private static void keepPhotos(Call c, JsonObject m) {
        if (!m.has("photos")) m.add("photos", new JsonArray());
        for (String u : c.keepFiles()) m.getAsJsonArray("photos").add(u);
    }

    // ---------------------------------------------------------------- partners

    static boolean isDraftAgent(JsonObject a) {
        return a.has("step");
    }

    private static JsonObject partnerDraft(Call c, String agentNum) {
        JsonObject a = c.child(agentNum);
        if (!isDraftAgent(a)) throw new ApiError(CODE_PARAM, "该合作伙伴已开通");
        return a;
    }

    /** A policy: the account's own, or the seeded default of its level. */
    static JsonObject policyOf(JsonObject agent) {
        if (agent.has("policy")) return agent.getAsJsonObject("policy");
        return new JsonObject();
    }

    /** The rates sent (RateInfoBean fields), each a number not below the caller's own. */
    private static JsonObject checkedPolicy(Call c) {
        JsonObject mine = policyOf(c.me), out = new JsonObject();
        for (Map.Entry<String, String> e : c.p.entrySet()) {
            String k = e.getKey();
            if (!k.matches("(m|d|dq|dqH)Pos\\w+") && !k.equals("rateType") && !k.startsWith("return") && !k.equals("agentTailMoneyPro")) continue;
            if (k.matches("(m|d|dq|dqH)Pos\\w+")) {
                BigDecimal v = MineEndpoints.amountOrZero(c, k);
                if (mine.has(k) && v.compareTo(dec(mine, k)) < 0) throw new ApiError(CODE_PARAM, "费率不能低于" + s(mine, k));
            }
            out.addProperty(k, e.getValue());
        }
        return out;
    }

    /** PolicyBean: the flat policy regrouped per product (1 dPos, 2 dPos activity, 3 mPos, 4 mPos activity, 5 dqPos activity). */
    static JsonObject policyBean(JsonObject flat) {
        return obj("dPosFr", fr(flat, "dPos", "dPosHd", "1"), "dPosHdFr", fr(flat, "dPosHd", "dPosHd", "2"),
                "mPosFr", fr(flat, "mPos", "mPosHd", "3"), "mPosHdFr", fr(flat, "mPosHd", "mPosHd", "4"), "dqPosHdFr", fr(flat, "dqPos", "dqHPos", "5"));
    }

    private static JsonObject fr(JsonObject f, String b, String h, String type) {
        return obj("type", type, "bJjD", s(f, b + "JjD"), "bJjT", s(f, b + "JjT"), "bJjF", s(f, b + "JjFd"), "bJjFj", s(f, b + "JjFj"),
                "bDjD", s(f, b + "DjD"), "bDjT", s(f, b + "DjT"), "bDjF", s(f, b + "DjFj"),
                "hJjD", s(f, h + "JjD"), "hJjT", s(f, h + "JjT"), "hJjF", s(f, h + "JjFd"), "hJjFj", s(f, h + "JjFj"),
                "hDjD", s(f, h + "DjD"), "hDjT", s(f, h + "DjT"), "hDjF", s(f, h + "DjFj"),
                "yJjD", s(f, b + "YJD"), "yJjT", s(f, b + "YJT"), "yDjD", s(f, b + "YDD"), "yDjT", s(f, b + "YDT"),
                "wxD", s(f, b + "WxD"), "wxT", s(f, b + "WxT"), "zfbD", s(f, b + "ZfbD"), "zfbT", s(f, b + "ZfbT"), "ewmD", s(f, b + "EwmD"), "ewmT", s(f, b + "EwmT"));
    }

    private static JsonObject partnerDetails(Call c, JsonObject a) {
        List<String> tree = c.s.tree(s(a, "id"));
        List<JsonObject> devices = c.s.whereIn("devices", "agentId", tree);
        JsonObject business = new JsonObject();
        String[][] kinds = {{"", null}, {"dPos", "2"}, {"mPos", "1"}, {"qPos", "q"}};
        for (String[] k : kinds) {
            List<JsonObject> ds = filter(devices, d -> k[1] == null || (k[1].equals("1") ? Store.mpos(s(d, "posType")) : k[1].equals("2") && !Store.mpos(s(d, "posType"))));
            String p = k[0];
            business.addProperty(p.isEmpty() ? "posCount" : p + "Count", String.valueOf(ds.size()));
            business.addProperty(p.isEmpty() ? "actCount" : "act" + p + "Count", String.valueOf(filter(ds, d -> "1".equals(s(d, "activate"))).size()));
            business.addProperty(p.isEmpty() ? "openCount" : "open" + p + "Count", String.valueOf(filter(ds, d -> !s(d, "merno").isEmpty()).size()));
            business.addProperty(p.isEmpty() ? "notOpenCount" : "notOpen" + p + "Count", String.valueOf(filter(ds, d -> s(d, "merno").isEmpty()).size()));
            business.addProperty(p.isEmpty() ? "compliance" : p + "Compliance", String.valueOf(filter(ds, d -> "0".equals(s(d, "achievement"))).size()));
        }
        List<JsonObject> merchants = filter(c.s.merchantsOf(tree), m -> !isDraft(m));
        List<JsonObject> trades = c.s.tradesOf(merchants);
        String month = Store.today().substring(0, 7), yesterday = LocalDate.now().minusDays(1).format(Store.DAY);
        int warned = 0;
        for (JsonObject m : merchants) if (lastTrade(c, java.util.Collections.singletonList(m)).compareTo(daysAgo(30)) < 0) warned++;
        JsonObject warning = obj("merchantCount", String.valueOf(merchants.size()), "warnMerCount", String.valueOf(warned),
                "tradingVolumeCount", sum(filter(trades, t -> s(t, "time").startsWith(month)), "amount"),
                "yesterTrading", sum(filter(trades, t -> Store.day(t, "time").equals(yesterday)), "amount"),
                "agentRate", merchants.isEmpty() ? "0%" : (warned * 100 / merchants.size()) + "%");
        return obj("basic", basicGroups(c, a), "business", business, "policy", policyBean(policyOf(a)), "warning", warning);
    }

    /** An agent's 基本信息 and 结算信息 groups of the detail tree (its last settlement card). */
    static JsonArray basicGroups(Call c, JsonObject a) {
        JsonObject card = null;
        for (JsonObject k : c.s.where("cards", "agentId", s(a, "id"))) card = k;
        JsonArray basic = new JsonArray();
        basic.add(group("基本信息", "agentName", "代理商名称", s(a, "agentName"), "agentNum", "代理商编号", s(a, "objNo"),
                "linkMan", "联系人", s(a, "realName"), "linkPhone", "联系电话", s(a, "linkPhone"), "area", "所在地区", s(a, "area"),
                "addTime", "入网时间", s(a, "addTime")));
        basic.add(group("结算信息", "screenName", "户名", s(card, "holder"), "screenNum", "结算卡号", s(card, "cardNum"),
                "bankHeadname", "开户银行", s(card, "bankName")));
        return basic;
    }

    // ---------------------------------------------------------------- warnings

    /** Formal merchants of my tree, of the POS kind the request's merType names ("1" MPOS; "0" / "5" the other kind). */
    private static List<JsonObject> formal(Call c) {
        return filter(c.s.merchantsOf(c.s.tree(c.myId())), m -> "0".equals(s(m, "merStatus"))
                && (!c.has("merType") || Store.mpos(c.str("merType")) == Store.mpos(s(m, "posType"))));
    }

    private static JsonObject warnRow(Call c, JsonObject m, String type) {
        JsonObject agent = c.s.account(s(m, "agentId"));
        return obj("merNo", s(m, "merno"), "linkMan", s(m, "merName"), "linkPhone", s(m, "linkPhone"), "type", type,
                "zagentName", s(agent, "agentName"), "zagentNum", s(agent, "objNo"));
    }

    /** The newest trade time of the merchants, or their newest creation time when they never traded. */
    static String lastTrade(Call c, List<JsonObject> merchants) {
        String last = "";
        for (JsonObject m : merchants) if (s(m, "createDate").compareTo(last) > 0) last = s(m, "createDate");
        for (JsonObject t : c.s.tradesOf(merchants)) if (s(t, "time").compareTo(last) > 0) last = s(t, "time");
        return last;
    }

    static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).format(Store.DAY);
    }
}
