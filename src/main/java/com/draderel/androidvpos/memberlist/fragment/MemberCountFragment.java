package com.draderel.androidvpos.memberlist.fragment;

import android.view.View;
import android.widget.ListView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.memberlist.adapter.MemberCountAdapter;
import com.draderel.androidvpos.memberlist.bean.CountEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the member's count records. flag picks the kind shown (1 available, 2 used,
 * 4 expired) and must be set before the view is built.
 */
public class MemberCountFragment extends BaseFragment {

    private int flag = 1;
    private final List<CountEntity> list = new ArrayList<>();
    private MemberCountAdapter adapter;
    private ListView listView;
    private View layEmpty;

    public MemberCountFragment() {
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_membercount, null);
        listView = view.findViewById(R.id.membercount_fragment_lv);
        layEmpty = view.findViewById(R.id.membercount_fragment_empty);
        adapter = new MemberCountAdapter(mActivity, flag, list);
        listView.setAdapter(adapter);
        showEmpty();
        return view;
    }

    /**
     * Replaces the rows. It may arrive before the view exists; the rows are then shown once it
     * is built.
     */
    public void onUpdateView(List<CountEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    private void showEmpty() {
        layEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
