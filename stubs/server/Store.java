/*
 * The store of the stand-in station server / order API (server.StationServer), written for this
 * project; it is not the vendor's server. It starts from a seed file (stubs/server/seed.json) and
 * keeps in memory: sites, users with MD5 passwords, express companies and the other base tables,
 * parcels (pre-advised, arrived, shelved, signed, returned) with every scanned record the app
 * uploads, send pieces, real-name records (ID card and name encoded as SecurityUtils does),
 * address book, messages, goods notices, send orders and the payment orders made for recharges
 * and orders (never paid: there is no payment service here).
 * Start it through StationServer: java -cp <classes>:<gson.jar> server.StationServer 18090
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    private final JsonObject cfg;
    private final List<JsonObject> sites, users, expcoms, scanTypes, causes, areas, baiduKeys;
    private final List<JsonObject> roster, addressBook, messages, goods, realnames;
    /** mailno -> parcel; a parcel's status: announced, in, shelved, signed, goback, goback_out */
    private final Map<String, JsonObject> parcels = new LinkedHashMap<>();
    /** mailno -> send piece; status: in, out, cancel */
    private final Map<String, JsonObject> sends = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final List<JsonObject> scans = new ArrayList<>();
    private final Set<String> scanKeys = new HashSet<>();
    private final Map<String, Set<String>> delivered = new HashMap<>();
    private final Map<String, String> deviceBranch = new HashMap<>();
    private final Map<String, Long> waybills = new HashMap<>();
    private long seq = 1000;

    Store(File seedFile) throws IOException {
        JsonObject seed;
        try (Reader r = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        cfg = seed.getAsJsonObject("config");
        sites = list(seed, "sites");
        users = list(seed, "users");
        expcoms = list(seed, "expcom");
        scanTypes = list(seed, "scantype");
        causes = list(seed, "cause_goback");
        areas = list(seed, "area");
        baiduKeys = list(seed, "baidu_account");
        roster = list(seed, "roster");
        addressBook = list(seed, "address_book");
        messages = list(seed, "messages");
        goods = list(seed, "goods");
        realnames = list(seed, "realname");
        for (JsonObject g : goods) g.addProperty("create_time", now());
        for (JsonObject m : list(seed, "mails")) {
            m.addProperty("id", ++seq);
            if (m.has("minutes_ago")) {
                String t = ago(m.remove("minutes_ago").getAsLong());
                m.addProperty("time_insert", t);
                m.addProperty("time_update", t);
                m.addProperty("relate_dispatch_id", "shelved".equals(s(m, "status")) ? "-1" : s(m, "id"));
            }
            parcels.put(s(m, "mailno"), m);
        }
        for (JsonObject o : list(seed, "sends")) sends.put(s(o, "mailno"), o);
        for (JsonObject o : list(seed, "orders")) {
            long t = System.currentTimeMillis() / 1000 - o.remove("minutes_ago").getAsLong() * 60;
            o.addProperty("time_insert", t);
            o.addProperty("id", ++seq);
            orders.put(s(o, "order_id"), o);
        }
    }

    // ------------------------------------------------------------------ pda/interface.php

    synchronized JsonObject handle(String func, Map<String, String> p) {
        if (blank(func)) return fail("s05", "缺少完整的参数");
        if (func.equals("user.login")) return login(p);
        if (func.equals("global.init")) return init(p);
        if (func.equals("global.sync")) return sync(p.get("table"));
        JsonObject user = userBySid(p.get("sid"));
        if (user == null) return fail("u01", "用户未登录");
        JsonObject site = site(s(user, "branch"));
        String branch = s(site, "code");
        switch (func) {
            case "user.pulse": return pulse(user, site, p);
            case "user.goods": return userGoods(site);
            case "user.password": return password(user, p);
            case "update.baidu_account": user.addProperty("baidu_id", p.get("id")); return ok();
            case "upload.scan": return upload(user, branch, p.get("data"));
            case "roster.query": return rosterQuery(branch);
            case "download.mails": return rows("row", waiting(branch, false, null));
            case "download.send": return downloadSend(branch);
            case "download.today_dispatch": return todayDispatch(branch, p.get("date"));
            case "mail.in_check": return inCheck(branch, p);
            case "mail.in_qrcode": return inQrcode(branch, p.get("data"));
            case "mail.out_check": return outCheck(branch, p.get("mailno"));
            case "mail.unhide": return unhide(site, p);
            case "mail.in_Interceptor": return intercept(branch, p.get("mailno"));
            case "mail.notify": return notify(site, p.get("mailno"));
            case "mail.modify": return modify(branch, p);
            case "mail.query": return query(branch, p);
            case "realname.qrcode_check": return realnameOut(find(realnames, "qrcode", p.get("data")), "无效的实名二维码");
            case "realname.query": return realnameOut(find(realnames, "identity_card", decodeSfz(p.get("identity_card"))), "该身份证未实名登记,请先绑定");
            case "realname.bind": return realnameBind(p);
            case "realname.mobiles": return mobiles(p.get("num"));
            case "request.address": return address(branch, p);
            case "recharge.order": return rechargeOrder(user, site, p);
            case "recharge.query": return rechargeQuery(p.get("pay_id"));
            case "recharge.receipts": return orderReceipts(user, site, p.get("order_id"));
            case "update.sms": return deductSms(site, p.get("sms_count"));
            case "request.sync": return requestSync(site, p.get("action"));
            case "download.print": return downloadPrint(site, p.get("start_time"), p.get("end_time"));
            case "update.print": return updatePrint(p.get("send_id"));
            case "update.send": return assignMailno(p.get("send_id"), p.get("expcom"));
            case "request.send": return requestSend(p);
            default: return fail("s03", "无效的指令操作");
        }
    }

    private JsonObject login(Map<String, String> p) {
        String code = p.get("user"), pass = p.get("pass");
        if (blank(code) || blank(pass)) return fail("u02", "必须输入用户名和密码");
        JsonObject u = find(users, "code", code);
        if (u == null || !s(u, "pass").equalsIgnoreCase(pass)) return fail("u03", "用户名或密码不正确");
        if ("N".equals(s(u, "enabled"))) return fail("u04", "账户已被停用");
        JsonObject site = site(s(u, "branch"));
        if (!blank(p.get("devid"))) deviceBranch.put(p.get("devid"), s(site, "code"));
        JsonObject r = pulseBody(u, site);
        r.addProperty("sid", sid(u));
        r.addProperty("weakpass", String.valueOf(weak(u)));
        r.addProperty("realname", s(u, "name"));
        r.addProperty("branch_code", s(site, "code"));
        r.addProperty("branch_name", s(site, "name"));
        JsonObject wx = new JsonObject();
        wx.addProperty("mchid", s(site, "mchid"));
        r.add("wxpay", wx);
        r.addProperty("operate_type", s(site, "operate_type"));
        r.addProperty("operate_type_2", s(site, "operate_type_2"));
        r.add("expcom", site.has("sms_expcoms") ? site.get("sms_expcoms").deepCopy() : new JsonArray());
        r.addProperty("interce", s(site, "intercept_expcoms"));
        r.add("arrBrand", cfg.get("brand").deepCopy());
        return r;
    }

    private JsonObject pulse(JsonObject user, JsonObject site, Map<String, String> p) {
        user.addProperty("longitude", p.get("longitude"));
        user.addProperty("latitude", p.get("latitude"));
        user.addProperty("last_pulse", now());
        return pulseBody(user, site);
    }

    private JsonObject pulseBody(JsonObject user, JsonObject site) {
        JsonObject r = ok();
        r.addProperty("pulse", s(cfg, "pulse"));
        r.addProperty("datetime", now());
        r.add("config", config(site));
        Set<String> seen = delivered.computeIfAbsent(s(user, "code"), k -> new HashSet<>());
        JsonArray msgs = new JsonArray();
        for (JsonObject m : messages) {
            String to = s(m, "site");
            if ((blank(to) || to.equals(s(site, "code"))) && seen.add(s(m, "id"))) {
                JsonObject out = pick(m, "id", "type");
                out.addProperty("content", Base64.getEncoder().encodeToString(s(m, "content").getBytes(StandardCharsets.UTF_8)));
                msgs.add(out);
            }
        }
        r.add("messages", msgs);
        double money = site.get("money").getAsDouble();
        r.addProperty("money", String.format("%.2f", money));
        r.addProperty("allow_money", String.format("%.2f", money));
        r.addProperty("branch_status", money < 0 ? "arrear" : "normal");
        return r;
    }

    private JsonObject init(Map<String, String> p) {
        String code = deviceBranch.get(p.get("devid"));
        JsonObject site = code == null ? sites.get(0) : site(code);
        JsonObject r = ok();
        r.addProperty("datetime", now());
        r.addProperty("branch_code", s(site, "code"));
        r.addProperty("branch_name", s(site, "name"));
        r.addProperty("branch_owner", s(site, "owner"));
        r.addProperty("branch_type", s(site, "type"));
        for (String k : new String[]{"pulse", "upload_multiple", "upload_interval", "downdb_exceed",
                "signfunc_valid", "mailno_pattern", "store_pattern"}) {
            r.addProperty(k, s(cfg, k));
        }
        r.add("pdavers", cfg.get("pdavers").deepCopy());
        return r;
    }

    private JsonObject sync(String table) {
        Map<String, JsonArray> tables = new LinkedHashMap<>();
        tables.put("branch", project(sites, "id", "code", "name", "area_code", "area_name", "fax", "branch_id"));
        tables.put("user", project(users, "id", "code", "name"));
        tables.put("expcom", project(expcoms, "id", "code", "name", "mailno_regx", "mailno_arrpay_regx", "mixed_in", "status"));
        tables.put("scantype", project(scanTypes, "id", "code", "name"));
        tables.put("cause_goback", project(causes, "id", "code", "name"));
        tables.put("area", project(areas, "id", "code", "name", "belong"));
        tables.put("baidu_account", project(baiduKeys, "id", "appid", "appkey", "company_code", "status"));
        JsonObject r = ok();
        r.addProperty("datetime", now());
        if (blank(table)) {
            for (Map.Entry<String, JsonArray> e : tables.entrySet()) r.add(e.getKey(), e.getValue());
        } else if (tables.containsKey(table)) {
            r.add("rows", tables.get(table));
        } else {
            return fail("s07", "没有这个基础表:" + table);
        }
        return r;
    }

    private JsonObject password(JsonObject user, Map<String, String> p) {
        if (!s(user, "pass").equalsIgnoreCase(nz(p.get("pass")))) return fail("u03", "原密码不正确");
        if (blank(p.get("newpass"))) return fail("e02", "新密码不能为空");
        user.addProperty("pass", md5(p.get("newpass")));
        return ok("remark", "密码修改成功,请重新登录");
    }

    /** The branch's settings that the pulse and the goods download both carry. */
    private static JsonObject config(JsonObject site) {
        JsonObject config = new JsonObject();
        config.addProperty("in_check", site.get("in_check").getAsInt());
        return config;
    }

    private JsonObject userGoods(JsonObject site) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            if (s(site, "code").equals(s(g, "site"))) out.add(pick(g, "goods_id", "type", "mailno", "expcom_code", "money", "create_time"));
        }
        JsonObject r = ok("goods", out);
        r.add("config", config(site));
        return r;
    }

    private JsonObject rosterQuery(String branch) {
        JsonArray row = new JsonArray();
        for (JsonObject o : roster) if (branch.equals(s(o, "site"))) row.add(pick(o, "id", "mobile", "name"));
        JsonObject r = new JsonObject();
        r.addProperty("result", true);
        r.add("row", row);
        return r;
    }

    // ------------------------------------------------------------------ uploads

    private JsonObject upload(JsonObject user, String branch, String data) {
        JsonArray records;
        try {
            String json = new String(Base64.getMimeDecoder().decode(nz(data)), StandardCharsets.UTF_8);
            records = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("s06", "非法的数据格式");
        }
        int count = 0;
        for (JsonElement e : records) {
            if (!e.isJsonObject()) continue;
            JsonObject rec = e.getAsJsonObject();
            if (blank(s(rec, "type")) || blank(s(rec, "mailno"))) continue;
            if (blank(s(rec, "time"))) rec.addProperty("time", now());
            if (blank(s(rec, "site"))) rec.addProperty("site", branch);
            if (blank(s(rec, "user"))) rec.addProperty("user", s(user, "code"));
            count++;
            if (!scanKeys.add(s(rec, "type") + "|" + s(rec, "mailno") + "|" + s(rec, "time"))) continue;
            rec.remove("img");
            rec.remove("id");
            rec.addProperty("seq", ++seq);
            rec.addProperty("uploaded_by", s(user, "code"));
            scans.add(rec);
            apply(rec);
        }
        return ok("remark", "上传" + count + "条数据成功");
    }

    /** Moves the parcel (or send piece) of one scanned record to its new state. */
    private void apply(JsonObject rec) {
        String type = s(rec, "type"), mailno = s(rec, "mailno"), time = s(rec, "time");
        if (type.startsWith("send_")) {
            JsonObject send = sends.get(mailno);
            if (type.equals("send_in") || type.equals("send_order")) {
                send = pick(rec, "mailno", "expcom", "site", "user", "dest", "weight", "freight", "orderid",
                        "sender_mobile", "receiver_mobile");
                send.addProperty("status", "in");
                send.addProperty("time_insert", time);
                sends.put(mailno, send);
            } else if (send != null) {
                send.addProperty("status", type.equals("send_out") ? "out" : "cancel");
                send.addProperty("time_update", time);
            }
            return;
        }
        JsonObject parcel = parcels.get(mailno);
        if (parcel == null) {
            parcel = new JsonObject();
            parcel.addProperty("id", ++seq);
            parcel.addProperty("mailno", mailno);
            parcel.addProperty("status", "announced");
            parcels.put(mailno, parcel);
        }
        parcel.addProperty("site", s(rec, "site"));
        parcel.addProperty("time_update", time);
        copyIfSet(rec, "expcom", parcel, "expcom");
        copyIfSet(rec, "receiver_mobile", parcel, "mobile");
        copyIfSet(rec, "receiver_name", parcel, "name");
        copyIfSet(rec, "receiver_payvalue", parcel, "pay");
        copyIfSet(rec, "collect_value", parcel, "collect");
        boolean arrives = type.startsWith("store_") && !type.equals("store_move");
        if (arrives && blank(s(parcel, "time_insert"))) parcel.addProperty("time_insert", time);
        switch (type) {
            case "store_in":
                if ("announced".equals(s(parcel, "status"))) {
                    parcel.addProperty("status", "in");
                    parcel.addProperty("relate_dispatch_id", s(rec, "seq"));
                }
                break;
            case "store_put":
            case "store_grid":
            case "store_branch":
            case "store_goback":
            case "store_move":
                if (!type.equals("store_move")) parcel.addProperty("status", "shelved");
                copyIfSet(rec, "store", parcel, "store");
                copyIfSet(rec, "marked", parcel, "marked");
                parcel.addProperty("relate_dispatch_id", "-1");
                String shelf = s(parcel, "store"), marked = s(parcel, "marked");
                parcel.addProperty("pass", (blank(shelf) ? "" : shelf + "-")
                        + (blank(marked) ? mailno.substring(Math.max(0, mailno.length() - 4)) : marked));
                break;
            case "goback_in":
                parcel.addProperty("status", "goback");
                parcel.addProperty("goback_cause", s(rec, "code"));
                break;
            case "goback_out":
                parcel.addProperty("status", "goback_out");
                break;
            case "modify_expcom":
                break;
            default:
                if (type.startsWith("sign_")) {
                    parcel.addProperty("status", "signed");
                    parcel.addProperty("signer", s(rec, "signer"));
                    parcel.addProperty("time_sign", time);
                }
        }
    }

    // ------------------------------------------------------------------ parcels

    /** Parcels of the branch still at the station; signing skips the ones only pre-advised. */
    private List<JsonObject> waiting(String branch, boolean signing, Set<String> mobiles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : parcels.values()) {
            String st = s(p, "status");
            boolean there = st.equals("in") || st.equals("shelved") || !signing && st.equals("announced");
            if (there && branch.equals(s(p, "site")) && (mobiles == null || mobiles.contains(s(p, "mobile")))) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject rows(String key, List<JsonObject> parcels) {
        JsonArray row = new JsonArray();
        for (JsonObject p : parcels) {
            row.add(pick(p, "id", "mailno", "expcom", "pass", "mobile", "store", "marked", "pay", "collect", "flag"));
        }
        JsonObject r = ok();
        r.add(key, row);
        return r;
    }

    private static final Set<String> SHELVING = new HashSet<>(Arrays.asList("store_put", "store_grid", "store_branch"));

    private JsonObject inCheck(String branch, Map<String, String> p) {
        String mailno = p.get("mailno"), passwd = p.get("passwd"), mobile = p.get("mobile"), card = p.get("identity_card");
        if (blank(mailno) && blank(passwd) && blank(mobile) && blank(card)) return fail("s50", "没有指定有效的查询条件");
        Set<String> mobiles = null;
        if (!blank(card)) {
            JsonObject rn = find(realnames, "identity_card", decodeSfz(card));
            if (rn == null) return fail("s51", "该身份证未实名登记");
            mobiles = new HashSet<>();
            mobiles.add(s(rn, "mobile"));
        }
        List<JsonObject> found = new ArrayList<>();
        // shelving asks whether the parcel is already on a shelf; a pre-advised or arrived one is not
        boolean shelving = SHELVING.contains(nz(p.get("type")));
        for (JsonObject parcel : waiting(branch, nz(p.get("type")).startsWith("sign_"), mobiles)) {
            if (shelving && !s(parcel, "status").equals("shelved")) continue;
            if ((blank(mailno) || mailno.equals(s(parcel, "mailno")))
                    && (blank(passwd) || passwd.equalsIgnoreCase(s(parcel, "pass")))
                    && (blank(mobile) || !blank(s(parcel, "mobile")) && s(parcel, "mobile").endsWith(mobile))) {
                found.add(parcel);
            }
        }
        return rows("row", found);
    }

    private JsonObject inQrcode(String branch, String data) {
        JsonObject rn = find(realnames, "qrcode", data);
        if (rn == null) return fail("s51", "无效的实名二维码");
        Set<String> mobiles = new HashSet<>();
        mobiles.add(s(rn, "mobile"));
        return rows("row", waiting(branch, true, mobiles));
    }

    private JsonObject todayDispatch(String branch, String date) {
        if (blank(date)) return fail("s05", "缺少完整的参数");
        JsonArray row = new JsonArray();
        for (JsonObject p : parcels.values()) {
            String t = s(p, "time_insert"), st = s(p, "status");
            if (!branch.equals(s(p, "site")) || !t.startsWith(date) || st.equals("announced")) continue;
            JsonObject d = pick(p, "id", "mailno", "expcom", "time_insert", "relate_dispatch_id");
            d.addProperty("status", st.equals("signed") ? "signed" : st.startsWith("goback") ? "goback" : "in");
            d.addProperty("saveDate", date);
            d.addProperty("date_insert", t.substring(0, 10));
            row.add(d);
        }
        return ok("row", row);
    }

    private JsonObject downloadSend(String branch) {
        JsonArray row = new JsonArray();
        for (JsonObject s : sends.values()) {
            if (branch.equals(s(s, "site")) && "in".equals(s(s, "status"))) row.add(outBean(s));
        }
        return ok("row", row);
    }

    private JsonObject outCheck(String branch, String mailno) {
        JsonObject send = sends.get(nz(mailno));
        if (send == null || !branch.equals(s(send, "site")) || !"in".equals(s(send, "status"))) {
            return fail("s51", "该单号未寄件");
        }
        return ok("data", outBean(send));
    }

    private JsonObject outBean(JsonObject send) {
        JsonObject o = pick(send, "mailno", "expcom");
        o.addProperty("id", Math.abs(s(send, "mailno").hashCode()));
        return o;
    }

    private JsonObject unhide(JsonObject site, Map<String, String> p) {
        JsonObject parcel = parcels.get(nz(p.get("mailno")));
        if (parcel == null || blank(s(parcel, "mobile"))) return fail("s51", "没有找到该单号的收件人信息");
        JsonObject d = pick(parcel, "mailno", "expcom", "pass", "name", "mobile", "address", "store", "marked",
                "pay", "collect", "time_insert", "time_update");
        d.addProperty("touch", parcel.has("touch") ? parcel.get("touch").getAsInt() : 0);
        String expcom = blank(s(parcel, "expcom")) ? nz(p.get("expcom")) : s(parcel, "expcom");
        boolean smsByServer = site.has("sms_expcoms") && site.getAsJsonArray("sms_expcoms").contains(new JsonPrimitive(expcom));
        d.addProperty("opt", smsByServer ? 1 : 0);
        Set<String> mobiles = new LinkedHashSet<>();
        mobiles.add(s(parcel, "mobile"));
        if ("1".equals(p.get("is_opt"))) {
            for (JsonObject rn : realnames) if (s(rn, "name").equals(s(parcel, "name"))) mobiles.add(s(rn, "mobile"));
        }
        JsonArray arr = new JsonArray();
        for (String m : mobiles) arr.add(m);
        d.add("mobile_arr", arr);
        return ok("data", d);
    }

    private JsonObject intercept(String branch, String mailno) {
        JsonObject r = ok();
        r.addProperty("mailno", mailno);
        JsonObject g = find(goods, "mailno", mailno);
        if (g == null || !branch.equals(s(g, "site"))) {
            r.addProperty("status", "");
            return r;
        }
        String type = s(g, "type");
        if (type.equals("collect")) {
            r.addProperty("status", "代收货款件");
            r.addProperty("msg", "该单号为代收货款件,金额:" + s(g, "money") + ",请确定是否保存？");
        } else if (type.equals("receiver_pay")) {
            r.addProperty("status", "到付件");
            r.addProperty("msg", "该单号为到付件,金额:" + s(g, "money") + ",请确定是否保存？");
        } else {
            r.addProperty("status", "拦截件");
            r.addProperty("msg", "该单号为拦截件,禁止入库,请退回快递公司");
        }
        return r;
    }

    private JsonObject notify(JsonObject site, String mailno) {
        JsonObject parcel = parcels.get(nz(mailno));
        if (parcel == null || !waiting(s(site, "code"), true, null).contains(parcel)) return fail("s51", "该单号不在库或已签收");
        String mobile = s(parcel, "mobile");
        if (blank(mobile)) return fail("e01", "该快件没有收件人手机号");
        int sms = site.get("sms_count").getAsInt();
        if (sms <= 0) return fail("e02", "短信余额不足,请先充值");
        site.addProperty("sms_count", sms - 1);
        parcel.addProperty("notify_count", (parcel.has("notify_count") ? parcel.get("notify_count").getAsInt() : 0) + 1);
        return ok("remark", "已通知客户尽快提取快件(" + mask(mobile) + ")");
    }

    private JsonObject modify(String branch, Map<String, String> p) {
        JsonObject parcel = parcels.get(nz(p.get("mailno")));
        if (parcel == null || !branch.equals(s(parcel, "site"))) return fail("s51", "没有找到请求的数据");
        String key = nz(p.get("key"));
        if (!key.equals("mobile") && !key.equals("name") && !key.equals("address")) return fail("e02", "不能修改的内容:" + key);
        parcel.addProperty(key, nz(p.get("value")));
        parcel.addProperty("time_update", now());
        return ok();
    }

    private JsonObject query(String branch, Map<String, String> p) {
        String mailno = p.get("mailno"), mobile = p.get("mobile"), type = nz(p.get("type"));
        StringBuilder sb = new StringBuilder();
        if (!blank(mailno)) {
            JsonObject parcel = parcels.get(mailno);
            if (parcel != null) sb.append(statusText(parcel)).append('\n');
            for (JsonObject rec : scans) {
                if (mailno.equals(s(rec, "mailno")) && (type.isEmpty() || type.equals(s(rec, "type")))) {
                    JsonObject t = find(scanTypes, "code", s(rec, "type"));
                    sb.append(s(rec, "time")).append(' ').append(t == null ? s(rec, "type") : s(t, "name"))
                            .append(" 操作员:").append(s(rec, "user")).append('\n');
                }
            }
            JsonObject send = sends.get(mailno);
            if (send != null) sb.append("寄件:").append(s(send, "status")).append('\n');
        } else if (!blank(mobile)) {
            for (JsonObject parcel : parcels.values()) {
                if (branch.equals(s(parcel, "site")) && s(parcel, "mobile").endsWith(mobile)) {
                    sb.append(s(parcel, "mailno")).append(' ').append(statusText(parcel)).append('\n');
                }
            }
        } else {
            return fail("s50", "没有指定有效的查询条件");
        }
        if (sb.length() == 0) return fail("s51", "没有找到请求的数据");
        return ok("remark", sb.toString().trim());
    }

    private String statusText(JsonObject parcel) {
        switch (s(parcel, "status")) {
            case "announced": return "待到件";
            case "in": return "已到件";
            case "shelved": return "已上架 货架:" + s(parcel, "store") + " 取件码:" + s(parcel, "pass");
            case "signed": return "已签收 " + s(parcel, "time_sign");
            case "goback": return "问题件";
            default: return "已退回";
        }
    }

    // ------------------------------------------------------------------ real name

    private JsonObject realnameOut(JsonObject rn, String notFound) {
        if (rn == null) return fail("s51", notFound);
        JsonObject r = ok();
        r.addProperty("mobile", s(rn, "mobile"));
        r.addProperty("identity_card", encodeSfz(s(rn, "identity_card")));
        r.addProperty("name", encodeSfz(s(rn, "name")));
        return r;
    }

    private JsonObject realnameBind(Map<String, String> p) {
        String card = decodeSfz(p.get("identity_card")), name = decodeSfz(p.get("name")), mobile = p.get("mobile");
        if (blank(card) || blank(name) || blank(mobile)) return fail("s05", "缺少完整的参数");
        if (!card.matches("\\d{17}[\\dXx]|\\d{15}")) return fail("e02", "身份证号不正确");
        JsonObject rn = find(realnames, "identity_card", card);
        if (rn == null) {
            rn = new JsonObject();
            rn.addProperty("qrcode", "RN" + (++seq));
            rn.addProperty("identity_card", card);
            realnames.add(rn);
        }
        rn.addProperty("name", name);
        rn.addProperty("mobile", mobile);
        return ok("remark", "绑定成功");
    }

    /** Every known mobile holding the digits (a '*' stands for any digit). */
    private JsonObject mobiles(String num) {
        String digits = nz(num).replaceAll("[^0-9*]", "");
        if (digits.replace("*", "").isEmpty()) return fail("s50", "没有指定有效的查询条件");
        String regex = ".*" + digits.replace("*", "\\d") + ".*";
        Set<String> found = new LinkedHashSet<>();
        List<JsonObject> all = new ArrayList<>(realnames);
        all.addAll(parcels.values());
        all.addAll(addressBook);
        all.addAll(roster);
        for (JsonObject o : all) {
            String m = s(o, "mobile");
            if (m.matches("\\d{11}") && m.matches(regex)) found.add(m);
        }
        JsonArray list = new JsonArray();
        for (String m : found) list.add(m);
        return ok("list", list);
    }

    // ------------------------------------------------------------------ address book

    private JsonObject address(String branch, Map<String, String> p) {
        String action = nz(p.get("action"));
        String[] keys = {"id", "name", "mobile", "province_id", "city_id", "area_id", "address", "typeid", "default"};
        if (action.equals("get")) {
            JsonArray row = new JsonArray();
            for (JsonObject a : addressBook) {
                if (branch.equals(s(a, "site")) && (blank(p.get("typeid")) || p.get("typeid").equals(s(a, "typeid")))) {
                    row.add(pick(a, keys));
                }
            }
            return ok("row", row);
        }
        if (action.equals("delete")) {
            JsonObject a = find(addressBook, "id", p.get("id"));
            if (a == null || !branch.equals(s(a, "site"))) return fail("s51", "没有找到请求的数据");
            addressBook.remove(a);
            return ok();
        }
        if (!action.equals("set")) return fail("s03", "无效的指令操作");
        if (blank(p.get("name")) || blank(p.get("mobile"))) return fail("e01", "姓名和手机号不能为空");
        JsonObject a = blank(p.get("id")) ? null : find(addressBook, "id", p.get("id"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", String.valueOf(++seq));
            a.addProperty("site", branch);
            addressBook.add(a);
        }
        for (String k : keys) if (!k.equals("id") && p.containsKey(k)) a.addProperty(k, p.get(k));
        if (blank(s(a, "typeid"))) a.addProperty("typeid", "storage");
        return ok("remark", s(a, "id"));
    }

    // ------------------------------------------------------------------ money, SMS, payments

    private JsonObject rechargeOrder(JsonObject user, JsonObject site, Map<String, String> p) {
        double money;
        try {
            money = Double.parseDouble(nz(p.get("money")));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) return fail("e02", "充值金额不正确");
        String payType = nz(p.get("pay_type")), orderType = nz(p.get("order_type"));
        if (!payType.equals("app") && !payType.equals("qrcode")) return fail("e02", "不支持的支付方式:" + payType);
        if (!orderType.equals("sms") && !orderType.equals("balance")) return fail("e02", "不支持的充值类型:" + orderType);
        JsonObject pay = newPayment(user, site, money);
        pay.addProperty("order_type", orderType);
        pay.addProperty("pay_type", payType);
        return pick(pay, "result", "pay_id", "prepay_id", "nonce_str", "code_url");
    }

    private JsonObject newPayment(JsonObject user, JsonObject site, double money) {
        String payId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        JsonObject pay = ok();
        pay.addProperty("pay_id", payId);
        pay.addProperty("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        pay.addProperty("code_url", "weixin://wxpay/bizpayurl?pr=" + payId);
        pay.addProperty("money", String.format("%.2f", money));
        pay.addProperty("branch_id", s(site, "branch_id"));
        pay.addProperty("user_id", s(user, "code"));
        pay.addProperty("status", 0);
        pay.addProperty("sign", md5(payId + s(pay, "prepay_id") + s(pay, "nonce_str") + s(cfg, "order_sign_key")).toUpperCase());
        payments.put(payId, pay);
        return pay;
    }

    private JsonObject rechargeQuery(String payId) {
        JsonObject pay = payments.get(nz(payId));
        if (pay == null) return fail("s51", "没有找到该支付单");
        JsonObject rows = new JsonObject();
        rows.addProperty("status", pay.get("status").getAsInt());
        return ok("rows", rows);
    }

    private JsonObject deductSms(JsonObject site, String count) {
        int n;
        try {
            n = Integer.parseInt(nz(count));
        } catch (NumberFormatException e) {
            return fail("e02", "短信条数不正确");
        }
        if (n < 0) return fail("e02", "短信条数不正确");
        int left = Math.max(0, site.get("sms_count").getAsInt() - n);
        site.addProperty("sms_count", left);
        return ok("smscount", left);
    }

    private JsonObject requestSync(JsonObject site, String action) {
        JsonObject rows = new JsonObject();
        if ("sms_count".equals(action)) {
            rows.addProperty("sms_status", s(site, "sms_status"));
            rows.addProperty("sms_count", site.get("sms_count").getAsInt());
        } else if ("sms_price".equals(action)) {
            rows.addProperty("price", cfg.get("sms_price").getAsDouble());
        } else {
            return fail("s03", "无效的指令操作");
        }
        return ok("rows", rows);
    }

    // ------------------------------------------------------------------ send orders, printing

    private JsonObject orderBySendId(String sendId) {
        for (JsonObject o : orders.values()) if (s(o, "send_id").equals(nz(sendId))) return o;
        return null;
    }

    private JsonObject downloadPrint(JsonObject site, String start, String end) {
        JsonArray row = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject o : orders.values()) {
            String t = f.format(new Date(o.get("time_insert").getAsLong() * 1000));
            if (!s(site, "branch_id").equals(s(o, "branch_id")) || "canel".equals(s(o, "status"))
                    || !blank(start) && t.compareTo(start) < 0 || !blank(end) && t.compareTo(end) > 0) continue;
            row.add(pick(o, "send_id", "order_id", "mailno", "expcom", "info", "print", "sender_name", "sender_mobile",
                    "sender_area_names", "sender_address", "receiver_name", "receiver_mobile", "receiver_area_names",
                    "receiver_address", "goods", "weight"));
        }
        return ok("row", row);
    }

    private JsonObject updatePrint(String sendId) {
        JsonObject o = orderBySendId(sendId);
        if (o == null) return fail("s51", "没有找到该面单");
        o.addProperty("print", o.get("print").getAsInt() + 1);
        return ok("row", 1);
    }

    private JsonObject assignMailno(String sendId, String expcom) {
        JsonObject o = orderBySendId(sendId);
        if (o == null) return fail("s51", "没有找到该面单");
        if (!blank(expcom)) o.addProperty("expcom", expcom);
        String mailno = waybill(o);
        if (mailno == null) return fail("e02", "该快递公司不支持电子面单");
        return ok("remark", mailno);
    }

    /** Gives the order a waybill number (and its print info) from its company's range, once. */
    private String waybill(JsonObject o) {
        if (!blank(s(o, "mailno"))) return s(o, "mailno");
        JsonObject ex = find(expcoms, "code", s(o, "expcom"));
        if (ex == null || blank(s(ex, "waybill_start"))) return null;
        long next = waybills.containsKey(s(ex, "code")) ? waybills.get(s(ex, "code")) + 1 : Long.parseLong(s(ex, "waybill_start"));
        waybills.put(s(ex, "code"), next);
        String mailno = String.valueOf(next);
        o.addProperty("mailno", mailno);
        String[] area = s(o, "receiver_area_names").split(",");
        int areaId = o.has("receiver_area_id") ? o.get("receiver_area_id").getAsInt() : 0;
        JsonObject info = new JsonObject();
        info.addProperty("mailno_barcode", mailno);
        info.addProperty("qrcode_1", mailno);
        info.addProperty("qrcode_2", s(o, "order_id"));
        info.addProperty("position", String.valueOf(areaId / 1000));
        info.addProperty("position_no", "-" + (areaId % 1000));
        info.addProperty("package_wdjc", (area.length > 1 ? area[1] : area[0]) + "集包");
        info.addProperty("markDestination", area[0]);
        o.addProperty("info", info.toString());
        return mailno;
    }

    private JsonObject requestSend(Map<String, String> p) {
        String action = nz(p.get("action"));
        if (action.equals("status")) {
            JsonObject o = orderBySendId(p.get("send_id"));
            if (o == null) return fail("s51", "没有找到该订单");
            if ("canel".equals(s(o, "status"))) return fail("s53", "该订单已取消");
            JsonObject send = sends.get(s(o, "mailno"));
            if (send != null && !"in".equals(s(send, "status"))) return fail("s53", "该订单已寄出或已取消");
            return ok();
        }
        if (!action.equals("pay")) return fail("s03", "无效的指令操作");
        JsonObject o = orders.get(nz(p.get("order_id")));
        if (o == null) return fail("s51", "没有找到该订单");
        boolean paid = "paid".equals(s(o, "status"));
        for (JsonObject pay : payments.values()) {
            if (s(o, "order_id").equals(s(pay, "order_id")) && pay.get("status").getAsInt() == 1) paid = true;
        }
        if (paid) waybill(o);
        JsonObject r = ok();
        r.addProperty("pay", paid ? "Y" : "N");
        r.addProperty("mailno", s(o, "mailno"));
        r.addProperty("info", s(o, "info"));
        return r;
    }

    private JsonObject orderReceipts(JsonObject user, JsonObject site, String orderId) {
        JsonObject o = orders.get(nz(orderId));
        if (o == null) return fail("s51", "没有找到该订单");
        if (!"order".equals(s(o, "status"))) return fail("s53", "该订单不是待支付状态");
        double freight = o.get("freight").getAsDouble();
        if (freight <= 0) return fail("e02", "请先确认重量和运费");
        JsonObject pay = newPayment(user, site, freight);
        pay.addProperty("order_id", s(o, "order_id"));
        return pick(pay, "result", "branch_id", "user_id", "pay_id", "prepay_id", "nonce_str", "sign", "code_url");
    }

    // ------------------------------------------------------------------ order API (JSON bodies)

    synchronized JsonObject order(String op, JsonObject req) {
        String[] signed;
        if (op.equals("queryOrderList")) signed = new String[]{"start_time", "end_time", "branch_id", "order_id", "status"};
        else if (op.equals("updateFreight")) signed = new String[]{"order_id", "success", "freight", "remark"};
        else if (op.equals("updateWeight")) signed = new String[]{"order_id", "weight", "got_code", "got_employeeid"};
        else return orderFail("1001", "无效的接口:" + op);
        Map<String, String> values = new TreeMap<>();
        for (String k : signed) {
            JsonElement e = req.get(k);
            // as the app signs them: a missing value reads "null", a number (the weight) as Java prints a double
            values.put(k, e == null || e.isJsonNull() ? "null" : e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()
                    ? String.valueOf(e.getAsDouble()) : e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        StringBuilder sb = new StringBuilder();
        for (String v : values.values()) sb.append(v);
        String expect = md5((sb + s(cfg, "order_sign_key")).replaceAll("\\s*", ""));
        if (!expect.equalsIgnoreCase(s(req, "sign"))) return orderFail("1003", "签名错误");

        if (op.equals("queryOrderList")) {
            JsonArray data = new JsonArray();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            for (JsonObject o : orders.values()) {
                String day = f.format(new Date(o.get("time_insert").getAsLong() * 1000));
                if (!values.get("branch_id").equals(s(o, "branch_id"))
                        || day.compareTo(values.get("start_time")) < 0 || day.compareTo(values.get("end_time")) > 0
                        || !blank(s(req, "order_id")) && !s(req, "order_id").equals(s(o, "order_id"))
                        || !blank(s(req, "status")) && !s(req, "status").equals(s(o, "status"))) continue;
                JsonObject out = o.deepCopy();
                out.remove("got_code");
                data.add(out);
            }
            JsonObject r = orderOk();
            r.add("data", data);
            return r;
        }
        JsonObject o = orders.get(values.get("order_id"));
        if (o == null) return orderFail("1004", "订单不存在");
        if ("canel".equals(s(o, "status"))) return orderFail("1005", "订单已取消");
        if (op.equals("updateFreight")) {
            if ("false".equals(values.get("success"))) {
                if (!"order".equals(s(o, "status"))) return orderFail("1005", "订单已支付,不能取消");
                o.addProperty("status", "canel");
                o.addProperty("cancel_remark", values.get("remark"));
            } else {
                try {
                    o.addProperty("freight", Double.parseDouble(values.get("freight")));
                } catch (NumberFormatException e) {
                    return orderFail("1002", "运费不正确");
                }
            }
            return orderOk();
        }
        if (!"order".equals(s(o, "status"))) return orderFail("1005", "订单状态不能修改重量");
        if (!values.get("got_code").equals(s(o, "got_code"))) return orderFail("1006", "取件码不正确");
        double weight = req.get("weight").getAsDouble();
        if (weight <= 0) return orderFail("1002", "重量不正确");
        JsonObject price = cfg.getAsJsonObject("freight");
        double freight = price.get("first").getAsDouble() + Math.ceil(Math.max(0, weight - 1)) * price.get("extra").getAsDouble();
        o.addProperty("weight", String.valueOf(weight));
        o.addProperty("freight", freight);
        o.addProperty("express_freight", freight);
        try {
            o.addProperty("got_employeeid", Integer.parseInt(values.get("got_employeeid")));
        } catch (NumberFormatException e) {
            return orderFail("1002", "取件员不正确");
        }
        JsonObject r = orderOk();
        r.addProperty("data", freight);
        return r;
    }

    // ------------------------------------------------------------------ cbs/weixin (express company of a waybill)

    synchronized JsonObject queryExpcom(Map<String, String> p) {
        String mailno = nz(p.get("mailno"));
        String known = null;
        if (parcels.containsKey(mailno)) known = s(parcels.get(mailno), "expcom");
        else if (sends.containsKey(mailno)) known = s(sends.get(mailno), "expcom");
        else for (JsonObject o : orders.values()) if (mailno.equals(s(o, "mailno"))) known = s(o, "expcom");
        JsonObject r = new JsonObject();
        for (String c : nz(p.get("expcom")).split(",")) {
            if (!blank(known) && c.trim().equals(known)) {
                r.addProperty("mxcode", "success");
                r.addProperty("expcom", known);
                return r;
            }
        }
        r.addProperty("mxcode", "fail");
        r.addProperty("expcom", "");
        return r;
    }

    // ------------------------------------------------------------------ helpers

    /** A copy of the user's row as stored (for tests: e.g. the position its last pulse sent). */
    synchronized JsonObject user(String code) {
        JsonObject user = find(users, "code", code);
        return user == null ? null : user.deepCopy();
    }

    private JsonObject userBySid(String sid) {
        if (blank(sid) || sid.indexOf('.') < 0) return null;
        JsonObject u = find(users, "code", sid.substring(0, sid.indexOf('.')));
        return u != null && sid(u).equals(sid) ? u : null;
    }

    /** user code + "." + a hash of the user's password, so it holds across restarts until the password changes */
    private String sid(JsonObject u) {
        return s(u, "code") + "." + md5(s(u, "code") + ":" + s(u, "pass") + ":" + s(cfg, "sid_secret")).substring(0, 16);
    }

    private boolean weak(JsonObject u) {
        Set<String> weak = new HashSet<>();
        weak.add(md5(s(u, "code")));
        for (JsonElement e : cfg.getAsJsonArray("weak_passwords")) weak.add(md5(e.getAsString()));
        return weak.contains(s(u, "pass").toLowerCase());
    }

    private JsonObject site(String code) {
        JsonObject site = find(sites, "code", code);
        return site != null ? site : sites.get(0);
    }

    /** Undoes the SecurityUtils encoding as often as it was applied (the app encodes some cards twice). */
    String decodeSfz(String s) {
        String cur = nz(s);
        for (int i = 0; i < 3 && !cur.isEmpty(); i++) {
            try {
                cur = new String(aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(cur)), StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                break;
            }
        }
        return cur;
    }

    String encodeSfz(String s) {
        return blank(s) ? nz(s) : Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, s.getBytes(StandardCharsets.UTF_8)));
    }

    private byte[] aes(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(s(cfg, "sfz_key").getBytes(StandardCharsets.UTF_8), "AES"));
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static JsonArray project(List<JsonObject> rows, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(pick(o, keys));
        return out;
    }

    /** A copy of the given keys; a missing key becomes "". */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, o.has(k) ? o.get(k).deepCopy() : new JsonPrimitive(""));
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        if (blank(value)) return null;
        for (JsonObject o : rows) if (s(o, key).equals(nz(value))) return o;
        return null;
    }

    private static void copyIfSet(JsonObject from, String key, JsonObject to, String toKey) {
        if (!blank(s(from, key))) to.addProperty(toKey, s(from, key));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ago(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000));
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("result", "true");
        return r;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = ok();
        r.add(key, value);
        return r;
    }

    private static JsonObject ok(String key, Object value) {
        return ok(key, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
    }

    private static JsonObject fail(String code, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "false");
        r.addProperty("code", code);
        r.addProperty("remark", remark);
        return r;
    }

    private static JsonObject orderOk() {
        JsonObject r = new JsonObject();
        r.addProperty("code", "1000");
        r.addProperty("message", "成功");
        return r;
    }

    private static JsonObject orderFail(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }
}
