/*
 * Lists held orders from a HangGoodBean, one swipeable DragView row per HandGood. Each row shows a
 * customer label, account, creation time and memo. A tap on the foreground reports the row
 * position to BackListener.onItemClick, and a tap on the revealed background passes that entry's
 * guid and memo to ComplateUnHangNoteById. The row position travels as the DragView's tag and is
 * read back inside the callbacks.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.bean.HandGood;
import com.draderel.androidvpos.consume.bean.HangGoodBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;
import com.draderel.androidvpos.widget.DragView;

/**
 * Description :  挂单适配器
 */

public class HangGoodListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Source of the rows. getCount, getItem and getView call getList() on every call, so changes
     * to that list appear once the adapter is notified.
     */
    private HangGoodBean mListBean;
    /**
     * May be null; both callbacks check it before calling.
     */
    private HangGoodListAdapter.BackListener listener;

    public HangGoodListAdapter(Context context, HangGoodBean hangListBean, HangGoodListAdapter.BackListener listener) {
        this.context = context;
        this.mListBean = hangListBean;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mListBean.getList().size();
    }

    @Override
    public HandGood getItem(int position) {
        return mListBean.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is ignored, so each row gets
        // a fresh DragView and listener.
        view = View.inflate(context, R.layout.hanggoodlist_item, null);
        final TextView tvName = ViewHolderUtils.get(view, R.id.tvName);
        final TextView tvAccount = ViewHolderUtils.get(view, R.id.tvAccount);
        final TextView tvCreateTime = ViewHolderUtils.get(view, R.id.tvCreateTime);
        final TextView tvMeno = ViewHolderUtils.get(view, R.id.tvMeno);
        HandGood listBean = mListBean.getList().get(position);
        String name;
        // Without a card id the label is just the true name. With one, card 88 and name A, for
        // example, give "NO.88(A)".
        if (TextUtils.isEmpty(listBean.getCardId())) {
            name = listBean.getTrueName();
        } else {
            name = "NO." + listBean.getCardId() + "(" + listBean.getTrueName() + ")";
        }
        tvName.setText(name);
        tvAccount.setText(listBean.getUserAccount());
        tvCreateTime.setText(listBean.getCreateTime());
        tvMeno.setText(listBean.getMeno());


        DragView dragView = (DragView) view.findViewById(R.id.drag_view);
        dragView.setOnDragStateListener(new DragView.DragStateListener() {
            @Override
            public void onOpened(DragView dragView) {
                int pos = (int) dragView.getTag();
            }

            @Override
            public void onBackgroundViewClick(DragView v, View backgroundView) {
                // The guid and memo are looked up by the captured position at click time. Any
                // exception, such as an index no longer in the list, is printed and swallowed, and
                // the click then does nothing.
                try {
                    String guid = mListBean.getList().get(position).getGuid();
                    String meno = mListBean.getList().get(position).getMeno();
                    if (listener != null)
                        listener.ComplateUnHangNoteById(guid, meno);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClosed(DragView dragView) {
                int pos = (int) dragView.getTag();
            }

            @Override
            public void onForegroundViewClick(DragView v, View foregroundView) {
                // The position comes from the tag set after the listener. The cast unboxes it, so
                // the tag must be an Integer by the time a click arrives.
                int pos = (int) v.getTag();
                String unHangGuid = "onForegroundViewClick: pos=" + pos;
                if (listener != null)
                    listener.onItemClick(pos);
            }
        });
        // The tag carries the position that onForegroundViewClick reads back. The row is then
        // closed so that it starts closed.
        dragView.setTag(position);
        dragView.close();

        return view;
    }

    /**
     * Callbacks implemented by the host screen. onItemClick receives the tapped row position, and
     * ComplateUnHangNoteById receives the guid and memo of the row whose background was tapped.
     */
    public interface BackListener {
        public void onItemClick(int position);

        public void ComplateUnHangNoteById(String guid, String memo);
    }
}
