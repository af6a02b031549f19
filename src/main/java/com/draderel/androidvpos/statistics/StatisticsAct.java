/*
 * Statistics screen with three segmented buttons that switch one container between member,
 * consumption and recharge fragments. Each fragment is created on first selection and afterwards
 * only shown or hidden, so switching keeps each page's state instead of rebuilding it. onClick
 * restyles the three buttons so that only the chosen one looks selected, then calls loadFragment.
 * loadFragment also runs once from initData to show the member page.
 */
package com.draderel.androidvpos.statistics;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.statistics.fragment.ConsumFragment;
import com.draderel.androidvpos.statistics.fragment.MemberFragment;
import com.draderel.androidvpos.statistics.fragment.RechargeFragment;
import com.draderel.androidvpos.utils.UIUtils;

public class StatisticsAct extends BaseActivity implements View.OnClickListener {

    private Button btnMenber, btnConsum, btnRecharge;
    private ImageView imgBack;

    /**
     * Fragment tags; loadFragment uses them both to add fragments and to find the ones the
     * FragmentManager already holds.
     */
    private String TAG_Member = "member";
    private String TAG_Consum = "consum";
    private String TAG_Recharge = "recharge";

    /**
     * Type codes passed to loadFragment; any value other than 1 or 2 falls through to the recharge
     * branch.
     */
    private int Member_FRAGMENT_TYPE = 1;
    private int Consum_FRAGMENT_TYPE = 2;
    private int Recharge_FRAGMENT_TYPE = 3;
    private int currentFragmentType = -1;

    private MemberFragment memberFragment;
    private ConsumFragment consumFragment;
    private RechargeFragment rechargeFragment;

    /**
     * Builds one transaction that adds or shows the chosen fragment and hides the other two if
     * they exist. For example, with only the member page loaded, selecting type 2 adds a new
     * ConsumFragment tagged "consum" and hides the member page, while the null recharge fragment
     * is skipped. Selecting type 1 afterwards just shows the member page and hides consum.
     */
    private void loadFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation these fields start null even when restored fragments exist, so they are
        // looked up first; this prevents adding a second copy that would overlap in the container.
        if (memberFragment == null) {
            memberFragment = (MemberFragment) getSupportFragmentManager().findFragmentByTag(TAG_Member);
        }
        if (consumFragment == null) {
            consumFragment = (ConsumFragment) getSupportFragmentManager().findFragmentByTag(TAG_Consum);
        }
        if (rechargeFragment == null) {
            rechargeFragment = (RechargeFragment) getSupportFragmentManager().findFragmentByTag(TAG_Recharge);
        }
        if (type == Member_FRAGMENT_TYPE) {
            setAgent("统计", "会员");
            if (memberFragment == null) {
                memberFragment = new MemberFragment();
                // The tag is given when the fragment is added, so that a fragment the system
                // restored after the activity is recreated is found by it above.
                transaction.add(R.id.fl_container, memberFragment, TAG_Member);
            } else {
                transaction.show(memberFragment);
            }
            if (consumFragment != null) {
                transaction.hide(consumFragment);
            }
            if (rechargeFragment != null) {
                transaction.hide(rechargeFragment);
            }
            currentFragmentType = Member_FRAGMENT_TYPE;


        } else if (type == Consum_FRAGMENT_TYPE) {
            setAgent("统计", "消费");
            if (consumFragment == null) {
                consumFragment = new ConsumFragment();
                transaction.add(R.id.fl_container, consumFragment, TAG_Consum);
            } else {
                transaction.show(consumFragment);
            }
            if (memberFragment != null) {
                transaction.hide(memberFragment);
            }
            if (rechargeFragment != null) {
                transaction.hide(rechargeFragment);
            }
            currentFragmentType = Consum_FRAGMENT_TYPE;
        } else {
            setAgent("统计", "充值");
            if (rechargeFragment == null) {
                rechargeFragment = new RechargeFragment();
                transaction.add(R.id.fl_container, rechargeFragment, TAG_Recharge);
            } else {
                transaction.show(rechargeFragment);
            }
            if (memberFragment != null) {
                transaction.hide(memberFragment);
            }
            if (consumFragment != null) {
                transaction.hide(consumFragment);
            }
            currentFragmentType = Recharge_FRAGMENT_TYPE;
        }

        // Allowing state loss lets the switch commit even after the state was saved, where commit
        // would throw; the change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_statistics;
    }

    @Override
    protected void initData() {
        // The views are assigned in initViews, so these calls need initViews to have run first.
        btnMenber.setOnClickListener(this);
        btnConsum.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        showTitle(false);

        //会员页面
        loadFragment(Member_FRAGMENT_TYPE);
    }

    @Override
    protected void initViews() {
        btnMenber = (Button) findView(R.id.btn_member);
        btnConsum = (Button) findView(R.id.btn_consum);
        btnRecharge = (Button) findView(R.id.btn_memrecharge);
        imgBack = (ImageView) findView(R.id.img_back);
    }

    @Override
    public void onClick(View v) {
        // Each tab case gives its own button white text and its selected shape, and gives the
        // other two buttons grey text and their unselected shapes, before loading the page;
        // img_back just closes the screen.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_member:
                btnMenber.setTextColor(UIUtils.getColor(R.color.white));
                btnMenber.setBackgroundResource(R.drawable.shape_sel_left);
                btnConsum.setTextColor(UIUtils.getColor(R.color.color_6f7385));
                btnConsum.setBackgroundResource(R.drawable.shape_center_nor);

                btnRecharge.setTextColor(UIUtils.getColor(R.color.color_6f7385));
                btnRecharge.setBackgroundResource(R.drawable.shape_right_unsel);
                loadFragment(Member_FRAGMENT_TYPE);

                break;
            case R.id.btn_consum:
                btnMenber.setTextColor(UIUtils.getColor(R.color.color_6f7385));
                btnMenber.setBackgroundResource(R.drawable.shape_left_unsel);
                btnConsum.setTextColor(UIUtils.getColor(R.color.white));
                btnConsum.setBackgroundResource(R.drawable.shape_sel_center);

                btnRecharge.setTextColor(UIUtils.getColor(R.color.color_6f7385));
                btnRecharge.setBackgroundResource(R.drawable.shape_right_unsel);
                loadFragment(Consum_FRAGMENT_TYPE);
                break;
            case R.id.btn_memrecharge:
                btnMenber.setTextColor(UIUtils.getColor(R.color.color_6f7385));
                btnMenber.setBackgroundResource(R.drawable.shape_left_unsel);
                btnConsum.setTextColor(UIUtils.getColor(R.color.color_6f7385));
                btnConsum.setBackgroundResource(R.drawable.shape_center_nor);

                btnRecharge.setTextColor(UIUtils.getColor(R.color.white));
                btnRecharge.setBackgroundResource(R.drawable.shape_sel_right);
                loadFragment(Recharge_FRAGMENT_TYPE);
                break;
            default:
                break;
        }
    }
}
