package com.draderel.androidvpos.consume;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.AppTest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.consume.bean.DiscountPreferentialEntity;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.GoodsDetailBean;
import com.draderel.androidvpos.consume.bean.HandGood;
import com.draderel.androidvpos.consume.fragment.GoodsFragment;
import com.draderel.androidvpos.login.LoginTest;
import com.draderel.androidvpos.readcard.ConsumReadCardAct;
import com.draderel.androidvpos.valueConsume.ValueConsumeTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static com.draderel.androidvpos.consume.FastConsumeTest.chooseMember;
import static com.draderel.androidvpos.consume.FastConsumeTest.lastBill;
import static com.draderel.androidvpos.consume.FastConsumeTest.member;
import static com.draderel.androidvpos.consume.FastConsumeTest.paid;
import static com.draderel.androidvpos.consume.FastConsumeTest.returnResult;
import static com.draderel.androidvpos.consume.FastConsumeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品消费: a cart built in ConsumAct's tabs, held and resumed, edited and checked out. */
@RunWith(RobolectricTestRunner.class)
public class GoodsConsumeTest extends AppTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    static ConsumAct consume() {
        FastConsumeTest.pause();
        ConsumAct consume = ValueConsumeTest.module(LoginTest.loginAsAdmin(), "消费", ConsumAct.class);
        await(() -> goodsList(consume).getAdapter() != null && goodsList(consume).getAdapter().getCount() > 0);
        return consume;
    }

    static GoodsFragment goods(ConsumAct consume) {
        return (GoodsFragment) consume.getSupportFragmentManager().findFragmentByTag("goods");
    }

    static ListView goodsList(ConsumAct consume) {
        return goods(consume).lvRight.getRefreshableView();
    }

    static Adapter adapter(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The names of the goods the right list shows. */
    static List<String> shown(ConsumAct consume) {
        List<String> names = new ArrayList<>();
        Adapter a = adapter(goodsList(consume));
        for (int i = 0; i < a.getCount(); i++) names.add(((GoodsBean) a.getItem(i)).getName());
        return names;
    }

    /** The row of the goods with that name in the right list. */
    static View goodsRow(ConsumAct consume, String name) {
        ListView list = goodsList(consume);
        Adapter a = adapter(list);
        for (int i = 0; i < a.getCount(); i++) {
            if (name.equals(((GoodsBean) a.getItem(i)).getName())) return a.getView(i, null, list);
        }
        throw new AssertionError("no goods " + name + " in " + shown(consume));
    }

    /** Opens a category on the left (its first subcategory when it has some) and waits for its goods. */
    static void category(ConsumAct consume, int group, String firstGoods) {
        ExpandableListView left = consume.findViewById(R.id.goods_lv_left);
        left.expandGroup(group);
        await(() -> shown(consume).contains(firstGoods));
    }

    /** Scrolled to its end, the goods list is pulled up (loads the next page). */
    static void pullUp(ConsumAct consume) {
        View root = consume.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        PullToRefreshListView v = goods(consume).lvRight;
        assertTrue("the list is not at its end", !v.getRefreshableView().canScrollVertically(1));
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 800, 0);
        android.view.MotionEvent move = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 100, 0);
        v.onInterceptTouchEvent(down);
        v.onInterceptTouchEvent(move);
        v.onTouchEvent(move);
        v.onTouchEvent(up);
    }

    @Test
    public void browsingPagesStayWithTheirSubcategory() {
        ConsumAct consume = consume();
        assertEquals(List.of("绿茶", "美式咖啡"), shown(consume)); // 所有商品, first page of 2
        category(consume, 1, "拿铁");                          // 饮品 › 咖啡
        pullUp(consume);
        await(() -> shown(consume).size() == 3);
        assertEquals(List.of("美式咖啡", "拿铁", "摩卡"), shown(consume));
        // Away to 零食 and back: the subcategory keeps its goods and the page it had reached,
        // so pulling again finds no more pages.
        category(consume, 2, "薯片");
        category(consume, 1, "摩卡");
        await(() -> { // pulls until the list takes it (the last pull may still be finishing)
            pullUp(consume);
            return "没有更多商品了...".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(List.of("美式咖啡", "拿铁", "摩卡"), shown(consume));
    }

    @Test
    public void cartFromCategorySkuAndScanIsEditedAndPaid() {
        ConsumAct consume = consume();
        category(consume, 1, "拿铁");
        View americano = goodsRow(consume, "美式咖啡");
        americano.findViewById(R.id.iv_add).performClick();
        americano.findViewById(R.id.iv_add).performClick();
        // 拿铁 has cup sizes: the SKU dialog, 大杯 at 25.
        goodsRow(consume, "拿铁").findViewById(R.id.iv_add).performClick();
        await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.layFlow1) != null);
        ((ViewGroup) lastDialog().findViewById(R.id.layFlow1)).getChildAt(1).performClick();
        lastDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals("61.00", text(consume, R.id.consum_tv_money));
        // 绿茶 by its typed barcode on the scan tab.
        tap(consume, R.id.consum_rb_scan);
        type(consume, R.id.scan_edit_code, "6900000000042");
        tap(consume, R.id.scan_btn_search);
        await(() -> "73.00".equals(text(consume, R.id.consum_tv_money)));

        // In the cart: 3 美式 at 16 instead of 2 at 18.
        tap(consume, R.id.consum_img_cart);
        CartDetailAct cart = next(consume, CartDetailAct.class);
        ListView lines = cart.findViewById(R.id.cartdetail_content);
        View row = adapter(lines).getView(0, null, lines);
        assertEquals("美式咖啡", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.findViewById(R.id.tvEdit).performClick();
        ((TextView) row.findViewById(R.id.etNum)).setText("3");
        ((TextView) row.findViewById(R.id.etPrice)).setText("16");
        row.findViewById(R.id.btnConfirm).performClick();
        assertEquals("85.00", text(cart, R.id.cartdetail_tv_money));
        tap(cart, R.id.cartdetail_btn_checkout);
        ConsumeCheckoutAct checkout = next(cart, ConsumeCheckoutAct.class);
        await(() -> "85.00".equals(text(checkout, R.id.checkout_tv_totalpaid)));

        // 张三 (金卡会员) pays 90% on each line, from stored value.
        chooseMember(checkout, "10001");
        assertEquals("76.50", text(checkout, R.id.checkout_tv_totalpaid));
        assertEquals("0.00", text(checkout, R.id.checkout_tv_shouldpay));
        tap(checkout, R.id.checkout_rl_totalpaid);
        GoodsDetailAct detail = next(checkout, GoodsDetailAct.class);
        ListView detailLines = detail.findViewById(R.id.goodsdetail_content);
        await(() -> detailLines.getAdapter() != null);
        GoodsDetailBean latte = (GoodsDetailBean) adapter(detailLines).getItem(1);
        assertEquals("22.50", latte.getPrice());
        assertEquals("25.00", latte.getOldprice());
        assertTrue(text(detail, R.id.goodsdetail_tv_info).startsWith("共计5件商品"));

        tap(checkout, R.id.checkout_btn_confirm);
        await(() -> lastDialog().findViewById(R.id.btn) != null && lastDialog().isShowing());
        assertEquals("美式咖啡", ((TextView) lastDialog().findViewById(R.id.tvName)).getText().toString());
        FastConsumeTest.pickStaff("小刘");
        tap(lastDialog().findViewById(R.id.btn)); // 应用到整单并结账
        PayNoticeAct notice = paid(checkout);
        assertEquals("￥76.5", text(notice, R.id.tv_value_pay));
        JsonObject bill = lastBill(server);
        assertEquals(6, bill.get("billType").getAsInt());
        JsonArray billLines = bill.getAsJsonArray("lines");
        assertEquals("拿铁(大杯)", billLines.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("小刘", billLines.get(0).getAsJsonObject().get("deductStaff").getAsString());
        assertEquals(423.5, member(server, "m-0001").get("value").getAsDouble(), 0.001);
        assertEquals(97, server.find("goods", "guid", "goods-1").get("stock").getAsInt());
    }

    @Test
    public void aMemberDiscountComesWithoutGoodsPrices() {
        // The server gives the member's discount for the sale but no prices per goods.
        Map<String, BackendServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Route info = routes.get("/com/consume/getmemberconsumeparameterinfo/");
        server.on("/com/Consume/GetMemberConsumeParameterInfo/", r -> {
            BackendServer.Reply reply = info.handle(r);
            ReflectionHelpers.<JsonObject>getField(reply, "data").remove("goodsprices");
            return reply;
        });
        try {
            ConsumAct consume = consume();
            goodsRow(consume, "美式咖啡").findViewById(R.id.iv_add).performClick();
            tap(consume, R.id.consum_btn_checkout);
            ConsumeCheckoutAct checkout = next(consume, ConsumeCheckoutAct.class);
            await(() -> "18.00".equals(text(checkout, R.id.checkout_tv_totalpaid)));
            chooseMember(checkout, "10001");
            DiscountPreferentialEntity discount = ReflectionHelpers.getField(checkout, "discountPreferentialEntity");
            assertEquals("level-2", discount == null ? null : discount.getDiscountRuleGuid());
        } finally {
            server.on("/com/Consume/GetMemberConsumeParameterInfo/", info);
        }
    }

    @Test
    public void aHeldCartComesBackWithItsMemberAndRemark() {
        ConsumAct consume = consume();
        goodsRow(consume, "美式咖啡").findViewById(R.id.iv_add).performClick();
        tap(consume, R.id.consum_rb_hang);
        tap(consume, R.id.checkout_ll_memberinfo);
        ConsumReadCardAct read = next(consume, ConsumReadCardAct.class);
        type(read, R.id.readcard_edt_cardid, "10001");
        tap(read, R.id.readcard_btn_confirm);
        returnResult(consume, read);
        assertEquals("张三", text(consume, R.id.checkout_tv_name));
        type(consume, R.id.remarks_edt_content, "3号桌");
        tap(consume, R.id.btn);
        await(() -> "0".equals(text(consume, R.id.consum_tv_money)));
        assertEquals(1, server.list("hangNotes").size());

        tap(consume, R.id.toolbar_right_text); // 挂单记录
        HangGoodsAct held = next(consume, HangGoodsAct.class);
        ListView notes = ((PullToRefreshListView) held.findViewById(R.id.lv)).getRefreshableView();
        await(() -> notes.getAdapter() != null && adapter(notes).getCount() == 1);
        assertEquals("3号桌", ((HandGood) adapter(notes).getItem(0)).getMeno());
        View note = adapter(notes).getView(0, null, notes);
        ViewGroup drag = note.findViewById(R.id.drag_view);
        drag.getChildAt(drag.getChildCount() - 1).performClick(); // opens the note
        shadowOf(android.os.Looper.getMainLooper()).idle();
        await(() -> held.getSupportFragmentManager().findFragmentByTag("detail") != null
                && held.getSupportFragmentManager().findFragmentByTag("detail").getView() != null);
        View detail = held.getSupportFragmentManager().findFragmentByTag("detail").getView();
        tap(detail.findViewById(R.id.btn)); // 取单
        returnResult(consume, held);
        assertEquals("18.00", text(consume, R.id.consum_tv_money));
        assertEquals(0, server.list("hangNotes").size());
        tap(consume, R.id.consum_rb_hang);
        assertEquals("张三", text(consume, R.id.checkout_tv_name));
        assertEquals("3号桌", text(consume, R.id.remarks_edt_content));
        // Checked out with that member: 金卡会员 price.
        tap(consume, R.id.consum_btn_checkout);
        ConsumeCheckoutAct checkout = next(consume, ConsumeCheckoutAct.class);
        await(() -> checkout.findViewById(R.id.checkout_rl_valuepaid).getVisibility() == View.VISIBLE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("16.20", text(checkout, R.id.checkout_tv_totalpaid));
    }

    @Test
    public void eachSizeOfAGoodsKeepsItsOwnStaff() {
        ConsumAct consume = consume();
        category(consume, 1, "拿铁");
        for (int size = 0; size < 2; size++) { // 中杯, then 大杯
            goodsRow(consume, "拿铁").findViewById(R.id.iv_add).performClick();
            await(() -> lastDialog() != null && lastDialog().isShowing() && lastDialog().findViewById(R.id.layFlow1) != null);
            ((ViewGroup) lastDialog().findViewById(R.id.layFlow1)).getChildAt(size).performClick();
            lastDialog().findViewById(R.id.btnConfirm).performClick();
        }
        tap(consume, R.id.consum_btn_checkout);
        ConsumeCheckoutAct checkout = next(consume, ConsumeCheckoutAct.class);
        await(() -> "47.00".equals(text(checkout, R.id.checkout_tv_totalpaid)));
        tap(checkout, R.id.checkout_tv_commonpay);
        tap(checkout, R.id.checkout_btn_confirm);
        await(() -> lastDialog().findViewById(R.id.tvNext) != null && lastDialog().isShowing());
        FastConsumeTest.pickStaff("小刘");
        tap(lastDialog().findViewById(R.id.tvNext));
        FastConsumeTest.pickStaff("小陈");
        tap(lastDialog().findViewById(R.id.tvNext)); // 确定
        paid(checkout);
        JsonArray lines = lastBill(server).getAsJsonArray("lines");
        assertEquals("小刘", lines.get(0).getAsJsonObject().get("deductStaff").getAsString());
        assertEquals("小陈", lines.get(1).getAsJsonObject().get("deductStaff").getAsString());
    }
}
