/*
 * Shows a list of orders as ListView rows and reports which action the user picked for an order.
 * getView inflates one row per order and fills a ButterKnife-bound ViewHolder. It adds a sub-view
 * for each goods item and for each usable payment or logistics entry. It then picks a row of
 * action labels from tags or tagsR, chosen by whether the order has a refund status and by its
 * flag. That label row is narrowed by refund status, address, staff, permission and group checks.
 * The first labels become buttons, the rest go into a popup opened from tvMore, and every button
 * and popup entry calls the ClickListener set by setListener with the order, its position and the
 * label text.
 */
package com.draderel.androidvpos.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.order.LogisticsInformationAct;
import com.draderel.androidvpos.order.bean.OrderListBean;
import com.draderel.androidvpos.order.view.CustomPopWindow;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LoadH5ByX5Act;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

    /**
     * Used to inflate every row, sub-view and popup, to read colours and drawables, to start
     * activities and to show toasts.
     */
    private Context context;
    /**
     * The caller's list, kept by reference. getCount and getView read it at call time, so changes
     * made by the caller show up in rows built afterwards.
     */
    private List<OrderListBean.ListBean> data;
    /**
     * May be null. Every click handler checks it at click time, so clicks before setListener do
     * nothing.
     */
    private ClickListener listener;

    public OrderItemAdapter(Context c, List<OrderListBean.ListBean> d) {
        context = c;
        data = d;
    }

    /**
     * Action labels for orders without a refund status, picked in getView by flag: 0→row 1, 1→6,
     * 2→0, 3→2, 4→5, 5→3, 7→4, -1→6. These rows are shared by all list rows and are never written
     * to, because addTag and verify build new arrays when they change anything. Order matters: the
     * first three or four labels become the visible buttons.
     */
    private String[][] tags = new String[][]{

            {"改价", "同团订单", "拒绝", "备注"},

            {"指派", "同团订单", "通过", "拒绝", "提成", "打印", "备注"},

            {"发货", "指派", "同团订单", "拒绝", "提成", "打印", "备注"},

            {"同团订单", "提成", "打印", "备注"},

            {"同团订单", "备注"},

            {"同团订单", "提成", "核销", "打印", "备注"},

            {"同团订单", "打印", "备注"}

    };

    /**
     * Labels for orders with a refund status, picked with the same flag mapping as tags. Rows 1 to
     * 5 lead with 同意退款 and 拒绝退款 so that these two take the first buttons; refund statuses 3 and 4
     * strip them out again. Row 0 uses 拒绝订单 where tags row 0 has 拒绝.
     */
    private String[][] tagsR = new String[][]{

            {"改价", "同团订单", "拒绝订单", "备注"},

            {"同意退款", "拒绝退款", "指派", "同团订单", "通过", "拒绝", "提成", "打印", "备注"},

            {"同意退款", "拒绝退款", "发货", "指派", "同团订单", "拒绝", "提成", "打印", "备注"},

            {"同意退款", "拒绝退款", "同团订单", "提成", "打印", "备注"},

            {"同意退款", "拒绝退款", "同团订单", "备注"},

            {"同意退款", "拒绝退款", "同团订单", "提成", "核销", "打印", "备注"},

            {"同团订单", "打印", "备注"}

    };

    /**
     * Returns a new array one longer with name at the end, leaving the input untouched. There is
     * no duplicate check, so adding a label already present shows it twice. Example: {"备注"} plus
     * "一键复制" gives {"备注","一键复制"}. An appended label lands after all others and, with more than
     * four labels, goes into the popup.
     */
    private String[] addTag(String[] tags, String name) {
        String[] c = new String[tags.length + 1];
        for (int i = 0; i < tags.length; i++) {
            c[i] = tags[i];
        }
        c[tags.length] = name;
        return c;
    }

    /**
     * Removes the first entry equal to name and returns a new array one shorter, with later
     * entries shifted left. If name is absent, the input array itself is returned. Only the first
     * match is removed per call. Example: {"同团订单","备注"} with "同团订单" finds i = 0, sets c[0] =
     * tags[1], and gives {"备注"}. Entries must be non-null because equals is called on each.
     */
    private String[] verify(String[] tags, String name) {
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].equals(name)) {
                String[] c = new String[tags.length - 1];
                // For j < i the entries before the match are copied as they are. From j = i on,
                // each slot takes its right-hand neighbour, which skips tags[i].
                for (int j = 0; j < tags.length - 1; j++) {
                    if (j < i) {
                        c[j] = tags[j];
                    } else if (j >= i) {
                        c[j] = tags[j + 1];
                    }
                }
                return c;
            }
        }
        return tags;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OrderListBean.ListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // order.
        return position;
    }

    /**
     * Builds a row from scratch on every call. All listeners capture this row's holder, bean and
     * position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Inflated with no parent, so the row's root layout params are not resolved against the
        // ListView here.
        view = LayoutInflater.from(context).inflate(R.layout.list_order_item, null);
        // ButterKnife fills every holder field at this point. A layout missing one of the bound
        // ids fails here.
        final ViewHolder holder = new ViewHolder(view);

        final OrderListBean.ListBean bean = data.get(position);
        holder.ivHead.setImageURI(Uri.parse(bean.getImagePath()));
        holder.tvTrueName.setText(bean.getTrueName());
        holder.tvBillNumber.setText(bean.getBillNumber());
        holder.tvSubmitTime.setText(bean.getSubmitTime());
        holder.tvStatusName.setText(bean.getStatusName());

        // The badge is hidden first so orders with no titles show none. Only the first title's
        // text chooses colours; a title that matches no case keeps the layout's default colours
        // and background.
        holder.tvTitleList0.setVisibility(View.GONE);
        if (bean.getTitleList() != null && bean.getTitleList().size() > 0) {
            holder.tvTitleList0.setText(bean.getTitleList().get(0));
            holder.tvTitleList0.setVisibility(View.VISIBLE);

            switch (bean.getTitleList().get(0)) {
                case "拼团":
                    holder.tvTitleList0.setTextColor(context.getResources().getColor(R.color.tc_5));
                    holder.tvTitleList0.setBackground(context.getResources().getDrawable(R.drawable.btn_red));
                    break;

                case "换购":
                    holder.tvTitleList0.setTextColor(context.getResources().getColor(R.color.tt1));
                    holder.tvTitleList0.setBackground(context.getResources().getDrawable(R.drawable.btn_tt1));
                    break;

                // 定时达 and 自提 share one style by falling through to the same case.
                case "定时达":
                case "自提":
                    holder.tvTitleList0.setTextColor(context.getResources().getColor(R.color.menu));
                    holder.tvTitleList0.setBackground(context.getResources().getDrawable(R.drawable.btn_tt2));
                    break;
                case "到付":
                    holder.tvTitleList0.setTextColor(context.getResources().getColor(R.color.tt3));
                    holder.tvTitleList0.setBackground(context.getResources().getDrawable(R.drawable.btn_tt3));
                    break;
            }

            // The second badge is shown and styled whenever there are two or more titles.
            if (bean.getTitleList().size() > 1) {
                holder.tvTitleList1.setVisibility(View.VISIBLE);
                holder.tvTitleList1.setTextColor(context.getResources().getColor(R.color.menu));
                holder.tvTitleList1.setBackground(context.getResources().getDrawable(R.drawable.btn_tt2));
            }

        }

        holder.layGoods.removeAllViews();

        // Sums quantities, not lines. Items with numbers 3 and 1 give 4, shown in tvSummaryLeft as
        // "共4件商品  合计:".
        int allCount = 0;//商品总数量

        List<OrderListBean.ListBean.GoodsItemListBean> list = bean.getGoodsItemList();
        for (int j = 0; j < list.size(); j++) {
            final OrderListBean.ListBean.GoodsItemListBean bean2 = list.get(j);
            // Each goods item gets its own sub-view, inflated without a parent and appended to
            // layGoods in list order.
            View vDetail = LayoutInflater.from(context).inflate(R.layout.view_order_item_detail, null);

            SimpleDraweeView ivGoods = vDetail.findViewById(R.id.ivGoods);
            TextView tvGoodsTitle = vDetail.findViewById(R.id.tvGoodsTitle);
            TextView tvGoodsContent = vDetail.findViewById(R.id.tvGoodsContent);
            TextView tvGoodsPrice = vDetail.findViewById(R.id.tvGoodsPrice);
            TextView tvGoodsNums = vDetail.findViewById(R.id.tvGoodsNums);

            ivGoods.setImageURI(Uri.parse(bean2.getImagePath()));
            tvGoodsTitle.setText(bean2.getGoodsName());
            tvGoodsContent.setText(bean2.getSkuItemsText());
            tvGoodsPrice.setText("¥ " + bean2.getPrice());
            tvGoodsNums.setText("X " + bean2.getNumber());

            holder.layGoods.addView(vDetail);

            allCount += bean2.getNumber();
        }

        // Becomes true only once an entry with both key and value is added. It decides whether
        // layExpand and layExpandT are shown at all.
        boolean es = false;//扩展

        holder.layPayList.removeAllViews();

        List<OrderListBean.ListBean.PayWayListBean> list2 = bean.getPayWayList();
        for (int j = 0; j < list2.size(); j++) {
            final OrderListBean.ListBean.PayWayListBean bean2 = list2.get(j);

            View vExpand = LayoutInflater.from(context).inflate(R.layout.view_order_item_expand_detail, null);

            // Entries missing a key or a value add no row and leave es unchanged.
            if (TextUtils.isEmpty(bean2.getKeyName()) || TextUtils.isEmpty(bean2.getValue())) {
                continue;
            }

            TextView tvLeft = vExpand.findViewById(R.id.tvLeft);
            TextView tvRight = vExpand.findViewById(R.id.tvRight);

            tvLeft.setText(bean2.getKeyName());
            tvRight.setText(bean2.getValue());

            // Key 物流单号 turns the value into an underlined link. Tapping it opens LoadH5ByX5Act
            // with the order's shipping URL under "data" and a title under "title", both packed in
            // a Bundle under "intent_bundle".
            if (bean2.getKeyName().equals("物流单号")) {
                tvRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvRight.setTextColor(Color.parseColor("#3572D6"));

                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", bean.getShippingUrl());
                        bundle.putString("title", "物流信息");
                        Intent intent = new Intent(context, LoadH5ByX5Act.class);
                        intent.putExtra("intent_bundle", bundle);
                        context.startActivity(intent);
                    }
                });
            }

            // For 达达配送 the value is followed by " 查看物流", and only the last four characters are
            // coloured and underlined. ss skips the value and the space, and ee is four past that.
            // Example: value "12345" gives a text of length 10, with ss = 6 and ee = 10, which
            // covers exactly 查看物流. Tapping opens LogisticsInformationAct with the whole order as a
            // Parcelable under "data".
            if (bean2.getKeyName().equals("达达配送")) {
                int ss = bean2.getValue().length() + 1;
                int ee = ss + 4;

                SpannableStringBuilder ssb = new SpannableStringBuilder(bean2.getValue() + " 查看物流");
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3572D6")), ss, ee, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new UnderlineSpan(), ss, ee, 0);
                tvRight.setText(ssb);

                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", bean);
                        Intent intent = new Intent(context, LogisticsInformationAct.class);
                        intent.putExtra("intent_bundle", bundle);
                        context.startActivity(intent);
                    }
                });
            }

            holder.layPayList.addView(vExpand);

            es = true;
        }

        // Both areas follow es, so an order with no usable entries shows neither.
        holder.layExpand.setVisibility(es ? View.VISIBLE : View.GONE);
        holder.layExpandT.setVisibility(es ? View.VISIBLE : View.GONE);

        // The toggle reads layExpand's visibility at tap time, so the first tap on a row with
        // content collapses it. The label and arrow are set only on taps; before the first tap
        // they are whatever the layout defines.
        holder.tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.layExpand.getVisibility() == View.VISIBLE) {
                    holder.layExpand.setVisibility(View.GONE);
                    holder.tvExpand.setText("展开");
                    holder.ivExpand.setImageResource(R.mipmap.order_downarrow);
                } else {
                    holder.layExpand.setVisibility(View.VISIBLE);
                    holder.tvExpand.setText("收起");
                    holder.ivExpand.setImageResource(R.mipmap.order_uparrow);
                }
            }
        });

        holder.tvSummaryLeft.setText("共" + allCount + "件商品  合计:");
        holder.tvTotalMoney.setText("¥" + ArithHelper.strMul2(bean.getTotalMoney() + "", "1.0", 2));

        // The freight line appears only for a positive amount; zero or below hides it.
        if (bean.getFreightMoney() > 0) {
            holder.tvFreightMoney.setText("(含运费¥" + bean.getFreightMoney() + "元)");
            holder.tvFreightMoney.setVisibility(View.VISIBLE);
        } else {
            holder.tvFreightMoney.setVisibility(View.GONE);
        }

        int flag = bean.getFlag();//流程

        // All three optional panels start hidden. Each is reopened below only by the data it
        // shows.
        holder.layAddress.setVisibility(View.GONE);
        holder.layRemark.setVisibility(View.GONE);
        holder.layRefund.setVisibility(View.GONE);

        // When an order has both an address and self-pickup data, the self-pickup block below runs
        // later and overwrites both labels and both texts. The long-press copy handlers set here
        // stay attached to the same views.
        if (!TextUtils.isEmpty(bean.getAddress())) {
            //地址
            holder.layAddress.setVisibility(View.VISIBLE);
            holder.tvTag1.setText("收货人");
            holder.tvTag2.setText("收货地址");
            holder.tvContactInfo.setText(bean.getName() + "    " + bean.getMobile());

            holder.tvContactInfo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Copies the text as currently shown, trimmed. After a self-pickup overwrite,
                    // it copies the store name instead of the contact.
                    Utils.copyText(holder.tvContactInfo.getText().toString().trim(), context);
                    Toast.makeText(context, "已复制收货人信息", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            holder.tvAddressDetail.setText(bean.getAddress());
            holder.tvAddressDetail.setTextIsSelectable(true);

            holder.tvAddressDetail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Utils.copyText(holder.tvAddressDetail.getText().toString().trim(), context);
                    Toast.makeText(context, "已复制订单地址", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

        }

        // Either field alone is enough to open the panel. A missing one shows as empty text.
        if (!TextUtils.isEmpty(bean.getSelfPickUpStoreName()) || !TextUtils.isEmpty(bean.getSelfPickUpTime())) {
            //自提
            holder.layAddress.setVisibility(View.VISIBLE);
            holder.tvTag1.setText("自提门店");
            holder.tvTag2.setText("自提时间");
            holder.tvContactInfo.setText(bean.getSelfPickUpStoreName());
            holder.tvAddressDetail.setText(bean.getSelfPickUpTime());
        }

        // Holds the final label list. Each later step swaps in a new array rather than editing the
        // current one.
        String[] tags = null;

        // The branch is chosen by the order's own refund status text, while the styling below
        // parses the status held inside the refund object.
        if (TextUtils.isEmpty(bean.getRefundStatus())) {
            //备注
            holder.tvRemark.setText(bean.getMeno());
            holder.layRemark.setVisibility(TextUtils.isEmpty(bean.getMeno()) ? View.GONE : View.VISIBLE);


            switch (flag) {
                case 0:
                    tags = this.tags[1];
                    break;
                case 1:
                    tags = this.tags[6];
                    break;
                case 2:
                    tags = this.tags[0];
                    break;
                case 3:
                    tags = this.tags[2];
                    break;
                case 4:
                    tags = this.tags[5];
                    break;
                case 5:
                    tags = this.tags[3];
                    break;
                case 7:
                    tags = this.tags[4];
                    break;

                // -1 uses the same labels as flag 1. With a cancel reason, the refund panel is
                // reused as a close notice showing only one line, and the remark panel is hidden
                // again even if a memo exists.
                case -1:
                    tags = this.tags[6];

                    if (!TextUtils.isEmpty(bean.getCancelReason())) {
                        holder.layRefund.setVisibility(View.VISIBLE);
                        holder.tvRefundTitle.setText("交易关闭");
                        holder.layRefund.setBackgroundColor(Color.parseColor("#FDF6EC"));
                        holder.ivRefund.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_refuse));
                        holder.tvRefund1.setText("关闭原因:  " + bean.getCancelReason());
                        holder.tvRefund2.setVisibility(View.GONE);
                        holder.layRemark.setVisibility(View.GONE);
                    }

                    break;
            }

            holder.ivRemark.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_remarks));

        } else {
            OrderListBean.ListBean.RefundBean refundBean = bean.getRefund();

            // A refund status with no refund object leaves the refund panel hidden.
            if (refundBean != null) {

                holder.layRefund.setVisibility(View.VISIBLE);
                // The title is set before the status is parsed. A status that fails to parse still
                // shows the title, with the layout's default background, icon and texts.
                holder.tvRefundTitle.setText(refundBean.getRefundTitle());

                switch (flag) {
                    case 0:
                        tags = this.tagsR[1];
                        break;
                    case 1:
                        tags = this.tagsR[6];
                        break;
                    case 2:
                        tags = this.tagsR[0];
                        break;
                    case 3:
                        tags = this.tagsR[2];
                        break;
                    case 4:
                        tags = this.tagsR[5];
                        break;
                    case 5:
                        tags = this.tagsR[3];
                        break;
                    case 7:
                        tags = this.tagsR[4];
                        break;

                    case -1:
                        tags = this.tagsR[6];
                        break;
                }


                // Status 1 keeps both refund actions and hides the second line. Status 2 swaps in
                // tagsR[6], which has no refund actions. Statuses 3 and 4 strip 同意退款 and 拒绝退款 from
                // the flag-based row. Other numbers change nothing. Any exception in this block,
                // including a non-numeric status, is caught and leaves tags as chosen by flag.
                try {
                    switch (Integer.valueOf(refundBean.getRefundStatus())) {
                        case 1:
                            holder.layRefund.setBackgroundColor(Color.parseColor("#FEF0F0"));
                            holder.ivRefund.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_refund));

                            holder.tvRefund1.setText(refundBean.getSubmitTime() + "  " + refundBean.getSubmitDesc()
                                    + "\n退款原因:  " + refundBean.getRefundReason());
                            holder.tvRefund2.setVisibility(View.GONE);
                            break;
                        case 2:
                            tags = this.tagsR[6];

                            holder.layRefund.setBackgroundColor(Color.parseColor("#F0F9EB"));
                            holder.ivRefund.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_success));

                            holder.tvRefund1.setText(refundBean.getSubmitTime() + "  " + refundBean.getSubmitDesc()
                                    + "\n退款原因:  " + refundBean.getRefundReason());
                            holder.tvRefund2.setText(refundBean.getCheckTime() + "  " + refundBean.getCheckDesc()
                                    + "  ¥ " + refundBean.getRefundValue());
                            break;
                        case 3:
                            // Two calls are needed because verify removes one label per call.
                            // Example: tagsR[1] (9 labels) becomes 7 labels starting 指派, 同团订单.
                            tags = verify(tags, "同意退款");
                            tags = verify(tags, "拒绝退款");

                            holder.layRefund.setBackgroundColor(Color.parseColor("#FDF6EC"));
                            holder.ivRefund.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_refuse));

                            holder.tvRefund1.setText(refundBean.getSubmitTime() + "  " + refundBean.getSubmitDesc()
                                    + "\n退款原因:  " + refundBean.getRefundReason());
                            holder.tvRefund2.setText(refundBean.getCheckTime() + "  " + refundBean.getCheckDesc()
                                    + "\n拒绝原因:  " + refundBean.getRefuseReason());
                            break;
                        case 4:
                            tags = verify(tags, "同意退款");
                            tags = verify(tags, "拒绝退款");

                            holder.layRefund.setBackgroundColor(Color.parseColor("#E6F7FF"));
                            holder.ivRefund.setImageDrawable(context.getResources().getDrawable(R.mipmap.shop_repeal));

                            holder.tvRefund1.setText(refundBean.getSubmitTime() + "  " + refundBean.getSubmitDesc()
                                    + "\n退款原因:  " + refundBean.getRefundReason());
                            holder.tvRefund2.setText(refundBean.getCheckTime() + "  " + refundBean.getCheckDesc());
                            break;

                    }
                } catch (Exception e) {
                }


            }

        }

        // 一键复制 is appended last, after the refund handling. It depends only on the address, not on
        // self-pickup data.
        if (!TextUtils.isEmpty(bean.getAddress())) {
            tags = addTag(tags, "一键复制");
        }

        //屏蔽 提成权限处理
        if (!bean.isDeductStaff()) {
            // The filters below each remove at most one label, and each targets a different one,
            // so their order does not change the result.
            tags = verify(tags, "提成");
        }

        //是否有核销卡券功能权限
        if (Utils.GetSubPermitionList(BaseApplication.getApplication().getmPermition(), "VerifyCoupon") == null) {
            tags = verify(tags, "核销");
        }

        // Orders without a group number lose 同团订单.
        if (TextUtils.isEmpty(bean.getGroupNo())) {
            tags = verify(tags, "同团订单");
        }

        // Everything is hidden first; only as many controls as there are labels are shown again.
        holder.tvMore.setVisibility(View.GONE);
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
        holder.btn3.setVisibility(View.GONE);
        holder.btn4.setVisibility(View.GONE);

        // With five or more labels, btn4, btn3 and btn2 show tags[0] to tags[2], btn1 stays
        // hidden, and tvMore opens the rest from tags[3]. Four or fewer labels fill btn4 to btn1
        // in order, with no popup. Example: tagsR[1] with an address, where no filter fires, has
        // 10 labels. That gives three buttons and seven popup entries: tv1 to tv4 plus three
        // extras.
        if (tags.length > 4) {
            holder.tvMore.setVisibility(View.VISIBLE);

            holder.btn4.setVisibility(View.VISIBLE);
            holder.btn3.setVisibility(View.VISIBLE);
            holder.btn2.setVisibility(View.VISIBLE);

            holder.btn4.setText(tags[0]);
            holder.btn3.setText(tags[1]);
            holder.btn2.setText(tags[2]);
        } else {
            if (tags.length > 0) {
                holder.btn4.setVisibility(View.VISIBLE);
                holder.btn4.setText(tags[0]);
            }
            if (tags.length > 1) {
                holder.btn3.setVisibility(View.VISIBLE);
                holder.btn3.setText(tags[1]);
            }
            if (tags.length > 2) {
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn2.setText(tags[2]);
            }
            if (tags.length > 3) {
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn1.setText(tags[3]);
            }
        }

        // tags is reassigned above, so the listener needs a separate final array. The popup reads
        // this copy.
        final String[] finalTags = tags.clone();

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The popup view is inflated fresh on every tap, so extra entries from an earlier
                // tap never pile up.
                final View topView = LayoutInflater.from(context).inflate(R.layout.pop_layout1, null);

                LinearLayout lay = topView.findViewById(R.id.lay);
                final TextView tv1 = topView.findViewById(R.id.tv1);
                final TextView tv2 = topView.findViewById(R.id.tv2);
                final TextView tv3 = topView.findViewById(R.id.tv3);
                final TextView tv4 = topView.findViewById(R.id.tv4);

                // The popup has four slots for tags[3] to tags[6]. Labels past index 6 get extra
                // entries styled like tv4.
                if (finalTags.length > 3) {
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText(finalTags[3]);
                }
                if (finalTags.length > 4) {
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText(finalTags[4]);
                }
                if (finalTags.length > 5) {
                    tv3.setVisibility(View.VISIBLE);
                    tv3.setText(finalTags[5]);
                }
                if (finalTags.length > 6) {
                    tv4.setVisibility(View.VISIBLE);
                    tv4.setText(finalTags[6]);
                }
                // Each extra copies tv4's text size, colours, gravity and padding. It is appended
                // at the end of tv4's parent with tv4's layout params.
                final List<TextView> extraTvs = new ArrayList<>();
                for (int k = 7; k < finalTags.length; k++) {
                    TextView tvExtra = new TextView(context);
                    // The size is given in pixels because getTextSize returns pixels. Passing it
                    // as sp would scale it a second time.
                    tvExtra.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv4.getTextSize());
                    tvExtra.setTextColor(tv4.getTextColors());
                    tvExtra.setGravity(tv4.getGravity());
                    tvExtra.setPadding(tv4.getPaddingLeft(), tv4.getPaddingTop(), tv4.getPaddingRight(), tv4.getPaddingBottom());
                    tvExtra.setText(finalTags[k]);
                    ((ViewGroup) tv4.getParent()).addView(tvExtra, tv4.getLayoutParams());
                    extraTvs.add(tvExtra);
                }

                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(topView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create();

                // Each entry passes its own label to the listener and then closes the popup.
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.click(bean, position, tv1.getText().toString().trim());
                        }
                        popWindow.dissmiss();
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.click(bean, position, tv2.getText().toString().trim());
                        }
                        popWindow.dissmiss();
                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.click(bean, position, tv3.getText().toString().trim());
                        }
                        popWindow.dissmiss();
                    }
                });
                tv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.click(bean, position, tv4.getText().toString().trim());
                        }
                        popWindow.dissmiss();
                    }
                });
                for (final TextView tvExtra : extraTvs) {
                    tvExtra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.click(bean, position, tvExtra.getText().toString().trim());
                            }
                            popWindow.dissmiss();
                        }
                    });
                }

                // For a single-row list or the last row, the popup opens above tvMore. Its y is
                // tvMore's top on screen minus the popup's reported height, so a tvMore at y 1500
                // with a 400-high popup shows it at 1100. Other rows drop it 10 px below tvMore.
                if (getCount() < 2 || getCount() == position + 1) {
                    int[] location = new int[2];
                    holder.tvMore.getLocationOnScreen(location);

                    lay.setBackgroundResource(R.drawable.pop_bg_down);
                    popWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, location[1] - popWindow.getHeight());
                } else {
                    lay.setBackgroundResource(R.drawable.pop_bg);
                    popWindow.showAsDropDown(holder.tvMore, 0, 10);
                }
            }
        });

        // Each button reports its label at click time, and a hidden button gets no clicks, so only
        // labels actually shown can reach the listener.
        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(bean, position, holder.btn1.getText().toString().trim());
                }
            }
        });
        holder.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(bean, position, holder.btn2.getText().toString().trim());
                }
            }
        });
        holder.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(bean, position, holder.btn3.getText().toString().trim());
                }
            }
        });
        holder.btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(bean, position, holder.btn4.getText().toString().trim());
                }
            }
        });

        return view;
    }

    /**
     * Replaces any earlier listener. Rows already built read the field at click time, so they use
     * the new one too.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * string is the trimmed label of the pressed button or popup entry, so the receiver tells
     * actions apart by their text. position is the row's index when the row was built.
     */
    public interface ClickListener {
        void click(OrderListBean.ListBean bean, int position, String string);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them. They
     * are filled once per row, in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.ivHead)
        SimpleDraweeView ivHead;
        @BindView(R.id.tvTrueName)
        TextView tvTrueName;
        @BindView(R.id.tvBillNumber)
        TextView tvBillNumber;
        @BindView(R.id.layInfo)
        LinearLayout layInfo;
        @BindView(R.id.tvTitleList0)
        TextView tvTitleList0;
        @BindView(R.id.tvTitleList1)
        TextView tvTitleList1;
        @BindView(R.id.tvStatusName)
        TextView tvStatusName;
        @BindView(R.id.tvSubmitTime)
        TextView tvSubmitTime;
        @BindView(R.id.layGoods)
        LinearLayout layGoods;
        @BindView(R.id.tvExpand)
        TextView tvExpand;
        @BindView(R.id.layPayList)
        LinearLayout layPayList;
        @BindView(R.id.layExpand)
        LinearLayout layExpand;
        @BindView(R.id.tvContactInfo)
        TextView tvContactInfo;
        @BindView(R.id.tvAddressDetail)
        TextView tvAddressDetail;
        @BindView(R.id.layAddress)
        LinearLayout layAddress;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvSummaryLeft)
        TextView tvSummaryLeft;
        @BindView(R.id.tvTotalMoney)
        TextView tvTotalMoney;
        @BindView(R.id.tvFreightMoney)
        TextView tvFreightMoney;
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.btn1)
        Button btn1;
        @BindView(R.id.btn2)
        Button btn2;
        @BindView(R.id.btn3)
        Button btn3;
        @BindView(R.id.btn4)
        Button btn4;
        @BindView(R.id.tvTag1)
        TextView tvTag1;
        @BindView(R.id.tvTag2)
        TextView tvTag2;
        @BindView(R.id.ivRemark)
        ImageView ivRemark;
        @BindView(R.id.layRemark)
        LinearLayout layRemark;
        @BindView(R.id.layRefund)
        LinearLayout layRefund;
        @BindView(R.id.ivRefund)
        ImageView ivRefund;
        @BindView(R.id.tvRefundTitle)
        TextView tvRefundTitle;
        @BindView(R.id.tvRefund1)
        TextView tvRefund1;
        @BindView(R.id.tvRefund2)
        TextView tvRefund2;
        @BindView(R.id.layExpandT)
        LinearLayout layExpandT;
        @BindView(R.id.ivExpand)
        ImageView ivExpand;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
