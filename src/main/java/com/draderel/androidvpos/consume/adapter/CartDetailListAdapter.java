/*
 * Builds the rows of a cart list of GoodsBean items, each with a swipe row and an inline panel for
 * editing quantity and price. Every item keeps committed values (count, price) and working copies
 * (count2, price2). getView resets the copies, the plus and minus buttons and the two text fields
 * change them through operate, and the confirm button copies them back. For stock-tracked goods
 * whose flag is neither 1 nor -1, the chainstorenumber string moves in step with count2, so that
 * stock plus count2 stays at one total. After each operation, initView redraws the row and passes
 * the item to the host CartDetailAct, so the context must be that activity.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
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
import com.draderel.androidvpos.consume.CartDetailAct;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.DragView;

import java.math.BigDecimal;
import java.util.List;

public class CartDetailListAdapter extends BaseAdapter {

    private List<GoodsBean> list;
    private Context context;
    /**
     * When true, the stock label and the stock bookkeeping apply. When false, tvStock is hidden
     * and counts change with no stock check.
     */
    private boolean isStock;
    /**
     * Enables the price field. When false, the struck-through original price is hidden whatever
     * the prices are.
     */
    private boolean AllowModifiedDiscountFolded;
    /**
     * These codes select the branch in operate; they only need to be distinct.
     */
    private static final short OP_ADD_NUM = 0;
    private static final short OP_MINUS_NUM = 1;
    private static final short OP_PRICE_EDIT = 2;
    private static final short OP_NUM_EDIT = 3;
    private static final short OP_FINALLY_CONFIRM = 4;

    public CartDetailListAdapter(Context context, List<GoodsBean> list, boolean isStock, boolean AllowModifiedDiscountFolded) {
        this.context = context;
        this.list = list;
        this.isStock = isStock;
        this.AllowModifiedDiscountFolded = AllowModifiedDiscountFolded;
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
        // The item id is just the position, so ids change when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsBean good = list.get(position);
        // A new holder and a freshly inflated layout are made on every call, and convertView is
        // ignored. Listeners from earlier rows are therefore never reused. Inflating with a null
        // parent means the root's layout params from XML are not applied.
        final ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.cartdetail_listview_item, null);
        holder.layEdit = convertView.findViewById(R.id.layEdit);
        holder.btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
        holder.dv = (DragView) convertView.findViewById(R.id.drag_view);
        // The position is stored as the tag and cast back to int in the drag callbacks.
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
        // The sku text and a space are appended only when the sku text is non-empty. Barcode 123
        // with sku "Red" gives "NO.123 Red"; with an empty sku it gives "NO.123".
        holder.tvDescD.setText("NO." + good.getBarcode() + (TextUtils.isEmpty(good.getSku_item_text()) ? "" : (" " + good.getSku_item_text())));
        holder.tvDesc.setText("NO." + good.getBarcode() + (TextUtils.isEmpty(good.getSku_item_text()) ? "" : (" " + good.getSku_item_text())));

        // The working copies are reset from the committed values, so edits that were never
        // confirmed are dropped whenever the row is rebuilt, and the stock figure they moved is
        // given back.
        if (isStock && good.getFlag() != -1 && good.getFlag() != 1) {
            // Worked example: stock "5", a leftover count2 of 2 and a committed count of 1 give
            // heldMax 7, so stock becomes 7 - 1 = 6, stored by Double.toString as "6.0". This must
            // run before count2 is overwritten below, because it reads the old count2.
            String heldMax = ArithHelper.add(Utils.deductZeroAndPoint(good.getChainstorenumber()), new BigDecimal(good.getCount2()).toString()).toString();
            good.setChainstorenumber(Double.toString(ArithHelper.sub(heldMax, new BigDecimal(good.getCount()).toString()).doubleValue()));
        }
        good.setPrice2(good.getPrice());
        good.setCount2(good.getCount());
        holder.etPrice.setText(Utils.deductZeroAndPoint(String.valueOf(good.getPrice2())));
        holder.etNum.setText(Utils.deductZeroAndPoint(String.valueOf(good.getCount2())));
        // The price field is editable only when discounts may be changed. Quantity is always
        // editable.
        holder.etPrice.setEnabled(AllowModifiedDiscountFolded);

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
                // Both counts are zeroed before removeCart and minusCount are called, so the
                // activity receives an item whose count is 0.
                good.setCount(0.0);
                good.setCount2(0.0);
                ((CartDetailAct) context).removeCart(good);
                ((CartDetailAct) context).minusCount();
            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit panel and hides the swipe row. OP_FINALLY_CONFIRM does the
                // reverse.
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

        // The watchers are attached only after the fields were filled above, so that initial
        // setText does not call operate.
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
     * Reads the working count, applies one change to the working copies and, unless a branch
     * returns early, redraws the row through initView. Early returns skip both the redraw and the
     * setCart call.
     */
    private void operate(short operateCode, int position, String inputStr, ViewHolder holder) {
        GoodsBean good = list.get(position);
        double count = good.getCount2();
        double newCount = 0d;
        switch (operateCode) {
            case OP_ADD_NUM:
                // For tracked goods, the add is refused with an out-of-stock toast when
                // dealChainstorenumber returns false.
                if (isStock && !dealChainstorenumber(position)) {
                    Toast.makeText(context, "超出库存", Toast.LENGTH_SHORT).show();
                    return;
                }
                newCount = count + 1;
                // For tracked goods count2 is left alone here. The nested OP_NUM_EDIT pass moves
                // count2 and stock together, so stock is adjusted once.
                if (!isStock || good.getFlag() == -1 || good.getFlag() == 1) {
                    good.setCount2(newCount);
                }
                holder.etNum.clearFocus();
                // This setText re-enters operate as OP_NUM_EDIT, which sets count2 and, for
                // stock-tracked goods, recomputes the stock figure from the count2 held before the add.
                holder.etNum.setText(Utils.deductZeroAndPoint(String.valueOf(newCount)) );
                ImageView im = new ImageView(context);
                im.setImageResource(R.mipmap.redpoint);
                int[] location = new int[2];
                // The plus button's position in the window is passed with the view to the
                // activity's setAnim.
                holder.ivAdd.getLocationInWindow(location);
                ((CartDetailAct) context).setAnim(holder.ivAdd, location);
                break;
            case OP_MINUS_NUM:
                newCount = count - 1;
                // A count of 1 cannot drop to 0 and shows a toast instead. A fractional count such
                // as 1.5 may still drop to 0.5.
                if (newCount <= 0) {
                    Toast.makeText(context, "不能小于1", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isStock || good.getFlag() == -1 || good.getFlag() == 1) {
                    good.setCount2(newCount);
                }
                holder.etNum.clearFocus();
                // As with the add, this setText re-enters operate as OP_NUM_EDIT, which does the
                // stock move for tracked goods.
                holder.etNum.setText(Utils.deductZeroAndPoint(String.valueOf(newCount)));
                break;
            case OP_PRICE_EDIT:
                String price = inputStr;
                // A leading dot gets a zero in front, so ".5" becomes "0.5" before the checks. An
                // empty string is left as it is and returns at the next check.
                if (price.startsWith(".")) {
                    price = "0" + price;
                }
                if (StringUtils.isEmpty(price)) {
                    return;
                }
                if (!ArithHelper.strcompareTo2(price, "0")) {
                    return;
                }
                // Text with more than four digits after the dot is cut and written back. For
                // "1.234567", the dot is at index 1 and 8 - 1 - 1 = 6 > 4, so the text becomes
                // "1.2345". That setText re-enters operate with the shorter text; the return stops
                // the long value from being stored.
                if (price.contains(".") && (price.length() - 1 - price.indexOf(".") > 4)) {
                    CharSequence s = price.subSequence(0, price.indexOf(".") + 5);
                    holder.etPrice.setText(s);
                    holder.etPrice.setSelection(s.length());
                    return;
                }
                // Only the working price changes; price itself is set on confirm.
                good.setPrice2(price);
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
                // remaining stock plus the quantity already selected
                String oldMax = ArithHelper.add(Utils.deductZeroAndPoint(good.getChainstorenumber()), new BigDecimal(good.getCount2()).toString()).toString();
                if (isStock && good.getFlag() != -1 && good.getFlag() != 1) {
                    // When the helper's comparison of num with oldMax holds, count2 takes the
                    // whole total and stock becomes "0". Otherwise count2 = num and stock = oldMax
                    // - num, so num "4" against 5 leaves stock "1.0". In both branches stock plus
                    // count2 equals oldMax.
                    if (ArithHelper.strcompareTo(num, oldMax)) {
                        good.setCount2(new BigDecimal(oldMax).doubleValue()); //设置选择商品数量
                        good.setChainstorenumber("0");//设置商品库存量
                    } else {
                        good.setCount2(new BigDecimal(num).doubleValue());
                        good.setChainstorenumber(Double.toString(ArithHelper.sub(oldMax, num).doubleValue()) );
                    }
                } else {
                    good.setCount2(new BigDecimal(num).doubleValue());
                }
                break;
            case OP_FINALLY_CONFIRM:
                // Commits the working copies, hides the panel, closes the keyboard on etNum and
                // notifies the activity through minusCount.
                holder.layEdit.setVisibility(View.GONE);
                holder.dv.setVisibility(View.VISIBLE);
                good.setCount(good.getCount2());
                good.setPrice(good.getPrice2());
                Utils.closeSoftInput(context, holder.etNum);
                ((CartDetailAct) context).minusCount();
                break;
        }

        initView(position, holder);
    }


    /**
     * Refreshes the stock label, the price and quantity texts and the minus icon from the working
     * copies, then passes the item to the activity's setCart.
     */
    private void initView(int position, ViewHolder holder) {

        GoodsBean good = list.get(position);
        if (isStock) {
            // Flags 1 and -1 show the fixed labels "stock sufficient" and "stock insufficient".
            // Any other flag shows the live stock figure, in red or gray depending on how the
            // helper compares warnnumber with it.
            if (good.getFlag() == 1) {
                holder.tvStock.setText("库存充足");
                holder.tvStock.setTextColor(UIUtils.getColor(R.color.grayText));
            } else if (good.getFlag() == -1) {
                holder.tvStock.setText("库存不足");
                holder.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
            } else {
                String curChainstorenumber0 = good.getChainstorenumber();
                holder.tvStock.setText("库存：" + Utils.deductZeroAndPoint(good.getChainstorenumber()));
                if (!ArithHelper.strcompareTo(good.getWarnnumber(), curChainstorenumber0) ){
                    holder.tvStock.setTextColor(UIUtils.getColor(R.color.grayText));
                } else {
                    holder.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
                }
            }
        } else {
            holder.tvStock.setVisibility(View.INVISIBLE);
        }

        // The struck-through original price is hidden when this helper result is true, and always
        // hidden when discounts may not be changed.
        boolean isEqualsMoney = ArithHelper.strcompareTo3(good.getPrice2(), good.getOldprice());

        holder.tvMoney.setText("¥ " + good.getPrice2());
        holder.tvNum.setText("X" + Utils.deductZeroAndPoint(String.valueOf(good.getCount2())));

        holder.tvOPrice.setText("¥ " + good.getOldprice());
        // setFlags replaces the paint's flags with strike-through alone.
        holder.tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOPrice.setVisibility(isEqualsMoney ? View.GONE : View.VISIBLE);
        if(!AllowModifiedDiscountFolded){
            holder.tvOPrice.setVisibility(View.GONE);
        }

        double count = good.getCount2();
        Drawable dr;
        // The minus icon turns grey once the working count is 0 or below.
        if (count <= 0) {
            dr = UIUtils.getDrawable(R.mipmap.minus_grey);
        } else {
            dr = UIUtils.getDrawable(R.mipmap.minus);
        }
        holder.ivMinus.setBackground(dr);
        ((CartDetailAct) context).setCart(list.get(position));
    }

    /**
     * Returns true for flag 1 or -1. For other flags it returns the helper's comparison of the
     * current stock string with "0".
     */
    private boolean dealChainstorenumber(int position) {
        GoodsBean good = list.get(position);
        String curChainstorenumber = good.getChainstorenumber();
        if (good.getFlag() == 1 || good.getFlag() == -1) {
            return true;
        } else {
            return ArithHelper.strcompareTo(curChainstorenumber, "0");
        }
    }

    /**
     * A fresh holder is made per getView and captured by that row's listeners, so each listener
     * works on its own row's views.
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
