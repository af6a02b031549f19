/*
 * Runs the fast add-count screen, where goods are picked into a cart and then taken to checkout.
 * The left expandable list of first-level types and subtypes drives the paged goods list on the
 * right. Each type and subtype keeps its own loaded goods and page position, and `pageIndex` is
 * shared by every load path. The goods adapter calls back through `BuyCarsInter` to keep
 * `goodsList`, the total money and the cart badge in step. Checkout runs in this order: a validity
 * date dialog, a deduct-staff request, an optional step-by-step staff dialog, then `CartBean`s are
 * built and the checkout activity opens. `mHandler` messages 0 and 1 show and dismiss the loading
 * dialog from every load path.
 */
package com.draderel.androidvpos.addcount.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountAct;
import com.draderel.androidvpos.addcount.AddCountCheckOutAct;
import com.draderel.androidvpos.addcount.AddCountModel;
import com.draderel.androidvpos.addcount.AddcountModelImp;
import com.draderel.androidvpos.addcount.adapter.AddCountGoodsAdapter;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.addcount.interfaces.BuyCarsInter;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.CartDetailAct;
import com.draderel.androidvpos.consume.adapter.GoodsTypeAdapter;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.ConsumBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.consume.bean.GoodTypeSecondBean;
import com.draderel.androidvpos.consume.bean.GoodsAndTypeListBean;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.GoodsItemTypeBean;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.animator.PointFTypeEvaluator;
import com.draderel.androidvpos.utils.httputil.ConsumJsonMessage;
import com.draderel.androidvpos.widget.BadgeView;
import com.draderel.androidvpos.widget.CustomeView.DatePickerDialog;
import com.draderel.androidvpos.widget.CustomeView.FakeAddImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Implements `BuyCarsInter` so the goods adapter can report adds and removes and start the
 * matching animations; the click listener serves the search text, the cart icon and the checkout
 * button.
 */
public class FastAddCountFragment extends BaseFragment implements View.OnClickListener, BuyCarsInter {


    @BindView(R.id.addcount_lv_left)
    ExpandableListView lvLeft;
    @BindView(R.id.addcount_lv_right)
    PullToRefreshListView lvRight;
    @BindView(R.id.addcount_tv_title)
    TextView tvGoodsTitle;
    @BindView(R.id.addcount_tv_money)
    TextView tvMoney;
    @BindView(R.id.addcount_edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.addcount_tv_search)
    TextView tvSearch;
    //购物车
    @BindView(R.id.addcount_v_count)
    BadgeView buyNumView;
    @BindView(R.id.addcount_img_cart)
    ImageView imgShopCart;
    @BindView(R.id.addcount_btn_checkout)
    Button btnCheckOut;
    @BindView(R.id.addcount_rela)
    RelativeLayout relaMain;
    /**
     * Copied from the host in `initData`, so the host must be an `AddCountAct` or the cast fails.
     * Its member guid goes with every goods request, and the object itself is passed on to the
     * cart detail and checkout screens.
     */
    private ReadCardInfo readCardInfo;//读取到卡片的信息,用于结算

    /**
     * Both scale animators are non-null while a cart bounce is scheduled or running; the end
     * listener on the X animator sets both back to null so the next add builds a fresh bounce.
     */
    private ObjectAnimator scaleAnimatorX;
    private ObjectAnimator scaleAnimatorY;
    Unbinder unbinder;
    private AddCountModel model;
    /**
     * Holds one entry per first-level type in server order, so an index here equals a group
     * position in `lvLeft`; each entry also caches that type's loaded goods, page count and page
     * position.
     */
    private List<ConsumBean> list = new ArrayList<>();//list包含不隐藏类别 + 显示商品列表 + 所有商品的商品列表
    private GoodsTypeAdapter leftAdapter;
    private AddCountGoodsAdapter goodsAdapter;
    /**
     * Holds the cart, which `AddCountCart` keeps at one entry per guid; it is replaced wholesale
     * by the list returned from the cart detail screen.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();//商品列表
    /**
     * Holds the next page number to request. Focused loads reset it to 0, switching to a cached
     * type restores it, and `setRightListDate` increments it after each page is shown.
     */
    private int pageIndex = 0;
    /**
     * Holds the badge total. Each finished fly animation adds one, a remove recomputes it as the
     * sum of all cart counts, and the cart detail result overwrites it.
     */
    private double buyNum = 0;
    /**
     * Request code for the cart detail screen, matched again in `onActivityResult`.
     */
    public static int CARDETIALCODE = 1;

