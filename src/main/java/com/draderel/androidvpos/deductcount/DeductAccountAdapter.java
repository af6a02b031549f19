/*
 * Binds a list of deductible count items to rows that show a name, a validity text, the available
 * count, a quantity field with plus and minus buttons, and a checkbox. Quantity changes from the
 * buttons or from typing are written straight into each DeductAccountBean's cut count, and the
 * buttons and checkbox report to the host through CountChange. Typing is tracked by one shared
 * TextWatcher that is attached only to the field holding focus. onTouch and onFocusChange record
 * that field's row from the position stored in its tag, and the watcher reads that row. A count of
 * 0 means unlimited and lifts the upper bound.
 */
package com.draderel.androidvpos.deductcount;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.deductcount.bean.DeductAccountBean;
import com.draderel.androidvpos.utils.ShortTextWatcher;

import java.util.List;

/**
 * The adapter itself is the touch and focus listener for every row's number field, so one
 * adapter-level state tracks which row is being edited.
 */
public class DeductAccountAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener{
    private Context context;
    /**
     * This is the caller's list, not a copy; calls to setCutCount on its beans are how the chosen
     * quantities reach the host.
     */
    private List<DeductAccountBean> mList;
    /**
     * Caches a row's subviews and is stored as the row view's tag, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder{
        public  TextView textName;
        public TextView textTotalCount;
        public TextView textDate;
        public TextView textAdd;
        public EditText etNumber;
        public TextView textDel;
        public CheckBox checkBox;
        private View lay;

    }
    /**
     * The field whose focus last changed, set on both gain and loss; the watcher resets this
     * field's text when input goes over the limit.
     */
    private EditText editText;
    /**
     * Row whose number field was last touched or focused; -1 until then. The text watcher reads
     * this row.
     */
    private int selectedEditTextPosition = -1;

