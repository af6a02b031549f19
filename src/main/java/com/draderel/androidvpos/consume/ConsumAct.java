package com.draderel.androidvpos.consume;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.fragment.GoodsFragment;
import com.draderel.androidvpos.consume.fragment.HangGoodsFragment;
import com.draderel.androidvpos.consume.fragment.ScanFragment;
import com.draderel.androidvpos.readcard.ConsumReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.animator.PointFTypeEvaluator;
import com.draderel.androidvpos.widget.BadgeView;
import com.draderel.androidvpos.widget.CustomeView.FakeAddImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品消费: builds a cart from three tabs (goods by category, barcode scan, hold the cart) and sends
 * it to the cart detail screen or straight to checkout (Billtype 6). The cart holds one line per
 * goods guid and SKU; the tabs' rows and adapters change it through addCart, addNum, removeCart and
 * minusCount. An optional "ReadCardInfo" in the bundle (or from a retrieved held order) is the
 * member the cart is for.
 */
public class ConsumAct extends BaseActivity implements View.OnClickListener {

    private static final int TAB_GOODS = 0;
    private static final int TAB_SCAN = 1;
    private static final int TAB_HANG = 2;

    private static final int ConsumAct_CARTDETAIL = 1;
    private static final int ConsumAct_HANGLIST = 2;
    private static final int ConsumAct_READCARD = 3;
    private static final int CAMERA_PERMISSION = 16066;

    private RadioButton rbGoods, rbScan, rbHang;
    private RelativeLayout relaMain;
    private ImageView imgShopCart;
    private BadgeView buyNumView;
    private TextView tvMoney;
    private Button btnCheckOut;

    private GoodsFragment goodsFragment;
    private ScanFragment scanFragment;
    private HangGoodsFragment hangFragment;
    private int currentTab = -1;

    /**
     * One line per goods guid and sku_guid; count is the quantity in the cart.
     */
    private ArrayList<GoodsBean> cartList = new ArrayList<>();
    private double buyNum = 0;
    private ReadCardInfo memberInfo;
    private String meno = "";

