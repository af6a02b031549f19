/*
 * Lets the member whose card info arrives in the launching intent choose gifts and redeem them for
 * points. Gift types load into the expandable list on the left. Choosing a type fetches that
 * type's gifts page by page into the pull-to-refresh list on the right, and each GiftTypeBean
 * caches its loaded gifts, its page count and its next page index. The gift adapter calls back
 * into the add and remove methods, which keep chooseList, the badge and the point total in step.
 * Checkout runs as a chain: an optional auth code popup, then an optional member or dynamic
 * password popup, then the exchange request, after which the notice screen opens and this activity
 * finishes.
 */
package com.draderel.androidvpos.giftexchange;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.consume.CartGiftDetailAct;
import com.draderel.androidvpos.giftexchange.adapter.GiftAdapter;
import com.draderel.androidvpos.giftexchange.adapter.GiftTypeAdapter;
import com.draderel.androidvpos.giftexchange.bean.CheckOutBean;
import com.draderel.androidvpos.giftexchange.bean.CheckOutResult;
import com.draderel.androidvpos.giftexchange.bean.GiftBean;
import com.draderel.androidvpos.giftexchange.bean.GiftExchangeBean;
import com.draderel.androidvpos.giftexchange.bean.GiftTypeBean;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.EditUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.animator.PointFTypeEvaluator;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.utils.httputil.ConsumJsonMessage;
import com.draderel.androidvpos.widget.BadgeView;
import com.draderel.androidvpos.widget.CustomeView.AuthCodeView;
import com.draderel.androidvpos.widget.CustomeView.FakeAddImageView;
import com.draderel.androidvpos.widget.TimeButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives taps on its own views, GiftCarsInter callbacks from the gift adapter when a count
 * changes, and AuthCodeView callbacks from the auth code popup.
 */
public class GiftExchangeAct extends BaseActivity implements View.OnClickListener, GiftCarsInter, AuthCodeView.AuthCodeViewInterface {
    @BindView(R.id.addcount_lv_left)
    ExpandableListView lvLeft;
    @BindView(R.id.addcount_lv_right)
    PullToRefreshListView lvRight;
    @BindView(R.id.addcount_tv_money)
    TextView tvMoney;
    @BindView(R.id.addcount_tv_title)
    TextView tvGoodsTitle;
    @BindView(R.id.addcount_btn_checkout)
    Button btnCheckOut;
    @BindView(R.id.addcount_rela)
    RelativeLayout relaMain;
    @BindView(R.id.addcount_edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.addcount_tv_search)
    TextView tvSearch;
    @BindView(R.id.addcount_img_cart)
    ImageView imgShopCart;
    @BindView(R.id.addcount_v_count)
    BadgeView buyNumView;
    @BindView(R.id.checkout_img_head)
    SimpleDraweeView checkout_img_head;
    @BindView(R.id.checkout_tv_name)
    TextView checkout_tv_name;
    @BindView(R.id.checkout_tv_cardid)
    TextView checkout_tv_cardid;
    @BindView(R.id.tvPointValue)
    TextView tvPointValue;

