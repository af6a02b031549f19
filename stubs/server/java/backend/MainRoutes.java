/*
 * Part of the back-end stand-in (see BackendServer): the main screen's member list and today's
 * totals, the start-up calls (Baidu plate-recognition licence, always refused, and model, the
 * update handler of the management host), the debug-log upload (upload policy, the object store's
 * form upload, the log record) and the push service's acknowledgements and terminal registrations.
 *
 * State: "members" and "bills" (shared),
 * "appVersions" [{folderName, versionCode, versionName, updateInfo, file}] (the newest whose
 * versionCode is above the app's is offered), "appPackages" [{appPackage, files {name: text},
 * fileMD5 (only when the server's record is stale)}], "downloads" {file: text} (what /download/
 * serves besides packages), and the lists this class fills: "updateNotes", "uploadPolicies",
 * "uploads" ({key, bytes as ISO-8859-1 text}), "debugLogs", "pushCallbacks", "pushTerminals".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MainRoutes {
    static final int PAGE_SIZE = 20;
    /** Bill types that are a member's spending: fast consume, value deduct, goods consume. */
    static final Set<Integer> SPENDING = Set.of(1, 3, 6);

    static void register(BackendServer s) {
        s.on("/com/Member/GetMemberList/", r -> memberList(s, r));
        s.on("/com/Statistics/TodayCumulativeExtends", r -> todayCumulative(s, r));
        s.on("/com/Setting/GetBuiduSDKSecret", r -> baiduSecret(s, r));
        s.on("/Interface/MobileClient/UpdateHandler.ashx", r -> updateHandler(s, r));
        s.on("/InternalInterface/AppUpgradeHandler.ashx", r -> appUpgrade(s, r));
        s.on("/download/", r -> download(s, r));
        s.on("/com/Setting/GetUploadPolicy", r -> uploadPolicy(s, r));
        s.on("/oss/", r -> ossUpload(s, r));
        s.on("/com/Setting/UploadLoggerWithPath", r -> uploadLogger(s, r));
        s.on("/api/MessageCallback", r -> messageCallback(s, r));
        s.on("/api/updateterminal", r -> updateTerminal(s, r));
    }

    // ------------------------------------------------------------------ member list

    /**
     * {where}?pageIndex (the offset of the first row)&pageSize&orderby&sorting: the members whose
     * card number, mobile or name holds where, with their spending summed from the bills.
     */
    private static BackendServer.Reply memberList(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return BackendServer.Reply.fail("登录已失效，请重新登录");
        String where = r.rest == null ? "" : r.rest.trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!where.isEmpty() && !contains(m, "cardId", where) && !contains(m, "mobile", where)
                    && !contains(m, "trueName", where)) continue;
            rows.add(memberRow(s, m));
        }
        String orderby = r.param("orderby");
        String sorting = r.param("sorting");
        if (orderby != null && !orderby.isEmpty() && sorting != null && !sorting.isEmpty()) {
            Comparator<JsonObject> c = Comparator.comparing(o -> o.get(orderby) == null || o.get(orderby).isJsonNull()
                    ? "" : sortKey(o.get(orderby).getAsString()));
            rows.sort("DESC".equalsIgnoreCase(sorting) ? c.reversed() : c);
        }
        int offset = Math.max(0, intParam(r, "pageIndex", 0));
        int size = Math.max(1, intParam(r, "pageSize", PAGE_SIZE));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + size); i++) page.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("indexsize", (rows.size() + size - 1) / size);
        data.addProperty("total", rows.size());
        data.add("list", page);
        return BackendServer.Reply.ok(data);
    }

    /** A member as memberlist.bean.Member reads it, plus the sort keys RegisterTime and LastExpenseTime. */
    private static JsonObject memberRow(BackendServer s, JsonObject m) {
        BigDecimal spent = BigDecimal.ZERO;
        int count = 0;
        String last = "";
        for (JsonElement e : s.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(m, "guid").equals(str(b, "memberGuid")) || bool(b, "isUndo") || !SPENDING.contains(intOf(b, "billType"))) continue;
            spent = spent.add(dec(b, "totalMoney"));
            count++;
            if (str(b, "operateTime").compareTo(last) > 0) last = str(b, "operateTime");
        }
        JsonObject o = new JsonObject();
        o.addProperty("Guid", str(m, "guid"));
        o.addProperty("CardId", str(m, "cardId"));
        o.addProperty("TrueName", str(m, "trueName"));
        o.addProperty("ImagePath", str(m, "imagePath"));
        o.addProperty("Islocked", bool(m, "isLocked") || intOf(m, "status") == 1);
        o.addProperty("TotalMoney", spent);
        o.addProperty("TotalExpenseNum", count);
        o.addProperty("RegisterTime", str(m, "registerTime"));
        o.addProperty("LastExpenseTime", last);
        return o;
    }

    /** Numbers sort as numbers (padded), texts as texts. */
    private static String sortKey(String v) {
        try {
            return String.format("%020.4f", new BigDecimal(v));
        } catch (NumberFormatException e) {
            return v;
        }
    }

    // ------------------------------------------------------------------ today's totals

    /**
     * Today's totals of the shop summed from its bills (undone ones left out): consumemoney (the
     * spending bills' totalMoney), totalPaid (all money taken), userTotalPaid (taken by the
     * operator asking), members registered today and all members; and the lists the statistics
     * screens filter by.
     */
    private static BackendServer.Reply todayCumulative(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return BackendServer.Reply.fail("登录已失效，请重新登录");
        String today = LocalDate.now().toString();
        String user = str(r.operator, "userAccount");
        BigDecimal consume = BigDecimal.ZERO, paid = BigDecimal.ZERO, userPaid = BigDecimal.ZERO;
        Set<String> payNames = new LinkedHashSet<>();
        for (JsonElement e : s.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("payments") && b.get("payments").isJsonArray()) {
                for (JsonElement p : b.getAsJsonArray("payments")) payNames.add(str(p.getAsJsonObject(), "payName"));
            }
            if (bool(b, "isUndo") || !str(b, "operateTime").startsWith(today)) continue;
            if (SPENDING.contains(intOf(b, "billType"))) consume = consume.add(dec(b, "totalMoney"));
            paid = paid.add(dec(b, "totalPaid"));
            if (user.equalsIgnoreCase(str(b, "userAccount"))) userPaid = userPaid.add(dec(b, "totalPaid"));
        }
        int newMembers = 0;
        for (JsonElement e : s.list("members")) {
            if (str(e.getAsJsonObject(), "registerTime").startsWith(today)) newMembers++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("consumemoney", money(consume));
        data.addProperty("totalPaid", money(paid));
        data.addProperty("userTotalPaid", money(userPaid));
        data.addProperty("todaymembercount", String.valueOf(newMembers));
        data.addProperty("allmembercount", String.valueOf(s.list("members").size()));
        JsonArray stores = new JsonArray();
        for (JsonElement e : s.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (str(shop, "businessAccount").equalsIgnoreCase(str(r.operator, "businessAccount"))) {
                stores.add(condition(str(shop, "storename"), str(shop, "chainStoreGuid")));
            }
        }
        data.add("chainStoreList", stores);
        JsonArray periods = new JsonArray();
        for (String[] kv : BillRoutes.PERIODS) periods.add(condition(kv[0], kv[1]));
        data.add("periodList", periods);
        JsonArray periodNew = new JsonArray();
        for (JsonElement e : BillRoutes.conditions(s, r).getAsJsonArray("shiftLoginPeriodList")) {
            periodNew.add(condition(str(e.getAsJsonObject(), "KeyName"), str(e.getAsJsonObject(), "Value")));
        }
        data.add("periodNewList", periodNew);
        JsonArray pays = new JsonArray();
        pays.add(condition("全部", ""));
        for (String name : payNames) if (!name.isEmpty()) pays.add(condition(name, name));
        data.add("payTypeList", pays);
        data.add("checkOutWayList", pays.deepCopy());
        data.add("shiftDateRecode", new JsonArray());
        return BackendServer.Reply.ok(data);
    }

    private static JsonObject condition(String keyName, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("keyName", keyName);
        c.addProperty("value", value);
        return c;
    }

    // ------------------------------------------------------------------ start-up

    /** ?snCode: the plate-recognition licence of a terminal, which this stand-in never grants. */
    private static BackendServer.Reply baiduSecret(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return BackendServer.Reply.fail("登录已失效，请重新登录");
        return BackendServer.Reply.fail("终端 " + r.param("snCode") + " 未开通车牌识别");
    }

    /**
     * The management host's update handler (form fields): CheckVersion / UpdateVersion offer the
     * newest version above versionCode (UpDateJsonMessage: updateInfo, filePath at the top level),
     * AddUpdateNote keeps who updated to what.
     */
    private static BackendServer.Reply updateHandler(BackendServer s, BackendServer.Request r) {
        String action = r.param("action");
        if ("AddUpdateNote".equals(action)) {
            JsonObject note = new JsonObject();
            for (String k : new String[]{"folderName", "versionNo", "businessAccount", "userAccount"}) note.addProperty(k, r.param(k));
            s.list("updateNotes").add(note);
            return raw(true, "", null, null);
        }
        if (!"CheckVersion".equals(action) && !"UpdateVersion".equals(action)) return raw(false, "未知的操作：" + action, null, null);
        int current = intParam(r, "versionCode", 0);
        JsonObject newest = null;
        for (JsonElement e : s.list("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (intOf(v, "versionCode") > current && (newest == null || intOf(v, "versionCode") > intOf(newest, "versionCode"))) newest = v;
        }
        if (newest == null) return raw(false, "当前已是最新版本", null, null);
        String info = "新版本 " + str(newest, "versionName") + "\n" + str(newest, "updateInfo");
        return raw(true, "", info, base(r) + "/download/" + str(newest, "file"));
    }

    private static BackendServer.Reply raw(boolean success, String message, String updateInfo, String filePath) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("updateInfo", updateInfo);
        o.addProperty("filePath", filePath);
        BackendServer.Reply reply = new BackendServer.Reply();
        reply.raw = BackendServer.GSON.toJson(o);
        return reply;
    }

    /** {appPackage, snCode}: where to download a package and its MD5. */
    private static BackendServer.Reply appUpgrade(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonObject pkg = s.find("appPackages", "appPackage", str(in, "appPackage"));
        if (pkg == null) return BackendServer.Reply.fail("没有可下载的资源：" + str(in, "appPackage"));
        JsonObject data = new JsonObject();
        data.addProperty("downloadUrl", base(r) + "/download/" + str(pkg, "appPackage") + ".zip");
        data.addProperty("fileMD5", pkg.has("fileMD5") ? str(pkg, "fileMD5") : md5(zip(pkg)));
        return BackendServer.Reply.ok(data);
    }

    /** A package zipped (files under a folder of the package's name less "baidu_"), or a kept download. */
    private static BackendServer.Reply download(BackendServer s, BackendServer.Request r) {
        BackendServer.Reply reply = new BackendServer.Reply();
        String name = r.rest;
        JsonObject pkg = name.endsWith(".zip") ? s.find("appPackages", "appPackage", name.substring(0, name.length() - 4)) : null;
        if (pkg != null) {
            reply.bytes = zip(pkg);
            reply.contentType = "application/zip";
            return reply;
        }
        JsonObject files = s.store.has("downloads") ? s.store.getAsJsonObject("downloads") : new JsonObject();
        if (!files.has(name)) return status(404, "文件不存在：" + name);
        reply.bytes = files.get(name).getAsString().getBytes(StandardCharsets.UTF_8);
        reply.contentType = "application/vnd.android.package-archive";
        return reply;
    }

    /** The package as the server serves it. */
    public static byte[] zip(JsonObject pkg) {
        String folder = str(pkg, "appPackage").replaceFirst("^baidu_", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> f : pkg.getAsJsonObject("files").entrySet()) {
                ZipEntry entry = new ZipEntry(folder + "/" + f.getKey());
                entry.setTime(0);
                z.putNextEntry(entry);
                z.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ debug log upload

    /** A one-time form-upload policy for the object store (this server's /oss/). */
    private static BackendServer.Reply uploadPolicy(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return BackendServer.Reply.fail("登录已失效，请重新登录");
        String id = BackendServer.newGuid();
        JsonObject p = new JsonObject();
        p.addProperty("OSSAccessKeyId", "stand-in");
        p.addProperty("policy", id);
        p.addProperty("signature", md5(("stand-in:" + id).getBytes(StandardCharsets.UTF_8)));
        p.addProperty("dir", "vpos/" + str(r.operator, "businessAccount") + "/");
        p.addProperty("key", "vpos/" + str(r.operator, "businessAccount") + "/" + id);
        p.addProperty("host", base(r) + "/oss/");
        p.addProperty("expire", 3600);
        s.list("uploadPolicies").add(p.deepCopy());
        return BackendServer.Reply.ok(p);
    }

    /**
     * The object store's form upload (multipart): the policy and its signature must be one this
     * server gave and not used yet; the file is kept under the policy's key (the first "key").
     */
    private static BackendServer.Reply ossUpload(BackendServer s, BackendServer.Request r) {
        String type = r.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return status(400, "not a form upload");
        Map<String, List<String>> parts = multipart(new String(r.bytes, StandardCharsets.ISO_8859_1), type.substring(at + 9));
        JsonObject policy = s.find("uploadPolicies", "policy", first(parts, "policy"));
        if (policy == null || !str(policy, "signature").equals(first(parts, "Signature")) || bool(policy, "used")) {
            return status(403, "AccessDenied");
        }
        policy.addProperty("used", true);
        JsonObject upload = new JsonObject();
        upload.addProperty("key", str(policy, "key"));
        upload.addProperty("bytes", first(parts, "file"));
        s.list("uploads").add(upload);
        return status(200, "OK");
    }

    private static BackendServer.Reply status(int code, String text) {
        BackendServer.Reply reply = new BackendServer.Reply();
        reply.status = code;
        reply.raw = text;
        reply.contentType = "text/plain";
        return reply;
    }

    /** Form fields (name to values, contents as ISO-8859-1 text so bytes stay as they were). */
    static Map<String, List<String>> multipart(String body, String boundary) {
        Map<String, List<String>> fields = new java.util.LinkedHashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary.replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!m.find()) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            fields.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(content);
        }
        return fields;
    }

    private static String first(Map<String, List<String>> parts, String name) {
        List<String> v = parts.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** {uploadpath, termidentity}: keeps the record of a terminal's uploaded log; the file must be in the store. */
    private static BackendServer.Reply uploadLogger(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        String path = str(in, "uploadpath");
        String key = path.replaceFirst("^[a-zA-Z]+://[^/]*/+", "");
        JsonObject upload = s.find("uploads", "key", key);
        if (upload == null) return BackendServer.Reply.fail("日志文件不存在：" + path);
        if (str(in, "termidentity").isEmpty()) return BackendServer.Reply.fail("终端标识为空");
        JsonObject log = new JsonObject();
        log.addProperty("termidentity", str(in, "termidentity"));
        log.addProperty("key", key);
        s.list("debugLogs").add(log);
        return BackendServer.Reply.ok("上传成功");
    }

    // ------------------------------------------------------------------ push service

    /** {MessageGuid, AppIdentity}: a terminal got a pushed message. */
    private static BackendServer.Reply messageCallback(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        if (str(in, "MessageGuid").isEmpty()) return BackendServer.Reply.fail("MessageGuid 为空");
        s.list("pushCallbacks").add(in);
        return BackendServer.Reply.ok(null);
    }

    /** {BusinessAccount, UserAccount, AppPlatform, TermIdentity, AppIdentity, Provider}: a device's push id. */
    private static BackendServer.Reply updateTerminal(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        if (str(in, "TermIdentity").isEmpty()) return BackendServer.Reply.fail("TermIdentity 为空");
        JsonObject old = s.find("pushTerminals", "TermIdentity", str(in, "TermIdentity"));
        if (old != null) s.list("pushTerminals").remove(old);
        s.list("pushTerminals").add(in);
        return BackendServer.Reply.ok(null);
    }

    /**
     * The notification the push service delivers for a bill paid by a customer's own payment:
     * the amount to speak, the receipt to print and the bill to open.
     */
    public static String paidPush(BackendServer.Request r, JsonObject bill, String messageGuid) {
        return paidPush(base(r), bill, messageGuid);
    }

    public static String paidPush(String base, JsonObject bill, String messageGuid) {
        JsonObject params = new JsonObject();
        params.addProperty("action", "consume");
        params.addProperty("messageGuid", messageGuid);
        params.addProperty("totalPaid", str(bill, "totalPaid"));
        params.addProperty("billNumber", str(bill, "billNumber"));
        JsonObject push = new JsonObject();
        push.addProperty("url", "Native://consume/" + str(bill, "billNumber"));
        push.addProperty("broadcast", "收款" + str(bill, "totalPaid") + "元");
        push.addProperty("printUrl", base + "/com/Print/Print/?billTypeId=" + intOf(bill, "billType") + "&billnumber=" + str(bill, "billNumber"));
        push.add("params", params);
        return BackendServer.GSON.toJson(push);
    }

    // ------------------------------------------------------------------ helpers

    static String base(BackendServer.Request r) {
        return "http://127.0.0.1:" + BackendServer.PORT;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean contains(JsonObject o, String field, String part) {
        return str(o, field).toLowerCase().contains(part.toLowerCase());
    }

    static int intParam(BackendServer.Request r, String name, int dflt) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static int intOf(JsonObject o, String field) {
        try {
            return o.get(field).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    static BigDecimal dec(JsonObject o, String field) {
        try {
            return o.get(field).getAsBigDecimal();
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
