/*
 * Binds a cart's scanned goods into swipe-to-delete rows, each with a quantity field, plus and
 * minus buttons and, when isStock is set, a stock line. Every quantity change updates the
 * GoodsBean in place and reports it to the hosting CartDetailAct through setCart, removeCart,
 * setAnim or minusCount, so the context must be that activity. For beans whose flag is neither 1
 * nor -1, chainstorenumber is kept as remaining stock, and units move between it and count so that
 * their sum stays the same. Open swipe rows are tracked in openItems so that opening one first
 * closes the others.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.Editable;
import android.text.TextWatcher;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.CartDetailAct;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecyleScanAdapter extends RecyclerView.Adapter {

    Context context;
    List<GoodsBean> list;
    private LayoutInflater mInflater;
    /**
     * Rows reported open by their SwipeLayout listener; closeAllLayout walks this list and
     * getOpenItems returns its size.
     */
    List<SwipeLayout> openItems;
    boolean isOpen = false;
    private boolean isStock;

    public RecyleScanAdapter(Context context, List<GoodsBean> list, boolean isStock) {
        this.context = context;
        this.list = list;
        openItems = new ArrayList<>();
        this.isStock = isStock;
    }

    /**
     * Tells whether one more unit may be added: beans flagged 1 or -1 are not limited here, and
     * any other bean depends on the helper's comparison of its remaining stock against "0".
     */
    final boolean dealChainstorenumber(int position) {
        String chainstorenumber = list.get(position).getChainstorenumber();
        int flag = list.get(position).getFlag();
        if (flag == 1 || flag == -1) {
            return true;
        } else {
            return ArithHelper.strcompareTo(chainstorenumber, "0");
        }
    }

    /**
     * isAdd refers to the stock, not the cart: the plus button passes false so stock drops by one,
     * and the minus button passes true. E.g. stock "5" with isAdd false becomes "4", which is
     * written to the bean and shown in tv_stock. Beans flagged 1 or -1 and their label are left
     * unchanged.
     */
    public void changeStock(boolean isAdd, int position, TextView tv_stock) {
        int flag = list.get(position).getFlag();
        String chainstorenumber = list.get(position).getChainstorenumber();
        String chainstorenumberEdt;
        if (flag != 1 && flag != -1) {
            if (isAdd) {
                chainstorenumberEdt = ArithHelper.add(chainstorenumber, "1").toString();
            } else {
                chainstorenumberEdt = ArithHelper.sub(chainstorenumber, "1").toString();
            }
            list.get(position).setChainstorenumber(chainstorenumberEdt);
            tv_stock.setText("库存：" + Utils.deductZeroAndPoint(chainstorenumberEdt));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast requires the root of item_scan_recycle to be a SwipeLayout; the listener is
        // replaced on every bind.
        SwipeLayout itemView = (SwipeLayout) holder.itemView;
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        itemView.setSwipeLayoutListener(new com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout.OnSwipeLayoutListener() {
            @Override
            public void onStartOpen(com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout view) {
                // Closing every tracked row before this one opens keeps earlier swiped rows from
                // staying open beside it.
                closeAllLayout();
            }

            @Override
            public void onOpen(com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout view) {
                openItems.add(view);
                isOpen = true;
            }

            @Override
            public void onStartClose(com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout view) {
            }

            @Override
            public void onClose(com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout view) {
                openItems.remove(view);
            }

            @Override
            public void onDraging(com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout view) {
            }
        });
        viewHolder.img_pic.setImageURI(Uri.parse(list.get(position).getImagepath()));
        viewHolder.tv_money.setText("¥ " + list.get(position).getPrice());
        viewHolder.tv_name.setText(list.get(position).getName());
        viewHolder.tv_desc.setText("NO." + list.get(position).getBarcode());
        if (viewHolder.watcher != null) {
            viewHolder.edt_acount.removeTextChangedListener(viewHolder.watcher);
        }


        // The count is a double, so String.valueOf gives e.g. "2.0", which is passed through
        // deductZeroAndPoint before display.
        viewHolder.edt_acount.setText(Utils.deductZeroAndPoint(String.valueOf(list.get(position).getCount())));
        // Flag 1 and -1 show fixed sufficient or insufficient text; any other flag shows the stock
        // number, coloured red when the helper's comparison of warnnumber against stock holds and
        // green otherwise.
        if (isStock) {
            if (list.get(position).getFlag() == 1) {
                viewHolder.tv_stock.setText("库存充足");
                viewHolder.tv_stock.setTextColor(UIUtils.getColor(R.color.lightgreen));
            } else if (list.get(position).getFlag() == -1) {
                viewHolder.tv_stock.setText("库存不足");
                viewHolder.tv_stock.setTextColor(UIUtils.getColor(R.color.red_shitaixian));
            } else {
                String chainstorenumber = list.get(position).getChainstorenumber();
                viewHolder.tv_stock.setText("库存：" + Utils.deductZeroAndPoint(list.get(position).getChainstorenumber()));
                if (ArithHelper.strcompareTo(list.get(position).getWarnnumber(), chainstorenumber)) {
                    viewHolder.tv_stock.setTextColor(UIUtils.getColor(R.color.red_shitaixian));
                } else {
                    viewHolder.tv_stock.setTextColor(UIUtils.getColor(R.color.lightgreen));
                }
            }
        } else {
            viewHolder.tv_stock.setVisibility(View.INVISIBLE);

        }

        // A count of exactly 1 selects the remove_enable drawable and any other count the
        // remove_disable one; both click handlers below keep this rule when the count changes.
        if (list.get(position).getCount() == 1) {
            UIUtils.setBackground(viewHolder.iv_remove, UIUtils.getDrawable(R.drawable.ic_good_remove_enable));
        } else {
            UIUtils.setBackground(viewHolder.iv_remove, UIUtils.getDrawable(R.drawable.ic_good_remove_disable));
        }


        viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.edt_acount.clearFocus();
                final double count = list.get(position).getCount();
                // When allowed, count rises by one, stock drops by one through changeStock, and
                // setAnim receives a new ImageView with the button's window coordinates.
                if (dealChainstorenumber(position)) {
                    list.get(position).setCount(count + 1);
                    viewHolder.edt_acount.setVisibility(View.VISIBLE);
                    viewHolder.iv_remove.setVisibility(View.VISIBLE);
                    viewHolder.edt_acount.setText(Utils.deductZeroAndPoint(String.valueOf(list.get(position).getCount())));
                    viewHolder.iv_remove.setBackground(UIUtils.getDrawable(R.drawable.ic_good_remove_disable));
                    changeStock(false, position, viewHolder.tv_stock);
                    int[] start_location = new int[2];
                    v.getLocationInWindow(start_location);// 获得按钮在窗口中的坐标
                    ImageView animView = new ImageView(context);
                    animView.setImageResource(R.drawable.goods_big);// 设置动画图片
                    ((CartDetailAct) context).setAnim(animView, start_location);
                }

            }
        });

        viewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.edt_acount.clearFocus();
                double count = list.get(position).getCount();
                // A count of 1 or less is never reduced; otherwise one unit goes back to stock and
                // removeCart receives the bean with its new count.
                if (count <= 1) {
                    return;
                }
                changeStock(true, position, viewHolder.tv_stock);

                count = count - 1;
                if (count <= 1) {
                    viewHolder.iv_remove.setBackground(UIUtils.getDrawable(R.drawable.ic_good_remove_enable));
                }
                list.get(position).setCount(count);
                viewHolder.edt_acount.setText(Utils.deductZeroAndPoint(String.valueOf(list.get(position).getCount())));
                ((CartDetailAct) context).removeCart(list.get(position));
            }
        });

        // The watcher of the previous bind is removed before the text is set, so a recycled
        // EditText holds only the watcher for its current position.
        viewHolder.watcher = new TextWatcher() {
            /**
             * 这个方法的意思就是当EditText的内容变化前调用
             */
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            /**
             * 这个方法的意思就是当EditText的内容变化时调用
             */
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            /**
             * 这个方法的意思就是当EditText的内容变化后调用
             */
            @Override
            public void afterTextChanged(Editable arg0) {
                String donum = arg0.toString();
                // A leading dot is padded so the text parses, e.g. ".5" becomes "0.5".
                if (donum.startsWith(".")) {
                    donum = "0" + donum;
                }
                // Empty text, text ending in a dot or text failing the comparison with "0" is
                // skipped, so partial input such as "1." is left alone until typing goes on.
                if (StringUtils.isEmpty(donum) || !ArithHelper.strcompareTo(donum, "0") || donum.endsWith(".")) {
                    return;
                }
                // Input with more than two decimals is cut back and written again, which reruns
                // this watcher on the shorter text: "1.234" gives 5 - 1 - 1 = 3 > 2, so "1.23" is
                // set.
                if (donum.contains(".") && arg0.length() - 1 - donum.indexOf(".") > 2) {
                    CharSequence s = donum.subSequence(0,
                            donum.indexOf(".") + 3);
                    viewHolder.edt_acount.setText(s);
                    viewHolder.edt_acount.setSelection(s.length());
                    return;
                }
                // 利用剩余库存计算最大数量
                String chainstorenumberStr = Utils.deductZeroAndPoint(list.get(position).getChainstorenumber());
                // new BigDecimal(double) gives the exact value of the count, so 2.0 becomes "2".
                String countStr =  new BigDecimal(list.get(position).getCount()).toString();
                String inputCountStr = new BigDecimal(donum).toString();
                // maxCount is the total the row may hold, remaining stock plus what is already in
                // the cart: stock 5 and count 2 give 7.
                String maxCount = ArithHelper.add(chainstorenumberStr, countStr).toString();
                // Beans flagged 1 or -1 take the typed amount as is, with no stock limit and no
                // redraw.
                if (list.get(position).getFlag() == -1 || list.get(position).getFlag() == 1) {
                    list.get(position).setCount(new BigDecimal(inputCountStr).doubleValue());
                    ((CartDetailAct) context).setCart(list.get(position));
                    return;
                }
                // When the helper's comparison of input against maxCount holds, count is capped at
                // maxCount and stock set to "0"; otherwise, e.g. maxCount 7 and input 4, count
                // becomes 4 and stock 7 - 4 = 3, stored through Double.toString as "3.0".
                if (ArithHelper.strcompareTo(inputCountStr, maxCount)) {
                    list.get(position).setCount(new BigDecimal(maxCount).doubleValue());
                    list.get(position).setChainstorenumber("0");
                } else {
                    double dInputCount = new BigDecimal(inputCountStr).doubleValue();
                    list.get(position).setCount(dInputCount);
                    String sChainstoreNumber = Double.toString(ArithHelper.sub(maxCount, inputCountStr).doubleValue());
                    list.get(position).setChainstorenumber(sChainstoreNumber);
                }
                // This rebind sets the text of the EditText again while its watcher is detached.
                notifyDataSetChanged();
                ((CartDetailAct) context).setCart(list.get(position));
            }
        };
        viewHolder.edt_acount.addTextChangedListener(viewHolder.watcher);

        viewHolder.tvDeletae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is zeroed before removeCart so the activity receives the bean with nothing
                // left; minusCount runs next and then the row leaves the list.
                GoodsBean goodsBean = list.get(position);
                goodsBean.setCount(0.00);
                ((CartDetailAct) context).removeCart(goodsBean);
                ((CartDetailAct) context).minusCount();
                list.remove(position);
                // A full refresh rebinds every row, so listeners that captured a position are made
                // again with the shifted positions.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false leaves adding the inflated row to RecyclerView itself.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_scan_recycle,
                parent, false);
        return new MyViewHolder(view);
    }

    public void closeAllLayout() {
        if (openItems.size() == 0) {
            return;
        }
        for (SwipeLayout swipeLayout : openItems) {
            swipeLayout.close();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns how many rows are recorded as open, not the rows themselves.
     */
    public int getOpenItems() {
        return openItems.size();
    }

    /**
     * Holds one row's views plus the TextWatcher last attached to its quantity field, so the next
     * bind can detach it.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img_pic;
        TextView tv_desc;
        TextView tv_name;
        TextView tv_money;
        TextView tv_stock;
        EditText edt_acount;
        ImageView iv_add;
        ImageView iv_remove;
        TextView tvDeletae;
        TextWatcher watcher;

        public MyViewHolder(View view) {
            super(view);
            img_pic = (SimpleDraweeView) view.findViewById(R.id.imgpic);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            iv_add = (ImageView) view.findViewById(R.id.iv_add_count);
            iv_remove = (ImageView) view.findViewById(R.id.iv_remove_count);
            edt_acount = (EditText) view.findViewById(R.id.tv_scan_count);
            tvDeletae = (TextView) view.findViewById(R.id.tv_delete);
        }


    }

}
