/*
 * Shows the cart lines handed over by the previous screen, keeps their count and total up to date,
 * and passes the cart on to a checkout screen. initData reads the list, total and count from the
 * "intent_bundle" extra. The public methods setCart, removeCart and minusCount edit that one
 * shared list, and minusCount rebuilds the adapter. Back navigation and checkout both return the
 * current list, money text and buyNum as the activity result. For the "AddCount" source, checkout
 * first asks for a validity date, then fetches deduction staff, steps through a pop-up one goods
 * at a time and copies the chosen staff guids into the cart before opening AddCountCheckOutAct;
 * other sources go straight to ConsumeCheckoutAct.
 */
package com.draderel.androidvpos.consume;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountCheckOutAct;
import com.draderel.androidvpos.addcount.AddcountModelImp;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.adapter.CartDetailListAdapter;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.animator.PointFTypeEvaluator;
import com.draderel.androidvpos.widget.BadgeView;
import com.draderel.androidvpos.widget.CustomeView.DatePickerDialog;
import com.draderel.androidvpos.widget.CustomeView.FakeAddImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CartDetailAct extends BaseActivity implements View.OnClickListener {

    /**
     * Cart icon scale animators; they stay non-null until the X scale ends, and while set, setAnim
     * plays only the flight and no new bounce.
     */
    private ObjectAnimator scaleAnimatorX;
    private ObjectAnimator scaleAnimatorY;

    private CartDetailListAdapter adapter;
    private ListView lv;
    private BadgeView buyNumView;
    private TextView tvMoney;
    private Button btnCheckOut;
    private ImageView imgShopCart;
    private RelativeLayout relaMain;
    private ViewGroup anim_mask_layout;
    /**
     * Cart lines shared with the list adapter and returned to the caller; every update method
     * edits this list in place.
     */
    private List<GoodsBean> list;
    private String totalMoney;
    /**
     * Sum of all line counts, recomputed by minusCount and returned to the caller as "buyNum".
     */
    private double buyNum;
    /**
     * Beans passed to removeCart, each with its count set to 0 before being added.
     */
    private List<GoodsBean> deleList = new ArrayList<>();
    private Bundle bundle;
    private String comeFrom;
    /**
     * Either "year-month-day" with unpadded parts or the forever-valid marker, set by the date
     * dialog; while null, checkoutConsume puts no duration on the lines.
     */
    private String durationDate;

    private TextView tvPrevious, tvTitle, tvNext, tvName, tvNumber;
    private SimpleDraweeView iv;
    DeductAdapter mAdapter;
    private PullToRefreshListView lv1;
    private Button btn;
    private EditText et;
    /**
     * Passed to every CartDetailListAdapter built here; initListView turns it off for the
     * "AddCount" source.
     */
    boolean isStock = true;
    boolean AllowModifiedDiscountFolded = false;//是否允许通过改变折扣额来改变折扣比例
    private PopDialoge popDialoge;

    private View popview;
    /**
     * Position of the goods shown in the deduction pop-up; popgoodsList and data are both read
     * with this same index.
     */
    private int headIndex = 0;
    List<GoodsBean> popgoodsList;
    List<DeductStaff> data;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cartdetail;
    }

    @Override
    protected void initData() {
        // The caller must put a Bundle under "intent_bundle", or the next line fails; the Bundle
        // is kept because checkoutConsume later reads "ReadCardInfo" from it.
        bundle = getIntent().getBundleExtra("intent_bundle");
        list = bundle.getParcelableArrayList("cartDetail");
        totalMoney = bundle.getString("TotalMoney");
        buyNum = bundle.getDouble("buyNum");
        comeFrom = bundle.getString("comefrom");
        tvMoney.setText(totalMoney);
        buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
        buyNumView.show();
        btnCheckOut.setOnClickListener(this);
        // Runs after comeFrom is read above, since initListView decides the adapter flags from it.
        initListView();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("购物车详情", false);
        setToolbarLeftIcon(R.mipmap.arrow_backward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lv = (ListView) findView(R.id.cartdetail_content);
        tvMoney = (TextView) findView(R.id.cartdetail_tv_money);
        buyNumView = (BadgeView) findView(R.id.cartdetail_v_count);
        imgShopCart = (ImageView) findView(R.id.cartdetail_img_cart);
        btnCheckOut = (Button) findView(R.id.cartdetail_btn_checkout);
        relaMain = (RelativeLayout) findView(R.id.cardDetailact_rela);
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent as the result, so the caller gets the edited list, the
        // displayed total and the count under the keys read in initData.
        Intent intent = getIntent();
        // The cast holds because list came from getParcelableArrayList, which returns an
        // ArrayList.
        intent.putParcelableArrayListExtra("cartDetail", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("TotalMoney", tvMoney.getText().toString());
        intent.putExtra("buyNum", buyNum);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * @Title: setAnim
     * @Description: 实现加入购物车的动画
     */
    public void setAnim(final View v, int[] startLocation) {
        // A dot image that flies from startLocation to the cart icon along a curve and is removed
        // when the flight ends.
        final FakeAddImageView fakeAddImageView;
        int startX = startLocation[0];  //起始位置
        int startY = startLocation[1];

        //获取列表和购物车图标的位置
        int[] tagLocation = new int[2];
        int[] regLocation = new int[2];
        // Y values below are measured from the list's top on screen rather than from the screen
        // top.
        lv.getLocationOnScreen(regLocation);
        imgShopCart.getLocationInWindow(tagLocation);
        int endX = tagLocation[0];  //结束位置
        int endY = tagLocation[1];

        //定义用于存放动画位置的对象
        final PointF startF = new PointF();
        final PointF endF = new PointF();
        final PointF controlF = new PointF();
        // Start x is moved 10dp left and end x 10dp right of the measured points.
        startF.x = startX - Utils.dp2px(CartDetailAct.this, 10);
        startF.y = startY - regLocation[1];

        endF.x = endX + Utils.dp2px(CartDetailAct.this, 10);
        endF.y = endY - regLocation[1];

        //中间控制的位置
        controlF.x = endF.x + 200;
        controlF.y = startF.y - 200;

        fakeAddImageView = new FakeAddImageView(CartDetailAct.this);
        // Added to relaMain before its layout params are read, because addView is what gives the
        // view default layout params.
        relaMain.addView(fakeAddImageView);
        fakeAddImageView.setImageResource(R.mipmap.redpoint);
        fakeAddImageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        fakeAddImageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);

        fakeAddImageView.setVisibility(View.VISIBLE);
        // 自定义贝塞尔曲线
        ObjectAnimator translationAnimator = ObjectAnimator.ofObject(fakeAddImageView, "mPointF", new PointFTypeEvaluator(controlF), startF, endF);
        translationAnimator.setInterpolator(new AccelerateInterpolator());
        translationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fakeAddImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the dot here keeps each call from leaving an extra child in relaMain.
                fakeAddImageView.setVisibility(View.GONE);
                relaMain.removeView(fakeAddImageView);
                imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // While an earlier bounce is still pending or running, only a 400 ms flight plays, so
        // rapid taps do not stack cart bounces.
        if (scaleAnimatorX != null && scaleAnimatorY != null) {
            translationAnimator.setDuration(400);
            translationAnimator.start();
        } else {
            scaleAnimatorX = new ObjectAnimator();
            scaleAnimatorX = ObjectAnimator.ofFloat(imgShopCart, "scaleX", 0.6f, 1f);
            scaleAnimatorY = new ObjectAnimator();
            scaleAnimatorY = ObjectAnimator.ofFloat(imgShopCart, "scaleY", 0.6f, 1f);

            scaleAnimatorX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //将全局的scaleAnimatorX scaleAnimatorY 的数值重置为null
                    scaleAnimatorX = null;
                    scaleAnimatorY = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            //这里的顺序 理应是 平抛运动结束后   购物车开始缩放
            scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
            scaleAnimatorY.setInterpolator(new AccelerateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            // The set plays both scales together after the flight; setDuration on the set applies
            // 500 ms to every child, so here the flight also takes 500 ms instead of 400.
            animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).after(translationAnimator);
            animatorSet.setDuration(500);
            animatorSet.start();
        }

    }

    /**
     * @Title: minusCount
     * @Description: 减少数量
     */
    public void minusCount() {
        //1 更新数量显示
        double count = 0;
        for (int i = 0; i < list.size(); i++) {
            count += list.get(i).getCount();
        }
        buyNum = count;

        String total = "0";
        for (int i = 0; i < list.size(); i++) {
            // Each line adds price times count to a string total that starts at "0", with 2 passed
            // as the scale to both ArithHelper calls; e.g. lines "3.5"×2 and "1.25"×1 give 8.25.
            total = ArithHelper.strAdd(ArithHelper.strMul2(list.get(i).getPrice(), String.valueOf(list.get(i).getCount()), 2), total, 2);
        }

        //更新金额显示
        tvMoney.setText(total);
        buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));

        // An empty cart shows the grey icon, but the badge is still shown, reading the count as
        // text.
        if (buyNum == 0) {
            imgShopCart.setBackgroundResource(R.mipmap.shoppingcart_grey);
        } else {
            imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            buyNumView.setBadgePosition(2);
        }
        buyNumView.show();
        //重新设置adapter以刷新listview的数据显示
        adapter = new CartDetailListAdapter(this, list, isStock, AllowModifiedDiscountFolded);
        lv.setAdapter(adapter);
    }


    /**
     * One-argument form always copies the count onto the matching line.
     */
    public void setCart(GoodsBean bean) {
        setCart(bean, true);
    }

    /**
     * A line matches on goods guid and SKU guid; a count of 0 removes it, otherwise the count is
     * copied only when needCount is true. Totals and the adapter are not refreshed here;
     * minusCount does that.
     */
    public void setCart(GoodsBean bean, boolean needCount) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGuid().equals(bean.getGuid())) {
                if (Utils.equals(list.get(i).getSku_guid(), bean.getSku_guid())) {
                    if (bean.getCount() == 0) {
                        list.remove(i);
                    } else {
                        //更新后的数量
                        if (needCount) {
                            list.get(i).setCount(bean.getCount());
                        }
                    }
                }
            }
        }
    }

    /**
     * Zeroes the count on the passed bean, not on the list element, records that bean in deleList
     * and drops the matching line from the cart.
     */
    public void removeCart(GoodsBean bean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGuid().equals(bean.getGuid())) {
                if (Utils.equals(list.get(i).getSku_guid(), bean.getSku_guid())) {
                    //删除需要更新的数量
                    bean.setCount(0);
                    deleList.add(bean);
                    //修改原始购物车内的数据
                    list.remove(i);
                }
            }
        }
    }


    private void initListView() {
        // Reads the "AllowModifiedDiscountFolded" sub-permission under "MemberConsume" from the
        // application's permission data.
        AllowModifiedDiscountFolded = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "MemberConsume",
                "AllowModifiedDiscountFolded"));
        // The "AddCount" source turns off stock handling and discount editing whatever the
        // permission says.
        if (comeFrom != null) {
            if (comeFrom.equals("AddCount")) {
                isStock = false;
                AllowModifiedDiscountFolded = false;
            }
        }
        adapter = new CartDetailListAdapter(this, list, isStock, AllowModifiedDiscountFolded);
        lv.setAdapter(adapter);
    }

    /**
     * Only the checkout button is wired to this listener here; "AddCount" goes through date, then
     * deductions, then checkout, and every other source checks out at once.
     */
    @Override
    public void onClick(View v) {
        //如果是次卡消费,先选择有效时间
        if (comeFrom != null) {
            if (comeFrom.equals("AddCount")) {
                showCustomView();
            } else {
                checkoutConsume();
            }
        } else {
            checkoutConsume();
        }

    }

    private void checkoutConsume() {
        // Copies each cart line into a CartBean for the checkout screen.
        List<CartBean> cartList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LogUtils.d(i + " : " + list.get(i).getName() + "--->" + list.get(i).getCount());
            CartBean bean = new CartBean();
            bean.setNumber(list.get(i).getCount());
            bean.setGuid(list.get(i).getGuid());
            bean.setPrice(list.get(i).getPrice());
            bean.setSkuguid(list.get(i).getSku_guid());
            bean.setName(list.get(i).getName());
            bean.setBarcode(list.get(i).getBarcode());
            bean.setImagepath(list.get(i).getImagepath());
            // A picked date goes onto every line; the forever-valid marker and null both leave the
            // line duration unset.
            if (durationDate != null && !durationDate.equals("永久有效")) {
                bean.setDurationtime(durationDate);
            }
            //为次卡消费添加提成人员  提交消费时使用
            if (comeFrom != null) {
                if (comeFrom.equals("AddCount")) {
                    // Staff guids are sent only for "AddCount"; finishDeduct fills them on the
                    // cart lines first.
                    bean.setDeductstaffguids(list.get(i).getDeductstaffguids());
                }
            }

            cartList.add(bean);
        }

        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("cartList", (ArrayList<? extends Parcelable>) cartList);
        mBundle.putString("TotalMoney", tvMoney.getText().toString());

        // The result is set before switching, so the caller also gets the current cart when this
        // screen finishes here.
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("cartDetail", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("TotalMoney", tvMoney.getText().toString());
        intent.putExtra("buyNum", buyNum);
        setResult(Activity.RESULT_OK, intent);

        Class mActivityClass;
        if (comeFrom != null) {
            if (comeFrom.equals("AddCount")) {
                // Bill type 4 goes to the count-card checkout and 6 to the normal one; the
                // count-card bundle also carries durationDate as it is, marker included, and the
                // card info from the incoming bundle.
                mBundle.putInt("Billtype", 4);
                mBundle.putString("durationtime", durationDate);
                mBundle.putParcelable("ReadCardInfo", this.bundle.getParcelable("ReadCardInfo"));//读卡信息
                mActivityClass = AddCountCheckOutAct.class;
            } else {
                mBundle.putInt("Billtype", 6);
                mActivityClass = ConsumeCheckoutAct.class;
            }
        } else {
            mBundle.putInt("Billtype", 6);
            mActivityClass = ConsumeCheckoutAct.class;
        }
        switchToActivity(this, mActivityClass, mBundle);
        // Finishing after the switch takes this cart screen off the back stack.
        finish();
    }

    /**
     * 添加次卡设置有效时间选择
     */
    private void showCustomView() {

        // The dialog opens on today's year, month and day.
        Calendar cal = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth, boolean isForeverValid) {
                if (!isForeverValid) {
                    // monthOfYear is zero-based as in Calendar, so it is raised by one; picking
                    // month index 0, day 5 in year Y gives "Y-1-5".
                    monthOfYear++;
                    durationDate = String.format("%d-%d-%d", year, monthOfYear, dayOfMonth);
                } else {
                    durationDate = "永久有效";
                }
                requestDeductInfo();
            }
        };
        AlertDialog dialog = new DatePickerDialog(this, 0, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), true);
        // Back and outside touches do not close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    //选择完时间后 进行结算之前  请求服务器 查询该单据是否存在提成人 有则弹出 提成设置
    //否则 直接结算
    private void requestDeductInfo() {
        // An empty cart skips the server lookup and checks out at once.
        if (list == null || list.size() == 0) {
            checkoutConsume();
        } else {
            String bilss = "";

            for (int j = 0; j < list.size(); j++) {
                // Builds a comma-joined guid list with a leading comma that substring(1) drops,
                // e.g. guids a and b give ",a,b" then "a,b"; goods on several SKU lines appear
                // once per line.
                bilss = bilss + "," + list.get(j).getGuid();
            }
            if (TextUtils.isEmpty(bilss)) {
                checkoutConsume();
                return;
            }
            bilss = bilss.substring(1);
            AddcountModelImp modelImp = new AddcountModelImp();
            modelImp.GetAddCountDeductStaff(bilss, new CallbackListener<List<DeductStaff>>() {
                @Override
                public void onSuccess(final List<DeductStaff> data) {
                    // On success the pop-up gets the whole cart and the returned staff data; on
                    // failure only dissMissDialoge runs and checkout does not go on; onError does
                    // nothing.
                    showDeductPopWindow(list, data);
                }

                @Override
                public void onFail(String error) {
                    dissMissDialoge();
                }

                @Override
                public void onError() {

                }
            });

        }

    }

    /***
     * 显示提成设置
     */
    private void showDeductPopWindow(List<GoodsBean> goodslist, List<DeductStaff> deductStaffList) {
        popgoodsList = new ArrayList<>();
        data = new ArrayList<>();
        //移除没有提成人的项
        for (Iterator<DeductStaff> iterator = deductStaffList.iterator(); iterator.hasNext(); ) {
            DeductStaff item = iterator.next();
            if (item.getList() == null || item.getList().size() == 0) {
                iterator.remove();
            }
        }
        //将原始数据列表根据提成信息重新排列数据源
        UIUtils.getSortedGoodBean(goodslist, popgoodsList, deductStaffList, data);

        if (popgoodsList.size() == 0) {//没有需要设置提成的商品则直接结账
            checkoutConsume();
            return;
        }

        // Views are bound again each time the pop-up opens, so the fields always point at the
        // newest dialog.
        popDialoge = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        tvPrevious = (TextView) popview.findViewById(R.id.tvPrevious);
        tvTitle = (TextView) popview.findViewById(R.id.tvTitle);
        tvNext = (TextView) popview.findViewById(R.id.tvNext);
        iv = (SimpleDraweeView) popview.findViewById(R.id.ivHead);
        tvName = (TextView) popview.findViewById(R.id.tvName);
        tvNumber = (TextView) popview.findViewById(R.id.tvNumber);
        lv1 = (PullToRefreshListView) popview.findViewById(R.id.lv);
        btn = (Button) popview.findViewById(R.id.btn);
        et = (EditText) popview.findViewById(R.id.et);

        PopViewClick popViewClick = new PopViewClick();
        tvPrevious.setOnClickListener(popViewClick);
        tvNext.setOnClickListener(popViewClick);
        btn.setOnClickListener(popViewClick);

        // Typed text goes to whichever DeductAdapter is current; showGoodsDeduct replaces it for
        // each goods.
        et.addTextChangedListener(new ShortTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String avg = s.toString().trim();
                if (mAdapter != null)
                    mAdapter.fresh(avg);
            }
        });

        // Largest staff count in data, passed to UIUtils.setDialog with the inner list.
        int maxSize = 0;
        for (DeductStaff item : data) {
            if (item.getList() != null && item.getList().size() > maxSize) {
                maxSize = item.getList().size();
            }
        }

        headIndex = 0;
        showGoodsDeduct(headIndex);

        ListView lv = lv1.getRefreshableView();
        registerForContextMenu(lv);
        // Pull-to-refresh is turned off.
        lv1.setMode(PullToRefreshBase.Mode.DISABLED);
        UIUtils.setDialog(this, popDialoge, lv, maxSize);
        popDialoge.show();

    }

    /**
     * Handles Previous, Next and the apply button; any branch that does not return redraws the
     * pop-up for the new headIndex.
     */
    class PopViewClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == tvPrevious) {
                // On the first goods Previous does nothing.
                if (headIndex <= 0) {
                    return;
                }
                //显示上一个商品
                headIndex = headIndex - 1;
            } else if (v == tvNext) {
                if (Utils.isFastDoubleClick()) {
                    return;
                } else {
                    // On the last goods Next finishes and checks out, and the check below then
                    // returns so the index never passes the end.
                    if (headIndex == popgoodsList.size() - 1) {
                        //最后一个商品时完成提成设置
                        finishDeduct();
                    }

                    if (headIndex >= popgoodsList.size() - 1) {
                        return;
                    }
                    headIndex = headIndex + 1;
                }
            } else if (v == btn) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                //找出提成信息相同的商品,都进行更新
                GoodsBean goodsBean = popgoodsList.get(headIndex);
                DeductStaff deduct = data.get(headIndex);
                int index = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (UIUtils.isSameDeducts(deduct, data.get(i))) {
                        //调整item信息
                        popgoodsList.get(i).setDeductstaffguids(goodsBean.getDeductstaffguids());
                        index = i;
                    }
                }
                //顺延到最后一个相同项的下一个继续
                if (index == 0) {
                    headIndex = headIndex + 1;
                } else {
                    headIndex = index + 1;
                }

                if (headIndex > data.size() - 1) {
                    headIndex = data.size() - 1;
                    finishDeduct();
                    return;
                }
            } else {
                return;
            }
            showGoodsDeduct(headIndex);
        }
    }


    private void showGoodsDeduct(int index) {
        GoodsBean bean = popgoodsList.get(index);
        // Title shows a 1-based position; index 0 of 3 goods reads "(1/3)".
        tvTitle.setText("选择提成人" + "(" + (index + 1) + "/" + popgoodsList.size() + ")");
        if (!TextUtils.isEmpty(bean.getImagepath()))
            iv.setImageURI(Uri.parse(bean.getImagepath()));
        tvName.setText(bean.getName());
        tvNumber.setText("NO." + bean.getBarcode());
        // Previous is greyed on the first goods.
        tvPrevious.setTextColor(index <= 0 ? getResources().getColor(R.color.detuct_disable) : getResources().getColor(R.color.title));
        tvPrevious.setBackground(index <= 0 ? getResources().getDrawable(R.drawable.btn_deduct_disable) : getResources().getDrawable(R.drawable.btn_deduct));
        tvNext.setText("下一个");
        btn.setText("应用到整单");
        // Clearing the filter text fires afterTextChanged with an empty string on the adapter
        // still set.
        et.setText("");
        if (index > popgoodsList.size() - 1) {
            tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.title));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
            // On the last goods Next reads "确定", matching the finish path in PopViewClick.
            if (index == popgoodsList.size() - 1)
                tvNext.setText("确定");
        }

        DeductStaff deduct = data.get(index);

        // When this goods' deduction data matches the last entry's, the apply button's search ends
        // on the last index, so applying also checks out, as the label says.
        if (UIUtils.isSameDeducts(deduct, data.get(data.size() - 1))) {
            btn.setText("应用到整单并结账");
        }
        // A new adapter per goods, given this goods' deduction data and its popgoodsList bean,
        // whose staff guids the apply button copies.
        mAdapter = new DeductAdapter(this, false, deduct, bean, 1);
        lv1.setAdapter(mAdapter);
    }

    /**
     * Copies staff guids back into the cart by goods guid and SKU guid. Each SKU line of the same
     * goods gets its own value.
     */
    private void finishDeduct() {
        if (popDialoge != null && popDialoge.isShowing()) {
            popDialoge.dismiss();
        }
        for (GoodsBean beanSource : list) {
            // Despite its name, this holds the goods guid; the match also compares SKU guids.
            String sourceSkuGuid = beanSource.getGuid();
            for (GoodsBean popsource : popgoodsList) {
                // When several pop-up entries match, the last one wins; cart lines with no match
                // keep their current guids.
                if (popsource.getGuid().equals(sourceSkuGuid) && Utils.equals(popsource.getSku_guid(), beanSource.getSku_guid())) {
                    beanSource.setDeductstaffguids(popsource.getDeductstaffguids());
                }
            }
        }
        // Checkout runs after the copy, so each CartBean picks up the staff guids.
        checkoutConsume();
    }

}
