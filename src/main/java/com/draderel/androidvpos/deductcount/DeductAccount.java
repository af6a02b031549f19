/*
 * Deducts usage counts from a member's count-card items and submits the deduction as a single
 * bill. It loads the member's items into listData, which the list adapter renders and updates as
 * rows are selected. On confirm it fetches the staff eligible for each selected item and walks the
 * cashier through a dialog, one item at a time, to pick them. The chosen staff are copied back
 * into listData, a member password check may follow, and then the selected rows are sent and the
 * success screen opens. Returning from that screen or from re-reading a card clears the list and
 * reloads it.
 */
package com.draderel.androidvpos.deductcount;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.deductcount.bean.CountConsumeBean;
import com.draderel.androidvpos.deductcount.bean.CountConsumeItemBean;
import com.draderel.androidvpos.deductcount.bean.DeductAccountBean;
import com.draderel.androidvpos.memberlist.MemberPicDetailAct;
import com.draderel.androidvpos.readcard.DeductAccountReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.EditUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.TimeButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen that acts as the adapter's CountChange callback and handles clicks for the confirm
 * button, the member header and the avatar.
 */
public class DeductAccount extends BaseActivity implements DeductAccountAdapter.CountChange,View.OnClickListener {
    private Bundle bundle;
    /**
     * Public and replaced when a card is read again; the member guid, name and card id shown and
     * sent all come from here.
     */
    public ReadCardInfo readCardInfo;
    /**
     * The same list instance is shared with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<DeductAccountBean> listData = new ArrayList<>();
    @BindView(R.id.deductaccount_ll_memberinfo)
    LinearLayout linMember;
    @BindView(R.id.deductaccount_listview)
    ListView listView;
    @BindView(R.id.deductaccount_btn_checkout)
    Button btnSure;
    @BindView(R.id.deductaccount_img_head)
    com.facebook.drawee.view.SimpleDraweeView imageHead;
    @BindView(R.id.deductaccount_tv_name)
    TextView textName;
    @BindView(R.id.deductaccount_tv_cardid)
    TextView textCardId;
    @BindView(R.id.deductaccount_text_used)
    TextView textUsedNumber;

    private DeductAccountModel model;
    private DeductAccountAdapter adapter;
    /**
     * Kept as a field so the list built for the request is the one passed to the success screen;
     * it is cleared at the start of each submission.
     */
    private ArrayList<CountConsumeItemBean> itemBeanList = new ArrayList<>();
    /**
     * Request codes told apart in onActivityResult; both lead to a reload on RESULT_OK.
     */
    private int DeductAccount_READCARD = 1;
    public int DeductAccountSucCode = 100;
    protected CheckoutModel checkoutModel;
    /**
     * Held so the close and confirm handlers can dismiss the password popup.
     */
    private PopupWindow passwordPop;

    @Override
    protected void initData() {
        model = new DeductAccountModelImpl();
        checkoutModel= new CheckoutModelImpl();
        // The launching intent must carry a bundle under "intent_bundle" holding a ReadCardInfo
        // parcelable, since every later step reads its member data.
        bundle = getIntent().getBundleExtra("intent_bundle");
        readCardInfo = bundle.getParcelable("ReadCardInfo");
        // The header is filled before the list request so it shows while the loading dialog is up.
        initMemberInfo();
        loadDate();
    }

    private void initMemberInfo(){
        if(readCardInfo.getImagePath() != null){
            imageHead.setImageURI(Uri.parse(readCardInfo.getImagePath()));
        }else {
            // The cast picks the Uri overload of setImageURI, which a bare null would leave
            // ambiguous.
            imageHead.setImageURI((Uri) null);
        }
        // With no real name, the name view is hidden instead of showing an empty line.
        if(StringUtils.isEmpty(readCardInfo.getTrueName())){
            textName.setVisibility(View.GONE);
        }
        textName.setText(readCardInfo.getTrueName());
        // For example, group "Gold" and card "8801" give "Gold NO.8801".
        textCardId.setText(readCardInfo.getMemberGroupName()+" NO."+readCardInfo.getCardId());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deductaccount;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("扣次",true);
        // The adapter gets listData itself, so notifyDataSetChanged is enough after the list
        // changes.
        adapter = new DeductAccountAdapter(context,listData);
        adapter.setCountChange(this);
        listView.setAdapter(adapter);
        btnSure.setOnClickListener(this);
        linMember.setOnClickListener(this);
        imageHead.setOnClickListener(this);
        // Shows "0 cards, 0 times" before anything is loaded or selected.
        setDeductAccountText(0,0);
    }

