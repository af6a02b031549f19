/*
 * Drives the goods list on the consume screen and the two quantity dialogs that open from it.
 * getView binds each row's price, name, barcode, stock state and count. The row's add and remove
 * buttons change the goods' count and its stock string, then hand the goods to the hosting
 * ConsumAct cart. Goods that have SKUs go to the fragment instead, and SKUV2 builds a dialog whose
 * tag selections form a key into the SKU rule map. The plain dialog (normalV1) and the SKU dialog
 * send every click and edit through operate and operateSKU using the OP_ codes. data, selectItem,
 * the three tag lists and viewholder2 describe only the most recently opened SKU dialog, so only
 * one SKU dialog can be used at a time.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.SKUBean;
import com.draderel.androidvpos.consume.fragment.GoodsFragment;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.StatisFlowLayout;
import com.draderel.androidvpos.widget.TagItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The context is cast to ConsumAct and fg to GoodsFragment inside click handlers, so callers must
 * pass those types. The list is held by reference, and counts and stock strings are written
 * straight into its GoodsBean objects.
 */
public class GoodsListAdapter extends BaseAdapter {
    private List<GoodsBean> list;

    private Context context;
    /**
     * Gates the stock checks and the stock text in the dialogs. It is set to true in the
     * constructor and no code in this class changes it.
     */
    private boolean isStock;
    Fragment fg;

    /**
     * Tag items for the first, second and third SKU dimensions of the current SKUBean. initSKUData
     * clears and refills them each time a SKU dialog opens.
     */
    private List<TagItem> skuList1 = new ArrayList<>();
    private List<TagItem> skuList2 = new ArrayList<>();
    private List<TagItem> skuList3 = new ArrayList<>();

    /**
     * The SKUBean of the last SKU dialog. checkSelect reads its rule map.
     */
    private SKUBean data;
    /**
     * Holder of the last SKU dialog. checkSelect returns early while this is null.
     */
    private Viewholder2 viewholder2;

    /**
     * The SKU rule that matches the current tag selection, or null when nothing matches.
     * OP_FINALLY_CONFIRM in operateSKU needs it to be non-null.
     */
    private SKUBean.SkuRuleListBean selectItem;


    /**
     * Joins the SKU dimension names, putting a space before each one, so names Color and Size give
     * " Color Size". Any exception, such as a null list, is swallowed, and the text built so far
     * is returned; a null list gives "".
     */
    public static String getSKUNames(List<SKUBean.SkuListBean> list) {
        String s = "";
        try {
            for (int i = 0; i < list.size(); i++) {
                s += " " + list.get(i).getName();

            }
        } catch (Exception ex) {

        }
        return s;
    }

