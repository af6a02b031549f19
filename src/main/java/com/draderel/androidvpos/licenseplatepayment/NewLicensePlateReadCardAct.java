/*
 * Hosts one of three card-reading screens (phone or card number, licence plate, name) and returns
 * the member they identify to the caller as the activity result. initData creates the model, reads
 * goodsItemGuid from the launching intent and opens the way cached under "oil_read_card_way". The
 * toolbar's switch popup saves a new way and opens it. Each page change pushes its tag onto a
 * stack kept in step with the fragment back stack. GetGasMemberListV1 looks members up through the
 * model: one match ends the activity at once, several open a picker whose choice ends it.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseAdapter.CommonAdapter;
import com.draderel.androidvpos.base.BaseAdapter.ViewHolder;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.fragment.OilLicensePlateReadCardFragment2;
import com.draderel.androidvpos.licenseplatepayment.fragment.OilMemberReadCardFragment;
import com.draderel.androidvpos.licenseplatepayment.fragment.OilNameReadCardFragment;
import com.draderel.androidvpos.order.view.CustomPopWindow;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

/**
 * 石油读卡
 */
public class NewLicensePlateReadCardAct extends BaseActivity {
    /**
     * Page tags, also the values stored under the "oil_read_card_way" cache key.
     */
    public static final short MEMBER_WAY = 1;
    public static final short LICENSEPLATE_WAY = 2;
    public static final short NAME_WAY = 3;
    /**
     * Grows by one on every goPages call, as the fragment back stack does, so its top matches the
     * visible page; backPress pops both together.
     */
    private Stack<Short> tags = new Stack();
    /**
     * Starts at 0 before the first goPages call, then holds the last tag shown.
     */
    private short pageNum = 0;//页面标志：1、读手机卡号；2、读车牌；3、读姓名

    /**
     * Created in initData, so member lookups need initData to have run first.
     */
    private LicensePlateModel model;
    /**
     * 当前显示Fragment
     */
    private Fragment currentFragment;
    /**
     * 读手机卡/读卡号
     */
    private OilMemberReadCardFragment memberFragment;
    /**
     * 读姓名
     */
    private OilNameReadCardFragment nameReadCardFragment;
    /**
     * 读车牌
     */
    private OilLicensePlateReadCardFragment2 licensePlateFragment;
    /**
     * 项目唯一ID
     */
    private String goodsItemGuid;

    /**
     * 读车牌结束
     *
     * @param license
     * @param dynamicId
     */
    private void oilFinishIntent(String license, String dynamicId, GasMemberInfoBean memberInfo) {
        // Reuses the launching intent, so its extras, including "intent_bundle", go back with the
        // result. Empty plate or dynamic id values are left out rather than stored as empty
        // strings.
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(license)) {
            intent.putExtra("licensePlateNo", license);
        }
        if (!TextUtils.isEmpty(dynamicId)) {
            intent.putExtra("dynamicId", dynamicId);
        }
        if (memberInfo != null) {
            intent.putExtra("gasMemberInfoBean", memberInfo);
        }
        LogUtils.d("关闭读卡");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Ends with RESULT_OK and no data, unlike oilFinishIntent.
     */
    public void oilFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_oil_fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        model = new LicensePlateModelImpl();

        // The last way chosen in the switch popup is reopened here; MEMBER_WAY is the default when
        // nothing has been cached yet.
        Intent intent = getIntent();
        // The launching intent must carry "intent_bundle"; otherwise bundle is null and reading
        // goodsItemGuid throws.
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        goodsItemGuid = bundle.getString("goodsItemGuid");

