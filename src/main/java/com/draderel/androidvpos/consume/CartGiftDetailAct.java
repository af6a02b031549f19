/*
 * Displays a gift-exchange cart received through the intent bundle, keeps its point total and item
 * count in step with the list adapter's quantity callbacks, and submits the exchange for the
 * member on the read card. initData reads the bundle and fills the header and list, and it uses
 * views bound in initViews, so initViews must run first. The adapter reports changes through the
 * GiftCarsInter methods, which mutate giftList in place and redraw the header and badge. The
 * exchange button runs onClick, then an optional auth-code popup, then an optional member-password
 * popup, then Consume, which opens ExchangeNoticeAct on success. giftList is the shared state: it
 * goes back to the caller both on back press and after a successful exchange.
 */
package com.draderel.androidvpos.consume;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.consume.adapter.CartGiftDetailListAdapter;
import com.draderel.androidvpos.giftexchange.ExchangeNoticeAct;
import com.draderel.androidvpos.giftexchange.GiftCarsInter;
import com.draderel.androidvpos.giftexchange.GiftExchangeModel;
import com.draderel.androidvpos.giftexchange.GiftExchangeModelImp;
import com.draderel.androidvpos.giftexchange.bean.CheckOutBean;
import com.draderel.androidvpos.giftexchange.bean.CheckOutResult;
import com.draderel.androidvpos.giftexchange.bean.GiftBean;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.EditUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.animator.PointFTypeEvaluator;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.widget.BadgeView;
import com.draderel.androidvpos.widget.CustomeView.AuthCodeView;
import com.draderel.androidvpos.widget.CustomeView.FakeAddImageView;
import com.draderel.androidvpos.widget.TimeButton;

import java.util.ArrayList;
import java.util.List;