    /**
     * One watcher shared by all rows; it is re-attached to whichever field gains focus, so it
     * never needs to know its own field.
     */
    private TextWatcher mTextWatcher = new ShortTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Relies on onFocusChange having stored the row, since the watcher is only attached
            // after a field gains focus.
            DeductAccountBean bean = mList.get(selectedEditTextPosition);
            int re = bean.getCutCount();
            try {
                // Empty or non-numeric text throws NumberFormatException here and is caught below,
                // which leaves the bean's cut count unchanged, as when the field is cleared to
                // type a new number.
                int input = Integer.parseInt(s.toString());
                // The limit applies only when count is positive: with count 5, typing 8 is
                // rejected and typing 5 is stored; with count 0 (unlimited) any parsed number is
                // stored.
                if (bean.getCount()>0 && input >bean.getCount()){
                    Toast.makeText(context,"超出最大值",Toast.LENGTH_SHORT).show();
                    // 超出上限时恢复为原来的次数
                    if (editText != null){
                        // While the watcher is still attached to this field, this setText fires it
                        // again with the previous value.
                        editText.setText(re+"");
                        // Selecting all lets the next keystroke replace the restored number.
                        editText.selectAll();
                    }
                }else{
                    bean.setCutCount(input);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public DeductAccountAdapter( Context context, List<DeductAccountBean> mList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view ;
        final ViewHolder viewHolder;
        // The bean is fetched by position on every bind, so the click listeners below capture this
        // row's bean and not the one the recycled view showed before.
        final DeductAccountBean accountBean = mList.get(position);
        // Inflation uses a null parent, so the row root's layout_* attributes are not applied.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_deductaccount_item, null);
            viewHolder.textName = (TextView) view.findViewById(R.id.deductaccount_item_textname);
            viewHolder.textTotalCount = (TextView) view.findViewById(R.id.deductaccount_item_texttotal);
            viewHolder.textDate = (TextView) view.findViewById(R.id.deductaccount_item_textdate);
            viewHolder.textAdd = (TextView) view.findViewById(R.id.deductaccount_item_textadd);
            viewHolder.etNumber = (EditText) view.findViewById(R.id.deductaccount_item_textnumber);
            viewHolder.textDel = (TextView) view.findViewById(R.id.deductaccount_item_textdeleate);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.deductaccount_item_chx);
            viewHolder.lay = view.findViewById(R.id.lay);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners and the position tag are reset on every bind because a recycled field may have
        // belonged to another row.
        viewHolder.etNumber.setOnTouchListener(this);
        viewHolder.etNumber.setOnFocusChangeListener(this);
        viewHolder.etNumber.setTag(position);
        // When the list redraws, focus goes back to the row being edited, so the edit and its
        // watcher follow the row and not the recycled view.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition){
            viewHolder.etNumber.requestFocus();
        }else{
            viewHolder.etNumber.clearFocus();
        }

        // Rebinding overwrites any text with the bean's stored cut count, so only values the
        // watcher stored survive a redraw.
        final String number = String.valueOf(accountBean.getCutCount());
        viewHolder.etNumber.setText(number);
        viewHolder.etNumber.setSelection(viewHolder.etNumber.length());
        //* 设置值 */
        viewHolder.textName.setText(accountBean.getGoodsItemName());
        viewHolder.textDate.setText(accountBean.getDurationTime());

        String frontString = "可用次数: ";
        // Count 0 is shown as 无限次 (unlimited), which matches the bound checks that are skipped
        // when count is 0.
        String endString = accountBean.getCount()==0?"无限次":accountBean.getCount()+"";
        // endLen is the length of endString: 3 for 无限次, otherwise the number of digits, e.g. count
        // 12 gives 2.
        int endLen = accountBean.getCount()==0?3:String.valueOf(accountBean.getCount()).length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(frontString+endString);
        // Only the value is colored: the prefix 可用次数 plus colon and space is 6 chars, so for count
        // 12 the span covers indexes 6 to 8 of "可用次数: 12".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3572D6"))
                , 6, 6+endLen
                , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        viewHolder.textTotalCount.setText(spannableString);

        viewHolder.textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = accountBean.getCutCount();
                // Plus stops at count when count is positive; with count 0 it has no ceiling.
                if (accountBean.getCount() >0 &&num>=accountBean.getCount()){
                        return;
                }
                accountBean.setCutCount(++num);
                viewHolder.etNumber.setText(String.valueOf(num));
                // The host is told only after the bean has changed; a click at the limit returns
                // early and sends nothing.
                countChange.addCount();
            }
        });
        viewHolder.textDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = accountBean.getCutCount();
                // Minus never goes below 1, so a row at 1 ignores the click and sends no delCount.
                if (num <= 1){
                    return;
                }
                num--;
                accountBean.setCutCount(num);
                viewHolder.etNumber.setText(num+"");
                countChange.delCount();
            }
        });
        // The box shows isSelect on each bind, and the adapter never changes isSelect, so a click
        // only lasts past a redraw if the host's onItemClick updates the bean.
        viewHolder.checkBox.setChecked(accountBean.isSelect());
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countChange != null){
                    countChange.onItemClick(position);
                }
            }
        });
        return view;
    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText = (EditText) v;
        if (hasFocus) {// 这里注意需要先移除以前添加的TextChangedListener，然后在添加新的，不然会引起混乱的
            // The position comes from the tag set in getView, so a recycled field reports the row
            // it shows now.
            selectedEditTextPosition = (int) v.getTag();
            editText.addTextChangedListener(mTextWatcher);
        } else {
            // Detaching on focus loss keeps setText calls on unfocused rows, such as those in
            // getView, from reaching the watcher.
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Records the tapped row on ACTION_UP; returning false lets the EditText still handle the
        // touch, so it takes focus and places the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP){
            selectedEditTextPosition = (int) ((EditText) v).getTag();
        }

        return false;
    }

    /**
     * setCountChange must be called before any plus or minus click, since those paths call it
     * directly; only the checkbox path checks for null.
     */
    private CountChange countChange;

    public void setCountChange(CountChange countChange) {
        this.countChange = countChange;
    }

    /**
     * addCount and delCount carry no row, so a host reads the new quantities from the beans in its
     * list.
     */
    public interface CountChange{
        void addCount();
        void delCount();
        void onItemClick(int position);
    }

}
