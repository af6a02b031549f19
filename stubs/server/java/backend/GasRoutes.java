/*
 * Part of the back-end stand-in (see BackendServer): the gas station. Guns ("gasGuns") pump the
 * oils of "gasOils" at their prices; dispensers leave unpaid orders ("gasOrders"); members' plates
 * ("gasPlates") and fuel coupons ("gasCoupons") and the discount rules ("gasRules": level discount,
 * full-cut steps, coupons, points, stored value; isMutex ones can't be used together) price a
 * fill-up. GasConsume checks what the app claims against those rules, then takes the member's
 * value, points and coupons and keeps a bill. Scan, plate and bank-card payments answer "waiting"
 * with an order number and stay waiting in "gasPayments" (status 0) until the customer's wallet or
 * bank pays (status set to 1, e.g. by a test) or refuses (-1); a paid one is settled when asked.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GasRoutes {
    static final String PLUGIN = "/com/GasStationPlugin/";

    static void register(BackendServer s) {
        s.on(PLUGIN + "GetGasOilGunsInfo", r -> BackendServer.Reply.ok(guns(s)));
        s.on(PLUGIN + "GetGasNoPayList", r -> BackendServer.Reply.ok(noPayList(s)));
        s.on(PLUGIN + "CloseOilMachineOrder", r -> closeOrder(s, r));
        s.on(PLUGIN + "GetStaffList", r -> BackendServer.Reply.ok(staff(s)));
        s.on("/com/Consume/GetUpayWaySetting", r -> payWaySetting(s, r));
        s.on(PLUGIN + "GetGasMemberListV1", r -> memberList(s, r));
        s.on(PLUGIN + "GetGasConsumePayInfo", r -> payInfo(s, r));
        s.on(PLUGIN + "GasConsume", r -> consume(s, r));
        s.on(PLUGIN + "GetGasOrderStatus/", r -> orderStatus(s, r, false));
        s.on(PLUGIN + "getPosOrderStatus/", r -> orderStatus(s, r, true));
    }

    // ---------------------------------------------------------------- guns, orders, staff

    private static JsonArray guns(BackendServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("gasGuns")) {
            JsonObject gun = e.getAsJsonObject();
            JsonObject oil = s.find("gasOils", "guid", str(gun, "oilGuid"));
            if (oil == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gasName", str(oil, "name"));
            o.addProperty("gunName", str(gun, "gunName"));
            o.addProperty("goodsItemOilGunGuid", str(gun, "guid"));
            o.addProperty("isBargain", false);
            o.addProperty("unit", str(oil, "unit"));
            o.addProperty("price", str(oil, "price"));
            o.addProperty("bargainPrice", str(oil, "price"));
            o.addProperty("goodsItemGuid", str(oil, "guid"));
            o.addProperty("goodsItemTypeGuid", str(oil, "typeGuid"));
            o.addProperty("dcFpCode", str(gun, "dcFpCode"));
            out.add(o);
        }
        return out;
    }

    /** The unpaid dispenser orders, one entry per gun that has any. */
    private static JsonArray noPayList(BackendServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("gasGuns")) {
            JsonObject gun = e.getAsJsonObject();
            JsonArray orders = new JsonArray();
            for (JsonElement oe : s.list("gasOrders")) {
                JsonObject order = oe.getAsJsonObject();
                if (!str(gun, "guid").equals(str(order, "gunGuid")) || !"unpaid".equals(str(order, "status"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("oilOrderGuid", str(order, "guid"));
                o.addProperty("money", str(order, "money"));
                o.addProperty("number", str(order, "number"));
                o.addProperty("price", str(order, "price"));
                o.addProperty("staffGuid", str(order, "staffGuid"));
                o.addProperty("time", str(order, "time"));
                orders.add(o);
            }
            if (orders.size() == 0) continue;
            JsonObject oil = s.find("gasOils", "guid", str(gun, "oilGuid"));
            JsonObject g = new JsonObject();
            g.addProperty("oilGun", str(gun, "gunName"));
            g.addProperty("dcFpCode", str(gun, "dcFpCode"));
            g.addProperty("oilName", oil == null ? "" : str(oil, "name"));
            g.addProperty("oilGuid", str(gun, "oilGuid"));
            g.addProperty("oilGunGuid", str(gun, "guid"));
            g.addProperty("oilMachinecode", str(gun, "dcFpCode"));
            g.add("oilOrders", orders);
            out.add(g);
        }
        return out;
    }

    private static BackendServer.Reply closeOrder(BackendServer s, BackendServer.Request r) {
        JsonObject order = s.find("gasOrders", "guid", str(r.json(), "oilMachineOrderGuid"));
        if (order == null || !"unpaid".equals(str(order, "status"))) return BackendServer.Reply.fail("油机订单不存在或已处理");
        order.addProperty("status", "closed");
        return BackendServer.Reply.ok("");
    }

    private static JsonArray staff(BackendServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("staff")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(st, "guid"));
            o.addProperty("trueName", str(st, "name"));
            o.addProperty("account", str(st, "code"));
            o.addProperty("formatName", str(st, "name") + "(" + str(st, "code") + ")");
            out.add(o);
        }
        return out;
    }

    /** The shop's pay-way switches ("gasPaySettings", one per shop). */
    private static BackendServer.Reply payWaySetting(BackendServer s, BackendServer.Request r) {
        if (r.operator == null) return BackendServer.Reply.fail("请先登录");
        JsonObject setting = s.find("gasPaySettings", "businessAccount", str(r.operator, "businessAccount"));
        if (setting == null) return BackendServer.Reply.fail("未设置支付方式");
        JsonObject o = setting.deepCopy();
        o.remove("businessAccount");
        return BackendServer.Reply.ok(o);
    }

    // ---------------------------------------------------------------- members

    /** Members by card number or mobile (query), plate (carId), name (trueName) or member guid (openId). */
    private static BackendServer.Reply memberList(BackendServer s, BackendServer.Request r) {
        String query = blank(r.param("query")), carId = blank(r.param("carId")), name = blank(r.param("trueName"));
        String memberGuid = blank(r.param("openId")), dynamicId = blank(r.param("dynamicId"));
        if (query == null && carId == null && name == null && memberGuid == null && dynamicId == null) {
            return BackendServer.Reply.fail("请输入查询条件");
        }
        JsonArray out = new JsonArray();
        if (carId != null) {
            JsonObject plate = s.find("gasPlates", "carId", carId);
            JsonObject m = plate == null ? null : s.find("members", "guid", str(plate, "memberGuid"));
            if (m != null) out.add(gasMember(s, m, carId));
            return BackendServer.Reply.ok(out);
        }
        if (dynamicId != null && query == null && name == null && memberGuid == null) {
            // A payment code names no member here: the app keeps it to pay with.
            return BackendServer.Reply.fail("付款码未绑定会员");
        }
        for (JsonElement e : s.list("members")) {
            JsonObject m = e.getAsJsonObject();
            boolean hit = (query != null && (query.equalsIgnoreCase(str(m, "cardId")) || query.equals(str(m, "mobile"))))
                    || (name != null && str(m, "trueName").contains(name))
                    || (memberGuid != null && memberGuid.equals(str(m, "guid")));
            if (hit) out.add(gasMember(s, m, null));
        }
        return BackendServer.Reply.ok(out);
    }

    /** A member as GasMemberInfoBean reads it; the plate is the one read, else the member's first. */
    static JsonObject gasMember(BackendServer s, JsonObject m, String carId) {
        JsonObject o = new JsonObject();
        o.addProperty("memberGuid", str(m, "guid"));
        o.addProperty("cardId", str(m, "cardId"));
        o.addProperty("trueCardId", str(m, "cardId"));
        o.addProperty("trueName", str(m, "trueName"));
        o.addProperty("phone", str(m, "mobile"));
        o.addProperty("imagePath", str(m, "imagePath"));
        o.addProperty("memberGroupName", str(m, "memberGroupName"));
        o.addProperty("groupGuid", str(m, "levelGuid"));
        o.addProperty("availablePoint", num(dbl(m, "point")));
        o.addProperty("availableValue", num(dbl(m, "value")));
        JsonObject point = rule(s, "point"), coupon = rule(s, "coupon"), value = rule(s, "value");
        o.addProperty("pointConsumeNeedPwd", point != null && point.has("needPwd") && point.get("needPwd").getAsBoolean());
        o.addProperty("couponUsedNeedPwd", coupon != null && coupon.has("needPwd") && coupon.get("needPwd").getAsBoolean());
        o.addProperty("maxValueForNoSecret", value == null ? "0" : str(value, "maxValueForNoSecret"));
        o.addProperty("passwordMode", 0);
        o.addProperty("valueMode", 0);
        o.add("oliCardInfos", new JsonArray());
        JsonArray auth = new JsonArray();
        boolean bound = false;
        String firstPlate = null;
        for (JsonElement e : s.list("gasPlates")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(m, "guid").equals(str(p, "memberGuid"))) continue;
            JsonObject a = new JsonObject();
            a.addProperty("carId", str(p, "carId"));
            a.addProperty("isWechatAuth", p.get("isWechatAuth").getAsBoolean());
            auth.add(a);
            bound |= p.get("isWechatAuth").getAsBoolean();
            if (firstPlate == null) firstPlate = str(p, "carId");
        }
        o.add("authInfo", auth);
        o.addProperty("isBindingCard", bound);
        o.addProperty("licensePlateNo", carId != null ? carId : firstPlate);
        return o;
    }

    // ---------------------------------------------------------------- pricing

    /** What the rules give for one fill-up: the rows the app shows and the result it pays. */
    private static BackendServer.Reply payInfo(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonArray items = in.has("consumeItems") && in.get("consumeItems").isJsonArray() ? in.getAsJsonArray("consumeItems") : new JsonArray();
        if (items.size() == 0) return BackendServer.Reply.fail("没有加油信息");
        JsonObject item = items.get(0).getAsJsonObject();
        JsonObject oil = s.find("gasOils", "guid", str(item, "goodsItemGuid"));
        if (oil == null) return BackendServer.Reply.fail("油品不存在");
        BigDecimal total = money(str(item, "totalMoney"));
        if (total.signum() <= 0) return BackendServer.Reply.fail("买单金额不能为0");
        JsonObject m = s.find("members", "guid", str(in, "memberGuid"));
        boolean auto = in.has("autoPick") && in.get("autoPick").getAsBoolean();
        JsonObject ask = in.has("discounts") && in.get("discounts").isJsonObject() ? in.getAsJsonObject("discounts") : new JsonObject();

        Pricing p = new Pricing(s, m, total);
        JsonObject rows = new JsonObject();
        // Level discount, then the full-cut step the rest reaches, then the mutex group (coupon
        // or points), then stored value for what is left.
        rows.add("discount", p.discount(auto || checked(ask, "discount")));
        rows.add("activity", p.activity(auto || checked(ask, "activity")));
        JsonObject couponAsk = ask.has("coupon") && ask.get("coupon").isJsonObject() ? ask.getAsJsonObject("coupon") : null;
        boolean wantCoupon = auto || checked(ask, "coupon");
        boolean wantPoint = auto || checked(ask, "point");
        if (!auto && wantCoupon && wantPoint && p.mutex("coupon") && p.mutex("point")) {
            return BackendServer.Reply.fail("优惠券与积分抵扣不可同享");
        }
        JsonArray picked = couponAsk != null && !(couponAsk.has("autoSelect") && couponAsk.get("autoSelect").getAsBoolean())
                && couponAsk.has("seleteCouponList") && couponAsk.get("seleteCouponList").isJsonArray()
                ? couponAsk.getAsJsonArray("seleteCouponList") : null;
        if (auto && p.mutex("coupon") && p.mutex("point")) {
            // The server picks the better of the two.
            wantCoupon = p.bestCoupon().compareTo(p.pointYuan(p.rest)) > 0;
            wantPoint = !wantCoupon;
        }
        String error = p.checkCoupons(picked);
        if (error != null) return BackendServer.Reply.fail(error);
        rows.add("coupon", p.coupon(wantCoupon, picked));
        rows.add("point", p.point(wantPoint));
        JsonObject valueAsk = ask.has("value") && ask.get("value").isJsonObject() ? ask.getAsJsonObject("value") : null;
        rows.add("valueForDevice", p.value(auto || (valueAsk != null && valueAsk.has("checked") && valueAsk.get("checked").getAsBoolean())));

        JsonObject result = p.result(item, oil, str(in, "memberGuid"), r);
        JsonObject data = new JsonObject();
        data.add("discounts", rows);
        data.add("result", result);
        data.add("payMutexDescList", new JsonArray());
        return BackendServer.Reply.ok(data);
    }

    private static boolean checked(JsonObject ask, String kind) {
        return ask.has(kind) && ask.get(kind).isJsonObject() && ask.getAsJsonObject(kind).has("checked")
                && ask.getAsJsonObject(kind).get("checked").getAsBoolean();
    }

    static JsonObject rule(BackendServer s, String kind) {
        return s.find("gasRules", "kind", kind);
    }

    /** One fill-up priced by the rules, row by row, each taking from what is left to pay. */
    static class Pricing {
        final BackendServer s;
        final JsonObject member;
        final BigDecimal total;
        BigDecimal rest;
        BigDecimal paidDiscount = BigDecimal.ZERO, paidFullCut = BigDecimal.ZERO, paidCoupon = BigDecimal.ZERO,
                paidPoint = BigDecimal.ZERO, paidValue = BigDecimal.ZERO;
        long pointsUsed;
        String activityGuid;
        final JsonArray useCoupons = new JsonArray();

        Pricing(BackendServer s, JsonObject member, BigDecimal total) {
            this.s = s;
            this.member = member;
            this.total = total;
            this.rest = total;
        }

        boolean mutex(String kind) {
            JsonObject r = rule(s, kind);
            return r != null && r.has("isMutex") && r.get("isMutex").getAsBoolean();
        }

        private JsonObject row(String kind, boolean enabled, boolean available, boolean checked, BigDecimal amount, String subTitle, String reason) {
            JsonObject rule = rule(s, kind);
            JsonObject o = new JsonObject();
            o.addProperty("enabled", enabled);
            o.addProperty("checked", checked);
            o.addProperty("isMutex", mutex(kind));
            o.addProperty("isAvailable", available);
            o.addProperty("title", rule == null ? kind : str(rule, "title"));
            o.addProperty("subTitle", subTitle);
            o.addProperty("discount", plain(amount));
            JsonObject desc = new JsonObject();
            desc.addProperty("keyName", rule == null ? kind : str(rule, "title"));
            desc.addProperty("desc", reason);
            o.add("payMutexDesc", desc);
            o.add("params", new JsonObject());
            return o;
        }

        /** The member's level discount (levels' "discount", in percent). */
        JsonObject discount(boolean want) {
            int rate = levelRate();
            boolean enabled = member != null && rule(s, "discount") != null;
            boolean available = enabled && rate < 100;
            BigDecimal amount = BigDecimal.ZERO;
            if (available && want) {
                amount = total.multiply(BigDecimal.valueOf(100 - rate)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                paidDiscount = amount;
                rest = rest.subtract(amount);
            }
            JsonObject o = row("discount", enabled, available, want && available, amount,
                    available ? (rate / 10.0 + "折").replace(".0折", "折") : "", "当前会员等级没有折扣");
            JsonArray list = new JsonArray();
            if (member != null) {
                JsonObject d = new JsonObject();
                d.addProperty("title", str(member, "levelName") + " " + rate + "%");
                d.addProperty("conflictDesc", available ? "" : "无折扣");
                d.addProperty("isSelect", want && available);
                d.addProperty("isAvailable", available);
                d.addProperty("discountRate", rate);
                list.add(d);
            }
            o.getAsJsonObject("params").add("consumeDiscountResList", list);
            return o;
        }

        int levelRate() {
            if (member == null) return 100;
            JsonObject level = s.find("levels", "guid", str(member, "levelGuid"));
            return level == null || !level.has("discount") ? 100 : level.get("discount").getAsInt();
        }

        /** The best full-cut step the amount left reaches. */
        JsonObject activity(boolean want) {
            JsonObject rule = rule(s, "activity");
            JsonObject best = bestStep(rest);
            boolean enabled = rule != null;
            boolean available = best != null;
            BigDecimal amount = BigDecimal.ZERO;
            if (available && want) {
                amount = money(str(best, "cut"));
                paidFullCut = amount;
                activityGuid = str(best, "guid");
                rest = rest.subtract(amount);
            }
            JsonObject o = row("activity", enabled, available, want && available, amount,
                    available ? str(best, "title") : "", "未达到满减金额");
            JsonArray list = new JsonArray();
            if (rule != null) {
                for (JsonElement e : rule.getAsJsonArray("steps")) {
                    JsonObject step = e.getAsJsonObject();
                    JsonObject d = new JsonObject();
                    d.addProperty("activityGuid", str(step, "guid"));
                    d.addProperty("activityDesc", str(step, "title"));
                    boolean reach = rest.add(amount).compareTo(money(str(step, "minMoney"))) >= 0;
                    d.addProperty("conflictDesc", reach ? "" : "未满" + str(step, "minMoney") + "元");
                    d.addProperty("isAvailable", reach);
                    d.addProperty("isSelect", want && best == step);
                    list.add(d);
                }
            }
            o.getAsJsonObject("params").add("consumeDeductResList", list);
            return o;
        }

        JsonObject bestStep(BigDecimal amount) {
            JsonObject rule = rule(s, "activity");
            JsonObject best = null;
            if (rule == null) return null;
            for (JsonElement e : rule.getAsJsonArray("steps")) {
                JsonObject step = e.getAsJsonObject();
                if (amount.compareTo(money(str(step, "minMoney"))) >= 0
                        && (best == null || money(str(step, "cut")).compareTo(money(str(best, "cut"))) > 0)) best = step;
            }
            return best;
        }

        /** The member's coupons that the amount left may use. */
        JsonArray usableCoupons() {
            JsonArray out = new JsonArray();
            if (member == null) return out;
            for (JsonElement e : s.list("gasCoupons")) {
                JsonObject c = e.getAsJsonObject();
                if (str(member, "guid").equals(str(c, "memberGuid")) && c.get("number").getAsInt() > 0) out.add(c);
            }
            return out;
        }

        BigDecimal bestCoupon() {
            BigDecimal best = BigDecimal.ZERO;
            for (JsonElement e : usableCoupons()) {
                JsonObject c = e.getAsJsonObject();
                if (rest.compareTo(money(str(c, "minConsumeValue"))) >= 0 && money(str(c, "couponValue")).compareTo(best) > 0) {
                    best = money(str(c, "couponValue"));
                }
            }
            return best.min(rest);
        }

        /** A choice of coupons the member can't use is refused. */
        String checkCoupons(JsonArray picked) {
            if (picked == null) return null;
            for (JsonElement e : picked) {
                JsonObject use = e.getAsJsonObject();
                JsonObject c = s.find("gasCoupons", "couponSendNoteGuid", str(use, "couponSendNoteGuid"));
                if (c == null || member == null || !str(member, "guid").equals(str(c, "memberGuid"))) return "优惠券不存在";
                if (use.get("useCount").getAsInt() > c.get("number").getAsInt()) return str(c, "title") + "可用张数不足";
                if (rest.compareTo(money(str(c, "minConsumeValue"))) < 0) return str(c, "title") + "需满" + str(c, "minConsumeValue") + "元可用";
            }
            return null;
        }

        JsonObject coupon(boolean want, JsonArray picked) {
            JsonArray usable = usableCoupons();
            boolean enabled = member != null && rule(s, "coupon") != null;
            JsonArray list = new JsonArray();
            JsonObject auto = null;
            if (picked == null && want) {
                BigDecimal best = BigDecimal.ZERO;
                for (JsonElement e : usable) {
                    JsonObject c = e.getAsJsonObject();
                    if (rest.compareTo(money(str(c, "minConsumeValue"))) >= 0 && money(str(c, "couponValue")).compareTo(best) > 0) {
                        best = money(str(c, "couponValue"));
                        auto = c;
                    }
                }
            }
            BigDecimal amount = BigDecimal.ZERO;
            int count = 0;
            for (JsonElement e : usable) {
                JsonObject c = e.getAsJsonObject();
                int use = 0;
                if (c == auto) use = 1;
                if (picked != null && want) {
                    for (JsonElement pe : picked) {
                        if (str(c, "couponSendNoteGuid").equals(str(pe.getAsJsonObject(), "couponSendNoteGuid"))) use = pe.getAsJsonObject().get("useCount").getAsInt();
                    }
                }
                boolean reach = rest.compareTo(money(str(c, "minConsumeValue"))) >= 0;
                JsonObject o = new JsonObject();
                o.addProperty("couponGuid", str(c, "couponGuid"));
                o.addProperty("couponSendNoteGuid", str(c, "couponSendNoteGuid"));
                o.addProperty("title", str(c, "title"));
                o.addProperty("couponValue", str(c, "couponValue"));
                o.addProperty("number", c.get("number").getAsInt());
                o.addProperty("availableNumber", c.get("number").getAsInt());
                o.addProperty("selectedNumber", use);
                o.addProperty("checked", use > 0);
                o.addProperty("isAvailable", reach);
                o.addProperty("minConsumeValue", str(c, "minConsumeValue"));
                o.addProperty("subTitle", "满" + str(c, "minConsumeValue") + "元可用");
                o.addProperty("endDate", str(c, "endDate"));
                o.addProperty("couponType", 1);
                list.add(o);
                if (use > 0) {
                    amount = amount.add(money(str(c, "couponValue")).multiply(BigDecimal.valueOf(use)));
                    count += use;
                    JsonObject u = new JsonObject();
                    u.addProperty("couponGuid", str(c, "couponGuid"));
                    u.addProperty("couponSendNoteGuid", str(c, "couponSendNoteGuid"));
                    u.addProperty("number", use);
                    u.addProperty("value", str(c, "couponValue"));
                    useCoupons.add(u);
                }
            }
            amount = amount.min(rest);
            paidCoupon = amount;
            rest = rest.subtract(amount);
            boolean available = bestCoupon().signum() > 0 || count > 0;
            JsonObject o = row("coupon", enabled, available, count > 0, amount,
                    "可用" + usable.size() + "张", "无可用优惠券");
            o.getAsJsonObject("params").add("couponList", list);
            return o;
        }

        /** Whole yuan the member's points pay for out of the amount, within the rule's share. */
        BigDecimal pointYuan(BigDecimal amount) {
            JsonObject rule = rule(s, "point");
            if (rule == null || member == null) return BigDecimal.ZERO;
            long perYuan = rule.get("pointsPerYuan").getAsLong();
            long byPoints = (long) dbl(member, "point") / perYuan;
            long byShare = amount.multiply(BigDecimal.valueOf(rule.get("maxRate").getAsInt()))
                    .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).longValue();
            return BigDecimal.valueOf(Math.max(0, Math.min(byPoints, byShare)));
        }

        JsonObject point(boolean want) {
            JsonObject rule = rule(s, "point");
            boolean enabled = member != null && rule != null;
            BigDecimal yuan = pointYuan(rest);
            boolean available = yuan.signum() > 0;
            BigDecimal amount = BigDecimal.ZERO;
            if (available && want) {
                amount = yuan;
                paidPoint = amount;
                pointsUsed = amount.longValue() * rule.get("pointsPerYuan").getAsLong();
                rest = rest.subtract(amount);
            }
            return row("point", enabled, available, want && available, amount,
                    member == null ? "" : "可用积分" + num(dbl(member, "point")),
                    "积分不足" + (rule == null ? "" : rule.get("pointsPerYuan").getAsLong()) + "，不能抵扣");
        }

        /** Stored value pays what is left, as far as it goes. */
        JsonObject value(boolean want) {
            boolean enabled = member != null && rule(s, "value") != null;
            BigDecimal balance = member == null ? BigDecimal.ZERO : money(num(dbl(member, "value")));
            boolean available = balance.signum() > 0 && rest.signum() > 0;
            BigDecimal amount = BigDecimal.ZERO;
            if (available && want) {
                amount = balance.min(rest);
                paidValue = amount;
                rest = rest.subtract(amount);
            }
            JsonObject o = row("value", enabled, available, want && available, amount,
                    "可用余额" + plain(balance) + "元", "余额不足");
            JsonObject params = o.getAsJsonObject("params");
            JsonObject addValue = new JsonObject();
            addValue.add("activityList", new JsonArray());
            addValue.addProperty("ruleType", 0);
            params.add("addValue", addValue);
            JsonObject mother = new JsonObject();
            mother.addProperty("enabled", false);
            mother.addProperty("checked", false);
            mother.addProperty("isAvailable", false);
            mother.addProperty("discount", "0");
            params.add("motherCardInfo", mother);
            return o;
        }

        /** The result the app sends back to GasConsume once paid. */
        JsonObject result(JsonObject item, JsonObject oil, String memberGuid, BackendServer.Request r) {
            JsonObject o = new JsonObject();
            o.addProperty("memberGuid", member == null ? null : memberGuid);
            o.addProperty("totalMoney", plain(total));
            o.addProperty("payCash", plain(rest));
            o.addProperty("paidDiscount", plain(paidDiscount));
            o.addProperty("paidFullCut", plain(paidFullCut));
            o.addProperty("paidCoupon", plain(paidCoupon));
            o.addProperty("paidPoint", plain(paidPoint));
            o.addProperty("paidValue", plain(paidValue));
            o.addProperty("paidValueMemberGuid", paidValue.signum() > 0 ? memberGuid : null);
            o.addProperty("preferentialMoney", "0");
            o.addProperty("paidMoney", "0");
            o.addProperty("paidThirdPay", "0");
            o.addProperty("paidOther", "0");
            o.addProperty("activityGuid", activityGuid);
            if (r.operator != null) o.addProperty("userAccount", str(r.operator, "userAccount"));
            o.add("useCouponItem", useCoupons);
            JsonObject gas = new JsonObject();
            gas.addProperty("goodsItemGuid", str(oil, "guid"));
            gas.addProperty("number", dblOf(str(item, "number")));
            gas.addProperty("price", dblOf(str(item, "price")));
            gas.addProperty("discountRate", String.valueOf(levelRate()));
            o.add("gasItem", gas);
            return o;
        }
    }

    // ---------------------------------------------------------------- paying

    /**
     * Pays a fill-up (the checkout's ResultBean or the plate checkout's GasConsumeBean): each
     * deduction it claims must be one the rules allow this member, and the money tendered must
     * cover the rest.
     */
    private static BackendServer.Reply consume(BackendServer s, BackendServer.Request r) {
        JsonObject in = r.json();
        JsonObject gas = in.has("gasItem") && in.get("gasItem").isJsonObject() ? in.getAsJsonObject("gasItem") : new JsonObject();
        JsonObject oil = s.find("gasOils", "guid", str(gas, "goodsItemGuid"));
        if (oil == null) return BackendServer.Reply.fail("油品不存在");
        BigDecimal total = money(str(in, "totalMoney"));
        if (total.signum() <= 0) return BackendServer.Reply.fail("买单金额不能为0");
        JsonObject m = null;
        if (blank(str(in, "memberGuid")) != null) {
            m = s.find("members", "guid", str(in, "memberGuid"));
            if (m == null) return BackendServer.Reply.fail("会员不存在");
        }
        Pricing p = new Pricing(s, m, total);
        BigDecimal discount = money(str(in, "paidDiscount")), fullCut = money(str(in, "paidFullCut")),
                coupon = money(str(in, "paidCoupon")), point = money(str(in, "paidPoint")), value = money(str(in, "paidValue"));
        // Checked in the order the rules apply, each against what is left after the ones before.
        if (discount.signum() > 0) {
            if (discount.compareTo(p.discount(true).get("discount").getAsBigDecimal()) > 0) return BackendServer.Reply.fail("会员折扣金额有误");
            p.rest = total.subtract(discount);
        }
        if (fullCut.signum() > 0) {
            JsonObject step = p.bestStep(p.rest);
            if (step == null || fullCut.compareTo(money(str(step, "cut"))) > 0) return BackendServer.Reply.fail("满减金额有误");
            p.rest = p.rest.subtract(fullCut);
        }
        if (coupon.signum() > 0 && point.signum() > 0 && p.mutex("coupon") && p.mutex("point")) {
            return BackendServer.Reply.fail("优惠券与积分抵扣不可同享");
        }
        JsonArray useCoupons = in.has("useCouponItem") && in.get("useCouponItem").isJsonArray() ? in.getAsJsonArray("useCouponItem") : new JsonArray();
        BigDecimal couponWorth = BigDecimal.ZERO;
        for (JsonElement e : useCoupons) {
            JsonObject use = e.getAsJsonObject();
            JsonObject c = s.find("gasCoupons", "couponSendNoteGuid", str(use, "couponSendNoteGuid"));
            int n = use.has("number") ? use.get("number").getAsInt() : 0;
            if (c == null || m == null || !str(m, "guid").equals(str(c, "memberGuid")) || n > c.get("number").getAsInt()) {
                return BackendServer.Reply.fail("优惠券不可用");
            }
            couponWorth = couponWorth.add(money(str(c, "couponValue")).multiply(BigDecimal.valueOf(n)));
        }
        if (coupon.compareTo(couponWorth) > 0) return BackendServer.Reply.fail("优惠券金额有误");
        p.rest = p.rest.subtract(coupon);
        long pointsUsed = 0;
        if (point.signum() > 0) {
            if (point.compareTo(p.pointYuan(p.rest.add(BigDecimal.ZERO))) > 0) return BackendServer.Reply.fail("积分不足");
            pointsUsed = point.longValue() * rule(s, "point").get("pointsPerYuan").getAsLong();
            p.rest = p.rest.subtract(point);
        }
        if (value.signum() > 0) {
            if (m == null || value.compareTo(money(num(dbl(m, "value")))) > 0) return BackendServer.Reply.fail("会员余额不足");
            p.rest = p.rest.subtract(value);
        }
        JsonObject addValue = in.has("gasAddValueModel") && in.get("gasAddValueModel").isJsonObject() ? in.getAsJsonObject("gasAddValueModel") : null;
        BigDecimal cash = money(str(in, "paidMoney")), third = money(str(in, "paidThirdPay")), other = money(str(in, "paidOther"));
        if (addValue != null) {
            cash = cash.add(money(str(addValue, "paidCashAddValue")));
            third = third.add(money(str(addValue, "paidThirdPayAddValue")));
        }
        if (cash.add(third).add(other).compareTo(p.rest.subtract(money(str(in, "preferentialMoney")))) < 0) {
            return BackendServer.Reply.fail("支付金额不足，还需支付" + plain(p.rest));
        }
        // A member's password guards stored value above the no-password limit.
        if (m != null && value.compareTo(money(str(rule(s, "value"), "maxValueForNoSecret"))) > 0
                && !str(m, "password").equals(str(in, "password"))) {
            return BackendServer.Reply.fail(blank(str(in, "password")) == null ? "请输入会员密码" : "会员密码错误");
        }
        String staffGuid = blank(str(in, "deductStaffGuids"));
        if (staffGuid != null && s.find("staff", "guid", staffGuid) == null) return BackendServer.Reply.fail("员工不存在");
        String orderGuid = blank(str(in, "oilOrderGuid"));
        if (orderGuid != null) {
            JsonObject order = s.find("gasOrders", "guid", orderGuid);
            if (order == null || !"unpaid".equals(str(order, "status"))) return BackendServer.Reply.fail("油机订单不存在或已处理");
        }

        JsonObject pay = new JsonObject();
        pay.addProperty("orderno", "G" + System.nanoTime());
        pay.add("request", in);
        pay.addProperty("pointsUsed", pointsUsed);
        pay.addProperty("cash", plain(cash));
        pay.addProperty("third", plain(third));
        pay.addProperty("other", plain(other));
        if (r.operator != null) pay.addProperty("userAccount", str(r.operator, "userAccount"));
        String dynamicId = blank(str(in, "dynamicId"));
        boolean plate = in.has("isCarPlatePay") && in.get("isCarPlatePay").getAsBoolean();
        if (third.signum() > 0) {
            if ("LakalaPosPay".equals(str(in, "thirdPayType"))) {
                pay.addProperty("kind", "bank");
            } else if (plate) {
                JsonObject p2 = s.find("gasPlates", "carId", dynamicId);
                if (p2 == null || !p2.get("isWechatAuth").getAsBoolean() || m == null || !str(m, "guid").equals(str(p2, "memberGuid"))) {
                    return BackendServer.Reply.fail("车牌未开通车牌付");
                }
                pay.addProperty("kind", "plate");
            } else {
                if (dynamicId == null) return BackendServer.Reply.fail("请扫描付款码");
                pay.addProperty("kind", "scan");
                if (payName(dynamicId) == null) {
                    pay.addProperty("status", -1);
                    pay.addProperty("failReason", "付款码无效，请重新扫码");
                    s.list("gasPayments").add(pay);
                    return BackendServer.Reply.ok(status(pay, null));
                }
            }
            pay.addProperty("status", 0);
            s.list("gasPayments").add(pay);
            return BackendServer.Reply.ok(status(pay, null));
        }
        s.list("gasPayments").add(pay);
        return BackendServer.Reply.ok(status(pay, settle(s, pay, r)));
    }

    /** The wallet a payment code belongs to, or null for a code no acquirer takes. */
    static String payName(String code) {
        if (code.matches("^1[0-5]\\d{16}$")) return "微信支付";
        if (code.matches("^(2[5-9]|30)\\d{14,22}$")) return "支付宝";
        if (code.matches("^62\\d{17}$")) return "云闪付";
        return null;
    }

    /** The status of a payment; one paid (status 1) is settled the first time it is asked. */
    private static BackendServer.Reply orderStatus(BackendServer s, BackendServer.Request r, boolean pos) {
        JsonObject pay = s.find("gasPayments", "orderno", r.rest);
        if (pay == null || pos != "bank".equals(str(pay, "kind"))) return BackendServer.Reply.fail("订单不存在：" + r.rest);
        JsonObject bill = null;
        if (pay.get("status").getAsInt() == 1) {
            bill = pay.has("billNumber") ? s.find("bills", "billNumber", str(pay, "billNumber")) : settle(s, pay, r);
        }
        return BackendServer.Reply.ok(status(pay, bill));
    }

    /** Takes the member's value, points and coupons, closes the dispenser order and keeps the bill. */
    private static JsonObject settle(BackendServer s, JsonObject pay, BackendServer.Request r) {
        JsonObject in = pay.getAsJsonObject("request");
        JsonObject gas = in.getAsJsonObject("gasItem");
        JsonObject oil = s.find("gasOils", "guid", str(gas, "goodsItemGuid"));
        JsonObject m = s.find("members", "guid", str(in, "memberGuid"));
        BigDecimal value = money(str(in, "paidValue"));
        BigDecimal cash = money(str(pay, "cash")), third = money(str(pay, "third")), other = money(str(pay, "other"));
        JsonArray payments = new JsonArray();
        addPayment(payments, "discount", "会员折扣", money(str(in, "paidDiscount")));
        addPayment(payments, "fullCut", "满减", money(str(in, "paidFullCut")));
        addPayment(payments, "coupon", "优惠券", money(str(in, "paidCoupon")));
        addPayment(payments, "point", "积分抵扣", money(str(in, "paidPoint")));
        addPayment(payments, "value", "余额支付", value);
        addPayment(payments, "cash", "现金支付", cash);
        String kind = str(pay, "kind");
        String thirdName = "bank".equals(kind) ? "银行卡支付" : "plate".equals(kind) ? "车牌付"
                : payName(str(in, "dynamicId")) != null ? payName(str(in, "dynamicId")) : "移动支付";
        addPayment(payments, "thirdPay", thirdName, third);
        addPayment(payments, "other", blank(str(in, "otherPayType")) != null ? str(in, "otherPayType") : "其他支付", other);
        if (m != null) {
            m.addProperty("value", money(num(dbl(m, "value"))).subtract(value).doubleValue());
            JsonObject level = s.find("levels", "guid", str(m, "levelGuid"));
            double rate = level != null && level.has("pointRate") ? level.get("pointRate").getAsDouble() : 0;
            long earned = (long) Math.floor(value.add(cash).add(third).add(other).doubleValue() * rate);
            m.addProperty("point", dbl(m, "point") - pay.get("pointsUsed").getAsLong() + earned);
            pay.addProperty("pointsEarned", earned);
            if (in.has("useCouponItem") && in.get("useCouponItem").isJsonArray()) {
                for (JsonElement e : in.getAsJsonArray("useCouponItem")) {
                    JsonObject c = s.find("gasCoupons", "couponSendNoteGuid", str(e.getAsJsonObject(), "couponSendNoteGuid"));
                    c.addProperty("number", c.get("number").getAsInt() - e.getAsJsonObject().get("number").getAsInt());
                }
            }
        }
        JsonObject order = s.find("gasOrders", "guid", str(in, "oilOrderGuid"));
        if (order != null) order.addProperty("status", "paid");
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", 6);
        bill.addProperty("memberGuid", m == null ? null : str(m, "guid"));
        bill.addProperty("cardId", m == null ? null : str(m, "cardId"));
        bill.addProperty("trueName", m == null ? "散客" : str(m, "trueName"));
        bill.addProperty("totalMoney", money(str(in, "totalMoney")).doubleValue());
        bill.addProperty("totalPaid", value.add(cash).add(third).add(other).doubleValue());
        bill.add("payments", payments);
        JsonArray lines = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("name", (str(in, "gunNo").isEmpty() ? "" : str(in, "gunNo") + " ") + str(oil, "name"));
        line.addProperty("count", dblOf(str(gas, "number")));
        line.addProperty("price", dblOf(str(gas, "price")));
        line.addProperty("money", money(str(in, "totalMoney")).doubleValue());
        lines.add(line);
        bill.add("lines", lines);
        if (pay.has("userAccount")) bill.addProperty("userAccount", str(pay, "userAccount"));
        bill.addProperty("remark", str(in, "meno"));
        bill.addProperty("deductStaffGuids", str(in, "deductStaffGuids"));
        bill.addProperty("orderno", str(pay, "orderno"));
        s.addBill(bill, r);
        pay.addProperty("status", 1);
        pay.addProperty("billNumber", str(bill, "billNumber"));
        return bill;
    }

    private static void addPayment(JsonArray payments, String type, String name, BigDecimal money) {
        if (money.signum() <= 0) return;
        JsonObject p = new JsonObject();
        p.addProperty("payType", type);
        p.addProperty("payName", name);
        p.addProperty("money", money.doubleValue());
        payments.add(p);
    }

    /** A payment's state as CheckOutResultBean / GasResultBean read it. */
    private static JsonObject status(JsonObject pay, JsonObject bill) {
        JsonObject o = new JsonObject();
        o.addProperty("status", pay.get("status").getAsInt());
        o.addProperty("orderno", str(pay, "orderno"));
        // A refusal from the customer's wallet, plate account or bank carries the acquirer's reason.
        boolean refused = pay.get("status").getAsInt() == -1 && !pay.has("failReason");
        o.addProperty("FailReason", refused ? "付款被顾客的钱包或银行拒绝" : str(pay, "failReason"));
        JsonObject in = pay.getAsJsonObject("request");
        o.addProperty("originalTotalMoney", str(in, "totalMoney"));
        if (bill == null) return o;
        o.addProperty("billNumber", str(bill, "billNumber"));
        o.addProperty("operateTime", str(bill, "operateTime"));
        o.addProperty("totalPaid", bill.get("totalPaid").getAsDouble());
        o.addProperty("printUrl", "http://127.0.0.1:" + BackendServer.PORT + "/com/Print/Print/?billTypeId=6&billnumber=" + str(bill, "billNumber"));
        // Item1 lists what was taken off, Item2 what was paid, each under its total.
        JsonArray item1 = new JsonArray(), item2 = new JsonArray();
        JsonObject offTotal = kv("优惠金额", "");
        item1.add(offTotal);
        item2.add(kv("实付金额", plain(BigDecimal.valueOf(bill.get("totalPaid").getAsDouble()))));
        BigDecimal off = BigDecimal.ZERO;
        for (JsonElement e : bill.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal money = BigDecimal.valueOf(p.get("money").getAsDouble());
            boolean taken = List.of("discount", "fullCut", "coupon", "point").contains(str(p, "payType"));
            (taken ? item1 : item2).add(kv(str(p, "payName"), plain(money)));
            if (taken) off = off.add(money);
        }
        offTotal.addProperty("KeyValue", plain(off));
        JsonObject details = new JsonObject();
        details.add("Item1", item1);
        details.add("Item2", item2);
        o.add("payDetails", details);
        return o;
    }

    private static JsonObject kv(String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty("KeyName", k);
        o.addProperty("KeyValue", v);
        return o;
    }

    // ---------------------------------------------------------------- small helpers

    static String str(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static String blank(String v) {
        return v == null || v.trim().isEmpty() || "null".equals(v.trim()) ? null : v.trim();
    }

    static double dbl(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsDouble() : 0;
    }

    /** A money or point figure as text, without a trailing ".0". */
    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    static double dblOf(String v) {
        return money(v).doubleValue();
    }

    static BigDecimal money(String v) {
        try {
            return blank(v) == null ? BigDecimal.ZERO : new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String plain(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
