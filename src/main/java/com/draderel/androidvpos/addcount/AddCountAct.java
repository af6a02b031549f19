/*
 * Screen for adding counts to a card whose read details arrive in the launching Intent. initData
 * reads the card, collects the menu names from the application's permission document and decides
 * which of two fragments, fast or rule, to offer. Both fragments share one container and are added
 * once, then swapped with show and hide, so each keeps its state while hidden. Clicking either tab
 * button restyles the pair and swaps the fragment; the back arrow closes the screen.
 */
package com.draderel.androidvpos.addcount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.fragment.FastAddCountFragment;
import com.draderel.androidvpos.addcount.fragment.RuleAddCountFragment;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddCountAct extends BaseActivity implements View.OnClickListener {
    private static final String TAG_FAST = "fast";
    private static final String TAG_RULE = "rule";
    /**
     * Public static, so the card read in initData is reachable from other classes without being
     * passed along; each opening of this screen overwrites it.
     */
    public static ReadCardInfo readCardInfo;
    /**
     * Created on first request by loadFragment and kept afterwards, so switching tabs reuses the
     * same instance.
     */
    private FastAddCountFragment fastFragment;
    private Bundle bundle;
    private RuleAddCountFragment ruleFragment;
    private LinearLayout llTitle;
    private TextView tvTitle;
    private Button fastRecharge;
    private Button ruleRecharge;
    private ImageView imgBack;
    //默认类型值
    public int Rule_FRAGMENT_TYPE = 1;
    public int Fast_FRAGMENT_TYPE = 2;
    /**
     * Stays -1 until loadFragment first runs and assigns it.
     */
    public int currentFragmentType = -1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_addcount;
    }

    /**
     * These views are used by initData and onClick, so they must be found before either runs.
     */
    @Override
    protected void initViews() {
        fastRecharge = findView(R.id.recharge_btn_fast);
        ruleRecharge = findView(R.id.recharge_btn_rule);
        imgBack = findView(R.id.recharge_img_back);
        tvTitle = findView(R.id.recharge_tv_title);
        llTitle = findView(R.id.recharge_ll_title);

    }

    @Override
    protected void initData() {
        showTitle(false);
        Intent intent = getIntent();
        // The Intent must carry a Bundle under "intent_bundle" holding a ReadCardInfo parcelable
        // under "ReadCardInfo"; if the bundle is absent, the getParcelable call throws
        // NullPointerException.
        bundle = intent.getBundleExtra("intent_bundle");
        readCardInfo = (ReadCardInfo) bundle.getParcelable("ReadCardInfo");
        //初始化数据
        initRechargeMode();
        // The back arrow gets its listener whatever recharge modes the permissions allow.
        imgBack.setOnClickListener(this);
    }



    /**
     * Collects the name attribute of every menu element in the permission document, then offers a
     * mode only if its menu name is present: "CountAdd" for fast and "IncreaseRuleCount" for rule.
     */
    private void initRechargeMode() {
        List<String> menuList = new ArrayList<String>();
        Document permition = BaseApplication.getApplication().getmPermition();
        NodeList menuNodes = permition.getElementsByTagName("menu");
        if (menuNodes.getLength() > 0) {
            for (int i = 0; i < menuNodes.getLength(); i++) {
                Element element = (Element) menuNodes.item(i);
                String name = element.getAttribute("name");//键名
                menuList.add(name);
            }
        }
        boolean fastShow = menuList.contains("CountAdd");
        boolean ruleShow = menuList.contains("IncreaseRuleCount");
        // With both modes allowed, the tab buttons become clickable and the fast fragment is shown
        // first.
        if (fastShow && ruleShow) {
            fastRecharge.setOnClickListener(this);
            ruleRecharge.setOnClickListener(this);
            loadFragment(Fast_FRAGMENT_TYPE);
        } else if (fastShow && !ruleShow) {
            llTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("快速充次");
            loadFragment(Fast_FRAGMENT_TYPE);
        } else if (ruleShow && !fastShow) {
            llTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("规则充次");
            loadFragment(Rule_FRAGMENT_TYPE);
        }

    }

    private void loadFragment(int type) {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (type == Fast_FRAGMENT_TYPE) {
            // The first request adds the fragment with its tag; later requests only show the
            // existing instance.
            if (fastFragment == null) {
                fastFragment = new FastAddCountFragment();
                transaction.add(R.id.recharge_fl_content, fastFragment, TAG_FAST);
            } else {
                transaction.show(fastFragment);
            }
            // Hiding the other fragment keeps just one visible in the shared container.
            if (ruleFragment != null) {
                transaction.hide(ruleFragment);
            }
            currentFragmentType = Rule_FRAGMENT_TYPE;
        } else {
            if (ruleFragment == null) {
                ruleFragment = new RuleAddCountFragment();
                transaction.add(R.id.recharge_fl_content, ruleFragment, TAG_RULE);
            } else {
                transaction.show(ruleFragment);
            }
            if (fastFragment != null) {
                transaction.hide(fastFragment);
            }
            currentFragmentType = Fast_FRAGMENT_TYPE;
        }
        // Commits even if the activity has already saved its state, at the cost of this change
        // being lost if the activity is later restored from that state.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        // Every case that reaches loadFragment overwrites this 0.
        int type = 0;
        switch (v.getId()) {
            case R.id.recharge_btn_fast:
                fastRecharge.setTextColor(UIUtils.getColor(R.color.blueText));
                fastRecharge.setBackgroundResource(R.mipmap.twotab_left_selected);
                ruleRecharge.setTextColor(UIUtils.getColor(R.color.white));
                ruleRecharge.setBackgroundResource(R.mipmap.twotab_right_unselect);
                type = Fast_FRAGMENT_TYPE;
                break;
            case R.id.recharge_btn_rule:
                fastRecharge.setTextColor(UIUtils.getColor(R.color.white));
                fastRecharge.setBackgroundResource(R.mipmap.twotab_left_unselect);
                ruleRecharge.setTextColor(UIUtils.getColor(R.color.blueText));
                ruleRecharge.setBackgroundResource(R.mipmap.twotab_right_selected);
                type = Rule_FRAGMENT_TYPE;
                break;
            // Closes the screen; the return skips loadFragment, since no tab change is wanted.
            case R.id.recharge_img_back:

                finish();
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
        loadFragment(type);
    }
}