    /**
     * model serves gift types, gift pages and the exchange itself; checkoutModel serves the
     * password, dynamic password and auth code checks used before checkout.
     */
    private GiftExchangeModel model;
    private CheckoutModel checkoutModel;
    /**
     * One entry per gift type, in the same order as the left adapter's groups, so a group position
     * indexes straight into it; each entry caches its gifts, page count and next page index
     * (selectcount).
     */
    private List<GiftTypeBean> list = new ArrayList<>();
    private GiftTypeAdapter leftAdapter;
    private GiftAdapter rightAdapter;
    /**
     * Holds the gifts whose count is above zero; onActivityResult replaces it with the list
     * returned by the cart detail screen.
     */
    private List<GiftBean> chooseList = new ArrayList<>();
    /**
     * Next page to request for the selected type: getGoodsItemList resets it to 0 on a fresh load,
     * setRightListDate adds one after each page, and onGroupExpand restores it from the type's
     * selectcount.
     */
    private int pageIndex = 0;
    private Bundle bundle;
    /**
     * Badge count. RemoveCountCart recomputes it from chooseList, each finished fly-in animation
     * adds one, and the cart detail result replaces it.
     */
    private int buyNum = 0;
    /**
     * Request code sent with the cart detail screen and matched in onActivityResult.
     */
    private int GiftExchangeAct_CARTDETAIL = 100;
    private ReadCardInfo readCardInfo;
    protected PopupWindow passwordPop;
    protected PopupWindow popAuthCode;
    protected AuthCodeView authCodeView;
    /**
     * The scale animators are non-null while a cart pulse is pending and are cleared when
     * scaleAnimatorX ends. An add made during a pulse therefore only flies the dot and does not
     * start a second pulse.
     */
    private ObjectAnimator scaleAnimatorX;
    private ObjectAnimator scaleAnimatorY;
    /**
     * Read once, when the activity object is built. Boolean.valueOf yields true only for the text
     * "true" in any case, so a missing or null permission reads as false.
     */
    private boolean UserTokenByGiftExchange = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "GiftExchange", "UserTokenByGiftExchange"));

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gift_exchange;
    }

    @Override
    protected void initData() {
        // The bundle must carry a ReadCardInfo, because initHead and every request below
        // dereference it. getGiftType also uses model, which initViews creates, so initViews must
        // run before this.
        bundle = getIntent().getBundleExtra("intent_bundle");
        readCardInfo = bundle.getParcelable("ReadCardInfo");
        initHead();
        getGiftType();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("选择兑换项目", true);
        model = new GiftExchangeModelImp();
        checkoutModel = new CheckoutModelImpl();
        addListener();
    }

    private void initHead() {
        checkout_img_head.setImageURI(readCardInfo.getImagePath());
        checkout_tv_name.setText(readCardInfo.getTrueName());
        checkout_tv_cardid.setText(readCardInfo.getMemberGroupName() + " NO." + readCardInfo.getCardId());
        // The point value is turned into a string by concatenation before trailing zeros are
        // trimmed for display.
        tvPointValue.setText(Utils.deductZeroAndPoint(readCardInfo.getAvailablePoint() + ""));
    }

    private void addListener() {
        tvSearch.setOnClickListener(this);
        imgShopCart.setOnClickListener(this);
        btnCheckOut.setOnClickListener(this);
        // Each expand sets the title and collapses every other group, so at most one group stays
        // open. It then either restores the type's cached gifts or, when the type has none yet,
        // fetches page 0.
        lvLeft.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                tvGoodsTitle.setText(list.get(groupPosition).getText());
                int count = lvLeft.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (groupPosition != j) {
                        lvLeft.collapseGroup(j);
                    }
                }
                // Group 0 keeps the search text because the search button selects and expands
                // group 0 and then loads results with that keyword.
                if (groupPosition != 0) {
                    edtSearch.setText("");
                }
                // Re-expanding the selected group does no reload. The search handler relies on
                // this: it sets the selection to 0 before expanding, then does the reload itself.
                if (leftAdapter.getSelect() == groupPosition) {
                    return;
                }
                leftAdapter.setSelect(groupPosition);
                if (list.get(groupPosition).getList() == null || list.get(groupPosition).getList().size() == 0) {
                    getGoodsItemList(true, true);
                } else {
                    // Restoring pageIndex from selectcount lets a later pull-up continue from the
                    // page after the last cached one.
                    pageIndex = list.get(groupPosition).getSelectcount();
                    rightAdapter.setList(list.get(groupPosition).getList());
                }
            }
        });
    }

    //获取礼品兑换类型
    private void getGiftType() {
        // On success the loading dialog hides and one bean per type is copied into list. The type
        // whose text equals "所有" also receives the response's first gift page and page count, so
        // its cache matches what the right list shows.
        model.GetGiftMsg(readCardInfo.getMemberGuid(), new CallbackListener<GiftExchangeBean>() {
            @Override
            public void onSuccess(GiftExchangeBean rankConsumBean) {
                mHandler.sendEmptyMessage(1);
                // An empty type list ends here with a toast, and the right list adapter is never
                // created.
                if (rankConsumBean != null && rankConsumBean.getGifttypelist().size() == 0) {
                    ShowToast("没有商品...");
                    return;
                }
                for (int i = 0; i < rankConsumBean.getGifttypelist().size(); i++) {
                    GiftTypeBean typeBean = rankConsumBean.getGifttypelist().get(i);
                    if (rankConsumBean.getGifttypelist().get(i).getText().equals("所有")) {
                        typeBean.setPagecount(rankConsumBean.getPagecount());
                        typeBean.setList(rankConsumBean.getGiftlist());
                    }
                    list.add(typeBean);
                }
                // expandGroup(0) runs the expand listener above before setRightListDate builds the
                // right adapter, which is why that listener's paths must tolerate the adapter not
                // existing yet.
                leftAdapter = new GiftTypeAdapter(context, list);
                lvLeft.setAdapter(leftAdapter);
                lvLeft.expandGroup(0);
                // Passing false takes the first-time setup path; afterwards pageIndex is 1 and is
                // stored on the selected type.
                setRightListDate(false, rankConsumBean.getGiftlist());
            }

            @Override
            public void onFail(String msg) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * The list is set to PULL_FROM_END, so only the pull-up handler does any work.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // 更新显示上拉刷新（更新数据的时间）
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // pageIndex counts pages already fetched, so it equals the page count once all pages
            // are loaded. With a page count of 3, pages 0, 1 and 2 leave pageIndex at 3 and the
            // toast appears. Task -1 only ends the refresh spinner.
            if (pageIndex == leftAdapter.getPagecount()) {
                ShowToast("没有更多商品了...");
                new GetDataTask(-1).execute();
            } else {
                new GetDataTask(pageIndex).execute();
            }
        }
    };


    /**
     * 设置右边listview数据
     *
     * @param isRefresh
     * @param list
     */
    public void setRightListDate(boolean isRefresh, List<GiftBean> list) {
        // With isRefresh, page 0 replaces the adapter's rows and later pages are appended. Without
        // it, the adapter is created for the first time. In both cases pageIndex then advances and
        // is saved on the selected type.
        if (isRefresh) {
            if (pageIndex == 0) {
                mHandler.sendEmptyMessage(1);
                // Returns before the increment, so pageIndex stays unchanged while no right
                // adapter exists.
                if (rightAdapter == null) {
                    return;
                }
                rightAdapter.setList(list);
            } else {
                rightAdapter.addList(list);
            }
        } else {
            mHandler.sendEmptyMessage(1);
            // The permission is read on each first-time setup and handed to the adapter unchanged.
            boolean NoGiftIsAllowExchange = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "GiftExchange", "NoGiftIsAllowExchange"));
            rightAdapter = new GiftAdapter(context, list, NoGiftIsAllowExchange);
            rightAdapter.setBuyCarsInter(this);
            lvRight.setAdapter(rightAdapter);
            lvRight.setOnRefreshListener(listener2);
            // Registers the inner list view, not the pull-to-refresh wrapper, so context menu
            // events come from its rows.
            registerForContextMenu(lvRight.getRefreshableView());
            lvRight.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        pageIndex = pageIndex + 1;
        // Saving the page index on the selected type is what onGroupExpand reads back when the
        // user returns to this type.
        this.list.get(leftAdapter.getSelect()).setSelectcount(pageIndex);
    }

    //获取礼品兑换商品
    private void getGoodsItemList(Boolean isRefresh, Boolean isLoading) {
        if (isLoading) {
            mHandler.sendEmptyMessage(0);
            pageIndex = 0;
        }
        // Nothing can be fetched before the gift types have loaded, since the type id comes from
        // the left adapter.
        if (leftAdapter == null) {
            return;
        }
        model.GetGiftList(readCardInfo.getMemberGuid(), leftAdapter.getSelectTypeId(), pageIndex, edtSearch.getText().toString().trim(), new CallbackListener<ConsumJsonMessage<GiftExchangeBean>>() {
            @Override
            public void onSuccess(ConsumJsonMessage<GiftExchangeBean> rankConsumBean) {
                // The type's cached list takes the gifts of the page just fetched, appended to the
                // earlier pages when a later page was requested.
                GiftTypeBean typeBean = list.get(leftAdapter.getSelect());
                if (typeBean.getList() != null && typeBean.getList().size() > 0) {
                    List<GiftBean> pageList = rankConsumBean.getData().getGiftlist();
                    // Example: with pageIndex 2 and pages 0 and 1 cached, the cache becomes those
                    // pages plus the new one. With pageIndex 0, as after a new search, the new
                    // page replaces the cache.
                    if (pageIndex > 0) {
                        pageList = new ArrayList<>(typeBean.getList());
                        pageList.addAll(rankConsumBean.getData().getGiftlist());
                    }
                    typeBean.setList(pageList);
                    typeBean.setPagecount(rankConsumBean.getPagecount());
                } else {
                    list.get(leftAdapter.getSelect()).setPagecount(rankConsumBean.getPagecount());
                    list.get(leftAdapter.getSelect()).setList(rankConsumBean.getData().getGiftlist());
                }
                // The adapter receives only the new page; setRightListDate appends it when
                // pageIndex is above 0.
                setRightListDate(isRefresh, rankConsumBean.getData().getGiftlist());
            }

            @Override
            public void onFail(String msg) {
                // Failure and error only hide the loading dialog; pageIndex and the cache are left
                // untouched.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError() {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void AddCountCart(GiftBean goodsBean) {
        // A local total: buyNum is not touched here, because the badge goes up by one when the
        // fly-in animation ends.
        int goodsBuyNum = 0;
//        数量去推迟或减少
        Boolean isAddFirst = false;
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getGuid().equals(goodsBean.getGuid())) {
                chooseList.get(i).setCount(goodsBean.getCount());
                // isAddFirst set to true means the gift was already in the cart, so it is not
                // added a second time.
                isAddFirst = true;
            }
        }
        if (!isAddFirst) {
            chooseList.add(goodsBean);
        }

        for (int i = 0; i < chooseList.size(); i++) {
            goodsBuyNum += chooseList.get(i).getCount();
        }
        // Points are summed as decimal strings through ArithHelper. Example: gifts of 10 points ×2
        // and 5.5 points ×1 give 20 + 5.5 = 25.5.
        String allPoint = "0";
        for (int i = 0; i < chooseList.size(); i++) {
            String point = chooseList.get(i).getPoint() + "";
            int count = chooseList.get(i).getCount();
            String price = ArithHelper.strMul2(point, String.valueOf(count), 2);
            allPoint = ArithHelper.strAdd(price, allPoint, 2);
        }
        freshBottomPotinInfo(goodsBuyNum, allPoint);
    }

    @Override
    public void RemoveCountCart(GiftBean goodsBean) {
//        数量去推迟或减少
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getGuid().equals(goodsBean.getGuid())) {
                if (goodsBean.getCount() == 0) {
                    chooseList.remove(i);
                } else {
                    chooseList.get(i).setCount(goodsBean.getCount());
                }
            }
        }
        // buyNum is rebuilt from scratch here, and RemoveCountCartAnim then shows it on the badge.
        buyNum = 0;
        for (int i = 0; i < chooseList.size(); i++) {
            buyNum += chooseList.get(i).getCount();
        }

        String allPoint = "0";
        for (int i = 0; i < chooseList.size(); i++) {
            String point = chooseList.get(i).getPoint() + "";
            int count = chooseList.get(i).getCount();
            String price = ArithHelper.strMul2(point, String.valueOf(count), 2);
            allPoint = ArithHelper.strAdd(price, allPoint, 2);
        }
        freshBottomPotinInfo(buyNum, allPoint);
    }

    /**
     * With an empty cart the total text is cleared. Otherwise it reads "共计<points>积分" with the
     * number colored.
     */
    private void freshBottomPotinInfo(int buyNum, String allPoint) {
        if (buyNum == 0) {
            tvMoney.setText("");
            return;
        }

        String pointValue = Utils.deductZeroAndPoint(allPoint);
        String content = String.format("共计%s积分", pointValue);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        int pointLength = String.valueOf(pointValue).length();
        // The span starts at index 2, just after the two-character prefix, and covers the number.
        // For "25.5" it spans indexes 2 to 6.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9625")), 2, 2 + pointLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString);
    }

    @Override
    public void AddCountCartAnim(final int[] start_location) {
        final int[] rightListLoc = new int[2];
        final int[] imgShopCartLoc = new int[2];
        lvRight.getLocationOnScreen(rightListLoc);
        imgShopCart.getLocationInWindow(imgShopCartLoc);
        final PointF startP = new PointF();
        final PointF endP = new PointF();
        final PointF controllP = new PointF();
        startP.x = start_location[0] - Utils.dp2px(this, 10);
        startP.y = start_location[1] - Utils.dp2px(this, 75);
        endP.x = imgShopCartLoc[0] + Utils.dp2px(this, 10);
        endP.y = imgShopCartLoc[1] - Utils.dp2px(this, 75);
        controllP.x = endP.x + 200;
        controllP.y = startP.y - 200;
        final FakeAddImageView fakeAddImageView = new FakeAddImageView(this);
        // The dot is added to the root layout so it can cross both lists; the end listener removes
        // it again.
        relaMain.addView(fakeAddImageView);
        fakeAddImageView.setImageResource(R.mipmap.redpoint);
        fakeAddImageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        fakeAddImageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        fakeAddImageView.setVisibility(View.VISIBLE);
        // 计算Bezier曲线
        ObjectAnimator animator = ObjectAnimator.ofObject(fakeAddImageView, "mPointF", new PointFTypeEvaluator(controllP), startP, endP); //一个属性一个属性动画
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
                fakeAddImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator obj) {
                // When the dot lands it is removed, and the badge count goes up by one.
                fakeAddImageView.setVisibility(View.GONE);
                relaMain.removeView(fakeAddImageView);
                buyNum += 1;
                buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
                buyNumView.setBadgePosition(2);
                buyNumView.show();
                imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            }
        });

        // 开始执行
        if (scaleAnimatorX == null || scaleAnimatorY == null) {
            new ObjectAnimator();
            scaleAnimatorX = ObjectAnimator.ofFloat(imgShopCart, "scaleX", new float[]{0.6f, 1.0F});
            new ObjectAnimator();
            scaleAnimatorY = ObjectAnimator.ofFloat(imgShopCart, "scaleY", new float[]{0.6f, 1.0F});
            scaleAnimatorX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    // Clearing both animators lets the next add build a fresh pulse.
                    scaleAnimatorX = null;
                    scaleAnimatorY = null;
                }
            });
            scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
            scaleAnimatorY.setInterpolator(new AccelerateInterpolator());
            AnimatorSet animatorset = new AnimatorSet();
            animatorset.play(scaleAnimatorX).with(scaleAnimatorY).after(animator);
            animatorset.setDuration(500);
            animatorset.start();
        } else {
            animator.setDuration(400);
            animator.start();
        }
    }

    @Override
    public void RemoveCountCartAnim() {
        buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
        if (buyNum == 0) {
            imgShopCart.setBackgroundResource(R.mipmap.shoppingcart_grey);
            buyNumView.hide();
        } else {
            buyNumView.setBadgePosition(2);
            buyNumView.show();
        }
    }

    /**
     * Drives the pull-up refresh. Page -1 returns at once, so onPostExecute only stops the
     * spinner. Any other page starts getGoodsItemList, whose data arrives through its own
     * callback; the task's result is always null.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private int page;

        public GetDataTask(int page) {
            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            LogUtils.d("GoodsFragment GetDataTask page : " + page);
            if (page == -1) {
                return null;
            }
            getGoodsItemList(true, false);
            try {
                // The one-second pause delays onPostExecute, keeping the refresh indicator up
                // while the request's callback arrives.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Runs on the UI thread, redrawing the rows and ending the pull-up state.
            rightAdapter.notifyDataSetChanged();
            lvRight.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies each count into count2 before handing the cart to the detail screen, along
            // with the total text, buyNum, the card info and a source tag. The edited cart comes
            // back in onActivityResult.
            case R.id.addcount_img_cart:
                if (chooseList.size() == 0) {
                    ShowToast("请选择兑换礼品");
                    return;
                }
                Bundle bundle = new Bundle();
                for (GiftBean bean : chooseList) {
                    bean.setCount2(bean.getCount());
                }
                // The cast holds because chooseList is always an ArrayList: it is created as one,
                // and getParcelableArrayListExtra returns one.
                bundle.putParcelableArrayList("cartDetail", (ArrayList<? extends Parcelable>) chooseList);
                bundle.putString("TotalMoney", tvMoney.getText().toString());
                bundle.putInt("buyNum", buyNum);
                bundle.putParcelable("ReadCardInfo", readCardInfo);
                bundle.putString("comefrom", "GiftExchange");
                switchToActivityForResult(this, CartGiftDetailAct.class, bundle, GiftExchangeAct_CARTDETAIL);
                break;
            case R.id.addcount_tv_search:
                // The group is selected before it is expanded, so the expand listener returns
                // early and the single reload below runs with the keyword.
                if (list.size() > 0) {
                    leftAdapter.setSelect(0);
                    lvLeft.expandGroup(0);
                }
                getGoodsItemList(true, true);
                break;
            case R.id.addcount_btn_checkout: //去兑换
                if (chooseList.size() == 0) {
                    ShowToast("请选择兑换礼品");
                    return;
                }
                // Rapid repeat taps are ignored, so the checkout chain does not open twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                checkAuthCode();
                break;
        }
    }

    private void checkAuthCode() {
        // The auth code step runs only when both the IsHaveTokenUser parameter and the gift
        // exchange permission are true; otherwise checkout goes straight to the password step.
        final boolean getAuthcode = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsHaveTokenUser"));
        //判断是否有获取授权码权限,验证权限
        if (getAuthcode && UserTokenByGiftExchange) {
            initAuthCodeView();
        } else {
            gotoConsume();
        }
    }

    /**
     * Hides the keyboard from the search field and shows a full-screen focusable popup centered
     * over the toolbar. The outcome comes back through passwordInputFinish or textclose.
     */
    protected void initAuthCodeView() {
        Utils.closeSoftInput(GiftExchangeAct.this, edtSearch);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_auth_code, null);
        authCodeView = (AuthCodeView) popView.findViewById(R.id.pop_authcodeview);
        authCodeView.setAuthCodeViewInterface(this);
        popAuthCode = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popAuthCode.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popAuthCode.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAuthCode.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    /**
     * True keeps the TimeButton for requesting a dynamic password and leaves the input visible.
     * False hides the button and masks the input for the member password.
     */
    protected void initPopPassword(boolean isNeewActPassword) {
        System.out.println("------------->>> isNeewActPassword = " + isNeewActPassword);
        //1.获取布局文件
        View popView = View.inflate(this, R.layout.pop_input_password, null);
        ImageView cancelView = (ImageView) popView.findViewById(R.id.pop_inputpassword_close);
        final EditText editPasswor = (EditText) popView.findViewById(R.id.pop_inputpassword_edit);
        TextView sureView = (TextView) popView.findViewById(R.id.poppassword_text_sure);
        TimeButton button = (TimeButton) popView.findViewById(R.id.pop_inputpassword_timebutton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDynamicPassword();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordPop != null)
                    passwordPop.dismiss();
            }
        });
        if (!isNeewActPassword) {
            button.setVisibility(View.GONE);
            editPasswor.setHint("请输入会员密码");
            editPasswor.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editPasswor.setHint("请输入动态密码");
        }
        EditUtils.checkEditTextInput(GiftExchangeAct.this, editPasswor, sureView);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                确定按钮
                String password = editPasswor.getText().toString().trim();
                LogUtils.d("------------->>> password entered");
                if (password.equals("")) {
                    ShowToast("请输入会员密码");
                    return;
                }
                // The popup closes right after the check is sent. A wrong password only shows a
                // toast, so the user must tap checkout again.
                isNeedPasswordCheckOut(editPasswor.getText().toString().trim());
                passwordPop.dismiss();
            }
        });
        //2.获取popwindow窗口
        passwordPop = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        passwordPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        passwordPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //3.popwindow窗口显示的位置
        passwordPop.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    /**
     * The exchange is submitted only after the server accepts the password; failure shows the
     * server's message.
     */
    protected void isNeedPasswordCheckOut(String password) {
        showDialoge("正在检验会员密码...", true);
        checkoutModel.CheckPassword(readCardInfo.getMemberGuid(), password, new CallbackListener() {
            @Override
            public void onSuccess(Object o) {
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

    /**
     * On success the keyboard is raised again so the code received can be typed into the
     * still-open password popup.
     */
    private void getDynamicPassword() {
        showDialoge("发送会员动态密码...", true);
        checkoutModel.GetDynamicPassword(readCardInfo.getMemberGuid(), new CallbackListener() {
            @Override
            public void onSuccess(Object o) {
                dissMissDialoge();
                Utils.showSoftInputFromWindow(GiftExchangeAct.this);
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

    private void gotoConsume() {
        // GiftExchangeNeedPwd decides whether a password step runs, and passwordMode picks which
        // kind.
        boolean getPassword = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "GiftExchange", "GiftExchangeNeedPwd"));
        if (getPassword) {
            initPopPassword(passwordMode());
        } else {
            Consume();
        }
    }

    private boolean passwordMode() {
        boolean isNeedActPassword;
        String code = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "PwdMode");
        // A null PwdMode, or any value other than "动态密码", selects the static member password.
        if (code != null && code.equals("动态密码")) {
            isNeedActPassword = true;
        } else {
            isNeedActPassword = false;
        }
        return isNeedActPassword;
    }

    private void Consume() {
        // Each chosen gift becomes a CheckOutBean of name, guid and count as text. The list is
        // final so the success callback can pass the same items on to the notice screen.
        final ArrayList<CheckOutBean> giftitemlist = new ArrayList<>(chooseList.size());
        for (GiftBean bean : chooseList) {
            CheckOutBean checkOutBean = new CheckOutBean(bean.getName(), bean.getGuid(), bean.getCount() + "");
            giftitemlist.add(checkOutBean);
        }
        showDialoge("兑换中...", true);
        model.GiftExchange(readCardInfo.getMemberGuid(), giftitemlist, new CallbackListener<CheckoutJsonMessage<CheckOutResult>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckOutResult> checkOutJsonMessage) {
                dissMissDialoge();
                Bundle bundle = new Bundle();
                // The notice screen receives the bill number, card id, operate time and items, and
                // then this activity finishes.
                bundle.putString("billnumber", checkOutJsonMessage.getData().getBillnumber());
                bundle.putString("cardId", readCardInfo.getCardId());
                bundle.putString("operateTime", checkOutJsonMessage.getData().getOperateTime());
                bundle.putParcelableArrayList("list", giftitemlist);
                switchToActivity(GiftExchangeAct.this, ExchangeNoticeAct.class, bundle);
                finish();
            }

            @Override
            public void onFail(String msg) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cart detail screen's OK result is handled. It replaces the cart, the total text
        // and buyNum, then pushes the counts back into the cached gift lists.
        if (requestCode == GiftExchangeAct_CARTDETAIL && resultCode == RESULT_OK) {
            chooseList = data.getParcelableArrayListExtra("cartDetail");
            String money = data.getStringExtra("TotalMoney");
            buyNum = data.getIntExtra("buyNum", 0);
            tvMoney.setText(money);
            buyNumView.setText(buyNum + "");
            buyNumView.show();
            refreshListView(chooseList);
        }
    }

    public void refreshListView(List<GiftBean> list3) {
        // Exceptions are printed and swallowed, which can leave counts only partly synced.
        try {
            // An empty cart resets every cached gift in every type to zero, then redraws the shown
            // rows.
            if (list3 == null || list3.size() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    List<GiftBean> list2 = list.get(i).getList();
                    if (list2 != null && list2.size() > 0) {
                        for (GiftBean bean : list2) {
                            bean.setCount(0);
                        }
                    }
                }
                rightAdapter.notifyDataSetChanged();
            } else {
                int groupSelect = -1;
                for (int j = 0; j < list.size(); j++) {
                    List<GiftBean> list2 = list.get(j).getList();
                    if (list2 != null) {
                        for (int i = 0; i < list2.size(); i++) {
                            // Each cached gift scans the cart. A mismatch zeroes it, and a guid
                            // match copies the count and stops, so cart gifts end up with their
                            // cart count and all others with zero. Example: cart [A:2], cache [A,
                            // B] gives A 2 and B 0.
                            for (int k = 0; k < list3.size(); k++) {
                                LogUtils.i(list2.get(i).getName() + " : " + list3.get(k).getName()
                                        + "\n" + list2.get(i).getGuid() + " : " + list3.get(k).getGuid());
                                if (list2.get(i).getGuid().equals(list3.get(k).getGuid())) {
                                    list2.get(i).setCount(list3.get(k).getCount());
                                    list2.get(i).setCount2(list3.get(k).getCount());
                                    // Only used as a found flag; it keeps the index of the last
                                    // type that held a cart gift.
                                    groupSelect = j;
                                    break;
                                } else {
                                    list2.get(i).setCount(0);
                                    list2.get(i).setCount2(0);
                                }
                            }
                        }
                    }
                }
                // The right list is reloaded from the group that is currently selected once a
                // chosen gift has been found.
                if (groupSelect != -1) {
                    rightAdapter.setList(list.get(leftAdapter.getSelect()).getList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void passwordInputFinish(String authCode) {
        showDialoge("正在校验授权码...", true);
        checkoutModel.CheckAuthCode(authCode, "3", new CallbackListener() {
            @Override
            public void onSuccess(Object o) {
                dissMissDialoge();
                if (popAuthCode != null)
                    popAuthCode.dismiss();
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
     * Created with the activity, so it handles messages on the main thread: 0 shows the loading
     * dialog and 1 hides it, whatever thread sends them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://开启
                    showDialoge("正在加载...", true);
                    break;
                case 1://关闭
                    dissMissDialoge();
                    break;
            }

        }
    };

}
