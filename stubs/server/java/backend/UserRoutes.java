/*
 * Part of the back-end stand-in (see BackendServer): the operators' log-in, registering a shop and
 * resetting its password by SMS code, the operator's own details, cancelling the account, the
 * terminal's settings kept on the server, the help centre and its work orders, shift handover and
 * member sign-in. The permission document each operator gets is built from the menus the seed
 * grants it. SMS codes are kept in the list "smsCodes" ({mobile, purpose, account, code}); a test
 * reads the code the server sent from there.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** Public so that a test that made a path fail for a moment can put the paths back. */
    public static void register(BackendServer s) {
        s.on("/com/User/CheckLogin", r -> checkLogin(s, r));
        s.on("/com/User/Logout", r -> logout(s, r));
        s.on("/com/User/GetSmsCheckCode/", r -> registerCode(s, r));
        s.on("/com/User/CheckSmsCheckCode/", r -> checkRegisterCode(s, r));
        s.on("/com/User/AddBusiness", r -> addBusiness(s, r));
        s.on("/com/User/GetResetSmsCheckCode/", r -> resetCode(s, r));
        s.on("/com/User/ResetUserPassword", r -> resetPassword(s, r));
        s.on("/com/UserManage/GetUserInfo", r -> userInfo(s, r));
        s.on("/com/usermanage/EditUserInfo", r -> editUserInfo(s, r));
        s.on("/com/UserManage/ChangePassword", r -> changePassword(s, r));
        s.on("/com/UserManage/GetUserEmail", r -> userEmail(r));
        s.on("/com/UserManage/SetUserEmail", r -> setUserEmail(r));
        s.on("/com/UserManage/GetBusinessMobile", r -> businessMobile(s, r));
        s.on("/com/UserManage/GetLogOutSmsCode/", r -> logoutCode(s, r));
        s.on("/com/UserManage/AccountLogout", r -> accountLogout(s, r));
        s.on("/com/UserManage/WriteLog", r -> writeLog(s, r));
        s.on("/com/UserManage/udeskWork", r -> workOrderPage(s, r));
        s.on("/com/Setting/GetBroadcastParameter", r -> broadcast(s, r));
        s.on("/com/Setting/SetBroadcastNew", r -> setBroadcast(s, r));
        s.on("/com/Setting/GetPrintBusiness", r -> printBusiness(s, r));
        s.on("/com/Setting/SetPrintBusiness", r -> setPrintBusiness(s, r));
        s.on("/com/Agreement/VposAppAgreement", r -> page("用户协议", "本协议是您与本软件之间关于使用会员收银服务的约定。"));
        s.on("/com/Agreement/VposAppSecretPolicy", r -> page("隐私政策", "我们仅收集为您提供收银与会员服务所必需的信息。"));
        s.on("/com/Init/GetContact", r -> contact(s));
        s.on("/com/KF5/CreateWorkOrder/0", r -> createWorkOrder(s, r));
        s.on("/com/ShiftLogin/GetUnifyShiftNoteV1", r -> currentShift(s, r));
        s.on("/com/ShiftLogin/QueryLastShiftNote", r -> lastShift(s, r));
        s.on("/com/ShiftLogin/AddShiftNote", r -> addShiftNote(s, r));
        s.on("/com/ShiftLogin/GetUnifyShiftNoteDetailsV1/", r -> shiftDetail(s, r));
        s.on("/com/ShiftLogin/QueryShiftNoteCondition", r -> shiftConditions(s, r));
        s.on("/com/ShiftLogin/GetUnifyShiftNotePaged", r -> shiftPage(s, r));
        s.on("/com/SignIn/GetSignInType", r -> signInTypes(s, r));
        s.on("/com/SignIn/MemberSignIn", r -> memberSignIn(s, r));
        s.on("/com/SignIn/GetSignInNoteList/", r -> signInNotes(s, r));
    }

    private static BackendServer.Reply checkLogin(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonObject op;
        String ticket = str(in, "loginticket");
        if (ticket != null && !ticket.isEmpty()) {
            op = s.tickets.get(ticket);
            if (op == null) return BackendServer.Reply.fail("登录已失效，请重新登录");
        } else {
            op = operator(s, str(in, "account"), str(in, "useraccount"));
            if (op == null) return BackendServer.Reply.fail("账号不存在");
            if (!op.get("password").getAsString().equals(str(in, "password"))) {
                return BackendServer.Reply.fail("密码错误");
            }
            ticket = BackendServer.newGuid();
            s.tickets.put(ticket, op);
        }
        JsonObject shop = s.find("shops", "businessAccount", op.get("businessAccount").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("businessname", shop.get("businessname").getAsString());
        info.addProperty("storename", shop.get("storename").getAsString());
        info.addProperty("chainStoreGuid", shop.get("chainStoreGuid").getAsString());
        info.addProperty("useraccount", op.get("userAccount").getAsString());
        info.addProperty("isDirect", true);
        info.addProperty("userTrueName", op.get("trueName").getAsString());
        info.addProperty("email", op.has("email") ? op.get("email").getAsString() : "");
        JsonObject data = new JsonObject();
        data.addProperty("permition", permission(op.getAsJsonObject("menus")));
        data.addProperty("loginticket", ticket);
        data.add("businessinfo", info);
        data.add("oem_info", new JsonObject());
        data.addProperty("app_ttschannel", "");
        return BackendServer.Reply.ok(data).cookie("loginticket", ticket);
    }

    /** The operator of a shop with that user account; an empty user account is the shop's own admin. */
    static JsonObject operator(BackendServer s, String businessAccount, String userAccount) {
        if (businessAccount == null) return null;
        String user = userAccount == null || userAccount.isEmpty() ? "admin" : userAccount;
        for (JsonElement e : s.list("operators")) {
            JsonObject o = e.getAsJsonObject();
            if (businessAccount.equalsIgnoreCase(o.get("businessAccount").getAsString())
                    && user.equalsIgnoreCase(o.get("userAccount").getAsString())) return o;
        }
        return null;
    }

    /** {"Menu": {"Key": "value"}} as <permition><menu name="Menu"><item name="Key">value</item></menu></permition>. */
    static String permission(JsonObject menus) {
        StringBuilder xml = new StringBuilder("<permition>");
        for (Map.Entry<String, JsonElement> m : menus.entrySet()) {
            xml.append("<menu name=\"").append(m.getKey()).append("\">");
            for (Map.Entry<String, JsonElement> item : m.getValue().getAsJsonObject().entrySet()) {
                xml.append("<item name=\"").append(item.getKey()).append("\">")
                        .append(item.getValue().getAsString()).append("</item>");
            }
            xml.append("</menu>");
        }
        return xml.append("</permition>").toString();
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    // ------------------------------------------------------------------ shared bits

    private static final BackendServer.Reply NOT_LOGGED_IN = BackendServer.Reply.fail("登录已失效，请重新登录");

    private static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    private static String text(JsonObject o, String field) {
        String v = str(o, field);
        return v == null ? "" : v.trim();
    }

    private static double number(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? Double.parseDouble(o.get(field).getAsString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", Math.round(d * 100) / 100.0);
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static JsonObject shopOf(BackendServer s, JsonObject op) {
        return s.find("shops", "businessAccount", op.get("businessAccount").getAsString());
    }

    private static boolean isAdmin(JsonObject op) {
        return "admin".equalsIgnoreCase(op.get("userAccount").getAsString());
    }

    /** Sends a new 6-digit code to the mobile for the purpose, replacing one sent before. */
    private static String sendCode(BackendServer s, String mobile, String purpose, String account) {
        dropCode(s, mobile, purpose);
        JsonObject c = new JsonObject();
        c.addProperty("mobile", mobile);
        c.addProperty("purpose", purpose);
        c.addProperty("account", account);
        c.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        s.list("smsCodes").add(c);
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** The code sent for the purpose whose field (mobile or account) has that value and whose code matches. */
    private static JsonObject sentCode(BackendServer s, String purpose, String field, String value, String code) {
        for (JsonElement e : s.list("smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (purpose.equals(str(c, "purpose")) && (field == null || String.valueOf(value).equalsIgnoreCase(str(c, field)))
                    && str(c, "code").equals(code == null ? null : code.trim())) return c;
        }
        return null;
    }

    private static void dropCode(BackendServer s, String mobile, String purpose) {
        for (Iterator<JsonElement> it = s.list("smsCodes").iterator(); it.hasNext(); ) {
            JsonObject c = it.next().getAsJsonObject();
            if (mobile.equals(str(c, "mobile")) && purpose.equals(str(c, "purpose"))) it.remove();
        }
    }

    /** A new password as the server takes it: both entries equal, 6 to 20 characters. */
    private static String passwordProblem(String first, String second) {
        if (first == null || first.isEmpty()) return "密码不能为空";
        if (first.length() < 6 || first.length() > 20) return "密码长度应为6-20位";
        if (!first.equals(second)) return "两次输入的密码不一致";
        return null;
    }

    /** Logs out every session of the operators of a shop (or of one operator). */
    private static void dropTickets(BackendServer s, String businessAccount, String userAccount) {
        s.tickets.values().removeIf(o -> businessAccount.equalsIgnoreCase(o.get("businessAccount").getAsString())
                && (userAccount == null || userAccount.equalsIgnoreCase(o.get("userAccount").getAsString())));
    }

    private static BackendServer.Reply html(String body) {
        BackendServer.Reply reply = new BackendServer.Reply();
        reply.raw = "<html><head><meta charset=\"utf-8\"/></head><body>" + body + "</body></html>";
        reply.contentType = "text/html; charset=utf-8";
        return reply;
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static BackendServer.Reply page(String title, String text) {
        return html("<h3>" + esc(title) + "</h3><p>" + esc(text) + "</p>");
    }

    // ------------------------------------------------------------------ log-out, register, reset

    private static BackendServer.Reply logout(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        s.tickets.values().removeIf(o -> o == r.operator);
        return BackendServer.Reply.ok("").message("已退出");
    }

    private static BackendServer.Reply registerCode(BackendServer s, BackendServer.Request r) {
        String mobile = r.rest.trim();
        if (!isMobile(mobile)) return BackendServer.Reply.fail("请输入正确的手机号码");
        if (s.find("shops", "businessAccount", mobile) != null || s.find("shops", "mobile", mobile) != null) {
            return BackendServer.Reply.fail("该手机号已注册，请直接登录");
        }
        return BackendServer.Reply.ok("").message("验证码已发送至" + sendCode(s, mobile, "register", mobile));
    }

    /** Only the code comes: it must be one that was sent for registering. */
    private static BackendServer.Reply checkRegisterCode(BackendServer s, BackendServer.Request r) {
        if (sentCode(s, "register", null, null, r.rest) == null) return BackendServer.Reply.fail("验证码错误");
        return BackendServer.Reply.ok("").message("验证通过");
    }

    /** {account (the mobile), smscode, firstpassword, secondpassword, company, contact}. */
    private static BackendServer.Reply addBusiness(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        String mobile = text(in, "account");
        if (sentCode(s, "register", "mobile", mobile, str(in, "smscode")) == null) return BackendServer.Reply.fail("验证码错误或已失效");
        if (s.find("shops", "businessAccount", mobile) != null) return BackendServer.Reply.fail("该手机号已注册，请直接登录");
        String company = text(in, "company");
        if (company.length() < 3 || company.length() > 50) return BackendServer.Reply.fail("商家名称长度应为3-50");
        if (text(in, "contact").isEmpty()) return BackendServer.Reply.fail("联系人不能为空");
        String problem = passwordProblem(str(in, "firstpassword"), str(in, "secondpassword"));
        if (problem != null) return BackendServer.Reply.fail(problem);
        JsonObject shop = new JsonObject();
        shop.addProperty("businessAccount", mobile);
        shop.addProperty("businessname", company);
        shop.addProperty("storename", company);
        shop.addProperty("chainStoreGuid", BackendServer.newGuid());
        shop.addProperty("mobile", mobile);
        s.list("shops").add(shop);
        // The shop's own account may do everything the seeded shops' own accounts may.
        JsonObject model = s.find("operators", "userAccount", "admin");
        JsonObject op = new JsonObject();
        op.addProperty("businessAccount", mobile);
        op.addProperty("userAccount", "admin");
        op.addProperty("password", str(in, "firstpassword"));
        op.addProperty("trueName", text(in, "contact"));
        op.addProperty("mobile", mobile);
        op.addProperty("email", "");
        op.add("menus", model != null ? model.getAsJsonObject("menus").deepCopy() : new JsonObject());
        s.list("operators").add(op);
        dropCode(s, mobile, "register");
        return BackendServer.Reply.ok(null).message("注册成功");
    }

    /** The account is the shop's account or its mobile; the code goes to the shop's mobile. */
    private static JsonObject shopByAccount(BackendServer s, String account) {
        JsonObject shop = s.find("shops", "businessAccount", account);
        return shop != null ? shop : s.find("shops", "mobile", account);
    }

    private static BackendServer.Reply resetCode(BackendServer s, BackendServer.Request r) {
        JsonObject shop = shopByAccount(s, r.rest.trim());
        if (shop == null) return BackendServer.Reply.fail("账号不存在");
        String mobile = str(shop, "mobile");
        if (!isMobile(mobile)) return BackendServer.Reply.fail("该账号未绑定手机号，请联系客服");
        return BackendServer.Reply.ok("").message("验证码已发送至" + sendCode(s, mobile, "reset", str(shop, "businessAccount")));
    }

    /** {account, smscode, firstpassword, secondpassword}: sets the password of the shop's own account. */
    private static BackendServer.Reply resetPassword(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonObject shop = shopByAccount(s, text(in, "account"));
        if (shop == null) return BackendServer.Reply.fail("账号不存在");
        String account = str(shop, "businessAccount");
        if (sentCode(s, "reset", "account", account, str(in, "smscode")) == null) return BackendServer.Reply.fail("验证码错误");
        String problem = passwordProblem(str(in, "firstpassword"), str(in, "secondpassword"));
        if (problem != null) return BackendServer.Reply.fail(problem);
        operator(s, account, "").addProperty("password", str(in, "firstpassword"));
        dropCode(s, str(shop, "mobile"), "reset");
        dropTickets(s, account, "admin");
        return BackendServer.Reply.ok(null).message("密码重置成功");
    }

    // ------------------------------------------------------------------ the operator's own details

    private static BackendServer.Reply userInfo(BackendServer s, BackendServer.Request r) {
        JsonObject op = r.operator;
        if (op == null) return NOT_LOGGED_IN;
        JsonObject info = new JsonObject();
        info.addProperty("userAccount", str(op, "userAccount"));
        info.addProperty("chainStoreName", str(shopOf(s, op), "storename"));
        info.addProperty("trueName", text(op, "trueName"));
        info.addProperty("mobile", text(op, "mobile"));
        return BackendServer.Reply.ok(info);
    }

    /** {name, mobile}. */
    private static BackendServer.Reply editUserInfo(BackendServer s, BackendServer.Request r) {
        JsonObject op = r.operator;
        if (op == null) return NOT_LOGGED_IN;
        JsonObject in = r.json();
        String name = text(in, "name");
        String mobile = text(in, "mobile");
        if (name.isEmpty()) return BackendServer.Reply.fail("姓名不能为空");
        if (!mobile.isEmpty() && !isMobile(mobile)) return BackendServer.Reply.fail("手机号码格式不正确");
        op.addProperty("trueName", name);
        op.addProperty("mobile", mobile);
        return BackendServer.Reply.ok(null).message("修改成功");
    }

    /** {oldpassword, firstpassword, secondpassword}; every session of the operator ends. */
    private static BackendServer.Reply changePassword(BackendServer s, BackendServer.Request r) {
        JsonObject op = r.operator;
        if (op == null) return NOT_LOGGED_IN;
        JsonObject in = r.json();
        if (!str(op, "password").equals(str(in, "oldpassword"))) return BackendServer.Reply.fail("原密码错误");
        String problem = passwordProblem(str(in, "firstpassword"), str(in, "secondpassword"));
        if (problem != null) return BackendServer.Reply.fail(problem);
        op.addProperty("password", str(in, "firstpassword"));
        dropTickets(s, str(op, "businessAccount"), str(op, "userAccount"));
        return BackendServer.Reply.ok(null).message("密码修改成功，请重新登录");
    }

    private static BackendServer.Reply userEmail(BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        return BackendServer.Reply.ok(text(r.operator, "email"));
    }

    private static BackendServer.Reply setUserEmail(BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        String email = text(r.json(), "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return BackendServer.Reply.fail("邮箱格式不正确");
        r.operator.addProperty("email", email);
        return BackendServer.Reply.ok(null).message("邮箱设置成功");
    }

    // ------------------------------------------------------------------ cancelling the account

    private static BackendServer.Reply businessMobile(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        String mobile = str(shopOf(s, r.operator), "mobile");
        if (mobile == null) return BackendServer.Reply.fail("商户未绑定手机号，请联系客服");
        return BackendServer.Reply.ok(mobile);
    }

    private static BackendServer.Reply logoutCode(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonObject shop = shopOf(s, r.operator);
        String mobile = r.rest.trim();
        if (!mobile.equals(str(shop, "mobile"))) return BackendServer.Reply.fail("手机号与商户绑定的手机号不一致");
        sendCode(s, mobile, "logout", str(shop, "businessAccount"));
        return BackendServer.Reply.ok("").message("验证码已发送");
    }

    /**
     * {account (the operator's user account), smsCode}. The shop's own account closes the shop with
     * all its operators; another account closes only itself.
     */
    private static BackendServer.Reply accountLogout(BackendServer s, BackendServer.Request r) {
        JsonObject op = r.operator;
        if (op == null) return NOT_LOGGED_IN;
        JsonObject in = r.json();
        String business = str(op, "businessAccount");
        String user = text(in, "account").isEmpty() ? "admin" : text(in, "account");
        if (!user.equalsIgnoreCase(str(op, "userAccount"))) return BackendServer.Reply.fail("只能注销当前登录的账号");
        JsonObject shop = shopOf(s, op);
        if (sentCode(s, "logout", "mobile", str(shop, "mobile"), str(in, "smsCode")) == null) return BackendServer.Reply.fail("验证码错误");
        boolean wholeShop = isAdmin(op);
        for (Iterator<JsonElement> it = s.list("operators").iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (business.equalsIgnoreCase(str(o, "businessAccount")) && (wholeShop || user.equalsIgnoreCase(str(o, "userAccount")))) it.remove();
        }
        if (wholeShop) s.list("shops").remove(shop);
        dropCode(s, str(shop, "mobile"), "logout");
        dropTickets(s, business, wholeShop ? null : user);
        return BackendServer.Reply.ok("").message("账号已注销");
    }

    /** {user_account, account, message}: a push message the terminal could not handle. */
    private static BackendServer.Reply writeLog(BackendServer s, BackendServer.Request r) {
        JsonObject log = r.json();
        log.addProperty("time", now());
        s.list("logs").add(log);
        return BackendServer.Reply.ok(null);
    }

    // ------------------------------------------------------------------ settings kept on the server

    /** The shop's settings object (broadcast options, print businesses), made with defaults. */
    private static JsonObject settings(BackendServer s, JsonObject op) {
        String business = str(op, "businessAccount");
        JsonObject set = s.find("shopSettings", "businessAccount", business);
        if (set == null) {
            set = new JsonObject();
            set.addProperty("businessAccount", business);
            set.addProperty("brocastType", "1");
            set.addProperty("isBrocastPreferentialAmount", false);
            set.addProperty("isOpendAvoidBroadcast", false);
            set.addProperty("selectAllStatus", 1);
            JsonArray groups = new JsonArray();
            String[][] kinds = {{"会员业务", "会员开卡", "会员充值", "会员签到"}, {"消费业务", "快速消费", "商品消费", "扣次"},
                    {"线上业务", "扫码支付", "线上订单"}};
            for (String[] k : kinds) {
                JsonObject g = new JsonObject();
                g.addProperty("key", k[0]);
                JsonArray values = new JsonArray();
                for (int i = 1; i < k.length; i++) {
                    JsonObject v = new JsonObject();
                    v.addProperty("keyValue", k[i]);
                    v.addProperty("isSelect", true);
                    values.add(v);
                }
                g.add("value", values);
                groups.add(g);
            }
            set.add("printKeyNames", groups);
            s.list("shopSettings").add(set);
        }
        return set;
    }

    private static BackendServer.Reply broadcast(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonObject set = settings(s, r.operator);
        JsonObject data = new JsonObject();
        data.addProperty("brocastType", str(set, "brocastType"));
        data.addProperty("isBrocastPreferentialAmount", set.get("isBrocastPreferentialAmount").getAsBoolean());
        data.addProperty("isOpendAvoidBroadcast", set.get("isOpendAvoidBroadcast").getAsBoolean());
        data.addProperty("isAdmin", isAdmin(r.operator));
        int subscribers = 0;
        for (JsonElement e : s.list("wechatSubscribers")) {
            if (str(set, "businessAccount").equalsIgnoreCase(str(e.getAsJsonObject(), "businessAccount"))) subscribers++;
        }
        data.addProperty("weChatNoticeUserCount", subscribers);
        return BackendServer.Reply.ok(data);
    }

    /** {brocastType, isBrocastPreferentialAmount, isOpendAvoidBroadcast}; only the shop's own account. */
    private static BackendServer.Reply setBroadcast(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        if (!isAdmin(r.operator)) return BackendServer.Reply.fail("只有管理员可以修改播报设置");
        JsonObject in = r.json();
        JsonObject set = settings(s, r.operator);
        if (in.has("brocastType")) set.addProperty("brocastType", text(in, "brocastType"));
        set.addProperty("isBrocastPreferentialAmount", Boolean.parseBoolean(text(in, "isBrocastPreferentialAmount")));
        set.addProperty("isOpendAvoidBroadcast", Boolean.parseBoolean(text(in, "isOpendAvoidBroadcast")));
        return BackendServer.Reply.ok(null).message("设置成功");
    }

    private static BackendServer.Reply printBusiness(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonObject set = settings(s, r.operator);
        JsonObject data = new JsonObject();
        data.add("selectAllStatus", set.get("selectAllStatus"));
        data.add("printKeyNames", set.get("printKeyNames").deepCopy());
        return BackendServer.Reply.ok(data);
    }

    /**
     * The PrintBusinessBean the app edited: selectAllStatus 1 chooses every business, -1 none, 0
     * each value's own isSelect. Only the values the server offers are taken.
     */
    private static BackendServer.Reply setPrintBusiness(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonObject in = r.json();
        int all = in.has("selectAllStatus") ? in.get("selectAllStatus").getAsInt() : 0;
        if (all != 1 && all != 0 && all != -1) return BackendServer.Reply.fail("参数错误");
        JsonObject set = settings(s, r.operator);
        List<String> chosen = new ArrayList<>();
        if (in.has("printKeyNames") && in.get("printKeyNames").isJsonArray()) {
            for (JsonElement g : in.getAsJsonArray("printKeyNames")) {
                JsonElement values = g.getAsJsonObject().get("value");
                if (values == null || !values.isJsonArray()) continue;
                for (JsonElement v : values.getAsJsonArray()) {
                    JsonObject o = v.getAsJsonObject();
                    if (o.has("isSelect") && o.get("isSelect").getAsBoolean()) chosen.add(str(o, "keyValue"));
                }
            }
        }
        for (JsonElement g : set.getAsJsonArray("printKeyNames")) {
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("value")) {
                JsonObject o = v.getAsJsonObject();
                o.addProperty("isSelect", all == 1 || (all == 0 && chosen.contains(str(o, "keyValue"))));
            }
        }
        set.addProperty("selectAllStatus", all);
        return BackendServer.Reply.ok(null).message("保存成功");
    }

    // ------------------------------------------------------------------ help centre

    private static BackendServer.Reply contact(BackendServer s) {
        JsonArray help = s.list("helpCenter");
        if (help.size() == 0) return BackendServer.Reply.fail("暂无联系方式");
        return BackendServer.Reply.ok(help.get(0));
    }

    /** {title, content, email, account, useraccount}: a work order of the logged-in operator. */
    private static BackendServer.Reply createWorkOrder(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonObject in = r.json();
        if (text(in, "content").isEmpty()) return BackendServer.Reply.fail("请输入反馈内容");
        if (text(in, "email").isEmpty()) return BackendServer.Reply.fail("请先设置邮箱");
        JsonObject order = new JsonObject();
        order.addProperty("guid", BackendServer.newGuid());
        order.addProperty("title", text(in, "title"));
        order.addProperty("content", text(in, "content"));
        order.addProperty("email", text(in, "email"));
        order.addProperty("businessAccount", str(r.operator, "businessAccount"));
        order.addProperty("userAccount", str(r.operator, "userAccount"));
        order.addProperty("status", "待处理");
        order.addProperty("time", now());
        s.list("workOrders").add(order);
        return BackendServer.Reply.ok(null).message("提交成功");
    }

    /** The work-order pages: type=list the operator's orders, type=new a form that creates one. */
    private static BackendServer.Reply workOrderPage(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return html("<p>登录已失效，请重新登录</p>");
        if ("new".equalsIgnoreCase(r.param("type"))) {
            return html("<h3>提交工单</h3><form method=\"post\" action=\"/com/KF5/CreateWorkOrder/0\">"
                    + "<input type=\"hidden\" name=\"title\" value=\"工单\"/><input name=\"email\" value=\""
                    + esc(text(r.operator, "email")) + "\"/><textarea name=\"content\"></textarea>"
                    + "<button type=\"submit\">提交</button></form>");
        }
        StringBuilder b = new StringBuilder("<h3>我的工单</h3><table>");
        for (JsonElement e : s.list("workOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(r.operator, "businessAccount").equalsIgnoreCase(str(o, "businessAccount"))
                    && str(r.operator, "userAccount").equalsIgnoreCase(str(o, "userAccount"))) {
                b.append("<tr><td>").append(esc(str(o, "time"))).append("</td><td>").append(esc(str(o, "content")))
                        .append("</td><td>").append(esc(str(o, "status"))).append("</td></tr>");
            }
        }
        return html(b.append("</table>").toString());
    }

    // ------------------------------------------------------------------ shift handover

    /** The operator's kept bills that no shift note of theirs covers yet, oldest first. */
    private static List<JsonObject> openBills(BackendServer s, JsonObject op) {
        List<String> covered = new ArrayList<>();
        for (JsonObject n : notesOf(s, op, str(op, "userAccount"))) {
            for (JsonElement g : n.getAsJsonArray("bills")) covered.add(g.getAsString());
        }
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement e : s.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (str(op, "userAccount").equalsIgnoreCase(str(b, "userAccount")) && !covered.contains(str(b, "guid"))) bills.add(b);
        }
        return bills;
    }

    /** The shop's shift notes (of one operator when userAccount is not empty), oldest first. */
    private static List<JsonObject> notesOf(BackendServer s, JsonObject op, String userAccount) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : s.list("shiftNotes")) {
            JsonObject n = e.getAsJsonObject();
            if (str(op, "businessAccount").equalsIgnoreCase(str(n, "businessAccount"))
                    && (userAccount == null || userAccount.isEmpty() || userAccount.equalsIgnoreCase(str(n, "userAccount")))) notes.add(n);
        }
        return notes;
    }

    /** A bill's payment way by the code the shift list shows (payType 1 cash, 4 bank card, 16 stored value...). */
    private static String payWay(JsonObject payment) {
        String name = text(payment, "payName");
        switch (text(payment, "payType")) {
            case "1": return "CashPay";
            case "4": return "BankCardPay";
            case "16": return "ValuePay";
            case "8": return "PointPay";
            case "2": return "CouponPay";
            case "25": return name.contains("支付宝") ? "Alipay" : name.contains("微信") ? "WechatPay" : "Other";
            default: return text(payment, "payType").endsWith("Pay") ? text(payment, "payType") : "Other";
        }
    }

    /**
     * The open shift of the operator as ShiftNoteBean reads it: since their last handover, the
     * takings of their bills (undone bills count as refunds), the amounts per payment way, the cash
     * taken, and the cash the shop's last handover left in the box.
     */
    private static JsonObject openShift(BackendServer s, JsonObject op) {
        List<JsonObject> bills = openBills(s, op);
        List<JsonObject> mine = notesOf(s, op, str(op, "userAccount"));
        List<JsonObject> shop = notesOf(s, op, null);
        String start = !mine.isEmpty() ? str(mine.get(mine.size() - 1), "endTime")
                : !bills.isEmpty() ? str(bills.get(0), "operateTime") : now();
        double order = 0, paid = 0, revoke = 0, cash = 0, activity = 0, coupon = 0, points = 0;
        Map<String, double[]> ways = new java.util.LinkedHashMap<>();
        Map<String, String> names = new java.util.HashMap<>();
        for (JsonObject b : bills) {
            if (b.has("isUndo") && b.get("isUndo").getAsBoolean()) {
                revoke += number(b, "totalPaid");
                continue;
            }
            double original = b.has("originalTotalMoney") ? number(b, "originalTotalMoney") : number(b, "totalMoney");
            order += original;
            activity += original - number(b, "totalMoney");
            paid += number(b, "totalPaid");
            if (b.has("payments")) for (JsonElement e : b.getAsJsonArray("payments")) {
                JsonObject p = e.getAsJsonObject();
                String way = payWay(p);
                ways.computeIfAbsent(way, k -> new double[1])[0] += number(p, "money");
                names.putIfAbsent(way, text(p, "payName"));
                if (way.equals("CashPay")) cash += number(p, "money");
                if (way.equals("CouponPay")) coupon += number(p, "money");
                if (way.equals("PointPay")) points += number(p, "money");
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("userAccount", str(op, "userAccount"));
        n.addProperty("startTime", start);
        n.addProperty("endTime", now());
        n.addProperty("shiftTimeFormart", start + " 至 " + now());
        n.addProperty("totalOrderMoney", money(order));
        n.addProperty("totalPaid", money(paid));
        n.addProperty("activityPreferential", money(activity));
        n.addProperty("couponPreferential", money(coupon));
        n.addProperty("pointPreferential", money(points));
        n.addProperty("payMentPreferential", money(Math.max(0, order - activity - paid)));
        n.addProperty("lastShiftTotalMoney", shop.isEmpty() ? money(0) : str(shop.get(shop.size() - 1), "remainingMoney"));
        n.addProperty("totalCashIn", money(cash));
        n.addProperty("totalMoneyIn", money(paid));
        n.addProperty("totalRevoke", money(revoke));
        n.addProperty("meno", "");
        JsonArray normal = new JsonArray(), third = new JsonArray(), other = new JsonArray();
        for (Map.Entry<String, double[]> w : ways.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("payTypeDesc", names.get(w.getKey()).isEmpty() ? w.getKey() : names.get(w.getKey()));
            d.addProperty("payTypeName", w.getKey());
            d.addProperty("payWayValue", money(w.getValue()[0]));
            String t = w.getKey();
            (t.equals("Alipay") || t.equals("WechatPay") || t.equals("UnionPay") || t.equals("QuickPass") || t.equals("BestPay") ? third
                    : t.equals("CashPay") || t.equals("BankCardPay") || t.equals("ValuePay") || t.equals("PointPay") || t.equals("CouponPay") ? normal : other).add(d);
        }
        JsonObject types = new JsonObject();
        types.add("normalPayDetails", normal);
        types.add("thirdPayDetails", third);
        types.add("otherPayDetails", other);
        n.add("checkOutTypeList", types);
        JsonArray guids = new JsonArray();
        for (JsonObject b : bills) guids.add(str(b, "guid"));
        n.add("bills", guids);
        return n;
    }

    private static JsonObject asBean(JsonObject note) {
        JsonObject bean = note.deepCopy();
        bean.remove("bills");
        return bean;
    }

    private static BackendServer.Reply currentShift(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        return BackendServer.Reply.ok(asBean(openShift(s, r.operator)));
    }

    private static BackendServer.Reply lastShift(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        List<JsonObject> mine = notesOf(s, r.operator, str(r.operator, "userAccount"));
        return BackendServer.Reply.ok(mine.isEmpty() ? "" : str(mine.get(mine.size() - 1), "endTime"));
    }

    /**
     * {moneyUp, moneyDown, currentTotalMoney, meno}: closes the open shift. The box then holds the
     * last balance + the cash taken + the cash handed down - the cash handed up.
     */
    private static BackendServer.Reply addShiftNote(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonObject in = r.json();
        double up, down;
        try {
            up = Double.parseDouble(text(in, "moneyUp").isEmpty() ? "0" : text(in, "moneyUp"));
            down = Double.parseDouble(text(in, "moneyDown").isEmpty() ? "0" : text(in, "moneyDown"));
        } catch (NumberFormatException e) {
            return BackendServer.Reply.fail("金额格式不正确");
        }
        if (up < 0 || down < 0) return BackendServer.Reply.fail("金额不能为负数");
        JsonObject n = openShift(s, r.operator);
        double box = number(n, "lastShiftTotalMoney") + number(n, "totalCashIn") + down;
        if (up > box + 0.001) return BackendServer.Reply.fail("上交现金不能大于钱箱现金" + money(box) + "元");
        String guid = BackendServer.newGuid();
        n.addProperty("guid", guid);
        n.addProperty("businessAccount", str(r.operator, "businessAccount"));
        n.addProperty("shiftNumber", String.format("S%08d", s.list("shiftNotes").size() + 1));
        n.addProperty("moneyUp", money(up));
        n.addProperty("moneyDown", money(down));
        n.addProperty("currentTotalMoney", money(box));
        n.addProperty("remainingMoney", money(box - up));
        n.addProperty("meno", text(in, "meno"));
        n.addProperty("printUrl", PrintRoutes.base(r) + "/com/Print/Print/?billTypeId=16&billnumber="
                + URLEncoder.encode(str(n, "shiftNumber"), StandardCharsets.UTF_8));
        s.list("shiftNotes").add(n);
        return BackendServer.Reply.ok(null).guid(guid).message("交班成功");
    }

    private static BackendServer.Reply shiftDetail(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        for (JsonObject n : notesOf(s, r.operator, null)) {
            if (str(n, "guid").equalsIgnoreCase(r.rest)) return BackendServer.Reply.ok(asBean(n));
        }
        return BackendServer.Reply.fail("交班记录不存在");
    }

    private static JsonObject condition(String name, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("keyName", name);
        c.addProperty("value", value);
        return c;
    }

    private static BackendServer.Reply shiftConditions(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonArray periods = new JsonArray();
        String[] names = {"全部", "今天", "昨天", "本周", "本月", "自定义"};
        for (int i = 0; i < names.length; i++) periods.add(condition(names[i], String.valueOf(i)));
        JsonArray operators = new JsonArray();
        operators.add(condition("全部", ""));
        for (JsonElement e : s.list("operators")) {
            JsonObject o = e.getAsJsonObject();
            if (str(r.operator, "businessAccount").equalsIgnoreCase(str(o, "businessAccount"))) {
                operators.add(condition(str(o, "userAccount"), str(o, "userAccount")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("periodList", periods);
        data.add("operatorList", operators);
        return BackendServer.Reply.ok(data);
    }

    /** Whether a handover ended in the period (0 all, 1 today, 2 yesterday, 3 this week, 4 this month, 5 startTime-endTime). */
    private static boolean inPeriod(String endTime, String period, String from, String to) {
        LocalDateTime t = LocalDateTime.parse(endTime, TIME);
        LocalDate today = LocalDate.now();
        switch (period == null ? "0" : period) {
            case "1": return t.toLocalDate().equals(today);
            case "2": return t.toLocalDate().equals(today.minusDays(1));
            case "3": return !t.toLocalDate().isBefore(today.minusDays(today.getDayOfWeek().getValue() - 1));
            case "4": return t.getYear() == today.getYear() && t.getMonth() == today.getMonth();
            case "5":
                String c = t.format(COMPACT);
                return (from == null || from.isEmpty() || c.compareTo(from) >= 0) && (to == null || to.isEmpty() || c.compareTo(to) <= 0);
            default: return true;
        }
    }

    /** ?userAccount&datePeriod&startTime&endTime&pageIndex (from 1)&pageSize: newest first. */
    private static BackendServer.Reply shiftPage(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        int index, size;
        try {
            index = Integer.parseInt(r.param("pageIndex"));
            size = r.param("pageSize") == null || r.param("pageSize").isEmpty() ? 0 : Integer.parseInt(r.param("pageSize"));
        } catch (NumberFormatException e) {
            return BackendServer.Reply.fail("分页参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : notesOf(s, r.operator, r.param("userAccount"))) {
            if (inPeriod(str(n, "endTime"), r.param("datePeriod"), r.param("startTime"), r.param("endTime"))) found.add(0, n);
        }
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < Math.min(found.size(), index * size); i++) {
            JsonObject n = found.get(i);
            JsonObject row = new JsonObject();
            for (String f : new String[]{"guid", "startTime", "endTime", "userAccount", "totalPaid"}) row.add(f, n.get(f));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", size <= 0 ? 0 : (found.size() + size - 1) / size);
        data.add("shiftHistory", rows);
        return BackendServer.Reply.ok(data);
    }

    // ------------------------------------------------------------------ member sign-in

    private static BackendServer.Reply signInTypes(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonArray types = new JsonArray();
        for (JsonElement e : s.list("signInTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (str(r.operator, "businessAccount").equalsIgnoreCase(str(t, "businessAccount"))) {
                JsonObject o = new JsonObject();
                o.addProperty("Guid", str(t, "Guid"));
                o.addProperty("Title", str(t, "Title"));
                types.add(o);
            }
        }
        return BackendServer.Reply.ok(types);
    }

    /**
     * ?memberguid&signinactivityguid: once a day per member and sign-in activity. The member gets
     * the activity's points; the sign-in is kept as a bill (type 18, the sign-in receipt) and in
     * "signInNotes".
     */
    private static BackendServer.Reply memberSignIn(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        JsonObject member = s.find("members", "guid", r.param("memberguid"));
        if (member == null) return BackendServer.Reply.fail("会员不存在");
        JsonObject type = s.find("signInTypes", "Guid", r.param("signinactivityguid"));
        if (type == null || !str(r.operator, "businessAccount").equalsIgnoreCase(str(type, "businessAccount"))) {
            return BackendServer.Reply.fail("签到活动不存在");
        }
        String today = LocalDate.now().toString();
        for (JsonElement e : s.list("signInNotes")) {
            JsonObject n = e.getAsJsonObject();
            if (str(member, "guid").equals(str(n, "memberGuid")) && str(type, "Guid").equals(str(n, "activityGuid"))
                    && str(n, "OperateTime").startsWith(today)) return BackendServer.Reply.fail("该会员今日已签到");
        }
        double point = number(type, "point");
        member.addProperty("point", number(member, "point") + point);
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", 18);
        bill.addProperty("memberGuid", str(member, "guid"));
        bill.addProperty("cardId", str(member, "cardId"));
        bill.addProperty("trueName", str(member, "trueName"));
        bill.addProperty("totalMoney", 0);
        bill.addProperty("totalPaid", 0);
        bill.addProperty("point", point);
        bill.add("payments", new JsonArray());
        bill.addProperty("remark", str(type, "Title") + (point > 0 ? " 赠送积分" + (long) point : ""));
        s.addBill(bill, r);
        JsonObject note = new JsonObject();
        note.addProperty("memberGuid", str(member, "guid"));
        note.addProperty("activityGuid", str(type, "Guid"));
        note.addProperty("businessAccount", str(r.operator, "businessAccount"));
        note.addProperty("CardId", str(member, "cardId"));
        note.addProperty("TrueName", str(member, "trueName"));
        note.addProperty("Mobile", str(member, "mobile"));
        note.addProperty("OperateTime", str(bill, "operateTime"));
        note.addProperty("SignInType", str(type, "kind"));
        note.addProperty("Title", str(type, "Title"));
        note.addProperty("UserAccount", str(r.operator, "userAccount"));
        note.addProperty("billNumber", str(bill, "billNumber"));
        s.list("signInNotes").add(note);
        return BackendServer.Reply.ok(null).billnumber(str(bill, "billNumber")).message("签到成功");
    }

    /** ?pageindex (from 0)&search (card, name or mobile): the shop's sign-ins, newest first, 20 a page. */
    private static BackendServer.Reply signInNotes(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return NOT_LOGGED_IN;
        int index;
        try {
            index = Integer.parseInt(r.param("pageindex"));
        } catch (NumberFormatException e) {
            return BackendServer.Reply.fail("分页参数错误");
        }
        String search = r.param("search") == null ? "" : r.param("search").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("signInNotes")) {
            JsonObject n = e.getAsJsonObject();
            if (!str(r.operator, "businessAccount").equalsIgnoreCase(str(n, "businessAccount"))) continue;
            if (search.isEmpty() || search.equalsIgnoreCase(str(n, "CardId")) || search.equals(str(n, "Mobile"))
                    || String.valueOf(str(n, "TrueName")).contains(search)) found.add(0, n);
        }
        JsonArray rows = new JsonArray();
        for (int i = index * 20; i >= 0 && i < Math.min(found.size(), (index + 1) * 20); i++) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"CardId", "OperateTime", "SignInType", "Title", "UserAccount"}) row.add(f, found.get(i).get(f));
            rows.add(row);
        }
        return BackendServer.Reply.page(rows, (found.size() + 19) / 20);
    }
}
