/*
 * Part of the back-end stand-in (see BackendServer): the bills every job keeps (list, detail,
 * whole and partial refund), the cashier app's orders, the online mall's orders ("orders") and the
 * statistics, which are summed here from the bills, members, goods and orders the server holds.
 *
 * Bills are those of BackendServer.addBill. Besides its fields a refund adds on the bill:
 * refundMoney (refunded so far), valueRefunded (of it, back to stored value) and refundState
 * (0 none, 1 part, 2 whole); a whole refund sets isUndo, a partial one keeps a 撤单凭证 bill
 * (billType 17, isUndo, refundOf = the bill's number). Pay types are those of ConsumeRoutes
 * ("1" cash, "4" bank card, "6" other, "16" stored value, "8" points, "2" coupon, "25" scan).
 * The count report reads bills of billType 4 (充次) and 5 (扣次), the coupon report those of
 * billType 9 with couponAction "send" or "verify", each with lines [{name, count}].
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

public class BillRoutes {
    static final int PAGE = 10;
    /** Bill types whose money can be refunded from the bill screens: 快速消费 and 商品消费. */
    static final int[] REFUNDABLE = {1, 6};
    static final int BILL_REVOKE = 17;
    /**
     * The periods of the filters (name, value): also the values the report screens send as
     * {period} (NewStatisticsBean.periodNewList of TodayCumulativeExtends should use them).
     * "" with a start and end is a shift's span, "othertime" a span the user picked.
     */
    static final String[][] PERIODS = {{"今日", "today"}, {"昨日", "yesterday"}, {"本周", "week"},
            {"本月", "month"}, {"上月", "lastmonth"}, {"全部", "all"}};
    /** The bill types the bill list can be filtered by, in the order of the 全部业务 menu. */
    static final int[] LIST_TYPES = {1, 6, 2, 3, 4, 5, 7, 9, 13, 17};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer s) {
        s.on("/com/BillManagement/GetUnifyBillQueryCondition", r -> logged(r, () -> Reply.ok(conditions(s, r))));
        s.on("/com/BillManagement/GetUnifyBillPagedList/", r -> logged(r, () -> billPage(s, r)));
        s.on("/com/BillManagement/GetUnifyBillDetails/", r -> logged(r, () -> {
            JsonObject b = bill(s, r, "billNumber", r.rest);
            return b == null ? Reply.fail("单据不存在") : Reply.ok(detail(b, r));
        }));
        s.on("/com/BillManagement/BillReturnV1/", r -> logged(r, () -> {
            JsonObject b = bill(s, r, "billNumber", r.rest);
            String refusal = wholeRefund(s, b, "true".equalsIgnoreCase(r.param("isAssignCash")));
            return refusal != null ? Reply.fail(refusal) : Reply.ok(refundResult(r, b)).message("退款成功");
        }));
        s.on("/com/BillManagement/PartRevokeV1", r -> logged(r, () -> partRefund(s, r)));
        s.on("/com/BillManagement/RefundThirdPay", r -> logged(r, () -> refundThirdPay(s, r)));
        s.on("/com/BillManagement/GetBillDetailExtends/", r -> logged(r, () -> {
            JsonObject b = bill(s, r, "guid", r.rest);
            return b == null ? Reply.fail("单据不存在") : Reply.ok(oldDetail(b));
        }));
        s.on("/com/BillManagement/RevokeBillManagement", r -> logged(r, () -> {
            JsonObject b = bill(s, r, "guid", str(r.json(), "guid"));
            String refusal = wholeRefund(s, b, true);
            if (refusal != null) return Reply.fail(refusal);
            JsonObject data = new JsonObject();
            data.addProperty("PrintUrl", printUrl(r, b));
            return Reply.ok(data).message("撤单成功，已退款 " + str(b, "totalPaid") + " 元");
        }));
        s.on("/com/Cashier/GetOrderList/", r -> logged(r, () -> cashierOrders(s, r)));

        s.on("/com/MallManage/GetGoodsBillStatistics", r -> logged(r, () -> Reply.ok(orderDashboard(s))));
        s.on("/com/MallManage/GetGoodsBillList", r -> logged(r, () -> orderPage(s, r)));
        s.on("/com/MallManage/CheckBill", r -> orderAction(s, r, (o, in) -> {
            if (intOf(o, "flag") != 0) return "该订单不是待审核订单";
            o.addProperty("flag", o.has("isSelfPickUp") && o.get("isSelfPickUp").getAsBoolean() ? 4 : 3);
            o.addProperty("checkTime", now());
            return null;
        }));
        s.on("/com/MallManage/RefuseBill", r -> orderAction(s, r, (o, in) -> {
            int flag = intOf(o, "flag");
            if (flag != 0 && flag != 2 && flag != 3) return "该订单不能拒绝";
            if (str(in, "refuseReson").isEmpty()) return "请输入拒绝理由";
            o.addProperty("flag", -1);
            o.addProperty("cancelReason", str(in, "refuseReson"));
            if (!str(o, "payTime").isEmpty()) payBack(s, r, o, dec(o, "totalMoney"));
            return null;
        }));
        s.on("/com/MallManage/ChangePrice", r -> orderAction(s, r, (o, in) -> {
            if (intOf(o, "flag") != 2) return "只有待付款订单可以改价";
            BigDecimal price = parse(str(in, "price"));
            if (price == null || price.signum() <= 0) return "订单金额需大于0";
            if (price.compareTo(dec(o, "freightMoney")) < 0) return "订单金额不能低于运费 " + txt2(dec(o, "freightMoney")) + " 元";
            o.addProperty("totalMoney", price.setScale(2, RoundingMode.HALF_UP));
            return null;
        }));
        s.on("/com/MallManage/ChangeMeno", r -> orderAction(s, r, (o, in) -> {
            o.addProperty("meno", str(in, "meno"));
            return null;
        }));
        s.on("/com/MallManage/AssignChainStore", r -> orderAction(s, r, (o, in) -> {
            JsonObject store = s.find("stores", "guid", str(in, "chainStoreGuid"));
            if (store == null) return "门店不存在";
            int flag = intOf(o, "flag");
            if (flag == 1 || flag == -1) return "订单已结束，不能指派";
            o.addProperty("chainStoreGuid", str(store, "guid"));
            o.addProperty("chainStoreName", str(store, "storeName"));
            if (o.has("isSelfPickUp") && o.get("isSelfPickUp").getAsBoolean()) o.addProperty("selfPickUpStoreName", str(store, "storeName"));
            return null;
        }));
        s.on("/com/MallManage/VerifyPickUp", r -> orderAction(s, r, (o, in) -> {
            if (intOf(o, "flag") != 4) return "该订单不是待自提订单";
            o.addProperty("flag", 1);
            return null;
        }));
        s.on("/com/MallManage/DeductStaff", r -> orderAction(s, r, (o, in) -> {
            for (String g : str(in, "staffItem").split(",")) {
                if (!g.isEmpty() && s.find("staff", "guid", g) == null) return "提成人不存在";
            }
            o.addProperty("deductStaffGuids", str(in, "staffItem"));
            return null;
        }));
        s.on("/com/MallManage/SendOutGoods", r -> orderAction(s, r, (o, in) -> sendOut(s, o, in)));
        s.on("/com/MallManage/RefuseRevoke", r -> orderAction(s, r, (o, in) -> {
            JsonObject refund = o.has("refund") && o.get("refund").isJsonObject() ? o.getAsJsonObject("refund") : null;
            if (refund == null || !"1".equals(str(refund, "refundStatus"))) return "该订单没有待处理的退款申请";
            if (str(in, "revokeReson").isEmpty()) return "请输入拒绝理由";
            refund.addProperty("refundStatus", "3");
            refund.addProperty("checkTime", now());
            refund.addProperty("checkDesc", "商家拒绝退款");
            refund.addProperty("refuseReason", str(in, "revokeReson"));
            o.addProperty("refundStatus", "3");
            return null;
        }));
        s.on("/com/MallManage/AgreeRevoke", r -> orderAction(s, r, (o, in) -> {
            JsonObject refund = o.has("refund") && o.get("refund").isJsonObject() ? o.getAsJsonObject("refund") : null;
            if (refund == null || !"1".equals(str(refund, "refundStatus"))) return "该订单没有待处理的退款申请";
            boolean all = in.has("IsRefundAll") && in.get("IsRefundAll").getAsBoolean();
            BigDecimal value = all ? dec(o, "totalMoney") : dec(o, "totalMoney").subtract(dec(o, "freightMoney"));
            payBack(s, r, o, value);
            refund.addProperty("refundStatus", "2");
            refund.addProperty("checkTime", now());
            refund.addProperty("checkDesc", "商家同意退款");
            refund.addProperty("refundValue", txt2(value));
            o.addProperty("refundStatus", "2");
            o.addProperty("flag", -1);
            o.addProperty("cancelReason", "退款成功");
            return null;
        }));
        s.on("/com/MallManage/CancelDeliveryOrder/", r -> logged(r, () -> {
            JsonObject o = s.find("orders", "guid", r.rest);
            if (o == null) return Reply.fail("订单不存在");
            if (!o.has("delivery")) return Reply.fail("该订单没有配送单");
            o.remove("delivery");
            o.addProperty("flag", 3);
            return Reply.ok("");
        }));
        s.on("/com/MallManage/GetChainStoreList", r -> logged(r, () -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : objects(s.list("stores"))) {
                JsonObject c = new JsonObject();
                c.addProperty("guid", str(st, "guid"));
                c.addProperty("storeName", str(st, "storeName"));
                out.add(c);
            }
            return Reply.ok(out);
        }));
        s.on("/com/MallManage/GetShippingWayTypeList", r -> logged(r, () -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : objects(s.list("shippingWays"))) {
                JsonObject c = new JsonObject();
                c.addProperty("wayName", str(w, "wayName"));
                c.addProperty("wayType", str(w, "wayType"));
                out.add(c);
            }
            return Reply.ok(out);
        }));
        s.on("/com/MallManage/GetDadaFreightCost", r -> logged(r, () -> {
            JsonObject o = s.find("orders", "guid", r.param("id"));
            if (o == null) return Reply.fail("订单不存在");
            if (str(o, "address").isEmpty()) return Reply.fail("该订单没有收货地址，不能使用达达配送");
            BigDecimal weight = parse(r.param("cargoWeight"));
            if (weight == null || weight.signum() <= 0) return Reply.fail("请选择商品重量");
            JsonObject fee = new JsonObject();
            fee.addProperty("deliverFee", txt2(dadaFee(weight)));
            return Reply.ok(fee);
        }));
        s.on("/com/DeductStaff/GetGoodsBillDeductStaff", r -> logged(r, () -> {
            JsonObject o = s.find("orders", "guid", str(r.json(), "guid"));
            if (o == null) return Reply.fail("订单不存在");
            JsonArray out = new JsonArray();
            for (JsonObject st : objects(s.list("staff"))) {
                JsonObject c = new JsonObject();
                c.addProperty("guid", str(st, "guid"));
                c.addProperty("name", str(st, "name"));
                c.addProperty("account", str(st, "code"));
                c.addProperty("position", str(st, "position"));
                c.addProperty("isSelect", ("," + str(o, "deductStaffGuids") + ",").contains("," + str(st, "guid") + ","));
                out.add(c);
            }
            return Reply.ok(out);
        }));

        s.on("/com/Statistics/GetUnifyStatisticsV1/", r -> logged(r, () -> Reply.ok(finance(s, r))));
        s.on("/com/Statistics/GetMemberStatistics_New/", r -> logged(r, () -> Reply.ok(memberReport(s, r))));
        s.on("/com/Statistics/GetGoodsStatistics_New/", r -> logged(r, () -> Reply.ok(goodsReport(s, r))));
        s.on("/com/Statistics/GetCountStatistics_New/", r -> logged(r, () -> Reply.ok(countReport(s, r))));
        s.on("/com/Statistics/GetCouponStatistics/", r -> logged(r, () -> Reply.ok(couponReport(s, r))));
        s.on("/com/Statistics/ConsumeDetail/", r -> logged(r, () -> Reply.ok(detailList(s, r, false))));
        s.on("/com/Statistics/AddValueDetail/", r -> logged(r, () -> Reply.ok(detailList(s, r, true))));
    }

    // ------------------------------------------------------------------ bills

    /** GetUnifyBillQueryCondition: the filter menus of the bill list and finance statistics. */
    static JsonObject conditions(BackendServer s, Request r) {
        JsonObject d = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(keyValue("全部业务", ""));
        for (int t : LIST_TYPES) types.add(keyValue(typeName(t), String.valueOf(t)));
        d.add("checkOutTypeList", types);
        JsonArray periods = new JsonArray();
        JsonArray shiftPeriods = new JsonArray();
        for (String[] p : PERIODS) {
            periods.add(keyValue(p[0], p[1]));
            shiftPeriods.add(keyValue(p[0], p[1]));
        }
        periods.add(keyValue("自定义", "othertime"));
        shiftPeriods.add(keyValue("交班班次", ""));
        shiftPeriods.add(keyValue("自定义", "othertime"));
        d.add("periodList", periods);
        d.add("shiftLoginPeriodList", shiftPeriods);
        d.add("shiftDateRecode", shiftRecords(s, r));
        JsonArray stores = new JsonArray();
        String business = str(r.operator, "businessAccount");
        for (JsonObject shop : objects(s.list("shops"))) {
            if (!business.equalsIgnoreCase(str(shop, "businessAccount"))) continue;
            JsonObject st = new JsonObject();
            st.addProperty("chainStoreGuid", str(shop, "chainStoreGuid"));
            st.addProperty("chainStoreName", str(shop, "storename"));
            JsonArray accounts = new JsonArray();
            for (JsonObject op : objects(s.list("operators"))) {
                if (!business.equalsIgnoreCase(str(op, "businessAccount"))) continue;
                JsonObject a = new JsonObject();
                a.addProperty("userAccount", str(op, "userAccount"));
                a.addProperty("userName", str(op, "trueName"));
                accounts.add(a);
            }
            st.add("userAccountList", accounts);
            stores.add(st);
        }
        d.add("userQueryList", stores);
        return d;
    }

    /** The shop's handovers per operator, as the shift pickers read them. */
    static JsonArray shiftRecords(BackendServer s, Request r) {
        Map<String, JsonArray> byUser = new LinkedHashMap<>();
        for (JsonObject n : objects(s.list("shiftNotes"))) {
            if (!str(r.operator, "businessAccount").equalsIgnoreCase(str(n, "businessAccount"))) continue;
            JsonObject d = new JsonObject();
            d.addProperty("startTime", str(n, "startTime"));
            d.addProperty("endTime", str(n, "endTime"));
            byUser.computeIfAbsent(str(n, "userAccount"), k -> new JsonArray()).add(d);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byUser.entrySet()) {
            JsonObject u = new JsonObject();
            u.addProperty("userAccount", e.getKey());
            u.add("shiftDate", e.getValue());
            out.add(u);
        }
        return out;
    }

    /** The shop's bills matching the filters of the bill list / finance statistics, newest first. */
    static List<JsonObject> filtered(BackendServer s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        String way = nz(r.param("checkoutWay"));
        String store = nz(r.param("chainStoreGuid"));
        String user = nz(r.param("userAccount"));
        for (JsonObject b : shopBills(s, r)) {
            if (!inPeriod(str(b, "operateTime"), r.param("datePeriod"), r.param("startDate"), r.param("endDate"))) continue;
            if (!way.isEmpty() && !way.equals(str(b, "billType"))) continue;
            if (!user.isEmpty() && !user.equalsIgnoreCase(str(b, "userAccount"))) continue;
            if (!store.isEmpty() && !store.equalsIgnoreCase(storeOf(s, b))) continue;
            out.add(0, b);
        }
        return out;
    }

    /** GetUnifyBillPagedList: the filtered bills searched by type, 10 a page (pageIndex from 1). */
    static Reply billPage(BackendServer s, Request r) {
        String type = nz(r.param("searchType"));
        String value = nz(r.param("searchValue"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : filtered(s, r)) {
            if (!value.isEmpty() && !matches(s, b, type, value)) continue;
            found.add(b);
        }
        int index = Math.max(1, intParam(r.param("pageIndex"), 1));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject b : found) if (!isRevoke(b)) total = total.add(dec(b, "totalPaid"));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * PAGE; i < Math.min(found.size(), index * PAGE); i++) {
            JsonObject b = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("billNumber", str(b, "billNumber"));
            row.addProperty("totalPaid", str(b, "totalPaid"));
            row.addProperty("operateTime", str(b, "operateTime"));
            row.addProperty("checkOutWayDesc", typeName(intOf(b, "billType")) + stateText(b));
            row.addProperty("checkOutNoteGuid", str(b, "guid"));
            row.addProperty("checkOutType", payIcon(b));
            row.addProperty("checkOutWay", str(b, "billType"));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalOrderCount", String.valueOf(found.size()));
        d.addProperty("totalMoney", txt2(total));
        d.addProperty("pageCount", String.valueOf((found.size() + PAGE - 1) / PAGE));
        d.add("billList", rows);
        return Reply.page(d, (found.size() + PAGE - 1) / PAGE);
    }

    static boolean matches(BackendServer s, JsonObject b, String type, String value) {
        switch (type) {
            case "MobileOrCardId":
                if (value.equalsIgnoreCase(str(b, "cardId"))) return true;
                JsonObject m = s.find("members", "guid", str(b, "memberGuid"));
                return m != null && (value.equals(str(m, "mobile")) || value.equalsIgnoreCase(str(m, "cardId")));
            case "TotalPaid":
                BigDecimal v = parse(value);
                return v != null && v.compareTo(dec(b, "totalPaid")) == 0;
            case "ThirdTradeNo":
                return !str(b, "thirdTradeNo").isEmpty() && str(b, "thirdTradeNo").contains(value);
            default:
                return str(b, "billNumber").toLowerCase().contains(value.toLowerCase());
        }
    }

    /** GetUnifyBillDetails: the bill in the three sections BillDetailBean reads. */
    static JsonObject detail(JsonObject b, Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("billNumber", str(b, "billNumber"));
        d.addProperty("memberGuid", str(b, "memberGuid"));
        d.addProperty("totalPaid", str(b, "totalPaid"));
        d.addProperty("refundState", refundState(b));
        d.addProperty("thirdRefundState", intOf(b, "thirdRefundState"));
        d.addProperty("isRefundPermission", refundable(b) == null);
        d.addProperty("supportGoodsItemRefund", false);
        d.addProperty("printUrl", printUrl(r, b));
        JsonArray bill = new JsonArray();
        bill.add(field("BillNumber", "单据号", str(b, "billNumber"), false));
        bill.add(field("BillType", "业务类型", typeName(intOf(b, "billType")), false));
        bill.add(field("OperateTime", "交易时间", str(b, "operateTime"), false));
        if (!str(b, "cardId").isEmpty()) {
            bill.add(field("MemberCardId", "会员卡号", str(b, "cardId"), false));
            bill.add(field("TrueName", "会员姓名", str(b, "trueName"), false));
        }
        bill.add(field("UserAccount", "操作员", str(b, "userAccount"), false));
        if (!str(b, "refundOf").isEmpty()) bill.add(field("RefundOf", "原单据号", str(b, "refundOf"), false));
        if (!str(b, "remark").isEmpty()) bill.add(field("Meno", "备注", str(b, "remark"), false));
        if (dec(b, "refundMoney").signum() > 0) {
            JsonObject f = field("RefundMoney", "已退金额", txt2(dec(b, "refundMoney")), true);
            f.getAsJsonObject("fieldValue").addProperty("fontColor", "#FF0000");
            bill.add(f);
        }
        d.add("billSection", bill);
        JsonArray order = new JsonArray();
        order.add(field("TotalMoney", "应收金额", txt2(dec(b, "totalMoney")), false));
        JsonObject paid = field("TotalPaid", "实付金额", txt2(dec(b, "totalPaid")), true);
        JsonArray ways = new JsonArray();
        for (JsonObject p : objects(b, "payments")) ways.add(field(str(p, "payType"), str(p, "payName"), txt2(dec(p, "money")), false));
        paid.add("fieldColspanModel", ways);
        order.add(paid);
        d.add("orderSection", order);
        JsonArray business = new JsonArray();
        if (!objects(b, "lines").isEmpty()) {
            JsonObject section = new JsonObject();
            section.addProperty("isUnderLine", false);
            section.add("headerText", styled("商品/数量/金额"));
            JsonArray rows = new JsonArray();
            for (JsonObject l : objects(b, "lines")) {
                JsonObject row = new JsonObject();
                row.addProperty("isUnderLine", false);
                row.add("fieldGroup", styled(str(l, "name")));
                row.add("fieldDesc", styled("x" + str(l, "count")));
                row.add("fieldValue", styled(txt2(dec(l, "money"))));
                rows.add(row);
            }
            section.add("businessSectionColspans", rows);
            business.add(section);
        }
        d.add("businessSection", business);
        return d;
    }

    /** GetBillDetailExtends: the bill as BillOldDetailBean reads it. */
    static JsonObject oldDetail(JsonObject b) {
        JsonObject d = new JsonObject();
        JsonArray bill = new JsonArray();
        bill.add(keyValue2("单据号", str(b, "billNumber")));
        bill.add(keyValue2("业务类型", typeName(intOf(b, "billType")) + stateText(b)));
        bill.add(keyValue2("交易时间", str(b, "operateTime")));
        if (!str(b, "cardId").isEmpty()) bill.add(keyValue2("会员", str(b, "trueName") + " " + str(b, "cardId")));
        bill.add(keyValue2("操作员", str(b, "userAccount")));
        if (dec(b, "refundMoney").signum() > 0) bill.add(keyValue2("已退金额", txt2(dec(b, "refundMoney"))));
        d.add("billDetail", bill);
        JsonArray paid = new JsonArray();
        JsonObject money = keyValue2("应收金额", txt2(dec(b, "totalMoney")));
        money.add("T", new JsonArray());
        paid.add(money);
        JsonObject total = keyValue2("实付金额", txt2(dec(b, "totalPaid")));
        JsonArray ways = new JsonArray();
        for (JsonObject p : objects(b, "payments")) ways.add(keyValue2(str(p, "payName"), txt2(dec(p, "money"))));
        total.add("T", ways);
        paid.add(total);
        d.add("paidDetail", paid);
        JsonArray goods = new JsonArray();
        for (JsonObject l : objects(b, "lines")) {
            JsonObject g = new JsonObject();
            g.addProperty("goodsItemName", str(l, "name"));
            g.addProperty("number", str(l, "count"));
            g.addProperty("paidMoney", txt2(dec(l, "money")));
            goods.add(g);
        }
        d.add("goodsItemList", goods);
        return d;
    }

    /** Why the bill's money can't be refunded, or null. */
    static String refundable(JsonObject b) {
        if (b == null) return "单据不存在";
        if (isRevoke(b)) return "单据已撤单";
        for (int t : REFUNDABLE) if (t == intOf(b, "billType")) return null;
        return typeName(intOf(b, "billType")) + "单据不支持退款";
    }

    /**
     * Refunds the whole bill: its stored value goes back to the member, its points are given back
     * and those it earned taken again, and the bill is marked undone.
     */
    static String wholeRefund(BackendServer s, JsonObject b, boolean cash) {
        String refusal = refundable(b);
        if (refusal != null) return refusal;
        if (dec(b, "refundMoney").signum() > 0) return "单据已部分退款，不能整单退款";
        JsonObject m = s.find("members", "guid", str(b, "memberGuid"));
        BigDecimal value = paidBy(b, "16");
        if (m != null) {
            m.addProperty("value", dec(m, "value").add(value));
            m.addProperty("point", dec(m, "point").add(dec(b, "pointUsed")).subtract(dec(b, "pointEarned")));
        }
        b.addProperty("refundMoney", txt2(dec(b, "totalPaid")));
        b.addProperty("valueRefunded", txt2(value));
        b.addProperty("refundWay", cash ? "cash" : "original");
        b.addProperty("isUndo", true);
        return null;
    }

    /** PartRevokeV1 {billNumber, money, isAssignCash}: refunds part of what was paid. */
    static Reply partRefund(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject b = bill(s, r, "billNumber", str(in, "billNumber"));
        String refusal = refundable(b);
        if (refusal != null) return Reply.fail(refusal);
        BigDecimal money = parse(str(in, "money"));
        if (money == null || money.signum() <= 0) return Reply.fail("退款金额需大于0");
        BigDecimal left = dec(b, "totalPaid").subtract(dec(b, "refundMoney"));
        if (money.compareTo(left) > 0) return Reply.fail("退款金额不能大于可退金额 " + txt2(left) + " 元");
        // What was paid from stored value goes back there first; the rest by the way it was paid.
        BigDecimal value = paidBy(b, "16").subtract(dec(b, "valueRefunded")).min(money);
        JsonObject m = s.find("members", "guid", str(b, "memberGuid"));
        if (m != null) m.addProperty("value", dec(m, "value").add(value));
        b.addProperty("refundMoney", txt2(dec(b, "refundMoney").add(money)));
        b.addProperty("valueRefunded", txt2(dec(b, "valueRefunded").add(value)));
        JsonObject revoke = new JsonObject();
        revoke.addProperty("billType", BILL_REVOKE);
        for (String f : new String[]{"memberGuid", "cardId", "trueName"}) revoke.addProperty(f, str(b, f));
        revoke.addProperty("totalMoney", txt2(money));
        revoke.addProperty("totalPaid", txt2(money));
        JsonArray payments = new JsonArray();
        if (value.signum() > 0) payments.add(payment("16", "储值支付", value));
        BigDecimal rest = money.subtract(value);
        if (rest.signum() > 0) {
            boolean cash = in.has("isAssignCash") && in.get("isAssignCash").getAsBoolean();
            JsonObject other = cash ? null : firstPayment(b, "16");
            payments.add(other == null ? payment("1", "现金支付", rest) : payment(str(other, "payType"), str(other, "payName"), rest));
        }
        revoke.add("payments", payments);
        revoke.add("lines", new JsonArray());
        revoke.addProperty("remark", "部分退款，原单据 " + str(b, "billNumber"));
        revoke.addProperty("refundOf", str(b, "billNumber"));
        revoke.addProperty("isUndo", true);
        revoke = s.addBill(revoke, r);
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        data.addProperty("printUrl", printUrl(r, revoke));
        return Reply.ok(data).message("退款成功");
    }

    /** RefundThirdPay {billNumber}: finishes a third-party refund that is still pending. */
    static Reply refundThirdPay(BackendServer s, Request r) {
        JsonObject b = bill(s, r, "billNumber", str(r.json(), "billNumber"));
        if (b == null) return Reply.fail("单据不存在");
        if (intOf(b, "thirdRefundState") != 2) return Reply.fail("该单据没有待退款的第三方支付");
        b.addProperty("thirdRefundState", 1);
        return Reply.ok("").message("第三方支付已退款 " + txt2(paidBy(b, "25")) + " 元");
    }

    static JsonObject refundResult(Request r, JsonObject b) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        data.addProperty("printUrl", printUrl(r, b));
        return data;
    }

    /** GetOrderList/?pageIndex (from 0): the orders sent to the cashier (bank card / scan) app. */
    static Reply cashierOrders(BackendServer s, Request r) {
        List<JsonObject> orders = objects(s.list("payOrders"));
        java.util.Collections.reverse(orders);
        int index = Math.max(0, intParam(r.param("pageIndex"), 0));
        JsonArray rows = new JsonArray();
        for (int i = index * PAGE; i < Math.min(orders.size(), (index + 1) * PAGE); i++) {
            JsonObject o = orders.get(i);
            JsonObject sale = o.has("sale") && o.get("sale").isJsonObject() ? o.getAsJsonObject("sale") : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("Guid", str(o, "number"));
            row.addProperty("OrderNo", str(o, "number"));
            row.addProperty("TotalMoney", txt2(dec(sale, "totalPaid")));
            row.addProperty("Status", "PAID".equals(str(o, "status")) ? 1 : "CLOSED".equals(str(o, "status")) ? 2 : 0);
            row.addProperty("UserAccount", str(o, "userAccount"));
            row.addProperty("PayChannelKeyName", str(o, "payChannel").isEmpty() ? "LakalaPosChannel" : str(o, "payChannel"));
            row.addProperty("CreateTime", str(o, "createTime"));
            row.addProperty("BillNumber", str(o, "billNumber"));
            row.addProperty("BusinessType", typeName(intOf(sale, "billtype")));
            row.addProperty("Meno", str(sale, "meno"));
            row.addProperty("StoreName", str(s.list("shops").size() > 0 ? s.list("shops").get(0).getAsJsonObject() : null, "storename"));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", orders.size());
        d.addProperty("pagecount", (orders.size() + PAGE - 1) / PAGE);
        d.add("list", rows);
        return Reply.ok(d);
    }

    // ------------------------------------------------------------------ mall orders

    static final String[][] ORDER_STATES = {{"全部", ""}, {"待付款", "2"}, {"待审核", "0"}, {"待发货", "3"},
            {"待收货", "5"}, {"待自提", "4"}, {"已完成", "1"}, {"已关闭", "-1"}};
    static final String[][] REFUND_STATES = {{"全部", ""}, {"退款中", "1"}, {"已退款", "2"}, {"已拒绝", "3"}};

    static String stateName(int flag) {
        for (String[] st : ORDER_STATES) if (st[1].equals(String.valueOf(flag))) return st[0];
        return flag == 7 ? "待成团" : "";
    }

    /** GetGoodsBillStatistics: the dashboard's totals and counts, and the order types with their states. */
    static JsonObject orderDashboard(BackendServer s) {
        BigDecimal money = BigDecimal.ZERO;
        int paid = 0, goods = 0;
        int[] byFlag = new int[10];
        int refunding = 0;
        for (JsonObject o : objects(s.list("orders"))) {
            int flag = intOf(o, "flag");
            if (flag >= 0 && flag < 8) byFlag[flag]++;
            if ("1".equals(str(o, "refundStatus"))) refunding++;
            if (str(o, "payTime").isEmpty() || "2".equals(str(o, "refundStatus")) || !str(o, "cancelReason").isEmpty()) continue;
            paid++;
            money = money.add(dec(o, "totalMoney"));
            for (JsonObject g : objects(o, "goodsItemList")) goods += intOf(g, "number");
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalMoney", txt2(money));
        d.addProperty("payBillCount", String.valueOf(paid));
        d.addProperty("goodItemCount", String.valueOf(goods));
        d.addProperty("waitPay", String.valueOf(byFlag[2]));
        d.addProperty("waitPass", String.valueOf(byFlag[0]));
        d.addProperty("waitGroup", String.valueOf(byFlag[7]));
        d.addProperty("waitSendOut", String.valueOf(byFlag[3]));
        d.addProperty("waitTake", String.valueOf(byFlag[5]));
        d.addProperty("waitPickUp", String.valueOf(byFlag[4]));
        d.addProperty("refunding", String.valueOf(refunding));
        JsonArray types = new JsonArray();
        types.add(orderType("全部订单", "0", ORDER_STATES));
        types.add(orderType("退款订单", "5", REFUND_STATES));
        d.add("goodsBillTypeList", types);
        return d;
    }

    static JsonObject orderType(String name, String value, String[][] states) {
        JsonObject t = new JsonObject();
        t.addProperty("KeyName", name);
        t.addProperty("Value", value);
        JsonArray list = new JsonArray();
        for (String[] st : states) {
            JsonObject o = new JsonObject();
            o.addProperty("KeyName", st[0]);
            o.addProperty("Value", st[1]);
            list.add(o);
        }
        t.add("List", list);
        return t;
    }

    /** GetGoodsBillList?id (searched number or group)&billType&billStatus&pageIndex (from 0): 10 a page. */
    static Reply orderPage(BackendServer s, Request r) {
        String id = nz(r.param("id"));
        boolean refunds = "5".equals(r.param("billType"));
        String status = nz(r.param("billStatus"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : objects(s.list("orders"))) {
            if (!id.isEmpty() && !str(o, "billNumber").contains(id) && !id.equals(str(o, "groupNo"))) continue;
            if (refunds && str(o, "refundStatus").isEmpty()) continue;
            if (!status.isEmpty() && !status.equals(refunds ? str(o, "refundStatus") : str(o, "flag"))) continue;
            found.add(0, o);
        }
        int index = Math.max(0, intParam(r.param("pageIndex"), 0));
        JsonArray rows = new JsonArray();
        for (int i = index * PAGE; i < Math.min(found.size(), (index + 1) * PAGE); i++) rows.add(orderRow(s, r, found.get(i)));
        JsonObject d = new JsonObject();
        d.addProperty("indexsize", (found.size() + PAGE - 1) / PAGE);
        d.addProperty("pagesize", PAGE);
        d.addProperty("total", found.size());
        d.add("list", rows);
        return Reply.ok(d);
    }

    /** An order as OrderListBean.ListBean reads it. */
    static JsonObject orderRow(BackendServer s, Request r, JsonObject o) {
        JsonObject row = o.deepCopy();
        int flag = intOf(o, "flag");
        row.addProperty("statusName", stateName(flag));
        row.addProperty("refundStatus", str(o, "refundStatus"));
        if (!o.has("isDeductStaff")) row.addProperty("isDeductStaff", true);
        row.addProperty("printUrl", PrintRoutes.base(r) + "/com/Print/Print/?billTypeId=6&billnumber=" + enc(str(o, "billNumber")));
        JsonArray ways = new JsonArray();
        ways.add(keyValue("支付方式", flag == 2 ? "未支付" : str(o, "payWay")));
        if (dec(o, "freightMoney").signum() > 0) ways.add(keyValue("运费", "¥" + txt2(dec(o, "freightMoney"))));
        if (!str(o, "chainStoreName").isEmpty()) ways.add(keyValue("发货门店", str(o, "chainStoreName")));
        if (!str(o, "deductStaffGuids").isEmpty()) ways.add(keyValue("提成人", staffNames(s, str(o, "deductStaffGuids"))));
        if (!str(o, "courierName").isEmpty()) {
            ways.add(keyValue("物流公司", str(o, "courierName")));
            ways.add(keyValue("物流单号", str(o, "oddNumber")));
        }
        if (o.has("delivery")) ways.add(keyValue("达达配送", "¥" + str(o.getAsJsonObject("delivery"), "deliverFee")));
        row.add("PayWayList", ways);
        if (o.has("delivery")) {
            JsonObject d = o.getAsJsonObject("delivery");
            JsonObject info = new JsonObject();
            info.addProperty("currentStatusDisplay", "待接单");
            info.addProperty("currentStatus", 1);
            info.addProperty("runboyPhone", "");
            info.addProperty("courierNumber", str(d, "number"));
            info.addProperty("deadline", str(d, "deadline"));
            JsonArray steps = new JsonArray();
            JsonObject step = new JsonObject();
            step.addProperty("statusDisplay", "已下单");
            step.addProperty("status", 1);
            step.addProperty("operateTime", str(d, "time"));
            step.addProperty("comments", "配送费 ¥" + str(d, "deliverFee") + "，重量 " + str(d, "weight") + " 千克");
            steps.add(step);
            JsonObject state = new JsonObject();
            state.add("orderInfo", info);
            state.add("deliveryDetailsInfo", steps);
            row.add("orderStateList", state);
        }
        return row;
    }

    interface OrderChange {
        String apply(JsonObject order, JsonObject in);
    }

    /** A posted action on the order named by data.guid: refused with its message, or applied. */
    static Reply orderAction(BackendServer s, Request r, OrderChange change) {
        if (r.operator == null) return Reply.fail("登录已失效，请重新登录");
        JsonObject in = r.json();
        JsonObject o = s.find("orders", "guid", str(in, "guid"));
        if (o == null) return Reply.fail("订单不存在");
        String refusal = change.apply(o, in);
        return refusal != null ? Reply.fail(refusal) : Reply.ok("操作成功");
    }

    /** SendOutGoods: 1 by a courier with its number, 2 by Dada (weight), 0 by the shop itself. */
    static String sendOut(BackendServer s, JsonObject o, JsonObject in) {
        if (intOf(o, "flag") != 3) return "该订单不是待发货订单";
        int type = intOf(in, "sendOutType");
        if (type == 1) {
            JsonObject way = s.find("shippingWays", "wayType", str(in, "wayType"));
            if (way == null) return "请选择物流公司";
            if (str(in, "oddNumber").isEmpty()) return "请输入快递单号";
            o.addProperty("courierName", str(way, "wayName"));
            o.addProperty("oddNumber", str(in, "oddNumber"));
            o.addProperty("shippingUrl", "http://127.0.0.1:" + BackendServer.PORT + "/com/MallManage/Shipping/" + enc(str(in, "oddNumber")));
        } else if (type == 2) {
            if (str(o, "address").isEmpty()) return "该订单没有收货地址，不能使用达达配送";
            BigDecimal weight = parse(str(in, "cargoWeight"));
            if (weight == null || weight.signum() <= 0) return "请选择商品重量";
            JsonObject d = new JsonObject();
            d.addProperty("number", "DD" + str(o, "billNumber"));
            d.addProperty("weight", weight.stripTrailingZeros().toPlainString());
            d.addProperty("deliverFee", txt2(dadaFee(weight)));
            d.addProperty("time", now());
            d.addProperty("deadline", LocalDateTime.now().plusHours(1).withNano(0).format(TIME));
            o.add("delivery", d);
        }
        o.addProperty("sendMessage", in.has("isSendMessage") && in.get("isSendMessage").getAsBoolean());
        o.addProperty("flag", 5);
        return null;
    }

    /** Dada's fee: 5 yuan for the first 5 kg, 1 yuan for each kg above. */
    static BigDecimal dadaFee(BigDecimal weight) {
        BigDecimal over = weight.subtract(BigDecimal.valueOf(5)).max(BigDecimal.ZERO).setScale(0, RoundingMode.CEILING);
        return BigDecimal.valueOf(5).add(over);
    }

    /** Money of a paid order going back: to the member's stored value when paid with it, with a bill. */
    static void payBack(BackendServer s, Request r, JsonObject o, BigDecimal money) {
        JsonObject m = s.find("members", "guid", str(o, "memberGuid"));
        boolean value = str(o, "payWay").contains("储值");
        if (m != null && value) m.addProperty("value", dec(m, "value").add(money));
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", BILL_REVOKE);
        bill.addProperty("memberGuid", str(o, "memberGuid"));
        bill.addProperty("cardId", str(o, "cardId"));
        bill.addProperty("trueName", str(o, "trueName"));
        bill.addProperty("totalMoney", txt2(money));
        bill.addProperty("totalPaid", txt2(money));
        JsonArray payments = new JsonArray();
        payments.add(value ? payment("16", "储值支付", money) : payment("25", str(o, "payWay"), money));
        bill.add("payments", payments);
        bill.add("lines", new JsonArray());
        bill.addProperty("remark", "商城订单退款 " + str(o, "billNumber"));
        bill.addProperty("refundOf", str(o, "billNumber"));
        bill.addProperty("isUndo", true);
        s.addBill(bill, r);
    }

    // ------------------------------------------------------------------ statistics

    /** GetUnifyStatisticsV1: the finance totals of the filtered bills. */
    static JsonObject finance(BackendServer s, Request r) {
        BigDecimal original = BigDecimal.ZERO, total = BigDecimal.ZERO, paid = BigDecimal.ZERO, revoke = BigDecimal.ZERO;
        Map<String, BigDecimal> byPay = new LinkedHashMap<>();
        Map<String, String> payNames = new LinkedHashMap<>();
        Map<Integer, BigDecimal> byType = new TreeMap<>();
        for (JsonObject b : filtered(s, r)) {
            if (isRevoke(b)) {
                revoke = revoke.add(dec(b, "totalPaid"));
                continue;
            }
            // A partly refunded bill counts what is left of it.
            revoke = revoke.add(dec(b, "refundMoney"));
            original = original.add(b.has("originalTotalMoney") ? dec(b, "originalTotalMoney") : dec(b, "totalMoney"));
            total = total.add(dec(b, "totalMoney"));
            paid = paid.add(dec(b, "totalPaid"));
            byType.merge(intOf(b, "billType"), dec(b, "totalPaid"), BigDecimal::add);
            for (JsonObject p : objects(b, "payments")) {
                byPay.merge(str(p, "payType"), dec(p, "money"), BigDecimal::add);
                payNames.putIfAbsent(str(p, "payType"), str(p, "payName"));
            }
        }
        BigDecimal third = byPay.getOrDefault("25", BigDecimal.ZERO);
        BigDecimal coupon = byPay.getOrDefault("2", BigDecimal.ZERO);
        BigDecimal point = byPay.getOrDefault("8", BigDecimal.ZERO);
        BigDecimal rate = parse(str(shop(s, r), "serviceChargeRate"));
        BigDecimal fee = third.multiply(rate == null ? BigDecimal.ZERO : rate).setScale(2, RoundingMode.HALF_UP);
        JsonObject d = new JsonObject();
        d.addProperty("orderTotalMoney", txt2(original));
        d.addProperty("orderTotalPaid", txt2(paid));
        d.addProperty("activityPreferential", txt2(original.subtract(total)));
        d.addProperty("discountPreferential", txt2(original.subtract(total)));
        d.addProperty("couponPreferential", txt2(coupon));
        d.addProperty("pointPreferential", txt2(point));
        d.addProperty("payMentPreferential", txt2(total.subtract(paid)));
        d.addProperty("totalDiscount", txt2(original.subtract(paid).add(coupon).add(point)));
        d.addProperty("totalRevenue", txt2(paid));
        d.addProperty("totalMoneyIn", txt2(paid.subtract(coupon).subtract(point)));
        d.addProperty("totalThirdPay", txt2(third));
        d.addProperty("totalServiceCharge", txt2(fee));
        d.addProperty("totalReceived", txt2(third.subtract(fee)));
        d.addProperty("totalRevoke", txt2(revoke));
        d.addProperty("totalReceipt", txt2(paid.subtract(coupon).subtract(point).subtract(revoke)));
        JsonArray types = new JsonArray();
        for (Map.Entry<Integer, BigDecimal> e : byType.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("payWayDesc", typeName(e.getKey()));
            t.addProperty("payWayName", String.valueOf(e.getKey()));
            t.addProperty("payWayValue", txt2(e.getValue()));
            t.addProperty("checkOutWay", e.getKey());
            types.add(t);
        }
        d.add("checkOutWayList", types);
        JsonArray normal = new JsonArray(), thirdPay = new JsonArray(), other = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : byPay.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("payTypeDesc", payNames.get(e.getKey()));
            p.addProperty("payTypeName", e.getKey());
            p.addProperty("payWayValue", txt2(e.getValue()));
            switch (e.getKey()) {
                case "25": thirdPay.add(p); break;
                case "2": case "8": other.add(p); break;
                default: normal.add(p);
            }
        }
        JsonObject byWay = new JsonObject();
        byWay.add("normalPayDetails", normal);
        byWay.add("thirdPayDetails", thirdPay);
        byWay.add("otherPayDetails", other);
        d.add("checkOutTypeList", byWay);
        return d;
    }

    /** The shop's bills in the report's period ({period}?storeGuid&startTime&endTime), oldest first. */
    static List<JsonObject> reportBills(BackendServer s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        String store = nz(r.param("storeGuid"));
        for (JsonObject b : shopBills(s, r)) {
            if (!inPeriod(str(b, "operateTime"), r.rest, r.param("startTime"), r.param("endTime"))) continue;
            if (!store.isEmpty() && !store.equalsIgnoreCase(storeOf(s, b))) continue;
            out.add(b);
        }
        return out;
    }

    /** Members who joined in the period, per day. */
    static JsonObject memberReport(BackendServer s, Request r) {
        Map<String, Integer> byDay = new TreeMap<>();
        int count = 0;
        for (JsonObject m : objects(s.list("members"))) {
            if (!inPeriod(str(m, "registerTime"), r.rest, r.param("startTime"), r.param("endTime"))) continue;
            byDay.merge(day(str(m, "registerTime")), 1, Integer::sum);
            count++;
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, Integer> e : byDay.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("count", String.valueOf(e.getValue()));
            days.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("member", days);
        d.addProperty("count", String.valueOf(count));
        return d;
    }

    /** Goods sold in the period per day, the best sellers and the goods that sold least. */
    static JsonObject goodsReport(BackendServer s, Request r) {
        Map<String, BigDecimal> byDay = new TreeMap<>();
        Map<String, BigDecimal> byName = new LinkedHashMap<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject b : reportBills(s, r)) {
            int type = intOf(b, "billType");
            if ((type != 1 && type != 6) || isRevoke(b)) continue;
            for (JsonObject l : objects(b, "lines")) {
                BigDecimal n = dec(l, "count");
                byDay.merge(day(str(b, "operateTime")), n, BigDecimal::add);
                byName.merge(str(l, "name"), n, BigDecimal::add);
                sum = sum.add(n);
            }
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : byDay.entrySet()) days.add(nameCount("date", e.getKey(), e.getValue()));
        List<Map.Entry<String, BigDecimal>> sold = new ArrayList<>(byName.entrySet());
        sold.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        JsonArray best = new JsonArray();
        for (int i = 0; i < Math.min(10, sold.size()); i++) best.add(nameCount("name", sold.get(i).getKey(), sold.get(i).getValue()));
        List<Map.Entry<String, BigDecimal>> all = new ArrayList<>();
        for (JsonObject g : objects(s.list("goods"))) {
            String name = str(g, "name");
            BigDecimal n = BigDecimal.ZERO;
            for (Map.Entry<String, BigDecimal> e : byName.entrySet()) if (e.getKey().startsWith(name)) n = n.add(e.getValue());
            all.add(Map.entry(name, n));
        }
        all.sort(Comparator.comparing(Map.Entry::getValue));
        JsonArray unsalable = new JsonArray();
        for (int i = 0; i < Math.min(10, all.size()); i++) unsalable.add(nameCount("name", all.get(i).getKey(), all.get(i).getValue()));
        JsonObject d = new JsonObject();
        d.add("goodscount", days);
        d.addProperty("goodssum", num(sum));
        d.add("bestSellingGoods", best);
        d.add("unsalableGoods", unsalable);
        return d;
    }

    /** Counts added (充次) and used (扣次) per day, and the counts added per item. */
    static JsonObject countReport(BackendServer s, Request r) {
        Map<String, BigDecimal[]> byDay = new TreeMap<>();
        Map<String, BigDecimal> added = new LinkedHashMap<>();
        for (JsonObject b : reportBills(s, r)) {
            int type = intOf(b, "billType");
            if ((type != 4 && type != 5) || isRevoke(b)) continue;
            for (JsonObject l : objects(b, "lines")) {
                BigDecimal[] d = byDay.computeIfAbsent(day(str(b, "operateTime")), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                d[type == 4 ? 0 : 1] = d[type == 4 ? 0 : 1].add(dec(l, "count"));
                if (type == 4) added.merge(str(l, "name"), dec(l, "count"), BigDecimal::add);
            }
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> e : byDay.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("addcount", num(e.getValue()[0]));
            o.addProperty("countconsume", num(e.getValue()[1]));
            days.add(o);
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : added.entrySet()) items.add(nameCount("name", e.getKey(), e.getValue()));
        JsonObject d = new JsonObject();
        d.add("countlist", days);
        d.add("addcountcount", items);
        return d;
    }

    /** Coupons sent and used per day, per coupon, and both together per coupon. */
    static JsonObject couponReport(BackendServer s, Request r) {
        Map<String, BigDecimal[]> byDay = new TreeMap<>();
        Map<String, BigDecimal> sent = new LinkedHashMap<>(), used = new LinkedHashMap<>(), both = new LinkedHashMap<>();
        for (JsonObject b : reportBills(s, r)) {
            if (intOf(b, "billType") != 9 || isRevoke(b)) continue;
            boolean send = "send".equals(str(b, "couponAction"));
            for (JsonObject l : objects(b, "lines")) {
                BigDecimal n = dec(l, "count");
                BigDecimal[] d = byDay.computeIfAbsent(day(str(b, "operateTime")), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                d[send ? 0 : 1] = d[send ? 0 : 1].add(n);
                (send ? sent : used).merge(str(l, "name"), n, BigDecimal::add);
                both.merge(str(l, "name"), n, BigDecimal::add);
            }
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> e : byDay.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("send", num(e.getValue()[0]));
            o.addProperty("used", num(e.getValue()[1]));
            days.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("couponlist", days);
        d.add("sendCount", nameCounts(sent));
        d.add("usedCount", nameCounts(used));
        d.add("seCount", nameCounts(both));
        return d;
    }

    /** ConsumeDetail / AddValueDetail/{period}?start=offset: the period's consume or recharge bills, 20 at a time. */
    static JsonObject detailList(BackendServer s, Request r, boolean recharge) {
        List<JsonObject> found = new ArrayList<>();
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject b : reportBills(s, r)) {
            int type = intOf(b, "billType");
            if (recharge ? type != 2 : (type != 1 && type != 6) || isRevoke(b)) continue;
            found.add(0, b);
            money = money.add(dec(b, "totalPaid"));
        }
        int start = Math.max(0, intParam(r.param("start"), 0));
        JsonArray rows = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + 20); i++) {
            JsonObject b = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("Id", str(b, "guid"));
            o.addProperty("guid", str(b, "guid"));
            o.addProperty("StoreName", str(shop(s, r), "storename"));
            o.addProperty("BillNumber", str(b, "billNumber"));
            o.addProperty("Money", txt2(dec(b, "totalPaid")));
            o.addProperty("TotalMoney", txt2(dec(b, "totalMoney")));
            o.addProperty("Meno", str(b, "remark"));
            o.addProperty("OperateTime", str(b, "operateTime"));
            o.addProperty("Way", payNames(b));
            o.addProperty("TotalPaid", txt2(dec(b, "totalPaid")));
            o.addProperty("Point", str(b, "pointEarned"));
            o.addProperty("UserAccount", str(b, "userAccount"));
            o.addProperty("billtype", intOf(b, "billType"));
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", found.size());
        d.addProperty("money", txt2(money));
        d.add("list", rows);
        d.addProperty("indexsize", (found.size() + 19) / 20);
        return d;
    }

    // ------------------------------------------------------------------ periods

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies in the period (or, for a shift or picked span, between start and end). */
    static boolean inPeriod(String time, String period, String start, String end) {
        LocalDateTime t = parseTime(time);
        if (t == null) return false;
        LocalDateTime from = parseTime(start), to = parseTime(end);
        String p = period == null ? "" : period.trim().toLowerCase();
        if (from != null || to != null) {
            if (!p.isEmpty() && !p.equals("othertime") && !p.equals("custom") && !p.equals("5") && !p.equals("shift")) return inNamedPeriod(t, p);
            return (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
        }
        return inNamedPeriod(t, p);
    }

    static boolean inNamedPeriod(LocalDateTime t, String p) {
        LocalDate today = LocalDate.now(), d = t.toLocalDate();
        switch (p) {
            case "today": case "1": case "今日": return d.equals(today);
            case "yesterday": case "2": case "昨日": return d.equals(today.minusDays(1));
            case "week": case "3": case "本周": return !d.isBefore(today.with(DayOfWeek.MONDAY)) && !d.isAfter(today);
            case "month": case "4": case "本月": return d.getYear() == today.getYear() && d.getMonth() == today.getMonth();
            case "lastmonth": case "上月": return d.withDayOfMonth(1).equals(today.withDayOfMonth(1).minusMonths(1));
            default: return true;
        }
    }

    static final Pattern NUMBERS = Pattern.compile("\\d+");

    /** A time written as yyyyMMddHHmmss, "yyyy-MM-dd HH:mm:ss" or "yyyy-M-d|H:m"; null when empty. */
    static LocalDateTime parseTime(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String t = text.trim();
        List<Integer> n = new ArrayList<>();
        if (t.matches("\\d{8,14}")) {
            int[] at = {0, 4, 6, 8, 10, 12, 14};
            for (int i = 0; i + 1 < at.length && at[i + 1] <= t.length(); i++) n.add(Integer.parseInt(t.substring(at[i], at[i + 1])));
        } else {
            Matcher m = NUMBERS.matcher(t);
            while (m.find()) n.add(Integer.parseInt(m.group()));
        }
        if (n.size() < 3) return null;
        try {
            return LocalDateTime.of(n.get(0), n.get(1), n.get(2), n.size() > 3 ? n.get(3) : 0, n.size() > 4 ? n.get(4) : 0, n.size() > 5 ? n.get(5) : 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String day(String time) {
        LocalDateTime t = parseTime(time);
        return t == null ? "" : t.toLocalDate().toString();
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    // ------------------------------------------------------------------ helpers

    interface Body {
        Reply get();
    }

    static Reply logged(Request r, Body body) {
        return r.operator == null ? Reply.fail("登录已失效，请重新登录") : body.get();
    }

    /** The bills of the logged-in operator's shop (made by one of its operators, or by nobody). */
    static List<JsonObject> shopBills(BackendServer s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        String business = str(r.operator, "businessAccount");
        for (JsonObject b : objects(s.list("bills"))) {
            String user = str(b, "userAccount");
            if (user.isEmpty() || UserRoutes.operator(s, business, user) != null) out.add(b);
        }
        return out;
    }

    /** A bill of the shop with that field value. */
    static JsonObject bill(BackendServer s, Request r, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject b : shopBills(s, r)) if (value.equalsIgnoreCase(str(b, field))) return b;
        return null;
    }

    static JsonObject shop(BackendServer s, Request r) {
        return s.find("shops", "businessAccount", str(r.operator, "businessAccount"));
    }

    /** The store a bill was made in: that of its operator's shop. */
    static String storeOf(BackendServer s, JsonObject b) {
        if (b.has("chainStoreGuid")) return str(b, "chainStoreGuid");
        for (JsonObject op : objects(s.list("operators"))) {
            if (str(op, "userAccount").equalsIgnoreCase(str(b, "userAccount"))) {
                return str(s.find("shops", "businessAccount", str(op, "businessAccount")), "chainStoreGuid");
            }
        }
        return "";
    }

    static boolean isRevoke(JsonObject b) {
        return b.has("isUndo") && !b.get("isUndo").isJsonNull() && b.get("isUndo").getAsBoolean();
    }

    static int refundState(JsonObject b) {
        if (isRevoke(b)) return 2;
        return dec(b, "refundMoney").signum() == 0 ? 0 : dec(b, "refundMoney").compareTo(dec(b, "totalPaid")) >= 0 ? 2 : 1;
    }

    static String stateText(JsonObject b) {
        switch (refundState(b)) {
            case 2: return intOf(b, "billType") == BILL_REVOKE ? "" : "(已撤单)";
            case 1: return "(部分退款)";
            default: return "";
        }
    }

    static String typeName(int type) {
        return type >= 1 && type <= PrintRoutes.TITLES.length ? PrintRoutes.TITLES[type - 1] : "其他业务";
    }

    /** The pay icon code of BillMangerAdapter: the one way it was paid, MixedPay for several. */
    static String payIcon(JsonObject b) {
        List<JsonObject> ps = objects(b, "payments");
        if (ps.isEmpty()) return "";
        if (ps.size() > 1) return "MixedPay";
        String name = str(ps.get(0), "payName");
        switch (str(ps.get(0), "payType")) {
            case "1": return "CashPay";
            case "4": return "BankCardPay";
            case "16": return "ValuePay";
            case "8": return "PointPay";
            case "2": return "CouponPay";
            case "25": return name.contains("支付宝") ? "AliPay" : name.contains("微信") ? "WeChatPay" : "OtherPay";
            default: return str(ps.get(0), "payType").endsWith("Pay") ? str(ps.get(0), "payType") : "OtherPay";
        }
    }

    static String payNames(JsonObject b) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject p : objects(b, "payments")) sb.append(sb.length() == 0 ? "" : ",").append(str(p, "payName"));
        return sb.toString();
    }

    static BigDecimal paidBy(JsonObject b, String payType) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject p : objects(b, "payments")) if (payType.equals(str(p, "payType"))) sum = sum.add(dec(p, "money"));
        return sum;
    }

    static JsonObject firstPayment(JsonObject b, String except) {
        for (JsonObject p : objects(b, "payments")) if (!except.equals(str(p, "payType"))) return p;
        return null;
    }

    static JsonObject payment(String type, String name, BigDecimal money) {
        JsonObject p = new JsonObject();
        p.addProperty("payType", type);
        p.addProperty("payName", name);
        p.addProperty("money", txt2(money));
        return p;
    }

    /** The address of the bill's receipt (PrintRoutes). */
    static String printUrl(Request r, JsonObject b) {
        return PrintRoutes.base(r) + "/com/Print/Print/?billTypeId=" + intOf(b, "billType") + "&billnumber=" + enc(str(b, "billNumber"));
    }

    static String staffNames(BackendServer s, String guids) {
        StringBuilder sb = new StringBuilder();
        for (String g : guids.split(",")) {
            JsonObject st = s.find("staff", "guid", g);
            if (st != null) sb.append(sb.length() == 0 ? "" : ",").append(str(st, "name"));
        }
        return sb.toString();
    }

    static JsonObject styled(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("fontColor", "0");
        o.addProperty("fontSize", "0");
        return o;
    }

    static JsonObject field(String name, String desc, String value, boolean underLine) {
        JsonObject o = new JsonObject();
        o.addProperty("filedName", name);
        o.addProperty("fieldName", name);
        o.addProperty("isUnderLine", underLine);
        o.add("fieldDesc", styled(desc));
        o.add("fieldValue", styled(value));
        return o;
    }

    static JsonObject keyValue(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("KeyName", name);
        o.addProperty("KeyValue", value);
        o.addProperty("Value", value);
        return o;
    }

    static JsonObject keyValue2(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("keyName", name);
        o.addProperty("value", value);
        return o;
    }

    static JsonObject nameCount(String key, String name, BigDecimal count) {
        JsonObject o = new JsonObject();
        o.addProperty(key, name);
        o.addProperty("count", num(count));
        return o;
    }

    static JsonArray nameCounts(Map<String, BigDecimal> counts) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : counts.entrySet()) out.add(nameCount("name", e.getKey(), e.getValue()));
        return out;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? objects(o.getAsJsonArray(field)) : new ArrayList<>();
    }

    static String str(JsonObject o, String f) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) return "";
        JsonElement e = o.get(f);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject o, String f) {
        BigDecimal v = parse(str(o, f));
        return v == null ? 0 : v.intValue();
    }

    static BigDecimal dec(JsonObject o, String f) {
        BigDecimal v = parse(str(o, f));
        return v == null ? BigDecimal.ZERO : v;
    }

    static BigDecimal parse(String v) {
        try {
            return v == null || v.trim().isEmpty() ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int intParam(String v, int otherwise) {
        BigDecimal d = parse(v);
        return d == null ? otherwise : d.intValue();
    }

    static String txt2(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String num(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    static String nz(String v) {
        return v == null ? "" : v.trim();
    }

    static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }
}
