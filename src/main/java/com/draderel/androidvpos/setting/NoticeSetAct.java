package com.draderel.androidvpos.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.login.LoginModel;
import com.draderel.androidvpos.login.LoginModelImpl;
import com.draderel.androidvpos.login.bean.BroadcastBean;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知设置: how this terminal speaks pushed payments (kept per business under "_voice_new": 0 off,
 * 1 bundled voice clips, 2 online speech, which AlipushMessageReceiver reads), the account's
 * broadcast options on the server (/com/Setting/GetBroadcastParameter, SetBroadcastNew; only an
 * admin may change them) and the new-order voice of VoiceSetAct.
 */
public class NoticeSetAct extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private RadioGroup rgVoice;
    private RadioButton rbOff, rbLocal, rbOnline;
    private CompoundButton swPreferential;
    private CompoundButton swAvoid;
    private TextView tvWeChat;
    private TextView tvVoiceSet;

    private LoginModel model;
    private BroadcastBean broadcastBean;
    private String voiceKey;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice_set;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("通知设置", true);
        rgVoice = findView(R.id.notice_rg_voice);
        rbOff = findView(R.id.notice_rb_off);
        rbLocal = findView(R.id.notice_rb_local);
        rbOnline = findView(R.id.notice_rb_online);
        swPreferential = findView(R.id.notice_sw_preferential);
        swAvoid = findView(R.id.notice_sw_avoid);
        tvWeChat = findView(R.id.notice_tv_wechat);
        tvVoiceSet = findView(R.id.notice_tv_voiceset);
    }

    @Override
    protected void initData() {
        model = new LoginModelImpl();
        voiceKey = Utils.getBussinessStr(context, "_voice_new");
        int voice = CacheUtils.getInt(context, voiceKey, 1);
        (voice <= 0 ? rbOff : voice == 1 ? rbLocal : rbOnline).setChecked(true);
        rgVoice.setOnCheckedChangeListener(this);
        tvVoiceSet.setOnClickListener(this);
        swPreferential.setEnabled(false);
        swAvoid.setEnabled(false);
        getBroadcastParameter();
    }

    private void getBroadcastParameter() {
        model.GetBroadcastParameter(new CallbackListener<BroadcastBean>() {
            @Override
            public void onSuccess(BroadcastBean bean) {
                broadcastBean = bean;
                swPreferential.setChecked(bean.getIsBrocastPreferentialAmount());
                swAvoid.setChecked(bean.getIsOpendAvoidBroadcast());
                tvWeChat.setText("微信通知订阅人数：" + bean.getWeChatNoticeUserCount());
                swPreferential.setEnabled(bean.isAdmin());
                swAvoid.setEnabled(bean.isAdmin());
                swPreferential.setOnCheckedChangeListener(NoticeSetAct.this);
                swAvoid.setOnCheckedChangeListener(NoticeSetAct.this);
            }

            @Override
            public void onFail(String msg) {
                showMsg(msg);
            }

            @Override
            public void onError() {
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int voice = checkedId == R.id.notice_rb_off ? 0 : checkedId == R.id.notice_rb_local ? 1 : 2;
        CacheUtils.setInt(context, voiceKey, voice);
    }

    /** A switch change is saved on the server at once; a refusal puts the switch back. */
    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        Map<String, String> param = new HashMap<>();
        param.put("brocastType", broadcastBean.getBrocastType());
        param.put("isBrocastPreferentialAmount", String.valueOf(swPreferential.isChecked()));
        param.put("isOpendAvoidBroadcast", String.valueOf(swAvoid.isChecked()));
        model.SetBroadcast(param, new CallbackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                broadcastBean.setIsBrocastPreferentialAmount(swPreferential.isChecked());
                broadcastBean.setIsOpendAvoidBroadcast(swAvoid.isChecked());
            }

            @Override
            public void onFail(String msg) {
                restore(button, isChecked);
                showMsg(msg);
            }

            @Override
            public void onError() {
                restore(button, isChecked);
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    private void restore(CompoundButton button, boolean isChecked) {
        button.setOnCheckedChangeListener(null);
        button.setChecked(!isChecked);
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvVoiceSet) {
            switchToActivity(VoiceSetAct.class);
        }
    }
}
