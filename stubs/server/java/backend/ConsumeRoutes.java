/*
 * Part of the back-end stand-in (see BackendServer): reading a member's card, consume (fast, goods,
 * stored value, points, scan to pay), held carts, deduct staff and value consume.
 *
 * Prices come from the seed's "goods" (price, memberDiscount, skus), member prices from the level's
 * discount (percent), points from "consumeRules" (pointPerYuan points make one yuan, at most
 * pointPayMaxRate of a bill, only for members holding minPointsToPay points and bills of at least
 * minBillForPoints) and the level's pointRate (points earned per yuan paid). A sale is checked
 * against these, lowers the member's stored value and points and keeps a bill (s.addBill).
 * Paying by scan (paid type 25) or bank card (8), for a sale or a recharge, keeps an order in
 * "payOrders" that stays WAIT until the customer's payment app pays it (status set to PAID, e.g. by
 * a test, or PayCompleted) or closes it (CLOSED).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConsumeRoutes {
    static void register(BackendServer s) {
        s.on("/com/Member/GetMemberByCardIdorMobile", r -> memberByCard(s, r));
        s.on("/com/Consume/GetPayMoneyV1/", r -> payMoney(s, r));
        s.on("/com/Consume/GetMemberConsumeParameterInfo/", r -> parameterInfo(s, r));
        s.on("/com/Consume/CheckPassword", r -> checkPassword(s, r));
        s.on("/com/DeductStaff/GetConsumeFastDeductStaff", r -> BackendServer.Reply.ok(staffList(s)));
        s.on("/com/DeductStaff/GetMemberConsumeDeductStaff", r -> goodsStaff(s, r));
        s.on("/com/Consume/ConsumeV1", r -> consume(s, r));
        s.on("/com/Cashier/GetOrderStatusV1/", r -> orderStatus(s, r));
        s.on("/com/Consume/PayCompleted", r -> payCompleted(s, r));
        s.on("/com/Consume/GetAvailableValue/", r -> availableValue(s, r));
        s.on("/com/Consume/ValueConsume", r -> valueConsume(s, r));
        s.on("/com/Consume/GetGoodsMsg", r -> goodsMsg(s));
        s.on("/com/Consume/GetGoodsItemMsg/", r -> goodsPage(s, r));
        s.on("/com/Consume/GetGoodsItemSkuInfo/", r -> skuInfo(s, r));
        s.on("/com/Consume/PostScanCode", r -> scanCode(s, r));
        s.on("/com/Consume/GetConsumeDetails_New/", r -> consumeDetails(s, r));
        s.on("/com/Consume/AddHangNote", r -> addHangNote(s, r));
        s.on("/com/Consume/GetHangNotePaged", r -> hangNotes(s, r));
        s.on("/com/Consume/GetHangNoteInfoById", r -> hangNote(s, r, false));
        s.on("/com/Consume/ComplateUnHangNoteById", r -> hangNote(s, r, true));
    }

    // ------------------------------------------------------------------ goods

    private static int pageSize(BackendServer s) {
        int n = dec(rules(s), "goodsPageSize").intValue();
        return n > 0 ? n : 20;
    }

    /** The goods of a type ("" all, a type or a subtype guid) whose name or barcode holds the search text. */
    private static java.util.List<JsonObject> goodsOf(BackendServer s, String type, String search) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean inType = type == null || type.isEmpty() || type.equals(str(g, "typeGuid")) || type.equals(str(g, "secondTypeGuid"));
            boolean found = search == null || search.isEmpty() || str(g, "name").contains(search) || String.valueOf(str(g, "barcode")).contains(search);
            if (inType && found) out.add(g);
        }
        return out;
    }

    /** A goods item as GoodsBean reads it: stock as a number (flag 0), SKU goods flagged issku. */
    static JsonObject goodsBean(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("guid", str(g, "guid"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("barcode", str(g, "barcode"));
        o.addProperty("price", text2(dec(g, "price")));
        o.addProperty("oldprice", text2(dec(g, "price")));
        o.addProperty("sectionprice", "¥" + text2(dec(g, "price")));
        o.addProperty("discount", "100");
        o.addProperty("point", "1");
        o.addProperty("flag", 0);
        o.addProperty("chainstorenumber", text(dec(g, "stock")));
        o.addProperty("warnnumber", "5");
        o.addProperty("issku", g.has("skus"));
        o.addProperty("imagepath", "");
        o.addProperty("isbargain", false);
        o.addProperty("lessalarmiscanconsume", "false");
        return o;
    }

    private static JsonArray page(java.util.List<JsonObject> goods, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = index * size; i < Math.min(goods.size(), (index + 1) * size); i++) out.add(goodsBean(goods.get(i)));
        return out;
    }

    private static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    /** GetGoodsMsg: the types (所有商品 first, with its first page of goods) and their subtypes. */
    private static BackendServer.Reply goodsMsg(BackendServer s) {
        int size = pageSize(s);
        java.util.List<JsonObject> all = goodsOf(s, "", "");
        JsonArray types = new JsonArray();
        JsonObject allType = new JsonObject();
        allType.addProperty("index", 0);
        allType.addProperty("name", "所有商品");
        allType.addProperty("goodstypeid", "");
        allType.addProperty("totalcount", all.size());
        allType.add("secondgoodstype", new JsonArray());
        types.add(allType);
        int i = 1;
        for (JsonElement e : s.list("goodsTypes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("index", i++);
            type.addProperty("name", str(t, "name"));
            type.addProperty("goodstypeid", str(t, "guid"));
            type.addProperty("totalcount", goodsOf(s, str(t, "guid"), "").size());
            JsonArray seconds = new JsonArray();
            if (t.has("seconds")) for (JsonElement se : t.getAsJsonArray("seconds")) {
                JsonObject st = se.getAsJsonObject();
                JsonObject second = new JsonObject();
                second.addProperty("goodstypeid", str(st, "guid"));
                second.addProperty("name", str(st, "name"));
                second.addProperty("count", goodsOf(s, str(st, "guid"), "").size());
                seconds.add(second);
            }
            type.add("secondgoodstype", seconds);
            types.add(type);
        }
        JsonObject d = new JsonObject();
        d.addProperty("pagecount", pages(all.size(), size));
        d.add("goodsitem", page(all, 0, size));
        d.add("goodstype", types);
        return BackendServer.Reply.ok(d);
    }

    /** GetGoodsItemMsg/{type}?pageindex=&searchvalue=: one page of a type's goods. */
    private static BackendServer.Reply goodsPage(BackendServer s, BackendServer.Request r) {
        int size = pageSize(s);
        java.util.List<JsonObject> goods = goodsOf(s, r.rest, r.param("searchvalue"));
        int index = Math.max(0, dec(qs(r.param("pageindex"))).intValue());
        return BackendServer.Reply.page(page(goods, index, size), pages(goods.size(), size));
    }

    /** GetGoodsItemSkuInfo/{guid}: the goods' one SKU dimension and a rule (price, stock) per value. */
    private static BackendServer.Reply skuInfo(BackendServer s, BackendServer.Request r) {
        JsonObject g = s.find("goods", "guid", r.rest);
        if (g == null) return BackendServer.Reply.fail("商品不存在");
        if (!g.has("skus")) return BackendServer.Reply.fail("该商品没有规格");
        JsonArray values = new JsonArray();
        JsonObject rules = new JsonObject();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("text", str(sku, "text"));
            v.addProperty("value", str(sku, "guid"));
            values.add(v);
            JsonObject rule = new JsonObject();
            rule.addProperty("sku_guid", str(sku, "guid"));
            rule.addProperty("sku_item_text", str(sku, "text"));
            rule.addProperty("price", text2(dec(sku, "price")));
            rule.addProperty("img_path", "");
            rule.addProperty("flag", 0);
            rule.addProperty("sku_stock_count", text(dec(sku, "stock")));
            rules.add(str(sku, "guid"), rule);
        }
        JsonObject dimension = new JsonObject();
        dimension.addProperty("name", g.has("skuName") ? str(g, "skuName") : "规格");
        dimension.add("sku", values);
        JsonArray list = new JsonArray();
        list.add(dimension);
        JsonObject d = new JsonObject();
        d.add("sku_list", list);
        d.add("sku_rule_list", rules);
        return BackendServer.Reply.ok(d);
    }

    /** PostScanCode {code}: the goods with that barcode, one unit of it. */
    private static BackendServer.Reply scanCode(BackendServer s, BackendServer.Request r) {
        String code = str(r.json(), "code");
        JsonObject g = s.find("goods", "barcode", code == null ? "" : code.trim());
        if (g == null) return BackendServer.Reply.fail("没有条码为 " + code + " 的商品");
        JsonObject o = goodsBean(g);
        o.addProperty("count", 1);
        return BackendServer.Reply.ok(o);
    }

    /** GetConsumeDetails_New/?memberguid=&type=&totalvalue=: the lines of a sale at the member's prices. */
    private static BackendServer.Reply consumeDetails(BackendServer s, BackendServer.Request r) {
        JsonArray cart = cart(r);
        String error = checkCart(s, cart);
        if (error != null) return BackendServer.Reply.fail(error);
        JsonObject m = s.find("members", "guid", r.param("memberguid"));
        JsonObject level = m == null ? null : s.find("levels", "guid", str(m, "levelGuid"));
        JsonArray prices = new JsonArray();
        linesTotal(s, cart, level, prices);
        JsonArray out = new JsonArray();
        BigDecimal count = BigDecimal.ZERO;
        for (int i = 0; i < cart.size(); i++) {
            JsonObject line = cart.get(i).getAsJsonObject();
            JsonObject p = prices.get(i).getAsJsonObject();
            JsonObject g = goods(s, str(line, "guid"));
            JsonObject d = new JsonObject();
            d.addProperty("name", str(g, "name"));
            d.addProperty("barcode", str(g, "barcode"));
            d.addProperty("imagepath", "");
            d.addProperty("price", str(p, "DiscountPrice"));
            d.addProperty("oldprice", str(p, "Price"));
            d.addProperty("selectCount", str(p, "Number"));
            count = count.add(dec(line, "number"));
            out.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("data", out);
        o.addProperty("totalselectcount", text(count));
        BackendServer.Reply reply = new BackendServer.Reply();
        reply.raw = BackendServer.GSON.toJson(o);
        return reply;
    }

    // ------------------------------------------------------------------ held carts (挂单)

    /** AddHangNote {meno, memberGuid, goodsitemlist}: keeps the cart on hold. */
    private static BackendServer.Reply addHangNote(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonArray lines = in.has("goodsitemlist") && in.get("goodsitemlist").isJsonArray() ? in.getAsJsonArray("goodsitemlist") : new JsonArray();
        if (lines.size() == 0) return BackendServer.Reply.fail("没有商品");
        JsonArray kept = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = goods(s, str(line, "guid"));
            if (g == null) return BackendServer.Reply.fail("商品不存在");
            String sku = str(line, "skuguid");
            JsonObject k = goodsBean(g);
            k.addProperty("number", dec(line, "number"));
            k.addProperty("price", text2(line.has("price") && !line.get("price").isJsonNull() ? dec(line, "price") : listPrice(g, sku)));
            k.addProperty("skuguid", sku == null ? "" : sku);
            k.addProperty("skuitemtext", sku == null || sku.isEmpty() || sku(g, sku) == null ? "" : str(sku(g, sku), "text"));
            kept.add(k);
        }
        JsonObject m = s.find("members", "guid", str(in, "memberGuid"));
        JsonObject note = new JsonObject();
        note.addProperty("guid", BackendServer.newGuid());
        note.addProperty("meno", str(in, "meno") == null ? "" : str(in, "meno"));
        note.addProperty("memberGuid", m == null ? "" : str(m, "guid"));
        note.addProperty("cardId", m == null ? "" : str(m, "cardId"));
        note.addProperty("trueName", m == null ? "" : str(m, "trueName"));
        note.addProperty("userAccount", r.operator == null ? "" : str(r.operator, "userAccount"));
        note.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        note.add("list", kept);
        s.list("hangNotes").add(note);
        return checkout(true, "SUCCESS", "挂单成功", null);
    }

    /** GetHangNotePaged?id={search}&pageIndex={first row}: held carts, newest first, 20 a page. */
    private static BackendServer.Reply hangNotes(BackendServer s, BackendServer.Request r) {
        String search = r.param("id");
        java.util.List<JsonObject> notes = new java.util.ArrayList<>();
        for (JsonElement e : s.list("hangNotes")) {
            JsonObject n = e.getAsJsonObject();
            if (search == null || search.isEmpty() || str(n, "meno").contains(search) || str(n, "cardId").contains(search)
                    || str(n, "trueName").contains(search)) notes.add(0, n);
        }
        int from = Math.max(0, dec(qs(r.param("pageIndex"))).intValue());
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(notes.size(), from + 20); i++) {
            JsonObject n = notes.get(i);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"guid", "meno", "cardId", "trueName", "userAccount", "createTime"}) o.addProperty(f, str(n, f));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("indexsize", pages(notes.size(), 20));
        d.addProperty("total", notes.size());
        d.add("list", list);
        return BackendServer.Reply.ok(d);
    }

    /** GetHangNoteInfoById / ComplateUnHangNoteById ?id=: a held cart's goods and member; taking it ends the hold. */
    private static BackendServer.Reply hangNote(BackendServer s, BackendServer.Request r, boolean take) {
        String id = r.param("id");
        if (id == null) id = str(r.json(), "id");
        JsonObject n = s.find("hangNotes", "guid", id);
        if (n == null) return BackendServer.Reply.fail("挂单不存在或已提取");
        JsonObject d = new JsonObject();
        d.add("list", n.get("list"));
        JsonObject m = s.find("members", "guid", str(n, "memberGuid"));
        if (m != null) d.add("memberinfo", cardInfo(m));
        if (take) s.list("hangNotes").remove(n);
        return BackendServer.Reply.ok(d);
    }

    // ------------------------------------------------------------------ card

    /** {id}: the members whose card number or mobile is id, as ReadCardInfo reads them. */
    private static BackendServer.Reply memberByCard(BackendServer s, BackendServer.Request r) {
        String id = str(r.json(), "id");
        if (id == null || id.trim().isEmpty()) return BackendServer.Reply.fail("请输入卡号或手机号");
        id = id.trim();
        JsonArray found = new JsonArray();
        for (JsonElement e : s.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (id.equalsIgnoreCase(str(m, "cardId")) || id.equals(str(m, "mobile"))) {
                found.add(cardInfo(m));
            }
        }
        if (found.size() == 0) return BackendServer.Reply.fail("会员卡号或手机号 " + id + " 不存在");
        return BackendServer.Reply.ok(found);
    }

    /** A member as the app's ReadCardInfo bean reads it. */
    static JsonObject cardInfo(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("memberGuid", str(m, "guid"));
        o.addProperty("cardId", str(m, "cardId"));
        o.addProperty("trueName", str(m, "trueName"));
        o.addProperty("mobile", str(m, "mobile"));
        o.addProperty("sex", m.has("sex") ? m.get("sex").getAsInt() : 0);
        o.addProperty("imagePath", str(m, "imagePath"));
        o.addProperty("memberGroupName", str(m, "memberGroupName"));
        o.addProperty("availablePoint", text(dec(m, "point")));
        return o;
    }

    // ------------------------------------------------------------------ prices

    /** GetPayMoneyV1/{total}?type=: the amount of a sale without member. */
    private static BackendServer.Reply payMoney(BackendServer s, BackendServer.Request r) {
        JsonArray cart = cart(r);
        String error = checkCart(s, cart);
        if (error != null) return BackendServer.Reply.fail(error);
        JsonObject data = new JsonObject();
        JsonArray prices = new JsonArray();
        BigDecimal total = isGoods(r) ? linesTotal(s, cart, null, prices) : money(new BigDecimal(nz(r.rest)));
        data.addProperty("realmoney", text2(total));
        data.add("goodsprices", prices);
        return BackendServer.Reply.ok(data);
    }

    /** GetMemberConsumeParameterInfo/{total}?type=&memberguid=: the member's prices, balances and limits. */
    private static BackendServer.Reply parameterInfo(BackendServer s, BackendServer.Request r) {
        JsonObject m = s.find("members", "guid", r.param("memberguid"));
        if (m == null) return BackendServer.Reply.fail("会员不存在");
        JsonArray cart = cart(r);
        String error = checkCart(s, cart);
        if (error != null) return BackendServer.Reply.fail(error);
        JsonObject level = s.find("levels", "guid", str(m, "levelGuid"));
        JsonArray prices = new JsonArray();
        BigDecimal real = isGoods(r) ? linesTotal(s, cart, level, prices)
                : money(new BigDecimal(nz(r.rest)).multiply(discount(level)));
        JsonObject rules = rules(s);
        JsonObject d = new JsonObject();
        d.addProperty("Guid", str(m, "guid"));
        d.addProperty("CardId", str(m, "cardId"));
        d.addProperty("TrueName", str(m, "trueName"));
        d.addProperty("Mobile", str(m, "mobile"));
        d.addProperty("PaidMoneyMaxRate", text(dec(rules, "pointPayMaxRate")));
        d.addProperty("CouponConsumeMaxRate", "1");
        d.addProperty("ChdValueLimit", "0");
        d.addProperty("PointPerYuan", text(dec(rules, "pointPerYuan")));
        d.addProperty("AvailableValue", text2(dec(m, "value")));
        d.addProperty("AvailablePoint", text(dec(m, "point")));
        d.addProperty("AvailableMotherCardValue", "0");
        d.addProperty("AvailableCouponCount", CountCouponRoutes.availableCouponCount(s, str(m, "guid")));
        d.addProperty("couponcount", CountCouponRoutes.availableCouponCount(s, str(m, "guid")));
        d.addProperty("IsCanUsedMothCardPay", false);
        d.addProperty("CanPaidPointForMemberPoint", text(dec(rules, "minPointsToPay")));
        d.addProperty("CanPaidPointForConsumeValue", text(dec(rules, "minBillForPoints")));
        d.addProperty("realmoney", text2(real));
        d.addProperty("realpoint", text(earned(level, real)));
        d.addProperty("memberimage", str(m, "imagePath"));
        d.add("goodsprices", prices);
        BigDecimal original = isGoods(r) ? linesTotal(s, cart, null, new JsonArray()) : new BigDecimal(nz(r.rest));
        if (level != null && original.compareTo(real) > 0) {
            JsonObject rule = new JsonObject();
            rule.addProperty("DiscountRuleGuid", str(level, "guid"));
            rule.addProperty("DiscountRuleName", str(level, "name") + "折扣");
            rule.addProperty("DiscountRate", text(dec(level, "discount")));
            rule.addProperty("PointRate", text(dec(level, "pointRate")));
            rule.addProperty("PreferentialValue", text2(original.subtract(real)));
            d.add("discountPreferentialEntity", rule);
        }
        return BackendServer.Reply.ok(d);
    }

    /** Goods (6) and 增次 (4) sales are priced from their cart lines, the others from the amount. */
    private static boolean isGoods(BackendServer.Request r) {
        return "6".equals(r.param("type")) || "4".equals(r.param("type"));
    }

    /** The cart lines the app posted (a JSON array in "data"), or an empty list. */
    private static JsonArray cart(BackendServer.Request r) {
        String data = r.param("data");
        try {
            JsonElement e = data == null ? null : JsonParser.parseString(data);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    /** A refusal text when a line names goods or a SKU the shop does not have, or no quantity. */
    private static String checkCart(BackendServer s, JsonArray cart) {
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = goods(s, str(line, "guid"));
            if (g == null) return "商品不存在";
            if (dec(line, "number").signum() <= 0) return "商品 " + str(g, "name") + " 数量有误";
            String sku = str(line, "skuguid");
            if (sku != null && !sku.isEmpty() && sku(g, sku) == null) return "商品 " + str(g, "name") + " 规格不存在";
        }
        return null;
    }

    /**
     * Sum of the lines at their posted price (the cashier may change it), each lowered by the
     * level's discount when a level is given and the goods takes member discount. Fills the app's
     * goodsprices entries.
     */
    static BigDecimal linesTotal(BackendServer s, JsonArray cart, JsonObject level, JsonArray prices) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = goods(s, str(line, "guid"));
            BigDecimal price = line.has("price") && !line.get("price").isJsonNull() ? dec(line, "price") : listPrice(g, str(line, "skuguid"));
            boolean memberPrice = level != null && (!g.has("memberDiscount") || g.get("memberDiscount").getAsBoolean());
            BigDecimal unit = memberPrice ? money(price.multiply(discount(level))) : price;
            BigDecimal number = dec(line, "number");
            total = total.add(unit.multiply(number));
            JsonObject p = new JsonObject();
            p.addProperty("Guid", str(g, "guid"));
            p.addProperty("SkuGuid", str(line, "skuguid") == null ? "" : str(line, "skuguid"));
            p.addProperty("Number", text(number));
            p.addProperty("Price", text2(price));
            p.addProperty("DiscountPrice", text2(unit));
            p.addProperty("DiscountPreferentialValue", text2(price.subtract(unit).multiply(number)));
            p.addProperty("DiscountRuleGuid", memberPrice ? str(level, "guid") : "");
            prices.add(p);
        }
        return money(total);
    }

    static BigDecimal listPrice(JsonObject g, String skuGuid) {
        JsonObject sku = skuGuid == null || skuGuid.isEmpty() ? null : sku(g, skuGuid);
        return sku != null ? dec(sku, "price") : dec(g, "price");
    }

    /** Sale goods, or the count goods (充次商品) a 增次 line names, or the rule (name, price) a 规则充次 line names. */
    static JsonObject goods(BackendServer s, String guid) {
        JsonObject g = s.find("goods", "guid", guid);
        if (g == null) g = CountCouponRoutes.countGoods(s, guid);
        return g != null ? g : s.find("countRules", "guid", guid);
    }

    static JsonObject sku(JsonObject g, String skuGuid) {
        if (!g.has("skus")) return null;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            if (skuGuid.equals(str(e.getAsJsonObject(), "guid"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static BigDecimal discount(JsonObject level) {
        return level == null ? BigDecimal.ONE : dec(level, "discount").movePointLeft(2);
    }

    /** Points a member of the level earns for an amount paid (whole points). */
    private static BigDecimal earned(JsonObject level, BigDecimal paid) {
        if (level == null || paid.signum() <= 0) return BigDecimal.ZERO;
        return paid.multiply(dec(level, "pointRate")).setScale(0, RoundingMode.DOWN);
    }

    static JsonObject rules(BackendServer s) {
        return s.store.has("consumeRules") ? s.store.getAsJsonObject("consumeRules") : new JsonObject();
    }

    // ------------------------------------------------------------------ password, staff

    /** {memberGuid, password}: whether the member's password is right. */
    private static BackendServer.Reply checkPassword(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonObject m = s.find("members", "guid", str(in, "memberGuid"));
        if (m == null) return BackendServer.Reply.fail("会员不存在");
        if (!String.valueOf(str(m, "password")).equals(str(in, "password"))) return BackendServer.Reply.fail("会员密码错误");
        return BackendServer.Reply.ok(new JsonObject());
    }

    /** The shop's staff as DeductStaff.ListBean entries (account, guid, name, position). */
    static JsonArray staffList(BackendServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("staff")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(st, "guid"));
            o.addProperty("name", str(st, "name"));
            o.addProperty("account", str(st, "code"));
            o.addProperty("position", st.has("position") ? str(st, "position") : "");
            out.add(o);
        }
        return out;
    }

    /** {goodsitemguids "a,b", ismember}: for each cart line (by index) the staff who may take a share. */
    private static BackendServer.Reply goodsStaff(BackendServer s, BackendServer.Request r) {
        String guids = str(r.json(), "goodsitemguids");
        JsonArray out = new JsonArray();
        if (guids != null && !guids.isEmpty()) {
            String[] list = guids.split(",");
            for (int i = 0; i < list.length; i++) {
                JsonObject g = goods(s, list[i]);
                if (g == null) return BackendServer.Reply.fail("商品不存在");
                JsonObject d = new JsonObject();
                d.addProperty("goodsitemguid", list[i]);
                d.addProperty("index", i);
                d.add("list", g.has("noDeduct") && g.get("noDeduct").getAsBoolean() ? new JsonArray() : staffList(s));
                out.add(d);
            }
        }
        return BackendServer.Reply.ok(out);
    }

    // ------------------------------------------------------------------ consume

    /**
     * ConsumeV1: a sale (ConsumeInfoBean). Checked against the prices and the member's stored
     * value and points; paid at once, or (paid type 25) kept as a scan order that waits for the
     * customer's payment.
     */
    private static BackendServer.Reply consume(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        String error = checkSale(s, in);
        if (error != null) return checkout(false, "FAIL", error, null);
        if ("25".equals(str(in, "paidType")) || "8".equals(str(in, "paidType")) || dec(in, "paidThirdpay").signum() > 0) {
            return waitForPayment(s, in, r, false);
        }
        JsonObject bill = settle(s, in, r);
        return checkout(true, "SUCCESS", "", result(bill));
    }

    /** Keeps a sale or (recharge) an AddValue as an order in "payOrders" that waits for the bank card or scan payment. */
    static BackendServer.Reply waitForPayment(BackendServer s, JsonObject in, BackendServer.Request r, boolean recharge) {
        JsonObject order = new JsonObject();
        String number = "P" + System.nanoTime();
        order.addProperty("number", number);
        order.addProperty("status", "WAIT");
        order.addProperty("dynamicId", str(in, "dynamicId") == null ? "" : str(in, "dynamicId"));
        order.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        if (r.operator != null) order.addProperty("userAccount", str(r.operator, "userAccount"));
        if ("8".equals(str(in, "paidType"))) order.addProperty("payChannel", "LakalaPosChannel");
        order.add("sale", in);
        if (recharge) order.addProperty("recharge", true);
        s.list("payOrders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("number", number);
        data.addProperty("money", text2(dec(in, "paidThirdpay")));
        if (str(in, "dynamicId") == null || str(in, "dynamicId").isEmpty()) {
            data.addProperty("qrcodeUrl", "http://127.0.0.1:" + BackendServer.PORT + "/pay/qr/" + number);
        }
        return checkout(true, "WAIT", "等待顾客支付", data);
    }

    /** Why a sale cannot be made, or null. */
    private static String checkSale(BackendServer s, JsonObject in) {
        int billtype = in.has("billtype") ? in.get("billtype").getAsInt() : 0;
        JsonObject m = null;
        String guid = str(in, "memberGuid");
        if (guid != null && !guid.isEmpty()) {
            m = s.find("members", "guid", guid);
            if (m == null) return "会员不存在";
        }
        JsonArray lines = in.has("goodsitemlist") && in.get("goodsitemlist").isJsonArray() ? in.getAsJsonArray("goodsitemlist") : new JsonArray();
        if ((billtype == 6 || billtype == 4) && lines.size() == 0) return "请选择商品";
        String error = checkCart(s, lines);
        if (error == null) error = CountCouponRoutes.checkConsume(s, in);
        if (error == null) error = MemberRoutes.checkConsume(s, in);
        if (error != null) return error;
        JsonObject level = m == null ? null : s.find("levels", "guid", str(m, "levelGuid"));
        // Goods and 增次 are priced from the lines, 快速消费 from the amount; the member fees
        // (开卡, 换组, 延期) are the amount the app sends.
        BigDecimal real = billtype == 6 || billtype == 4 ? linesTotal(s, lines, level, new JsonArray())
                : billtype == 1 ? money(dec(in, "originaltotalmoney").multiply(discount(level))) : dec(in, "totalMoney");
        BigDecimal total = dec(in, "totalMoney");
        BigDecimal paid = dec(in, "totalPaid");
        if (real.signum() <= 0) return "消费金额需大于0";
        if (total.compareTo(real) != 0) return "结算金额有误，应为 " + text2(real) + " 元";
        if (paid.signum() < 0 || paid.compareTo(total) > 0) return "实付金额有误";
        BigDecimal sum = BigDecimal.ZERO;
        for (String f : new String[]{"paidMoney", "paidCard", "paidOther", "paidValue", "paidPoint", "paidCoupon", "paidThirdpay"}) {
            if (dec(in, f).signum() < 0) return "支付金额有误";
            sum = sum.add(dec(in, f));
        }
        if (sum.compareTo(paid) != 0) return "支付金额合计 " + text2(sum) + " 元与实付 " + text2(paid) + " 元不符";
        BigDecimal value = dec(in, "paidValue");
        BigDecimal pointMoney = dec(in, "paidPoint");
        if ((value.signum() > 0 || pointMoney.signum() > 0) && m == null) return "储值和积分支付需要会员";
        if (value.compareTo(dec(m, "value")) > 0) {
            return "储值余额不足，可用储值 " + text2(dec(m, "value")) + " 元";
        }
        if (pointMoney.signum() > 0) {
            JsonObject rules = rules(s);
            BigDecimal points = pointMoney.multiply(dec(rules, "pointPerYuan"));
            if (dec(m, "point").compareTo(dec(rules, "minPointsToPay")) < 0) return "积分满 " + text(dec(rules, "minPointsToPay")) + " 才可抵现";
            if (total.compareTo(dec(rules, "minBillForPoints")) < 0) return "消费满 " + text(dec(rules, "minBillForPoints")) + " 元才可积分抵现";
            if (pointMoney.compareTo(total.multiply(dec(rules, "pointPayMaxRate"))) > 0) return "积分抵现超出本单上限";
            if (points.compareTo(dec(m, "point")) > 0) return "积分不足，可用积分 " + text(dec(m, "point"));
        }
        return null;
    }

    /** Makes the sale: lowers stored value and points, adds the earned points, keeps the bill. */
    private static JsonObject settle(BackendServer s, JsonObject in, BackendServer.Request r) {
        int billtype = in.get("billtype").getAsInt();
        JsonObject m = s.find("members", "guid", str(in, "memberGuid"));
        JsonObject level = m == null ? null : s.find("levels", "guid", str(m, "levelGuid"));
        BigDecimal value = dec(in, "paidValue");
        BigDecimal pointMoney = dec(in, "paidPoint");
        BigDecimal points = pointMoney.multiply(dec(rules(s), "pointPerYuan"));
        BigDecimal earned = earned(level, dec(in, "totalPaid").subtract(pointMoney));
        if (m != null) {
            m.addProperty("value", dec(m, "value").subtract(value));
            m.addProperty("point", dec(m, "point").subtract(points).add(earned));
        }
        CountCouponRoutes.applyConsume(s, in);
        JsonObject changed = MemberRoutes.applyConsume(s, in);
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", billtype);
        bill.addProperty("memberGuid", m == null ? "" : str(m, "guid"));
        bill.addProperty("cardId", m == null ? "" : str(m, "cardId"));
        bill.addProperty("trueName", m == null ? "" : str(m, "trueName"));
        if (changed != null) {
            for (String f : new String[]{"memberGuid", "cardId", "trueName", "billType"}) if (changed.has(f)) bill.add(f, changed.get(f));
            bill.add("member", changed);
        }
        bill.addProperty("originalTotalMoney", text2(dec(in, "originaltotalmoney")));
        bill.addProperty("totalMoney", text2(dec(in, "totalMoney")));
        bill.addProperty("totalPaid", text2(dec(in, "totalPaid")));
        JsonArray payments = new JsonArray();
        Map<String, String[]> kinds = new LinkedHashMap<>();
        kinds.put("paidMoney", new String[]{"1", "现金支付"});
        kinds.put("paidCard", new String[]{"4", "银行卡记账"});
        kinds.put("paidOther", new String[]{"6", str(in, "otherPayType") == null ? "其他支付" : str(in, "otherPayType")});
        kinds.put("paidValue", new String[]{"16", "储值支付"});
        kinds.put("paidPoint", new String[]{"8", "积分抵现"});
        kinds.put("paidCoupon", new String[]{"2", "优惠券"});
        kinds.put("paidThirdpay", new String[]{"25", "扫码支付"});
        for (Map.Entry<String, String[]> k : kinds.entrySet()) {
            if (dec(in, k.getKey()).signum() > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("payType", k.getValue()[0]);
                p.addProperty("payName", k.getValue()[1]);
                p.addProperty("money", text2(dec(in, k.getKey())));
                payments.add(p);
            }
        }
        bill.add("payments", payments);
        JsonArray lines = new JsonArray();
        if (in.has("goodsitemlist") && in.get("goodsitemlist").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("goodsitemlist")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = goods(s, str(line, "guid"));
                JsonObject sku = str(line, "skuguid") == null || str(line, "skuguid").isEmpty() ? null : sku(g, str(line, "skuguid"));
                BigDecimal price = line.has("price") && !line.get("price").isJsonNull() ? dec(line, "price") : listPrice(g, str(line, "skuguid"));
                JsonObject l = new JsonObject();
                l.addProperty("guid", str(g, "guid"));
                l.addProperty("name", str(g, "name") + (sku == null ? "" : "(" + str(sku, "text") + ")"));
                l.addProperty("count", text(dec(line, "number")));
                l.addProperty("price", text2(price));
                l.addProperty("money", text2(price.multiply(dec(line, "number"))));
                l.addProperty("deductStaff", staffNames(s, str(line, "deductstaffguids")));
                lines.add(l);
                if (g.has("stock")) g.addProperty("stock", dec(g, "stock").subtract(dec(line, "number")));
            }
        }
        bill.add("lines", lines);
        bill.addProperty("deductStaff", staffNames(s, str(in, "deductStaffGuid")));
        bill.addProperty("pointUsed", text(points));
        bill.addProperty("pointEarned", text(earned));
        bill.addProperty("remark", str(in, "meno") == null ? "" : str(in, "meno"));
        return s.addBill(bill, r);
    }

    private static String staffNames(BackendServer s, String guids) {
        if (guids == null || guids.isEmpty()) return "";
        StringBuilder b = new StringBuilder();
        for (String g : guids.split(",")) {
            JsonObject st = s.find("staff", "guid", g);
            if (st != null) b.append(b.length() == 0 ? "" : ",").append(str(st, "name"));
        }
        return b.toString();
    }

    /** A kept bill as CheckoutResultBean / ThirdPayResultBean read it. */
    private static JsonObject result(JsonObject bill) {
        JsonObject d = new JsonObject();
        d.addProperty("number", str(bill, "billNumber"));
        d.addProperty("billNumber", str(bill, "billNumber"));
        d.addProperty("operateTime", str(bill, "operateTime"));
        d.addProperty("OperateTime", str(bill, "operateTime"));
        d.addProperty("money", str(bill, "totalPaid"));
        d.addProperty("memberGuid", str(bill, "memberGuid"));
        d.addProperty("trueName", str(bill, "trueName"));
        d.addProperty("cardId", str(bill, "cardId"));
        if (bill.has("member")) {
            JsonObject changed = bill.getAsJsonObject("member");
            for (String f : new String[]{"mobile", "registerTime", "imagePath", "recommendMsg"}) if (changed.has(f)) d.add(f, changed.get(f));
        }
        d.addProperty("originalTotalMoney", dec(bill, "originalTotalMoney"));
        d.addProperty("activityPreferential", dec(bill, "originalTotalMoney").subtract(dec(bill, "totalMoney")));
        d.addProperty("payMentPreferential", dec(bill, "totalMoney").subtract(dec(bill, "totalPaid")));
        for (JsonElement e : bill.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal money = dec(p, "money");
            switch (str(p, "payType")) {
                case "1": d.addProperty("paidMoney", money); break;
                case "4": d.addProperty("paidCard", money); break;
                case "6": d.addProperty("paidOther", money); break;
                case "16": d.addProperty("paidValue", money); break;
                case "8": d.addProperty("pointPreferential", money); break;
                case "2": d.addProperty("couponPreferential", money); break;
                case "25":
                    d.addProperty("paidThirdpay", money);
                    d.addProperty("thirdpayTypeDesc", "扫码支付");
                    break;
            }
        }
        return d;
    }

    /** The checkout envelope: JsonMessage with status_code (SUCCESS, WAIT, FAIL). */
    private static BackendServer.Reply checkout(boolean success, String status, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("status_code", status);
        o.addProperty("status", success ? 0 : -1);
        BackendServer.Reply reply = new BackendServer.Reply();
        reply.raw = BackendServer.GSON.toJson(o);
        return reply;
    }

    // ------------------------------------------------------------------ scan orders

    /** GetOrderStatusV1/{number}: WAIT until paid; once paid the sale is made (once) and SUCCESS. */
    private static BackendServer.Reply orderStatus(BackendServer s, BackendServer.Request r) {
        JsonObject order = s.find("payOrders", "number", r.rest);
        if (order == null) return checkout(false, "FAIL", "订单不存在", null);
        return orderResult(s, order, r);
    }

    /** {orderno}: the bank card app reports the order paid. */
    private static BackendServer.Reply payCompleted(BackendServer s, BackendServer.Request r) {
        JsonObject order = s.find("payOrders", "number", str(r.json(), "orderno"));
        if (order == null) return checkout(false, "FAIL", "订单不存在", null);
        if ("WAIT".equals(str(order, "status"))) order.addProperty("status", "PAID");
        return orderResult(s, order, r);
    }

    private static BackendServer.Reply orderResult(BackendServer s, JsonObject order, BackendServer.Request r) {
        switch (str(order, "status")) {
            case "PAID":
                if (order.has("recharge")) { // credited once, its answer kept for the next asks
                    if (!order.has("reply")) order.addProperty("reply", MemberRoutes.addValue(s, r, order.getAsJsonObject("sale"), order).raw);
                    BackendServer.Reply reply = new BackendServer.Reply();
                    reply.raw = str(order, "reply");
                    return reply;
                }
                if (!order.has("billNumber")) {
                    JsonObject sale = order.getAsJsonObject("sale");
                    String error = checkSale(s, sale);
                    if (error != null) {
                        order.addProperty("status", "CLOSED");
                        order.addProperty("reason", error + "，款项将原路退回");
                        return checkout(true, "FAIL", str(order, "reason"), null);
                    }
                    order.addProperty("billNumber", str(settle(s, sale, r), "billNumber"));
                }
                return checkout(true, "SUCCESS", "", result(s.find("bills", "billNumber", str(order, "billNumber"))));
            case "CLOSED":
                return checkout(true, "FAIL", order.has("reason") ? str(order, "reason") : "顾客已取消支付", null);
            default:
                return checkout(true, "WAIT", "等待顾客支付", null);
        }
    }

    // ------------------------------------------------------------------ value consume (扣费)

    private static BackendServer.Reply availableValue(BackendServer s, BackendServer.Request r) {
        JsonObject m = s.find("members", "guid", r.rest);
        if (m == null) return BackendServer.Reply.fail("会员不存在");
        JsonObject d = new JsonObject();
        d.addProperty("availablevalue", text2(dec(m, "value")));
        return BackendServer.Reply.ok(d);
    }

    /** {memberguid, meno, value}: lowers the member's stored value by value and keeps a bill (type 3). */
    private static BackendServer.Reply valueConsume(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonObject m = s.find("members", "guid", str(in, "memberguid"));
        if (m == null) return BackendServer.Reply.fail("会员不存在");
        BigDecimal value;
        try {
            value = new BigDecimal(nz(str(in, "value")));
        } catch (NumberFormatException e) {
            return BackendServer.Reply.fail("扣费金额有误");
        }
        if (value.signum() <= 0) return BackendServer.Reply.fail("扣费金额需大于0");
        if (value.compareTo(dec(m, "value")) > 0) return BackendServer.Reply.fail("储值余额不足，可用储值 " + text2(dec(m, "value")) + " 元");
        m.addProperty("value", dec(m, "value").subtract(value));
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", 3);
        bill.addProperty("memberGuid", str(m, "guid"));
        bill.addProperty("cardId", str(m, "cardId"));
        bill.addProperty("trueName", str(m, "trueName"));
        bill.addProperty("totalMoney", text2(value));
        bill.addProperty("totalPaid", text2(value));
        JsonArray payments = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("payType", "16");
        p.addProperty("payName", "储值支付");
        p.addProperty("money", text2(value));
        payments.add(p);
        bill.add("payments", payments);
        bill.add("lines", new JsonArray());
        bill.addProperty("remark", str(in, "meno") == null ? "" : str(in, "meno"));
        s.addBill(bill, r);
        JsonObject d = new JsonObject();
        d.addProperty("billnumber", str(bill, "billNumber"));
        d.addProperty("time", str(bill, "operateTime"));
        return BackendServer.Reply.ok(d);
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String field) {
        return UserRoutes.str(o, field);
    }

    /** A number field (text or number), 0 when absent, empty or the object is null. */
    static BigDecimal dec(JsonObject o, String field) {
        if (o == null) return BigDecimal.ZERO;
        String v = str(o, field);
        if (v == null || v.trim().isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A query value as a one-field object for dec(). */
    private static JsonObject qs(String v) {
        JsonObject o = new JsonObject();
        o.addProperty("v", v == null ? "" : v);
        return o;
    }

    private static BigDecimal dec(JsonObject o) {
        return dec(o, "v");
    }

    private static String nz(String v) {
        return v == null || v.trim().isEmpty() ? "0" : v.trim();
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** An amount with two decimals, e.g. "12.50". */
    static String text2(BigDecimal v) {
        return money(v).toPlainString();
    }

    /** A number without trailing zeros, e.g. "1200" or "0.5". */
    static String text(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }
}
