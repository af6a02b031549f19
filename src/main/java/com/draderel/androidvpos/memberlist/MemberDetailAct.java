package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;

/**
 * 会员详情. Opened with the member's "guid" in "intent_bundle" (member list, card read, bill
 * detail). It shows the member and is the way into every member screen: edit, level, validity,
 * transfer, gift card, points and value, password, card change, refund, records and coupons.
 * The member is reloaded whenever the screen comes back to the front. If anything was changed
 * the screen finishes with RESULT_OK, so the list that opened it reloads.
 */
public class MemberDetailAct extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CHANGE = 1;
    private static final int REQUEST_LOCK_REASON = 2;

    private MemberListModel model;
    private String guid;
    private MemberDetailBean memberDetailBean;
    /**
     * Set once any screen opened from here reported a change.
     */
    private boolean changed = false;

    private SimpleDraweeView imgHead;
    private ImageView ivLock;
    private TextView tvName, tvCardId, tvMobile, tvValue, tvPoint, tvTotalMoney, tvCoupon,
            tvDuration, tvStore, tvMeno, tvLock;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberdetail;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("会员详情", true);
        imgHead = findView(R.id.memberdetail_img_head);
        ivLock = findView(R.id.memberdetail_iv_lock);
        tvName = findView(R.id.memberdetail_tv_name);
        tvCardId = findView(R.id.memberdetail_tv_cardid);
        tvMobile = findView(R.id.memberdetail_tv_mobile);
        tvValue = findView(R.id.memberdetail_tv_value);
        tvPoint = findView(R.id.memberdetail_tv_point);
        tvTotalMoney = findView(R.id.memberdetail_tv_totalmoney);
        tvCoupon = findView(R.id.memberdetail_tv_coupon);
        tvDuration = findView(R.id.memberdetail_tv_duration);
        tvStore = findView(R.id.memberdetail_tv_store);
        tvMeno = findView(R.id.memberdetail_tv_meno);
        tvLock = findView(R.id.memberdetail_tv_lock);
        int[] clickIds = {R.id.memberdetail_img_head, R.id.memberdetail_tv_edit, R.id.memberdetail_tv_level,
                R.id.memberdetail_tv_delay, R.id.memberdetail_tv_transfer, R.id.memberdetail_tv_bindcard,
                R.id.memberdetail_tv_giftpoint, R.id.memberdetail_tv_giftvalue, R.id.memberdetail_tv_deductpoint,
                R.id.memberdetail_tv_resetpassword, R.id.memberdetail_tv_exchangecard, R.id.memberdetail_tv_refundcard,
                R.id.memberdetail_tv_lock, R.id.memberdetail_tv_delete, R.id.memberdetail_tv_pointrecord,
                R.id.memberdetail_tv_valuerecord, R.id.memberdetail_tv_consumerecord, R.id.memberdetail_tv_countrecord,
                R.id.memberdetail_tv_couponrecord};
        for (int id : clickIds) {
            findView(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        guid = getIntent().getBundleExtra("intent_bundle").getString("guid");
        loadMember();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any screen opened from here may have changed the member, paid ones included (they
        // report through EventBus, not through a result), so the member is read again.
        loadMember();
    }

    private void loadMember() {
        showDialoge("加载中...", true);
        model.GetMemberInfoByGuid(guid, new CallbackListener<MemberDetailBean>() {
            @Override
            public void onSuccess(MemberDetailBean data) {
                dissMissDialoge();
                memberDetailBean = data;
                showMember();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    private void showMember() {
        if (memberDetailBean == null) return;
        if (!TextUtils.isEmpty(memberDetailBean.getImagePath())) {
            imgHead.setImageURI(Uri.parse(memberDetailBean.getImagePath()));
        }
        tvName.setText(memberDetailBean.getTrueName());
        tvCardId.setText(memberDetailBean.getMemberGroupName() + " NO." + memberDetailBean.getCardId());
        tvMobile.setText(memberDetailBean.getMobile());
        tvValue.setText(ArithHelper.show(memberDetailBean.getAvailableValue()));
        tvPoint.setText(ArithHelper.show(memberDetailBean.getAvailablePoint()));
        tvTotalMoney.setText(ArithHelper.show(memberDetailBean.getTotalMoney()));
        tvCoupon.setText(memberDetailBean.getAvailableCouponCount());
        tvDuration.setText(memberDetailBean.getDurationTime());
        tvStore.setText(memberDetailBean.getChainStore());
        tvMeno.setText(memberDetailBean.getMeno());
        boolean locked = memberDetailBean.isIslocked();
        ivLock.setVisibility(locked ? View.VISIBLE : View.GONE);
        tvLock.setText(locked ? "解锁会员" : "锁定会员");
    }

    /**
     * The bundle of the screens that read the guid.
     */
    private Bundle guidBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("guid", memberDetailBean.getGuid());
        return bundle;
    }

    /**
     * The bundle of the screens that read the whole member.
     */
    private Bundle memberBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("memberDetailBean", memberDetailBean);
        return bundle;
    }

    private void open(Class<?> cls, Bundle bundle) {
        switchToActivityForResult(this, cls, bundle, REQUEST_CHANGE);
    }

    @Override
    public void onClick(View v) {
        // Nothing can be done before the member has loaded.
        if (memberDetailBean == null) return;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.memberdetail_img_head:
                if (TextUtils.isEmpty(memberDetailBean.getImagePath())) {
                    ShowToast("未上传头像图片");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("imgurl", memberDetailBean.getImagePath());
                switchToActivity(this, MemberPicDetailAct.class, bundle);
                break;
            case R.id.memberdetail_tv_edit:
                open(MemberEditAct.class, memberBundle());
                break;
            case R.id.memberdetail_tv_level:
                bundle = memberBundle();
                // The paid path of the level change reads the member guid on its own.
                bundle.putString("memberGuid", memberDetailBean.getGuid());
                open(MemberEditLevelAct.class, bundle);
                break;
            case R.id.memberdetail_tv_delay:
                open(MemberDelayAct.class, memberBundle());
                break;
            case R.id.memberdetail_tv_transfer:
                open(MemberTransferAct.class, memberBundle());
                break;
            case R.id.memberdetail_tv_bindcard:
                open(CardBindingAct.class, memberBundle());
                break;
            case R.id.memberdetail_tv_giftpoint:
                bundle = guidBundle();
                bundle.putString("point", memberDetailBean.getAvailablePoint());
                open(MemberGiftPointAct.class, bundle);
                break;
            case R.id.memberdetail_tv_giftvalue:
                bundle = guidBundle();
                bundle.putString("value", memberDetailBean.getAvailableValue());
                open(MemberGiftValueAct.class, bundle);
                break;
            case R.id.memberdetail_tv_deductpoint:
                bundle = guidBundle();
                bundle.putString("point", memberDetailBean.getAvailablePoint());
                open(MemberDeductPointAct.class, bundle);
                break;
            case R.id.memberdetail_tv_resetpassword:
                open(MemberResetPasswordAct.class, guidBundle());
                break;
            case R.id.memberdetail_tv_exchangecard:
                bundle = guidBundle();
                bundle.putString("cardId", memberDetailBean.getCardId());
                open(MemberExchangeCardAct.class, bundle);
                break;
            case R.id.memberdetail_tv_refundcard:
                bundle = new Bundle();
                bundle.putString("memberGuid", memberDetailBean.getGuid());
                // The refund screen reports no result; a refunded card always changes the list.
                changed = true;
                open(MemberRefundCardAct.class, bundle);
                break;
            case R.id.memberdetail_tv_lock:
                if (memberDetailBean.isIslocked()) {
                    confirm("确定解锁该会员吗?", new Runnable() {
                        @Override
                        public void run() {
                            unlock();
                        }
                    });
                } else {
                    bundle = new Bundle();
                    bundle.putString("content", "");
                    bundle.putString("title", "锁定原因");
                    switchToActivityForResult(this, RemarksAct.class, bundle, REQUEST_LOCK_REASON);
                }
                break;
            case R.id.memberdetail_tv_delete:
                confirm("确定删除该会员吗?", new Runnable() {
                    @Override
                    public void run() {
                        delete();
                    }
                });
                break;
            case R.id.memberdetail_tv_pointrecord:
                switchToActivity(this, MemberPointDetailAct.class, guidBundle());
                break;
            case R.id.memberdetail_tv_valuerecord:
                switchToActivity(this, MemberValueDetailAct.class, guidBundle());
                break;
            case R.id.memberdetail_tv_consumerecord:
                switchToActivity(this, MemberConsumeDetailAct.class, guidBundle());
                break;
            case R.id.memberdetail_tv_countrecord:
                switchToActivity(this, MemberCountDetailAct.class, guidBundle());
                break;
            case R.id.memberdetail_tv_couponrecord:
                switchToActivity(this, MemberConuponDetailAct.class, guidBundle());
                break;
            default:
                break;
        }
    }

    private void confirm(String msg, final Runnable action) {
        new AlertDialog(context).builder().setTitle("提示").setMsg(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        action.run();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Common end of lock, unlock and delete: the server message is shown and the member reloaded.
     */
    private CallbackListener<String> changeListener(final boolean close) {
        return new CallbackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                ShowToast(msg);
                changed = true;
                if (close) {
                    finish();
                } else {
                    loadMember();
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        };
    }

    private void lock(String reason) {
        showDialoge("锁定中...", false);
        model.LockedMember(memberDetailBean.getGuid(), reason, changeListener(false));
    }

    private void unlock() {
        showDialoge("解锁中...", false);
        model.UnLockedMember(memberDetailBean.getGuid(), changeListener(false));
    }

    private void delete() {
        showDialoge("删除中...", false);
        model.Delete(memberDetailBean.getGuid(), changeListener(true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CHANGE) {
            changed = true;
        } else if (requestCode == REQUEST_LOCK_REASON) {
            lock(data == null ? "" : data.getStringExtra("remarks"));
        }
    }

    @Override
    public void finish() {
        if (changed) {
            setResult(RESULT_OK, getIntent());
        }
        super.finish();
    }
}
