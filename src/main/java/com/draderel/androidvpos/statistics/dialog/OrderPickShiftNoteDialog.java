/*
 * Shows a bottom-anchored two-pane picker over the statistics results: the left list has one entry
 * per user account, and the right list shows the shift time ranges of the selected account. Both
 * adapters read state held by the dialog. The left pane reads the constructor's data list, and the
 * right pane reads rightData, a working copy of the selected account's shifts. onCreate must set
 * the layout before initView looks up views, and initParas sizes the window after that. Confirming
 * passes the chosen account and the shift's start and end times to a listener, then closes the
 * dialog.
 */
package com.draderel.androidvpos.statistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.QueryConditionNewBean;
import com.draderel.androidvpos.widget.picktime.PickDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择交接班对话框
 */
public class OrderPickShiftNoteDialog extends Dialog {

    private ListView lvLeft;

    private PullToRefreshListView lvRight;

    /**
     * Account entries from the caller, kept as given; LeftAdapter.getCount calls size() on this
     * list directly, so it must be non-null before the dialog is shown.
     */
    private List<QueryConditionNewBean.ShiftDateRecodeBean> data;

    /**
     * Shifts of the currently selected account; it is cleared and refilled on each left tap, so
     * the right pane only ever lists one account's shifts.
     */
    private List<QueryConditionNewBean.ShiftDateRecodeBean.ShiftDateBean> rightData = new ArrayList<>();

    private LeftAdapter leftAdapter;

    private RightAdapter rightAdapter;

    private TextView sure;

    private TextView cancel;

    /**
     * Typed with the callback interface declared in PickShiftNoteDialog, so callers of both
     * dialogs implement the same interface.
     */
    private PickShiftNoteDialog.OnChooseListener onSureLisener;

    public OrderPickShiftNoteDialog(Context context, List<QueryConditionNewBean.ShiftDateRecodeBean> data) {
        super(context, R.style.dialog_style);
        this.data = data;
    }

    /**
     * Spans the full screen width and 0.618 of the screen height, anchored to the bottom; for
     * example, a 1920-pixel-tall screen gives (int) 1186.56 = 1186.
     */
    private void initParas() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = PickDateUtils.getScreenWidth(getContext());
        lp.height = (int) (PickDateUtils.getScreenHeight(getContext()) * 0.618);
        this.getWindow().setAttributes(lp);
    }


    private void initView() {
        lvLeft = (ListView) findViewById(R.id.lvLeft);
        lvRight = (PullToRefreshListView) findViewById(R.id.lvRight);
        sure = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failed lookup, such as the right index being -1 after switching accounts
                // without tapping a shift, ends in the catch, so the listener is not called and
                // the dialog stays open.
                try {
                    // Both indexes come from the adapters' selection state; the shift is read
                    // through data rather than rightData, which holds the same elements because
                    // rightData is filled from data.get(selected).getShiftDate().
                    String userAccount = data.get(leftAdapter.selectPos).getUserAccount();
                    String startTime = data.get(leftAdapter.selectPos).getShiftDate().get(rightAdapter.selectPos).getStartTime();
                    String endTime = data.get(leftAdapter.selectPos).getShiftDate().get(rightAdapter.selectPos).getEndTime();
                    if (onSureLisener != null) {
                        onSureLisener.sure(userAccount, startTime, endTime);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        leftAdapter = new OrderPickShiftNoteDialog.LeftAdapter();
        lvLeft.setAdapter(leftAdapter);
        // This listener uses rightAdapter, which is only assigned further down; it can only fire
        // after initView returns, so the field is set by then.
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectPos(position);
                leftAdapter.notifyDataSetChanged();
                rightData.clear();
                rightData.addAll(data.get(position).getShiftDate());
                // Sets the shift choice to -1 so that no check mark shows for the newly chosen
                // account until the user taps a shift.
                rightAdapter.setSelectPos(-1);
                rightAdapter.notifyDataSetChanged();
            }
        });

        // Prefills the right pane with the first account's shifts, to match the left adapter's
        // default selection of 0; a null or empty list leaves the right pane empty.
        if (data != null && data.size() > 0) {
            rightData.addAll(data.get(0).getShiftDate());
        }

        rightAdapter = new OrderPickShiftNoteDialog.RightAdapter();
        lvRight.setAdapter(rightAdapter);
        // With the header offset, a tap on the first shift arrives as position 1 and stores
        // selectPos 0.
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh list counts its header as position 0
                rightAdapter.setSelectPos(position - 1);
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls need it; the
        // window is sized once the content exists.
        setContentView(R.layout.cbk_dialog_pick_shiftnote);
        initView();
        initParas();
    }

    /**
     * Renders account names; selectPos starts at 0, so the first account is highlighted on open,
     * in step with the prefilled right pane.
     */
    class LeftAdapter extends BaseAdapter {
        private int selectPos = 0;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public QueryConditionNewBean.ShiftDateRecodeBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView, so
            // notifyDataSetChanged redraws each row with the current selectPos.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.shift_note_item_left, null);
            View line = view.findViewById(R.id.line);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            QueryConditionNewBean.ShiftDateRecodeBean b = getItem(position);
            tv.setText(b.getUserAccount());
            // The selected row gets its own text color, a white background and a visible marker
            // line; the other rows hide the line with GONE so it takes no space.
            tv.setTextColor(Color.parseColor(position == selectPos ? "#3572D6" : "#ff000000"));
            tv.setBackgroundColor(getContext().getResources().getColor(position == selectPos ?  R.color.white : R.color.normalBackgroud));
            line.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
            return view;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }
    }

    class RightAdapter extends BaseAdapter {
        /**
         * Starts at 0, so the first shift of the first account counts as chosen and confirming at
         * once succeeds.
         */
        private int selectPos = 0;

        @Override
        public int getCount() {
            return rightData.size();
        }

        @Override
        public QueryConditionNewBean.ShiftDateRecodeBean.ShiftDateBean getItem(int position) {
            return rightData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.shift_note_item_right, null);
            TextView tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
            TextView tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            QueryConditionNewBean.ShiftDateRecodeBean.ShiftDateBean b = getItem(position);
            tvStartTime.setText(b.getStartTime());
            tvEndTime.setText(b.getEndTime());
            // INVISIBLE keeps the check image's space, so rows stay aligned whether or not they
            // are selected.
            iv.setVisibility(selectPos == position ? View.VISIBLE : View.INVISIBLE);
            return view;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }
    }

    /**
     * Optional; with no listener set, confirming only dismisses the dialog.
     */
    public void setOnSureLisener(PickShiftNoteDialog.OnChooseListener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    public interface OnChooseListener {
        void sure(String userAccount, String shiftStartTime, String shiftEndTime);
    }
}