    private ObjectAnimator scaleAnimatorX;
    private ObjectAnimator scaleAnimatorY;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_consum;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("商品消费", true);
        setToolbarRightText("挂单记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToActivityForResult(ConsumAct.this, HangGoodsAct.class, new Bundle(), ConsumAct_HANGLIST);
            }
        });
        rbGoods = findView(R.id.consum_rb_goods);
        rbScan = findView(R.id.consum_rb_scan);
        rbHang = findView(R.id.consum_rb_hang);
        relaMain = findView(R.id.consum_rela);
        imgShopCart = findView(R.id.consum_img_cart);
        buyNumView = findView(R.id.consum_v_count);
        tvMoney = findView(R.id.consum_tv_money);
        btnCheckOut = findView(R.id.consum_btn_checkout);
        rbGoods.setOnClickListener(this);
        rbScan.setOnClickListener(this);
        rbHang.setOnClickListener(this);
        imgShopCart.setOnClickListener(this);
        btnCheckOut.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Opened from the main grid without a bundle, or with the member of a registration,
        // recharge or coupon result.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            memberInfo = bundle.getParcelable("ReadCardInfo");
        }
        minusCount();
        loadFragment(TAB_GOODS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consum_rb_goods:
                loadFragment(TAB_GOODS);
                break;
            case R.id.consum_rb_scan:
                // The scan tab needs the camera; without it the tab stays where it was.
                if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
                    checkTab(currentTab);
                    ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera, CAMERA_PERMISSION);
                } else {
                    loadFragment(TAB_SCAN);
                }
                break;
            case R.id.consum_rb_hang:
                loadFragment(TAB_HANG);
                break;
            case R.id.consum_img_cart:
                if (cartList.size() == 0) {
                    ShowToast("请选择商品");
                    return;
                }
                Bundle bundle = new Bundle();
                for (GoodsBean bean : cartList) {
                    bean.setCount2(bean.getCount());
                    bean.setPrice2(bean.getPrice());
                }
                bundle.putParcelableArrayList("cartDetail", cartList);
                bundle.putString("TotalMoney", tvMoney.getText().toString());
                bundle.putDouble("buyNum", buyNum);
                switchToActivityForResult(this, CartDetailAct.class, bundle, ConsumAct_CARTDETAIL);
                break;
            case R.id.consum_btn_checkout:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (cartList.size() == 0) {
                    ShowToast("请选择商品");
                    return;
                }
                checkout();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION) {
            if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
                ShowToast("没有相机权限");
            } else {
                loadFragment(TAB_SCAN);
            }
        }
    }

    /**
     * Goods and hold tabs are added once and then shown or hidden. The scan tab is attached only
     * while it is shown, so the camera is released on the other tabs; its scanned rows stay with
     * the fragment.
     */
    private void loadFragment(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (goodsFragment != null) {
            transaction.hide(goodsFragment);
        }
        if (scanFragment != null && currentTab == TAB_SCAN) {
            transaction.detach(scanFragment);
        }
        if (hangFragment != null) {
            transaction.hide(hangFragment);
        }
        switch (tab) {
            case TAB_GOODS:
                if (goodsFragment == null) {
                    goodsFragment = new GoodsFragment();
                    transaction.add(R.id.consum_fl_content, goodsFragment, "goods");
                } else {
                    transaction.show(goodsFragment);
                }
                break;
            case TAB_SCAN:
                if (scanFragment == null) {
                    scanFragment = new ScanFragment();
                    transaction.add(R.id.consum_fl_content, scanFragment, "scan");
                } else {
                    transaction.attach(scanFragment);
                }
                break;
            case TAB_HANG:
                if (hangFragment == null) {
                    hangFragment = new HangGoodsFragment();
                    hangFragment.setArguments(new Bundle());
                    fillHangArguments();
                    transaction.add(R.id.consum_fl_content, hangFragment, "hang");
                } else {
                    // The fragment reads its arguments again when it is shown.
                    fillHangArguments();
                    transaction.show(hangFragment);
                }
                break;
        }
        currentTab = tab;
        checkTab(tab);
        transaction.commitAllowingStateLoss();
    }

    private void checkTab(int tab) {
        rbGoods.setChecked(tab == TAB_GOODS);
        rbScan.setChecked(tab == TAB_SCAN);
        rbHang.setChecked(tab == TAB_HANG);
    }

    /**
     * The hold tab shows the remark and member kept here.
     */
    private void fillHangArguments() {
        Bundle args = hangFragment.getArguments();
        args.putString("meno", meno);
        args.putParcelable("readCardInfo", memberInfo);
    }

    private GoodsBean findCart(GoodsBean bean) {
        for (GoodsBean goods : cartList) {
            if (goods.getGuid().equals(bean.getGuid()) && Utils.equals(goods.getSku_guid(), bean.getSku_guid())) {
                return goods;
            }
        }
        return null;
    }

    /**
     * Adds num units of the goods (and SKU) to the cart; a goods not yet in the cart gets a line of
     * its own.
     */
    private void putCart(GoodsBean bean, double num) {
        GoodsBean goods = findCart(bean);
        if (goods != null) {
            goods.setCount(ArithHelper.add(goods.getCount(), num));
        } else {
            goods = bean.clone();
            goods.setCount(num);
            cartList.add(goods);
        }
    }

    /**
     * Adds bean.getCount() units to the cart. The caller redraws the totals with minusCount.
     */
    public void addCart(GoodsBean bean) {
        putCart(bean, bean.getCount());
        refreshScanList();
    }

    /**
     * Adds num units of a scanned goods to the cart and redraws the totals.
     */
    public void addNum(GoodsBean bean, double num) {
        putCart(bean, num);
        minusCount();
        refreshScanList();
    }

    /**
     * The row's count is the quantity now wanted: the cart line takes it, or is dropped at 0. The
     * caller redraws the totals with minusCount.
     */
    public void removeCart(GoodsBean bean) {
        GoodsBean goods = findCart(bean);
        if (goods == null) {
            return;
        }
        if (bean.getCount() <= 0) {
            cartList.remove(goods);
        } else {
            goods.setCount(bean.getCount());
        }
        refreshScanList();
    }

    /**
     * Redraws the number of items, the total (price × count summed at scale 2, e.g. 12.5 × 2 + 3 =
     * 28) and the cart icon from the cart.
     */
    public void minusCount() {
        double count = 0;
        String total = "0";
        for (GoodsBean goods : cartList) {
            count += goods.getCount();
            total = ArithHelper.strAdd(ArithHelper.strMul2(goods.getPrice(), String.valueOf(goods.getCount()), 2), total, 2);
        }
        buyNum = count;
        tvMoney.setText(total);
        buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
        if (buyNum == 0) {
            imgShopCart.setBackgroundResource(R.mipmap.shoppingcart_grey);
            buyNumView.hide();
        } else {
            imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            buyNumView.setBadgePosition(2);
            buyNumView.show();
        }
    }

    /**
     * Flies a red dot from startLocation (window coordinates of the tapped button) to the cart, then
     * bounces the cart. While a bounce is still running the next add only flies the dot.
     */
    public void setAnim(View v, int[] startLocation) {
        int[] mainLocation = new int[2];
        int[] cartLocation = new int[2];
        relaMain.getLocationInWindow(mainLocation);
        imgShopCart.getLocationInWindow(cartLocation);

        PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controlF = new PointF();
        startF.x = startLocation[0] - mainLocation[0];
        startF.y = startLocation[1] - mainLocation[1];
        endF.x = cartLocation[0] - mainLocation[0] + Utils.dp2px(this, 10);
        endF.y = cartLocation[1] - mainLocation[1];
        controlF.x = endF.x + 200;
        controlF.y = startF.y - 200;

        final FakeAddImageView fakeAddImageView = new FakeAddImageView(this);
        relaMain.addView(fakeAddImageView);
        fakeAddImageView.setImageResource(R.mipmap.redpoint);
        fakeAddImageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        fakeAddImageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        fakeAddImageView.setVisibility(View.VISIBLE);
        ObjectAnimator translationAnimator = ObjectAnimator.ofObject(fakeAddImageView, "mPointF", new PointFTypeEvaluator(controlF), startF, endF);
        translationAnimator.setInterpolator(new AccelerateInterpolator());
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fakeAddImageView.setVisibility(View.GONE);
                relaMain.removeView(fakeAddImageView);
            }
        });
        if (scaleAnimatorX != null && scaleAnimatorY != null) {
            translationAnimator.setDuration(400);
            translationAnimator.start();
        } else {
            scaleAnimatorX = ObjectAnimator.ofFloat(imgShopCart, "scaleX", 0.6f, 1f);
            scaleAnimatorY = ObjectAnimator.ofFloat(imgShopCart, "scaleY", 0.6f, 1f);
            scaleAnimatorX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    scaleAnimatorX = null;
                    scaleAnimatorY = null;
                }
            });
            scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
            scaleAnimatorY.setInterpolator(new AccelerateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).after(translationAnimator);
            animatorSet.setDuration(500);
            animatorSet.start();
        }
    }

    /**
     * Picks the member the cart is held for; the card is returned to onActivityResult.
     */
    public void getMemberInfo() {
        switchToActivityForResult(this, ConsumReadCardAct.class, new Bundle(), ConsumAct_READCARD);
    }

    public List<GoodsBean> getList() {
        return cartList;
    }

    /**
     * The cart was held on the server: it starts empty again, without member or remark, on the
     * goods tab. The scan tab is dropped so its scanned rows go too.
     */
    public void hangGoodSucc() {
        cartList.clear();
        memberInfo = null;
        meno = "";
        minusCount();
        if (goodsFragment != null) {
            goodsFragment.refreshListView(cartList);
        }
        if (scanFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(scanFragment).commitAllowingStateLoss();
            scanFragment = null;
        }
        if (hangFragment != null) {
            fillHangArguments();
        }
        loadFragment(TAB_GOODS);
    }

    /**
     * Turns the cart into checkout lines, as the cart detail screen does, and opens the goods
     * checkout with the member if one is known.
     */
    private void checkout() {
        ArrayList<CartBean> list = new ArrayList<>();
        for (GoodsBean goods : cartList) {
            CartBean bean = new CartBean();
            bean.setNumber(goods.getCount());
            bean.setGuid(goods.getGuid());
            bean.setPrice(goods.getPrice());
            bean.setSkuguid(goods.getSku_guid());
            bean.setName(goods.getName());
            bean.setBarcode(goods.getBarcode());
            bean.setImagepath(goods.getImagepath());
            list.add(bean);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("cartList", list);
        bundle.putString("TotalMoney", tvMoney.getText().toString());
        bundle.putInt("Billtype", 6);
        if (memberInfo != null) {
            bundle.putParcelable("ReadCardInfo", memberInfo);
        }
        switchToActivity(this, ConsumeCheckoutAct.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ConsumAct_CARTDETAIL) {
            // The cart screen returns the edited cart.
            ArrayList<GoodsBean> list = data.getParcelableArrayListExtra("cartDetail");
            cartList = list != null ? list : new ArrayList<GoodsBean>();
            minusCount();
            refreshGoodsList();
            refreshScanList();
        } else if (requestCode == ConsumAct_HANGLIST) {
            // A retrieved held order is added to the cart, with its remark and member.
            ArrayList<GoodsBean> list = data.getParcelableArrayListExtra("hanglist");
            if (list != null) {
                for (GoodsBean goods : list) {
                    // The held rows carry their SKU in skuguid/skuitemtext only.
                    if (TextUtils.isEmpty(goods.getSku_guid())) {
                        goods.setSku_guid(goods.getSkuguid());
                        goods.setSku_item_text(goods.getSkuitemtext());
                    }
                    putCart(goods, goods.getCount());
                }
            }
            meno = data.getStringExtra("meno") == null ? "" : data.getStringExtra("meno");
            ReadCardInfo info = data.getParcelableExtra("readCardInfo");
            if (info != null) {
                memberInfo = info;
            }
            if (hangFragment != null) {
                fillHangArguments();
            }
            minusCount();
            refreshGoodsList();
            refreshScanList();
        } else if (requestCode == ConsumAct_READCARD) {
            memberInfo = data.getParcelableExtra("ReadCardInfo");
            if (hangFragment != null) {
                fillHangArguments();
                hangFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Zeroes the counts shown on the goods tab, then sets those of the goods in the cart.
     */
    private void refreshGoodsList() {
        if (goodsFragment != null) {
            goodsFragment.refreshListView(new ArrayList<GoodsBean>());
            if (cartList.size() > 0) {
                goodsFragment.refreshListView(cartList);
            }
        }
    }

    /**
     * The scanned rows show the cart's counts, also while the scan tab is detached, so they are
     * right when it comes back. Before its view was first made the tab has no rows to update.
     */
    private void refreshScanList() {
        if (scanFragment != null && (scanFragment.getView() != null || scanFragment.isDetached())) {
            scanFragment.refreshListView(cartList);
        }
    }
}
