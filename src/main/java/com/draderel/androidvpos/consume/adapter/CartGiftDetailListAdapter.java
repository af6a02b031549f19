/*
 * Builds cart rows for GiftBean items priced in points (积分), with whole-number quantities and no
 * stock tracking. Each item keeps a committed count and a working count2. getView resets count2,
 * the buttons and text fields change it through operate, and confirm copies it back into count.
 * Every completed operation ends in initView, which redraws the row and passes the item to the
 * host CartGiftDetailAct, so the context must be that activity.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.CartGiftDetailAct;
import com.draderel.androidvpos.giftexchange.GiftCarsInter;
import com.draderel.androidvpos.giftexchange.bean.GiftBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.DragView;

import java.math.BigDecimal;
import java.util.List;

public class CartGiftDetailListAdapter extends BaseAdapter {

    private List<GiftBean> list;
    private Context context;

    private static final short OP_ADD_NUM = 0;
    private static final short OP_MINUS_NUM = 1;
    private static final short OP_PRICE_EDIT = 2;
    private static final short OP_NUM_EDIT = 3;
    private static final short OP_FINALLY_CONFIRM = 4;
    public GiftCarsInter buyCarsInter;

    public CartGiftDetailListAdapter(Context context, List<GiftBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, not a stable id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GiftBean good = list.get(position);
        final ViewHolder holder = new ViewHolder();
        // A new layout and holder are built on every call, and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.cartgiftdetail_listview_item, null);
        holder.layEdit = convertView.findViewById(R.id.layEdit);
        holder.btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
        holder.dv = (DragView) convertView.findViewById(R.id.drag_view);
        // The position tag is cast back to int in the drag callbacks.
        holder.dv.setTag(position);
        holder.dv.close();
        holder.ivHead = (SimpleDraweeView) convertView.findViewById(R.id.ivHead);
        holder.tvNameD = (TextView) convertView.findViewById(R.id.tvNameD);
        holder.tvDescD = (TextView) convertView.findViewById(R.id.tvDescD);
        holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
        holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
        holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
        holder.tvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
        holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
        holder.tvStock = (TextView) convertView.findViewById(R.id.tvStock);
        holder.tvOPrice = (TextView) convertView.findViewById(R.id.tvOPrice);
        holder.ivMinus = (ImageView) convertView.findViewById(R.id.ivMinus);
        holder.ivAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
        holder.etPrice = (EditText) convertView.findViewById(R.id.etPrice);
        holder.etNum = (EditText) convertView.findViewById(R.id.etNum);
        holder.btnConfirm = (Button) convertView.findViewById(R.id.btnConfirm);

        holder.ivHead.setImageURI(Uri.parse(good.getImagepath()));
        holder.tvNameD.setText(good.getName());
        holder.tvName.setText(good.getName());
        holder.tvDescD.setText("NO." + good.getBarcode());
        holder.tvDesc.setText("NO." + good.getBarcode());


        // Resetting count2 from count drops any edit that was never confirmed. This happens before
        // the watchers are attached, so the setText below does not call operate.
        good.setCount2(good.getCount());
        holder.etNum.setText(Utils.deductZeroAndPoint(String.valueOf(good.getCount2())));
        // In this layout the stock label shows the item's point cost.
        holder.tvStock.setText(Utils.deductZeroAndPoint(String.valueOf(good.getPoint())) + " 积分");

        holder.dv.setOnDragStateListener(new DragView.DragStateListener() {
            @Override
            public void onOpened(DragView dv) {
            }

            @Override
            public void onClosed(DragView dv) {
                int pos = (int) dv.getTag();
            }

            @Override
            public void onForegroundViewClick(DragView dv, View foreground) {
                int pos = (int) dv.getTag();
            }

            @Override
            public void onBackgroundViewClick(DragView dv, View foreground) {
                // Both counts are zeroed before the activity's removeCart and minusCount calls, so
                // the item they receive has a count of 0.
                good.setCount(0);
                good.setCount2(0);
                ((CartGiftDetailAct) context).removeCart(good);
                ((CartGiftDetailAct) context).minusCount();
            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit panel and hides the swipe row until confirm.
                holder.layEdit.setVisibility(View.VISIBLE);
                holder.dv.setVisibility(View.GONE);
            }
        });

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operate(OP_ADD_NUM, position, null, holder);
            }
        });

        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operate(OP_MINUS_NUM, position, null, holder);
            }
        });

        holder.etPrice.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String priceStr = s.toString();
                operate(OP_PRICE_EDIT, position, priceStr, holder);
            }
        });

        holder.etNum.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String numStr = s.toString();
                operate(OP_NUM_EDIT, position, numStr, holder);
            }
        });

        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operate(OP_FINALLY_CONFIRM, position, null, holder);
            }
        });

        initView(position, holder);
        return convertView;
    }

    /**
     * Counts are ints here, so the add and minus steps are exact.
     */
    private void operate(short operateCode, int position, String inputStr, ViewHolder holder) {
        GiftBean good = list.get(position);
        int count = good.getCount2();
        int newCount = 0;
        switch (operateCode) {
            case OP_ADD_NUM:
                // The add has no upper limit. The setText below re-enters operate as OP_NUM_EDIT,
                // which parses the same number and sets count2 to it again.
                newCount = count + 1;
                good.setCount2(newCount);
                holder.etNum.clearFocus();
                holder.etNum.setText("" + newCount);
                ImageView im = new ImageView(context);
                im.setImageResource(R.mipmap.redpoint);
                int[] location = new int[2];
                holder.ivAdd.getLocationInWindow(location);
                ((CartGiftDetailAct) context).setAnim(holder.ivAdd, location);
                break;
            case OP_MINUS_NUM:
                newCount = count - 1;
                // A count of 1 cannot go to 0; a toast is shown and nothing changes.
                if (newCount <= 0) {
                    Toast.makeText(context, "不能小于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                good.setCount2(newCount);
                holder.etNum.clearFocus();
                holder.etNum.setText("" + newCount);
                break;
            case OP_PRICE_EDIT:
                String price = inputStr;
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (price.startsWith(".")) {
                    price = "0" + price;
                }
                if (StringUtils.isEmpty(price)) {
                    return;
                }
                if (!ArithHelper.strcompareTo2(price, "0")) {
                    return;
                }
                // More than four digits after the dot are cut and written back. "2.123456" becomes
                // "2.1234", and that setText runs operate again with the shorter text.
                if (price.contains(".") && (price.length() - 1 - price.indexOf(".") > 4)) {
                    CharSequence s = price.subSequence(0, price.indexOf(".") + 5);
                    holder.etPrice.setText(s);
                    holder.etPrice.setSelection(s.length());
                    return;
                }
                break;
            case OP_NUM_EDIT:
                String num = inputStr;
                if (num.startsWith(".")) {
                    num = "0" + num;
                }
                if (StringUtils.isEmpty(num)) {
                    return;
                }
                if (!ArithHelper.strcompareTo2(num, "0")) {
                    return;
                }
                if (num.contains(".") && (num.length() - 1 - num.indexOf(".") > 4)) {
                    CharSequence s = num.subSequence(0, num.indexOf(".") + 5);
                    holder.etNum.setText(s);
                    holder.etNum.setSelection(s.length());
                    return;
                }
                // intValue drops any fraction, so "2.75" gives a count2 of 2.
                int oldMax = new BigDecimal(num).intValue();
                good.setCount2(oldMax);
                break;
            case OP_FINALLY_CONFIRM:
                holder.layEdit.setVisibility(View.GONE);
                holder.dv.setVisibility(View.VISIBLE);
                // Only the count is committed; gift items carry no edited price.
                good.setCount(good.getCount2());
                Utils.closeSoftInput(context, holder.etNum);
                ((CartGiftDetailAct) context).minusCount();
                break;
        }

        initView(position, holder);
    }


    private void initView(int position, ViewHolder holder) {

        GiftBean good = list.get(position);
        // The money line shows the item's points with the 积分 suffix, not a currency amount.
        holder.tvMoney.setText(Utils.deductZeroAndPoint(String.valueOf(good.getPoint())) + " 积分");
        holder.tvNum.setText("X" + Utils.deductZeroAndPoint(String.valueOf(good.getCount2())));
        // The original-price line is always hidden for gifts.
        holder.tvOPrice.setVisibility(View.GONE);
        int count = good.getCount2();
        Drawable dr;
        // The minus icon is grey when the working count is 0 or less.
        if (count <= 0) {
            dr = UIUtils.getDrawable(R.mipmap.minus_grey);
        } else {
            dr = UIUtils.getDrawable(R.mipmap.minus);
        }
        holder.ivMinus.setBackground(dr);
        ((CartGiftDetailAct) context).setCart(list.get(position));
    }


    /**
     * Stores the callback in the public buyCarsInter field.
     */
    public void setBuyCarsInter(GiftCarsInter buyCarsInter) {
        this.buyCarsInter = buyCarsInter;
    }

    /**
     * A fresh holder is built per getView and captured by that row's listeners.
     */
    public class ViewHolder {
        DragView dv;
        SimpleDraweeView ivHead;

        Button btnDelete;

        TextView tvNameD;
        TextView tvDescD;

        TextView tvName;
        TextView tvDesc;
        TextView tvMoney;
        TextView tvEdit;
        TextView tvNum;
        TextView tvStock;
        TextView tvOPrice;
        ImageView ivMinus;
        ImageView ivAdd;
        View layEdit;
        EditText etPrice;
        EditText etNum;
        Button btnConfirm;
    }
}
