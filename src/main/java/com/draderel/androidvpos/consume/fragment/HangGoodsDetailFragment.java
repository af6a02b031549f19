/*
 * Shows the items of one hang note whose id and memo come from the host HangGoodsAct, and on a
 * button press completes the un-hang and returns those items to the caller. initData creates the
 * model and loads the note, and the button then calls the un-hang endpoint with the id saved
 * during that load. A successful un-hang with items fills the activity's intent with the items,
 * totals and member data, sets RESULT_OK and finishes it. Both requests show a loading dialog and
 * dismiss it on every outcome.
 */
package com.draderel.androidvpos.consume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.ConsumModel;
import com.draderel.androidvpos.consume.ConsumModelImpl;
import com.draderel.androidvpos.consume.HangGoodsAct;
import com.draderel.androidvpos.consume.adapter.HangGoodDetailAdapter;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.GoodsListBean;
import com.draderel.androidvpos.utils.ArithHelper;

import java.util.ArrayList;
import java.util.List;

public class HangGoodsDetailFragment extends BaseFragment {
    private ListView actualListView;
    private Button btn;
    private PullToRefreshListView lv;
    private HangGoodDetailAdapter adapter;

    private View layContent, layEmpty;

    /**
     * Backs the detail adapter. delete replaces this reference with the un-hang response's list.
     */
    private List<GoodsBean> list = new ArrayList<>();

    private ConsumModel model;
    /**
     * Both are read from the host activity when the note is loaded, and delete and its result
     * intent reuse them.
     */
    private String id, meno;

    private void GetHangNoteInfoById() {
        id = ((HangGoodsAct) getActivity()).getId();
        meno = ((HangGoodsAct) getActivity()).getMeno();
        showDialoge("正在加载...", true);
        model.GetHangNoteInfoById(id, new CallbackListener<GoodsListBean>() {
            @Override
            public void onSuccess(GoodsListBean result) {
                dissMissDialoge();
                // A null result, a null list or an empty list all count as no data, and then only
                // the empty layout is shown.
                boolean hasData = result != null && result.getList() != null
                        && result.getList().size() > 0;
                if (hasData) {
                    list.clear();
                    list.addAll(result.getList());
                    for (GoodsBean b : list) {
                        // Copies each item's number into count, the field the adapter is given.
                        b.setCount(b.getNumber());
                    }
                    adapter = new HangGoodDetailAdapter(getContext(), list);
                    actualListView.setAdapter(adapter);
                }

                layContent.setVisibility(hasData ? View.VISIBLE : View.GONE);
                layEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(String failMessage) {
                dissMissDialoge();
                showMsg(failMessage);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("服务端异常");
            }
        });
    }

    private void delete() {
        showDialoge("正在加载...", true);
        model.ComplateUnHangNoteById(id, new CallbackListener<GoodsListBean>() {
            @Override
            public void onSuccess(GoodsListBean result) {
                dissMissDialoge();
                // The result itself is not null-checked here. If the returned list is null or
                // empty, the dialog closes and the activity stays open with no result set.
                list = result.getList();
                if (list != null && list.size() > 0) {
                    double buyhum = 0;
                    String TotalMoney = "0";
                    for (int i = 0; i < list.size(); i++) {
                        // count and count2 both take the stored number and price2 mirrors price.
                        // The SKU values are copied from the fields without an underscore to the
                        // ones with an underscore.
                        list.get(i).setCount(list.get(i).getNumber());

                        list.get(i).setCount2(list.get(i).getNumber());
                        list.get(i).setPrice2(list.get(i).getPrice());


                        list.get(i).setSku_guid(list.get(i).getSkuguid());
                        list.get(i).setSku_item_text(list.get(i).getSkuitemtext());
                        buyhum = buyhum + list.get(i).getCount();

                        // Line total is price times count and is added to the running total; both
                        // use ArithHelper string arithmetic at scale 2. For two items, 3 at one
                        // price and 1 at another, buyNum ends as 4.0 and TotalMoney is the sum of
                        // the two line totals.
                        String num = ArithHelper.strMul2(list.get(i).getPrice(), String.valueOf(list.get(i).getCount()), 2);
                        TotalMoney = ArithHelper.strAdd(num, TotalMoney, 2);
                    }
                    // Writes onto the intent that started this activity and returns it as the
                    // result.
                    Intent intent = getActivity().getIntent();
                    intent.putParcelableArrayListExtra("hanglist", (ArrayList) list);
                    intent.putExtra("TotalMoney", TotalMoney);
                    intent.putExtra("buyNum", buyhum);
                    intent.putExtra("meno", meno);
                    // Member info is attached only when it has a non-empty member GUID, so the
                    // caller must expect it to be missing.
                    if (result.getMemberinfo() != null && !TextUtils.isEmpty(result.getMemberinfo().getMemberGuid())) {
                        intent.putExtra("readCardInfo", result.getMemberinfo());
                    }
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String failMessage) {
                ShowToast(failMessage);
                dissMissDialoge();
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("服务端异常");
            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.activity_hold_detail, null);
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        actualListView = lv.getRefreshableView();

        layContent = view.findViewById(R.id.layContent);
        layEmpty = view.findViewById(R.id.layEmpty);

        btn = (Button) view.findViewById(R.id.btn);
        // The button always calls the un-hang endpoint with the id from the last load.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        model = new ConsumModelImpl();
        GetHangNoteInfoById();
    }
}