public class CartGiftDetailAct extends BaseActivity implements View.OnClickListener, GiftCarsInter,
        AuthCodeView.AuthCodeViewInterface {
    private TextView tvMoney;
    private TextView tvSign;
    private BadgeView buyNumView;
    private ImageView imgShopCart;
    private ListView lv;
    private CartGiftDetailListAdapter adapter;
    private Button btnCheckOut;

    /**
     * Cart lines matched by getGuid; the callbacks below add, update and remove entries in place,
     * and this same list object is returned to the caller.
     */
    private List<GiftBean> giftList;
    /**
     * Filled by removeCart with each removed entry, after that entry's count has been set to 0.
     */
    private List<GiftBean> deleList = new ArrayList<>();
    /**
     * Header text from the caller, shown as is until the first quantity change; after that
     * freshBottomPotinInfo rewrites the header.
     */
    private String totalMoney;
    /**
     * Badge count. RemoveCountCart and minusCount recompute it from giftList, and it goes up by
     * one at the end of each AddCountCartAnim flight, not in AddCountCart.
     */
    private int buyNum;
    private Bundle bundle;
    private RelativeLayout relaMain;
    private String comeFrom;
    private ReadCardInfo readCardInfo;
    protected PopupWindow passwordPop;
    private GiftExchangeModel model;
    private CheckoutModel checkoutModel;

    protected AuthCodeView authCodeView;
    protected PopupWindow popAuthCode;//授权码输入框
    /**
     * Read once when the activity object is built. Boolean.valueOf gives true only for "true" in
     * any letter case, so null or any other setting value gives false.
     */
    private boolean UserTokenByGiftExchange = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().
            getmPermition(), "GiftExchange", "UserTokenByGiftExchange"));
    @Override
    protected int getContentViewId() {
        return R.layout.activity_cartgiftdetail;
    }

    @Override
    protected void initData() {
        // The intent must carry a bundle under "intent_bundle"; without one, the next line throws
        // NullPointerException.
        bundle = getIntent().getBundleExtra("intent_bundle");
        comeFrom = bundle.getString("comefrom");
        giftList = bundle.getParcelableArrayList("cartDetail");
        totalMoney = bundle.getString("TotalMoney");
        buyNum = bundle.getInt("buyNum");
        readCardInfo = bundle.getParcelable("ReadCardInfo");
        // Shows the caller's text exactly until a callback recomputes the total.
        tvMoney.setText(totalMoney);
        buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
        buyNumView.show();
        btnCheckOut.setOnClickListener(this);
        // The adapter is built last because it needs giftList, which was loaded just above.
        initListView();
    }

    @Override
    protected void initViews() {
        // Both models are created here, before initData can build the adapter that triggers the
        // network paths.
        model = new GiftExchangeModelImp();
        checkoutModel = new CheckoutModelImpl();
        setToolbarTitle("购物车详情", false);
        setToolbarLeftIcon(R.mipmap.arrow_backward,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lv = (ListView) findView(R.id.cartdetail_content);
        tvMoney = (TextView) findView(R.id.cartdetail_tv_money);
        tvSign = (TextView) findView(R.id.cartdetail_tv_sign);
        buyNumView = (BadgeView) findView(R.id.cartdetail_v_count);
        imgShopCart = (ImageView) findView(R.id.cartdetail_img_cart);
        btnCheckOut = (Button) findView(R.id.cartdetail_btn_checkout);
        relaMain = (RelativeLayout) findView(R.id.cardDetailact_rela);
        // The sign label is hidden and the button relabelled, because this screen reuses the
        // generic cart-detail layout.
        tvSign.setVisibility(View.GONE);
        btnCheckOut.setText("立即兑换");
    }

    private void initListView() {
        // The adapter gets the same list object that the callbacks below change, and this activity
        // is its callback target.
        adapter = new CartGiftDetailListAdapter(this, giftList);
        adapter.setBuyCarsInter(this);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Returns the cart to the launching screen through the original intent. "TotalMoney"
        // carries the header's display text (the formatted total, or empty when the cart is
        // empty), not a raw number.
        Intent data = getIntent();
        data.putParcelableArrayListExtra("cartDetail", (ArrayList<? extends Parcelable>) giftList);
        data.putExtra("TotalMoney", tvMoney.getText().toString());
        data.putExtra("buyNum", buyNum);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void AddCountCart(GiftBean model) {
        // Updates the count of the line with the same guid, or appends the bean if no line
        // matches, then recomputes the total over all lines. buyNum is left unchanged here because
        // the badge advances when the flight animation ends.
        Boolean flag = false;
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getGuid().equals(model.getGuid())) {
                giftList.get(i).setCount(model.getCount());
                flag = true;
            }
        }
        if (!flag) {
            giftList.add(model);
        }
        String allpoint = "0";
        int count = 0;
        // Total is the sum of point × count, each kept to 2 decimals through string arithmetic.
        // Example: lines of 10 points × 2 and 2.5 points × 3 give 20 + 7.5 = 27.5.
        for (int i = 0; i < giftList.size(); i++) {
            allpoint = ArithHelper.strAdd(
                    ArithHelper.strMul2(giftList.get(i).getPoint() + "",
                            giftList.get(i).getCount() + "", 2), allpoint, 2);
            count += giftList.get(i).getCount();
        }
        freshBottomPotinInfo(count, allpoint);
    }

    @Override
    public void RemoveCountCart(GiftBean model) {
        // A count of 0 from the adapter drops the line; any other count replaces the stored one.
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getGuid().equals(model.getGuid())) {
                if (model.getCount() == 0) {
                    giftList.remove(i);
                } else
                    giftList.get(i).setCount(model.getCount());
            }
        }
        int count = 0;
        for (int i = 0; i < giftList.size(); i++) {
            count += giftList.get(i).getCount();
        }
        // buyNum is rebuilt from the lines rather than decremented, so it always matches the list
        // after a removal.
        buyNum = count;
        String allpoint = "0";
        for (int i = 0; i < giftList.size(); i++) {
            allpoint = ArithHelper.strAdd(
                    ArithHelper.strMul2(giftList.get(i).getPoint() + "",
                            giftList.get(i).getCount() + "", 2), allpoint, 2);
        }
        freshBottomPotinInfo(buyNum, allpoint);
    }

    // 移除购物车不需要加计算积分的动画过程
    @Override
    public void RemoveCountCartAnim() {
        // Relies on buyNum having already been recomputed by RemoveCountCart, so that call must
        // come before this one for the badge to be current.
        buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
        // An empty cart switches to the grey cart icon and hides the badge instead of showing 0.
        if (buyNum == 0) {
            imgShopCart
                    .setBackgroundResource(R.mipmap.shoppingcart_grey);
            buyNumView.hide();
        } else {
            buyNumView.setBadgePosition(2);
            buyNumView.show();
        }
    }

    @Override
    public void AddCountCartAnim(int[] start_location){
        // Flies a red-dot image from the tapped item's screen position to the cart icon, then pops
        // the icon and bumps the badge.
        int[] end_location = new int[2];
        int[] top_location = new int[2];

        lv.getLocationOnScreen(top_location);//屏幕最上层意思
        imgShopCart.getLocationInWindow(end_location);// 获得屏幕上的布局坐标

        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controllP = new PointF();// 控制点

        // The start point is shifted 10dp left and 75dp up from the tap position, and the end
        // point 10dp right of the icon and 75dp up, to place the dot inside relaMain's
        // coordinates.
        startP.x = start_location[0] - Utils.dp2px(this,10);//起点x坐标
        startP.y = start_location[1] - Utils.dp2px(this,75);//起点y坐标

        endP.x = end_location[0] + Utils.dp2px(this,10);//终点x坐标
        endP.y = end_location[1] - Utils.dp2px(this,75);//终点y坐标
        // The control point sits 200 px right of the end and 200 px above the start;
        // PointFTypeEvaluator uses it to bend the path into an arc.
        controllP.x = endP.x + 200;// 控制点x坐标
        controllP.y = startP.y - 200;// 控制点y坐标
        final FakeAddImageView animImg = new FakeAddImageView(this);
        // The dot is added to relaMain only for this flight and removed again in onAnimationEnd.
        relaMain.addView(animImg);
        animImg.setImageResource(R.mipmap.redpoint);
        animImg.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        animImg.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        animImg.setVisibility(View.VISIBLE);
        // ObjectAnimator finds the property "mPointF" by reflection, so FakeAddImageView must
        // expose a matching setMPointF(PointF) setter.
        ObjectAnimator anim = ObjectAnimator.ofObject(animImg, "mPointF",
                new PointFTypeEvaluator(controllP), startP, endP);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animImg.setVisibility(View.GONE);// 动画结束后的处理
                relaMain.removeView(animImg);
                // This is where an add actually raises the badge count, and the cart icon returns
                // to its colored state.
                buyNum = buyNum + 1;
                buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
                buyNumView.setBadgePosition(2);
                buyNumView.show();
                imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // The scale animators double as a busy flag. While an icon pop is pending, further taps
        // only run a 400 ms flight without another pop. The X listener clears both fields once the
        // pop finishes.
        if (scaleAnimatorX == null || scaleAnimatorY == null) {
            ObjectAnimator tempAnimatorX = new ObjectAnimator();
            // Pops the cart icon from 60% to full size on both axes.
            scaleAnimatorX = tempAnimatorX.ofFloat(imgShopCart, "scaleX", 0.6f,
                    1.0f);
            ObjectAnimator tempAnimatorY = new ObjectAnimator();
            scaleAnimatorY = tempAnimatorY.ofFloat(imgShopCart, "scaleY", 0.6f,
                    1.0f);
            scaleAnimatorX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    scaleAnimatorX = null;
                    scaleAnimatorY = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
            scaleAnimatorY.setInterpolator(new AccelerateInterpolator());

            AnimatorSet animatorSet = new AnimatorSet();
            // The pop starts after the flight ends. setDuration on the set applies 500 ms to every
            // child, so the flight takes 500 ms here instead of the 400 ms in the other branch.
            animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).after(anim);
            animatorSet.setDuration(500);
            animatorSet.start();
        } else {
            anim.setDuration(400);
            anim.start();
        }
    }

    private ViewGroup anim_mask_layout;
    /**
     * Non-null only between the start of a flight-plus-pop sequence and the end of its pop.
     */
    private ObjectAnimator scaleAnimatorX;
    private ObjectAnimator scaleAnimatorY;

    /**
     * Same arc as AddCountCartAnim, but its y coordinates are taken relative to the top of the
     * list. At the end it only restores the cart icon and does not touch buyNum or the badge.
     */
    public void setAnim(final View v, int[] start_location) {
        int[] end_location = new int[2];
        int[] top_location = new int[2];

        lv.getLocationOnScreen(top_location);//屏幕最上层意思
        imgShopCart.getLocationInWindow(end_location);// 获得屏幕上的布局坐标

        // 抛物线
        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controllP = new PointF();// 控制点

        startP.x = start_location[0] - Utils.dp2px(this,10);//起点x坐标
        // Subtracting the list's screen top converts the screen y into a y inside the area under
        // the toolbar.
        startP.y = start_location[1] - top_location[1];//起点y坐标

        endP.x = end_location[0] + Utils.dp2px(this,10);//终点x坐标
        endP.y = end_location[1] - top_location[1];//终点y坐标
        controllP.x = endP.x + 200;// 控制点x坐标
        controllP.y = startP.y - 200;// 控制点y坐标
        final FakeAddImageView animImg = new FakeAddImageView(this);
        relaMain.addView(animImg);
        animImg.setImageResource(R.mipmap.redpoint);
        animImg.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        animImg.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        animImg.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofObject(animImg, "mPointF",
                new PointFTypeEvaluator(controllP), startP, endP);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animImg.setVisibility(View.GONE);// 动画结束后的处理
                relaMain.removeView(animImg);
                imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        if (scaleAnimatorX == null || scaleAnimatorY == null) {
            ObjectAnimator tempAnimatorX = new ObjectAnimator();
            scaleAnimatorX = tempAnimatorX.ofFloat(imgShopCart, "scaleX", 0.6f,
                    1.0f);
            ObjectAnimator tempAnimatorY = new ObjectAnimator();
            scaleAnimatorY = tempAnimatorY.ofFloat(imgShopCart, "scaleY", 0.6f,
                    1.0f);
            scaleAnimatorX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    scaleAnimatorX = null;
                    scaleAnimatorY = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
            scaleAnimatorY.setInterpolator(new AccelerateInterpolator());

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).after(anim);
            animatorSet.setDuration(500);
            animatorSet.start();
        } else {
            anim.setDuration(400);
            anim.start();
        }
    }

    /**
     * Recomputes the count and total from giftList, updates the badge and icon, and rebuilds the
     * adapter so removed lines disappear. Unlike RemoveCountCartAnim, the badge stays shown at 0.
     */
    public void minusCount() {
        int count = 0;
        for (int i = 0; i < giftList.size(); i++) {
            count += giftList.get(i).getCount();
        }
        buyNum = count;
        String allpoint = "0";
        for (int i = 0; i < giftList.size(); i++) {
            allpoint = ArithHelper.strAdd(ArithHelper.strMul2(String.valueOf(giftList.get(i).getPoint()), String.valueOf(giftList.get(i).getCount()), 2), allpoint, 2);
        }
        freshBottomPotinInfo(count, allpoint);
        buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
        if (buyNum == 0) {
            imgShopCart.setBackgroundResource(R.mipmap.shoppingcart_grey);
        } else {
            imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            buyNumView.setBadgePosition(2);
        }
        buyNumView.show();
        // A new adapter is bound instead of refreshing the old one, so the list redraws entirely
        // from giftList.
        adapter = new CartGiftDetailListAdapter(this, giftList);
        adapter.setBuyCarsInter(this);
        lv.setAdapter(adapter);
    }

    /**
     * The bean passed in, not the matching list element, is zeroed and recorded in deleList before
     * the matching line leaves giftList.
     */
    public void removeCart(GiftBean data) {
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getGuid().equals(data.getGuid())) {
                data.setCount(0);
                deleList.add(data);
                giftList.remove(i);
            }
        }
    }

    public void setCart(GiftBean data) {
        setCart(data, true);
    }

    /**
     * A count of 0 removes the matching line. Any other count is copied only when animation is
     * true, so with false a nonzero count leaves the list unchanged.
     */
    public void setCart(GiftBean data, boolean animation) {
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getGuid().equals(data.getGuid())) {
                if (data.getCount() == 0) {
                    giftList.remove(i);
                } else if (animation)
                    giftList.get(i).setCount(data.getCount());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored so the checkout flow starts at most once per tap burst.
        if (Utils.isFastDoubleClick()) return;
        checkAuthCode();
    }

    private void checkAuthCode() {
        // The auth-code step runs only when both the "IsHaveTokenUser" parameter and
        // UserTokenByGiftExchange are "true"; otherwise the flow goes straight to the password
        // check.
        if(Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),"Parameter", "IsHaveTokenUser")) && UserTokenByGiftExchange){
            initAuthCodeView();
        }else{
            gotoConsume();
        }
    }

    private void Consume() {
        // Each cart line becomes a CheckOutBean of name, guid and count as text; readCardInfo must
        // be non-null for the member guid below.
        final ArrayList<CheckOutBean> giftitemlist = new ArrayList<>(giftList.size());
        for (GiftBean item : giftList) {
            giftitemlist.add(new CheckOutBean(item.getName(), item.getGuid(), item.getCount() + ""));
        }
        showDialoge("兑换中...",true);
        model.GiftExchange(readCardInfo.getMemberGuid(), giftitemlist, new CallbackListener<CheckoutJsonMessage<CheckOutResult>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckOutResult> message) {
                dissMissDialoge();
                Intent data = getIntent();
                data.putParcelableArrayListExtra("cartDetail", (ArrayList<? extends Parcelable>) giftList);
                data.putExtra("TotalMoney", tvMoney.getText().toString());
                data.putExtra("buyNum", buyNum);
                setResult(RESULT_OK, data);
                Bundle bundle = new Bundle();
                bundle.putString("billnumber", message.getData().getBillnumber());
                bundle.putString("cardId", readCardInfo.getCardId());
                bundle.putString("operateTime", message.getData().getOperateTime());
                bundle.putParcelableArrayList("list",giftitemlist);
                switchToActivity(CartGiftDetailAct.this, ExchangeNoticeAct.class, bundle);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // A failure shows the server message and leaves the cart as it was so the user can
                // retry; onError only closes the dialog.
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    @Override
    public void passwordInputFinish(String arg) {
        // 检验授权码有效性，检验通过再进行下一步
        showDialoge("正在校验授权码...", true);
        checkoutModel.CheckAuthCode(arg, "3", new CallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                dissMissDialoge();
                if (popAuthCode != null) {
                    popAuthCode.dismiss();
                }
                gotoConsume();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                authCodeView.setNotice(true);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    @Override
    public void textclose() {
        if (popAuthCode != null)
            popAuthCode.dismiss();
    }
    /**
     * True only when the "PwdMode" parameter equals the dynamic-password setting text; a missing
     * parameter counts as static-password mode.
     */
    private boolean passwordMode(){
        String passwordMode = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "PwdMode");
        if(passwordMode != null && passwordMode.equals("动态密码")){
            return true;
        }else{
            return false;
        }
    }
    protected void initAuthCodeView(){
        // Full-screen (-1 is MATCH_PARENT) focusable popup over the toolbar. The resize mode keeps
        // the entry field above the soft keyboard.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_auth_code, null);
        authCodeView = (AuthCodeView) popView.findViewById(R.id.pop_authcodeview);
        authCodeView.setAuthCodeViewInterface(this);
        popAuthCode = new PopupWindow(popView, -1, -1, true);
        popAuthCode.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popAuthCode.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAuthCode.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }
    private void gotoConsume(){
        // When "GiftExchangeNeedPwd" is "true", the member must enter a password, static or
        // dynamic per passwordMode, before Consume; otherwise the exchange is submitted at once.
        if(Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "GiftExchange", "GiftExchangeNeedPwd"))){
            initPopPassword(passwordMode());
        }else{
            Consume();
        }
    }
    protected void initPopPassword(boolean isNeewActPassword) {
        System.out.println("------------->>> isNeewActPassword = " + isNeewActPassword);
        // Builds the member-password popup. In dynamic mode, the TimeButton asks the server to
        // send a password and the input stays visible. In static mode, the button is hidden and
        // the input is masked.
        View view = View.inflate(this, R.layout.pop_input_password, null);
        ImageView closeImg = (ImageView) view.findViewById(R.id.pop_inputpassword_close);
        final EditText editPasswor = (EditText) view.findViewById(R.id.pop_inputpassword_edit);
        TextView sureText = (TextView) view.findViewById(R.id.poppassword_text_sure);
        TimeButton timeButton = (TimeButton) view.findViewById(R.id.pop_inputpassword_timebutton);
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDynamicPassword();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordPop != null) {
                    passwordPop.dismiss();
                }
            }
        });
        if(!isNeewActPassword){
            timeButton.setVisibility(View.GONE);
            editPasswor.setHint("请输入会员密码");
            editPasswor.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            editPasswor.setHint("请输入动态密码");
        }
        EditUtils.checkEditTextInput(this, editPasswor, sureText);
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input shows a toast and keeps the popup open. Otherwise the popup closes
                // before the verification result arrives.
                String password = editPasswor.getText().toString().trim();
                LogUtils.d("------------->>> password entered");
                if (password.equals("")) {
                    ShowToast("请输入会员密码");
                } else {
                    isNeedPasswordCheckOut(editPasswor.getText().toString().trim());
                    passwordPop.dismiss();
                }
            }
        });
        // A new popup is built and stored on each call, replacing the previous reference.
        passwordPop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        passwordPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        passwordPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        passwordPop.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    /**
     * A zero count clears the header. Otherwise it shows the formatted total inside the text
     * pattern, with the number colored orange.
     */
    private void freshBottomPotinInfo(int buyNum, String allpoint) {
        if (buyNum == 0) {
            tvMoney.setText("");
        } else {
            String allpointStr = Utils.deductZeroAndPoint(allpoint);
            String str = String.format("共计%s积分",allpointStr);
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            int n = String.valueOf(allpointStr).length();
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#ED9625"));
            // The span starts after the two-character prefix and runs for the number's length.
            // Example: for the number 25 it covers characters 2 to 4, which is exactly "25".
            ssb.setSpan(fcsRed, 2, n + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMoney.setText(ssb);
        }
    }

    /**
     * Asks the server to send a dynamic password to the member. On success the keyboard reopens so
     * the code can be typed; on failure the server message is shown.
     */
    private void getDynamicPassword(){
        showDialoge("发送会员动态密码...", true);
        checkoutModel.GetDynamicPassword(readCardInfo.getMemberGuid(), new CallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                dissMissDialoge();
                Utils.showSoftInputFromWindow(CartGiftDetailAct.this);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Verifies the member's password and calls Consume only on success. On failure the popup is
     * already closed, so the user must tap exchange again to retry.
     */
    protected void isNeedPasswordCheckOut(final String memberPassword) {
        showDialoge("正在检验会员密码...",true);
        checkoutModel.CheckPassword(readCardInfo.getMemberGuid(), memberPassword, new CallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                dissMissDialoge();
                Consume();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }
}
