// Part of the stand-in backend (stubs/server): endpoints of the ratemould module (my merchant rate templates: list,
// default, delete, add, detail with QR link; the rate and fee models to pick from).
package com.ixvaza.stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.ixvaza.stub.server.StubServer.ApiError;
import static com.ixvaza.stub.server.StubServer.CODE_PARAM;
import static com.ixvaza.stub.server.StubServer.Call;
import static com.ixvaza.stub.server.StubServer.arr;
import static com.ixvaza.stub.server.StubServer.filter;
import static com.ixvaza.stub.server.StubServer.like;
import static com.ixvaza.stub.server.StubServer.obj;
import static com.ixvaza.stub.server.StubServer.pick;
import static com.ixvaza.stub.server.Store.s;

final class RateMouldEndpoints {

    private RateMouldEndpoints() {
    }

    static void register(StubServer srv) {
        // MyRateInfoRequest{merType "1" MPOS / "4" electronic-sign POS} -> my templates (isdefault 0 = the default).
        srv.on("/agentRate/getRateInfoList.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : mine(c, c.req("merType"))) {
                JsonObject rate = c.s.find("rates", "id", s(t, "arMark")), fee = c.s.find("fees", "id", s(t, "fjArMark"));
                rows.add(obj("arMark", s(t, "arMark"), "arName", s(rate, "modelname"), "fjArMark", s(t, "fjArMark"), "fjArName", s(fee, "modelname"),
                        "isdefault", Integer.parseInt(s(t, "isdefault"))));
            }
            return obj("getDataList", arr(rows));
        });
        // SetRateMouldRequest{arMark, fjArMark, merType}: make default / delete (the default cannot be deleted).
        srv.on("/agentRate/setDefaultTemplate.do", c -> {
            JsonObject t = template(c);
            for (JsonObject o : mine(c, s(t, "merType"))) o.addProperty("isdefault", o == t ? 0 : 1);
            c.msg("已设为默认模板");
            return null;
        });
        srv.on("/agentRate/deleteRateInfo.do", c -> {
            JsonObject t = template(c);
            if ("0".equals(s(t, "isdefault"))) throw new ApiError(CODE_PARAM, "默认模板不能删除");
            c.s.t("templates").remove(t);
            c.msg("删除成功");
            return null;
        });
        // AddRateMouldRequest{rateId, addId, merType}: a new template; the first of its kind becomes the default.
        srv.on("/agentRate/addRateInfo.do", c -> {
            String merType = c.req("merType");
            if (c.s.find("rates", "id", c.req("rateId")) == null) throw new ApiError(CODE_PARAM, "请选择费率");
            if (c.s.find("fees", "id", c.req("addId")) == null) throw new ApiError(CODE_PARAM, "请选择附加费");
            for (JsonObject t : mine(c, merType))
                if (s(t, "arMark").equals(c.str("rateId")) && s(t, "fjArMark").equals(c.str("addId"))) throw new ApiError(CODE_PARAM, "该模板已存在");
            c.s.add("templates", obj("agentId", c.myId(), "arMark", c.str("rateId"), "fjArMark", c.str("addId"), "merType", merType,
                    "isdefault", mine(c, merType).isEmpty() ? 0 : 1, "expireTime", LocalDate.now().plusYears(1).format(Store.DAY)));
            c.msg("添加成功");
            return null;
        });
        // RateMouldDetailsRequest{arMark, fjArMark} -> MyRateInfoDetailsResult with the merchant sign-up link for the QR code.
        srv.on("/agentRate/getModelDetailRateInfo.do", c -> {
            JsonObject t = template(c);
            JsonObject r = c.s.find("rates", "id", s(t, "arMark")), f = c.s.find("fees", "id", s(t, "fjArMark"));
            return obj("agentNum", s(c.me, "objNo"), "expireTime", s(t, "expireTime"),
                    "mPosDjT", s(r, "dlfl"), "mPosDjD", s(r, "dlfl"), "mPosDjFj", s(f, "fjfl"), "mPosJjT", s(r, "jjfl"), "mPosJjD", s(r, "jjfl"),
                    "mPosJjFd", s(r, "jjfd"), "mPosJjFj", s(f, "fjfl"), "mPosYDD", s(r, "ysffl"), "mPosYDT", s(r, "ysffl"), "mPosYJD", s(r, "ysffl"),
                    "mPosYJT", s(r, "ysffl"), "qRCode", c.url("h5/register?agent=" + s(c.me, "objNo") + "&ar=" + s(t, "arMark") + "&fj=" + s(t, "fjArMark")));
        });
        // RateMouldRequest{modelname (search), modeltype, pageNo}: rate models (RateInfoResult) and fee models (FeeRateInfoResult).
        srv.on("/agentRate/getAgentRateList.do", c -> obj("getDataList", arr(models(c, "rates", "modelno", "modelname", "dlfl", "jjfl", "jjfd", "ysffl"))));
        srv.on("/agentRate/getAgentFeeRateList.do", c -> obj("getDataList", arr(models(c, "fees", "modelno", "modelname", "fjfl"))));
    }

    private static List<JsonObject> mine(Call c, String merType) {
        return filter(c.s.where("templates", "agentId", c.myId()), t -> merType.equals(s(t, "merType")));
    }

    private static JsonObject template(Call c) {
        for (JsonObject t : c.s.where("templates", "agentId", c.myId()))
            if (s(t, "arMark").equals(c.req("arMark")) && s(t, "fjArMark").equals(c.str("fjArMark")) && (!c.has("merType") || c.str("merType").equals(s(t, "merType"))))
                return t;
        throw new ApiError(CODE_PARAM, "模板不存在");
    }

    private static List<JsonObject> models(Call c, String table, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.s.t(table)) {
            if (c.has("modeltype") && !c.str("modeltype").equals(s(m, "modeltype"))) continue;
            if (!like(s(m, "modelname"), c.str("modelname"))) continue;
            JsonObject o = pick(m, fields);
            o.addProperty("id", s(m, "id"));
            rows.add(o);
        }
        return c.page(rows, "pageNo", 0, null);
    }
}
