/*
 * Hosts the held-order screens in one container, switching between a list fragment and a detail
 * fragment. loadFragment with an empty id shows the list, creating it once, and hides any detail;
 * a non-empty id adds a new detail fragment. id and meno are kept so fragments can read them
 * through the getters, and onBackPressed uses id to choose between finishing and returning to the
 * list.
 */
package com.draderel.androidvpos.consume;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.consume.fragment.HangGoodsDetailFragment;
import com.draderel.androidvpos.consume.fragment.HangGoodsListFragment;

public class HangGoodsAct extends BaseActivity {
    private HangGoodsListFragment listFragment;
    private HangGoodsDetailFragment detailFragment;

    /**
     * Current selection; an empty id means the list is showing.
     */
    private String id, meno;


    public String getId() {
        return id;
    }

    public String getMeno() {
        return meno;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        loadFragment("", "");
    }

    public void loadFragment(String mId,String mMeno) {
        id = mId;
        meno = mMeno;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (TextUtils.isEmpty(id)) {
            if (listFragment == null) {
                listFragment = new HangGoodsListFragment();
                // The first list load replaces the container's contents; later loads only show the
                // existing instance.
                transaction.replace(R.id.lay, listFragment, "list");
            }else {
                transaction.show(listFragment);
            }
            setToolbarTitle("挂单记录", true);
            if (detailFragment != null) {
                transaction.hide(detailFragment);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            // Each non-empty id creates and adds a new detail fragment, replacing the earlier
            // detail reference.
            detailFragment = new HangGoodsDetailFragment();
            transaction.add(R.id.lay,detailFragment,"detail");
            setToolbarTitle("挂单详情", true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // commitAllowingStateLoss lets the switch run even after the activity's state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(id)) {
            finish();
        } else {
            // Going back from a detail clears id but keeps meno, then asks the list to refresh;
            // listFragment exists because initViews loads the list first.
            loadFragment("",meno);
            listFragment.fresh();
        }
    }

}