    @Override
    public void onItemClick(int position) {
        LogUtils.d("-----------------click = "+listData.size());
        // Only the tapped row flips its selection; the loop leaves every other row unchanged.
        for (int i = 0; i < listData.size(); i++) {
            if(position == i){
                boolean isSelect = listData.get(position).isSelect();
                listData.get(position).setSelect(!isSelect);
            }
        }
        // The summary is recomputed from the selection flags before the list redraws.
        changeChooseNumber();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(v == btnSure){
            // A second quick tap is ignored, so the staff request and the submission are not fired
            // twice.
            if (Utils.isFastDoubleClick()) return;
            requestDeductInfo();
        }else if(v==linMember){
            // Opens card reading; a new member arrives through onActivityResult under
            // DeductAccount_READCARD.
            switchToActivityForResult(context, DeductAccountReadCardAct.class, new Bundle(), DeductAccount_READCARD);
        }else if(v==imageHead){
            // The preview opens only when there is an image path and it does not end with a fixed
            // placeholder address; otherwise a toast says no avatar was uploaded.
            if(!TextUtils.isEmpty(readCardInfo.getImagePath()) && !readCardInfo.getImagePath().endsWith("http://files.example")){
                Bundle bundle = new Bundle();
                bundle.putString("imgurl",readCardInfo.getImagePath());
                switchToActivity(this, MemberPicDetailAct.class,bundle);
            }else {
                ShowToast("未上传头像图片");
            }
        }
    }
    // 请求数据
    private void loadDate(){
        // The loading dialog is closed in each of the three callbacks.
        showDialoge("",true);
        model.GetDeductAccount(readCardInfo.getMemberGuid(), new CallbackListener<List<DeductAccountBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(List<DeductAccountBean> data) {
                dissMissDialoge();
                // The results are appended, so any caller that reloads must clear listData first,
                // as onActivityResult does.
                listData.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void addCount() {
        changeChooseNumber();
    }
    //点击了减号
    @Override
    public void delCount() {
        changeChooseNumber();
    }

    /**
     * Counts the selected rows and adds up their cut counts; for example, two selected rows with
     * cut counts 2 and 3 give chooseAmount 2 and deductAmount 5.
     */
    public void changeChooseNumber(){
        int chooseAmount =0;
        int deductAmount = 0;
        for (int i = 0; i < listData.size(); i++) {
            if(listData.get(i).isSelect()){
                chooseAmount=chooseAmount+1;
                deductAmount = deductAmount+listData.get(i).getCutCount();
            }
        }
        setDeductAccountText(chooseAmount,deductAmount);
    }

    /**
     * 私有方法 设置扣次信息
     */
    private void setDeductAccountText(int chooseAmount , int deductAmount){
        String str = String.format("已选择 %s 张计次卡，扣除 %s 次",chooseAmount,deductAmount);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        // The first number always starts at index 4, after the three prefix characters and a
        // space, so for chooseAmount 2 the span is 4 to 5.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9625")), 4, 4+String.valueOf(chooseAmount).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second number starts 9 characters after the first one ends, at 13 plus the first
        // number's length; with 2 and 15 it covers 14 to 16.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9625")), 13+String.valueOf(chooseAmount).length(), 13+String.valueOf(chooseAmount).length()+String.valueOf(deductAmount).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textUsedNumber.setText(stringBuilder);
    }

    //点击确认,扣次
    private void countConsume() {
        CountConsumeBean countConsumeBean = new CountConsumeBean();
        countConsumeBean.setMemberguid(readCardInfo.getMemberGuid());
        countConsumeBean.setMeno("");
        // The field is reused between submissions, so old rows must be dropped before the selected
        // rows are collected.
        itemBeanList.clear();
        for (int i = 0; i < listData.size(); i++) {
            DeductAccountBean accountBean = listData.get(i);
            // Only selected rows go into the bill, each with its cut count, end date, goods guid,
            // rule guid, name and the staff guids set by the dialog.
            if (accountBean.isSelect()) {
                CountConsumeItemBean countConsumeItemBean = new CountConsumeItemBean();
                countConsumeItemBean.setEnddate(accountBean.getEndDate());
                countConsumeItemBean.setCutcount(accountBean.getCutCount());
                countConsumeItemBean.setGoodsitemguid(accountBean.getGoodsItemGuid());
                countConsumeItemBean.setRuleguid(accountBean.getRuleGuid());
                countConsumeItemBean.setGoodsName(accountBean.getGoodsItemName());
                countConsumeItemBean.setDeductstaffguids(accountBean.getDeductstaffguids());
                itemBeanList.add(countConsumeItemBean);
            }
        }
        countConsumeBean.setCountgoodslist(itemBeanList);
        // With nothing selected, only a toast is shown and no request is sent.
        if(countConsumeBean.getCountgoodslist().size()==0){
            ShowToast("请选择扣次商品");
            return;
        }
        showDialoge("",true);
        model.CountConsume(countConsumeBean, new CallbackListener<JsonMessage>() {
            @Override
            public void onError() {

                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {

                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(JsonMessage data) {

                dissMissDialoge();
                // The bill number and operate time from the response are shown on the success
                // screen, together with the card id and the submitted rows.
                String billnumber = data.getBillnumber();
                String operateTime = data.getOperateTime();
                Bundle bundle = new Bundle();
                bundle.putString("billNumber",billnumber);
                bundle.putString("OperateTime",operateTime);
                bundle.putString("CardId",readCardInfo.getCardId());
                bundle.putParcelableArrayList("GoodsList",itemBeanList);
                // Opened for a result so that an RESULT_OK return refreshes the remaining counts.
                switchToActivityForResult(context, DeductAccountSucAct.class, bundle,DeductAccountSucCode);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, returns before the reload.
        if(requestCode==DeductAccountSucCode){
            if(resultCode!= RESULT_OK){
                return;
            }
        }else if(requestCode==DeductAccount_READCARD){
            if(resultCode!= RESULT_OK){
                return;
            }
            // The newly read member replaces the current one, and the header is redrawn before the
            // list is reloaded for that member.
            readCardInfo = data.getParcelableExtra("ReadCardInfo");
            initMemberInfo();
        }else {
            return;
        }
        // Cleared first because loadDate appends to listData.
        listData.clear();
        loadDate();
    }

    /**
     * popgoodsList and data are filled together for the staff dialog and read by the same
     * headIndex, so item i goes with staff group i.
     */
    List<DeductAccountBean> popgoodsList;// 选中的goodsList
    List<DeductStaff> data;
    /**
     * Position of the item currently shown in the staff dialog.
     */
    private int headIndex = 0;

    private void requestDeductInfo(){
        // With no rows at all, it skips straight to the password check or the submission.
        if(listData==null||listData.size()==0) {
            goConsume();
            return;
        }
        String goodsGuids = "";
        // Builds a comma list with a leading comma; selected guids A and B give ",A,B".
        for (int i = 0; i < listData.size(); i++) {
            if(listData.get(i).isSelect()){
                goodsGuids = goodsGuids+","+listData.get(i).getGoodsItemGuid();
            }
        }
        // An empty string means nothing was selected; goConsume then reaches countConsume, which
        // shows the "select goods" toast.
        if (TextUtils.isEmpty(goodsGuids)) {
            goConsume();
            return;
        }
        // Drops the leading comma, so ",A,B" becomes "A,B".
        goodsGuids = goodsGuids.substring(1);
        model.GetCountConsumeDeductStaff(goodsGuids, new CallbackListener<List<DeductStaff>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(List<DeductStaff> data) {
                // The whole listData is passed, and showDeductPopWindow narrows it to the items
                // that have staff.
                showDeductPopWindow(listData,data);
            }
        });
    }
    private PopDialoge popDialoge;
    private View popview;
    private PullToRefreshListView lv;
    private EditText et;
    private TextView tvPrevious, tvNext;
    private TextView tvTitle;
    private SimpleDraweeView iv;
    private TextView tvName;
    private TextView tvNumber;

    private void showDeductPopWindow(List<DeductAccountBean> listData, List<DeductStaff> response) {
        // New lists on every opening, so choices from an earlier dialog are not carried over.
        popgoodsList = new ArrayList<>();
        data = new ArrayList<>();
        //  去除没有提成人的商品
        Iterator<DeductStaff> iterator = response.iterator();
        while (iterator.hasNext()){
            DeductStaff deductStaff = iterator.next();
            if(deductStaff.getList()==null||deductStaff.getList().size()==0){
                iterator.remove();
            }
        }

        // UIUtils fills popgoodsList and data from the items and the remaining staff groups; every
        // later step reads the two by the same index.
        UIUtils.getSortedDeductAccountBean(listData, popgoodsList, response,data);
        // If no selected item has staff to assign, the dialog is skipped and the flow goes
        // straight to submission.
        if(popgoodsList.size()==0) {
            goConsume();
            return;
        }
        popDialoge = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        tvPrevious = (TextView) popview.findViewById(R.id.tvPrevious);
        tvTitle = (TextView) popview.findViewById(R.id.tvTitle);
        tvNext = (TextView) popview.findViewById(R.id.tvNext);
        iv = (SimpleDraweeView) popview.findViewById(R.id.ivHead);
        tvName = (TextView) popview.findViewById(R.id.tvName);
        tvNumber = (TextView) popview.findViewById(R.id.tvNumber);
        lv = (PullToRefreshListView) popview.findViewById(R.id.lv);
        btn = (Button) popview.findViewById(R.id.btn);//应用到整单
        et = (EditText) popview.findViewById(R.id.et);
        PopViewClick popViewClick = new PopViewClick();
        tvPrevious.setOnClickListener(popViewClick);
        tvNext.setOnClickListener(popViewClick);
        btn.setOnClickListener(popViewClick);
        // Each change to the search text, trimmed, filters the current item's staff list through
        // the adapter.
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                if (mAdapter != null)
                    mAdapter.fresh(string);
            }
        });

        // Finds the largest staff group, for example 6 when the groups hold 2, 6 and 4; this is
        // passed to UIUtils.setDialog along with the list.
        int deductPeopleNum = 0;
        for (int i = 0; i < data.size(); i++) {
            int tem = data.get(i).getList() == null ? 0 : data.get(i).getList().size();
            if (tem > deductPeopleNum) {
                deductPeopleNum = tem;
            }
        }

        // Every opening starts at the first item.
        headIndex = 0;
        showGoodsDeduct(headIndex);
        ListView listView = lv.getRefreshableView();
        registerForContextMenu(listView);
        // Pull-to-refresh is turned off; the view is used only as a plain list.
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        UIUtils.setDialog(this, popDialoge, listView, deductPeopleNum);
        popDialoge.show();
    }

    DeductAdapter mAdapter;

    private Button btn;

    // 将数据分开 为显示提成打折点的头像
    private void showGoodsDeduct(int headIndex) {
        // The title shows the position as one-based, for example "(1/3)" for headIndex 0 of three
        // items.
        DeductAccountBean deducInfoBean = popgoodsList.get(headIndex);
        tvTitle.setText("选择提成人" + "(" + (headIndex + 1) + "/" + popgoodsList.size() + ")");
        if (!TextUtils.isEmpty(deducInfoBean.getImagePath())) {//图片
            iv.setImageURI(Uri.parse(deducInfoBean.getImagePath()));
        }
        tvName.setText(deducInfoBean.getGoodsItemName());
        tvNumber.setText("NO." + deducInfoBean.getBarcode());

        // "Previous" looks disabled on the first item, matching the early return in PopViewClick.
        tvPrevious.setTextColor(headIndex <= 0 ? getResources().getColor(R.color.detuct_disable) : getResources().getColor(R.color.title));
        tvPrevious.setBackground(headIndex <= 0 ? getResources().getDrawable(R.drawable.btn_deduct_disable) : getResources().getDrawable(R.drawable.btn_deduct));

        tvNext.setText("下一个");
        btn.setText("应用到整单");
        //点击上一个，下一个，清空et
        et.setText("");//重新设置默认
        if (headIndex > popgoodsList.size() - 1) {//不能点击下一个
            tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.title));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
            // On the last item the next button reads "确定" (confirm), and PopViewClick then
            // finishes instead of stepping forward.
            if (headIndex == popgoodsList.size() - 1) {//最后一个 显示确定
                tvNext.setText("确定");
            }
        }

        // 找出需要显示的对应的提成人  进行显示
        DeductStaff deductStaff = data.get(headIndex);
        // When the current staff group matches the last item's group, applying it to the whole
        // bill also reaches the last item, so the button says it will check out too.
        if (UIUtils.isSameDeducts(deductStaff, data.get(data.size() - 1))) {
            btn.setText("应用到整单并结账");
        }
        // A new adapter is made for each item, built from that item's staff group and the item
        // itself.
        mAdapter = new DeductAdapter(this, false, deductStaff, deducInfoBean, 2);

        lv.setAdapter(mAdapter);
    }

    /**
     * Moves through the dialog's items: previous, next, or apply the current staff choice to every
     * item with the same staff group.
     */
    class PopViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == tvPrevious) {
                // Nothing happens on the first item.
                if (headIndex <= 0) {//不能点击上一个
                    return;
                }
                headIndex--;

            } else if (v == tvNext) {
                if (Utils.isFastDoubleClick()) return;
                // On the last item, "next" closes the dialog and starts the deduction; the check
                // below then returns without redrawing.
                if (headIndex == popgoodsList.size() - 1) {//最后一个 完成 开始扣次
                    finishDeduct();
                }

                if (headIndex >= popgoodsList.size() - 1) {
                    //不能点击下一个
                    return;
                }
                headIndex++;
            } else if ((v == btn)) {//应用到整单
                if (Utils.isFastDoubleClick()) return;
                // The staff picked for the current item are copied to every item whose staff group
                // matches the current one, and index keeps the last match.
                DeductAccountBean deductAccountBean = popgoodsList.get(headIndex);
                DeductStaff deductStaff = data.get(headIndex);
                int index = 0;//默认 第0个
                for (int i = 0; i < data.size(); i++) {
                    //  判断所有条件是否相等，如果相等 就是一样的
                    if (UIUtils.isSameDeducts(deductStaff, data.get(i))) {
                        popgoodsList.get(i).setDeductstaffguids(deductAccountBean.getDeductstaffguids());
                        index = i;
                    }
                }
                // If index is 0 it moves one step; otherwise it jumps past the last match. For
                // example, with four items, headIndex 1 and matches at 1 and 3, index is 3 and
                // headIndex becomes 4.
                headIndex = index == 0 ? ++headIndex : index + 1;
                // 已经是最后一个 应该进行下一步 扣次
                if (headIndex > data.size() - 1) {
                    headIndex = data.size() - 1;
                    finishDeduct();
                    return;
                }
            } else {
                return;
            }

            // Previous, next and apply-to-all that stays in range all redraw the dialog for the
            // new headIndex.
            showGoodsDeduct(headIndex);

        }
    }

    private void finishDeduct() {
        // The dialog is closed whether finishing came from "next" or from "apply to all".
        if (popDialoge != null && popDialoge.isShowing()) {
            popDialoge.dismiss();
        }

        //补充 提成人
        for (DeductAccountBean checkoutGoodsBean : listData) {
            String query_goodGuid = checkoutGoodsBean.getGoodsItemGuid();
            for (DeductAccountBean deductInfoBean : popgoodsList) {
                if (deductInfoBean.getGoodsItemGuid().equals(query_goodGuid)) {
                    checkoutGoodsBean.setDeductstaffguids(deductInfoBean.getDeductstaffguids());
                }
            }
        }

        // 替换多选扣次的数据 并 提交结账
        goConsume();
    }

    private void goConsume() {
        // When the permission asks for a password, submission waits for the password check;
        // otherwise it submits at once.
        if (isNeedPw()){
            initPopPassword(passwordMode());
        }else {
            countConsume();
        }
    }

    private boolean isNeedPw(){
        // Boolean.valueOf is true only for the text "true" in any case; any other value, null
        // included, means no password is needed.
        if(Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),"CountConsume","CountConsumeNeedPwd"))){
            return true;
        }
        return false;
    }

    private boolean passwordMode(){
        // Returns true only when the mode is exactly "动态密码" (dynamic password); a missing or other
        // value means the member's own password is used.
        String string = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),"CountConsume","PwdMode");
        LogUtils.d("------------->>PwdMode =."+ string);
       if (string ==null){
           return  false;
       }
       if (string.equals("动态密码")){
           return  true;
       }else {
           return  false;
       }
    }

    //发送动态密码
    private void getDynamicPassword(){
        showDialoge("发送会员动态密码...",true);
        // Asks the server to send the member a dynamic password and, on success, brings up the
        // keyboard for typing it.
        checkoutModel.GetDynamicPassword(readCardInfo.getMemberGuid(), new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                Utils.showSoftInputFromWindow(DeductAccount.this);
            }
        });
    }

    /**
     * The dynamic flag decides whether the send-code button is shown and whether the input is
     * masked.
     */
    protected void initPopPassword(boolean isDynamic){
        try {
            View view = View.inflate(this, R.layout.pop_input_password, null);
            ImageView close = view.findViewById(R.id.pop_inputpassword_close);
            EditText editPasswor = view.findViewById(R.id.pop_inputpassword_edit);
            TextView ok = view.findViewById(R.id.poppassword_text_sure);
            TimeButton timeButton = view.findViewById(R.id.pop_inputpassword_timebutton);

            //获取动态密码的点击事件
            timeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDynamicPassword();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (passwordPop != null){
                        passwordPop.dismiss();
                    }
                }
            });
            String tip = "";
            // For the member's own password the send button is hidden and the text is masked; a
            // dynamic code is shown in plain text.
            if (!isDynamic) {
                timeButton.setVisibility(View.GONE);
                editPasswor.setTransformationMethod(PasswordTransformationMethod.getInstance());
                tip = "请输入会员密码";
            } else {
                tip = "请输入动态密码";
            }
            editPasswor.setHint(tip);
            // EditUtils ties the confirm button to this input field.
            EditUtils.checkEditTextInput(this,editPasswor,ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastDoubleClick()) return;
                    String password = editPasswor.getText().toString().trim();
                    LogUtils.d("------------->>> password entered");
                    // An empty input shows a toast and leaves the popup open.
                    if (password.equals("")) {
                        ShowToast("请输入会员密码");
                        return ;
                    }
                    // The popup is closed as soon as the check starts; if the check fails only a
                    // toast is shown, and a new try needs another tap on confirm.
                    isNeedPasswordCheckOut(editPasswor.getText().toString().trim());
                    passwordPop.dismiss();
                }
            });
            // Full-screen and focusable, so it takes touches and keyboard input above the
            // activity.
            passwordPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            passwordPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            passwordPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Placed over the toolbar from BaseActivity, centred on screen.
            passwordPop.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
            //将软键盘显示
            Utils.showSoftInputFromWindow(DeductAccount.this);

        }catch (Exception e){
        }
    }

    /**
     * Checks the entered password on the server for this member and calls countConsume only on
     * success; failures show a toast and nothing is submitted.
     */
    protected void isNeedPasswordCheckOut(String passwordStr){
        showDialoge("正在检验会员密码...",true);
        checkoutModel.CheckPassword(readCardInfo.getMemberGuid(), passwordStr, new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                countConsume();
            }
        });
    }


}
