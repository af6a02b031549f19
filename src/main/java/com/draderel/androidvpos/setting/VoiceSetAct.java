/*
 * Settings screen with one toggle that turns the spoken payment announcement on or off. The
 * setting is stored under the same per-business "_voice" key that PushUtils.showNotifation reads.
 */
package com.draderel.androidvpos.setting;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;

/**
 * 语音设置
 */
public class VoiceSetAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    private String voiceStr;
    private boolean isVoice;

    @Override
    protected int getContentViewId() {
        return R.layout.act_voiceset;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("语音设置", true);
        ButterKnife.bind(this);
        toggleButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        voiceStr = Utils.getBussinessStr(context, "_voice");
        // Defaults to true, matching the default in showNotifation, so an unset preference shows
        // as on.
        isVoice = CacheUtils.getBoolean(context, voiceStr, true);
        toggleButton.setChecked(isVoice);
    }

    @Override
    public void onClick(View v) {
        if (v == toggleButton) {
            // A ToggleButton flips its checked state before it calls the click listener, so
            // isChecked already holds the new value.
            CacheUtils.setBoolean(context, voiceStr, toggleButton.isChecked());
        }
    }
}
