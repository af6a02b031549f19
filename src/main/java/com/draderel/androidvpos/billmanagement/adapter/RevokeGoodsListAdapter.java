/*
 * Shows the goods of a bill for revoking, one row per ReturnInfoBean, with a checkbox, a
 * description, the paid total and an editable count. The count changes through the plus and minus
 * buttons or by typing; both write the bean's cut number, and the buttons also report to the
 * CountChange listener, which must be set through setCountChange before they are tapped. Typing
 * works through shared state: onTouch records which row's field was tapped, and getView gives
 * focus back to that row after rebinding. onFocusChange then attaches the single text watcher to
 * the focused field, and the watcher reads that field back through the editText field.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.ReturnInfoBean;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.Utils;

import java.util.List;

/**
 * 撤销商品列表适配器
 */
public class RevokeGoodsListAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {

    private List<ReturnInfoBean> mList;
    /**
     * Set when a touch is released; getView then gives focus back to this row's field, since rows
     * are recycled and rebinding would otherwise lose it.
     */
    private int selectedEditTextPosition = -1;//记录当前点击的item position
    private Context context;
    /**
     * Last field whose focus changed; the text watcher uses its tag to find the row being edited.
     */
    private EditText editText;
    private CountChange countChange;

    public RevokeGoodsListAdapter(Context context, List<ReturnInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ReturnInfoBean returnInfoBean = mList.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.revokegoods_listview_item, null);
            viewHolder.cbGoods = (CheckBox) view.findViewById(R.id.revokegoods_item_cb_goods);
            viewHolder.tvGoodsName = (TextView) view.findViewById(R.id.revokegoods_item_tv_goodsname);
            viewHolder.tvGoodsDesc = (TextView) view.findViewById(R.id.revokegoods_item_tv_goodsdesc);
            viewHolder.tvGoodsTotal = (TextView) view.findViewById(R.id.revokegoods_item_tv_goodstotal);
            viewHolder.ivMinus = (ImageView) view.findViewById(R.id.revokegoods_item_iv_minus);
            viewHolder.etNumber = (EditText) view.findViewById(R.id.revokegoods_item_et_number);
            viewHolder.ivAdd = (ImageView) view.findViewById(R.id.revokegoods_item_iv_add);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.etNumber.setOnTouchListener(this);
        viewHolder.etNumber.setOnFocusChangeListener(this);
        // The tag carries the row position for onTouch and the watcher, and it is reset on each
        // bind because the view may be reused for another row.
        viewHolder.etNumber.setTag(position);
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
            viewHolder.etNumber.requestFocus();
        } else {
            viewHolder.etNumber.clearFocus();
        }
        viewHolder.etNumber.setText(Utils.deductZeroAndPoint(String.valueOf(returnInfoBean.getCutNumber())));
        viewHolder.etNumber.setSelection(viewHolder.etNumber.length());//焦点时光标位于末尾
        viewHolder.tvGoodsName.setText(returnInfoBean.getGoodsItemName());
        // Joins the sku and taste descriptions with a full-width comma when both are present,
        // shows one alone when only one is, and hides the line when neither is.
        if (!TextUtils.isEmpty(returnInfoBean.getGoodsItemSkuDesc()) || !TextUtils.isEmpty(returnInfoBean.getTasteDesc())) {
            String goodsDes;
            if (!TextUtils.isEmpty(returnInfoBean.getGoodsItemSkuDesc())
                    && !TextUtils.isEmpty(returnInfoBean.getTasteDesc())) {
                goodsDes = returnInfoBean.getGoodsItemSkuDesc() + "，"
                        + returnInfoBean.getTasteDesc();
            } else {
                goodsDes = returnInfoBean.getGoodsItemSkuDesc() + returnInfoBean.getTasteDesc();
            }
            viewHolder.tvGoodsDesc.setText(goodsDes);
            viewHolder.tvGoodsDesc.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvGoodsDesc.setText("");
            viewHolder.tvGoodsDesc.setVisibility(View.GONE);
        }
        String goodsTotalStr = "共 " + Utils.deductZeroAndPoint(String.valueOf(returnInfoBean.getNumber()))
                + " 个，实付 ¥ " + Utils.deductZeroAndPoint(returnInfoBean.getPaidMoney());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(goodsTotalStr);
        // Styles the amount. For "共 3 个，实付 ¥ 12" the ¥ sits at index 9 and gets 20px, indexes 11
        // to the end (the amount after the space) get 40px, and everything from the ¥ on is
        // tinted.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20),
                goodsTotalStr.indexOf("¥"), goodsTotalStr.indexOf("¥") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(40),
                goodsTotalStr.indexOf("¥") + 2, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color)),
                goodsTotalStr.indexOf("¥"), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.tvGoodsTotal.setText(spannableStringBuilder);
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double count = returnInfoBean.getCutNumber();
                // A number of 0 or less means there is no upper cap; otherwise the cut count
                // cannot pass the row's number, so with number 3 and cut 3 the tap is ignored.
                if (returnInfoBean.getNumber() > 0 && count >= returnInfoBean.getNumber()) {
                    return;
                }
                count += 1;
                returnInfoBean.setCutNumber(count);
                finalViewHolder.etNumber.setText(Utils.deductZeroAndPoint(String.valueOf(count)));
                countChange.addCount();
            }
        });
        viewHolder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double count = returnInfoBean.getCutNumber() - 1;
                // This button never takes the cut count below 1; at 1 the tap is ignored.
                if (count < 1) return;
                returnInfoBean.setCutNumber(count);
                finalViewHolder.etNumber.setText(Utils.deductZeroAndPoint(String.valueOf(count)));
                countChange.minusCount();
            }
        });
        viewHolder.cbGoods.setChecked(returnInfoBean.isSelect());
        // The box shows isSelect on each bind, and this adapter never changes that flag itself; a
        // tap only passes the row position to the listener.
        viewHolder.cbGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countChange != null) {
                    countChange.onItemClick(position);
                }
            }
        });
        return view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText = (EditText) v;
        if (hasFocus) {
            // Only the focused field carries the watcher, so text set on other rows while binding
            // does not reach any bean.
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    private TextWatcher mTextWatcher = new ShortTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The row comes from the focused field's tag, which getView sets on every bind.
            ReturnInfoBean goodsInfo = mList.get((Integer) editText.getTag());
            double re = goodsInfo.getCutNumber();
            try {
                // Typed text that is empty or not a whole number throws here and is only logged,
                // which leaves the cut number unchanged.
                int input = Integer.parseInt(s.toString());
                // Above the row's number, the old cut count is written back into the field and
                // selected, so the next keystroke replaces it.
                if (goodsInfo.getNumber() > 0 && input > goodsInfo.getNumber()) {
                    Toast.makeText(context, "超出最大值", Toast.LENGTH_SHORT).show();
                    // 超出上限时恢复为原来的数量
                    if (editText != null) {
                        editText.setText(Utils.deductZeroAndPoint(String.valueOf(re)));
                        editText.selectAll();
                    }
                } else {
                    re = input;
                    goodsInfo.setCutNumber(re);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (Integer) ((EditText) v).getTag();
        }
        // Returning false lets the field keep handling the touch, so it still takes focus and
        // shows the cursor.
        return false;
    }

    public class ViewHolder {
        public CheckBox cbGoods;
        public TextView tvGoodsName;
        public TextView tvGoodsDesc;
        public TextView tvGoodsTotal;
        public ImageView ivMinus;
        public EditText etNumber;
        public ImageView ivAdd;
    }

    public void setCountChange(CountChange countChange) {
        this.countChange = countChange;
    }

    /**
     * Callbacks for the host screen: addCount and minusCount after a button changes a row's count,
     * and onItemClick with the row position when its checkbox is tapped.
     */
    public interface CountChange {
        void addCount();

        void minusCount();

        void onItemClick(int position);
    }
}
