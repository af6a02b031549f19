/*
 * Part of the back-end stand-in (see BackendServer): the operators' log-in. The permission
 * document each operator gets is built from the menus the seed grants it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class UserRoutes {
    static void register(BackendServer s) {
        s.on("/com/User/CheckLogin", r -> checkLogin(s, r));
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
}