    private PopDialoge popDialoge;
    private View popview;
    private TextView tvPrevious, tvTitle, tvNext, tvName, tvNumber;//共通
    private SimpleDraweeView iv;
    private PullToRefreshListView lv;
    private Button btn;
    private EditText et;
    /**
     * `popgoodsList` and `data` are parallel lists filled by `UIUtils.getSortedGoodBean`: position
     * i of each belongs to the same step of the deduct dialog, and `headIndex` indexes both.
     */
    List<GoodsBean> popgoodsList;
    List<DeductStaff> data;
    DeductAdapter mAdapter;
    private Bundle bundle;
    /**
     * Holds either a `year-month-day` string with unpadded numbers or the fixed permanent marker
     * string. The date dialog sets it before `requestDeductInfo` runs, and `checkoutConsume` reads
     * it.
     */
    private String durationDate;//有效期

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_fast_addcount, null);
        // The views are bound here, so the `@BindView` fields are usable only after `initView`;
        // `onDestroyView` releases the binding.
        unbinder = ButterKnife.bind(FastAddCountFragment.this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The model must exist before `getGoodsItemType` runs. `readCardInfo` must be set before
        // any goods request, because `getGoodsItemList` reads its member guid.
        model = new AddcountModelImp();
        addListener();
        readCardInfo = ((AddCountAct) mActivity).readCardInfo;
        getGoodsItemType();
    }

    private void addListener() {
        tvSearch.setOnClickListener(this);
        imgShopCart.setOnClickListener(this);
        btnCheckOut.setOnClickListener(this);
        /**
         * 一级类别展开的时候,
         * 1.设置title
         * 2.闭合不是展开状态的类别
         * 3.如果是展开状态,就不走任何逻辑
         * 4.设置当前页下标
         * 5.是否有二级类别,有二级类别的情况下,就不用加载商品
         * 6.是否加载商品
         * 没有二级类别,本地数据没有的话,就网路加载,反之使用本地
         */
        lvLeft.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                tvGoodsTitle.setText(list.get(groupPosition).getType().getName());
                // Collapses every other group, so at most one first-level type stays open at a
                // time.
                int count = FastAddCountFragment.this.lvLeft.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        FastAddCountFragment.this.lvLeft.collapseGroup(i);
                    }
                }

                // Search results are loaded through group 0, so the search text is kept when group
                // 0 expands and cleared for every other group, which makes their requests
                // unfiltered.
                if (groupPosition != 0) {
                    edtSearch.setText("");//选择类别后 清空搜索条件
                }

                // Re-expanding the group that is already selected keeps the current right list and
                // page untouched.
                if (leftAdapter.getSelect() == groupPosition)
                    return;
                leftAdapter.setSelect(groupPosition);

                LogUtils.i("------->>>\u4e8c\u7ea7\u7c7b\u522b\u7684size = " + list.get(groupPosition).getType().getSecondgoodstype().size() + "\ngroupPosition = " + groupPosition);

                // A type with subtypes does not load its own goods; the first subtype is marked
                // and loaded or restored instead.
                if (list.get(groupPosition).getType().getSecondgoodstype().size() > 0) {
                    leftAdapter.setChicdClick(0);
                    dealSecondTypeClick(groupPosition, 0);
                } else {
                    // With no cached goods this type is loaded from page 0 with the loading
                    // dialog. Otherwise the cached list and its saved page are restored, so the
                    // next pull-up continues after the pages already held.
                    if (list.get(groupPosition).getList() == null || list.get(groupPosition).getList().size() == 0) {
                        getGoodsItemList(true, true);
                    } else {
                        pageIndex = list.get(groupPosition).getSelectcount();
                        goodsAdapter.setList(list.get(groupPosition).getList());
                    }
                }
            }
        });
        /**
         * 同样的道理,二级类别也需要找到缓存 然而加载商品了,所以就特别简单了
         */
        lvLeft.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child index is recorded first because `getGoodsItemList` and
                // `setRightListDate` use it to cache under the chosen subtype. Returning false
                // leaves the click to the list's default handling.
                FastAddCountFragment.this.leftAdapter.setChicdClick(childPosition);
                dealSecondTypeClick(groupPosition, childPosition);
                return false;
            }
        });
    }


    @Override
    public void AddCountCart(GoodsBean bean) {
        Boolean _Have = false;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getGuid().equals(bean.getGuid())) {
                goodsList.get(i).setCount(bean.getCount());
                _Have = true;
            }
        }
        if (!_Have) {
            goodsList.add(bean);
        }

        String allPrice = "0";
        for (int i = 0; i < goodsList.size(); i++) {
            String price = ArithHelper.strMul2(goodsList.get(i).getPrice(), String.valueOf(goodsList.get(i).getCount()), 2);
            allPrice = ArithHelper.strAdd(price, allPrice, 2);
        }
        tvMoney.setText(allPrice);

    }

    @Override
    public void AddCountCartAnim(final int[] start_location) {
        //下方购物车的位置
        int[] endLocation = new int[2];

        int[] rightListLocation = new int[2];
        lvRight.getLocationOnScreen(rightListLocation);
        imgShopCart.getLocationInWindow(endLocation);

        //创建控件
        PointF pointFStart = new PointF();
        PointF pointFEnd = new PointF();
        PointF pointFControl = new PointF();

        //二阶贝塞尔曲线的起点、终点和控制点
        pointFStart.x = start_location[0] - Utils.dp2px(mActivity, 10);
        pointFStart.y = start_location[1] - Utils.dp2px(mActivity, 75);
        pointFEnd.x = endLocation[0] + Utils.dp2px(mActivity, 10);
        pointFEnd.y = endLocation[1] - Utils.dp2px(mActivity, 75);
        pointFControl.x = pointFEnd.x + 200;
        pointFControl.y = pointFStart.y - 200;


        // A new dot view is added for each add and removed again in `onAnimationEnd`, so repeated
        // taps do not pile up views in `relaMain`.
        final FakeAddImageView dishImageView = new FakeAddImageView(mActivity);
        //把该view添加到父容器relativeLayout中去的方式

        relaMain.addView(dishImageView);
        dishImageView.setImageResource(R.mipmap.redpoint);//设置ImageView的图片
        dishImageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        dishImageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        dishImageView.setVisibility(View.VISIBLE);//设置dishImageView显示状态
        // `ObjectAnimator` drives the `mPointF` property through its setter on `FakeAddImageView`,
        // with `PointFTypeEvaluator` bending the path through the control point.
        ObjectAnimator anim = ObjectAnimator.ofObject(dishImageView, "mPointF", new PointFTypeEvaluator(pointFControl), pointFStart, pointFEnd);
        anim.setInterpolator(new AccelerateInterpolator());

        //给动画添加监听
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                dishImageView.setVisibility(View.VISIBLE);//动画开始的时候显示dishImageView。
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dishImageView.setVisibility(View.GONE);
                relaMain.removeView(dishImageView);
                // The badge rises by exactly one per finished flight, whatever count the item now
                // has.
                buyNum++;
                buyNumView.setText(Utils.deductZeroAndPoint(String.valueOf(buyNum)));
                buyNumView.setBadgePosition(2);
                buyNumView.show();
                imgShopCart.setBackgroundResource(R.mipmap.shoppingcart);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        //下方购物车的小动画
        if (scaleAnimatorX != null && scaleAnimatorY != null) {
            //正在进行动画的情况不需要重新执行动画

            anim.setDuration(400);//设置动画时长
            anim.start();

        } else {
            //初始化动画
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
                    // Clearing both animators lets the next add rebuild and play the bounce.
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

            scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
            scaleAnimatorY.setInterpolator(new AccelerateInterpolator());

            //动画集合
            AnimatorSet set = new AnimatorSet();
            set.play(scaleAnimatorX).with(scaleAnimatorY).after(anim);
            set.setDuration(500);//设置动画时长
            set.start();
        }
    }

    @Override
    public void RemoveCountCart(GoodsBean bean) {
        /**
         * 1.更新单品的数量
         * 2.预估数量
         * 3.更新底下的总金额
         */
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getGuid().equals(bean.getGuid())) {
                if (bean.getCount() == 0) {
                    goodsList.remove(i);
                } else {
                    goodsList.get(i).setCount(bean.getCount());//商品的数量
                }
            }
        }

        double count = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            count += goodsList.get(i).getCount();
        }
        buyNum = count;
        String allPrice = "0";
        for (int i = 0; i < goodsList.size(); i++) {
            String price = ArithHelper.strMul2(goodsList.get(i).getPrice(), String.valueOf(goodsList.get(i).getCount()), 2);
            allPrice = ArithHelper.strAdd(price, allPrice, 2);
        }
        tvMoney.setText(allPrice);
    }

    @Override
    public void RemoveCountCartAnim() {
        // Relies on `RemoveCountCart` having updated `buyNum` first. At zero the icon turns grey
        // and the badge hides; otherwise the badge shows the new total.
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
     * 刷新右侧列表
     */
    public void setRightListDate(boolean isRefresh, List<GoodsBean> goods) {
        if (isRefresh) {
            if (pageIndex == 0) {
                mHandler.sendEmptyMessage(1);
                // This early return also skips the page bookkeeping below.
                if (goodsAdapter==null)return;
                goodsAdapter.setList(goods);
            } else {
                goodsAdapter.addList(goods);
            }
        } else {
            mHandler.sendEmptyMessage(1);
            goodsAdapter = new AddCountGoodsAdapter(mActivity, goods);
            goodsAdapter.setBuyCarsInter(FastAddCountFragment.this);
            lvRight.setAdapter(goodsAdapter);
            lvRight.setOnRefreshListener(listener2);
            // The list is registered for a context menu, and `PULL_FROM_END` allows only the
            // pull-up that loads more goods.
            registerForContextMenu(lvRight.getRefreshableView());
            lvRight.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // pageIndex counts the pages already shown and is saved on the selected first-level type
        // and, when it has subcategories, on the selected one.
        // Example: after the first page it is 1, so the next pull-up requests page 1.
        pageIndex++;
        list.get(leftAdapter.getSelect()).setSelectcount(pageIndex);
        GoodsItemTypeBean type = list.get(leftAdapter.getSelect()).getType();
        if (type.getSecondgoodstype().size() > 0) {
            type.getSecondgoodstype().get(leftAdapter.getChicdClick()).setSecondSelectcount(pageIndex);
        }
    }

    /**
     * 刷新右侧列表相应位置的数据,关于数据问题
     *
     * @param _goodsList
     */
    public void refreshListView(List<GoodsBean> _goodsList) {
        List<GoodsBean> ListGs = goodsAdapter.getList();

        for (int a = 0; a < ListGs.size(); a++) {
            GoodsBean goodsB = ListGs.get(a);
            for (int b = 0; b < _goodsList.size(); b++) {
                GoodsBean goodsA = _goodsList.get(b);
                if (goodsB != null && goodsA != null) {
                    if (goodsB.getGuid().equals(goodsA.getGuid())) {
                        goodsB.setCount(goodsA.getCount());
                    }
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 上拉加载更多商品
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> f) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> f) {
            String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            f.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // More pages are requested until `pageIndex` reaches the page count the left adapter
            // reports. At the end a task with -1 still runs, so that `onPostExecute` completes the
            // refresh and hides the spinner.
            if (pageIndex != leftAdapter.getPagecount()) {
                new GetDataTask(pageIndex).execute();
            } else {
                ShowToast("\u6ca1\u6709\u66f4\u591a\u5546\u54c1\u4e86...");
                new GetDataTask(-1).execute();
            }
        }
    };

    /**
     * `doInBackground` starts the ordinary goods request from a worker thread and then sleeps one
     * second so the spinner stays up while the reply arrives. The reply itself is applied by
     * `setRightListDate`, and `onPostExecute` ends the refresh on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private int page;

        public GetDataTask(int page) {
            // The stored page is used only for logging and for the -1 check; the page actually
            // requested is whatever `pageIndex` holds.
            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {

            LogUtils.d("GoodsFragment GetDataTask page : " + page);
            if (page == -1) {
                return null;
            }
            getGoodsItemList(true, false);
            // 留出时间等待加载
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            goodsAdapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            lvRight.onRefreshComplete();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addcount_tv_search://搜索按钮点击事件
                // Group 0 is selected before it expands, so the expand listener stops at its
                // "already selected" check. The explicit focused load below is therefore the only
                // request, filtered by the search text.
                if (list.size() > 0) {
                    leftAdapter.setSelect(0);
                    lvLeft.expandGroup(0);
                }
                getGoodsItemList(true, true);
                break;
            case R.id.addcount_img_cart://进入增次购物车
                if (goodsList.size() == 0) {
                    ShowToast("\u8bf7\u9009\u62e9\u5145\u6b21\u5546\u54c1");
                    return;
                }
                // Before the cart is handed over, `count2` and `price2` are set as snapshots of
                // each item's current count and price. The bundle carries the cart, total text,
                // badge count, origin tag and card info.
                Bundle bundle = new Bundle();
                for (GoodsBean bean : goodsList
                        ) {
                    bean.setCount2(bean.getCount());
                    bean.setPrice2(bean.getPrice());
                }

                bundle.putParcelableArrayList("cartDetail", (ArrayList<GoodsBean>) goodsList);
                bundle.putString("TotalMoney", tvMoney.getText().toString());
                bundle.putDouble("buyNum", buyNum);
                bundle.putString("comefrom", "AddCount");
                bundle.putParcelable("ReadCardInfo", readCardInfo);
                switchToActivityForResult(mActivity, CartDetailAct.class, bundle, CARDETIALCODE);
                break;
            case R.id.addcount_btn_checkout://进入增次结算页

                // Guards against a double tap opening the date dialog twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (goodsList.size() == 0) {
                    ShowToast("\u8bf7\u9009\u62e9\u5145\u6b21\u5546\u54c1");
                    return;
                }

                showCustomView();

                break;
            default:

                break;
        }
    }

    /**
     * 注销
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 购物车页面返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CARDETIALCODE && resultCode == Activity.RESULT_OK) {
            // The cart, total and badge are all taken from the cart detail screen, then the right
            // list's counts are synced to the returned cart.
            goodsList = data.getParcelableArrayListExtra("cartDetail");
            String totalMoney = data.getStringExtra("TotalMoney");
            buyNum = data.getDoubleExtra("buyNum", 0);

            tvMoney.setText(totalMoney);
            buyNumView.setText(buyNum + "");
            buyNumView.show();

            refreshListView(goodsList);
        }
    }

    /**
     * 增次 二级类别点击事件
     */
    public void dealSecondTypeClick(int groupPosition, int childPosition) {
        // A subtype keeps its own cached list and page position. With none cached, a focused load
        // starts from page 0; otherwise the cache and its saved page are restored.
        GoodTypeSecondBean bean = list.get(groupPosition).getType().getSecondgoodstype().get(childPosition);
        if (bean.getSecondList() == null || bean.getSecondList().size() <= 0) {
            getGoodsItemList(true, true);
        } else {
            pageIndex = bean.getSecondSelectcount();
            goodsAdapter.setList(bean.getSecondList());
        }
    }

    /**
     * 获取一级商品类型
     */
    private void getGoodsItemType() {
        // Shows the loading dialog, then builds one entry per returned type. Only the type whose
        // name equals the fixed string gets the response's overall page count. Group 0 is
        // expanded, and the goods that came with the reply become the first right-list page
        // through the non-refresh path, which creates the adapter.
        mHandler.sendEmptyMessage(0);
        model.GetGoodsItemTypeList(new CallbackListener<GoodsAndTypeListBean>() {

            @Override
            public void onError() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(GoodsAndTypeListBean goodsAndTypeListBean) {
                mHandler.sendEmptyMessage(1);
                // A null reply or an empty type list leaves `list` empty and `leftAdapter` null,
                // so later goods requests return early.
                if (goodsAndTypeListBean == null || goodsAndTypeListBean.getGoodstype().size() == 0) {
                    ShowToast("\u6ca1\u6709\u5546\u54c1...");
                    return;
                }
                for (int i = 0; i < goodsAndTypeListBean.getGoodstype().size(); i++) {
                    ConsumBean bean = new ConsumBean();
                    bean.setType(goodsAndTypeListBean.getGoodstype().get(i));
                    if (goodsAndTypeListBean.getGoodstype().get(i).getName().equals("\u6240\u6709\u5546\u54c1")) {
                        bean.setPagecount(goodsAndTypeListBean.getPagecount());
                    }
                    list.add(bean);
                }

                leftAdapter = new GoodsTypeAdapter(mActivity, list);
                lvLeft.setAdapter(leftAdapter);
                lvLeft.expandGroup(0);

                setRightListDate(false, goodsAndTypeListBean.getGoodsitem());
            }

            @Override
            public void onFail(String message) {
                mHandler.sendEmptyMessage(1);
            }

        });
    }

    /**
     * 获取商品列表
     *
     * @param isRefresh 是否刷新
     * @param isFocus   是否显示加载框并从第一页加载
     */
    private void getGoodsItemList(final Boolean isRefresh, Boolean isFocus) {
        // `isFocus` shows the loading dialog and restarts paging at page 0. The request sends the
        // selected type id, `pageIndex`, the trimmed search text and the member guid.
        if (isFocus) {
            mHandler.sendEmptyMessage(0);
            pageIndex = 0;
        }
        if (leftAdapter == null)return;

        model.GetGoodsItemList(leftAdapter.getSelectTypeId(),
                pageIndex, edtSearch.getText().toString().trim(),
                readCardInfo.getMemberGuid(), new CallbackListener<ConsumJsonMessage<List<GoodsBean>>>() {
                    @Override
                    public void onSuccess(ConsumJsonMessage<List<GoodsBean>> listConsumJsonMessage) {
                        //本地缓存
                        GoodsItemTypeBean t = list.get(leftAdapter.getSelect()).getType();//当前一级类别
                        if (t.getSecondgoodstype().size() > 0) {
                            GoodTypeSecondBean bean = t.getSecondgoodstype().get(leftAdapter.getChicdClick());//当前选中的二级类别
                            bean.setSecondPagecount(listConsumJsonMessage.getPagecount());
                            bean.setSecondList(appendPage(bean.getSecondList(), listConsumJsonMessage.getData()));
                        } else {//每次点击一级类别,list都是需要设置的
                            list.get(leftAdapter.getSelect()).setPagecount(listConsumJsonMessage.getPagecount());
                            list.get(leftAdapter.getSelect()).setList(appendPage(list.get(leftAdapter.getSelect()).getList(), listConsumJsonMessage.getData()));
                        }
                        setRightListDate(isRefresh, listConsumJsonMessage.getData());
                    }

                    @Override
                    public void onFail(String message) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError() {
                        mHandler.sendEmptyMessage(1);
                    }


                });
    }


    /**
     * Page 0 or a null page replaces the cache with the reply as it is. Later pages return a new
     * list of the earlier goods followed by the page. Example: 20 cached goods plus a page of 20
     * at page 1 gives 40.
     */
    private List<GoodsBean> appendPage(List<GoodsBean> cached, List<GoodsBean> page) {
        if (pageIndex == 0 || page == null) return page;
        // Nothing cached yet (the goods that came with the type list): the earlier pages are the
        // ones the right list shows.
        List<GoodsBean> all = new ArrayList<>(cached != null ? cached : goodsAdapter.getList());
        all.addAll(page);
        return all;
    }

    /**
     * Message 0 shows the loading dialog with the fixed loading text and the flag true; message 1
     * dismisses it. The load callbacks use this handler for both.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showDialoge("\u6b63\u5728\u52a0\u8f7d...", true);
                    break;
                case 1:
                    dissMissDialoge();
                    break;
            }
        }
    };

    //显示弹框
    private void showCustomView() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date and cannot be cancelled, so checkout only continues
        // once a date or the permanent option is chosen.
        DatePickerDialog dialog = new DatePickerDialog(mActivity, 0,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker dp, int year, int month,
                                          int dayOfMonth, boolean isPremanant) {
                        String date;
                        if (!isPremanant) {
                            // Calendar months are 0-based, hence `month + 1`. Example: year Y,
                            // month 0, day 5 gives `Y-1-5`.
                            date = String.format("%d-%d-%d", year, month + 1, dayOfMonth);
                        } else {
                            date = "\u6c38\u4e45\u6709\u6548";
                        }
                        durationDate = date;
                        requestDeductInfo();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 获取提成员工
     */
    private void requestDeductInfo() {
        // With an empty cart, checkout runs straight away without asking for staff.
        if (goodsList == null || goodsList.size() == 0) {
            checkoutConsume();
            return;
        }
        // Each guid is prefixed with a comma and the first comma is cut off. Example: guids a and
        // b give ",a,b" and then "a,b".
        String guids = "";
        for (int i = 0; i < goodsList.size(); i++) {
            guids = guids + "," + goodsList.get(i).getGuid();
        }
        if (TextUtils.isEmpty(guids)) {
            checkoutConsume();
            return;
        }
        guids = guids.substring(1);
        // On success the staff-assignment dialog is shown; an error reply does nothing further.
        model.GetAddCountDeductStaff(guids, new CallbackListener<List<DeductStaff>>() {

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(List<DeductStaff> deductStaffList) {
                showDeductPopWindow(goodsList, deductStaffList);
            }

            @Override
            public void onFail(String message) {
                mHandler.sendEmptyMessage(1);
            }

        });
    }

    /**
     * 结算跳转
     */
    private void checkoutConsume() {
        // Builds one `CartBean` per cart entry. The validity date is set on each item only when it
        // is not the permanent marker, and `durationDate` must already be set by the date dialog.
        List<CartBean> cartList = new ArrayList<>();

        for (int i = 0; i < goodsList.size(); i++) {
            LogUtils.d(i + " : " + goodsList.get(i).getName() + "--->" + goodsList.get(i).getCount());
            CartBean cartBean = new CartBean();
            cartBean.setNumber(goodsList.get(i).getCount());//充次数量
            cartBean.setGuid(goodsList.get(i).getGuid());//guid
            cartBean.setPrice(goodsList.get(i).getPrice());//单价
            cartBean.setDeductstaffguids(goodsList.get(i).getDeductstaffguids());//提成员工
            if (!durationDate.equals("\u6c38\u4e45\u6709\u6548")) {
                cartBean.setDurationtime(durationDate);
            }
            cartList.add(cartBean);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("cartList", (ArrayList<? extends Parcelable>) cartList);
        // `tvMoney` is checked for null because unbinding clears the bound view fields.
        bundle.putString("TotalMoney", tvMoney == null ? "0" : tvMoney.getText().toString());
        bundle.putInt("Billtype", Parameters.CK_COUNT_ADD_FAST);//4是增次
        bundle.putString("durationtime", durationDate);
        bundle.putParcelable("ReadCardInfo", readCardInfo);
        switchToActivity(mActivity, AddCountCheckOutAct.class, bundle);
    }

    /**
     * Staff groups with empty lists are removed from the passed list itself before `UIUtils` fills
     * the parallel `popgoodsList` and `data`. If no goods remain to assign, checkout runs
     * directly. The largest staff list size is computed and passed to `UIUtils.setDialog`.
     */
    private void showDeductPopWindow(List<GoodsBean> goodsList, List<DeductStaff> staff) {
        popgoodsList = new ArrayList<>();
        data = new ArrayList<>();
        Iterator<DeductStaff> iterator = staff.iterator();
        while (iterator.hasNext()) {
            DeductStaff deductStaff = iterator.next();
            if (deductStaff.getList() == null || deductStaff.getList().size() == 0) {
                iterator.remove();
            }
        }
        UIUtils.getSortedGoodBean(goodsList, popgoodsList, staff, data);
        if (popgoodsList.size() == 0) {
            checkoutConsume();
            return;
        }

        popDialoge = new PopDialoge(mActivity, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();

        tvPrevious = popview.findViewById(R.id.tvPrevious);
        tvTitle = popview.findViewById(R.id.tvTitle);
        tvNext = popview.findViewById(R.id.tvNext);
        iv = popview.findViewById(R.id.ivHead);
        tvName = popview.findViewById(R.id.tvName);
        tvNumber = popview.findViewById(R.id.tvNumber);
        lv = popview.findViewById(R.id.lv);
        btn = popview.findViewById(R.id.btn);
        et = popview.findViewById(R.id.et);

        PopViewClick click = new PopViewClick();
        tvPrevious.setOnClickListener(click);
        tvNext.setOnClickListener(click);
        btn.setOnClickListener(click);
        // `mAdapter` always holds the current step's adapter, so typing filters only the staff
        // shown for that step.
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable edt) {
                String key = edt.toString().trim();
                if (mAdapter != null) {//空指针异常^^
                    mAdapter.fresh(key);
                }
            }

        });

        int max = 0;
        for (int i = 0; i < data.size(); i++) {
            DeductStaff deductStaff = data.get(i);
            if (deductStaff.getList() != null && deductStaff.getList().size() > max) {
                max = deductStaff.getList().size();
            }
        }
        // The dialog always starts at the first step.
        headIndex = 0;
        showGoodsDeduct(headIndex);

        final ListView mListView = lv.getRefreshableView();
        registerForContextMenu(mListView);
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        UIUtils.setDialog(mActivity, popDialoge, mListView, max);
        popDialoge.show();
    }


    private int headIndex = 0;

    /**
     * "Previous" stops at step 0. "Next" on the last step calls `finishDeduct` and returns without
     * moving the cursor.
     */
    class PopViewClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == tvPrevious) {
                if (headIndex <= 0) {
                    return;
                } else {
                    headIndex--;
                }
            } else if (v == tvNext) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (headIndex == popgoodsList.size() - 1) {
                    finishDeduct();
                }
                if (headIndex >= popgoodsList.size() - 1) {
                    return;
                } else {
                    headIndex++;
                }
            } else if (v == btn) {//应用到整单
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Copies the current step's staff guids onto every step whose staff set
                // `UIUtils.isSameDeducts` reports as matching. `index` ends at the last matching
                // step, and the cursor moves one past it, or one past the current step when that
                // last match is step 0. Example: current step 1, matches at 1 and 3 gives step 4;
                // with 4 steps that is clamped to 3 and the deduct finishes.
                GoodsBean goods = popgoodsList.get(headIndex);
                DeductStaff deductStaff = data.get(headIndex);
                int index = 0;
                for (int a = 0; a < data.size(); a++) {
                    DeductStaff otherDeductStaff = data.get(a);
                    if (UIUtils.isSameDeducts(deductStaff, otherDeductStaff)) {
                        popgoodsList.get(a).setDeductstaffguids(goods.getDeductstaffguids());
                        index = a;
                    }
                }

                headIndex = index == 0 ? ++headIndex : ++index;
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

    /**
     * Copies the chosen staff guids back onto cart entries with the same guid; cart entries
     * without a step keep what they had. Then checkout runs.
     */
    private void finishDeduct() {
        if ((popDialoge != null) && popDialoge.isShowing()) {
            popDialoge.dismiss();
        }
        GoodsBean bean = null;
        for (int j = 0; j < goodsList.size(); j++) {
            bean = goodsList.get(j);
            String uid = bean.getGuid();
            for (int i = 0; i < popgoodsList.size(); i++) {
                GoodsBean popBean = popgoodsList.get(i);
                if (popBean.getGuid().equals(uid)) {
                    bean.setDeductstaffguids(popBean.getDeductstaffguids());
                }
            }
        }
        checkoutConsume();
    }

    // 显示商品数据
    private void showGoodsDeduct(int headIndex) {
        GoodsBean goods = popgoodsList.get(headIndex);
        tvTitle.setText("\u9009\u62e9\u63d0\u6210\u4eba(" + (headIndex + 1) + "/" + popgoodsList.size() + ")");
        if (!TextUtils.isEmpty(goods.getImagepath())) {
            iv.setImageURI(Uri.parse(goods.getImagepath()));
        }

        tvName.setText(goods.getName());
        tvNumber.setText("NO." + goods.getBarcode());

        tvPrevious.setTextColor(headIndex <= 0 ? getResources().getColor(R.color.detuct_disable) : getResources().getColor(R.color.title));
        tvPrevious.setBackground(headIndex <= 0 ? getResources().getDrawable(R.drawable.btn_deduct_disable) : getResources().getDrawable(R.drawable.btn_deduct));

        tvNext.setText("\u4e0b\u4e00\u4e2a");
        btn.setText("\u5e94\u7528\u5230\u6574\u5355");
        // Clears the staff search text for each new step.
        et.setText("");

        if (headIndex > popgoodsList.size() - 1) {
            tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.title));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
            if (headIndex == popgoodsList.size() - 1) {
                tvNext.setText("\u786e\u5b9a");
            }
        }

        DeductStaff deductStaff = data.get(headIndex);
        DeductStaff lastDeductStaff = data.get(data.size() - 1);
        // When this step's staff set matches the last step's, applying it moves the cursor past
        // the end and finishes, so the button gets the alternative label.
        if (UIUtils.isSameDeducts(deductStaff, lastDeductStaff)) {
            btn.setText("\u5e94\u7528\u5230\u6574\u5355\u5e76\u7ed3\u8d26");
        }

        // A new adapter is built for every step from that step's staff and goods.
        mAdapter = new DeductAdapter(mActivity, false, deductStaff, goods, 1);
        lv.setAdapter(mAdapter);
    }
}
