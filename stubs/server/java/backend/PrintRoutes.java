/*
 * Part of the back-end stand-in (see BackendServer): receipts. GetPrintUrl gives the address of a
 * kept bill's receipt; that address answers in the form the printer asks for in its Accept header
 * (rjson rows, rspl ESC/POS bytes, rhtml), else (or when the shop's template for that bill type is
 * an old one, list "printTemplates" [{keyName, old: true}]) the old HTML page of three tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class PrintRoutes {
    /** The app's print key names; bill type code n (PrintModel) is KEYS[n - 1]. */
    static final String[] KEYS = {"Print_ImmediatelyConsume", "Print_ChargeValue", "Print_DecreaseValue",
            "Print_IncreaseCount", "Print_DecreaseCount", "Print_Consume", "Print_PointExchange", "Print_ReturnGoods",
            "Print_Coupon", "Print_Purchase", "Print_Transfer", "Print_StockTaking", "Print_MemberRegister",
            "Print_DecreasePoint", "Print_DailyStatistics", "Print_Shift", "Print_RevokeCredential", "Print_SignNote",
            "Print_ReturnNote", "Print_GameCoupon", "Print_GroupBuyCoupon", "Print_BookingCoupon", "Print_PickUpCoupon",
            "Print_ChangeMemberGroup", "Print_MemberDelay"};
    static final String[] TITLES = {"快速消费", "充值", "扣费", "充次", "扣次", "商品消费", "积分兑换", "退货",
            "优惠券", "进货", "调拨", "盘点", "会员登记", "扣积分", "日统计", "交班", "撤单凭证", "签到",
            "退货单", "游戏券", "团购券", "预约券", "提货券", "会员换组", "会员延期"};

    static void register(BackendServer s) {
        s.on("/com/Print/GetPrintUrl", r -> {
            int type = typeOf(r.param("keyName"));
            if (type == 0) return BackendServer.Reply.fail("未知的打印模板：" + r.param("keyName"));
            JsonObject bill = s.find("bills", "billNumber", r.param("billNumber"));
            // The open-card screen asks for its receipt by the member's card number.
            if (bill == null && type == 13) for (JsonElement e : s.list("bills")) {
                JsonObject b = e.getAsJsonObject();
                if ("13".equals(str(b, "billType")) && str(b, "cardId").equals(r.param("billNumber"))) bill = b;
            }
            if (bill == null) return BackendServer.Reply.fail("单据不存在：" + r.param("billNumber"));
            JsonObject data = new JsonObject();
            data.addProperty("url", base(r) + "/com/Print/Print/?billTypeId=" + type + "&billnumber="
                    + URLEncoder.encode(bill.get("billNumber").getAsString(), StandardCharsets.UTF_8));
            return BackendServer.Reply.ok(data);
        });
        s.on("/com/Print/Print/", r -> {
            int type = parseInt(r.param("billTypeId"));
            // A shift's receipt is that of the kept handover, by its shift number.
            String key = type == 16 ? "shiftNumber" : "billNumber";
            JsonObject bill = s.find(type == 16 ? "shiftNotes" : "bills", key, r.param("billnumber"));
            if (type < 1 || type > KEYS.length || bill == null) return BackendServer.Reply.fail("单据不存在");
            List<String> lines = type == 16 ? shiftLines(s, bill) : lines(s, bill, type);
            String accept = r.headers.getFirst("Accept");
            accept = accept == null || isOld(s, KEYS[type - 1]) ? "" : accept;
            String logo = base(r) + "/com/Print/Logo";
            String qr = base(r) + "/com/Print/QrCode?text=" + URLEncoder.encode(bill.get(key).getAsString(), StandardCharsets.UTF_8);
            BackendServer.Reply reply = new BackendServer.Reply();
            if (accept.contains("rjson")) {
                JsonArray rows = new JsonArray();
                rows.add(row("Image", logo, 1));
                for (int i = 0; i < lines.size(); i++) rows.add(row("String", lines.get(i), i == 0 ? 2 : 1));
                rows.add(row("Image", qr, 1));
                reply.raw = BackendServer.GSON.toJson(rows);
                reply.contentType = "rjson; charset=utf-8";
            } else if (accept.contains("rspl")) {
                reply.bytes = escPos(lines);
                reply.contentType = "rspl";
            } else if (accept.contains("rhtml")) {
                StringBuilder b = new StringBuilder("<html><body style=\"width:380px\"><img src=\"" + logo + "\"/>");
                for (String l : lines) b.append("<p>").append(esc(l)).append("</p>");
                b.append("<img src=\"").append(qr).append("\"/><script>vpos.setSize(document.body.scrollWidth, document.body.scrollHeight);</script></body></html>");
                reply.raw = b.toString();
                reply.contentType = "rhtml; charset=utf-8";
            } else {
                // The old page: a heading table, a shop table, then the receipt rows (logo first, QR last).
                StringBuilder b = new StringBuilder("<html><body><table><tr><td>" + esc(lines.get(0)) + "</td></tr></table>")
                        .append("<table><tr><td>").append(esc(lines.get(1))).append("</td></tr></table><table>")
                        .append("<tr><td><img src=\"").append(logo).append("\"/></td></tr>");
                for (String l : lines) b.append("<tr><td>").append(esc(l)).append("</td></tr>");
                b.append("<tr><td><img src=\"").append(qr).append("\"/></td></tr></table></body></html>");
                reply.raw = b.toString();
                reply.contentType = "text/html; charset=utf-8";
            }
            return reply;
        });
        s.on("/com/Print/Logo", r -> png(logoImage(shopName(s))));
        s.on("/com/Print/QrCode", r -> {
            try {
                BitMatrix m = new QRCodeWriter().encode(r.param("text") == null ? "" : r.param("text"), BarcodeFormat.QR_CODE, 160, 160);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++)
                    for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                return png(img);
            } catch (Exception e) {
                return BackendServer.Reply.fail(e.getMessage());
            }
        });
    }

    /** The receipt's text rows: title, shop, bill number, time, member, goods, totals, payments, operator. */
    static List<String> lines(BackendServer s, JsonObject bill, int type) {
        List<String> l = new ArrayList<>();
        l.add(TITLES[type - 1] + "小票");
        l.add(shopName(s));
        l.add("单号：" + str(bill, "billNumber"));
        l.add("时间：" + str(bill, "operateTime"));
        if (!str(bill, "cardId").isEmpty()) l.add("会员：" + str(bill, "trueName") + " " + str(bill, "cardId"));
        if (bill.has("lines")) for (JsonElement e : bill.getAsJsonArray("lines")) {
            JsonObject g = e.getAsJsonObject();
            l.add(str(g, "name") + " x" + str(g, "count") + " " + str(g, "money"));
        }
        l.add("合计：" + str(bill, "totalMoney"));
        l.add("实付：" + str(bill, "totalPaid"));
        if (bill.has("payments")) for (JsonElement e : bill.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            l.add(str(p, "payName") + "：" + str(p, "money"));
        }
        if (bill.has("isUndo") && bill.get("isUndo").getAsBoolean()) l.add("已撤单");
        l.add("操作员：" + str(bill, "userAccount"));
        return l;
    }

    /** The shift receipt's rows: the handover's figures as its detail screen shows them, then the pay ways. */
    static List<String> shiftLines(BackendServer s, JsonObject n) {
        List<String> l = new ArrayList<>();
        l.add(TITLES[15] + "小票");
        l.add(shopName(s));
        l.add("单号：" + str(n, "shiftNumber"));
        String[][] rows = {{"交班时间", "shiftTimeFormart"}, {"交班工号", "userAccount"}, {"原价总额", "totalOrderMoney"},
                {"实收金额", "totalPaid"}, {"活动优惠", "activityPreferential"}, {"券优惠", "couponPreferential"},
                {"积分优惠", "pointPreferential"}, {"收款优惠", "payMentPreferential"}, {"上班结余", "lastShiftTotalMoney"},
                {"本班现金收入", "totalCashIn"}, {"下发现金", "moneyDown"}, {"钱箱现金", "currentTotalMoney"},
                {"上交现金", "moneyUp"}, {"钱箱结余", "remainingMoney"}, {"备注", "meno"}, {"合计", "totalMoneyIn"}};
        for (String[] f : rows) l.add(f[0] + "：" + str(n, f[1]));
        for (String list : new String[]{"normalPayDetails", "thirdPayDetails", "otherPayDetails"}) {
            for (JsonElement e : n.getAsJsonObject("checkOutTypeList").getAsJsonArray(list)) {
                l.add(str(e.getAsJsonObject(), "payTypeDesc") + "：" + str(e.getAsJsonObject(), "payWayValue"));
            }
        }
        return l;
    }

    /** ESC/POS: initialise, the title double size, the rows in GBK, feed and cut. */
    static byte[] escPos(List<String> lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Charset gbk = Charset.forName("GBK");
        out.writeBytes(new byte[]{0x1b, 0x40});
        for (int i = 0; i < lines.size(); i++) {
            out.writeBytes(new byte[]{0x1d, 0x21, (byte) (i == 0 ? 0x11 : 0x00)});
            out.writeBytes(lines.get(i).getBytes(gbk));
            out.write(0x0a);
        }
        out.writeBytes(new byte[]{0x1b, 0x64, 0x03, 0x1d, 0x56, 0x01});
        return out.toByteArray();
    }

    static JsonObject row(String type, String content, int times) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("Content", content);
        JsonObject style = new JsonObject();
        style.addProperty("HeightTimes", times);
        style.addProperty("WidthTimes", times);
        o.add("Style", style);
        return o;
    }

    static boolean isOld(BackendServer s, String keyName) {
        JsonObject t = s.find("printTemplates", "keyName", keyName);
        return t != null && t.has("old") && t.get("old").getAsBoolean();
    }

    static int typeOf(String keyName) {
        for (int i = 0; i < KEYS.length; i++) if (KEYS[i].equalsIgnoreCase(keyName)) return i + 1;
        return 0;
    }

    static String shopName(BackendServer s) {
        JsonArray shops = s.list("shops");
        return shops.size() == 0 ? "" : str(shops.get(0).getAsJsonObject(), "storename");
    }

    /** A 760 x 160 logo with the shop's name, which the app scales to its 380 px print width. */
    static BufferedImage logoImage(String name) {
        BufferedImage img = new BufferedImage(760, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 760, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString(name, 20, 110);
        g.dispose();
        return img;
    }

    static BackendServer.Reply png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return BackendServer.Reply.fail(e.getMessage());
        }
        BackendServer.Reply reply = new BackendServer.Reply();
        reply.bytes = out.toByteArray();
        reply.contentType = "image/png";
        return reply;
    }

    /** This server's own address (it listens on loopback only). */
    static String base(BackendServer.Request r) {
        return "http://127.0.0.1:" + BackendServer.PORT;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