    /**
     * Field initializers run before the constructor body, so the permission read here replaces the
     * false that the declaration further down assigns to AllowModifiedDiscountFolded.
     */
    public GoodsListAdapter(Fragment fg, Context context, List<GoodsBean> list) {
        this.context = context;
        this.fg = fg;
        this.list = list;
        // Decides whether the price field in the plain edit dialog is enabled.
        AllowModifiedDiscountFolded = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "MemberConsume", "AllowModifiedDiscountFolded"));
        isStock = true;
    }

    private final static String TAG = "jack";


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
        return position;
    }

    /**
     * Builds or reuses a row. A new row caches its child views in a Viewholder stored as the view
     * tag, and a recycled row gets them back from that tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final Viewholder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_listview_rightitem, null);
            viewholder = new Viewholder();
            viewholder.img_pic = (SimpleDraweeView) convertView.findViewById(R.id.ivHead);
            viewholder.tv_money = (TextView) convertView.findViewById(R.id.tvMoney);
            viewholder.tv_name = (TextView) convertView.findViewById(R.id.tvName);
            viewholder.tv_desc = (TextView) convertView.findViewById(R.id.tvDesc);
            viewholder.tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
            viewholder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            viewholder.iv_remove = (ImageView) convertView.findViewById(R.id.iv_remove);
            viewholder.tv_acount = (TextView) convertView.findViewById(R.id.tv_count);
            viewholder.line_choose = (LinearLayout) convertView.findViewById(R.id.line_choosegoods);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        // The image is loaded through showThumb, so Fresco decodes it at a reduced size and reuses
        // the row's existing controller.
        showThumb(Uri.parse(list.get(position).getImagepath()), viewholder.img_pic);

        viewholder.tv_money.setText(list.get(position).getSectionprice());
        viewholder.tv_name.setText(list.get(position).getName());
        viewholder.tv_desc.setText("NO." + list.get(position).getBarcode());
        // deductZeroAndPoint turns the double's string, such as "2.0", into the shorter text that
        // is shown.
        viewholder.tv_acount.setText(Utils.deductZeroAndPoint(String.valueOf(list.get(position).getCount())));
        // For SKU goods the remove button is always hidden, because SKU quantities are changed
        // only through the SKU dialog.
        final boolean isSku = list.get(position).isIssku();

        // A flag of 1 shows plenty of stock with no number, and a flag of -1 shows too little
        // stock, greys the row and hides both buttons. Any other flag shows the numeric stock.
        if (list.get(position).getFlag() == 1) {
            viewholder.tv_stock.setText("库存充足");
            viewholder.tv_stock.setTextColor(UIUtils.getColor(R.color.blackText));
            setTextColor(true, viewholder);

            viewholder.iv_add.setVisibility(View.VISIBLE);
            viewholder.iv_remove.setVisibility(View.VISIBLE);
            if (isSku) {
                viewholder.iv_remove.setVisibility(View.INVISIBLE);

            }

        } else if (list.get(position).getFlag() == -1) {
            viewholder.tv_stock.setText("库存不足");
            viewholder.tv_stock.setTextColor(UIUtils.getColor(R.color.redText));
            setTextColor(false, viewholder);
            viewholder.iv_add.setVisibility(View.INVISIBLE);
            viewholder.iv_remove.setVisibility(View.INVISIBLE);
        } else {
            final String chainstorenumber = list.get(position).getChainstorenumber();
            // The row shows getShowChainstorenumber, while the warning colour compares the warning
            // level with getChainstorenumber, the value that add and remove change.
            viewholder.tv_stock.setText("库存：" + Utils.deductZeroAndPoint(list.get(position).getShowChainstorenumber()));

            // The stock turns red when ArithHelper.strcompareTo(warnnumber, chainstorenumber)
            // holds, that is, when the warning level is compared against the current stock.
            if (ArithHelper.strcompareTo(list.get(position).getWarnnumber(), chainstorenumber)) {
                viewholder.tv_stock.setTextColor(UIUtils.getColor(R.color.redText));
            } else {
                viewholder.tv_stock.setTextColor(UIUtils.getColor(R.color.blackText));
            }
            setTextColor(true, viewholder);
            viewholder.iv_add.setVisibility(View.VISIBLE);
            viewholder.iv_remove.setVisibility(View.VISIBLE);
            if (isSku) {
                viewholder.iv_remove.setVisibility(View.INVISIBLE);

            }

        }
        //首先判断是否含有sku 如果有 sku则弹出sku 选项 没有则直接操作

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The listeners are attached again on every bind, and they capture this call's position
        // and holder, so a recycled row never acts on the goods it showed before.
        viewholder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否含有sku
                if (isSku) {
                    // For SKU goods the fragment receives the goods guid and the row position; no
                    // count is changed here.
                    String goodGuid = list.get(position).getGuid();
                    ((GoodsFragment) fg).getSKU(goodGuid, position);

                } else {

                    double count1 = list.get(position).getCount();
                    // For flags 1 and -1 this check always passes. Otherwise the stock string must
                    // pass strcompareTo against "0", or the click does nothing.
                    boolean result = dealChainstorenumber(position);
                    if (!result) {
                        return;
                    }
                    // The stock is taken down by one before the count goes up, so with a stock of
                    // 5 and a count of 0 the row ends at stock 4 and count 1.
                    changeStock(false, position, viewholder.tv_stock);
                    list.get(position).setCount(count1 + 1);

                    viewholder.tv_acount.setVisibility(View.VISIBLE);
                    viewholder.iv_remove.setVisibility(View.VISIBLE);
                    viewholder.tv_acount.setText(Utils.deductZeroAndPoint(String.valueOf(list.get(position).getCount())));
                    int[] location = new int[2];


                    // The button's window position is the starting point passed to the activity's
                    // setAnim.
                    v.getLocationInWindow(location);
                    // The cart receives a clone whose count is 1, so each click adds one unit and
                    // the list bean keeps the running total.
                    GoodsBean bean = list.get(position).clone();
                    bean.setCount(1);
                    ((ConsumAct) context).addCart(bean);
                    ((ConsumAct) context).minusCount();
                    ((ConsumAct) context).setAnim(v, location);
                }


            }

        });
        viewholder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is clamped at 0. Reaching 0 hides the count and the remove button
                // again.
                double newCount = ArithHelper.sub(list.get(position).getCount(), 1);
                if (newCount <= 0) {
                    newCount = 0;
                    viewholder.tv_acount.setVisibility(View.INVISIBLE);
                    viewholder.iv_remove.setVisibility(View.INVISIBLE);
                } else {
                    viewholder.tv_acount.setVisibility(View.VISIBLE);
                    viewholder.iv_remove.setVisibility(View.VISIBLE);
                }

                list.get(position).setCount(newCount);

                // The removed unit is given back to the stock string; changeStock makes no change
                // for flags 1 and -1.
                changeStock(true, position, viewholder.tv_stock);

                viewholder.tv_acount.setText(Utils.deductZeroAndPoint(String.valueOf(newCount)));
                ((ConsumAct) context).removeCart(list.get(position));
                ((ConsumAct) context).minusCount();

            }
        });
        String log = "getView: " + list.get(position).getCount();

        // This runs after the flag branches, so a count of 0 or less always hides the remove
        // button, even when a flag branch made it visible.
        if (list.get(position).getCount() <= 0) {
            viewholder.tv_acount.setVisibility(View.GONE);
            viewholder.iv_remove.setVisibility(View.INVISIBLE);
        } else {
            viewholder.tv_acount.setVisibility(View.VISIBLE);
        }
        return convertView;

    }

    /**
     * Adds or subtracts one on the goods' stock string using ArithHelper. A stock of "5" becomes
     * "6" when isAdd is true and "4" otherwise. The TextView argument is not used, so the caller
     * has to refresh the display.
     */
    public void changeStock(boolean isAdd, int position, TextView tv) {
        int flag = list.get(position).getFlag();

        String number = list.get(position).getChainstorenumber();
        // Goods with flag 1 or -1 have no numeric stock to change.
        if (flag == 1 || flag == -1) {
            return;
        }
        String s = "";
        if (isAdd) {
            s = ArithHelper.add(number, "1").toString();
        } else {
            s = ArithHelper.sub(number, "1").toString();
        }
        list.get(position).setChainstorenumber(s);

    }

    /**
     * Appends to the list this adapter already holds, which is the list the caller passed in, and
     * then redraws.
     */
    public void addList(List<GoodsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<GoodsBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference instead of copying the new items into the old list.
     */
    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views. getView stores it with setTag and reads it back on reuse.
     */
    class Viewholder {
        SimpleDraweeView img_pic;
        TextView tv_money;
        TextView tv_name;
        TextView tv_desc;
        TextView tv_stock;
        TextView tv_acount;

        ImageView iv_add;
        ImageView iv_remove;
        LinearLayout line_choose;
    }

    private boolean AllowModifiedDiscountFolded = false;

    /**
     * Operation codes sent to operate and operateSKU by the dialog listeners.
     */
    public static final short OP_ADD_NUM = 0;
    public static final short OP_MINUS_NUM = 1;
    public static final short OP_PRICE_EDIT = 2;
    public static final short OP_NUM_EDIT = 3;
    public static final short OP_FINALLY_CONFIRM = 4;

    /**
     * Returns true for flags 1 and -1 without reading the stock. For any other flag it returns
     * ArithHelper.strcompareTo(stock, "0").
     */
    private boolean dealChainstorenumber(int position) {
        int flag = list.get(position).getFlag();

        String number = list.get(position).getChainstorenumber();
        if (flag == 1 || flag == -1) {
            return true;
        } else {
            return ArithHelper.strcompareTo(number, "0");
        }

    }


    /**
     * Handles one event from the plain edit dialog. The dialog edits working copies (count2,
     * price2), and only OP_FINALLY_CONFIRM copies them into count and price. Calling setText on
     * etNum or etPrice fires that field's text watcher, which calls this method again with
     * OP_NUM_EDIT or OP_PRICE_EDIT, so the add, minus and truncation cases take effect through
     * that second call.
     */
    private void operate(short op, final int position, String content, final Viewholder2 viewholder,
                         final PopDialoge dialoge) {

        GoodsBean bean = list.get(position);

        // count2 is the working count that normalV1 copied from count when the dialog opened.
        double count = bean.getCount2();
        // The current text of the count field is the base for adding or taking away one.
        String costStr = viewholder.etNum.getText().toString().trim();
        switch (op) {
            case OP_ADD_NUM:
                // This only checks the stock string. The stock itself is adjusted by the
                // OP_NUM_EDIT call that the setText below triggers.
                if (isStock && !dealChainstorenumber(position)) {
                    Toast.makeText(context, "超出库存", Toast.LENGTH_SHORT).show();
                    return;
                }
                String addNum = ArithHelper.add(costStr, "1").toString();
                viewholder.etNum.setText(addNum);
                break;

            case OP_MINUS_NUM:
                // This uses the stored count2, not the field text, so a field edited past a
                // rejected value can disagree with it.
                if (count <= 0) {
                    Toast.makeText(context, "不能小于0", Toast.LENGTH_SHORT).show();
                    return;
                }
                String strCount = ArithHelper.sub(costStr, "1").toString();
                // When the decremented text fails strcompareTo2 against "0", the field is set to
                // "0".
                if (ArithHelper.strcompareTo2(strCount, "0")) {
                    viewholder.etNum.setText(strCount);

                } else {
                    viewholder.etNum.setText("0");
                }
                break;

            case OP_PRICE_EDIT:
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (content.startsWith(".")) {
                    content = "0" + content;
                }
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                // A value that fails strcompareTo2 against "0" is ignored and price2 keeps its old
                // value.
                if (!ArithHelper.strcompareTo2(content, "0")) {
                    return;
                }
                // at most four decimal places for the price
                if (content.contains(".") && (content.length() - 1 - content.indexOf(".")) > 4) {
                    // Example: "1.23456" has its dot at index 1 and five decimals, so it is cut to
                    // subSequence(0, 6), giving "1.2345". Writing it back fires the watcher again,
                    // and that second call stores the price.
                    content = content.subSequence(0, content.indexOf(".") + 1 + 4).toString();
                    viewholder.etPrice.setText(content);
                    viewholder.etPrice.setSelection(content.length());
                    return;
                }
                // Only a price that passes every check reaches price2.
                bean.setPrice2(content);
                break;

            case OP_NUM_EDIT:
                if (content.startsWith(".")) {
                    content = "0" + content;
                }
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                if (!ArithHelper.strcompareTo2(content, "0")) {
                    return;
                }

                // at most two decimal places for the count
                if (content.contains(".") && (content.length() - 1 - content.indexOf(".")) > 2) {
                    // Example: "3.456" is cut to "3.45". The early return lets the re-fired
                    // watcher do the stock work with the shortened value.
                    content = content.subSequence(0, content.indexOf(".") + 1 + 2).toString();
                    viewholder.etNum.setText(content);
                    viewholder.etNum.setSelection(content.length());
                    return;
                }
                // The amount available is the stock left plus the count already taken from it. A
                // stock of 8 with count2 2 gives 10, so each edit recomputes from the full amount
                // instead of subtracting twice.
                String currentStock = ArithHelper.add(Utils.deductZeroAndPoint(bean.getChainstorenumber()), new BigDecimal(bean.getCount2()).toString()).toString();

                // Stock is only split for numeric-stock goods. Flags 1 and -1 take the typed count
                // as it is.
                if (isStock && bean.getFlag() != -1 && bean.getFlag() != 1) {
                    // cap the count at the available stock
                    if (ArithHelper.strcompareTo(content, currentStock)) {
                        currentStock = new BigDecimal(currentStock).toString();
                        bean.setCount2(new BigDecimal(currentStock).doubleValue());
                        bean.setChainstorenumber("0");
                    } else {
                        // Example: 10 available with "4" typed gives count2 4 and a remainder of
                        // 6. The remainder is written through Double.toString, so a whole number
                        // is stored as "6.0".
                        String remainStock = ArithHelper.sub(currentStock, content).toString();
                        currentStock = new BigDecimal(content).toString();
                        bean.setCount2(new BigDecimal(currentStock).doubleValue());
                        bean.setChainstorenumber(Double.toString(new BigDecimal(remainStock).doubleValue()));
                    }
                } else {
                    currentStock = new BigDecimal(content).toString();
                    bean.setCount2(new BigDecimal(currentStock).doubleValue());
                }

                break;

            case OP_FINALLY_CONFIRM:
                // The working copies become the real count and price. The list's own bean, not a
                // clone, is then passed to addCart and then to removeCart, in that order.
                bean.setCount(bean.getCount2());
                bean.setPrice(bean.getPrice2());

                ((ConsumAct) context).addCart(bean);
                ((ConsumAct) context).removeCart(bean);
                ((ConsumAct) context).minusCount();
                // The list is redrawn so the row shows the committed count. The return skips
                // initView because the dialog is being dismissed.
                notifyDataSetChanged();
                Utils.closeSoftInput(context, viewholder.etNum);
                dialoge.dismiss();
                return;
        }
        // After any change that did not return early, the dialog's stock text and minus icon are
        // refreshed from the bean.
        initView(position, viewholder);
    }

    /**
     * Normal colours with the selection area shown when isHas is true; grey text with that area
     * hidden when it is false.
     */
    public static void setTextColor(boolean isHas, Viewholder viewholder) {

        if (isHas) {
            viewholder.tv_money.setTextColor(UIUtils.getColor(R.color.orangeText));
            viewholder.tv_name.setTextColor(UIUtils.getColor(R.color.main_text_color));
            viewholder.tv_desc.setTextColor(UIUtils.getColor(R.color.assist_text_color));
            viewholder.line_choose.setVisibility(View.VISIBLE);
        } else {
            viewholder.tv_money.setTextColor(UIUtils.getColor(R.color.gray_telephone));
            viewholder.tv_name.setTextColor(UIUtils.getColor(R.color.gray_telephone));
            viewholder.tv_desc.setTextColor(UIUtils.getColor(R.color.gray_telephone));
            viewholder.line_choose.setVisibility(View.GONE);
        }
    }

    /**
     * Same colour rule for a dialog holder. It reads layChoose, which only SKUV2 fills in.
     */
    private void setTextColor(boolean isHas, Viewholder2 viewholder) {
        if (isHas) {
            viewholder.tvName.setTextColor(UIUtils.getColor(R.color.main_text_color));
            viewholder.tvDesc.setTextColor(UIUtils.getColor(R.color.orangeText));
            viewholder.tvStock.setTextColor(UIUtils.getColor(R.color.assist_text_color));
            viewholder.layChoose.setVisibility(View.VISIBLE);
        } else {
            viewholder.tvStock.setTextColor(UIUtils.getColor(R.color.gray_telephone));
            viewholder.tvName.setTextColor(UIUtils.getColor(R.color.gray_telephone));
            viewholder.tvDesc.setTextColor(UIUtils.getColor(R.color.gray_telephone));
            viewholder.layChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Shows stock in the dialog by the same flag rule as the list row. It uses
     * getChainstorenumber, which OP_NUM_EDIT may just have changed. The minus icon turns grey when
     * count2 is 0 or less.
     */
    private void initView(int position, Viewholder2 viewholder2) {
        GoodsBean bean = list.get(position);

        if (isStock) {
            if (bean.getFlag() == 1) {
                viewholder2.tvStock.setText("库存充足");
                viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.grayText));
            } else if (bean.getFlag() == -1) {
                viewholder2.tvStock.setText("库存不足");
                viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
            } else {
                String number = bean.getChainstorenumber();
                viewholder2.tvStock.setText("库存：" + Utils.deductZeroAndPoint(bean.getChainstorenumber()));
                if (ArithHelper.strcompareTo(bean.getWarnnumber(), number)) {
                    viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
                } else {
                    viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.grayText));
                }
            }

        } else {
            // When stock is not tracked, the stock text is hidden rather than cleared.
            viewholder2.tvStock.setVisibility(View.INVISIBLE);
        }

        if (bean.getCount2() <= 0) {
            viewholder2.ivMinus.setBackground(UIUtils.getDrawable(R.mipmap.minus_grey));
        } else {
            viewholder2.ivMinus.setBackground(UIUtils.getDrawable(R.mipmap.minus));
        }
    }


    /**
     * Loads a thumbnail that Fresco decodes at 80 by 60 dp instead of full size. Passing the
     * view's old controller lets Fresco reuse it when a row is recycled. The listener is the
     * library's base class with nothing overridden.
     */
    public static void showThumb(Uri uri, SimpleDraweeView draweeView) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(UIUtils.dip2px(80), UIUtils.dip2px(60)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Opens the SKU dialog for the goods at position. It sets data and clears selectItem first
     * because checkSelect and operateSKU read both. The tag lists are filled before the flow
     * layouts are built from them.
     */
    public void SKUV2(SKUBean data, final int position) {
        this.data = data;
        selectItem = null;
        final PopDialoge popDialoge = new PopDialoge(context, R.layout.goods_edit_dialoge_sku, R.style.PopDialoge);
        View contentView = popDialoge.getView();
        final Viewholder2 viewholder2 = new Viewholder2();
        viewholder2.ivHead = (SimpleDraweeView) contentView.findViewById(R.id.ivHead);
        viewholder2.tvName = (TextView) contentView.findViewById(R.id.tvName);
        viewholder2.tvDesc = (TextView) contentView.findViewById(R.id.tvDesc);
        viewholder2.tvStock = (TextView) contentView.findViewById(R.id.tv_stock);
        viewholder2.ivMinus = (ImageView) contentView.findViewById(R.id.iv_remove);
        viewholder2.ivAdd = (ImageView) contentView.findViewById(R.id.iv_add);
        viewholder2.etNum = (EditText) contentView.findViewById(R.id.etNum);
        viewholder2.btnConfirm = (Button) contentView.findViewById(R.id.btnConfirm);
        viewholder2.ivClose = (ImageView) contentView.findViewById(R.id.ivClose);

        viewholder2.layChoose = (LinearLayout) contentView.findViewById(R.id.layChoose);
        viewholder2.layFlow1 = (StatisFlowLayout) contentView.findViewById(R.id.layFlow1);
        viewholder2.layFlow2 = (StatisFlowLayout) contentView.findViewById(R.id.layFlow2);
        viewholder2.layFlow3 = (StatisFlowLayout) contentView.findViewById(R.id.layFlow3);


        viewholder2.lay1 = (LinearLayout) contentView.findViewById(R.id.lay1);
        viewholder2.lay2 = (LinearLayout) contentView.findViewById(R.id.lay2);
        viewholder2.lay3 = (LinearLayout) contentView.findViewById(R.id.lay3);
        viewholder2.tv1 = (TextView) contentView.findViewById(R.id.tv1);
        viewholder2.tv2 = (TextView) contentView.findViewById(R.id.tv2);
        viewholder2.tv3 = (TextView) contentView.findViewById(R.id.tv3);
        viewholder2.tvNums = (TextView) contentView.findViewById(R.id.tvNums);
        initSKUData(data);


        // Row N is shown only when the Nth dimension has tags, and its label is the name of
        // sku_list entry N, the same entry initSKUData built the tags from.
        if (skuList1 != null && skuList1.size() > 0) {
            for (int i = 0; i < skuList1.size(); i++) {
                initSKU(skuList1, viewholder2.layFlow1, i, skuList1.get(i).getTagText());
            }
            viewholder2.lay1.setVisibility(View.VISIBLE);
            viewholder2.tv1.setText(data.getSku_list().get(0).getName());
        }

        if (skuList2 != null && skuList2.size() > 0) {
            for (int i = 0; i < skuList2.size(); i++) {
                initSKU(skuList2, viewholder2.layFlow2, i, skuList2.get(i).getTagText());
            }
            viewholder2.lay2.setVisibility(View.VISIBLE);
            viewholder2.tv2.setText(data.getSku_list().get(1).getName());

        }


        if (skuList3 != null && skuList3.size() > 0) {
            for (int i = 0; i < skuList3.size(); i++) {
                initSKU(skuList3, viewholder2.layFlow3, i, skuList3.get(i).getTagText());
            }
            viewholder2.lay3.setVisibility(View.VISIBLE);
            viewholder2.tv3.setText(data.getSku_list().get(2).getName());
        }

        GoodsBean bean = list.get(position);
        // count2 is synced to count here, but operateSKU reads the count from the field text, not
        // from count2.
        bean.setCount2(bean.getCount());
        viewholder2.ivHead.setImageURI(Uri.parse(bean.getImagepath()));
        viewholder2.tvName.setText(bean.getName());
        viewholder2.tvDesc.setText(bean.getSectionprice());
        viewholder2.tvDesc.setTextColor(context.getResources().getColor(R.color.orangeText));
        // The field starts at "1", and this is set before the text watcher is attached, so it does
        // not trigger an OP_NUM_EDIT.
        viewholder2.etNum.setText("1");
        // getSKUNames puts a space before each name, so the text is trimmed only for the empty
        // check and the spaces stay in what is shown.
        String skuStr = GoodsListAdapter.getSKUNames(data.getSku_list());
        if (!TextUtils.isEmpty(skuStr.trim())) {
            viewholder2.tvStock.setText("选择 " + skuStr);
        }

        // Only flag 1 hides the number; flag -1 also falls into the numeric branch here.
        if (list.get(position).getFlag() == 1) {

            viewholder2.tvNums.setText("(库存充足)");


        } else {
            final String chainstorenumber = bean.getChainstorenumber();
            viewholder2.tvNums.setText("(库存: " + Utils.deductZeroAndPoint(bean.getChainstorenumber()) + ")");

            if (ArithHelper.strcompareTo(bean.getWarnnumber(), chainstorenumber)) {
                viewholder2.tvNums.setTextColor(UIUtils.getColor(R.color.redText));
            } else {
                viewholder2.tvNums.setTextColor(UIUtils.getColor(R.color.blackText));
            }
            setTextColor(true, viewholder2);
        }

        viewholder2.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateSKU(OP_ADD_NUM, position, null, viewholder2, popDialoge);
            }
        });
        viewholder2.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateSKU(OP_MINUS_NUM, position, null, viewholder2, popDialoge);
            }
        });

        viewholder2.etNum.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                operateSKU(OP_NUM_EDIT, position, content, viewholder2, popDialoge);
            }
        });


        viewholder2.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operateSKU(OP_FINALLY_CONFIRM, position, null, viewholder2, popDialoge);
            }
        });


        viewholder2.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialoge.dismiss();
            }
        });
        // Saved so that checkSelect, called from tag clicks, can update this dialog.
        this.viewholder2 = viewholder2;
        popDialoge.show();


    }

    /**
     * Builds the lookup key by joining the values of the selected tag in rows 1, 2 and 3, in that
     * order. Values "a" and "b" give "ab". A row with no selection adds nothing, so a partial
     * choice gives a shorter key.
     */
    private void checkSelect() {
        if (viewholder2 == null) return;
        String key = "";
        int pos1 = viewholder2.layFlow1.getSelectPos();
        int pos2 = viewholder2.layFlow2.getSelectPos();
        int pos3 = viewholder2.layFlow3.getSelectPos();

        if (pos1 >= 0) {
            key += skuList1.get(pos1).getValue();

        }

        if (pos2 >= 0) {
            key += skuList2.get(pos2).getValue();

        }

        if (pos3 >= 0) {
            key += skuList3.get(pos3).getValue();

        }

        // selectItem is assigned before the null check, so a key with no rule clears any earlier
        // match, and confirm then does nothing.
        selectItem = data.getSku_rule_list().get(key);

        if (selectItem == null) {

            return;
        }

        // On a match, the dialog shows the rule's image, price with a ¥ sign, SKU text and stock,
        // using the same flag rule as the goods.
        viewholder2.ivHead.setImageURI(Uri.parse(selectItem.getImg_path()));
        viewholder2.tvDesc.setText("\u00a5 " + ArithHelper.show(selectItem.getPrice() + ""));
        viewholder2.tvStock.setText(selectItem.getSku_item_text());
        if (selectItem.getFlag() == 1) {

            viewholder2.tvNums.setText("(库存充足)");


        } else if (selectItem.getFlag() == -1) {

            viewholder2.tvNums.setText("(库存不足)");

        } else {
            viewholder2.tvNums.setText("(" + Utils.deductZeroAndPoint(selectItem.getSku_stock_count()) + ")");

        }

    }

    /**
     * Inflates one tag into the flow layout at index indext and stores the view on its TagItem, so
     * a click can reach the sibling views through the list.
     */
    private void initSKU(final List<TagItem> dataList, final StatisFlowLayout lay, final int indext, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.statis_text_inflater, lay, false);
        final TextView tvVaue = view.findViewById(R.id.statis_text);
        tvVaue.setText(text);
        dataList.get(indext).setmView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the clicked tag is activated and shows its check icon; all others in the
                // same row are cleared, so each row has at most one selection.
                for (int i = 0; i < dataList.size(); i++) {

                    ImageView iv = (ImageView) dataList.get(i).getmView().findViewById(R.id.iv);
                    boolean isSelect = (i == indext);
                    dataList.get(i).getmView().setActivated(isSelect);
                    iv.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);

                }
                // The selection position is recorded before checkSelect reads it back through
                // getSelectPos.
                lay.setSelectPos(indext);
                checkSelect();
            }
        });

        lay.addView(view, indext);
    }

    /**
     * The lists are cleared because one adapter serves every SKU dialog. A null sku_list returns
     * after the clear and leaves no tags. Dimensions past the third are ignored.
     */
    private void initSKUData(SKUBean data) {
        List<SKUBean.SkuListBean> list = data.getSku_list();
        skuList1.clear();
        skuList2.clear();
        skuList3.clear();
        if (list == null) return;
        if (list.size() > 0) {
            skuList1.addAll(addItems(list.get(0)));
        }
        if (list.size() > 1) {
            skuList2.addAll(addItems(list.get(1)));
        }
        if (list.size() > 2) {
            skuList3.addAll(addItems(list.get(2)));
        }

    }

    /**
     * Makes one tag per non-null entry. idx is the source index, so entries [A, null, B] give tags
     * with idx 0 and 2 at list positions 0 and 1. A null or empty sku list gives no tags.
     */
    private List<TagItem> addItems(SKUBean.SkuListBean list) {
        List<TagItem> tt = new ArrayList<>();

        if (list.getSku() == null || list.getSku().size() <= 0) {
            return tt;
        }

        for (int i = 0; i < list.getSku().size(); i++) {
            TagItem tagItem = new TagItem();
            tagItem.setIdx(i);
            tagItem.setTagCustomEdit(true);

            SKUBean.SkuListBean.SkuBean skuBean = list.getSku().get(i);
            if (skuBean == null) continue;
            tagItem.setTagText(skuBean.getText());
            tagItem.setValue(skuBean.getValue());
            tt.add(tagItem);
        }
        return tt;
    }

    /**
     * Opens the edit dialog for goods without SKUs. It copies price and count into price2 and
     * count2 so that edits stay off the bean until confirm. Both fields are set before their
     * watchers are attached, so opening the dialog does not call operate.
     */
    private void normalV1(final int position) {
        final PopDialoge popDialoge = new PopDialoge(context, R.layout.goods_edit_dialoge, R.style.PopDialoge);
        View contentView = popDialoge.getView();
        final Viewholder2 viewholder2 = new Viewholder2();
        viewholder2.ivHead = (SimpleDraweeView) contentView.findViewById(R.id.ivHead);
        viewholder2.tvName = (TextView) contentView.findViewById(R.id.tvName);
        viewholder2.tvDesc = (TextView) contentView.findViewById(R.id.tvDesc);
        viewholder2.tvStock = (TextView) contentView.findViewById(R.id.tv_stock);
        viewholder2.ivMinus = (ImageView) contentView.findViewById(R.id.iv_remove);
        viewholder2.ivAdd = (ImageView) contentView.findViewById(R.id.iv_add);
        viewholder2.etPrice = (EditText) contentView.findViewById(R.id.etPrice);
        viewholder2.etNum = (EditText) contentView.findViewById(R.id.etNum);
        viewholder2.btnConfirm = (Button) contentView.findViewById(R.id.btnConfirm);
        viewholder2.ivClose = (ImageView) contentView.findViewById(R.id.ivClose);

        GoodsBean bean = list.get(position);
        bean.setPrice2(bean.getPrice());
        bean.setCount2(bean.getCount());

        viewholder2.ivHead.setImageURI(Uri.parse(bean.getImagepath()));
        viewholder2.tvName.setText(bean.getName());
        viewholder2.tvDesc.setText("NO." + bean.getBarcode());
        viewholder2.etPrice.setText(Utils.deductZeroAndPoint(String.valueOf(bean.getPrice())));
        viewholder2.etNum.setText(Utils.deductZeroAndPoint(String.valueOf(bean.getCount2())));
        // The price can be edited only when the permission read in the constructor allows it.
        viewholder2.etPrice.setEnabled(AllowModifiedDiscountFolded);

        if (list.get(position).getFlag() == 1) {
            viewholder2.tvStock.setText("库存充足");
            viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.grayText));
            viewholder2.ivAdd.setVisibility(View.VISIBLE);
            viewholder2.ivMinus.setVisibility(View.VISIBLE);

        } else if (list.get(position).getFlag() == -1) {
            viewholder2.tvStock.setText("库存不足");
            viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
            viewholder2.ivAdd.setVisibility(View.INVISIBLE);
            viewholder2.ivMinus.setVisibility(View.INVISIBLE);
            // With too little stock, the count field is disabled as well as the buttons.
            viewholder2.etNum.setEnabled(false);
        } else {
            final String chainstorenumber = bean.getChainstorenumber();
            viewholder2.tvStock.setText("库存：" + Utils.deductZeroAndPoint(bean.getChainstorenumber()));

            if (ArithHelper.strcompareTo(bean.getWarnnumber(), chainstorenumber)) {
                viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
            } else {
                viewholder2.tvStock.setTextColor(UIUtils.getColor(R.color.grayText));
            }

            viewholder2.ivAdd.setVisibility(View.VISIBLE);
            viewholder2.ivMinus.setVisibility(View.VISIBLE);
        }
        // Every control goes through operate with its OP_ code; closing the dialog only dismisses
        // it and leaves the working copies as they are.
        viewholder2.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operate(OP_ADD_NUM, position, null, viewholder2, popDialoge);
            }
        });
        viewholder2.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operate(OP_MINUS_NUM, position, null, viewholder2, popDialoge);
            }
        });
        viewholder2.etPrice.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                operate(OP_PRICE_EDIT, position, content, viewholder2, popDialoge);
            }
        });

        viewholder2.etNum.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                operate(OP_NUM_EDIT, position, content, viewholder2, popDialoge);
            }
        });


        viewholder2.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operate(OP_FINALLY_CONFIRM, position, null, viewholder2, popDialoge);
            }
        });


        viewholder2.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialoge.dismiss();
            }
        });
        popDialoge.show();

    }


    /**
     * Handles one event from the SKU dialog. The count is kept only in the etNum text; confirm
     * parses that text, checks it against the matched rule's stock, and adds a separate cart bean
     * for the SKU.
     */
    private void operateSKU(short op, final int position, String content, final Viewholder2 viewholder,
                            final PopDialoge dialoge) {

        String log = "onClick: ---confirm----" + op;
        String costStr = viewholder.etNum.getText().toString().trim();
        GoodsBean bean = list.get(position);
        LogUtils.d("商品数据：");
        switch (op) {
            case OP_ADD_NUM:

                if (bean.getFlag() != 1) {
                    // stock of the selected SKU, or of the goods when none is selected
                    String currentStorck = bean.getChainstorenumber();
                    if (selectItem != null) {
                        currentStorck = selectItem.getSku_stock_count();
                    }
                    // Example: a stock of 5 with "4" in the field gives a difference of 1; the
                    // field goes up only when strcompareTo2(diff, "1") holds. Flag 1 skips this
                    // check.
                    String diff = ArithHelper.sub(currentStorck, costStr).toString();
                    if (!ArithHelper.strcompareTo2(diff, "1")) {
                        return;
                    }
                }

                viewholder.etNum.setText(ArithHelper.add(costStr, "1").toString());
                break;

            case OP_MINUS_NUM:
                // When the decremented value fails strcompareTo against "0", the field falls back
                // to "1", whereas operate falls back to "0".
                String strCount = ArithHelper.sub(costStr, "1").toString();
                if (ArithHelper.strcompareTo(strCount, "0")) {
                    viewholder.etNum.setText(ArithHelper.show(strCount));
                } else {
                    viewholder.etNum.setText("1");
                }
                break;


            case OP_NUM_EDIT:
                if (content.startsWith(".")) {
                    content = "0" + content;
                }
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                if (!ArithHelper.strcompareTo2(content, "0")) {
                    return;
                }
                // The limit is the matched SKU's stock when there is one, otherwise the goods'
                // stock.
                String currentStock = bean.getChainstorenumber();
                if (selectItem != null) {
                    currentStock = selectItem.getSku_stock_count();
                }
                // A capped value changes content only. Apart from the decimal cut below, nothing
                // here writes it back or stores it, and confirm reads the field text.
                if (!ArithHelper.strcompareTo2(currentStock, content) && bean.getFlag() != 1) {
                    content = currentStock;
                }

                if (content.contains(".") && (content.length() - 1 - content.indexOf(".")) > 2) {
                    content = content.subSequence(0, content.indexOf(".") + 1 + 2).toString();
                    viewholder.etNum.setText(content);
                    viewholder.etNum.setSelection(content.length());
                    return;
                }

                break;

            case OP_FINALLY_CONFIRM:
                String log1 = "onClick: ---confirm----" + selectItem;
                if (selectItem == null) {
                    return;
                }


                // Adding "0" parses the field text into a number, so "2" becomes 2.0.
                double buyCount = ArithHelper.add(viewholder.etNum.getText().toString().trim(), "0").doubleValue();

                String log2 = "operateSKU: finally count: " + buyCount;

                // Example: a SKU stock of "5" minus "2.0" gives 3. A negative remainder stops the
                // confirm unless the flag is 1.
                String remainSKUStorck = ArithHelper.sub(selectItem.getSku_stock_count(), buyCount + "").toString();
                if (Utils.compareNumer(remainSKUStorck, "0") < 0 && bean.getFlag() != 1) {
                    return;
                } else {
                    // The cart gets a clone that carries the SKU guid, SKU text, the rule's price
                    // and the remaining SKU stock, so each SKU becomes its own cart line.
                    GoodsBean newBean = bean.clone();
                    newBean.setCount(buyCount);
                    newBean.setSku_guid(selectItem.getSku_guid());
                    newBean.setSku_item_text(selectItem.getSku_item_text());
                    newBean.setPrice(selectItem.getPrice() + "");
                    newBean.setChainstorenumber(remainSKUStorck);

                    // The list row's count grows by the amount bought, so getView shows the total
                    // across all SKUs while the row's stock string stays the same.
                    double count = buyCount + list.get(position).getCount();
                    list.get(position).setCount(count);


                    ((ConsumAct) context).addCart(newBean);
                    ((ConsumAct) context).minusCount();
                    notifyDataSetChanged();
                    Utils.closeSoftInput(context, viewholder.etNum);
                    dialoge.dismiss();
                    // selectItem is cleared after a successful confirm. Closing the dialog with
                    // ivClose keeps it until the next SKUV2 clears it.
                    selectItem = null;
                }


                break;
        }


    }


    /**
     * Holder shared by both dialogs. In normalV1 the tag rows, labels, tvNums and layChoose stay
     * null, and in SKUV2 etPrice stays null, so each dialog uses only the OP_ paths whose views it
     * filled in.
     */
    public static class Viewholder2 {
        public SimpleDraweeView ivHead;
        public TextView tvName;
        public TextView tvDesc;
        public TextView tvStock;
        public ImageView ivAdd;
        public ImageView ivMinus;
        public EditText etPrice;
        public EditText etNum;
        public Button btnConfirm;
        public ImageView ivClose;

        public LinearLayout layChoose;

        public StatisFlowLayout layFlow1;
        public StatisFlowLayout layFlow2;
        public StatisFlowLayout layFlow3;

        public LinearLayout lay1;
        public LinearLayout lay2;
        public LinearLayout lay3;

        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tvNums;

    }
}
