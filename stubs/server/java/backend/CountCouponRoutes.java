/*
 * Part of the back-end stand-in (see BackendServer): counts (充次 goods "countGoods", the counts
 * members hold "memberCounts", 扣次 and its records), coupons (kinds "coupons", those sent to
 * members "memberCoupons": 发券, 核销 and use at checkout) and gift exchange ("giftTypes", "gifts",
 * paid with the member's points). Every job that changes a member keeps a bill.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

public class CountCouponRoutes {
    static final int PAGE = 20;
    /** Bill type codes of the app (PrintModel): 充次, 扣次, 积分兑换, 优惠券. */
    static final int BILL_COUNT_ADD = 4, BILL_COUNT_CONSUME = 5, BILL_GIFT = 7, BILL_COUPON = 9;
    /** 规则充次 (CheckoutAct billtype): each line names a rule of "countRules" instead of a count goods item. */
    static final int BILL_COUNT_ADD_RULE = 401;
    static final String[] COUPON_TYPES = {"", "普通券", "代金券", "折扣券", "直降券"};

    static void register(BackendServer s) {
        // 充次 (fast mode): the count goods and their staff.
        s.on("/com/CountAdd/GetGoodsMsg", r -> goodsMsg(s));
        s.on("/com/CountAdd/GetGoodsItemMsg/", r -> goodsPage(s, r.rest, r.param("searchvalue"), intParam(r, "pageindex")));
        s.on("/com/DeductStaff/GetCountAddDeductStaff", r -> deductStaff(s, UserRoutes.str(r.json(), "goodsitemguids")));
        s.on("/com/DeductStaff/GetCountConsumeDeductStaff", r -> deductStaff(s, UserRoutes.str(r.json(), "goodsitemguids")));
        // 充次 by rule: so many counts of one count goods item for a price, valid so many months (0 = for ever).
        s.on("/com/CountAdd/GetCountAddRuleList/", r -> ruleList(s, r.rest));
        s.on("/com/DeductStaff/GetCountAddByRuleDeductStaff", r -> deductStaff(s, ruleGoods(s, UserRoutes.str(r.json(), "ruleguids"))));
        // 扣次 and its records.
        s.on("/com/CountConsume/GetCountList/", r -> countList(s, r.param("memberguid")));
        s.on("/com/CountConsume/CountConsume", r -> countConsume(s, r));
        s.on("/com/CountConsume/GetCountConsumeQueryCondition", r -> queryCondition(s));
        s.on("/com/CountConsume/GetCountConsumePagedList/", r -> countRecords(s, r));
        s.on("/com/CountConsume/GetCountConsumeDetail/", r -> countRecordDetail(s, r));
        s.on("/com/CountConsume/RevokeCountConsume", r -> revokeCountConsume(s, r));
        // Coupons.
        s.on("/com/Coupon/GetCanSendCouponSendPaged/", r -> canSend(s, intParam(r, "pageindex")));
        s.on("/com/Coupon/SendCoupon", r -> sendCoupon(s, r));
        s.on("/com/Coupon/GetCouponSendPaged/", r -> couponByCode(s, r.rest));
        s.on("/com/Coupon/GetCouponSendByMemberGuid", r -> couponsOfMember(s, r.param("id")));
        s.on("/com/Coupon/SubSendCoupon", r -> verifyCoupon(s, r));
        s.on("/com/Coupon/GetCouponQueryList", r -> couponQueryList(s));
        s.on("/com/Coupon/GetVerifyListV1", r -> verifyList(s, r));
        s.on("/com/Coupon/GetCouponV1", r -> usableCoupons(s, r.json()));
        s.on("/com/Consume/GetCalcCouponDiscountMoneyV1", r -> couponMoney(s, r.json()));
        // Gift exchange.
        s.on("/com/GiftExchange/GetGiftMsg/", r -> giftMsg(s, r.rest));
        s.on("/com/GiftExchange/GetGiftList/", r -> giftPage(s, r));
        s.on("/com/GiftExchange/GiftExchange", r -> giftExchange(s, r));
    }

    // ---------------------------------------------------------------- 充次

    /** The count goods item a cart line names (guid, name, barcode, price), or null. */
    public static JsonObject countGoods(BackendServer s, String guid) {
        return s.find("countGoods", "guid", guid);
    }

    /** The type list, headed by 所有商品, and the first page of all count goods. */
    private static Reply goodsMsg(BackendServer s) {
        JsonArray types = new JsonArray();
        types.add(goodsType(0, "所有商品", "", s.list("countGoods").size()));
        int i = 1;
        for (JsonElement e : s.list("countGoodsTypes")) {
            JsonObject t = e.getAsJsonObject();
            int n = 0;
            for (JsonElement g : s.list("countGoods")) if (str(t, "guid").equals(str(g.getAsJsonObject(), "typeGuid"))) n++;
            types.add(goodsType(i++, str(t, "name"), str(t, "guid"), n));
        }
        List<JsonObject> goods = countGoodsOf(s, "", "");
        JsonObject data = new JsonObject();
        data.addProperty("pagecount", pages(goods.size()));
        data.add("goodsitem", page(goods, 0));
        data.add("goodstype", types);
        return Reply.ok(data);
    }

    private static JsonObject goodsType(int index, String name, String guid, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("index", index);
        o.addProperty("name", name);
        o.addProperty("summary", "");
        o.addProperty("totalcount", count);
        o.addProperty("goodstypeid", guid);
        o.add("secondgoodstype", new JsonArray());
        return o;
    }

    private static Reply goodsPage(BackendServer s, String typeGuid, String search, int pageIndex) {
        List<JsonObject> goods = countGoodsOf(s, typeGuid, search);
        return Reply.page(page(goods, pageIndex), pages(goods.size()));
    }

    /** Count goods of a type ("" = all) whose name or barcode contains the search text, as GoodsBean reads them. */
    private static List<JsonObject> countGoodsOf(BackendServer s, String typeGuid, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("countGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (typeGuid != null && !typeGuid.isEmpty() && !typeGuid.equals(str(g, "typeGuid"))) continue;
            if (search != null && !search.isEmpty() && !str(g, "name").contains(search) && !str(g, "barcode").contains(search)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(g, "guid"));
            o.addProperty("name", str(g, "name"));
            o.addProperty("barcode", str(g, "barcode"));
            o.addProperty("price", str(g, "price"));
            o.addProperty("oldprice", str(g, "price"));
            o.addProperty("imagepath", "");
            o.addProperty("lessalarmiscanconsume", "true");
            out.add(o);
        }
        return out;
    }

    /** The rules a member can buy, as RuleCount reads them ({list: [...]}). */
    private static Reply ruleList(BackendServer s, String memberGuid) {
        if (s.find("members", "guid", memberGuid) == null) return Reply.fail("会员不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("countRules")) {
            JsonObject rule = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(rule, "guid"));
            o.addProperty("ruleTitle", str(rule, "name"));
            o.addProperty("name", str(countGoods(s, str(rule, "goodsGuid")), "name"));
            o.addProperty("limittext", "不限");
            o.addProperty("totalcount", String.valueOf(intOf(rule, "count")));
            o.addProperty("totaltext", intOf(rule, "months") == 0 ? "永久有效" : intOf(rule, "months") + "个月");
            o.addProperty("money", dbl(rule, "price"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The count goods guids of the rules named ("a,b"), in their order; an unknown rule stays as named. */
    private static String ruleGoods(BackendServer s, String ruleGuids) {
        if (ruleGuids == null) return null;
        List<String> goods = new ArrayList<>();
        for (String guid : ruleGuids.split(",")) {
            JsonObject rule = s.find("countRules", "guid", guid);
            goods.add(rule == null ? guid : str(rule, "goodsGuid"));
        }
        return String.join(",", goods);
    }

    /** One DeductStaff per goods guid ({goodsitemguid, index, list}): the staff its item names. */
    private static Reply deductStaff(BackendServer s, String guids) {
        JsonArray out = new JsonArray();
        if (guids == null || guids.isEmpty()) return Reply.fail("请选择商品");
        int index = 0;
        for (String guid : guids.split(",")) {
            JsonObject g = countGoods(s, guid);
            if (g == null) return Reply.fail("商品不存在：" + guid);
            JsonArray staff = new JsonArray();
            if (g.has("staffGuids")) {
                for (JsonElement sg : g.getAsJsonArray("staffGuids")) {
                    JsonObject st = s.find("staff", "guid", sg.getAsString());
                    if (st == null) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("guid", str(st, "guid"));
                    p.addProperty("name", str(st, "name"));
                    p.addProperty("account", str(st, "code"));
                    p.addProperty("position", "");
                    staff.add(p);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("goodsitemguid", guid);
            d.addProperty("index", index++);
            d.add("list", staff);
            out.add(d);
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- hooks for ConsumeV1 (H2)

    /**
     * Checks what a consume (ConsumeInfoBean) brings to this part before it is taken: its coupons
     * [{couponSendNoteGuid, usedCount}] must be the member's and not used up, and a 增次 (billtype
     * 4) must name count goods, and a 规则充次 (401) rules. Gives the refusal message, or null.
     */
    public static String checkConsume(BackendServer s, JsonObject info) {
        String member = str(info, "memberGuid");
        for (JsonObject c : objects(info, "couponInfo")) {
            JsonObject mc = s.find("memberCoupons", "id", str(c, "couponSendNoteGuid"));
            int used = (int) dbl(c, "usedCount");
            String refusal = couponRefusal(mc, member, used);
            if (refusal != null) return refusal;
        }
        if (intOf(info, "billtype") == BILL_COUNT_ADD) {
            if (s.find("members", "guid", member) == null) return "会员不存在";
            for (JsonObject line : objects(info, "goodsitemlist")) {
                if (countGoods(s, str(line, "guid")) == null) return "计次商品不存在：" + str(line, "guid");
                if (dbl(line, "number") <= 0) return "充次数量必须大于0";
            }
        }
        if (intOf(info, "billtype") == BILL_COUNT_ADD_RULE) {
            if (s.find("members", "guid", member) == null) return "会员不存在";
            for (JsonObject line : objects(info, "goodsitemlist")) {
                if (s.find("countRules", "guid", str(line, "guid")) == null) return "充次规则不存在：" + str(line, "guid");
            }
        }
        return null;
    }

    /**
     * Once the consume is taken: uses its coupons and, for a 增次 (billtype 4), adds each cart
     * line's number to the member's counts of that goods item (valid until its durationtime, or
     * for ever when none is given); for a 规则充次 (401), each line's number times its rule's counts,
     * valid for the rule's months from today.
     */
    public static void applyConsume(BackendServer s, JsonObject info) {
        for (JsonObject c : objects(info, "couponInfo")) {
            JsonObject mc = s.find("memberCoupons", "id", str(c, "couponSendNoteGuid"));
            mc.addProperty("count", intOf(mc, "count") - (int) dbl(c, "usedCount"));
        }
        if (intOf(info, "billtype") == BILL_COUNT_ADD) {
            String member = str(info, "memberGuid");
            for (JsonObject line : objects(info, "goodsitemlist")) {
                addCounts(s, member, str(line, "guid"), (int) dbl(line, "number"), normDate(str(line, "durationtime")));
            }
        }
        if (intOf(info, "billtype") == BILL_COUNT_ADD_RULE) {
            for (JsonObject line : objects(info, "goodsitemlist")) {
                JsonObject rule = s.find("countRules", "guid", str(line, "guid"));
                int months = intOf(rule, "months");
                addCounts(s, str(info, "memberGuid"), str(rule, "goodsGuid"), intOf(rule, "count") * (int) dbl(line, "number"),
                        months == 0 ? "" : LocalDate.now().plusMonths(months).toString());
            }
        }
    }

    /** How many coupons the member can use (ConsumeParameterBean.availableCouponCount). */
    public static int availableCouponCount(BackendServer s, String memberGuid) {
        int n = 0;
        for (JsonObject mc : memberCoupons(s, memberGuid)) {
            JsonObject c = s.find("coupons", "guid", str(mc, "couponGuid"));
            if (c != null && intOf(c, "couponType") != 1) n += intOf(mc, "count");
        }
        return n;
    }

    /** Adds counts to the member's record of that goods item and end date, or makes one. */
    static void addCounts(BackendServer s, String memberGuid, String goodsGuid, int number, String endDate) {
        for (JsonElement e : s.list("memberCounts")) {
            JsonObject c = e.getAsJsonObject();
            if (memberGuid.equals(str(c, "memberGuid")) && goodsGuid.equals(str(c, "goodsItemGuid")) && endDate.equals(str(c, "endDate"))) {
                c.addProperty("count", intOf(c, "count") + number);
                return;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("guid", BackendServer.newGuid());
        c.addProperty("memberGuid", memberGuid);
        c.addProperty("goodsItemGuid", goodsGuid);
        c.addProperty("count", number);
        c.addProperty("endDate", endDate);
        s.list("memberCounts").add(c);
    }

    /** "2027-3-5" as "2027-03-05"; no date or 永久有效 as "". */
    private static String normDate(String d) {
        if (d == null || d.isEmpty() || d.equals("永久有效")) return "";
        String[] p = d.split("-");
        if (p.length != 3) return d;
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }

    // ---------------------------------------------------------------- 扣次

    /** The member's counts left (count > 0) and not expired, as DeductAccountBean reads them. */
    private static Reply countList(BackendServer s, String memberGuid) {
        if (s.find("members", "guid", memberGuid) == null) return Reply.fail("会员不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("memberCounts")) {
            JsonObject c = e.getAsJsonObject();
            if (!memberGuid.equals(str(c, "memberGuid")) || intOf(c, "count") <= 0 || expired(c)) continue;
            JsonObject g = countGoods(s, str(c, "goodsItemGuid"));
            JsonObject o = new JsonObject();
            o.addProperty("goodsItemGuid", str(c, "goodsItemGuid"));
            o.addProperty("goodsItemName", g == null ? "" : str(g, "name"));
            o.addProperty("ruleGuid", str(c, "guid"));
            o.addProperty("imagePath", "");
            o.addProperty("barcode", g == null ? "" : str(g, "barcode"));
            o.addProperty("count", intOf(c, "count"));
            o.addProperty("endDate", str(c, "endDate"));
            o.addProperty("durationTime", str(c, "endDate").isEmpty() ? "永久有效" : "有效期至" + str(c, "endDate"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static boolean expired(JsonObject count) {
        String end = str(count, "endDate");
        return !end.isEmpty() && LocalDate.parse(end).isBefore(LocalDate.now());
    }

    /** {memberguid, meno, countgoodslist: [{goodsitemguid, ruleguid, cutcount, ...}]}: lowers the counts. */
    private static Reply countConsume(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject member = s.find("members", "guid", str(in, "memberguid"));
        if (member == null) return Reply.fail("会员不存在");
        List<JsonObject> items = objects(in, "countgoodslist");
        if (items.isEmpty()) return Reply.fail("请选择扣次商品");
        // All lines are checked before any count is taken.
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject it : items) {
            JsonObject c = s.find("memberCounts", "guid", str(it, "ruleguid"));
            if (c == null || !str(member, "guid").equals(str(c, "memberGuid")) || !str(c, "goodsItemGuid").equals(str(it, "goodsitemguid"))) {
                return Reply.fail("会员没有该计次项目");
            }
            int cut = intOf(it, "cutcount");
            JsonObject g = countGoods(s, str(c, "goodsItemGuid"));
            String name = g == null ? "" : str(g, "name");
            if (cut <= 0) return Reply.fail(name + "扣除次数必须大于0");
            if (expired(c)) return Reply.fail(name + "已过期");
            if (cut > intOf(c, "count")) return Reply.fail(name + "剩余" + intOf(c, "count") + "次，不足扣除" + cut + "次");
            records.add(c);
        }
        JsonArray lines = new JsonArray();
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            JsonObject c = records.get(i);
            int cut = intOf(items.get(i), "cutcount");
            c.addProperty("count", intOf(c, "count") - cut);
            JsonObject g = countGoods(s, str(c, "goodsItemGuid"));
            JsonObject line = new JsonObject();
            line.addProperty("name", g == null ? "" : str(g, "name"));
            line.addProperty("count", cut);
            line.addProperty("price", 0);
            line.addProperty("money", 0);
            line.addProperty("countGuid", str(c, "guid"));
            lines.add(line);
            total += cut;
        }
        JsonObject bill = memberBill(member, BILL_COUNT_CONSUME);
        bill.add("lines", lines);
        bill.addProperty("totalCount", total);
        bill.addProperty("remark", str(in, "meno"));
        bill = s.addBill(bill, r);
        return withFields(null, "billnumber", str(bill, "billNumber"), "operateTime", str(bill, "operateTime"));
    }

    private static Reply queryCondition(BackendServer s) {
        JsonObject data = new JsonObject();
        data.add("checkOutTypeList", keyList("KeyName", "KeyValue", "全部", "", "正常", "0", "退单", "1"));
        data.add("periodList", keyList("KeyName", "KeyValue", "今日", "today", "昨日", "yesterday", "本月", "month",
                "自定义", "othertime", "全部", "all"));
        data.add("shiftDateRecode", new JsonArray());
        data.add("shiftLoginPeriodList", new JsonArray());
        JsonArray stores = new JsonArray();
        for (JsonElement e : s.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            JsonObject st = new JsonObject();
            st.addProperty("chainStoreGuid", str(shop, "chainStoreGuid"));
            st.addProperty("chainStoreName", str(shop, "storename"));
            JsonArray users = new JsonArray();
            for (JsonElement o : s.list("operators")) {
                JsonObject op = o.getAsJsonObject();
                if (!str(op, "businessAccount").equals(str(shop, "businessAccount"))) continue;
                JsonObject u = new JsonObject();
                u.addProperty("userAccount", str(op, "userAccount"));
                u.addProperty("userName", str(op, "trueName"));
                users.add(u);
            }
            st.add("userAccountList", users);
            stores.add(st);
        }
        data.add("userQueryList", stores);
        return Reply.ok(data);
    }

    /** The 扣次 bills, newest first, filtered as BillSearchNewBean.getDeductCountConditionStr asks; pages from 1. */
    private static Reply countRecords(BackendServer s, Request r) {
        String search = nz(r.param("searchValue"));
        String way = nz(r.param("checkoutWay"));
        String user = nz(r.param("userAccount"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : bills(s, BILL_COUNT_CONSUME)) {
            if (!inPeriod(b, nz(r.param("datePeriod")), nz(r.param("startDate")), nz(r.param("endDate")))) continue;
            if (!way.isEmpty() && bool(b, "isUndo") != way.equals("1")) continue;
            if (!user.isEmpty() && !user.equalsIgnoreCase(str(b, "userAccount"))) continue;
            if (!search.isEmpty() && !str(b, "billNumber").contains(search) && !str(b, "cardId").contains(search)
                    && !str(b, "trueName").contains(search)) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"guid", "billNumber", "cardId", "trueName", "operateTime", "userAccount"}) o.addProperty(f, str(b, f));
            o.addProperty("totalCount", intOf(b, "totalCount"));
            o.addProperty("isUndo", bool(b, "isUndo"));
            found.add(o);
        }
        int pageIndex = Math.max(1, intParam(r, "pageIndex"));
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", pages(found.size()));
        data.add("billList", page(found, pageIndex - 1));
        return Reply.ok(data);
    }

    private static Reply countRecordDetail(BackendServer s, Request r) {
        JsonObject b = s.find("bills", "guid", r.rest);
        if (b == null || intOf(b, "billType") != BILL_COUNT_CONSUME) return Reply.fail("扣次记录不存在");
        JsonObject member = s.find("members", "guid", str(b, "memberGuid"));
        JsonObject shop = s.list("shops").size() > 0 ? s.list("shops").get(0).getAsJsonObject() : new JsonObject();
        JsonObject o = new JsonObject();
        for (String f : new String[]{"cardId", "billNumber", "trueName", "operateTime", "userAccount", "refundUser", "refundOperateTime"}) o.addProperty(f, str(b, f));
        o.addProperty("mobile", member == null ? "" : str(member, "mobile"));
        o.addProperty("storeName", str(shop, "storename"));
        o.addProperty("isUndo", bool(b, "isUndo"));
        o.addProperty("printUrl", PrintRoutes.base(r) + "/com/Print/Print/?billTypeId=" + BILL_COUNT_CONSUME + "&billnumber=" + str(b, "billNumber"));
        JsonArray items = new JsonArray();
        for (JsonObject l : objects(b, "lines")) {
            JsonObject it = new JsonObject();
            it.addProperty("goodItemName", str(l, "name"));
            it.addProperty("number", String.valueOf(intOf(l, "count")));
            items.add(it);
        }
        o.add("goodsItemInfo", items);
        return Reply.ok(o);
    }

    /** {guid}: undoes a 扣次 bill and gives its counts back. */
    private static Reply revokeCountConsume(BackendServer s, Request r) {
        JsonObject b = s.find("bills", "guid", str(r.json(), "guid"));
        if (b == null || intOf(b, "billType") != BILL_COUNT_CONSUME) return Reply.fail("扣次记录不存在");
        if (bool(b, "isUndo")) return Reply.fail("该单据已撤销");
        for (JsonObject l : objects(b, "lines")) {
            JsonObject c = s.find("memberCounts", "guid", str(l, "countGuid"));
            if (c != null) c.addProperty("count", intOf(c, "count") + intOf(l, "count"));
        }
        b.addProperty("isUndo", true);
        b.addProperty("refundUser", r.operator == null ? "" : str(r.operator, "userAccount"));
        b.addProperty("refundOperateTime", now());
        return Reply.ok(null).message("撤销成功");
    }

    // ---------------------------------------------------------------- coupons

    private static List<JsonObject> memberCoupons(BackendServer s, String memberGuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("memberCoupons")) {
            JsonObject mc = e.getAsJsonObject();
            if (str(mc, "memberGuid").equals(memberGuid) && intOf(mc, "count") > 0) out.add(mc);
        }
        return out;
    }

    /** Why a member's coupon cannot be used that many times (null when it can). */
    private static String couponRefusal(JsonObject mc, String memberGuid, int count) {
        if (mc == null) return "优惠券不存在";
        if (memberGuid != null && !memberGuid.equals(str(mc, "memberGuid"))) return "优惠券" + str(mc, "id") + "不属于该会员";
        if (intOf(mc, "count") <= 0) return "优惠券" + str(mc, "id") + "已使用";
        if (count <= 0) return "使用数量必须大于0";
        if (count > intOf(mc, "count")) return "优惠券" + str(mc, "id") + "仅剩" + intOf(mc, "count") + "张可用";
        return null;
    }

    /** The coupon kinds still in stock, as SendCouponBean reads them (EnabledCount = how many can be sent). */
    private static Reply canSend(BackendServer s, int pageIndex) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (intOf(c, "stock") <= 0) continue;
            JsonObject o = couponFields(c, false);
            o.addProperty("Id", str(c, "guid"));
            o.addProperty("EnabledCount", intOf(c, "stock"));
            o.addProperty("DeductDetail", "");
            o.addProperty("FLAG", 0);
            out.add(o);
        }
        return Reply.page(page(out, pageIndex), pages(out.size()));
    }

    /** The fields CouponBean.InfoBean, SendCouponBean and UseCouponBean share; the type as text or as a number. */
    private static JsonObject couponFields(JsonObject c, boolean typeAsText) {
        JsonObject o = new JsonObject();
        if (typeAsText) o.addProperty("CouponType", String.valueOf(intOf(c, "couponType")));
        else o.addProperty("CouponType", intOf(c, "couponType"));
        o.addProperty("CouponValue", str(c, "couponValue"));
        o.addProperty("Cycle", str(c, "cycle"));
        o.addProperty("MaxDeductValue", str(c, "maxDeductValue"));
        if (typeAsText) o.addProperty("MinConsumeType", str(c, "minConsumeType"));
        else o.addProperty("MinConsumeType", intOf(c, "minConsumeType"));
        o.addProperty("MinConsumeValue", str(c, "minConsumeValue"));
        o.addProperty("Title", str(c, "title"));
        return o;
    }

    /** {memberguid, couponguid, sendcount}: gives the member that many of the coupon under a new number. */
    private static Reply sendCoupon(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject member = s.find("members", "guid", str(in, "memberguid"));
        if (member == null) return Reply.fail("请选择会员");
        JsonObject c = s.find("coupons", "guid", str(in, "couponguid"));
        if (c == null) return Reply.fail("优惠券不存在");
        int n = intOf(in, "sendcount");
        if (n <= 0) return Reply.fail("发送数量必须大于0");
        if (n > intOf(c, "stock")) return Reply.fail(str(c, "title") + "仅剩" + intOf(c, "stock") + "张");
        c.addProperty("stock", intOf(c, "stock") - n);
        JsonObject mc = new JsonObject();
        mc.addProperty("id", "Q" + (2000 + s.list("memberCoupons").size()));
        mc.addProperty("couponGuid", str(c, "guid"));
        mc.addProperty("memberGuid", str(member, "guid"));
        mc.addProperty("count", n);
        s.list("memberCoupons").add(mc);
        JsonObject bill = memberBill(member, BILL_COUPON);
        bill.addProperty("couponAction", "send");
        bill.add("lines", couponLines(c, mc, n));
        bill = s.addBill(bill, r);
        return withFields(null, "time", str(bill, "operateTime"));
    }

    private static JsonArray couponLines(JsonObject c, JsonObject mc, int n) {
        JsonArray lines = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("name", str(c, "title"));
        line.addProperty("count", n);
        line.addProperty("price", 0);
        line.addProperty("money", 0);
        line.addProperty("sn", str(mc, "id"));
        line.addProperty("couponType", intOf(c, "couponType"));
        lines.add(line);
        return lines;
    }

    /** A coupon looked up by its number (SN): the VerificationJsonMessage of type "coupon". */
    private static Reply couponByCode(BackendServer s, String code) {
        JsonObject mc = s.find("memberCoupons", "id", code == null ? null : code.trim());
        if (mc == null) return Reply.fail("券号" + code + "不存在");
        if (intOf(mc, "count") <= 0) return Reply.fail("优惠券" + code + "已使用");
        JsonArray info = new JsonArray();
        info.add(infoBean(s, mc));
        return couponReply(info);
    }

    private static JsonObject infoBean(BackendServer s, JsonObject mc) {
        JsonObject c = s.find("coupons", "guid", str(mc, "couponGuid"));
        JsonObject o = couponFields(c, true);
        o.addProperty("Id", str(mc, "id"));
        o.addProperty("EnabledCount", intOf(mc, "count"));
        return o;
    }

    private static Reply couponReply(JsonArray info) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "coupon");
        data.add("info", info);
        return withFields(data, "type", "coupon");
    }

    private static Reply couponsOfMember(BackendServer s, String memberGuid) {
        if (s.find("members", "guid", memberGuid) == null) return Reply.fail("会员不存在");
        JsonArray info = new JsonArray();
        for (JsonObject mc : memberCoupons(s, memberGuid)) info.add(infoBean(s, mc));
        return couponReply(info);
    }

    /** {coupontype, code ("A" or "A,B"), count}: verifies (核销) count of each coupon named. */
    private static Reply verifyCoupon(BackendServer s, Request r) {
        JsonObject in = r.json();
        String codes = str(in, "code");
        int count = intOf(in, "count");
        if (codes.isEmpty()) return Reply.fail("请选择要核销的优惠券");
        List<JsonObject> mcs = new ArrayList<>();
        for (String code : codes.split(",")) {
            JsonObject mc = s.find("memberCoupons", "id", code.trim());
            String refusal = couponRefusal(mc, null, count);
            if (refusal != null) return Reply.fail(mc == null ? "券号" + code + "不存在" : refusal);
            mcs.add(mc);
        }
        JsonObject member = s.find("members", "guid", str(mcs.get(0), "memberGuid"));
        JsonArray lines = new JsonArray();
        for (JsonObject mc : mcs) {
            mc.addProperty("count", intOf(mc, "count") - count);
            JsonObject c = s.find("coupons", "guid", str(mc, "couponGuid"));
            lines.addAll(couponLines(c, mc, count));
        }
        JsonObject bill = member == null ? new JsonObject() : memberBill(member, BILL_COUPON);
        bill.addProperty("billType", BILL_COUPON);
        bill.addProperty("couponAction", "verify");
        bill.add("lines", lines);
        bill = s.addBill(bill, r);
        JsonObject data = new JsonObject();
        // The bill number is what the notice screen prints by.
        data.addProperty("couponUsedGuids", str(bill, "billNumber"));
        return Reply.ok(data);
    }

    private static Reply couponQueryList(BackendServer s) {
        JsonObject data = new JsonObject();
        data.add("coupontype", keyList("keyName", "value", "所有类型", "", "普通券", "1", "代金券", "2", "折扣券", "3", "直降券", "4"));
        JsonArray ops = keyList("keyName", "value", "所有工号", "");
        for (JsonElement e : s.list("operators")) {
            JsonObject op = e.getAsJsonObject();
            ops.addAll(keyList("keyName", "value", str(op, "trueName") + "(" + str(op, "userAccount") + ")", str(op, "userAccount")));
        }
        data.add("operatorlist", ops);
        data.add("periodlist", keyList("keyName", "value", "所有日期", "", "今日", "today", "昨日", "yesterday", "本月", "month", "自定义", "othertime"));
        return Reply.ok(data);
    }

    /** The verified coupons, newest first: one row per coupon line of each 核销 bill. Pages from 0. */
    private static Reply verifyList(BackendServer s, Request r) {
        String id = nz(r.param("id"));
        String type = nz(r.param("couponType"));
        String user = nz(r.param("userAccount"));
        String start = nz(r.param("startTime")).replace('|', ' ');
        String end = nz(r.param("endTime")).replace('|', ' ');
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : bills(s, BILL_COUPON)) {
            if (!"verify".equals(str(b, "couponAction"))) continue;
            if (!user.isEmpty() && !user.equalsIgnoreCase(str(b, "userAccount"))) continue;
            if (!inPeriod(b, nz(r.param("datePeriod")), start, end)) continue;
            for (JsonObject l : objects(b, "lines")) {
                if (!type.isEmpty() && !type.equals(String.valueOf(intOf(l, "couponType")))) continue;
                if (!id.isEmpty() && !id.equalsIgnoreCase(str(l, "sn")) && !id.equals(str(b, "cardId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Name", str(l, "name"));
                o.addProperty("SN", str(l, "sn"));
                o.addProperty("CardId", str(b, "cardId"));
                o.addProperty("UserAccount", str(b, "userAccount"));
                o.addProperty("VerifyTime", str(b, "operateTime"));
                o.addProperty("CouponType", COUPON_TYPES[Math.max(0, Math.min(4, intOf(l, "couponType")))]);
                o.addProperty("BillNumber", str(b, "billNumber"));
                o.addProperty("BillType", BILL_COUPON);
                o.addProperty("Number", intOf(l, "count"));
                rows.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pagecount", pages(rows.size()));
        data.addProperty("total", rows.size());
        data.add("list", page(rows, intParam(r, "pageIndex")));
        return Reply.ok(data);
    }

    /** The member's money coupons (not 普通券) whose threshold this consume meets, in the reply's "list". */
    private static Reply usableCoupons(BackendServer s, JsonObject in) {
        String member = str(in, "memberGuid");
        if (s.find("members", "guid", member) == null) return Reply.fail("会员不存在");
        JsonArray list = new JsonArray();
        for (JsonObject mc : memberCoupons(s, member)) {
            JsonObject c = s.find("coupons", "guid", str(mc, "couponGuid"));
            if (c == null || intOf(c, "couponType") == 1 || thresholdRefusal(c, in) != null) continue;
            JsonObject o = couponFields(c, false);
            o.addProperty("Id", str(mc, "id"));
            o.addProperty("EnabledCount", intOf(mc, "count"));
            o.addProperty("FLAG", 0);
            o.addProperty("IsWarning", false);
            list.add(o);
        }
        Reply reply = withFields(null, "list", list);
        return reply;
    }

    /** Why the consume does not reach the coupon's threshold (实付, 原价 or 数量), or null. */
    private static String thresholdRefusal(JsonObject c, JsonObject in) {
        BigDecimal min = dec(str(c, "minConsumeValue"));
        if (min.signum() <= 0) return null;
        BigDecimal have;
        String kind;
        switch (str(c, "minConsumeType")) {
            case "2":
                have = dec(str(in, "originalTotalMoney"));
                kind = "原价";
                break;
            case "3":
                have = BigDecimal.ZERO;
                for (JsonObject it : objects(in, "consumeItemInfo")) have = have.add(dec(str(it, "number")));
                kind = "数量";
                break;
            default:
                have = dec(str(in, "totalMoney"));
                kind = "实付";
        }
        return have.compareTo(min) < 0 ? str(c, "title") + "需" + kind + "满" + str(c, "minConsumeValue") + "可用" : null;
    }

    /**
     * CouponCalBean: the money the chosen coupons take off. 代金券 and 直降券 take their value per
     * coupon, 折扣券 the part of the amount its rate leaves off (0.9: a tenth), each at most its
     * MaxDeductValue (0: no cap); all together at most the amount.
     */
    private static Reply couponMoney(BackendServer s, JsonObject in) {
        String member = str(in, "memberGuid");
        BigDecimal total = dec(str(in, "totalMoney"));
        List<JsonObject> chosen = objects(in, "seleteCouponInfo");
        if (chosen.isEmpty()) return Reply.fail("请选择优惠券");
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject sel : chosen) {
            JsonObject mc = s.find("memberCoupons", "id", str(sel, "couponSendNoteGuid"));
            int n = intOf(sel, "useCount");
            String refusal = couponRefusal(mc, member, n);
            if (refusal != null) return Reply.fail(refusal);
            JsonObject c = s.find("coupons", "guid", str(mc, "couponGuid"));
            refusal = thresholdRefusal(c, in);
            if (refusal != null) return Reply.fail(refusal);
            BigDecimal value = dec(str(c, "couponValue"));
            BigDecimal off;
            switch (intOf(c, "couponType")) {
                case 2:
                case 4:
                    off = value.multiply(BigDecimal.valueOf(n));
                    break;
                case 3:
                    off = total.subtract(total.multiply(value));
                    break;
                default:
                    return Reply.fail(str(c, "title") + "不能抵扣金额");
            }
            BigDecimal cap = dec(str(c, "maxDeductValue"));
            if (cap.signum() > 0 && off.compareTo(cap) > 0) off = cap;
            money = money.add(off);
        }
        if (money.compareTo(total) > 0) money = total;
        JsonObject data = new JsonObject();
        data.addProperty("couponMoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- gift exchange

    /** The gift types, headed by 所有, and the first page of all gifts. */
    private static Reply giftMsg(BackendServer s, String memberGuid) {
        if (s.find("members", "guid", memberGuid) == null) return Reply.fail("会员不存在");
        JsonArray types = keyList("text", "value", "所有", "");
        for (JsonElement e : s.list("giftTypes")) {
            JsonObject t = e.getAsJsonObject();
            types.addAll(keyList("text", "value", str(t, "name"), str(t, "guid")));
        }
        List<JsonObject> gifts = giftsOf(s, "", "");
        JsonObject data = new JsonObject();
        data.add("gifttypelist", types);
        data.add("giftlist", page(gifts, 0));
        data.addProperty("pagecount", pages(gifts.size()));
        return Reply.ok(data);
    }

    private static Reply giftPage(BackendServer s, Request r) {
        if (s.find("members", "guid", r.rest) == null) return Reply.fail("会员不存在");
        List<JsonObject> gifts = giftsOf(s, nz(r.param("gifttypeguid")), nz(r.param("searchvalue")));
        JsonObject data = new JsonObject();
        data.add("giftlist", page(gifts, intParam(r, "pageindex")));
        data.add("gifttypelist", new JsonArray());
        data.addProperty("pagecount", pages(gifts.size()));
        return Reply.page(data, pages(gifts.size()));
    }

    private static List<JsonObject> giftsOf(BackendServer s, String typeGuid, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (!typeGuid.isEmpty() && !typeGuid.equals(str(g, "typeGuid"))) continue;
            if (!search.isEmpty() && !str(g, "name").contains(search) && !str(g, "barcode").contains(search)) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"guid", "name", "barcode"}) o.addProperty(f, str(g, f));
            o.addProperty("imagepath", "");
            o.addProperty("point", dbl(g, "point"));
            o.addProperty("stock", dbl(g, "stock"));
            out.add(o);
        }
        return out;
    }

    /** {memberguid, giftitemlist: [{name, guid, number}]}: the gifts for the member's points. */
    private static Reply giftExchange(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject member = s.find("members", "guid", str(in, "memberguid"));
        if (member == null) return Reply.fail("会员不存在");
        List<JsonObject> items = objects(in, "giftitemlist");
        if (items.isEmpty()) return Reply.fail("请选择兑换礼品");
        BigDecimal points = BigDecimal.ZERO;
        Map<JsonObject, Integer> take = new LinkedHashMap<>();
        for (JsonObject it : items) {
            JsonObject g = s.find("gifts", "guid", str(it, "guid"));
            if (g == null) return Reply.fail("礼品不存在");
            int n = (int) dbl(it, "number");
            if (n <= 0) return Reply.fail(str(g, "name") + "兑换数量必须大于0");
            if (n > dbl(g, "stock")) return Reply.fail(str(g, "name") + "库存不足");
            take.put(g, n);
            points = points.add(dec(str(g, "point")).multiply(BigDecimal.valueOf(n)));
        }
        BigDecimal have = dec(str(member, "point"));
        if (have.compareTo(points) < 0) {
            return Reply.fail("积分不足：本次需" + num(points) + "积分，会员可用" + num(have) + "积分");
        }
        member.addProperty("point", have.subtract(points).doubleValue());
        JsonArray lines = new JsonArray();
        for (Map.Entry<JsonObject, Integer> e : take.entrySet()) {
            JsonObject g = e.getKey();
            g.addProperty("stock", dbl(g, "stock") - e.getValue());
            JsonObject line = new JsonObject();
            line.addProperty("name", str(g, "name"));
            line.addProperty("count", e.getValue());
            line.addProperty("price", dbl(g, "point"));
            line.addProperty("money", dbl(g, "point") * e.getValue());
            lines.add(line);
        }
        JsonObject bill = memberBill(member, BILL_GIFT);
        bill.add("lines", lines);
        bill.addProperty("totalPoint", points.doubleValue());
        bill = s.addBill(bill, r);
        JsonObject data = new JsonObject();
        data.addProperty("billnumber", str(bill, "billNumber"));
        data.addProperty("operateTime", str(bill, "operateTime"));
        return Reply.ok(data).billnumber(str(bill, "billNumber"));
    }

    // ---------------------------------------------------------------- helpers

    /** A bill of a member with no money paid (counts, coupons and points are no money). */
    private static JsonObject memberBill(JsonObject member, int billType) {
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", billType);
        bill.addProperty("memberGuid", str(member, "guid"));
        bill.addProperty("cardId", str(member, "cardId"));
        bill.addProperty("trueName", str(member, "trueName"));
        bill.addProperty("totalMoney", 0);
        bill.addProperty("totalPaid", 0);
        bill.add("payments", new JsonArray());
        return bill;
    }

    /** The bills of a type, newest first. */
    private static List<JsonObject> bills(BackendServer s, int billType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (intOf(b, "billType") == billType) out.add(0, b);
        }
        return out;
    }

    /** Whether a bill falls in the period (today, yesterday, month, all/"") or between start and end (yyyyMMddHHmmss or yyyy-M-d H:m). */
    static boolean inPeriod(JsonObject bill, String period, String start, String end) {
        LocalDateTime t = LocalDateTime.parse(str(bill, "operateTime").replace(' ', 'T'));
        LocalDate d = t.toLocalDate(), today = LocalDate.now();
        switch (period) {
            case "today":
                return d.equals(today);
            case "yesterday":
                return d.equals(today.minusDays(1));
            case "month":
                return d.getYear() == today.getYear() && d.getMonth() == today.getMonth();
            default:
                LocalDateTime from = time(start), to = time(end);
                return (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
        }
    }

    private static LocalDateTime time(String s) {
        if (s == null || s.isEmpty()) return null;
        if (s.matches("\\d{14}")) return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-M-d H:m"));
    }

    /** The reply envelope with fields beside success, message and data (type, time, list, operateTime...). */
    private static Reply withFields(Object data, Object... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("data", BackendServer.GSON.toJsonTree(data));
        for (int i = 0; i < fields.length; i += 2) o.add((String) fields[i], BackendServer.GSON.toJsonTree(fields[i + 1]));
        Reply r = new Reply();
        r.raw = BackendServer.GSON.toJson(o);
        return r;
    }

    private static JsonArray keyList(String keyField, String valueField, String... pairs) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty(keyField, pairs[i]);
            o.addProperty(valueField, pairs[i + 1]);
            a.add(o);
        }
        return a;
    }

    private static JsonArray page(List<JsonObject> all, int pageIndex) {
        JsonArray a = new JsonArray();
        for (int i = pageIndex * PAGE; i >= 0 && i < all.size() && i < (pageIndex + 1) * PAGE; i++) a.add(all.get(i));
        return a;
    }

    private static int pages(int n) {
        return Math.max(1, (n + PAGE - 1) / PAGE);
    }

    private static List<JsonObject> objects(JsonObject o, String field) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(field) && o.get(field).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(field)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        String v = UserRoutes.str(o, field);
        return v == null ? "" : v;
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    private static double dbl(JsonObject o, String field) {
        return dec(str(o, field)).doubleValue();
    }

    private static int intOf(JsonObject o, String field) {
        return (int) dbl(o, field);
    }

    private static boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    private static int intParam(Request r, String name) {
        return (int) dec(r.param(name)).doubleValue();
    }

    private static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String num(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }
}
