/*
 * Part of the back-end stand-in (see BackendServer): members (detail, edit, level, validity,
 * transfer, gifts, points, password, card change, lock, refund, records), opening a card
 * (levels and extension fields, photo, checks, add) and recharge (rules, deduct staff, add value).
 * Levels are the app's "member groups" (seed "levels" with cardPrice); extension fields are seed
 * "memberExtensions", recharge rules "rechargeRules", validity rules "delayRules", prepared cards
 * "giftCards". Every change keeps a bill (s.addBill); a bill's "changes" {memberGuid: {value,
 * point}} are what the value and point records list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

public class MemberRoutes {
    /** The app's bill type codes (PrintModel) of the bills kept here. */
    static final int BILL_RECHARGE = 2, BILL_REFUND = 3, BILL_REGISTER = 13, BILL_DEDUCT_POINT = 14,
            BILL_LEVEL = 24, BILL_DELAY = 25;
    /** Member changes the app has no print code for. */
    static final int BILL_EDIT = 101, BILL_TRANSFER = 102, BILL_GIVE_POINT = 103, BILL_GIVE_VALUE = 104,
            BILL_PASSWORD = 105, BILL_CARD = 106, BILL_LOCK = 107, BILL_DELETE = 108, BILL_GIFT_CARD = 109;
    /** The consume bill types (quick and goods consume) the consume records list. */
    static final int[] CONSUME_TYPES = {1, 6};
    static final int STATUS_LOCKED = 1, STATUS_RETURNED = 2;
    static final String FOREVER = "永久有效";

    static void register(BackendServer s) {
        s.on("/com/Member/GetMemberInfoByGuid/", r -> detail(s, r));
        s.on("/com/Member/Edit", r -> edit(s, r));
        s.on("/com/Member/GetMemberGroupAndExtension", r -> groupsAndExtensions(s));
        s.on("/com/MemberGroup/GetMemberGroupList", r -> Reply.ok(groups(s)));
        s.on("/com/DeductStaff/GetMemberRegisterDeductStaff/", r -> Reply.ok(staff(s)));
        s.on("/com/DeductStaff/GetAddValueDeductStaff/", r -> Reply.ok(staff(s)));
        s.on("/com/Member/ModifyMemberGroup", r -> modifyGroup(s, r));
        s.on("/com/Member/GetMemberDelayRule/", r -> delayRules(s, r));
        s.on("/com/Member/MemberDelay", r -> delay(s, r));
        s.on("/com/Member/MemberTransfer", r -> transfer(s, r));
        s.on("/com/Member/GivePoint", r -> give(s, r, "point"));
        s.on("/com/Member/SendValue", r -> give(s, r, "value"));
        s.on("/com/Member/DeductMemberPoint", r -> deductPoint(s, r));
        s.on("/com/Member/ResetPassword", r -> resetPassword(s, r));
        s.on("/com/Member/ExchangeCardId", r -> exchangeCard(s, r));
        s.on("/com/Member/CheckGiftCard", r -> checkGiftCard(s, r));
        s.on("/com/Member/BingdingGiftCard", r -> bindGiftCard(s, r));
        s.on("/com/Member/LockedMember", r -> lock(s, r, true));
        s.on("/com/Member/UnLockedMember", r -> lock(s, r, false));
        s.on("/com/Member/Delete", r -> delete(s, r));
        s.on("/com/Member/GetMemberInfo2ReturnCard/", r -> refundInfo(s, r));
        s.on("/com/Member/ReturnCard", r -> refund(s, r));
        s.on("/com/Member/GetMemberPointNote/", r -> notes(s, r, "point"));
        s.on("/com/Member/GetMemberValueNote/", r -> notes(s, r, "value"));
        s.on("/com/Member/GetConsumeRecord/", r -> consumeRecord(s, r));
        s.on("/com/Coupon/GetMemberCouponDetail/", r -> memberCoupons(s, r));
        s.on("/com/Member/GetMemberCountByGuid/", r -> memberCounts(s, r));
        s.on("/com/Member/IsGiftCard/", r -> isGiftCard(s, r));
        s.on("/com/Member/CheckRegister", r -> {
            String refusal = checkRegister(s, r.json());
            return refusal != null ? Reply.fail(refusal) : Reply.ok(new JsonObject());
        });
        s.on("/com/Member/Add", r -> add(s, r));
        s.on("/com/Member/AddImage", r -> addImage(s, r));
        s.on("/com/Member/Image/", r -> image(s, r));
        s.on("/com/AddValue/GetAllAvailableActivityForMatch/", r -> rechargeRules(s, r));
        s.on("/com/AddValue/GetValueRuleListByMemberGuid/", r -> rechargeRuleList(s, r));
        s.on("/com/AddValue/GetOilCardListAfterReadCard/", r -> Reply.ok(oilCards(s, r.rest)));
        s.on("/com/AddValue/AddValueV1", r -> addValue(s, r));
    }

    // ---- members -------------------------------------------------------------------------

    /** A member as MemberDetailBean reads it. */
    private static Reply detail(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        JsonObject d = new JsonObject();
        d.addProperty("Guid", str(m, "guid"));
        d.addProperty("CardId", str(m, "cardId"));
        d.addProperty("TrueName", str(m, "trueName"));
        d.addProperty("Mobile", str(m, "mobile"));
        d.addProperty("Sex", m.has("sex") ? m.get("sex").getAsInt() : 0);
        d.addProperty("ImagePath", str(m, "imagePath"));
        d.addProperty("AvailableValue", num(dbl(m, "value")));
        d.addProperty("AvailablePoint", num(dbl(m, "point")));
        d.addProperty("TotalMoney", num(consumed(s, m)));
        d.addProperty("Islocked", status(m) == STATUS_LOCKED);
        d.addProperty("MemberGroupGuid", str(m, "levelGuid"));
        d.addProperty("MemberGroupName", str(m, "levelName"));
        d.addProperty("DurationTime", duration(m));
        d.addProperty("Meno", orEmpty(str(m, "meno")));
        d.addProperty("Address", orEmpty(str(m, "address")));
        d.addProperty("IdCard", orEmpty(str(m, "idCard")));
        d.addProperty("RecommendMember", orEmpty(str(m, "recommendCardId")));
        d.addProperty("BirthTime", birthTime(m));
        d.addProperty("ProvinceId", orEmpty(str(m, "provinceId")));
        d.addProperty("CityId", orEmpty(str(m, "cityId")));
        d.addProperty("CountyId", orEmpty(str(m, "countyId")));
        JsonObject shop = s.list("shops").size() > 0 ? s.list("shops").get(0).getAsJsonObject() : new JsonObject();
        d.addProperty("chainStore", orEmpty(str(shop, "storename")));
        d.addProperty("plusSetName", "");
        d.addProperty("availableCouponCount", String.valueOf(couponCount(s, str(m, "guid"))));
        d.add("extensionlist", extensions(s, m));
        return Reply.ok(d);
    }

    /** MemberEditBean: the member's own data and extension fields. */
    private static Reply edit(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "guid"));
        if (m == null) return Reply.fail("会员不存在");
        String name = trim(str(in, "trueName"));
        if (name.isEmpty()) return Reply.fail("会员姓名不能为空");
        String mobile = trim(str(in, "mobile"));
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) return Reply.fail("手机号码格式不正确");
        String refusal = checkExtensions(s, in.getAsJsonArray("extensionlist"));
        if (refusal != null) return Reply.fail(refusal);
        m.addProperty("trueName", name);
        m.addProperty("mobile", mobile);
        m.addProperty("sex", in.has("sex") ? in.get("sex").getAsInt() : 0);
        for (String f : new String[]{"imagePath", "address", "idCard", "meno", "provinceId", "cityId", "countyId"}) {
            if (in.has(f) && !in.get(f).isJsonNull()) m.addProperty(f, str(in, f));
        }
        String birth = str(in, "birthTime");
        if (birth != null && !birth.isEmpty()) {
            m.addProperty("birthTime", birth);
            m.addProperty("birthday", birth.split(":")[0]);
        }
        putExtensions(m, in.getAsJsonArray("extensionlist"));
        bill(s, r, BILL_EDIT, "修改会员资料", m, 0, str(in, "meno"), null);
        return Reply.ok(null).message("修改成功");
    }

    /** {memberGuid, memberGroupGuid, paidMoney, upgradeMeno, deductStaffGuid}: a level change without payment. */
    private static Reply modifyGroup(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "memberGuid"));
        String refusal = checkLevelChange(s, m, str(in, "memberGroupGuid"));
        if (refusal != null) return Reply.fail(refusal);
        JsonObject level = level(s, str(in, "memberGroupGuid"));
        if (dbl(level, "cardPrice") > 0 && money(str(in, "paidMoney")) < dbl(level, "cardPrice")) {
            return Reply.fail("该级别需支付" + num(dbl(level, "cardPrice")) + "元");
        }
        String from = str(m, "levelName");
        setLevel(m, level);
        JsonObject bill = bill(s, r, BILL_LEVEL, "会员换组", m, 0, str(in, "upgradeMeno"), null);
        bill.getAsJsonArray("lines").add(line(from + " → " + str(level, "name"), 1, 0));
        return Reply.ok(null).message("修改成功");
    }

    private static String checkLevelChange(BackendServer s, JsonObject m, String levelGuid) {
        if (m == null) return "会员不存在";
        JsonObject level = level(s, levelGuid);
        if (level == null) return "会员级别不存在";
        if (levelGuid.equals(str(m, "levelGuid"))) return "会员已是" + str(level, "name");
        return null;
    }

    private static void setLevel(JsonObject m, JsonObject level) {
        m.addProperty("levelGuid", str(level, "guid"));
        m.addProperty("levelName", str(level, "name"));
    }

    /** DelayRulesBean: the member's expiry and the paid extension rules. */
    private static Reply delayRules(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        JsonObject d = new JsonObject();
        d.addProperty("durationTime", duration(m));
        JsonArray rules = new JsonArray();
        for (JsonElement e : s.list("delayRules")) {
            JsonObject rule = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("delayRuleGuid", str(rule, "guid"));
            o.addProperty("delayMonths", num(dbl(rule, "delayMonths")));
            o.addProperty("delayValue", num(dbl(rule, "delayValue")));
            rules.add(o);
        }
        d.add("ruleList", rules);
        return Reply.ok(d);
    }

    /** {memberGuid, newExpirationTime}: an extension without payment. */
    private static Reply delay(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "memberGuid"));
        String refusal = checkDelay(m, str(in, "newExpirationTime"));
        if (refusal != null) return Reply.fail(refusal);
        String from = duration(m);
        m.addProperty("durationTime", expiry(str(in, "newExpirationTime")));
        JsonObject bill = bill(s, r, BILL_DELAY, "会员延期", m, 0, null, null);
        bill.getAsJsonArray("lines").add(line(from + " → " + duration(m), 1, 0));
        return Reply.ok(null).message("延期成功");
    }

    private static String checkDelay(JsonObject m, String newTime) {
        if (m == null) return "会员不存在";
        if (newTime == null || newTime.trim().isEmpty()) return "请选择到期时间";
        if (FOREVER.equals(newTime.trim())) return null;
        LocalDate date;
        try {
            date = LocalDate.parse(newTime.trim().split(" ")[0]);
        } catch (RuntimeException e) {
            return "到期时间格式不正确";
        }
        String cur = duration(m);
        if (!FOREVER.equals(cur) && !date.isAfter(LocalDate.parse(cur.split(" ")[0]))) return "新到期时间须晚于当前到期时间";
        return null;
    }

    private static String expiry(String newTime) {
        String t = newTime.trim();
        return FOREVER.equals(t) ? FOREVER : t.split(" ")[0];
    }

    /** {fromMemberCardId, toMemberCardId, memberPwd, transferType 0 value / 1 point, transferValue, meno}. */
    private static Reply transfer(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject from = s.find("members", "cardId", str(in, "fromMemberCardId"));
        JsonObject to = s.find("members", "cardId", str(in, "toMemberCardId"));
        if (from == null || to == null) return Reply.fail("会员不存在");
        if (from == to) return Reply.fail("不能转给同一会员");
        String refusal = usable(from);
        if (refusal == null) refusal = usable(to);
        if (refusal != null) return Reply.fail(refusal);
        if (!password(from).equals(orEmpty(str(in, "memberPwd")))) return Reply.fail("会员密码错误");
        boolean isValue = !"1".equals(str(in, "transferType"));
        String field = isValue ? "value" : "point";
        double amount = money(str(in, "transferValue"));
        if (!(amount > 0)) return Reply.fail("转账数额须大于0");
        if (amount > dbl(from, field) + 1e-9) return Reply.fail(isValue ? "储值余额不足" : "可用积分不足");
        from.addProperty(field, round(dbl(from, field) - amount));
        to.addProperty(field, round(dbl(to, field) + amount));
        if (isValue) {
            // The value moved stops being the giver's refundable money.
            from.addProperty("realValue", round(Math.min(realValue(from), dbl(from, "value"))));
        }
        JsonObject changes = new JsonObject();
        changes.add(str(from, "guid"), change(field, -amount));
        changes.add(str(to, "guid"), change(field, amount));
        JsonObject bill = bill(s, r, BILL_TRANSFER, "会员转账", from, 0, str(in, "meno"), changes);
        bill.getAsJsonArray("lines").add(line((isValue ? "转出储值给 " : "转出积分给 ") + str(to, "cardId"), 1, amount));
        bill.addProperty("toMemberGuid", str(to, "guid"));
        bill.addProperty("toCardId", str(to, "cardId"));
        return Reply.ok(null).message("转账成功");
    }

    /** GivePoint {memberguid, point} / SendValue {memberguid, value}: a gift of points or value. */
    private static Reply give(BackendServer s, Request r, String field) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "memberguid"));
        if (m == null) return Reply.fail("会员不存在");
        String refusal = usable(m);
        if (refusal != null) return Reply.fail(refusal);
        double amount = money(str(in, field));
        if (!(amount > 0)) return Reply.fail(("point".equals(field) ? "赠送积分" : "赠送储值") + "须大于0");
        m.addProperty(field, round(dbl(m, field) + amount));
        JsonObject changes = new JsonObject();
        changes.add(str(m, "guid"), change(field, amount));
        boolean isPoint = "point".equals(field);
        JsonObject bill = bill(s, r, isPoint ? BILL_GIVE_POINT : BILL_GIVE_VALUE, isPoint ? "赠送积分" : "赠送储值", m, 0, str(in, "meno"), changes);
        bill.getAsJsonArray("lines").add(line(isPoint ? "赠送积分" : "赠送储值", 1, amount));
        return Reply.ok(num(dbl(m, field))).message("赠送成功");
    }

    /** {memberGuid, point, meno}: points taken off the member. */
    private static Reply deductPoint(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "memberGuid"));
        if (m == null) return Reply.fail("会员不存在");
        String refusal = usable(m);
        if (refusal != null) return Reply.fail(refusal);
        double point = money(str(in, "point"));
        if (!(point > 0)) return Reply.fail("扣除积分须大于0");
        if (point > dbl(m, "point") + 1e-9) return Reply.fail("会员可用积分不足");
        m.addProperty("point", round(dbl(m, "point") - point));
        JsonObject changes = new JsonObject();
        changes.add(str(m, "guid"), change("point", -point));
        JsonObject bill = bill(s, r, BILL_DEDUCT_POINT, "扣积分", m, 0, str(in, "meno"), changes);
        bill.getAsJsonArray("lines").add(line("扣除积分", 1, point));
        return Reply.ok(num(dbl(m, "point"))).message("扣除成功");
    }

    /** {memberguid, password}. */
    private static Reply resetPassword(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "memberguid"));
        if (m == null) return Reply.fail("会员不存在");
        String pwd = orEmpty(str(in, "password"));
        if (!pwd.matches("\\d{6}")) return Reply.fail("密码须为6位数字");
        m.addProperty("password", pwd);
        bill(s, r, BILL_PASSWORD, "重置密码", m, 0, null, null);
        return Reply.ok(null).message("重置成功");
    }

    /** {memberGuid, newCardId, password}: the member moves to a new card number. */
    private static Reply exchangeCard(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "memberGuid"));
        if (m == null) return Reply.fail("会员不存在");
        String card = trim(str(in, "newCardId"));
        if (card.isEmpty()) return Reply.fail("新卡号不能为空");
        if (!password(m).equals(orEmpty(str(in, "password")))) return Reply.fail("会员密码错误");
        if (s.find("members", "cardId", card) != null) return Reply.fail("卡号" + card + "已存在");
        String old = str(m, "cardId");
        m.addProperty("cardId", card);
        JsonObject bill = bill(s, r, BILL_CARD, "换卡", m, 0, null, null);
        bill.getAsJsonArray("lines").add(line(old + " → " + card, 1, 0));
        return Reply.ok(null).message("换卡成功");
    }

    private static JsonObject giftCard(BackendServer s, String cardNo) {
        JsonObject card = s.find("giftCards", "cardNo", cardNo);
        return card != null && !card.get("used").getAsBoolean() ? card : null;
    }

    /** {cardNo, password}: VerifyResult of an unused gift card. */
    private static Reply checkGiftCard(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject card = giftCard(s, trim(str(in, "cardNo")));
        if (card == null) return Reply.fail("礼品卡不存在或已使用");
        if (!str(card, "password").equals(orEmpty(str(in, "password")))) return Reply.fail("礼品卡密码错误");
        JsonObject d = new JsonObject();
        d.addProperty("cardValue", num(dbl(card, "value")));
        return Reply.ok(d);
    }

    /** {cardNo, password, memberGuid}: the gift card's value goes to the member. */
    private static Reply bindGiftCard(BackendServer s, Request r) {
        JsonObject in = r.json();
        Reply check = checkGiftCard(s, r);
        if (!check.success) return check;
        JsonObject m = member(s, str(in, "memberGuid"));
        if (m == null) return Reply.fail("会员不存在");
        JsonObject card = giftCard(s, trim(str(in, "cardNo")));
        double value = dbl(card, "value");
        card.addProperty("used", true);
        m.addProperty("value", round(dbl(m, "value") + value));
        JsonObject changes = new JsonObject();
        changes.add(str(m, "guid"), change("value", value));
        JsonObject bill = bill(s, r, BILL_GIFT_CARD, "绑定礼品卡", m, 0, null, changes);
        bill.getAsJsonArray("lines").add(line("礼品卡 " + str(card, "cardNo"), 1, value));
        return Reply.ok(null).message("绑定成功");
    }

    /** {guid, reason} / {guid}. */
    private static Reply lock(BackendServer s, Request r, boolean lock) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "guid"));
        if (m == null) return Reply.fail("会员不存在");
        if (status(m) == STATUS_RETURNED) return Reply.fail("会员已退卡");
        if (lock == (status(m) == STATUS_LOCKED)) return Reply.fail(lock ? "会员已锁定" : "会员未锁定");
        m.addProperty("status", lock ? STATUS_LOCKED : 0);
        if (lock) m.addProperty("lockReason", orEmpty(str(in, "reason")));
        bill(s, r, BILL_LOCK, lock ? "锁定会员" : "解锁会员", m, 0, str(in, "reason"), null);
        return Reply.ok(null).message(lock ? "锁定成功" : "解锁成功");
    }

    /** {guid}: a member with stored value left cannot be deleted. */
    private static Reply delete(BackendServer s, Request r) {
        JsonObject m = member(s, str(r.json(), "guid"));
        if (m == null) return Reply.fail("会员不存在");
        if (dbl(m, "value") > 0) return Reply.fail("会员尚有储值余额，不能删除");
        s.list("members").remove(m);
        bill(s, r, BILL_DELETE, "删除会员", m, 0, null, null);
        return Reply.ok(null).message("删除成功");
    }

    /** MemberRefundCardBean: the figures of a card refund. */
    private static Reply refundInfo(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        if (status(m) == STATUS_RETURNED) return Reply.fail("会员已退卡");
        JsonObject d = new JsonObject();
        d.addProperty("cardId", str(m, "cardId"));
        d.addProperty("lastValue", dbl(m, "value"));
        d.addProperty("soldCardMoney", realValue(m));
        d.addProperty("lastValueRealMoney", realValue(m));
        return Reply.ok(d);
    }

    /** {memberGuid, returnMoney, memberPassword, returnReason}: the card is returned; the reply is the receipt's address. */
    private static Reply refund(BackendServer s, Request r) {
        JsonObject in = r.json();
        JsonObject m = member(s, str(in, "memberGuid"));
        if (m == null) return Reply.fail("会员不存在");
        if (status(m) == STATUS_RETURNED) return Reply.fail("会员已退卡");
        if (!password(m).equals(orEmpty(str(in, "memberPassword")))) return Reply.fail("会员密码错误");
        double money = money(str(in, "returnMoney"));
        if (Double.isNaN(money) || money < 0) return Reply.fail("退还金额格式不正确");
        if (money > realValue(m) + 1e-9) return Reply.fail("退还金额不能大于可退金额" + num(realValue(m)));
        double value = dbl(m, "value");
        m.addProperty("value", 0.0);
        m.addProperty("realValue", 0.0);
        m.addProperty("status", STATUS_RETURNED);
        JsonObject changes = new JsonObject();
        changes.add(str(m, "guid"), change("value", -value));
        JsonObject bill = bill(s, r, BILL_REFUND, "退卡", m, money, str(in, "returnReason"), changes);
        bill.getAsJsonArray("lines").add(line("退卡 储值余额" + num(value), 1, money));
        JsonObject pay = new JsonObject();
        pay.addProperty("payType", 1);
        pay.addProperty("payName", "退还现金");
        pay.addProperty("money", -money);
        bill.getAsJsonArray("payments").add(pay);
        String url = PrintRoutes.base(r) + "/com/Print/Print/?billTypeId=" + BILL_REFUND + "&billnumber=" + str(bill, "billNumber");
        return Reply.ok(url).message("退卡成功");
    }

    // ---- records -------------------------------------------------------------------------

    /** The member's value or point changes, newest first, as ValueDetailBean / PointDetailBean read them. */
    private static Reply notes(BackendServer s, Request r, String field) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        String guid = str(m, "guid");
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonElement e : s.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            double d = delta(b, guid, field);
            if (d == 0) continue;
            boolean undone = b.has("isUndo") && b.get("isUndo").getAsBoolean();
            if (!undone && d < 0) total -= d;
            JsonObject o = new JsonObject();
            o.addProperty("Id", str(b, "guid"));
            o.addProperty("Type", d > 0 ? "增加" : "减少");
            o.addProperty("Way", orEmpty(str(b, "billName")));
            o.addProperty("StoreName", orEmpty(str(s.list("shops").get(0).getAsJsonObject(), "storename")));
            o.addProperty("BillNumber", str(b, "billNumber"));
            o.addProperty("Meno", orEmpty(str(b, "remark")));
            o.addProperty("OperateTime", str(b, "operateTime"));
            o.addProperty("UserAccount", orEmpty(str(b, "userAccount")));
            o.addProperty("IsUndo", undone);
            // The screens show the size of the change, signed by Type.
            if ("point".equals(field)) {
                o.addProperty("Point", num(Math.abs(d)));
            } else {
                o.addProperty("PaidMoney", Math.abs(d));
                o.addProperty("RealMoney", dbl(b, "totalPaid"));
            }
            rows.add(0, o);
        }
        JsonObject data = page(rows, r);
        if ("point".equals(field)) {
            data.addProperty("AvailablePoint", num(dbl(m, "point")));
            data.addProperty("TotalConsumePoint", num(total));
        } else {
            data.addProperty("AvailableValue", dbl(m, "value"));
            data.addProperty("TotalValue", total);
        }
        return Reply.ok(data);
    }

    /** The member's consume bills, newest first, as memberlist ConsumeDetailBean reads them. */
    private static Reply consumeRecord(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        List<JsonObject> rows = new ArrayList<>();
        int count = 0;
        for (JsonObject b : consumeBills(s, str(m, "guid"))) {
            boolean undone = b.has("isUndo") && b.get("isUndo").getAsBoolean();
            if (!undone) count++;
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(b, "guid"));
            o.addProperty("BillNumber", str(b, "billNumber"));
            o.addProperty("billtype", b.get("billType").getAsInt());
            o.addProperty("Money", dbl(b, "totalMoney"));
            o.addProperty("TotalPaid", dbl(b, "totalPaid"));
            o.addProperty("Point", dbl(b, "point"));
            o.addProperty("OperateTime", str(b, "operateTime"));
            o.addProperty("StoreName", orEmpty(str(s.list("shops").get(0).getAsJsonObject(), "storename")));
            o.addProperty("Way", payNames(b));
            o.addProperty("IsUndo", undone);
            o.addProperty("Meno", orEmpty(str(b, "remark")));
            rows.add(0, o);
        }
        JsonObject data = page(rows, r);
        data.addProperty("TotalExpenseNum", count);
        data.addProperty("TotalMoney", consumed(s, m));
        return Reply.ok(data);
    }

    /** Rows from the offset "pageIndex" (the screens send page * 20), pageSize a page; indexsize is the page count. */
    private static JsonObject page(List<JsonObject> rows, Request r) {
        double ps = money(r.param("pageSize")), pi = money(r.param("pageIndex"));
        int size = ps >= 1 ? (int) ps : 20;
        int from = pi > 0 ? (int) pi : 0;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.addProperty("indexsize", (rows.size() + size - 1) / size);
        d.add("list", list);
        return d;
    }

    private static List<JsonObject> consumeBills(BackendServer s, String memberGuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (!memberGuid.equals(str(b, "memberGuid")) || !b.has("billType")) continue;
            int type = b.get("billType").getAsInt();
            for (int t : CONSUME_TYPES) if (t == type) out.add(b);
        }
        return out;
    }

    /** What the member has spent (consume bills not undone). */
    private static double consumed(BackendServer s, JsonObject m) {
        double sum = 0;
        for (JsonObject b : consumeBills(s, str(m, "guid"))) {
            if (!(b.has("isUndo") && b.get("isUndo").getAsBoolean())) sum += dbl(b, "totalMoney");
        }
        return round(sum);
    }

    /** The coupons the member can use (the coupon part's "memberCoupons" still in date). */
    private static int couponCount(BackendServer s, String memberGuid) {
        int n = 0;
        for (JsonObject mc : ofMember(s, "memberCoupons", memberGuid)) {
            JsonObject c = s.find("coupons", "guid", str(mc, "couponGuid"));
            if (c != null && !couponOverdue(c)) n += (int) dbl(mc, "count");
        }
        return n;
    }

    private static List<JsonObject> ofMember(BackendServer s, String list, String memberGuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            if (memberGuid.equals(str(e.getAsJsonObject(), "memberGuid"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A coupon kind's "cycle" is "start至end". */
    private static String[] cycle(JsonObject coupon) {
        String[] p = orEmpty(str(coupon, "cycle")).split("至");
        return new String[]{p[0].trim(), p.length > 1 ? p[1].trim() : ""};
    }

    private static boolean couponOverdue(JsonObject coupon) {
        String end = cycle(coupon)[1];
        return !end.isEmpty() && end.compareTo(LocalDate.now().toString()) < 0;
    }

    /** MemberCouponBean: the member's coupons not used yet, used up, and out of date. */
    private static Reply memberCoupons(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        JsonArray last = new JsonArray(), used = new JsonArray(), over = new JsonArray();
        int lastCount = 0, usedCount = 0, overCount = 0;
        for (JsonObject mc : ofMember(s, "memberCoupons", str(m, "guid"))) {
            JsonObject c = s.find("coupons", "guid", str(mc, "couponGuid"));
            if (c == null) continue;
            int count = (int) dbl(mc, "count");
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(mc, "id"));
            o.addProperty("couponsendnoteguid", str(mc, "id"));
            o.addProperty("coupontitle", str(c, "title"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("coupontype", (int) dbl(c, "couponType"));
            o.addProperty("couponvalue", dbl(c, "couponValue"));
            o.addProperty("startdate", cycle(c)[0]);
            o.addProperty("enddate", cycle(c)[1]);
            o.addProperty("durationtime", orEmpty(str(c, "cycle")));
            o.addProperty("minconsumevalue", dbl(c, "minConsumeValue"));
            o.addProperty("maxdeductvalue", dbl(c, "maxDeductValue"));
            o.addProperty("couponcount", String.valueOf(count));
            if (count <= 0) {
                o.addProperty("couponstatus", 1);
                used.add(o);
                usedCount++;
            } else if (couponOverdue(c)) {
                o.addProperty("couponstatus", 2);
                over.add(o);
                overCount += count;
            } else {
                o.addProperty("couponstatus", 0);
                last.add(o);
                lastCount += count;
            }
        }
        JsonObject d = new JsonObject();
        d.add("lastcouponlist", last);
        d.add("usedcouponlist", used);
        d.add("overdatecouponlist", over);
        d.addProperty("lastcouponcount", lastCount);
        d.addProperty("usedcouponcount", usedCount);
        d.addProperty("overdatecouponcount", overCount);
        return Reply.ok(d);
    }

    /** MemberCountListBean: the member's counts left, out of date, and used up ("memberCounts" of the count part). */
    private static Reply memberCounts(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        JsonArray available = new JsonArray(), over = new JsonArray(), used = new JsonArray();
        for (JsonObject c : ofMember(s, "memberCounts", str(m, "guid"))) {
            JsonObject goods = s.find("countGoods", "guid", str(c, "goodsItemGuid"));
            String end = orEmpty(str(c, "endDate"));
            int count = (int) dbl(c, "count");
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(c, "guid"));
            o.addProperty("goodsItemName", goods == null ? str(c, "goodsItemGuid") : str(goods, "name"));
            o.addProperty("lastCount", String.valueOf(count));
            o.addProperty("usedCount", num(dbl(c, "usedCount")));
            o.addProperty("durationTime", end.isEmpty() ? FOREVER : end);
            if (count <= 0) used.add(o);
            else if (!end.isEmpty() && end.compareTo(LocalDate.now().toString()) < 0) over.add(o);
            else available.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("availableCountList", available);
        d.add("overdateCountList", over);
        d.add("usedCountList", used);
        d.addProperty("availableTotal", available.size());
        d.addProperty("overdateTotal", over.size());
        d.addProperty("usedTotal", used.size());
        return Reply.ok(d);
    }

    // ---- opening a card ------------------------------------------------------------------

    private static Reply groupsAndExtensions(BackendServer s) {
        JsonObject d = new JsonObject();
        d.add("membergrouplist", groups(s));
        d.add("extensionlist", extensions(s, null));
        return Reply.ok(d);
    }

    /** The levels as MemberGroupLevel reads them. */
    private static JsonArray groups(BackendServer s) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("levels")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Guid", str(l, "guid"));
            o.addProperty("GroupName", str(l, "name"));
            o.addProperty("CardPrice", num(dbl(l, "cardPrice")));
            a.add(o);
        }
        return a;
    }

    /** The extension fields as ExtensionBean reads them, with the member's values (none for a new card). */
    private static JsonArray extensions(BackendServer s, JsonObject m) {
        JsonArray a = new JsonArray();
        JsonObject values = m != null && m.has("extensions") ? m.getAsJsonObject("extensions") : new JsonObject();
        for (JsonElement e : s.list("memberExtensions")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("Value", values.has(str(o, "Name")) ? values.get(str(o, "Name")).getAsString() : "");
            a.add(o);
        }
        return a;
    }

    /** The first required extension field left empty, as a refusal. */
    private static String checkExtensions(BackendServer s, JsonArray given) {
        for (JsonElement e : s.list("memberExtensions")) {
            JsonObject f = e.getAsJsonObject();
            String v = extensionValue(given, str(f, "Name"));
            if (f.has("Nullable") && !f.get("Nullable").getAsBoolean() && v.isEmpty()) return str(f, "Caption") + "不能为空";
            int len = f.has("Length") ? f.get("Length").getAsInt() : 0;
            if (len > 0 && v.length() > len) return str(f, "Caption") + "最大长度为" + len;
        }
        return null;
    }

    private static String extensionValue(JsonArray given, String name) {
        if (given != null) for (JsonElement e : given) {
            JsonObject o = e.getAsJsonObject();
            if (name.equals(str(o, "name"))) return trim(str(o, "value"));
        }
        return "";
    }

    private static void putExtensions(JsonObject m, JsonArray given) {
        if (given == null) return;
        JsonObject values = m.has("extensions") ? m.getAsJsonObject("extensions") : new JsonObject();
        for (JsonElement e : given) {
            JsonObject o = e.getAsJsonObject();
            values.addProperty(str(o, "name"), trim(str(o, "value")));
        }
        m.add("extensions", values);
    }

    /** ?cardId=: VerifyCardBean, whether the number is a prepared gift card (and its password). */
    private static Reply isGiftCard(BackendServer s, Request r) {
        JsonObject card = giftCard(s, trim(r.param("cardId")));
        JsonObject d = new JsonObject();
        d.addProperty("isGiftCard", card != null);
        d.addProperty("password", card != null ? str(card, "password") : "");
        return Reply.ok(d);
    }

    /** The refusal of a RegisterBean: card number empty or taken, unknown level or referrer, extension fields. */
    static String checkRegister(BackendServer s, JsonObject in) {
        String card = trim(str(in, "cardId"));
        if (card.isEmpty()) return "卡号不能为空";
        if (s.find("members", "cardId", card) != null) return "卡号" + card + "已存在";
        if (level(s, str(in, "memberGroupId")) == null) return "会员级别不存在";
        String mobile = trim(str(in, "mobile"));
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) return "手机号码格式不正确";
        String recommend = trim(str(in, "recommendCardId"));
        if (!recommend.isEmpty() && s.find("members", "cardId", recommend) == null) return "推荐人卡号" + recommend + "不存在";
        return checkExtensions(s, in.getAsJsonArray("extensionlist"));
    }

    /** RegisterBean of a free level: the member is added at once. */
    private static Reply add(BackendServer s, Request r) {
        JsonObject in = r.json();
        String refusal = checkRegister(s, in);
        if (refusal != null) return Reply.fail(refusal);
        JsonObject level = level(s, str(in, "memberGroupId"));
        if (dbl(level, "cardPrice") > 0) return Reply.fail(str(level, "name") + "需支付开卡费" + num(dbl(level, "cardPrice")) + "元");
        JsonObject m = newMember(s, in);
        bill(s, r, BILL_REGISTER, "会员登记", m, 0, str(in, "meno"), registerChanges(m));
        return Reply.ok(registered(s, m)).message("开卡成功");
    }

    private static JsonObject newMember(BackendServer s, JsonObject in) {
        JsonObject level = level(s, str(in, "memberGroupId"));
        String card = trim(str(in, "cardId"));
        JsonObject m = new JsonObject();
        m.addProperty("guid", BackendServer.newGuid());
        m.addProperty("cardId", card);
        m.addProperty("mobile", trim(str(in, "mobile")));
        m.addProperty("trueName", trim(str(in, "trueName")));
        m.addProperty("sex", "1".equals(str(in, "sex")) ? 1 : 0);
        m.addProperty("password", orEmpty(str(in, "password")));
        setLevel(m, level);
        JsonArray groups = s.list("groups");
        m.addProperty("memberGroupName", groups.size() > 0 ? str(groups.get(0).getAsJsonObject(), "name") : "");
        m.addProperty("value", 0.0);
        m.addProperty("realValue", 0.0);
        m.addProperty("point", 0.0);
        m.addProperty("imagePath", orEmpty(str(in, "imagePath")));
        String birth = str(in, "birthTime");
        if (birth != null && !birth.isEmpty()) {
            m.addProperty("birthTime", birth);
            m.addProperty("birthday", birth.split(":")[0]);
        }
        for (String f : new String[]{"idCard", "address", "meno", "provinceId", "cityId", "countyId", "recommendCardId"}) {
            m.addProperty(f, orEmpty(str(in, f)));
        }
        m.addProperty("registerTime", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        m.addProperty("status", 0);
        putExtensions(m, in.getAsJsonArray("extensionlist"));
        // A prepared gift card brings its value and password.
        JsonObject gift = giftCard(s, card);
        if (gift != null) {
            m.addProperty("password", str(gift, "password"));
            m.addProperty("value", dbl(gift, "value"));
            gift.addProperty("used", true);
        }
        s.list("members").add(m);
        return m;
    }

    private static JsonObject registerChanges(JsonObject m) {
        if (dbl(m, "value") == 0) return null;
        JsonObject changes = new JsonObject();
        changes.add(str(m, "guid"), change("value", dbl(m, "value")));
        return changes;
    }

    /** What the app shows of a new member (RegisterNoticeAct's BackData). */
    private static JsonObject registered(BackendServer s, JsonObject m) {
        JsonObject d = new JsonObject();
        d.addProperty("memberGuid", str(m, "guid"));
        d.addProperty("trueName", str(m, "trueName"));
        d.addProperty("cardId", str(m, "cardId"));
        d.addProperty("mobile", str(m, "mobile"));
        d.addProperty("registerTime", str(m, "registerTime"));
        d.addProperty("imagePath", str(m, "imagePath"));
        JsonObject ref = s.find("members", "cardId", str(m, "recommendCardId"));
        d.addProperty("recommendMsg", ref == null ? "" : "推荐人：" + str(ref, "trueName") + "(" + str(ref, "cardId") + ")");
        return d;
    }

    /** {"image": base64 jpeg}: the photo is kept; the reply is its address. */
    private static Reply addImage(BackendServer s, Request r) {
        String data = str(r.json(), "image");
        if (data == null || data.trim().isEmpty()) return Reply.fail("图片不能为空");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.trim());
        } catch (IllegalArgumentException e) {
            return Reply.fail("图片格式不正确");
        }
        if (bytes.length == 0) return Reply.fail("图片不能为空");
        String name = BackendServer.newGuid() + ".jpg";
        JsonObject img = new JsonObject();
        img.addProperty("name", name);
        img.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        s.list("images").add(img);
        return Reply.ok(PrintRoutes.base(r) + "/com/Member/Image/" + name);
    }

    private static Reply image(BackendServer s, Request r) {
        JsonObject img = s.find("images", "name", r.rest);
        if (img == null) return Reply.fail("图片不存在");
        Reply reply = new Reply();
        reply.bytes = Base64.getDecoder().decode(str(img, "data"));
        reply.contentType = "image/jpeg";
        return reply;
    }

    // ---- paid member changes (ConsumeV1, H2) -----------------------------------------------

    /** For ConsumeV1: the refusal of a paid open card (501), level change (502) or extension (503), else null. */
    public static String checkConsume(BackendServer s, JsonObject info) {
        switch (info.has("billtype") ? info.get("billtype").getAsInt() : 0) {
            case 501:
                if (!info.has("memberinfo") || !info.get("memberinfo").isJsonObject()) return "缺少会员信息";
                return checkRegister(s, info.getAsJsonObject("memberinfo"));
            case 502: {
                JsonObject g = object(info, "editMemberGroupInfo");
                return checkLevelChange(s, member(s, str(g, "memberGuid")), str(g, "memberGroupGuid"));
            }
            case 503: {
                JsonObject d = object(info, "memberDelayInfo");
                return checkDelay(member(s, str(d, "memberGuid")), str(d, "newExpirationTime"));
            }
            default:
                return null;
        }
    }

    /**
     * For ConsumeV1, once the money is taken: does the member change of a 501/502/503 bill and gives
     * the fields for the reply and the bill (memberGuid, cardId, trueName, billType...), else null.
     */
    public static JsonObject applyConsume(BackendServer s, JsonObject info) {
        switch (info.has("billtype") ? info.get("billtype").getAsInt() : 0) {
            case 501: {
                JsonObject m = newMember(s, info.getAsJsonObject("memberinfo"));
                JsonObject d = registered(s, m);
                d.addProperty("billType", BILL_REGISTER);
                d.addProperty("billName", "会员登记");
                JsonObject changes = registerChanges(m);
                if (changes != null) d.add("changes", changes);
                return d;
            }
            case 502: {
                JsonObject g = object(info, "editMemberGroupInfo");
                JsonObject m = member(s, str(g, "memberGuid"));
                setLevel(m, level(s, str(g, "memberGroupGuid")));
                return changed(m, BILL_LEVEL, "会员换组");
            }
            case 503: {
                JsonObject d = object(info, "memberDelayInfo");
                JsonObject m = member(s, str(d, "memberGuid"));
                m.addProperty("durationTime", expiry(str(d, "newExpirationTime")));
                return changed(m, BILL_DELAY, "会员延期");
            }
            default:
                return null;
        }
    }

    private static JsonObject changed(JsonObject m, int billType, String name) {
        JsonObject d = new JsonObject();
        d.addProperty("memberGuid", str(m, "guid"));
        d.addProperty("cardId", str(m, "cardId"));
        d.addProperty("trueName", str(m, "trueName"));
        d.addProperty("mobile", str(m, "mobile"));
        d.addProperty("billType", billType);
        d.addProperty("billName", name);
        return d;
    }

    // ---- recharge ------------------------------------------------------------------------

    /** The rules a member's level may use (a rule with "levelGuids" is only for those levels). */
    private static List<JsonObject> rulesFor(BackendServer s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("rechargeRules")) {
            JsonObject rule = e.getAsJsonObject();
            if (rule.has("levelGuids")) {
                boolean ok = false;
                for (JsonElement l : rule.getAsJsonArray("levelGuids")) ok |= l.getAsString().equals(str(m, "levelGuid"));
                if (!ok) continue;
            }
            out.add(rule);
        }
        return out;
    }

    private static String ruleStr(JsonObject rule) {
        double min = dbl(rule, "rechargeMinValue"), send = dbl(rule, "sendValue");
        return dbl(rule, "giftModel") == 2 ? "充值" + num(min) + "元赠送" + num(send * 100) + "%"
                : "充值" + num(min) + "元赠送" + num(send) + "元";
    }

    /** AddValueRules: the rules and activities the member can use. */
    private static Reply rechargeRules(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        JsonArray info = new JsonArray();
        for (JsonObject rule : rulesFor(s, m)) {
            JsonObject o = new JsonObject();
            o.addProperty("Guid", str(rule, "guid"));
            o.addProperty("rechargeMinValue", num(dbl(rule, "rechargeMinValue")));
            o.addProperty("rechargeMaxValue", num(dbl(rule, "rechargeMaxValue")));
            o.addProperty("ruleStr", ruleStr(rule));
            o.addProperty("sendValue", num(dbl(rule, "sendValue")));
            o.addProperty("sendPoString", "");
            o.addProperty("activityName", orEmpty(str(rule, "activityName")));
            o.addProperty("isOld", false);
            o.addProperty("isRule", rule.has("isRule") && rule.get("isRule").getAsBoolean());
            o.addProperty("giftModel", (int) dbl(rule, "giftModel"));
            o.addProperty("isMatchRule", rule.has("isMatchRule") && rule.get("isMatchRule").getAsBoolean());
            info.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("consumeMoneyIndexChoice", "");
        d.add("info", info);
        return Reply.ok(d);
    }

    /** RuleRechargeBean list (the older rule screen). */
    private static Reply rechargeRuleList(BackendServer s, Request r) {
        JsonObject m = member(s, r.rest);
        if (m == null) return Reply.fail("会员不存在");
        JsonArray a = new JsonArray();
        for (JsonObject rule : rulesFor(s, m)) {
            JsonObject o = new JsonObject();
            o.addProperty("Guid", str(rule, "guid"));
            o.addProperty("RechargeValue", num(dbl(rule, "rechargeMinValue")));
            o.addProperty("SendValue", num(gift(rule, dbl(rule, "rechargeMinValue"))));
            o.addProperty("RuleStr", ruleStr(rule));
            a.add(o);
        }
        return Reply.ok(a);
    }

    private static JsonArray oilCards(BackendServer s, String memberGuid) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("oilCards")) {
            if (memberGuid.equals(str(e.getAsJsonObject(), "memberGuid"))) a.add(e);
        }
        return a;
    }

    /** What a rule gives for a recharge: a fixed amount (giftModel 1) or a share of it (2). */
    private static double gift(JsonObject rule, double addValue) {
        int model = (int) dbl(rule, "giftModel");
        if (model == 1) return dbl(rule, "sendValue");
        if (model == 2) return round(addValue * dbl(rule, "sendValue"));
        return 0;
    }

    private static Reply addValue(BackendServer s, Request r) {
        return addValue(s, r, r.json(), null);
    }

    /**
     * AddValueBean: the stored value goes up by the amount and what the rule gives; a bill is kept.
     * Bank card (8) and scan (25) wait for the payment (ConsumeRoutes.waitForPayment) and are
     * credited once it is in (order: the paid one, then given the bill number).
     */
    static Reply addValue(BackendServer s, Request r, JsonObject in, JsonObject order) {
        JsonObject m = member(s, str(in, "memberGuid"));
        if (m == null) return checkoutFail("会员不存在");
        String refusal = usable(m);
        if (refusal != null) return checkoutFail(refusal);
        double add = money(str(in, "addValue"));
        if (!(add > 0)) return checkoutFail("充值金额必须大于0");
        double plus;
        String ruleGuid = str(in, "addValueRuleGuid");
        JsonObject rule = null;
        if (ruleGuid != null && !ruleGuid.isEmpty()) {
            for (JsonObject candidate : rulesFor(s, m)) if (ruleGuid.equals(str(candidate, "guid"))) rule = candidate;
            if (rule == null) return checkoutFail("充值规则不存在或不适用于该会员");
            if (add < dbl(rule, "rechargeMinValue") - 1e-9 || add > dbl(rule, "rechargeMaxValue") + 1e-9) {
                return checkoutFail("充值金额不符合规则：" + ruleStr(rule));
            }
            plus = gift(rule, add);
        } else {
            plus = money(str(in, "plusValue"));
            if (Double.isNaN(plus) || plus < 0) return checkoutFail("赠送金额不正确");
        }
        double total = money(str(in, "totalPaid"));
        double cash = money(str(in, "paidMoney")), card = money(str(in, "paidCard")),
                other = money(str(in, "paidOther")), third = money(str(in, "paidThirdpay"));
        double paid = nz(cash) + nz(card) + nz(other) + nz(third);
        if (Double.isNaN(total) || Math.abs(paid - total) > 0.005) return checkoutFail("支付金额有误");
        String payType = orEmpty(str(in, "paidType"));
        if (order == null && ("8".equals(payType) || "25".equals(payType))) return ConsumeRoutes.waitForPayment(s, in, r, true);
        m.addProperty("value", round(dbl(m, "value") + add + plus));
        m.addProperty("realValue", round(realValue(m) + add));
        JsonObject changes = new JsonObject();
        changes.add(str(m, "guid"), change("value", add + plus));
        JsonObject bill = bill(s, r, BILL_RECHARGE, "充值", m, total, str(in, "meno"), changes);
        bill.addProperty("totalPaid", total);
        bill.addProperty("addValue", add);
        bill.addProperty("plusValue", plus);
        if (rule != null) bill.addProperty("addValueRuleGuid", ruleGuid);
        bill.getAsJsonArray("lines").add(line("充值", 1, add));
        if (plus > 0) bill.getAsJsonArray("lines").add(line("赠送", 1, plus));
        String[][] ways = {{"1", "现金支付"}, {"4", "银行卡记账"}, {"6", "其他支付"}, {"8", "银行卡"}, {"25", "扫码支付"}};
        double[] amounts = {nz(cash), nz(card), nz(other), nz(third), 0};
        for (int i = 0; i < 4; i++) {
            if (amounts[i] <= 0) continue;
            JsonObject pay = new JsonObject();
            String type = i == 3 ? ("25".equals(payType) ? "25" : "8") : ways[i][0];
            pay.addProperty("payType", Integer.parseInt(type));
            pay.addProperty("payName", i == 3 && "25".equals(payType) ? ways[4][1] : ways[i][1]);
            pay.addProperty("money", amounts[i]);
            bill.getAsJsonArray("payments").add(pay);
        }
        if (!str(in, "deductstaffguids", "").isEmpty()) bill.addProperty("deductStaffGuids", str(in, "deductstaffguids"));
        if (order != null) order.addProperty("billNumber", str(bill, "billNumber"));
        JsonObject d = new JsonObject();
        d.addProperty("number", str(bill, "billNumber"));
        d.addProperty("billNumber", str(bill, "billNumber"));
        d.addProperty("operateTime", str(bill, "operateTime"));
        d.addProperty("OperateTime", str(bill, "operateTime"));
        d.addProperty("money", num(add));
        d.addProperty("paidtype", payType);
        d.addProperty("memberGuid", str(m, "guid"));
        d.addProperty("cardId", str(m, "cardId"));
        d.addProperty("trueName", str(m, "trueName"));
        d.addProperty("mobile", str(m, "mobile"));
        d.addProperty("paidMoney", nz(cash));
        d.addProperty("paidCard", nz(card));
        d.addProperty("paidOther", nz(other));
        d.addProperty("paidThirdpay", nz(third));
        if (nz(third) > 0) d.addProperty("thirdpayTypeDesc", "25".equals(payType) ? ways[4][1] : ways[3][1]);
        d.addProperty("originalTotalMoney", add);
        d.addProperty("paidValue", 0);
        return checkoutReply("SUCCESS", "充值成功", d, str(bill, "billNumber"));
    }

    /** A checkout reply (CheckoutJsonMessage): the envelope with status_code and status. */
    static Reply checkoutReply(String code, String message, JsonObject data, String billNumber) {
        JsonObject o = new JsonObject();
        o.addProperty("success", !"FAIL".equals(code));
        o.addProperty("message", message);
        o.add("data", data);
        o.addProperty("status_code", code);
        o.addProperty("status", "FAIL".equals(code) ? -1 : 0);
        if (billNumber != null) o.addProperty("billnumber", billNumber);
        Reply r = new Reply();
        r.raw = BackendServer.GSON.toJson(o);
        return r;
    }

    static Reply checkoutFail(String message) {
        return checkoutReply("FAIL", message, null, null);
    }

    // ---- shared --------------------------------------------------------------------------

    /** Staff as DeductStaff.ListBean reads them. */
    private static JsonArray staff(BackendServer s) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("staff")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("guid", str(st, "guid"));
            o.addProperty("name", str(st, "name"));
            o.addProperty("account", orEmpty(str(st, "code")));
            o.addProperty("position", orEmpty(str(st, "position")));
            a.add(o);
        }
        return a;
    }

    /** Keeps the bill of a member change. */
    private static JsonObject bill(BackendServer s, Request r, int type, String name, JsonObject m, double money,
                                   String remark, JsonObject changes) {
        JsonObject b = new JsonObject();
        b.addProperty("billType", type);
        b.addProperty("billName", name);
        b.addProperty("memberGuid", str(m, "guid"));
        b.addProperty("cardId", str(m, "cardId"));
        b.addProperty("trueName", str(m, "trueName"));
        b.addProperty("totalMoney", money);
        b.addProperty("totalPaid", money);
        b.add("payments", new JsonArray());
        b.add("lines", new JsonArray());
        b.addProperty("remark", orEmpty(remark));
        if (changes != null) b.add("changes", changes);
        return s.addBill(b, r);
    }

    private static JsonObject line(String name, int count, double money) {
        JsonObject l = new JsonObject();
        l.addProperty("name", name);
        l.addProperty("count", count);
        l.addProperty("price", money);
        l.addProperty("money", money);
        return l;
    }

    private static JsonObject change(String field, double d) {
        JsonObject c = new JsonObject();
        c.addProperty(field, round(d));
        return c;
    }

    /** A bill's change of the member's value or point. */
    static double delta(JsonObject bill, String memberGuid, String field) {
        if (!bill.has("changes")) return 0;
        JsonObject c = bill.getAsJsonObject("changes");
        if (!c.has(memberGuid)) return 0;
        return dbl(c.getAsJsonObject(memberGuid), field);
    }

    private static String payNames(JsonObject bill) {
        StringBuilder b = new StringBuilder();
        if (bill.has("payments")) for (JsonElement e : bill.getAsJsonArray("payments")) {
            if (b.length() > 0) b.append(",");
            b.append(str(e.getAsJsonObject(), "payName"));
        }
        return b.toString();
    }

    /** Why a member can't take a change (locked, card returned), or null. */
    private static String usable(JsonObject m) {
        if (status(m) == STATUS_LOCKED) return "会员" + str(m, "cardId") + "已锁定";
        if (status(m) == STATUS_RETURNED) return "会员" + str(m, "cardId") + "已退卡";
        return null;
    }

    static JsonObject member(BackendServer s, String guid) {
        return s.find("members", "guid", guid);
    }

    static JsonObject level(BackendServer s, String guid) {
        return s.find("levels", "guid", guid);
    }

    private static int status(JsonObject m) {
        return m.has("status") && !m.get("status").isJsonNull() ? m.get("status").getAsInt() : 0;
    }

    private static String password(JsonObject m) {
        return orEmpty(str(m, "password"));
    }

    /** The part of the stored value that was paid in money (refundable); all of it unless the seed says otherwise. */
    private static double realValue(JsonObject m) {
        return m.has("realValue") ? Math.min(dbl(m, "realValue"), dbl(m, "value")) : dbl(m, "value");
    }

    private static String duration(JsonObject m) {
        String d = str(m, "durationTime");
        return d == null || d.isEmpty() ? FOREVER : d;
    }

    private static String birthTime(JsonObject m) {
        String b = str(m, "birthTime");
        if (b != null && !b.isEmpty()) return b;
        String day = str(m, "birthday");
        return day == null || day.isEmpty() ? "" : day + ":0";
    }

    private static JsonObject object(JsonObject o, String f) {
        return o.has(f) && o.get(f).isJsonObject() ? o.getAsJsonObject(f) : new JsonObject();
    }

    static String str(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
    }

    private static String str(JsonObject o, String f, String dflt) {
        String v = str(o, f);
        return v == null ? dflt : v;
    }

    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    static double dbl(JsonObject o, String f) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) return 0;
        try {
            return o.get(f).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An amount the app sent as text; NaN when it is no number, 0 when empty. */
    private static double money(String v) {
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double nz(double d) {
        return Double.isNaN(d) ? 0 : d;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** A money or point figure as text, without a trailing ".0". */
    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }
}