        int way = CacheUtils.getInt(NewLicensePlateReadCardAct.this.context, "oil_read_card_way", MEMBER_WAY);
        goPages((short) way);
    }

    /**
     * 下一步， 读手机卡号/读车牌/读姓名
     *
     * @param tag 1、读手机卡号；2、读车牌；3、读姓名
     */
    public void goPages(short tag) {
        // Fragments are created lazily and reused, so returning to a page shows the same instance
        // again.
        pageNum = tag;
        setToolbar(tag);
        switch (tag) {
            case MEMBER_WAY:
                if (memberFragment == null) {
                    memberFragment = new OilMemberReadCardFragment();
                }
                currentFragment = memberFragment;
                break;
            case NAME_WAY:
                if (nameReadCardFragment == null) {
                    nameReadCardFragment = new OilNameReadCardFragment();
                }
                currentFragment = nameReadCardFragment;
                break;
            case LICENSEPLATE_WAY:
                if (licensePlateFragment == null) {
                    licensePlateFragment = new OilLicensePlateReadCardFragment2();
                }
                currentFragment = licensePlateFragment;
                break;
        }

        // The tag push and the back-stack entry must stay paired: switching plate → name → plate
        // pushes three tags and adds three entries.
        tags.push(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, currentFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * 设置toolbar信息
     * 1、读手机卡号；2、读车牌；3、读姓名
     *
     * @param tag
     */
    private void setToolbar(short tag) {
        // Each call also resets the right-hand "切换" button, so the popup always offers the two
        // ways other than the given tag.
        String title = "";
        switch (tag) {
            case MEMBER_WAY:
                title = "读手机号/卡号";
                setToolbarTitle(title, true);
                break;
            case NAME_WAY:
                title = "读姓名";
                setToolbarTitle(title, true);
                break;
            case LICENSEPLATE_WAY:

                title = "读车牌";
                setToolbarTitle(title, true);
                break;
            default:
                break;
        }

        setToolbarRightText("切换", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View layout = LayoutInflater.from(context).inflate(R.layout.pop_layout_oil, null);
                LinearLayout lay = (LinearLayout) layout.findViewById(R.id.lay);
                TextView tv1 = (TextView) layout.findViewById(R.id.tv1);
                TextView tv2 = (TextView) layout.findViewById(R.id.tv2);

                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(layout)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create();

                // Maps the current page to the other two choices, e.g. LICENSEPLATE_WAY gives tv1
                // = MEMBER_WAY and tv2 = NAME_WAY.
                int tv1Type = 0, tv2Type = 0;

                if (tag == MEMBER_WAY) {//读手机卡号
                    tv1Type = LICENSEPLATE_WAY;
                    tv2Type = NAME_WAY;

                    tv1.setText("读车牌");
                    tv2.setText("读姓名");
                } else if (tag == LICENSEPLATE_WAY) {
                    tv1Type = MEMBER_WAY;
                    tv2Type = NAME_WAY;

                    tv1.setText("读手机号/卡号");
                    tv2.setText("读姓名");
                } else if (tag == NAME_WAY) {
                    tv1Type = MEMBER_WAY;
                    tv2Type = LICENSEPLATE_WAY;

                    tv1.setText("读手机号/卡号");
                    tv2.setText("读车牌");
                }

                // Final copies let the click listeners capture the chosen types.
                final int finalTv1Type = tv1Type;
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the choice before switching, so the next launch opens this way.
                        CacheUtils.setInt(context, "oil_read_card_way", (short) finalTv1Type);
                        goPages((short) finalTv1Type);
                        popWindow.dissmiss();
                    }
                });

                final int finalTv2Type = tv2Type;
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CacheUtils.setInt(context, "oil_read_card_way", (short) finalTv2Type);
                        goPages((short) finalTv2Type);
                        popWindow.dissmiss();
                    }
                });
                // Drops the menu just below the tapped toolbar text, 10 px down.
                popWindow.showAsDropDown(view, 0, 10);
            }
        });

    }

    /**
     * 根据 卡号、手机号、车牌号，获取到所属会员
     *
     * @param openId
     * @param query
     * @param dynamicId
     * @param carId
     * @param trueName
     */
    public void GetGasMemberListV1(String openId, String query, String dynamicId, String carId, String trueName) {
        // Every callback dismisses this dialog.
        showDialoge("获取会员油卡信息...", true);
        model.GetGasMemberListV1(goodsItemGuid, openId, query, dynamicId, carId, trueName,
                new CallbackListener<List<GasMemberInfoBean>>() {
                    @Override
                    public void onSuccess(final List<GasMemberInfoBean> list) {

                        dissMissDialoge();

                        // With no match the activity stays open, so the user can try again.
                        if (list == null || list.size() == 0) {
                            ShowToast("未获取到会员信息");
                            return;
                        }

                        // One match returns at once, with carId sent back as the plate number.
                        if (list.size() == 1) {
                            oilFinishIntent(carId, dynamicId, list.get(0));
                        } else {
                            popCardIdSelect(carId, dynamicId, list);
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        dissMissDialoge();
                        ShowToast(error);
                        // A failed lookup still ends the activity if a dynamic id was read,
                        // returning that id and the plate with no member.
                        if (!TextUtils.isEmpty(dynamicId))
                            oilFinishIntent(carId, dynamicId, null);
                    }

                    @Override
                    public void onError() {
                        // Only the dialog is closed; the activity stays open with no message.
                        dissMissDialoge();
                    }
                });
    }

    /**
     * Kept in a field so the row click listeners created in popCardIdSelect can dismiss it.
     */
    private PopupWindow popSelectCardId;

    private void popCardIdSelect(final String license, final String dynamicId, final List<GasMemberInfoBean> models) {
        if (models == null) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_selectlist_cardid, null, false);
        ListView list = (ListView) layout.findViewById(R.id.pop_selectoter_list);

        // Rows are sized at 64 dp each, so two members give 128 dp. Any list over three is fixed
        // at 384 dp and scrolls.
        int height;
        if (models.size() > 3) {
            height = Utils.dp2px(context, 384);
        } else {
            height = Utils.dp2px(context, 64 * models.size());
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = height;
        list.setLayoutParams(params);

        list.setAdapter(new CommonAdapter<GasMemberInfoBean>(context, models, R.layout.list_item_member) {
            @Override
            public void convert(ViewHolder viewHolder, final GasMemberInfoBean member) {
                viewHolder.setText(R.id.listitem_text_cardid, member.getCardId());
                // Group names longer than five characters are cut to their first five plus "...".
                // A seven-character name shows five characters and the dots.
                String memberGroupName = member.getMemberGroupName();
                viewHolder.setText(R.id.listitem_text_group,
                        memberGroupName.length() > 5 ? (memberGroupName.substring(0, 5) + "...") : memberGroupName);
                viewHolder.setText(R.id.listitem_text_mobile, member.getPhone());
                viewHolder.setText(R.id.listitem_text_name, member.getTrueName());

                //使用不确定的卡号，需要点击进行选择
                viewHolder.getView(R.id.listitem_lay_member).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (popSelectCardId.isShowing()) {
                                    popSelectCardId.dismiss();
                                }
                                oilFinishIntent(license, dynamicId, member);

                            }
                        }
                );
            }
        });

        // Full-screen and focusable, centred over the window that holds the toolbar. It stays
        // until a member is picked.
        popSelectCardId = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popSelectCardId.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popSelectCardId.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popSelectCardId.showAtLocation(toolbar, Gravity.CENTER, 0, 0);

    }

    /**
     * 回退页面
     */
    public void backPress() {
        // Steps back one page when more than one entry exists; otherwise closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // 有页面栈
            try {
                getSupportFragmentManager().popBackStack();
                tags.pop();

                // After the pop, the new top tag restores the toolbar title and switch menu. If
                // the stack runs empty, the activity finishes instead.
                short tag = tags.peek();
                pageNum = tag;
                setToolbar(tag);
            } catch (EmptyStackException e) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 返回键直接关闭读卡页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls startScan again when the member page is showing as the activity comes back to the
        // foreground.
        if (currentFragment instanceof OilMemberReadCardFragment) {
            ((OilMemberReadCardFragment) currentFragment).startScan();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this activity is passed to the member page's readNfC only
        // while that page is current.
        if (currentFragment instanceof OilMemberReadCardFragment) {
            ((OilMemberReadCardFragment) currentFragment).readNfC(intent);
        }
    }

}
